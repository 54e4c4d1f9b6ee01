/*
 * Shows the outcome of a level 16 run and updates saved stars. The right-answer count from the
 * launching intent picks a medal tier. If this run beats the level's best rating, stars_2_16 is
 * raised and totalStars grows by the same difference. Both values go back to the quizApp
 * preferences the quiz screen reads. Continue, back and repeat each start a new activity and
 * finish this one.
 */
package com.zennovia.quizgame.levels.science.level16;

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

public class ScienceLevel16Result extends AppCompatActivity {

    ImageView medalImage, starsImage;
    private AdView mAdView;
    /**
     * totalStars is shared across levels; stars_2_16 holds this level's best rating, from 0 to 3.
     */
    int totalStars, stars_2_16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        TextView resultScore;
        resultScore = findViewById(R.id.resultScore);
        medalImage = findViewById(R.id.medalImage);
        starsImage = findViewById(R.id.starsImage);
        //ads
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // Defaults to 0 if the extra is missing, which lands in the no-medal branch.
        int count = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + count + " / 10");
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_2_16 = sharedPreferences.getInt("stars_2_16", 0);

        // Stars only rise: the total gains the gap between the new tier and the stored one. For
        // example, a stored 1 star with 9 correct becomes 3 stars and adds 2 to totalStars, while
        // a weaker rerun changes nothing.
        if (count == 10 | count == 9) {
            if (stars_2_16 == 0) {
                stars_2_16 = 3;
                totalStars += 3;
            } else if (stars_2_16 == 1) {
                stars_2_16 = 3;
                totalStars += 2;
            } else if (stars_2_16 == 2) {
                stars_2_16 = 3;
                totalStars += 1;
            }
        } else if (count == 8 | count == 7) {
            if (stars_2_16 == 0) {
                stars_2_16 = 2;
                totalStars += 2;
            } else if (stars_2_16 == 1) {
                stars_2_16 = 2;
                totalStars += 1;
            }
        } else if (count == 5 | count == 6) {
            if (stars_2_16 == 0) {
                stars_2_16 = 1;
                totalStars += 1;
            }
        }
        //logic for right answer
        if (count == 10 | count == 9) {
            medalImage.setImageResource(R.drawable.medal_gold);
            starsImage.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + count + " / 10\n\n" + getString(R.string.add_if_gold));
        } else if (count == 8 | count == 7) {
            medalImage.setImageResource(R.drawable.medal_silver);
            starsImage.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + count + " / 10\n\n" + getString(R.string.add_if_silver));
        } else if (count == 5 | count == 6) {
            medalImage.setImageResource(R.drawable.medal_bronze);
            starsImage.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + count + " / 10\n\n" + getString(R.string.add_if_bronze));
        } else {
            medalImage.setImageResource(R.drawable.try_again);
            starsImage.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + count + " / 10\n\n" + getString(R.string.add_if_lost));
        }
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // the next screen reading these keys sees the new values.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_16", stars_2_16);
        editor.apply();
    }

    public void buttonContinue(View view) {
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts a new quiz activity, which rebuilds its question list from quizData.
     */
    public void buttonRepeat(View view) {
        Intent intent = new Intent(this, ScienceLevel16Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back goes to the science topic screen, since the quiz activity already finished.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }
}
