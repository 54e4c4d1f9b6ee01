/*
 * Scores a finished geography level 1 run and saves stars in the "quizApp" preferences. The
 * correct-answer count from the intent sets a tier: 9–10 correct earns 3 stars, 7–8 earns 2, 5–6
 * earns 1 and less earns 0. Only the gain over the level's stored best is added to the overall
 * total, then both values are written back. The buttons and back lead to the topic screen or
 * restart the level.
 */
package com.zennovia.quizgame.levels.geography.level1;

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
import com.zennovia.quizgame.topics.GeographyActivity;

public class ResultActivity extends AppCompatActivity {

    ImageView imageView;
    ImageView imageView2;
    /**
     * totalStars is the running total across levels; stars_1_1 is this level's best tier, 0 to 3.
     */
    int totalStars;
    int stars_1_1;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        SharedPreferences preferences = getSharedPreferences("quizApp", MODE_PRIVATE);

        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);
        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // With the extra missing the count is 0, which falls into the try-again outcome.
        int rightAnswerCounter = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);

        resultScore.setText("Right answers: " + rightAnswerCounter + " / 10" );
        totalStars = preferences.getInt("totalStars", 0);
        stars_1_1= preferences.getInt("stars_1_1", 0);

        // only add the stars that improve on the level's previous best
        if(rightAnswerCounter == 10 | rightAnswerCounter == 9){
            if(stars_1_1 == 0){
                stars_1_1 = 3;
                totalStars = totalStars + 3;
            } else if(stars_1_1 == 1){
                stars_1_1 = 3;
                totalStars = totalStars + 2;
            } else if (stars_1_1 == 2){
                stars_1_1 = 3;
                totalStars = totalStars + 1;
            }
        } else if(rightAnswerCounter == 8 | rightAnswerCounter ==7){
            if(stars_1_1 == 0){
                stars_1_1=2;
                totalStars = totalStars + 2;
            } else if(stars_1_1 == 1){
                stars_1_1=2;
                totalStars++;
            }
        } else if(rightAnswerCounter == 6 | rightAnswerCounter == 5){
            if(stars_1_1 == 0){
                stars_1_1=1;
                totalStars++;
            }
        }

        // The medal, star image and message follow this run's score alone, whatever the stored
        // best.
        if(rightAnswerCounter == 10 | rightAnswerCounter == 9){
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCounter + " / 10" + "\n\n"
                    + getString(R.string.add_if_gold));
        } else if(rightAnswerCounter == 8 | rightAnswerCounter == 7){
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCounter + " / 10" + "\n\n"
                    + getString(R.string.add_if_silver));
        } else if(rightAnswerCounter == 6 | rightAnswerCounter == 5){
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCounter + " / 10" + "\n\n"
                    + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCounter + " / 10" + "\n\n"
                    + getString(R.string.add_if_lost));
        }

        // Both values are written on every visit, even when unchanged; apply() saves them without
        // blocking the screen.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_1_1", stars_1_1);
        editor.apply();
    }

    public void buttonContinue (View view) {
        // Finishing stops back from returning to this screen.
        startActivity(new Intent(ResultActivity.this , GeographyActivity.class));
        finish();
    }

    public void buttonRepeat(View view) {
        // Starts a fresh quiz, with a full question pool and the count at zero.
        startActivity(new Intent(ResultActivity.this , GeographyLevelOneActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ResultActivity.this , GeographyActivity.class));
        finish();
    }
}
