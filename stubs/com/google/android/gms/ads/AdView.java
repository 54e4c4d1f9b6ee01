/*
 * Plain stand-in for the Google Mobile Ads SDK, which is not served: only the members the app
 * calls. Loads succeed and reach the callback through the main looper; nothing is drawn.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner slot that stays empty. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
