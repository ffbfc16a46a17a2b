// Stand-in for the Audience Network ad SDK, which is not rebuilt here (see README): there is no
// ad network to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
