/*
 * Shows the outcome of a round of this science level and records stars. The correct-answer count
 * arrives as the RIGHT_ANSWER_COUNT intent extra and is mapped to 0 to 3 stars. The level's best
 * result, stored under stars_2_2, is raised if beaten, and totalStars grows by the same difference
 * before both are saved. The medal, star image and message follow the same score bands, and the
 * buttons either return to the topic screen or restart the level.
 */
package com.zennovia.quizgame.levels.science.level2;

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

public class ScienceLevel2Result extends AppCompatActivity {

    private AdView mAdView;

    ImageView imageView, imageView2;

    int totalStars;
    /**
     * Best star count earned on this level so far, from 0 to 3.
     */
    int stars_2_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        TextView scoreText = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        mAdView = findViewById(R.id.ad_view_container);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which shows the try-again result.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        scoreText.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_2_2 = sharedPreferences.getInt("stars_2_2", 0);

        // Bands: 9 or 10 right earns 3 stars, 7 or 8 earns 2, and 5 or 6 earns 1. Only an
        // improvement is recorded, and totalStars gains just the difference: a stored 1 star with
        // 9 right becomes 3 and adds 2. A lower score leaves both values unchanged, so replays
        // never inflate the total.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {

            if (stars_2_2 == 0) {
                stars_2_2 = 3;
                totalStars = totalStars + 3;
            } else if (stars_2_2 == 1) {
                stars_2_2 = 3;
                totalStars = totalStars + 2;
            } else if (stars_2_2 == 2) {
                stars_2_2 = 3;
                totalStars = totalStars + 1;
            }

        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {

            if (stars_2_2 == 0) {
                stars_2_2 = 2;
                totalStars = totalStars + 2;
            } else if (stars_2_2 == 1) {
                stars_2_2 = 2;
                totalStars = totalStars + 1;
            }

        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {

            if (stars_2_2 == 0) {
                stars_2_2 = 1;
                totalStars = totalStars + 1;
            }
        }

        // The visuals use the same bands but reflect this round's score, not the stored best.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {

            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            scoreText.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_gold));

        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {

            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            scoreText.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_silver));

        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {

            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            scoreText.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_bronze));

        } else {

            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            scoreText.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_lost));
        }

        // apply() saves in the background. Both values are written even when unchanged.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_2", stars_2_2);
        editor.apply();
    }

    /**
     * Each navigation finishes this screen so it is not left on the back stack.
     */
    public void buttonContinue(View v) {
        startActivity(new Intent(getApplicationContext(), ScienceActivity.class));
        ScienceLevel2Result.this.finish();
    }

    public void buttonRepeat(View v) {
        startActivity(new Intent(getApplicationContext(), ScienceLevel2Activity.class));
        ScienceLevel2Result.this.finish();
    }

    /**
     * Back goes to the topic screen, since the quiz screen already finished itself before opening
     * this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), ScienceActivity.class));
        ScienceLevel2Result.this.finish();
    }
}
