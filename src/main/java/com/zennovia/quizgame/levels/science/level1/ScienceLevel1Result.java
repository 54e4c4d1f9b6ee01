/*
 * Scores a finished science level 1 round from the RIGHT_ANSWER_COUNT extra and shows a medal, a
 * star image and a message for the score band. It keeps the best star count for this level under
 * stars_2_1 and adds only the increase to totalStars, in the same quizApp preferences the quiz
 * screen reads, so replays can raise these values but never lower them. Continue and back lead to
 * ScienceActivity, Repeat starts a fresh ScienceLevel1Activity, and each finishes this screen.
 */
package com.zennovia.quizgame.levels.science.level1;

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

public class ScienceLevel1Result extends AppCompatActivity {
    int totalStars, stars_2_1;
    ImageView imageView;
    ImageView imageView2;

    private com.google.android.gms.ads.AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView countResult = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Falls back to 0 when the extra is missing, which lands in the no-medal band.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        countResult.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_2_1 = sharedPreferences.getInt("stars_2_1", 0);

        boolean condition1 = rightAnswerCount == 10;
        boolean condition2 = rightAnswerCount == 9;

        // 9–10 right answers earn 3 stars, 7–8 earn 2 and 5–6 earn 1; fewer earn none. Only an
        // improvement over the stored stars counts: with 1 stored and 9 right, stars_2_1 becomes 3
        // and totalStars gains 3 − 1 = 2. A stored value already at or above the band leaves both
        // unchanged.
        if (condition1 | condition2) {
            if (stars_2_1 == 0) {
                stars_2_1 = 3;
                totalStars = totalStars + 3;
            } else if (stars_2_1 == 1) {
                stars_2_1 = 3;
                totalStars = totalStars + 2;
            } else if (stars_2_1 == 2) {
                stars_2_1 = 3;
                totalStars = totalStars + 1;
            }
        } else{
            boolean condition3 = rightAnswerCount == 8;
            boolean condition4 = rightAnswerCount == 7;
            if (condition3 | condition4) {
                if (stars_2_1 == 0) {
                    stars_2_1 = 2;
                    totalStars = totalStars + 2;
                } else if (stars_2_1 == 1) {
                    stars_2_1 = 2;
                    totalStars = totalStars + 1;
                }
            } else {
                boolean condition5 = rightAnswerCount == 6;
                boolean condition6 = rightAnswerCount == 5;
                // Because of the stars_2_1 == 0 check, a bronze score adds a star only when the
                // level had none before.
                if ((condition5 | condition6) && stars_2_1 == 0) {
                    stars_2_1 = 1;
                    totalStars = totalStars + 1;
                }
            }
        }

        // The display depends only on this run's score, not on the stored stars, so a weaker
        // replay still shows its own medal.
        if (condition1 | condition2) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            countResult.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_gold));
        } else {
            boolean condition3 = rightAnswerCount == 8;
            boolean condition4 = rightAnswerCount == 7;
            if (condition3 | condition4) {
                imageView.setImageResource(R.drawable.medal_silver);
                imageView2.setImageResource(R.drawable.level_complete_2_stars);
                countResult.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_silver));
            } else {
                boolean condition5 = rightAnswerCount == 6;
                boolean condition6 = rightAnswerCount == 5;
                if (condition5 | condition6) {
                    imageView.setImageResource(R.drawable.medal_bronze);
                    imageView2.setImageResource(R.drawable.level_complete_1_stars);
                    countResult.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_bronze));
                } else {
                    imageView.setImageResource(R.drawable.try_again);
                    imageView2.setImageResource(R.drawable.level_complete_0_stars);
                    countResult.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_lost));
                }
            }
        }

        // Both values are written even when they did not change. apply() saves them
        // asynchronously.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_1", stars_2_1);
        editor.apply();
    }

    public void buttonContinue(View view) {
        startActivity(new Intent(ScienceLevel1Result.this, ScienceActivity.class));
        finish();
    }

    /**
     * Starts a new quiz activity, which builds a full question pool again.
     */
    public void buttonRepeat(View view) {
        startActivity(new Intent(ScienceLevel1Result.this, ScienceLevel1Activity.class));
        finish();
    }

    /**
     * Back goes to ScienceActivity rather than the previous screen, since the quiz activity
     * finished itself before opening this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(ScienceLevel1Result.this, ScienceActivity.class));
        finish();
    }
}
