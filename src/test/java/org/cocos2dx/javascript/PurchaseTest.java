/*
 * Tests JSCallAndroid's purchase path against the billing classes under stubs, whose store owns
 * nothing until givePurchase hands it one purchase of one product type. Each test resets that
 * store and connects, then buys or queries and runs the main looper so that the queued billing
 * answers arrive. It then reads what the script received and the transaction lines logged under
 * the Tenjin tag. A paid purchase must reach the script as OS_PLAYSUC with its JSON and reach
 * Tenjin once with its price; a pending one must reach neither.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.tenjin.android.TenjinSDK;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class PurchaseTest extends GameTest {
    private static final String SUBSCRIPTION = "velnoza.gp.baoxiaohanzi.subscribe2.9.99";

    @Before
    public void connectToAStoreThatOwnsNothing() {
        // The store's purchase is static and outlives a test, so it is cleared before init
        // connects.
        BillingClient.givePurchase(null, null);
        JSCallAndroid.init();
        idle();
    }

    @Test
    public void buyStoreItemSendsNothingUnpaidAndThePurchaseWithItsPriceWhenPaid() throws JSONException {
        JSCallAndroid.buyStoreItem(REMOVE_ADS);
        idle();
        // The store owns nothing, so the flow ends USER_CANCELED and the script hears nothing.
        assertEquals(List.of(), script());

        Purchase purchase = purchase(REMOVE_ADS, 0);
        BillingClient.givePurchase(purchase, BillingClient.SkuType.INAPP);
        JSCallAndroid.buyStoreItem(REMOVE_ADS);
        idle();

        assertEquals(List.of(received("OS_PLAYSUC:" + purchase.getOriginalJson())), script());
        assertEquals(List.of("transaction GPA.1 1 x 2.99 USD"), transactions());
    }

    @Test
    public void buySubscriptionsCarriesTheFirstOfferAndSendsThePaidPurchase() throws JSONException {
        Purchase purchase = purchase(SUBSCRIPTION, 0);
        // The subscription flow must carry the first offer's token; without it launchBillingFlow
        // answers DEVELOPER_ERROR and nothing is sent.
        BillingClient.givePurchase(purchase, BillingClient.SkuType.SUBS);

        JSCallAndroid.buySubscriptions(SUBSCRIPTION);
        idle();

        assertEquals(List.of(received("OS_PLAYSUC:" + purchase.getOriginalJson())), script());
        assertEquals(List.of("transaction GPA.1 1 x 9.99 USD"), transactions());
    }

    @Test
    public void purchaseThatIsNotPurchasedSendsNothing() throws JSONException {
        // purchaseState 4 reads as PENDING, so the paid path must not run.
        BillingClient.givePurchase(purchase(REMOVE_ADS, 4), BillingClient.SkuType.INAPP);

        JSCallAndroid.buyStoreItem(REMOVE_ADS);
        idle();

        assertEquals(List.of(), script());
        assertEquals(List.of(), transactions());
    }

    @Test
    public void getPurchaseSendsTheOwnedProductAndConsumesIt() throws JSONException {
        JSCallAndroid.getPurchase(REMOVE_ADS);
        idle();
        // With nothing owned, the script gets OS_PURCHASES_NULL plus the product ID, unescaped
        // because it holds no quotes.
        assertEquals(List.of(js("OS_PURCHASES_NULL:" + REMOVE_ADS)), script());

        Purchase purchase = purchase(REMOVE_ADS, 0);
        BillingClient.givePurchase(purchase, BillingClient.SkuType.INAPP);
        JSCallAndroid.getPurchase(REMOVE_ADS);
        idle();
        // Index 1, because the first query's NULL answer stays first in the log.
        assertEquals(received("OS_PURCHASES:" + purchase.getOriginalJson()), script().get(1));

        // Consumed: the store owns it no more.
        JSCallAndroid.getPurchase(REMOVE_ADS);
        idle();
        assertEquals(js("OS_PURCHASES_NULL:" + REMOVE_ADS), script().get(2));
    }

    @Test
    public void getPurchaseAcknowledgesAnOwnedSubscription() throws JSONException {
        Purchase purchase = purchase(SUBSCRIPTION, 0);
        BillingClient.givePurchase(purchase, BillingClient.SkuType.SUBS);
        // The JSON has no acknowledged field, so the flag starts false.
        assertFalse(purchase.isAcknowledged());

        JSCallAndroid.getPurchase(SUBSCRIPTION);
        idle();

        assertEquals(List.of(received("OS_PURCHASES:" + purchase.getOriginalJson())), script());
        // acknowledgePurchase set the flag on this same object, which the test still holds.
        assertTrue(purchase.isAcknowledged());
    }

    /** A purchase as the store hands it over; purchaseState 4 is pending. */
    private static Purchase purchase(String productId, int purchaseState) throws JSONException {
        // orderId GPA.1 and token-1 are fixed, and the token is what consume and acknowledge match
        // on.
        return new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"" + productId
                + "\",\"purchaseToken\":\"token-1\",\"purchaseState\":" + purchaseState + "}", "signature");
    }

    /** What the script receives for code whose only characters to escape are quotes. */
    private static String received(String code) {
        // The JSON holds quotes but no backslashes, so escaping the quotes alone gives what is
        // sent; {"a":1} becomes {\"a\":1}.
        return js(code.replace("\"", "\\\""));
    }

    private static List<String> transactions() {
        // Keeps only the Tenjin lines that begin with transaction, which leaves out the connect
        // line from the launch.
        return logs(TenjinSDK.TAG).stream().filter(log -> log.startsWith("transaction"))
                .collect(Collectors.toList());
    }
}
