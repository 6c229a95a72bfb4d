/*
 * Base of every test here. Before each test it asks the package manager for the launch intent,
 * loads the activity class that intent names and drives it through Robolectric's setup, from
 * create to resume; after each test it destroys it. Main-looper work runs only when a test calls
 * idle(), so callbacks posted by the code land at points the test chooses. The helpers read
 * effects back from Robolectric's captured log: lines under the JS bridge tag are script calls,
 * and the first word of each analytics line is the event name.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Opens the game as the launcher does before each test and closes it after; reads what the
 * stand-ins logged.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    static final String REMOVE_ADS = "velnoza.gp.baoxiaohanzi.removeads.2.99";

    ActivityController<? extends Activity> game;

    @Before
    public void launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        game = Robolectric.buildActivity(activity, intent).setup();
    }

    @After
    public void close() {
        game.destroy();
    }

    static void idle() {
        // Runs every main-looper task that is due now; a task posted with a delay waits for
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to five seconds for what a timer thread does. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 500 tries 10 ms apart make five seconds, and the final assert turns a timeout into a
        // test failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(done.getAsBoolean());
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The calls that the game script received. */
    static List<String> script() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /** What the script receives for code that needs no escaping. */
    static String js(String code) {
        // For example, js("REWARD_SUC") gives callOS.JavaCallBack("REWARD_SUC"); with the quotes
        // included.
        return "callOS.JavaCallBack(\"" + code + "\");";
    }

    /** The names of the analytics events sent. */
    static List<String> events() {
        // A line logged as "game_start ..." counts as the event game_start.
        return logs(FirebaseAnalytics.TAG).stream().map(event -> event.split(" ")[0])
                .collect(Collectors.toList());
    }
}
