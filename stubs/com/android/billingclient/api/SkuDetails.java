package com.android.billingclient.api;

/**
 * Stand-in for Play billing 3.x's SkuDetails: a product of the store, its type and its price text.
 */
public class SkuDetails {
    private final String sku;
    private final String type;
    private final String price;

    SkuDetails(String sku, String type, String price) {
        this.sku = sku;
        this.type = type;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }
}
