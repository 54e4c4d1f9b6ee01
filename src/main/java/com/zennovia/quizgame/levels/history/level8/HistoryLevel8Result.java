/*
 * Takes the score passed by HistoryLevel8Activity, turns it into a star rating for this level and
 * saves that rating and the running star total to SharedPreferences. The ratings are 3 stars for
 * 9–10 right, 2 for 7–8, 1 for 5–6 and 0 below that; the medal, the stars image and the message
 * follow the same bands. Its buttons and back lead either to the history topic screen or to a
 * fresh run of the level.
 */
package com.zennovia.quizgame.levels.history.level8;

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

public class HistoryLevel8Result extends AppCompatActivity {

    private AdView mAdView;
    ImageView imageView, imageView2;
    /**
     * stars_4_8 is the best rating saved for this level, from 0 to 3; totalStars is the running
     * total across levels.
     */
    int totalStars, stars_4_8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView scoreTV = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);
        mAdView = findViewById(R.id.ad_view_container);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // A missing extra reads as 0, which falls into the try-again band.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);

        // The denominator of 10 is fixed here and has the same value as QUIZ_COUNT in the quiz
        // activity.
        scoreTV.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences shrdp = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = shrdp.getInt("totalStars", 0);
        stars_4_8 = shrdp.getInt("stars_4_8", 0);

        // Stars only ever go up; the total gains the difference to the new rating
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            // Example: a saved rating of 1 and a score of 9 give a rating of 3 and add 2 to the
            // total; a saved 3 matches no branch, so nothing changes.
            if (stars_4_8 == 0) {
                stars_4_8 = 3;
                totalStars = totalStars + 3;
            } else if (stars_4_8 == 1) {
                stars_4_8 = 3;
                totalStars = totalStars + 2;
            } else if (stars_4_8 == 2) {
                stars_4_8 = 3;
                totalStars++;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            // A saved rating of 2 or 3 matches neither branch, so a lower score never lowers it.
            if (stars_4_8 == 0) {
                stars_4_8 = 2;
                totalStars = totalStars + 2;
            } else if (stars_4_8 == 1) {
                stars_4_8 = 2;
                totalStars++;
            }
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_4_8 == 0) {
                stars_4_8 = 1;
                totalStars++;
            }
        }

        // These display bands repeat the rating bands but use this run's score, so the medal shown
        // can be lower than the saved rating.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            scoreTV.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            scoreTV.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            scoreTV.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            scoreTV.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        // Both values are written even when unchanged; apply() saves them in the background, and
        // the quiz activity reads totalStars in its onCreate.
        SharedPreferences.Editor editor = shrdp.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_4_8", stars_4_8);
        editor.apply();

    }


    public void buttonContinue(View view) {
        Intent intent = new Intent(HistoryLevel8Result.this, HistoryActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts a new quiz activity, which rebuilds its question pool from quizData.
     */
    public void buttonRepeat(View view) {
        Intent intent = new Intent(HistoryLevel8Result.this, HistoryLevel8Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back goes to the history topic screen, because the quiz activity that opened this one has
     * already finished.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(HistoryLevel8Result.this, HistoryActivity.class);
        startActivity(intent);
        finish();
    }
}
