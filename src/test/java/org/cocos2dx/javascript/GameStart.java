/*
 * Calls the JSCallAndroid entry points in a fixed order and runs the main looper after each, so
 * that every queued answer lands before the next call; it prints the total RAM and asserts
 * nothing.
 */
package org.cocos2dx.javascript;

import org.junit.Test;

/**
 * The start, not a test: opens the game from the launcher, then plays the game script's part
 * once. Run it with: mvn test -Dtest=GameStart -Drobolectric.logging=stdout
 */
public class GameStart extends GameTest {

    @Test
    public void play() {
        JSCallAndroid.init();
        idle();
        JSCallAndroid.showBanner();
        idle();
        JSCallAndroid.showReward();
        idle();
        JSCallAndroid.showInter();
        idle();
        JSCallAndroid.getPurchase(REMOVE_ADS);
        idle();
        JSCallAndroid.buyStoreItem(REMOVE_ADS);
        idle();
        System.out.println("getTotalRam: " + JSCallAndroid.getTotalRam());
        JSCallAndroid.closeBanner();
        idle();
    }
}
