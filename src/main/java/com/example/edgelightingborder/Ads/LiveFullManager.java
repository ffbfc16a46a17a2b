/*
 * Loads an Audience Network interstitial and shows it as soon as it arrives, with the placement id
 * taken from a string resource. The ad lives in an instance field that each call replaces, and the
 * load callback shows whatever that field then holds. Setup exceptions are caught and ignored.
 */
package com.example.edgelightingborder.Ads;

import android.content.Context;
import android.widget.Toast;

import com.example.edgelightingborder.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class LiveFullManager {

    InterstitialAd interstitialAd = null;

    public void AdsFbFullShow(final Context context, boolean is_on_full) {

        try {
            String full_id = "" + context.getResources().getString(R.string.fbapp_id_full);
            interstitialAd = new InterstitialAd(context, full_id);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                public void onInterstitialDisplayed(Ad ad) {
                }

                public void onInterstitialDismissed(Ad ad) {
                }

                public void onError(Ad ad, AdError adError) {
                    // Load failures reach the user only as a short toast with the SDK's message.
                    Toast.makeText(context, "" + adError.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }

                public void onAdLoaded(Ad ad) {
                    // Showing inside onAdLoaded means callers never show the ad themselves.
                    interstitialAd.show();
                }

                public void onAdClicked(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
    }
}
