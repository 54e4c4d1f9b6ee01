/*
 * Plain stand-in for the Google Mobile Ads SDK, which is not served: only the members the app
 * calls. Loads succeed and reach the callback through the main looper; nothing is drawn.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    /** Nothing to draw: the stand-in only logs that the ad would cover the activity now. */
    public void show(Activity activity) {
        Log.i("Ads", "Interstitial shown over " + activity);
    }
}
