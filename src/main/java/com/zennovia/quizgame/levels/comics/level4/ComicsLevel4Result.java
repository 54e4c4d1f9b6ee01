/*
 * Shows the outcome of a finished ComicsLevel4Activity run and updates the saved stars. onCreate
 * reads RIGHT_ANSWER_COUNT and maps it to a medal tier. If that tier beats this level's best,
 * stored under stars_5_4, it raises the best, adds only the difference to totalStars and saves
 * both with apply(). Continue and back lead to ComicsActivity, and repeat starts the level again.
 */
package com.zennovia.quizgame.levels.comics.level4;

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

public class ComicsLevel4Result extends AppCompatActivity {

    ImageView imageView, imageView2;
    /**
     * totalStars is the total across levels. stars_5_4 is this level's best result, from 0 to 3.
     */
    int totalStars, stars_5_4;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // dark mode disabled

        TextView resultScore = (TextView) findViewById(R.id.resultScore);
        imageView = (ImageView) findViewById(R.id.medalImage);
        imageView2 = (ImageView) findViewById(R.id.starsImage);

        // Banner ad
        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Defaults to 0 when the extra is missing, which falls into the try-again branch.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences prefs = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = prefs.getInt("totalStars", 0);
        stars_5_4 = prefs.getInt("stars_5_4", 0);


            boolean gold, silver, bronze;

            // Tiers are 9–10 gold, 7–8 silver and 5–6 bronze. A score of 0–4 matches none and
            // awards nothing.
            gold = rightAnswerCount == 10 | rightAnswerCount == 9;
            silver = rightAnswerCount == 8 | rightAnswerCount == 7;
            bronze = rightAnswerCount == 6 | rightAnswerCount == 5;

            // Add stars for result

            if (gold) {

                    // Stars only go up, and totalStars grows by the difference. Example: a level
                    // saved at 1 star that now scores 9 adds 2, making it 3. A repeat gold at 3
                    // adds nothing.
                    if (stars_5_4 == 0) {
                    stars_5_4 = 3;
                    totalStars = totalStars + 3;
                    } else if (stars_5_4 == 1) {
                    stars_5_4 = 3;
                    totalStars = totalStars + 2;
                    } else if (stars_5_4 == 2) {
                    stars_5_4 = 3;
                    totalStars = totalStars + 1;
                    }

            } else if (silver) {

            // Only a saved 0 or 1 is raised to 2, so a silver never lowers a gold.
            if (stars_5_4 == 0) {
                    stars_5_4 = 2;
                    totalStars = totalStars + 2;
                    } else if (stars_5_4 == 1) {
                    stars_5_4 = 2;
                    totalStars = totalStars + 1;
                    }

            } else if (bronze) {

            if (stars_5_4 == 0) {
                    stars_5_4 = 1;
                    totalStars = totalStars + 1;
                    }

            }


            // The medal follows this run's tier, not the saved best, so a weaker repeat still
            // shows its own result.
            if (gold) { // 10 or 9 correct answers
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);

            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" +
                    getString(R.string.add_if_gold));

        } else if (silver) { // 8 or 7 correct answers
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);

            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" +
                    getString(R.string.add_if_silver));

        } else if (bronze) { // 6 or 5 correct answers
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);

            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" +
                    getString(R.string.add_if_bronze));

        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);

            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" +
                    getString(R.string.add_if_lost));

        }


            // Both values are written even when unchanged. apply() saves them in the background.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("totalStars", totalStars);
            editor.putInt("stars_5_4", stars_5_4);
            editor.apply();
        }

        public void buttonContinue (View view) {

            // Go the Levels Activity
            Intent intent = new Intent(ComicsLevel4Result.this, ComicsActivity.class);
            startActivity(intent);
            finish();

        }

        public void buttonRepeat (View view) {

            // Starts a fresh quiz activity, which resets the questions and the counters.
            Intent intent = new Intent(ComicsLevel4Result.this, ComicsLevel4Activity.class);
            startActivity(intent);
            finish();

        }

        /**
         * Back goes where Continue does, not to the quiz, which already called finish().
         */
        @Override
        public void onBackPressed () {

            Intent intent = new Intent(ComicsLevel4Result.this, ComicsActivity.class);
            startActivity(intent);
            finish();

        }

    }
