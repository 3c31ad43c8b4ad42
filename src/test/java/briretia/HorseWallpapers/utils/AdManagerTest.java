/*
 * Checks that createAds on one AdManager is seen by getAd on another for the same context, with
 * the interstitial set to Constant.InterstitialAdUnit and loading.
 */
package briretia.HorseWallpapers.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void createAdsLoadsTheInterstitialForEveryManager() {
        Context context = RuntimeEnvironment.getApplication();
        // No ad exists before createAds, so getAd gives null.
        assertNull(new AdManager(context).getAd());
        new AdManager(context).createAds();
        InterstitialAd ad = new AdManager(context).getAd();
        assertEquals(Constant.InterstitialAdUnit, ad.getAdUnitId());
        // isLoading is true once loadAd has been called with a request.
        assertTrue(ad.isLoading());
    }
}
