/*
 * Wraps the Google Play Billing client as one process-wide singleton whose client, builder and
 * listeners are all static. build creates the client only when Play services are available,
 * attaches a purchases-updated listener and starts connecting. purchase looks up product details
 * and then opens the billing flow; its result arrives in MyPurchasesUpdatedListener, which reports
 * to JavaScript through AndroidCallJS. getPurchase first consumes or acknowledges owned purchases
 * (queryFailOrder, then getConsumeGoods, then consumeAsync or getConsumeSubscribeGoods) and then
 * tells JavaScript whether one product is owned. getInstance clears every listener, so listeners
 * must be set after getInstance and before build, and most calls only log or return when the
 * client is null or not ready.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 此类用于 集成 GOOGLE 支付 进行的二次封装
 */
public class GoogleBillingUtil {
    private static final String TAG = "GoogleBillingUtil";

    /**
     * Gates only the private log helper; the many direct Log.i calls are always emitted.
     */
    private static final boolean IS_DEBUG = true;
    /**
     * Shared by every caller; null until build succeeds, and reset to null again by endConnection.
     */
    private static BillingClient mBillingClient;
    /**
     * Kept after build so that later build and cleanListener calls can reach the builder that
     * produced mBillingClient.
     */
    private static BillingClient.Builder builder;
    private static OnStartSetupFinishedListener mOnStartSetupFinishedListener;
    private static OnQueryFinishedListener mOnQueryFinishedListener;
    private static OnPurchaseFinishedListener mOnPurchaseFinishedListener;
    private static OnConsumeResponseListener mOnConsumeResponseListener;

    /**
     * Instance field, but the instance is the single mGoogleBillingUtil, so in practice it holds
     * one value process-wide.
     */
    private boolean isAutoConsumeAsync = true;

    private static final GoogleBillingUtil mGoogleBillingUtil = new GoogleBillingUtil();

    /**
     * Every call wipes all four listeners and the builder's listener, so any listener set before
     * this call is lost.
     */
    public static GoogleBillingUtil getInstance() {
        cleanListener();
        return mGoogleBillingUtil;
    }

    private GoogleBillingUtil() {
    }



    /**
     * Creates the client at most once, using double-checked locking on the singleton, and then
     * always tries to connect; it returns the singleton even when creation failed, in which case
     * startConnection just logs and returns false.
     */
    public GoogleBillingUtil build(Context context) {
        if (mBillingClient == null) {
            synchronized (mGoogleBillingUtil) {
                if (mBillingClient == null) {
                    // When Play services are missing, no client is made; the only signal is
                    // onSetupError, and only if a setup listener was registered before this call.
                    if (isGooglePlayServicesAvailable(context)) {
                        builder = BillingClient.newBuilder(context);
                        // enablePendingPurchases is set on the builder before build, and the
                        // purchases listener is what receives launchBillingFlow results.
                        mBillingClient = builder.enablePendingPurchases().setListener(new MyPurchasesUpdatedListener()).build();
                    } else {
                        log("警告:GooglePlay服务处于不可用状态，请检查");
                        if (mOnStartSetupFinishedListener != null) {
                            mOnStartSetupFinishedListener.onSetupError();
                        }
                    }
                } else {
                    // Covers the case where another thread created the client between the two null
                    // checks.
                    builder.setListener(new MyPurchasesUpdatedListener());
                }
            }
        } else {
            builder.setListener(new MyPurchasesUpdatedListener());
        }
        synchronized (mGoogleBillingUtil) {
            // Connection is attempted on every build, not only on first creation; an already ready
            // client returns true at once.
            mGoogleBillingUtil.startConnection();
            return mGoogleBillingUtil;
        }
    }

    /**
     * Returns true only when the client is already connected. Otherwise it starts an asynchronous
     * connection and returns false, so a caller that needs a ready client (such as purchase) fails
     * on this call and succeeds only on a later one, after the connection has come up.
     */
    public boolean startConnection() {
        if (mBillingClient == null) {
            Log.i("pay", "初始化失败:mBillingClient==null");
            return false;
        }

        Log.i("pay", "--mBillingClient.isReady()-=" + mBillingClient.isReady());
        if (!mBillingClient.isReady()) {
            mBillingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {

                    // Success and failure are reported only through mOnStartSetupFinishedListener;
                    // nothing here retries the connection.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        //首次设置成功
                        if (mOnStartSetupFinishedListener != null) {
                            mOnStartSetupFinishedListener.onSetupSuccess();
                        }
                        return;
                    }
                    Log.i("pay", "初始化失败:onSetupFail:code=" + billingResult.getResponseCode());
                    if (mOnStartSetupFinishedListener != null) {
                        mOnStartSetupFinishedListener.onSetupFail(billingResult.getResponseCode());
                    }
                }

                // A later disconnect is reported as a setup error; the client stays non-null, so
                // the next startConnection call reconnects it.
                @Override
                public void onBillingServiceDisconnected() {
                    //连接断开
                    if (mOnStartSetupFinishedListener != null) {
                        mOnStartSetupFinishedListener.onSetupError();
                    }
                    Log.i("pay", "初始化失败:onBillingServiceDisconnected");
                }
            });
            return false;
        }
        return true;
    }

    /**
     * JAVA 调用此方法即可进行货币支付
     *
     * @param mActivity
     * @param skuId
     */
    public void purchaseInApp(Activity mActivity, String skuId) {
        // The INAPP type decides two things further on: purchase builds its flow without an offer
        // token, and getConsumeGoods consumes the purchase instead of acknowledging it.
        purchase(mActivity, skuId, BillingClient.SkuType.INAPP);
    }

    /**
     * JAVA 调用此方法即可进行订阅支付
     *
     * @param mActivity
     * @param skuId
     */
    public void purchaseSubs(Activity mActivity, String skuId) {
        // For SUBS, purchase takes the first subscription offer's token when launching the flow.
        purchase(mActivity, skuId, BillingClient.SkuType.SUBS);
    }

    /**
     * Runs in two asynchronous steps: it queries details for the single product skuId, then
     * launches the billing flow for each returned product whose ID equals skuId. The outcome of
     * the flow is not returned here; it arrives in MyPurchasesUpdatedListener.
     */
    private void purchase(Activity mActivity, String skuId, String skuType) {
        if (mBillingClient == null) {
            if (mOnPurchaseFinishedListener != null) {
                mOnPurchaseFinishedListener.onPurchaseError();
                Log.i("pay", "-purchase-onPurchaseError");
            }
            return;
        }
        // If the client is not yet connected, startConnection begins connecting and this call
        // reports onPurchaseError instead of waiting.
        if (startConnection()) {
            Log.i("pay", "-开始调用google查询商品接口");
            ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList
                    .of(QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(skuId)
                                    .setProductType(skuType)
                                    .build());
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
            mBillingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetailsList) {

                    // A failed query or a null list only logs, so the caller gets no callback in
                    // that case.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        Log.i("pay", "skuDetailsList---=" + skuDetailsList.toString());
                        for (int i = 0; i < skuDetailsList.size(); i++) {
                            ProductDetails skuDetails = skuDetailsList.get(i);
                            String sku = skuDetails.getProductId();
                            Log.i("pay", "skuId---=" + skuId + "    sku: " + sku);
                            // The query asks for one ID, but the list is still filtered by exact
                            // ID match before launching.
                            if (skuId.equals(sku)) {
                                Log.i("pay", "-开始调用google支付弹窗");
                                ImmutableList productDetailsParamsList = null;
                                if (skuType.equals(BillingClient.SkuType.SUBS)) {
                                    List<ProductDetails.SubscriptionOfferDetails> offerDetails = skuDetails.getSubscriptionOfferDetails();
                                    // Always uses the first offer in the list; the chosen offer
                                    // token decides which subscription offer is bought.
                                    String offerToken = offerDetails.get(0).getOfferToken();
                                    productDetailsParamsList = ImmutableList.of(
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(skuDetails)
                                                    .setOfferToken(offerToken)
                                                    .build()
                                    );
                                } else {
                                    productDetailsParamsList = ImmutableList.of(
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(skuDetails)
                                                    .build()
                                    );
                                }
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList).build();
                                // launchBillingFlow needs an Activity to show the purchase screen.
                                mBillingClient.launchBillingFlow(mActivity, flowParams);
                            }
                        }
                    } else {
                        Log.i("pay", "goods search fail");
                    }
                }
            });
        } else {
            if (mOnPurchaseFinishedListener != null) {
                Log.i("pay", "---google连接失败");
                mOnPurchaseFinishedListener.onPurchaseError();
            }
        }
    }

    /**
     * JAVA 用此方法来进行消耗
     *
     * @param context
     * @param consumeParams
     */
    public void consumeAsync(final Activity context, ConsumeParams consumeParams, final Purchase purchase, String localPrice) {
        // Only logs the result; neither mOnConsumeResponseListener nor any JavaScript callback is
        // invoked from here.
        if (null == mBillingClient) return;
        mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                // A successful consume lets the same INAPP product be bought again.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    try {
                        String skuId = purchase.getSkus().get(0);
                        // queryFailOrder always passes an empty localPrice, so that path logs
                        // price 0.
                        if (TextUtils.isEmpty(localPrice)) {
                            Log.i("pay", "本地价格-----消耗商品成功 价格：" + "0");
                        } else {
                            Log.i("pay", "传递过来的价格-----消耗商品成功 价格：" + localPrice);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("pay", "异常处理-----e：" + e.toString());
                    }
                } else {
                    Log.i("pay", "-----消耗商品失败" + billingResult.toString() + "---" + s + "--code:" + billingResult.getResponseCode());
                }
            }
        });
    }

    /**
     * java调用此方法，先补发未处理的交易，再查询指定商品的交易
     *
     * @param oid
     * @param skuType
     */
    public void getPurchase(final String oid, final String skuType) {
        // Both queries are issued at once and run on their own, so the JavaScript report from
        // queryPurchases does not wait for the consume or acknowledge work to finish.
        queryFailOrder(AppActivity.app, skuType);
        queryPurchases(oid, skuType);
    }

    /**
     * 查询拥有的交易，并把结果回传给 JS
     */
    private void queryPurchases(final String oid, String s) {
        List<BillingResult> mPurchaseList = new ArrayList<>();
        if (null == mBillingClient) return;
        // When not connected, it only starts connecting and returns, so JavaScript receives
        // neither OS_PURCHASES nor OS_PURCHASES_NULL for this request.
        if (!mBillingClient.isReady()) {
            startConnection();
            return;
        }
        QueryPurchasesParams queryPurchaseRequest = QueryPurchasesParams.newBuilder()
                .setProductType(s)
                .build();
        // Calls JavaScript with OS_PURCHASES once for each owned purchase whose productId equals
        // oid and whose state is PURCHASED. If none matched, the response code was not OK or the
        // list was null, it sends a single OS_PURCHASES_NULL with oid instead.
        mBillingClient.queryPurchasesAsync(queryPurchaseRequest, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                if (purchases != null) {
                    Boolean order = false;
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (int i = 0; i < purchases.size(); i++) {
                            Purchase purchase = purchases.get(i);
                            try {
                                // productId is read from the purchase's raw JSON; optString gives
                                // an empty string when the key is absent, so such entries never
                                // match oid.
                                JSONObject purchaseJsonObject = new JSONObject(purchase.getOriginalJson());
                                Log.i("GoogleBillingUtil", "获取商品详: " + purchase.getOriginalJson());
                                if (purchaseJsonObject.optString("productId").equals(oid)
                                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    order = true;
                                    AndroidCallJS.callJsFunction(ProtoCode.OS_PURCHASES + ":" + purchases.get(i).getOriginalJson());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // order stays false when the response code is not OK, so an error is reported
                    // to JavaScript the same way as "not owned".
                    if (!order) AndroidCallJS.callJsFunction(ProtoCode.OS_PURCHASES_NULL + ":" + oid);
                } else AndroidCallJS.callJsFunction(ProtoCode.OS_PURCHASES_NULL + ":" + oid);
            }
        });
    }

    /**
     * JAVA 检测 GooglePlay 服务 是否可用
     *
     * @param mContext
     * @return
     */
    public static boolean isGooglePlayServicesAvailable(Context mContext) {
        GoogleApiAvailability mGoogleApiAvailability = GoogleApiAvailability.getInstance();
        // True only for ConnectionResult.SUCCESS; any other status, such as an outdated or
        // disabled Play services, counts as unavailable.
        return mGoogleApiAvailability != null && mGoogleApiAvailability.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS;
    }

    /**
     * JAVA 设置查询结果监听器
     *
     * @param listener
     * @return
     */
    public GoogleBillingUtil setOnQueryFinishedListener(OnQueryFinishedListener listener) {
        // Instance setters write the static fields, so they overwrite the listener seen by all
        // callers; each returns the singleton for chaining.
        this.mOnQueryFinishedListener = listener;
        return mGoogleBillingUtil;
    }

    /**
     * JAVA 设置购买结果监听器
     *
     * @param listener
     * @return
     */
    public GoogleBillingUtil setOnPurchaseFinishedListener(OnPurchaseFinishedListener listener) {
        this.mOnPurchaseFinishedListener = listener;
        return mGoogleBillingUtil;
    }

    /**
     * 获取谷歌监听器核实情况监听
     *
     * @return
     */
    public OnStartSetupFinishedListener getOnStartSetupFinishedListener() {
        return mOnStartSetupFinishedListener;
    }

    /**
     * 设置谷歌监听器初始化监听
     *
     * @param mOnStartSetupFinishedListener
     */
    public GoogleBillingUtil setOnStartSetupFinishedListener(OnStartSetupFinishedListener mOnStartSetupFinishedListener) {
        this.mOnStartSetupFinishedListener = mOnStartSetupFinishedListener;
        return mGoogleBillingUtil;
    }

    /**
     * Static accessor, unlike the other listener getters, which are instance methods.
     */
    public static OnConsumeResponseListener getmOnConsumeResponseListener() {
        return mOnConsumeResponseListener;
    }

    /**
     * JAVA 设置 商品 消耗的监听器
     *
     * @param listener
     * @return
     */
    public GoogleBillingUtil setOnConsumeResponseListener(OnConsumeResponseListener listener) {
        mOnConsumeResponseListener = listener;
        return mGoogleBillingUtil;
    }

    /*
     * 购买结果回调：上报指定商品的购买事件，并把交易信息回传给 JS
     * */
    private class MyPurchasesUpdatedListener implements PurchasesUpdatedListener {

        /**
         * Receives every launchBillingFlow result. Only the first purchase in the list is looked
         * at; anything not in the PURCHASED state, such as a pending purchase, returns without
         * telling JavaScript. A purchase is neither consumed nor acknowledged here; that happens
         * later through getPurchase and queryFailOrder.
         */
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            Log.i("pay", "--MyPurchasesUpdatedListener--调用本地接口");

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
                Log.i("pay", "--onPurchasesUpdated--=" + purchases.size());
                Purchase purchase = purchases.get(0);
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    Log.i("pay", "--onPurchasesUpdated--purchaseState=" + purchase.getPurchaseState());
                    return;
                }
                try {
                    JSONObject purchaseJsonObject = new JSONObject(purchase.getOriginalJson());
                    Log.i("GoogleBillingUtil", "onPurchasesUpdated: " + purchase.getOriginalJson());
                    // Three hard-coded product IDs are reported to TenjinCtrl with fixed amounts
                    // of 2.99, 9.99 and 3.99; any other product skips this event but still reaches
                    // JavaScript.
                    if (purchaseJsonObject.optString("productId").equals("velnoza.gp.baoxiaohanzi.removeads.2.99"))
                        TenjinCtrl.sendPurchaseEvent(purchase, 2.99);
                    if (purchaseJsonObject.optString("productId").equals("velnoza.gp.baoxiaohanzi.subscribe2.9.99"))
                        TenjinCtrl.sendPurchaseEvent(purchase, 9.99);
                    if (purchaseJsonObject.optString("productId").equals("velnoza.gp.baoxiaohanzi.subscribe1.3.99"))
                        TenjinCtrl.sendPurchaseEvent(purchase, 3.99);
                    // JavaScript gets OS_PLAYSUC followed by the raw purchase JSON, and only when
                    // that JSON parsed.
                    AndroidCallJS.callJsFunction(ProtoCode.OS_PLAYSUC + ":" + purchase.getOriginalJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // Cancellations, errors and OK results with an empty list all land here and are
                // only logged.
                Log.i("pay", "--onPurchasesUpdatedFail--=" + billingResult.getResponseCode());
            }
        }
    }

    /**
     * 查询结果监听器
     */
    public interface OnQueryFinishedListener {

        /**
         * 查询成功的回调
         *
         * @param purchaseSkuType
         * @param skuDetailsList
         */
        public void onQuerySuccess(String purchaseSkuType, List<SkuDetails> skuDetailsList);

        /**
         * 查询失败的回调
         *
         * @param responseCode
         */
        public void onQueryFail(int responseCode);

        /**
         * 查询错误的回调
         */
        public void onQueryError();
    }

    /**
     * 购买结果监听器
     */
    public interface OnPurchaseFinishedListener {

        /**
         * 购买成功的回调
         *
         * @param purchase 交易体
         */
        public void onPurchaseSuccess(Purchase purchase);

        /**
         * 购买失败的回调
         *
         * @param responseCode 返回码
         */
        public void onPurchaseFail(int responseCode);

        /**
         * 购买出错的回调
         */
        public void onPurchaseError();
    }

    /**
     * 启动初始化监听器
     */
    public interface OnStartSetupFinishedListener {

        /**
         * 初始化设置成功的回调
         */
        public void onSetupSuccess();

        /**
         * 初始化设置失败的回调
         *
         * @param responseCode
         */
        public void onSetupFail(int responseCode);

        /**
         * 初始化设置出错的回调
         */
        public void onSetupError();
    }

    /**
     * 消耗商品的监听器
     */
    public interface OnConsumeResponseListener {

        /**
         * 商品消耗成功
         *
         * @param purchaseToken
         */
        void onConsumeSuccess(String purchaseToken);

        /**
         * 商品消耗失败
         *
         * @param responseCode
         */
        void onConsumeFail(int responseCode);
    }

    /**
     * Stored here and read back through isAutoConsumeAsync; no method in this class checks it
     * before consuming.
     */
    public void setIsAutoConsumeAsync(boolean isAutoConsumeAsync) {
        this.isAutoConsumeAsync = isAutoConsumeAsync;
    }

    /**
     * 重置相应的监听器
     */
    public static void cleanListener() {
        // Clears the static listeners that every caller shares; getInstance runs this on each
        // call.
        mOnPurchaseFinishedListener = null;
        mOnQueryFinishedListener = null;
        mOnStartSetupFinishedListener = null;
        mOnConsumeResponseListener = null;
        // Only changes the retained builder; the client it already built is not rebuilt here.
        if (builder != null) {
            builder.setListener(null);
        }
    }

    /**
     * 此方法需要手动调用 或则 手动销毁相应的 客户端，否则的话 会持续对 连接状态进行监听
     */
    public static void endConnection() {
        //核实是否处于连接状态
        if (mBillingClient != null && mBillingClient.isReady()) {
            //结束连接
            mBillingClient.endConnection();
            // Clearing the field lets the next build create a new client; when the client exists
            // but is not ready, it is left as is.
            mBillingClient = null;
        }
    }

    private static void log(String info) {
        if (IS_DEBUG) {
            Log.i(TAG, info);
        }
    }

    /**
     * False both before build and while a connection is still in progress.
     */
    public boolean isReady() {
        return mBillingClient != null && mBillingClient.isReady();
    }

    public boolean isAutoConsumeAsync() {
        return isAutoConsumeAsync;
    }

    /**
     * 查询是否需要补货的商品 并交给 getConsumeGoods 去消耗
     *
     * @param activity
     * @param s
     */
    public void queryFailOrder(final Activity activity, final String s) {
        // Handles every owned purchase of type s: purchases in state 1 are passed with an empty
        // local price to getConsumeGoods, which consumes INAPP items and acknowledges everything
        // else. A null client or a null purchase list makes it do nothing, and no callback is
        // reported.
        Log.i("pay", "-----查询需要补货的商品：");
        if (mBillingClient != null) {
            QueryPurchasesParams queryPurchaseRequest = QueryPurchasesParams.newBuilder()
                    .setProductType(s)
                    .build();
            mBillingClient.queryPurchasesAsync(queryPurchaseRequest, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                    if (null == purchases) return;
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (Purchase purchase : purchases) {
                            if (1 == purchase.getPurchaseState()) {
                                Log.i("pay", "----------需要补货的商品：");
                                getConsumeGoods(activity, purchase, "", s);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The type string s, not the purchase itself, picks consume (INAPP) or acknowledge (anything
     * else), so s must match the type that was queried.
     */
    public void getConsumeGoods(Activity activity, Purchase purchase, String localPrice, String s) {
        if (null != purchase) {
            Log.i("pay", "-----开始消耗商品：" + purchase.toString());
            if (BillingClient.SkuType.INAPP.equals(s)) {
                // A consume is keyed by the purchase token alone.
                ConsumeParams.Builder params = ConsumeParams.newBuilder();
                params.setPurchaseToken(purchase.getPurchaseToken());
                consumeAsync(activity, params.build(), purchase, localPrice);
            } else {
                getConsumeSubscribeGoods(activity, purchase, localPrice);
            }
        }
    }

    /**
     * 对订阅商品的处理
     *
     * @param purchase
     */
    public void getConsumeSubscribeGoods(Activity activity, Purchase purchase, String price) {
        // Acknowledges a PURCHASED purchase once; an already acknowledged or non-purchased one is
        // only logged. Uses mBillingClient without a null check, so it relies on the client
        // existing, as it does when reached from queryFailOrder.
        if (null != purchase) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Log.i("pay", "-------消费订阅商品成功");
                            } else {
                                Log.i("pay", "-------消费订阅商品失败：" + billingResult.getResponseCode());
                            }
                        }
                    });
                } else {
                    Log.i("pay", "-------指示购买是否已被确认");
                }
            } else {
                Log.i("pay", "-------商品未购买");
            }
        }
    }

    /**
     * 格式化json字符串
     */
    public String formatJson(Object json) {
        // Returns an empty string for null. Otherwise it pretty-prints with Gson and drops the
        // first and last characters: for the string abc Gson yields "abc" with quotes, and the
        // result is abc; for an object it removes the enclosing braces.
        if (json == null) return "";
        GsonBuilder gb = new GsonBuilder();
        gb.setPrettyPrinting();
        Gson g = gb.create();
        String result = g.toJson(json);
        Log.i("Debug", "json字符串格式化前: \n" + json.toString());  //原样输出
        Log.i("Debug", "json字符串格式化后: \n" + result);        //格式化后
        return result.substring(1, result.length() - 1);
    }
}
