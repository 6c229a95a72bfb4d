/*
 * Prepares the process before any activity starts. It enables multidex when the base context is
 * attached. In onCreate it then initializes the Google Mobile Ads SDK and the AppLovin SDK, with
 * MAX as the mediation provider. Both init listeners only log success.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MyApplication extends Application  {


    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs right after super.attachBaseContext and before onCreate, so
        // classes in secondary dex files can load.
        super.attachBaseContext(base);
        // 初始化
        MultiDex.install(this);
    }
    @Override

    public void onCreate() {

        Logger.d("SafeDK|SafeDK: App> Lorg/cocos2dx/javascript/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);

        super.onCreate();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override

            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.i("MobileAds","init suc");

            }

        });


        // The mediation provider is set before initializeSdk so the SDK starts in MAX mode.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );

        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                Log.i("AppLovinSdk","init suc");
            }
        } );


        AppLovinSdk.getInstance(this).getSettings().setVerboseLogging(true);

    }
}
