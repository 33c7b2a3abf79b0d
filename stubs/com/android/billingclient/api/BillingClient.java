package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play billing 3.x's BillingClient (3.x is not served here; 4.0.0 lacks
 * Purchase.getSku()). It plays a store that answers unpaid:
 * - startConnection reports OK;
 * - querySkuDetailsAsync knows one product, "mydiary_adsfree" (in-app, "US$1.99");
 * - queryPurchases returns the purchases the store holds, which is none;
 * - launchBillingFlow ends with USER_CANCELED (the user does not buy);
 * - acknowledgePurchase answers OK and marks the held purchase acknowledged.
 * Answers reach the listeners on the main thread, as the library's do.
 *
 * Nothing here or in the app turns it paid. A test alone may, by reflection on the private static
 * list "ownedPurchases" (empty): add a purchase the store holds, e.g.
 *   new Purchase("{\"productId\":\"mydiary_adsfree\",\"purchaseToken\":\"t1\",\"purchaseState\":1,
 *   \"acknowledged\":false}", "") - queryPurchases then returns it, and acknowledgePurchase marks it.
 * Tests should empty the list afterwards: it is static.
 */
public class BillingClient {
    private static final List<SkuDetails> catalogue = Collections.singletonList(
            new SkuDetails("mydiary_adsfree", SkuType.INAPP, "US$1.99"));
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(ok()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : catalogue)
            if (details.getType().equals(params.getSkuType()) && params.getSkusList().contains(details.getSku()))
                found.add(details);
        mainHandler.post(() -> listener.onSkuDetailsResponse(ok(), found));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // The catalogue holds in-app products only.
        List<Purchase> purchases = SkuType.INAPP.equals(skuType) ? new ArrayList<>(ownedPurchases) : new ArrayList<>();
        return new Purchase.PurchasesResult(ok(), purchases);
    }

    /**
     * Opens the purchase flow for the product; its end reaches the PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled.");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : ownedPurchases)
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken()))
                purchase.setAcknowledged();
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(ok()));
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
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
}
