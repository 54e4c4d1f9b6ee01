/*
 * Turns the right-answer count passed by the quiz into a medal, a star image and a message, and
 * updates the saved stars. The level's stored tier (0 to 3) is only raised, and totalStars grows
 * by exactly the difference, so replays never add the same stars twice. The medal shown follows
 * this run's score, not the stored best.
 */
package com.zennovia.quizgame.levels.geography.level9;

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
import com.zennovia.quizgame.topics.GeographyActivity;

public class GeographyLevel9Result extends AppCompatActivity {

    private AdView mAdView;

    ImageView imageView;
    ImageView imageView2;

    /**
     * totalStars is the sum the quiz screen displays; stars_1_9 is this level's best tier, 0 to 3.
     */
    int totalStars, stars_1_9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView textView = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Defaults to 0 if the extra is missing, which gives the try-again branch and no stars.
        int getRightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // The fixed "/ 10" matches QUIZ_COUNT in the quiz activity only while that stays 10.
        textView.setText("Right answers: " + getRightAnswerCount + " / 10");

        // Stars are only ever raised to the best result reached on this level
        SharedPreferences settings = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = settings.getInt("totalStars", 0);

        // Level 1-9 stars
        stars_1_9 = settings.getInt("stars_1_9", 0);

        // Scores map to tiers 9–10 → 3, 7–8 → 2, 5–6 → 1, below 5 → no change. Each branch adds
        // the gap to the new tier: stored tier 1 and a score of 9 give stars_1_9 = 3 and
        // totalStars + 2; stored tier 3 matches no inner case. The single | is a non-short-circuit
        // OR with the same result here.
        if (getRightAnswerCount == 10 | getRightAnswerCount == 9) {
            if (stars_1_9 == 0) {
                stars_1_9 = 3;
                totalStars = totalStars + 3;
            } else if (stars_1_9 == 1) {
                stars_1_9 = 3;
                totalStars = totalStars + 2;
            } else if (stars_1_9 == 2) {
                stars_1_9 = 3;
                totalStars = totalStars + 1;
            }
        } else if (getRightAnswerCount == 8 | getRightAnswerCount == 7) {
            if (stars_1_9 == 0) {
                stars_1_9 = 2;
                totalStars = totalStars + 2;
            } else if (stars_1_9 == 1) {
                stars_1_9 = 2;
                totalStars = totalStars + 1;
            }
        } else if (getRightAnswerCount == 6 | getRightAnswerCount == 5) {
            if (stars_1_9 == 0) {
                stars_1_9 = 1;
                totalStars = totalStars + 1;
            }
        }

        // Same score bands as above, repeated only for display; the stars are not touched here.
        if (getRightAnswerCount == 10 | getRightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            textView.setText("Right answers: " + getRightAnswerCount + " / 10" + "\n" + "\n" + getString(R.string.add_if_gold));
        } else if (getRightAnswerCount == 8 | getRightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            textView.setText("Right answers: " + getRightAnswerCount + " / 10" + "\n" + "\n" + getString(R.string.add_if_silver));
        } else if (getRightAnswerCount == 6 | getRightAnswerCount == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            textView.setText("Right answers: " + getRightAnswerCount + " / 10" + "\n" + "\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            textView.setText("Right answers: " + getRightAnswerCount + " / 10" + "\n" + "\n" + getString(R.string.add_if_lost));
        }

        // Save the updated star totals
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_1_9", stars_1_9); // Here is the stars for the current level
        // apply() writes to disk in the background, but later reads in this process already see
        // the new values.
        editor.apply();
    }

    public void buttonContinue(View view) {
        Intent intent = new Intent(this, GeographyActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * A new GeographyLevel9Activity starts with a full question list and a zero score.
     */
    public void buttonRepeat(View view) {
        Intent intent = new Intent(this, GeographyLevel9Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, GeographyActivity.class);
        startActivity(intent);
        finish();
    }
}
