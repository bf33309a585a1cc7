/*
 * Keeps the Splash screen's interstitialAd field in step with the load outcome: it holds the
 * loaded ad after success and null after failure.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.ui.Splash;

/*
 * Defining the event callbacks for loading an Interstitial.
 */
public final class SplashInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final Splash splash;

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.splash.interstitialAd = interstitialAd;
        Log.e("InterstitialAdStatus", "Splash Ad Loaded: ");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("InterstitialAdStatus", "Splash Ad Loaded Failed: ");
        // Clearing on failure means an ad from an earlier load is not kept.
        this.splash.interstitialAd = null;
    }

    public SplashInterstitialLoadCallback(Splash splash) {
        super();
        this.splash = splash;
    }
}
