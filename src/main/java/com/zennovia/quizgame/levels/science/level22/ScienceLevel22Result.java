/*
 * Shows and saves the result of a level 22 round. It reads the right-answer count sent by
 * ScienceLevel22Activity and maps it to a tier of 0 to 3 stars. It raises the level's saved best
 * in the "quizApp" preferences only when the new tier beats it, and adds the gain to the running
 * total. It then picks the medal, star image and message for that tier. Its buttons and the back
 * key either go to the science topic screen or restart the level.
 */
package com.zennovia.quizgame.levels.science.level22;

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

public class ScienceLevel22Result extends AppCompatActivity {

    int totalStars;
    /**
     * Best star count saved for this level, from 0 to 3. It reads as 0 when nothing is stored.
     */
    int stars_2_22;
    private AdView mAdView;
    ImageView imageView;
    ImageView imageView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);

        imageView =  findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);
        mAdView = findViewById(R.id.ad_view_container);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Falls back to 0 when the extra is missing, which lands in the no-star branch.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);

        resultScore.setText("Right answers: " + rightAnswerCount +" / 10");


        SharedPreferences mSettings = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = mSettings.getInt("totalStars", 0);
        stars_2_22 = mSettings.getInt("stars_2_22", 0);

        //3 stars
        if (rightAnswerCount==10 | rightAnswerCount==9) {
            if (stars_2_22==0) {
                stars_2_22 = 3;
                totalStars = totalStars + 3;

            } else if (stars_2_22==1) {
                stars_2_22 = 3;
                totalStars = totalStars + 2;

            } else if (stars_2_22==2) {
                stars_2_22 = 3;
                totalStars = totalStars + 1;

            }

            //2 stars
        } else if (rightAnswerCount==8 | rightAnswerCount==7) {
            if (stars_2_22==0) {
                stars_2_22 = 2;
                totalStars = totalStars + 2;

            } else if (stars_2_22==1) {
                stars_2_22 = 2;
                totalStars = totalStars + 1;
            }

            //1 star
        } else if (rightAnswerCount==6 | rightAnswerCount==5) {
            if (stars_2_22==0) {
                stars_2_22 = 1;
                totalStars = totalStars + 1;
            }

        }





        // Uses the same count ranges as the award above but looks only at this round's score. A
        // weak replay therefore shows the try-again image even when the saved best is higher.
        if (rightAnswerCount==10 | rightAnswerCount==9) {

            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount +" / 10\n\n"+ getString(R.string.add_if_gold));

        } else if (rightAnswerCount==8 | rightAnswerCount==7) {

            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount +" / 10\n\n"+ getString(R.string.add_if_silver));


        } else if (rightAnswerCount==5 | rightAnswerCount==6) {

            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount +" / 10\n\n"+ getString(R.string.add_if_bronze));

        } else {

            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount +" / 10\n\n"+ getString(R.string.add_if_lost));


        }

        // Both values are written even when they have not changed. apply saves them
        // asynchronously.
        SharedPreferences.Editor preferencesEditor = mSettings.edit();
        preferencesEditor.putInt("totalStars", totalStars);
        preferencesEditor.putInt("stars_2_22", stars_2_22);
        preferencesEditor.apply();

    }

    public void buttonContinue(View view) {
        startActivity(new Intent(ScienceLevel22Result.this, ScienceActivity.class));
        finish();
    }

    public void buttonRepeat(View view) {
        startActivity(new Intent(ScienceLevel22Result.this, ScienceLevel22Activity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the science topic screen rather than to the finished quiz.
        startActivity(new Intent(ScienceLevel22Result.this, ScienceActivity.class));
        finish();
    }
}
