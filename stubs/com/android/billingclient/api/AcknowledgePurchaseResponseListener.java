// Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener (the result of acknowledgePurchase).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
