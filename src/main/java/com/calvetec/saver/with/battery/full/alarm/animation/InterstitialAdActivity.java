/*
 * Ends an action by showing a full-screen ad. onCreate builds the ad from a string resource id,
 * attaches the listener and only then loads, so no callback is missed. Loading shows the ad.
 * Dismissing it or any load error finishes the activity, so the screen never stays open empty.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * The screen every action ends on: shows the interstitial once it loads, and closes when it is
 * dismissed or none loads.
 */
public class InterstitialAdActivity extends AppCompatActivity {
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The error is only logged. Finishing here is what closes the screen when no ad
                // can load.
                Log.i("InterstitialAd", adError.getErrorMessage());
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad whenever the activity goes, whether it was shown or not.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
