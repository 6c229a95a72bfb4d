/*
 * Static bridge methods that start and drive the app's ads, billing and analytics. init creates
 * the rewarded, banner and interstitial ad objects and the billing client, and later calls use
 * those shared instances, so init has to run first. Most methods post their work to the UI thread
 * of AppActivity.app with runOnUiThread and return at once. startGame, sendEvent and getTotalRam
 * run on the caller's thread, and getTotalRam is the only one that returns a value.
 */
package org.cocos2dx.javascript;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Timer;
import java.util.TimerTask;

public class JSCallAndroid {
    /**
     * The setup is posted to the UI thread, so the ad objects exist only after that Runnable runs,
     * not when init returns. They are created in the order rewarded, banner, interstitial, then
     * billing.
     */
    public static void init() {
        AppActivity.app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Display display = AppActivity.app.getWindowManager().getDefaultDisplay();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        display.getMetrics(outMetrics);
                        //生成广告处理参数
                        int widthPixels = outMetrics.widthPixels;
                        int heightPixels = outMetrics.heightPixels;
                        float density = outMetrics.density;
                        int adWidth = (int) (widthPixels / density);
                        int adid = adWidth / 2;
                        RewardedVideoAdMax.init();
                        // BannerAdMax gets the screen width in physical pixels, for example 1080
                        // on a 1080x2340 display.
                        BannerAdMax.init(widthPixels);
                        InterstitialAdMax.init();
                        GoogleBillingUtil.getInstance().build(AppActivity.app);
                    }
                }
        );
    }

    /**
     * The reward-button click is logged to analytics before the show request.
     * RewardedVideoAdMax.instance stays null until init's Runnable has run.
     */
    public static void showReward() {
        AppActivity.app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        FireBaseCtrl.sendEvent("rwd_button_click");
                        RewardedVideoAdMax.instance.showAd();
                    }
                }
        );
    }


    public static void showBanner() {
        Log.i("Banner", "onAdLoaded: banner开始加载 ");

        AppActivity.app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Asks for the banner at the bottom position. closeBanner hides the same
                        // shared BannerAdMax instance.
                        BannerAdMax.instance.showBanner("bottom");
                    }
                }
        );
    }

    public static void closeBanner() {
        AppActivity.app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        BannerAdMax.instance.hideBanner();
                    }
                }
        );
    }

    public static void showInter() {
        AppActivity.app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdMax.instance.showAd();

                    }
                }
        );
    }


    /**
     * Only records the game-start analytics event and does not use the UI thread.
     */
    public static void startGame() {
        FireBaseCtrl.sendEvent("game_start");

    }

    public static void sendEvent(final String name) {
        FireBaseCtrl.sendEvent(name);
    };

    public static void buyStoreItem(final String id) {
        AppActivity.app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {

                        // The purchase flow starts on the UI thread with the activity as its host.
                        // This method returns nothing about the outcome.
                        GoogleBillingUtil.getInstance().purchaseInApp(AppActivity.app, id);

                    }
                }
        );
    };

    public static void buySubscriptions(final String id) {
        AppActivity.app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        GoogleBillingUtil.getInstance().purchaseSubs(AppActivity.app, id);
                    }
                }
        );
    };

    public static void getPurchase(final String id) {
        AppActivity.app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Exactly one product id is queried as a one-time in-app purchase. Any
                        // other id, including null, is queried as a subscription.
                        if ("velnoza.gp.baoxiaohanzi.removeads.2.99".equals(id)) {
                            GoogleBillingUtil.getInstance().getPurchase(id, "inapp");
                        } else {
                            GoogleBillingUtil.getInstance().getPurchase(id, "subs");
                        }
                    }
                }
        );
    };


    /**
     * Reads the first line of /proc/meminfo, which holds MemTotal in kB, takes its second
     * whitespace-separated field and rounds it up to whole gigabytes. If reading or splitting the
     * line fails, the error is printed and the result stays "0GB".
     */
    public static String getTotalRam() {
        String path = "/proc/meminfo";
        String firstLine = null;
        int totalRam = 0;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 4096);
            firstLine = br.readLine().split("\\s+")[1];
            br.close();
           } catch (Exception e) {
            e.printStackTrace();
        }
        // MemTotal is reported in kB
        if (firstLine != null) {
            // kB divided by 1024*1024 gives GB, and ceil rounds it up. For example, 3,900,000 kB /
            // 1,048,576 is about 3.72, which gives "4GB".
            totalRam = (int) Math.ceil((Float.valueOf(firstLine) / (1024 * 1024)));
        }
        return totalRam + "GB";
    }

    /**
     * Shows msg as a long toast for about cnt seconds and shows it again while that time lasts.
     */
    public static void showToast(final String msg, final int cnt) {
        AppActivity.app.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // One Toast is built and shown at 0 ms, then again every 3500 ms. With cnt
                        // = 8 it is shown at 0, 3500 and 7000 ms, and the stop timer cancels it at
                        // 8000 ms.
                        Toast toast = Toast.makeText(AppActivity.app, msg, Toast.LENGTH_LONG);
                        Timer timer = new Timer();
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        toast.show();
                                    }
                                }, 0, 3500);

                        Timer stopTimer = new Timer();
                        // After cnt * 1000 ms, cancels the toast, the repeating timer and itself.
                        // With cnt = 2, the toast is shown once and removed at 2000 ms.
                        stopTimer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        toast.cancel();
                                        timer.cancel();
                                        stopTimer.cancel();
                                    }
                                }, cnt * 1000);
                    }
                }

        );
    }


}
