// Stand-in for the Audience Network ad SDK, which is not rebuilt here (see README): a full-screen
// ad that never loads. There is no ad server, so loadAd() answers through the listener's onError.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    static final AdError NO_SERVER = new AdError("No ad server in this build");
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onError(this, NO_SERVER);
    }

    public boolean show() {
        return false;
    }
}
