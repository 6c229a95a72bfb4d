/*
 * Shared string constants: message codes sent to the JavaScript side, the Tenjin SDK key, and ad
 * unit ids for AppLovin MAX and AdMob. All are package-private static fields that are not final.
 */
package org.cocos2dx.javascript;

public class ProtoCode {
    /**
     * Reward outcomes passed to AndroidCallJS.callJsFunction.
     */
    static String REWARD_SUC = "REWARD_SUC";
    static String REWARD_FAILL = "REWARD_FAILL";
    static String REWARD_END = "REWARD_END";

    static String OS_PURCHASES = "OS_PURCHASES";
    static String OS_PURCHASES_NULL = "OS_PURCHASES_NULL";
    static String OS_PLAYSUC = "OS_PLAYSUC";


    static String TENJIN_SDK_KEY = "YOUR_TENJIN_SDK_KEY";

    // 声明生产广告ID
    static String  MAXREWARD_AD = "YOUR_MAX_REWARD_AD_UNIT_ID";
    static String MAXBANNER_AD  ="YOUR_MAX_BANNER_AD_UNIT_ID";
    static String  MAXINTERSTITIAL_AD = "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID";


    /// 线上广告ID
    static String REWARD_AD =  "YOUR_ADMOB_REWARD_AD_UNIT_ID";
    static String BANNER_AD =  "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    static String INTERSTITIAL_AD =  "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

}
