package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play billing 3.x's BillingClient (3.x is not served here; 4.0.0 lacks
 * Purchase.getSku()). It plays a store that answers unpaid:
 * - startConnection reports OK;
 * - querySkuDetailsAsync knows one product, "mydiary_adsfree" (in-app, "US$1.99");
 * - queryPurchases returns the purchases the store holds, which is none;
 * - launchBillingFlow ends with USER_CANCELED (the user does not buy), or ITEM_ALREADY_OWNED
 *   when the store holds the product;
 * - acknowledgePurchase answers OK and marks the held purchase acknowledged.
 * Answers reach the listeners on the main thread, as the library's do.
 *
 * Nothing here or in the app turns it paid. A test alone may, by reflection on two private static
 * fields of this class:
 * - "ownedPurchases" (List<Purchase>, empty): add a purchase the store already holds, e.g.
 *   new Purchase("{\"productId\":\"mydiary_adsfree\",\"purchaseToken\":\"t1\",\"purchaseState\":1,
 *   \"acknowledged\":false}", "") - queryPurchases then returns it (the app's restore path);
 * - "buyerConfirms" (boolean, false): set true and the next purchase flow ends with OK and a new
 *   unacknowledged PURCHASED purchase of the flow's product, which the store then holds (the
 *   app's buy and acknowledge path).
 * Tests should empty the list and reset the flag afterwards: both are static.
 */
public class BillingClient {
    private static final List<SkuDetails> catalogue = Collections.singletonList(
            new SkuDetails("mydiary_adsfree", SkuType.INAPP, "US$1.99"));
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static boolean buyerConfirms = false;
    private static int purchaseCount = 0;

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
        String sku = params.getSkuDetails().getSku();
        final BillingResult result;
        final List<Purchase> purchases;
        if (findOwned(sku) != null) {
            result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
            purchases = null;
        } else if (buyerConfirms) {
            Purchase purchase = newPurchase(sku);
            ownedPurchases.add(purchase);
            result = ok();
            purchases = Collections.singletonList(purchase);
        } else {
            result = new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled.");
            purchases = null;
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, purchases));
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : ownedPurchases)
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken()))
                purchase.setAcknowledged();
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(ok()));
    }

    private static Purchase findOwned(String sku) {
        for (Purchase purchase : ownedPurchases)
            if (purchase.getSku().equals(sku))
                return purchase;
        return null;
    }

    private static Purchase newPurchase(String sku) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("purchaseToken", "stand-in-token-" + (++purchaseCount));
            json.put("purchaseState", Purchase.PurchaseState.PURCHASED);
            json.put("acknowledged", false);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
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
