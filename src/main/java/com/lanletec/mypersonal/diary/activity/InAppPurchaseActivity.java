/*
 * Shows the screen that sells one ads-free in-app item through the Play Billing library. setViews
 * builds the billing client. If AppPreferences already records the app as ads-free, it only hides
 * the purchase controls; otherwise setUpBilling connects to billing. After connecting, it either
 * restores an existing purchase or queries the item's details to show the price. Tapping the buy
 * card launches the purchase flow with the cached SkuDetails, and onPurchasesUpdated and
 * handlePurchase then store the flag, hide the controls and ask for a restart. Buying works only
 * after both the connection callback and the details query have set isServiceConnected and
 * skuDetail.
 */
package com.lanletec.mypersonal.diary.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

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
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lanletec.mypersonal.diary.R;
import com.lanletec.mypersonal.diary.utills.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class InAppPurchaseActivity extends BaseActivity implements View.OnClickListener, PurchasesUpdatedListener {
    static final String TAG = "INAPP";
    /**
     * isServiceConnected becomes true only when setup finishes with an OK result and false on
     * disconnect, and buyPlan checks it before launching a purchase.
     */
    boolean isServiceConnected,mIsPremium=false;
    private BillingClient mBillingClient;
    TextView textDesc, textPrice;
    CardView cardPrice;
    Toolbar toolbar;
    CardView cardBuyPlan;
    /**
     * Stays null until the details query in OkBillingProcess returns an entry for skuID, and
     * buyPlan cannot start a purchase while it is null.
     */
    SkuDetails skuDetail;
    /**
     * The same id is used for the details query and for matching restored purchases, so both must
     * refer to one product.
     */
    String skuID = "mydiary_adsfree";
    @Override
    protected void setBinding() {
        setContentView(R.layout.activity_in_app_purchase);
        setViews();
        setOnClicks();
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    protected void setOnClicks() {
        cardBuyPlan.setOnClickListener(this);
    }

    @Override
    protected void initMethods() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardBuyPlan:
                buyPlan();
                break;

        }
    }

    Activity mactivity;

    protected void setViews() {
        // mactivity is assigned before the billing client is built because the builder, buyPlan
        // and the billing callbacks all use it as the context.
        mactivity = this;
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_vector);
        toolbar.setTitle(getString(R.string.pro_version));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        textDesc = (TextView) findViewById(R.id.textDesc);
        textPrice = (TextView) findViewById(R.id.textPrice);
        cardPrice = (CardView) findViewById(R.id.cardPrice);
        cardBuyPlan = (CardView) findViewById(R.id.cardBuyPlan);


        try {
            if (mactivity != null) {
                // setListener(this) sends purchase results to onPurchasesUpdated; if building
                // throws, the catch below leaves mBillingClient null.
                mBillingClient = BillingClient.newBuilder(mactivity)
                        .enablePendingPurchases()
                        .setListener(this)
                        .build();
                boolean pro = AppPreferences.getIsAdfree(this);
                // When the stored flag is already set, no billing connection is opened at all; the
                // buy card is hidden instead, so buyPlan cannot be reached.
                if (!pro) {
                    setUpBilling();
                } else {
                    changeAlreadyOwnItem();
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There are three outcomes: connected with cached details launches the purchase; connected
     * without details, or not connected, restarts setup and shows a toast, so the user must tap
     * again once setup and the query complete.
     */
    private void buyPlan() {
        if (this.isServiceConnected) {
            try {
                if (this.skuDetail != null) {
                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(this.skuDetail).build();
                    BillingResult result = this.mBillingClient.launchBillingFlow(mactivity, purchaseParams);
                    Log.e("responseCode", result + "==========>");
                    result.getResponseCode();
                    return;
                }
                setUpBilling();
                Toast.makeText(mactivity, "Server Error try once again..", Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        setUpBilling();
        Toast.makeText(mactivity, "Server Error try once again..", Toast.LENGTH_SHORT).show();
    }

    // Returns true only when the ads-free item is found in a purchased state
    private boolean restorePurchases() {
        // This synchronous query is only reached from the setup callback after an OK connection,
        // so the client is ready when it runs.
        List<Purchase> purchases = this.mBillingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals(skuID)) {
                    // A purchase still pending for skuID returns false here, so the screen keeps
                    // offering the buy option until it completes.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public  void OkBillingProcess() {
        List<String> arrayList = new ArrayList<>();
        arrayList.add(this.skuID);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(arrayList).setType(BillingClient.SkuType.INAPP);
        // The result arrives later in this callback, so a tap on the buy card before it fires
        // still finds skuDetail null.
        this.mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                int responseCode = billingResult.getResponseCode();
                // 0 is the OK response code; on any other code or a null list nothing changes, and
                // the price text keeps its layout value.
                if (responseCode != 0 || skuDetailsList == null) {
                } else {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        String sku = skuDetails.getSku();
                        String price = skuDetails.getPrice();
                        // Only the entry matching skuID is cached; if textPrice is null, skuDetail
                        // is not set either.
                        if (skuID.equals(sku) && textPrice != null) {
                            try {
                                skuDetail = skuDetails;
                                textPrice.setText(price);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shared by the stored-flag path, restored purchases, already-owned results and successful
     * acknowledgement; exceptions are printed so a missing view does not stop the caller.
     */
    public void changeAlreadyOwnItem() {
        try {

            textDesc.setText("The item is purchased.(Ads Free)");
            cardPrice.setVisibility(View.GONE);
            cardBuyPlan.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // Only OK and ITEM_ALREADY_OWNED change anything; a cancel or any other code returns and
        // leaves the screen as it was.
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases == null) {
                    return;
                } else {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                    return;
                }
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.e("INAPP", "Purchased Canceled");
                return;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                // An already-owned reply is treated like a completed purchase: the flag is stored
                // without acknowledging anything, and the restart dialog is shown.
                this.mIsPremium = true;
                AppPreferences.setIsAdfree(mactivity,true);
                changeAlreadyOwnItem();
                Log.e("INAPP", "Purchased already item");
                restartapp("The item already purchased.");
                return;
            default:
                return;
        }
    }

     void handlePurchase(Purchase purchase) {
        // Pending purchases and purchases already acknowledged are skipped, so only a newly
        // completed purchase sets the flag through this path.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            this.mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    String debugMessage = billingResult.getDebugMessage();
                    // 0 means the acknowledgement succeeded; only then is the flag stored as true
                    // and the restart prompted.
                    if (responseCode == 0) {
                        Log.d(TAG, "acknowledgePurchase: " + responseCode + " " + debugMessage);
                        mIsPremium = true;
                        AppPreferences.setIsAdfree(mactivity,mIsPremium);
                        Log.e("INAPP", "Purchased Ok");
                        changeAlreadyOwnItem();
                        restartapp("Purchased Successfully Done.");
                        return;
                    }
                    // Any failed acknowledgement writes false, so the stored flag is cleared even
                    // if it was set before.
                    AppPreferences.setIsAdfree(mactivity,false);
                }
            });
        }
    }

    /**
     * The dialog cannot be dismissed without pressing OK, which starts the app's launch intent in
     * a cleared task, finishes this screen and ends the process. The app therefore starts again
     * from a fresh process.
     */
    public void restartapp(String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(msg+" Restart Application for Pro Version!").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                    // getLaunchIntentForPackage is used without a null check, so an exception
                    // inside the click handler is not covered by the surrounding try.
                    Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mStartActivity);
                    finish();
                    System.exit(0);
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call starts a new connection attempt on the same client; buyPlan calls it again
     * whenever the previous setup or details query had not succeeded.
     */
    public void setUpBilling() {
        this.mBillingClient.startConnection(new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    isServiceConnected = true;
                    // Purchases are restored before the details query so an owner is sent to the
                    // restart dialog instead of being shown a price.
                    if (restorePurchases()) {
                        mIsPremium = true;
                        AppPreferences.setIsAdfree( mactivity,mIsPremium);
                        changeAlreadyOwnItem();
                        Log.e("INAPP", "Purchased already item");
                        restartapp("The Premium Version is already purchased.");
                        return;
                    }
                    Log.e("INAPP", "isServiceConnected == " + isServiceConnected);
                    OkBillingProcess();
                }
            }

            // A disconnect only clears the flag and does not reconnect here, so the next buy tap
            // goes through buyPlan's setUpBilling call.
            public void onBillingServiceDisconnected() {
                Log.e("INAPP", "isServiceConnected == " + isServiceConnected);
                isServiceConnected = false;
            }
        });
    }
}
