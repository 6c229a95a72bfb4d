/*
 * Checks getTotalRam against the host's /proc/meminfo and showToast's timing against the wall
 * clock, so it needs a Linux host and real waiting.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Toast;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class RamAndToastTest extends GameTest {

    @Test
    public void getTotalRamIsMemTotalRoundedUpToWholeGigabytes() throws IOException {
        String firstLine = Files.readAllLines(Paths.get("/proc/meminfo")).get(0);
        // Keeps only the digits of the first line, which is MemTotal's value in kB.
        long kilobytes = Long.parseLong(firstLine.replaceAll("\\D", ""));

        // Rounds up to whole GB, with 1 GB = 1048576 kB: 16303424 kB gives (16303424 + 1048575) /
        // 1048576 = 16, so 16GB.
        assertEquals((kilobytes + 1048575) / 1048576 + "GB", JSCallAndroid.getTotalRam());
    }

    @Test
    public void showToastKeepsTheToastUpForAboutCntSeconds() throws InterruptedException {
        long start = System.currentTimeMillis();
        JSCallAndroid.showToast("hello", 1);

        await(() -> ShadowToast.showedToast("hello"));
        Toast toast = ShadowToast.getLatestToast();
        assertFalse(shadowOf(toast).isCancelled());

        await(() -> shadowOf(toast).isCancelled());
        long shown = System.currentTimeMillis() - start;
        // With cnt 1, the cancel must come between 0.9 s and 3 s after the call; the slack allows
        // for timer and polling delays.
        assertTrue("cancelled after " + shown + " ms", shown >= 900 && shown < 3000);
    }
}
