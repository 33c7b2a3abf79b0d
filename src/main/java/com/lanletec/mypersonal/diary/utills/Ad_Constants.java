package com.lanletec.mypersonal.diary.utills;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lanletec.mypersonal.diary.R;

/**
 * Ad unit ids, the interstitial counter, the non-personalised flag and the app's own ad helpers.
 */
public class Ad_Constants {

    // Interstitials shown so far in this process; MainActivity stops preparing new ones at adLimit.
    public static int adCount = 0;
    public static int adLimit = 3;
    // Placeholder unit ids (AdMob's published test units).
    public static String Admob_Full = "ca-app-pub-3940256099942544/1033173712";
    public static String AD_Native = "ca-app-pub-3940256099942544/2247696110";
    public static String AD_Banner = "ca-app-pub-3940256099942544/6300978111";
    // True when the stored consent asks for non-personalised ads.
    public static boolean npaflag;

    /**
     * Puts a banner into the container, unless the user is ad-free.
     */
    public static void loadBannerAd(Context context, FrameLayout container) {
        if (AppPreferences.getIsAdfree(context))
            return;
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_Banner);
        container.removeAllViews();
        container.addView(adView);
        AdRequest.Builder request = new AdRequest.Builder();
        // The "npa" extra set to "1" asks AdMob for non-personalized ads.
        if (npaflag) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            request.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adView.loadAd(request.build());
    }

    /**
     * Fills the native ad layout (ad_admob_native_rectangle) with the ad's texts.
     */
    public static void populateLarge(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        setOptionalText(adView.getBodyView(), nativeAd.getBody());
        setOptionalText(adView.getCallToActionView(), nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }

    // Body and call to action are optional in a native ad: their views hide when missing.
    private static void setOptionalText(View view, String text) {
        if (text == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            ((TextView) view).setText(text);
        }
    }

    /**
     * Reads the stored consent into npaflag.
     */
    public static void setnpa(Context context) {
        npaflag = ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED;
    }

    /**
     * The ads-policy dialog: the three description texts, a "personalised ads" check box (ticked
     * when personalised consent is stored) and Cancel/OK. cancelable lets back or a touch outside
     * close it without an answer.
     */
    public static void showPersonalizeDialog(boolean cancelable, Context context, String title, String description1,
                                             String description2, String description3, TwoButtonDialogListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_personalize, null);
        ((TextView) view.findViewById(R.id.personalizeTitle)).setText(title);
        ((TextView) view.findViewById(R.id.personalizeDesc1)).setText(description1);
        ((TextView) view.findViewById(R.id.personalizeDesc2)).setText(description2);
        ((TextView) view.findViewById(R.id.personalizeDesc3)).setText(description3);
        CheckBox check = view.findViewById(R.id.personalizeCheck);
        check.setChecked(ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.PERSONALIZED);

        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(cancelable).create();
        view.findViewById(R.id.personalizeCancel).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancel();
        });
        view.findViewById(R.id.personalizeOk).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOk(check.isChecked());
        });
        dialog.show();
    }
}
