/*
 * Shows the outcome of a ten-question round, passed in as the "RIGHT_ANSWER_COUNT" extra, and
 * picks a medal, a star image and a message by score band. The level's best stars ("stars_4_9")
 * and the overall total ("totalStars") are read from the "quizApp" preferences, compared with this
 * result, and written back at the end of onCreate. The total only ever grows by the gap between
 * the new award and the stored best. Every exit from the screen starts another activity and then
 * finishes this one.
 */
package com.zennovia.quizgame.levels.history.level9;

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

public class HistoryLevel9Result extends AppCompatActivity {

    ImageView imageView, imageView2;
    int stars_4_9;
    int totalStars;

    // AdView
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Night Mode - false
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // initialization of global variables
        TextView resultScore = (TextView) findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        // AdView
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        /////// Страница результата
        // Intent with number of correct answers
        int result = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // This plain score is replaced below, because every branch of the medal block, including
        // the final else, sets the text again with a message added.
        resultScore.setText("Right answers: " + result + " / " + "10");

        // reading preferences (total number of stars, stars of the current level)
        SharedPreferences mSettings = this.getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = mSettings.getInt("totalStars", 0);
        // A stored 0 covers both a level never played and one played without earning any star.
        stars_4_9 = mSettings.getInt("stars_4_9", 0);

        // A score of 9 or 10 earns 3 stars, and only the missing stars are added to the total. For
        // example, a stored 1 with a result of 9 gives stars_4_9 = 3 and totalStars + 2.
        if (result == 10 | result == 9) {   // Gold = 3 stars
            if (stars_4_9 == 0) {       // if this level is played first
                stars_4_9 = 3;          // 3 stars are awarded
                totalStars = totalStars + 3;    // add 3 stars to the total value
            } else if (stars_4_9 == 1) {
                stars_4_9 = 3;
                totalStars = totalStars + 2;
            } else if (stars_4_9 == 2) {
                stars_4_9 = 3;
                totalStars++;
            }
        } else if (result == 8 | result == 7) {     // Silver =  2 stars
            if (stars_4_9 == 0) {               // if this level is played first
                stars_4_9 = 2;
                totalStars = totalStars + 2;
            } else if (stars_4_9 == 1) {
                stars_4_9 = 2;
                totalStars++;
            }
        } else if (result == 6 | result == 5) {     // Bronze = 1 star

            // A score of 5 or 6 counts only when the level has no stars yet. A result below 5
            // changes neither value.
            if (stars_4_9 == 0) {
                stars_4_9 = 1;
                totalStars++;
            }
        }

        // Медали / кубки и пояснительные текст
        if (result == 10 | result == 9) {                        // Gold = 3 stars
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + result + " / " + "10" + "\n\n" + getString(R.string.add_if_gold));
        } else if (result == 8 | result == 7) {                 // Silver = 2 stars
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + result + " / " + "10" + "\n\n" + getString(R.string.add_if_silver));
        } else if (result == 6 | result == 5) {                 // Bronze = 1 star
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + result + " / " + "10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {                                           // No Prize
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + result + " / " + "10" + "\n\n" + getString(R.string.add_if_lost));
        }

        // write the data in the shared preferences
        SharedPreferences.Editor e = mSettings.edit();      // opening preferences for writing
        // Both values are written even when they are unchanged. apply() commits them in memory at
        // once and saves them to disk in the background.
        e.putInt("totalStars", totalStars);
        e.putInt("stars_4_9", stars_4_9);
        e.apply();
    }

    public void buttonContinue(View v) {
        startActivity(new Intent(HistoryLevel9Result.this, HistoryActivity.class));
        finish();
    }

    /**
     * Starts a fresh quiz activity, so the question list and the score begin again from scratch.
     */
    public void buttonRepeat(View v) {
        startActivity(new Intent(HistoryLevel9Result.this, HistoryLevel9Activity.class));
        finish();
    }

    /**
     * Back goes to the topic screen instead of the finished quiz.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(HistoryLevel9Result.this, HistoryActivity.class));
        finish();
    }
}
