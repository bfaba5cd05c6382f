/* Stand-in for Google Mobile Ads' interstitial: no ad ever loads, so none shows. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /** isLoaded */
    public boolean a() {
        // Always false, where the real isLoaded turns true after a load succeeds, so callers never
        // show an interstitial.
        return false;
    }

    /** show */
    public void b() {
    }
}
