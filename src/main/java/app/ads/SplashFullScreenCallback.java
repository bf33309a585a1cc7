package app.ads;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.FirstProgressActivity;
import com.dalrodor.funnystickers.urdustickersforwhatsapp.ui.Splash;

/**
 * Full-screen events for the splash interstitial.
 */
public final class SplashFullScreenCallback extends FullScreenContentCallback {

    public final Splash splash;

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // An ad that fails to show does not hold the splash: it moves on as when the ad is dismissed.
        Log.d(splash.tag, "Ad failed to show.");
        this.splash.startActivity(new Intent(this.splash, FirstProgressActivity.class));
        this.splash.finish();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The splash moves on to FirstProgressActivity when the ad is dismissed.
        Log.d(splash.tag, "Ad was dismissed.");
        this.splash.startActivity(new Intent(this.splash, FirstProgressActivity.class));
        this.splash.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d(splash.tag, "Ad showed fullscreen content.");
        // The reference is cleared once the ad is shown, so each loaded ad is shown at most once.
        this.splash.interstitialAd = null;
    }

    public SplashFullScreenCallback(Splash splash) {
        super();
        this.splash = splash;
    }
}
