// Stand-in for the Audience Network ad SDK, which is not rebuilt here (see README): an ad.
package com.facebook.ads;

public interface Ad {
}
