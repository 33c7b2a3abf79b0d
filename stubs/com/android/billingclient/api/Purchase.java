package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for Play billing 3.x's Purchase (3.x is not served; 4.0.0 lacks getSku()). It is read
 * from its JSON: "productId" (the sku), "purchaseToken", "purchaseState" (a
 * Purchase.PurchaseState value, 1 being PURCHASED) and "acknowledged".
 */
public class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final int purchaseState;
    private boolean acknowledged;

    public Purchase(String originalJson, String signature) throws JSONException {
        JSONObject json = new JSONObject(originalJson);
        this.sku = json.optString("productId");
        this.purchaseToken = json.optString("purchaseToken");
        this.purchaseState = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
        this.acknowledged = json.optBoolean("acknowledged", false);
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    // The store marks a purchase acknowledged when the app acknowledges it.
    void setAcknowledged() {
        acknowledged = true;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    /**
     * The answer of queryPurchases: a response and the purchases the store holds.
     */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
