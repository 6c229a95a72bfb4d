/*
 * Runs the game's activity: onCreate publishes it in the static app and then calls the init of
 * FireBaseCtrl, TenjinCtrl and LbHelper, and onDestroy ends GoogleBillingUtil's connection.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.zenbevio.lb.LbHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the other classes reach it through app.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the init calls, so app is never null while they run.
        app = this;
        FireBaseCtrl.init();
        TenjinCtrl.init();
        LbHelper.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GoogleBillingUtil.endConnection();
    }
}
