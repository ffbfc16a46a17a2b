/*
 * Places an Audience Network banner, 50 dp tall, into a given layout. The placement id is read
 * from a string resource, the view is added to the layout, and then the ad is requested. Any
 * exception during setup is caught and dropped, so the caller gets no sign of failure.
 */
package com.example.edgelightingborder.Ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.example.edgelightingborder.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class LiveBannerManager {

    public static void AdsFbBanner(final Context context, RelativeLayout relativeLayout, boolean is_on_full) {

        try {
            String banner_id = "" + context.getResources().getString(R.string.fbapp_id_banner);
            AdView adView = new AdView(context, banner_id, AdSize.BANNER_HEIGHT_50);
            relativeLayout.addView(adView);
            // The listener reacts to no event, so load errors and clicks pass silently.
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            adView.loadAd();
        } catch (Exception e) {
        }
    }
}
