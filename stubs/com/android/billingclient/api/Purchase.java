// Stand-in for the Play Billing library's Purchase: a purchased (state 1) subscription.
package com.android.billingclient.api;

import java.util.ArrayList;

public class Purchase {
    private final String purchaseToken;
    private final ArrayList<String> skus;
    private final boolean acknowledged;

    Purchase(String purchaseToken, ArrayList<String> skus, boolean acknowledged) {
        this.purchaseToken = purchaseToken;
        this.skus = skus;
        this.acknowledged = acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** Always PURCHASED (1): the stand-in makes no pending purchases. */
    public int getPurchaseState() {
        return 1;
    }

    @Override
    public String toString() {
        return "Purchase. token=" + purchaseToken + " skus=" + skus + " acknowledged=" + acknowledged;
    }
}
