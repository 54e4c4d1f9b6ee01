/*
 * Shows the outcome of a ten-question science round and awards stars from the correct-answer count
 * passed in the launching intent. The count maps to a tier: 9–10 is three stars, 7–8 two, 5–6 one,
 * anything lower none. Only the gain over the best tier already stored for this level is added to
 * the running total, so replaying never awards the same stars twice. Both values are then saved to
 * the "quizApp" preferences, and the buttons lead back to the science topic screen or start the
 * round again.
 */
package com.zennovia.quizgame.levels.science.level10;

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
import com.zennovia.quizgame.topics.ScienceActivity;

public class ScienceLevel10Result extends AppCompatActivity {
    /**
     * stars_2_10 is the best star tier reached so far on this level (0–3); totalStars is the sum
     * across all levels, shown by the quiz screen's toolbar.
     */
    int totalStars, stars_2_10;
    ImageView imageView, imageView2;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Disable Dark Mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Caste The ID.
        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        // Show Small Adv.
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Getting The Right Answers Count.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // A missing extra reads as 0 and lands in the try-again branch; this text is overwritten
        // by every branch of the congratulations block below.
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        // Getting The Stars Number And Adding Stars.
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_2_10 = sharedPreferences.getInt("stars_2_10", 0);
        // `|` on booleans evaluates both sides but gives the same result as `||`. The nested
        // checks only raise the stored tier: with 1 stored and 9 right, the tier becomes 3 and the
        // total grows by 2; with 3 stored and 5 right, nothing changes.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            if (stars_2_10 == 0) {
                stars_2_10 = 3;
                totalStars = totalStars + 3;
            } else if (stars_2_10 == 1) {
                stars_2_10 = 3;
                totalStars = totalStars + 2;
            } else if (stars_2_10 == 2) {
                stars_2_10 = 3;
                totalStars = totalStars + 1;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_2_10 == 0) {
                stars_2_10 = 2;
                totalStars = totalStars + 2;
            } else if (stars_2_10 == 1) {
                stars_2_10 = 2;
                totalStars = totalStars + 1;
            }
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_2_10 == 0) {
                stars_2_10 = 1;
                totalStars = totalStars + 1;
            }
        }

        // Congratulations.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_lost));
        }

        // Saving The Progress.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Both keys are written together so the total and the level tier stay consistent; apply()
        // saves in the background without blocking the screen.
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_10", stars_2_10);
        editor.apply();
    }

    public void buttonContinue(View view) {
        // Finishing here keeps this result screen off the back stack.
        Intent intent = new Intent(ScienceLevel10Result.this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }

    public void buttonRepeat(View view) {
        // Starts a fresh quiz activity, which reshuffles the questions and resets its counters.
        Intent intent = new Intent(ScienceLevel10Result.this, ScienceLevel10Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // What Happens When The User Presses The (Back Button)
        Intent intent = new Intent(ScienceLevel10Result.this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }
}
