/*
 * Checks that the launch from GameTest lands in AppActivity under MyApplication, that onCreate
 * published the activity as app, that the Tenjin SDK logged exactly one connect with the key and
 * googleplay, and that startGame logs game_start.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tenjin.android.TenjinSDK;

import org.junit.Test;

import java.util.List;

public class LaunchTest extends GameTest {

    @Test
    public void launcherOpensAppActivityUnderMyApplicationWithItsSdksStarted() {
        assertTrue(game.get().getApplication() instanceof MyApplication);
        assertSame(game.get(), AppActivity.app);
        assertEquals(List.of("connect " + ProtoCode.TENJIN_SDK_KEY + " googleplay"), logs(TenjinSDK.TAG));

        JSCallAndroid.startGame();

        assertTrue(events().contains("game_start"));
    }
}
