/*
 * Shows the score of a finished history level 3 round, passed in as RIGHT_ANSWER_COUNT, and turns
 * it into a medal and 0 to 3 stars. The level's best star count is kept under stars_4_3 and the
 * overall total under totalStars in the "quizApp" preferences. The total grows only by the gain
 * over the stored best. Both values are saved at the end of onCreate. Each exit leads either back
 * to the history topic screen or to a new round.
 */
package com.zennovia.quizgame.levels.history.level3;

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

public class HistoryLevel3Result extends AppCompatActivity {
    ImageView imageView, imageView2;
    int totalStars;
    /**
     * Best number of stars earned on this level so far, from 0 to 3.
     */
    int stars_4_3;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        // A missing extra reads as 0, which falls into the try-again case.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences sharedPreferences =
                getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_4_3 = sharedPreferences.getInt("stars_4_3", 0);

        // Adds only the difference between the new tier and the stored best. For example, a stored
        // 1 and a score of 9 give 3 stars and add 2 to the total. A score whose tier is not above
        // the stored best, such as 7 after an earlier 3-star run, changes nothing, and scores
        // below 5 never add stars.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            if (stars_4_3 == 0) {
                stars_4_3 = 3;
                totalStars = totalStars + 3;
            } else if (stars_4_3 == 1) {
                stars_4_3 = 3;
                totalStars = totalStars + 2;
            } else if (stars_4_3 == 2) {
                stars_4_3 = 3;
                totalStars++;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_4_3 == 0) {
                stars_4_3 = 2;
                totalStars = totalStars + 2;
            } else if (stars_4_3 == 1) {
                stars_4_3 = 2;
                totalStars++;
            }
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_4_3 == 0) {
                stars_4_3 = 1;
                totalStars++;
            }
        }

        // The medal and message follow this round's score, not the stored best.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / " + 10 + "\n"
                    + "\n" + getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / " + 10 + "\n"
                    + "\n" + getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / " + 10 + "\n"
                    + "\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / " + 10 + "\n"
                    + "\n" + getString(R.string.add_if_lost));
        }

        // apply() saves both values asynchronously; the quiz screen reads totalStars again the
        // next time it is created.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_4_3", stars_4_3);
        editor.apply();
    }

    /**
     * Returns to the history topic screen and closes this one.
     */
    public void buttonContinue(View view) {
        startActivity(new Intent(HistoryLevel3Result.this, HistoryActivity.class));
        finish();
    }

    /**
     * Starts a fresh round; the new quiz activity rebuilds its question pool from scratch.
     */
    public void buttonRepeat(View view) {
        startActivity(new Intent(HistoryLevel3Result.this, HistoryLevel3Activity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(HistoryLevel3Result.this, HistoryActivity.class));
        finish();
    }
}
