/*
 * Shows the outcome of the level 7 history quiz and updates the stored stars. It reads the
 * right-answer count from the intent, maps it to a medal tier, and raises this level's saved star
 * count only when the new tier beats it, adding just the difference to the global star total in
 * the "quizApp" preferences. Its buttons and back key start either the topic screen or a fresh run
 * of the level.
 */
package com.zennovia.quizgame.levels.history.level7;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zennovia.quizgame.R;
import com.zennovia.quizgame.topics.HistoryActivity;

public class HistoryLevel7Result extends AppCompatActivity {
    ImageView imageView, imageView2;
    /**
     * stars_4_7 holds the best star count earned on this level (0 to 3); totalStars is the sum
     * shared by all levels.
     */
    int totalStars, stars_4_7;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView txt = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        // Ads
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // A missing extra counts as 0, which earns no medal.
        int total = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        txt.setText("Right answers: " + total + " / 10");

        // Shared Preferences
        SharedPreferences sharedPreferences = HistoryLevel7Result.this.getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = (sharedPreferences.getInt("totalStars", 0));
        stars_4_7 = (sharedPreferences.getInt("stars_4_7", 0));

        // Tiers: 9-10 gold, 7-8 silver, 5-6 bronze, else none. The single | checks both sides but
        // gives the same result as ||.
        boolean gold = (total == 10) | (total == 9);
        boolean silver = (total == 8) | (total == 7);
        boolean bronze = (total == 6) | (total == 5);

        // Only the difference to the stars already earned on this level is added
        if (gold) {
            if (stars_4_7 == 0) {
                stars_4_7 = 3;
                totalStars = totalStars + 3;
            } else if (stars_4_7 == 1) {
                stars_4_7 = 3;
                totalStars = totalStars + 2;
            } else if (stars_4_7 == 2) {
                stars_4_7 = 3;
                totalStars = totalStars + 1;
            }
        } else if (silver) {
            if (stars_4_7 == 0) {
                stars_4_7 = 2;
                totalStars = totalStars + 2;
            } else if (stars_4_7 == 1) {
                stars_4_7 = 2;
                totalStars = totalStars + 1;
            }
        } else if (bronze) {
            if (stars_4_7 == 0) {
                stars_4_7 = 1;
                totalStars = totalStars + 1;
            }
        }

        // Replaces the plain score text with the score plus a tier message.
        if (gold) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            txt.setText("Right answers: " + total + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if (silver) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            txt.setText("Right answers: " + total + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if (bronze) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            txt.setText("Right answers: " + total + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            txt.setText("Right answers: " + total + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        // Shared Preferences
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_4_7", stars_4_7);
        editor.apply();
    }

    public void buttonContinue(View view) {
        Intent intent = new Intent(HistoryLevel7Result.this, HistoryActivity.class);
        HistoryLevel7Result.this.startActivity(intent);
        HistoryLevel7Result.this.finish();
    }

    /**
     * Starts a fresh quiz activity, so the question list is rebuilt in full.
     */
    public void buttonRepeat(View view) {
        Intent intent = new Intent(HistoryLevel7Result.this, HistoryLevel7Activity.class);
        HistoryLevel7Result.this.startActivity(intent);
        HistoryLevel7Result.this.finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(HistoryLevel7Result.this, HistoryActivity.class);
        HistoryLevel7Result.this.startActivity(intent);
        HistoryLevel7Result.this.finish();
    }
}
