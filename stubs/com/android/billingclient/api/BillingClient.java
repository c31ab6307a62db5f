// Stand-in for the Play Billing library's BillingClient: answers unpaid unless a test's static hook says otherwise.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Results are posted to the main looper, as the library does. There are no purchases and a
 * purchase flow ends with the user cancelling, unless a test calls testSetSubscribed or
 * testSetNextPurchaseSucceeds (the app never does). A delivered purchase becomes the subscription
 * that queryPurchasesAsync reports. That state is static, so it outlives a client.
 */
public class BillingClient {
    /** Acknowledged state of every purchase made, by purchase token. */
    private static final Map<String, Boolean> acknowledgedByToken = new HashMap<>();
    /** Token of the active subscription that queryPurchasesAsync reports, null when there is none. */
    private static String subscriptionToken;
    private static boolean nextPurchaseSucceeds;

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: true gives an active, unacknowledged subscription_1 purchase (a new token each call); false none. */
    public static void testSetSubscribed(boolean subscribed) {
        subscriptionToken = subscribed ? newPurchase() : null;
    }

    /** Test hook: true makes the next purchase flow deliver a purchase instead of the user cancelling. */
    public static void testSetNextPurchaseSucceeds(boolean succeeds) {
        nextPurchaseSucceeds = succeeds;
    }

    public void startConnection(BillingClientStateListener listener) {
        post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        // nothing is held open
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        if (subscriptionToken != null && SkuType.SUBS.equals(skuType)) {
            purchases.add(purchase(subscriptionToken, "subscription_1"));
        }
        post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    /** Details for each SKU asked. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku));
        }
        post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /** Starts the flow; its end reaches the PurchasesUpdatedListener: a cancel, or a purchase when a test asked for one. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (nextPurchaseSucceeds) {
            nextPurchaseSucceeds = false;
            subscriptionToken = newPurchase();
            Purchase purchase = purchase(subscriptionToken, params.getSkuDetails().getSku());
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        } else {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result;
        if (acknowledgedByToken.containsKey(params.getPurchaseToken())) {
            acknowledgedByToken.put(params.getPurchaseToken(), true);
            result = new BillingResult(BillingResponseCode.OK, "");
        } else {
            result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token");
        }
        post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** A new unacknowledged purchase; returns its token. */
    private static String newPurchase() {
        String token = "token-" + UUID.randomUUID();
        acknowledgedByToken.put(token, false);
        return token;
    }

    private static Purchase purchase(String token, String sku) {
        return new Purchase(token, new ArrayList<>(Collections.singletonList(sku)), acknowledgedByToken.get(token));
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }
}
