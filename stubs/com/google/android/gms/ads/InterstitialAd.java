// Stand-in for Google Mobile Ads, which no registry here serves: it keeps its unit id and the
// request it was asked to load, shows no ad and makes no request anywhere, so no answer ever comes.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdRequest request;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /**
     * Stays true after loadAd, unlike the real ad, which stops loading once answered.
     */
    public boolean isLoading() {
        return request != null;
    }
}
