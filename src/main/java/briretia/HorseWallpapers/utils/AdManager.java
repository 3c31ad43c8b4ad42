/*
 * Builds and loads an interstitial ad for the configured ad unit and hands it out.
 */
package briretia.HorseWallpapers.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    private Context ctx;

    /**
     * Static, so every AdManager shares one ad, and each createAds call replaces it.
     */
    static InterstitialAd ad;

    public AdManager(Context context){
        this.ctx=context;
    }

    public void createAds() {
        ad = new InterstitialAd(ctx);
        ad.setAdUnitId(Constant.InterstitialAdUnit);
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
    }

    /**
     * Returns null until createAds has run on some instance.
     */
    public InterstitialAd getAd(){
        return ad;
    }
}
