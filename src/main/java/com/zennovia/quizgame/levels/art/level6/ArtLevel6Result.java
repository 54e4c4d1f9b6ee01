/*
 * Shows the level's result, awards stars and saves progress. It reads the number of correct
 * answers from the launching intent and maps it to a tier: 9–10 gold and 3 stars, 7–8 silver and
 * 2, 5–6 bronze and 1, below 5 none. It stores in SharedPreferences the best star count earned on
 * this level together with the running total. The buttons and back navigation lead either to the
 * art topic screen or to a fresh run of the quiz.
 */
package com.zennovia.quizgame.levels.art.level6;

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
import com.zennovia.quizgame.topics.ArtActivity;

public class ArtLevel6Result extends AppCompatActivity {

    ImageView imageView, imageView2;

    int totalStars;
    /**
     * Best stars earned on this level so far, 0 to 3, saved under the key stars_6_6.
     */
    int stars_6_6;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView scorePoints = findViewById(R.id.resultScore);

        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        // AD
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Reading the result (score) passed through the intent from the quiz activity.
        Intent intent = getIntent();
        // A missing extra yields 0, which lands in the lowest tier.
        int resultScoreInt = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);

        // Summary score
        scorePoints.setText("Right answers: " + resultScoreInt + " / 10");

        // Reading from memory
        SharedPreferences savedResults = getSharedPreferences("quizApp", MODE_PRIVATE);

        // (0) - default value
        totalStars = savedResults.getInt("totalStars", 0);
        stars_6_6 = savedResults.getInt("stars_6_6", 0);

        // totalStars grows only by the gain over the stored best, so repeating the level cannot
        // add stars twice. Example: stored best 1 and a score of 9 give best 3 and totalStars +2;
        // a later score of 7 matches no inner branch, so neither value drops or rises.
        if ((resultScoreInt == 10) | (resultScoreInt == 9)) {
            if (stars_6_6 == 0) {
                stars_6_6 = 3;
                totalStars = totalStars + 3;
            } else if (stars_6_6 == 1) {
                stars_6_6 = 3;
                totalStars = totalStars + 2;
            } else if (stars_6_6 == 2) {
                stars_6_6 = 3;
                totalStars = totalStars + 1;
            }
        } else if ((resultScoreInt == 8) | (resultScoreInt == 7)) {
            if (stars_6_6 == 0) {
                stars_6_6 = 2;
                totalStars = totalStars + 2;
            } else if (stars_6_6 == 1) {
                stars_6_6 = 2;
                totalStars = totalStars + 1;
            }
        } else if ((resultScoreInt == 6) | (resultScoreInt == 5)) {
            if (stars_6_6 == 0) {
                stars_6_6 = 1;
                totalStars = totalStars + 1;
            }
        }

        // The medal, stars image and message follow this run's score alone, not the stored best.
        if ((resultScoreInt == 10) | (resultScoreInt == 9)) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            scorePoints.setText("Right answers: " + resultScoreInt + " / 10"
                    + "\n\n" + getString(R.string.add_if_gold));
        } else if ((resultScoreInt == 8) | (resultScoreInt == 7)) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            scorePoints.setText("Right answers: " + resultScoreInt + " / 10"
                    + "\n\n" + getString(R.string.add_if_silver));
        } else if ((resultScoreInt == 6) | (resultScoreInt == 5)) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            scorePoints.setText("Right answers: " + resultScoreInt + " / 10"
                    + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            scorePoints.setText("Right answers: " + resultScoreInt + " / 10"
                    + "\n\n" + getString(R.string.add_if_lost));
        }

        // Writing to memory through the editor
        SharedPreferences.Editor editor = savedResults.edit();
        // Both values are written even when unchanged; apply() saves them in the background
        // without blocking the UI.
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_6_6", stars_6_6);

        // Saving the data
        editor.apply();
    }

    // To open the ArtActivity after button click
    public void buttonContinue(View view) {
        // Returns to the art topic screen and closes the results.
        Intent openGame = new Intent(ArtLevel6Result.this, ArtActivity.class);
        startActivity(openGame);
        finish();
    }

    public void buttonRepeat(View view) {
        // Starts a new quiz activity, which rebuilds its full question pool and resets the
        // counters.
        Intent openGame = new Intent(ArtLevel6Result.this, ArtLevel6Activity.class);
        startActivity(openGame);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the topic screen instead of returning to the finished quiz.
        Intent openGame = new Intent(ArtLevel6Result.this, ArtActivity.class);
        startActivity(openGame);
        finish();
    }
}
