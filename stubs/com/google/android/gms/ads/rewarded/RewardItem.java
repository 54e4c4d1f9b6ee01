/*
 * Plain stand-in for the Google Mobile Ads SDK, which is not served: only the members the app
 * calls. Loads succeed and reach the callback through the main looper; nothing is drawn.
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    private final int amount;

    RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
