/*
 * Wraps the Play Billing client to check for, look up and buy one subscription SKU, and reports
 * results through Kotlin function callbacks. checkSubscriptionStatus builds and connects the
 * shared billingClient and queries owned subscriptions. querySkuDetails and launchPurchaseFlow
 * reuse that client, so they do nothing until it has been built. Purchase results arrive in
 * onPurchasesUpdated, which hands them to the callback stored by launchPurchaseFlow and then
 * clears it. The static PurchaseHelper finds the subscription purchase, checks its state and
 * acknowledges it after each success; dispose ends the connection and drops the client.
 */
package com.trading.stockmonitor.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.trading.stockmonitor.util.LogUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

final public class BillingManager implements PurchasesUpdatedListener {

  /**
   * When true, checkSubscriptionStatus skips billing entirely and reports an active subscription
   * with a fixed token.
   */
  private static final boolean DEBUG = false;
  private static final String  TAG   = BillingManager.class.getSimpleName();

  private final Context context;

  /**
   * Replaced on every checkSubscriptionStatus call and set to null by dispose; each use below
   * checks for null first.
   */
  private BillingClient billingClient;
  /**
   * Pending result handler for the purchase flow. It is set only after SKU details are found, and
   * cleared once onPurchasesUpdated delivers an OK result or the launch throws.
   */
  private Function2<? super String, ? super Throwable, Unit> purchaseCallback;

  public BillingManager(Context context) {
    this.context = context;
  }

  /**
   * connectして登録状況を確認する。
   */
  public final void checkSubscriptionStatus(@NotNull Function3<? super Boolean, ? super String, ? super Throwable, Unit> callback) {
    // The callback receives (active, purchase token, error); the DEBUG path returns a canned
    // success without touching billing.
    if (DEBUG) {
      callback.invoke(Boolean.TRUE, "test-ContractId", null);
      return;
    }
    try {

      // Registers this object as the purchase listener, so launchBillingFlow results arrive in
      // onPurchasesUpdated.
      billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();

      if (billingClient != null) {
        billingClient.startConnection(new BillingClientStateListener() {

          @Override
          public void onBillingSetupFinished(@NotNull BillingResult billingResult) {
            // Only an OK setup goes on to the purchase query; any other code is reported as an
            // error with active=false.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
              if (billingClient != null) {
                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS,
                               (response, purcheses) -> {
                                 if (response.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                   // Active means a purchase for the subscription SKU exists and
                                   // passes the state check; anything else, including an empty
                                   // list, yields (false, null, null).
                                   final Purchase purchase = helper.findSubscriptionPurchase(purcheses);
                                   if (purchase != null && helper.isPurchased(purchase)) {
                                     try {
                                       callback.invoke(Boolean.TRUE, purchase.getPurchaseToken(), null);
                                     } finally {
                                       // Placed in finally so the purchase is still acknowledged
                                       // when the callback throws.
                                       helper.acknowledgePurchase(purchase, BillingManager.this.billingClient);
                                     }
                                   } else {
                                     callback.invoke(Boolean.FALSE, null, null);
                                   }
                                 } else {
                                   final BillingException exception = new BillingException("Failed to fetch purchases. responseCode=" + response.getResponseCode()
                                                                                                  + " debugMessage="
                                                                                                  + response.getDebugMessage(), null);
                                   callback.invoke(Boolean.FALSE, null, exception);
                                 }
                               });
              }
            } else {
              final BillingException exception = new BillingException("Billing service unavailable on device. responseCode=" + billingResult.getResponseCode()
                                                                              + " debugMessage=" + billingResult.getDebugMessage(), null);
              callback.invoke(Boolean.FALSE, null, exception);
            }
          }

          @Override
          public void onBillingServiceDisconnected() {
            // NOP
          }

        });
      }

    } catch (Throwable t) {
      // Covers failures while building or starting the client; the setup and query listeners run
      // later, outside this try.
      callback.invoke(Boolean.FALSE, null, t);
    }
  }

  /**
   * 購読SKUの詳細を取得してcallbackに渡す。
   */
  public final void querySkuDetails(@NotNull Function2<? super SkuDetails, ? super Throwable, Unit> callback) {

    // Requests details for the single SKU name that onSkuDetailsResponse and
    // findSubscriptionPurchase also match.
    final List<String> skuList = new ArrayList<>();
    skuList.add("subscription_1");

    final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
    // When no client has been built yet, the request is skipped and the callback is never invoked.
    if (billingClient != null) {
      billingClient.querySkuDetailsAsync(params.build(),
                      (billingResult, skuDetailsList) -> onSkuDetailsResponse(callback, billingResult, skuDetailsList));
    }
  }

  /**
   * Receives raw types from the lambda and passes exactly one of (details, null) or (null,
   * exception) to the callback.
   */
  private static void onSkuDetailsResponse(Function2 callback, BillingResult result, List list) {
    SkuDetails desired = null;
    BillingException exception = null;
    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      if (list != null) {
        for (Object object : list) {
          // Takes the first matching entry; a null or non-matching list falls through to the error
          // below, whose message still shows the OK response code.
          if ("subscription_1".equals(((SkuDetails) object).getSku())) {
            desired = (SkuDetails) object;
            break;
          }
        }
      }
      if (desired == null) {
        exception = new BillingException("Failed to fetch sku. (skulist does not contain subscription.)" + "responseCode=" + result.getResponseCode()
                                                 + " debugMessage=" + result.getDebugMessage(), null);
      }
    } else {
      exception = new BillingException("Failed to fetch sku. responseCode=" + result.getResponseCode()
                                               + " debugMessage=" + result.getDebugMessage(), null);
    }
    callback.invoke(desired, exception);
  }

  /**
   * 購入フローを開始する。購入結果はonPurchasesUpdatedからcallbackに通知される。
   */
  public final void launchPurchaseFlow(@NotNull final Activity act, @NotNull Function2<? super String, ? super Throwable, Unit> callback) {
    try {
      // The flow starts inside the SKU callback, so it depends on querySkuDetails having a client
      // to call.
      querySkuDetails((skuDetails, throwable) -> {
        try {
          if (skuDetails != null) {
            // Stored before launching so onPurchasesUpdated can find it; cleared again if the
            // launch throws.
            purchaseCallback = callback;
            final BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            if (billingClient != null) {
              // Only starts the flow; its outcome reaches the caller later through
              // onPurchasesUpdated, not through this lambda.
              billingClient.launchBillingFlow(act, flowParams);
            }
          } else {
            // Forwards the lookup error; onSkuDetailsResponse sets one whenever details are
            // missing.
            callback.invoke(null, throwable);
          }
        } catch (Throwable error) {
          purchaseCallback = null;
          callback.invoke(null, error);
        }
        return Unit.INSTANCE;
      });
    } catch (Throwable error) {
      // Catches failures thrown synchronously by querySkuDetails itself.
      callback.invoke(null, error);
    }
  }

  /**
   * Acts only when a purchase callback is waiting and the response is OK; other response codes
   * leave the callback in place without invoking it.
   */
  @Override
  public void onPurchasesUpdated(@NotNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      if (purchaseCallback != null) {
        // The callback gets the token of an active subscription purchase, or (null, null) when
        // none is found or the state check fails.
        final Purchase purchase = helper.findSubscriptionPurchase(purchases);
        if (purchase != null && helper.isPurchased(purchase)) {
          try {
            if (purchaseCallback != null) {
              purchaseCallback.invoke(purchase.getPurchaseToken(), null);
            }
          } finally {
            // Acknowledges even if the callback threw, using the current client; a disposed, null
            // client skips it.
            helper.acknowledgePurchase(purchase, this.billingClient);
          }
        } else {
          if (purchaseCallback != null) {
            purchaseCallback.invoke(null, null);
          }
        }
        // Clearing here means each stored callback receives at most one result.
        purchaseCallback = null;
      }
    }
  }

  /**
   * billing clientとの接続を終了する。
   */
  public final void dispose() {
    // After this, querySkuDetails and launchPurchaseFlow do nothing until checkSubscriptionStatus
    // builds a new client.
    LogUtils.logInfo("Disposing.");
    if (billingClient != null) {
      if (billingClient != null) {
        billingClient.endConnection();
      }
    }
    billingClient = null;
  }

  /**
   * Stateless helpers shared through the static helper field; both the status check and the
   * purchase listener use them.
   */
  public static final class PurchaseHelper {

    /**
     * 確認済状態であるならば何もしない.
     */
    public final void acknowledgePurchase(@NotNull Purchase purchase, @Nullable BillingClient billingClient) {
      // Acknowledgement is asynchronous; AcknowledgeCallback only logs a failure and never reports
      // it to the purchase callback.
      if (!purchase.isAcknowledged()) {
        final AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build();
        if (billingClient != null) {
          billingClient.acknowledgePurchase(params, new AcknowledgeCallback());
        }
      }
    }

    /**
     * Returns the first purchase whose SKU list contains the subscription SKU, or null for a null
     * list or no match; for example, [other, subscription_1] returns the second.
     */
    @Nullable
    public final Purchase findSubscriptionPurchase(@Nullable List<Purchase> list) {
      Purchase purchase;
      if (list != null) {
        final Iterator<Purchase> iterator = list.iterator();
        while (true) {
          if (iterator.hasNext()) {
            Object element = iterator.next();
            if (((Purchase) element).getSkus().contains("subscription_1")) {
              purchase = (Purchase) element;
              break;
            }
            continue;
          }
          purchase = null;
          break;
        }
      } else {
        purchase = null;
      }
      return purchase;
    }

    /**
     * 定期購読が現在有効となっているか返すメソッド。
     */
    public final boolean isPurchased(@NotNull Purchase purchase) {
      // Compares the raw purchase state with 1 and logs the outcome together with the purchase.
      final boolean result = purchase.getPurchaseState() == 1;
      LogUtils.logDebug("isPurchased. result=" + result + " " + purchase, TAG);
      return result;
    }

    /**
     * acknowledgeに失敗した場合はエラーログを出す。
     */
    private final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {

      @Override
      public void onAcknowledgePurchaseResponse(@NotNull BillingResult result) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
          final BillingException exception = new BillingException("Failed to acknowledgePurchase. responseCode=" + result.getResponseCode()
                                                                          + " debugMessage=" + result.getDebugMessage(), null);
          LogUtils.logError(exception, TAG);
        }
      }
    }
  }

  /**
   * One shared instance, created when the class is initialised.
   */
  public static final PurchaseHelper helper = new PurchaseHelper();
}
