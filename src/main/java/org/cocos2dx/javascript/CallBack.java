/*
 * Callback with one method and no arguments, which BannerAdMob.load calls once a banner loads
 * successfully.
 */
package org.cocos2dx.javascript;

interface CallBack{
    void resolv();
}
