/*
 * Plain stand-in for the Google Mobile Ads SDK, which is not served: only the members the app
 * calls. Loads succeed and reach the callback through the main looper; nothing is drawn.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
