package org.cocos2dx.javascript;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LaunchTest extends GameTest {

    @Test
    public void launcherOpensAppActivityUnderMyApplicationAndEventsReachAnalytics() {
        assertTrue(game.get().getApplication() instanceof MyApplication);
        assertSame(game.get(), AppActivity.app);

        JSCallAndroid.startGame();

        assertTrue(events().contains("game_start"));
    }
}
