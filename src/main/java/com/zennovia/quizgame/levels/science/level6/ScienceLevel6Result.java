/*
 * Scores a finished round of science level 6 from the RIGHT_ANSWER_COUNT extra, shows a medal, a
 * star image and a message for the score band, and records the best star count for the level in
 * the quizApp preferences. The stored best, stars_2_6, only rises, and totalStars grows by the
 * difference between the new band and the stored best, so repeating the level never counts the
 * same stars twice. Continue and back both return to ScienceActivity, while repeat starts
 * ScienceLevel6Activity again; each finishes this screen.
 */
package com.zennovia.quizgame.levels.science.level6;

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

public class ScienceLevel6Result extends AppCompatActivity {

    ImageView imageView, imageView2;
    private AdView mAdView;
    int totalStars;
    /**
     * Best stars earned on this level so far, 0 to 3, stored under key stars_2_6.
     */
    int stars_2_6;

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

        // A missing extra reads as 0, which falls into the no-star band.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_2_6 = sharedPreferences.getInt("stars_2_6", 0);

        // Bands: 9–10 right earn 3 stars, 7–8 earn 2, 5–6 earn 1, anything lower 0. Only the gain
        // over the stored best is added; for example a stored 1 and a score of 9 set stars_2_6 to
        // 3 and add 2 to totalStars, while a stored 3 leaves both unchanged.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            if (stars_2_6 == 0) {
                stars_2_6 = 3;
                totalStars = totalStars + 3;
            } else if (stars_2_6 == 1) {
                stars_2_6 = 3;
                totalStars = totalStars + 2;
            } else if (stars_2_6 == 2) {
                stars_2_6 = 3;
                totalStars = totalStars + 1;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_2_6 == 0) {
                stars_2_6 = 2;
                totalStars = totalStars + 2;
            } else if (stars_2_6 == 1) {
                stars_2_6 = 2;
                totalStars = totalStars + 1;
            }
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_2_6 == 0) {
                stars_2_6 = 1;
                totalStars = totalStars + 1;
            }
        }

        // The display follows only this round's score, not the stored best, so a weak repeat shows
        // no stars even if the level kept an earlier 3.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }


        // Both values are written every time, unchanged when nothing was gained; apply saves them
        // asynchronously.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_6", stars_2_6);
        editor.apply();
    }

    public void buttonContinue(View v) {
        startActivity(new Intent(this, ScienceActivity.class));
        finish();
    }

    public void buttonRepeat(View v) {
        startActivity(new Intent(this, ScienceLevel6Activity.class));
        finish();
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ScienceActivity.class));
        finish();
    }


}
