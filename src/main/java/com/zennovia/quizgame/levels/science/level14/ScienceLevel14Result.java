/*
 * Shows the outcome of level 14 using the right-answer count passed in the intent: it picks a
 * medal, star image and message for this score, and it updates the stars saved for the level. The
 * level's best star count is kept under "stars_2_14", and "totalStars" is raised only by the
 * number of stars gained over that best, so replaying a level cannot add the same stars twice.
 * Back and continue both return to ScienceActivity, and repeat restarts the level.
 */
package com.zennovia.quizgame.levels.science.level14;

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

public class ScienceLevel14Result extends AppCompatActivity {
    ImageView imageView, imageView2;
    /**
     * stars_2_14 holds the best stars earned on this level so far, from 0 to 3.
     */
    int totalStars, stars_2_14;

    private AdView mAdView;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);

        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which leads to the lowest outcome.
        int score = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + score + " / 10");

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);

        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_2_14 = sharedPreferences.getInt("stars_2_14", 0);

        // Upgrades only: if the saved best is 1 and the score is 9, the best becomes 3 and
        // totalStars rises by 3 minus 1, which is 2; a saved 3 changes nothing.
        if (score == 10 | score == 9) {
            if (stars_2_14 == 0) {
                stars_2_14 = 3;
                totalStars += 3;
            } else if (stars_2_14 == 1) {
                stars_2_14 = 3;
                totalStars += 2;
            } else if (stars_2_14 == 2) {
                stars_2_14 = 3;
                totalStars += 1;
            }
        } else if (score == 8 | score == 7) {
            // A score of 7 or 8 is worth 2 stars, so it can only raise a best of 0 or 1.
            if (stars_2_14 == 0) {
                stars_2_14 = 2;
                totalStars += 2;
            } else if (stars_2_14 == 1) {
                stars_2_14 = 2;
                totalStars += 1;
            }
        } else if (score == 6 | score == 5) {
            // A score of 5 or 6 is worth 1 star, and only counts when nothing was earned before; a
            // score of 4 or less never changes the stars.
            if (stars_2_14 == 0) {
                stars_2_14 = 1;
                totalStars += 1;
            }
        }

        // The medal and message reflect this run's score, not the saved best, so a weak replay
        // still shows a try-again result.
        if (score == 10 | score == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + score + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if (score == 8 | score == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + score + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if (score == 6 | score == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + score + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + score + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        // Writes both values together; apply() saves them in the background without blocking the
        // screen.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_14", stars_2_14);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // Goes to the topic screen instead of the finished quiz screen behind this one.
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }

    public void buttonContinue(View v) {
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }

    public void buttonRepeat(View v) {
        // Starts a fresh quiz activity, which rebuilds the question pool and resets the counters.
        Intent intent = new Intent(this, ScienceLevel14Activity.class);
        startActivity(intent);
        finish();
    }
}
