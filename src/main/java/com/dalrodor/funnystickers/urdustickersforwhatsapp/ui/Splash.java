/*
 * Starts loading an interstitial ad. After three seconds on the main thread it either shows
 * interstitialAd, if that is set by then, or opens FirstProgressActivity and finishes.
 */
package com.dalrodor.funnystickers.urdustickersforwhatsapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrodor.funnystickers.urdustickersforwhatsapp.FirstProgressActivity;
import com.dalrodor.funnystickers.urdustickersforwhatsapp.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.SplashFullScreenCallback;
import app.ads.SplashInterstitialLoadCallback;

/**
 * The launcher: loads an interstitial, shows it after the splash time, and goes on to the packs.
 */
public class Splash extends AppCompatActivity {
    public static final long SPLASH_TIME_MS = 3000L;
    public final String tag = "Splash";
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(),
                new SplashInterstitialLoadCallback(this));
        // The check runs once. An ad that takes 4 s to load is too late, and the app goes straight
        // to the packs.
        new Handler(Looper.getMainLooper()).postDelayed(this::showAdOrGoOn, SPLASH_TIME_MS);
    }

    private void showAdOrGoOn() {
        if (interstitialAd != null) {
            // After show, this branch neither starts FirstProgressActivity nor finishes. Moving on
            // is left to SplashFullScreenCallback.
            interstitialAd.setFullScreenContentCallback(new SplashFullScreenCallback(this));
            interstitialAd.show(this);
        } else {
            startActivity(new Intent(this, FirstProgressActivity.class));
            finish();
        }
    }
}
