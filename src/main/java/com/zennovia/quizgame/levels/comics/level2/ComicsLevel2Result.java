package com.zennovia.quizgame.levels.comics.level2;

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
import com.zennovia.quizgame.topics.ComicsActivity;

/**
 * Shows the medal for one finished round and merges the stars earned into saved progress. The best
 * star count per level is kept under "stars_5_2", and the overall sum under "totalStars".
 */
public class ComicsLevel2Result extends AppCompatActivity {
    ImageView imageView, imageView2;
    int totalStars, stars_5_2;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Set default night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        // AdMob Banner
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Get rightAnswerCount from previous activity
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        // Get the total stars count from SharedPreferences
        SharedPreferences mSettings = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = mSettings.getInt("totalStars", 0);

        // Get stars amount for 5-2
        String levelNumberName = "stars_5_2";
        // Best star count saved for this level so far, 0 to 3.
        stars_5_2 = mSettings.getInt(levelNumberName, 0);

        // Stars only ever go up. totalStars gains just the difference between the new tier and the
        // saved one. For example, saved 1 with a score of 9 gives a stored 3 and a total of +2. A
        // saved 3 changes nothing. The single | evaluates both sides but gives the same result as
        // ||.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            // We don't have previous stars, so we add new ones
            if (stars_5_2 == 0) {
                stars_5_2 = 3; // Add 3 stars
                totalStars = totalStars + 3; // Add 3 stars (from this level) to the total count
            }
            // We already have 1 star, so we add another 2
            else if (stars_5_2 == 1) {
                stars_5_2 = 3; // Add 2 stars (from this level) to the 1 star we already have
                totalStars = totalStars + 2; // Add 2 stars (from this level) to the total count
            }
            // We already have 2 stars, so we add another 1
            else if (stars_5_2 == 2) {
                stars_5_2 = 3; // Add 1 star (from this level) to the 2 stars we already have
                totalStars = totalStars + 1; // Add 1 star (from this level) to the total count
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            // We didn't have previous stars, so we add new ones
            if (stars_5_2 == 0) {
                stars_5_2 = 2; // Add 2 stars
                totalStars = totalStars + 2; // Add 2 stars (from this level) to the total count
            }
            // We already have 1 star, so we add another 1
            else if (stars_5_2 == 1) {
                stars_5_2 = 2; // Add 1 star (from this level) to the 1 star we already have
                totalStars = totalStars + 1; // Add 1 star (from this level) to the total count
            }
        }
        // Add a star only if we don't have any yet
        else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_5_2 == 0) {
                stars_5_2 = 1; // Add 1 star
                totalStars = totalStars + 1; // Add 1 star (from this level) to the total count
            }
        }

        // Display tiers match the award tiers above. Four or fewer right answers earn no stars.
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

        // Push the total stars count to the SharedPreferences
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt(levelNumberName, stars_5_2);
        editor.apply();
    }

    /**
     * Finishing keeps this result screen out of the back stack.
     */
    public void buttonContinue(View view) {
        Intent intent = new Intent(ComicsLevel2Result.this, ComicsActivity.class);
        startActivity(intent);
        finish();
    }

    public void buttonRepeat(View view) {
        // Starts a fresh round with a new random order.
        Intent intent = new Intent(ComicsLevel2Result.this, ComicsLevel2Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back leads to the topic screen because the quiz activity has already finished.
        Intent intent = new Intent(ComicsLevel2Result.this, ComicsActivity.class);
        startActivity(intent);
        finish();
    }

}
