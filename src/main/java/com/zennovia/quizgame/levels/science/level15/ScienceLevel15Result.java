/*
 * Shows the result of a level 15 round from the RIGHT_ANSWER_COUNT extra, awards stars and saves
 * progress. The stored rating for this level, stars_2_15, is only ever raised, and the total gains
 * just the difference between the new and stored rating, so repeating the level doesn't count
 * stars twice. The medal, star image and message follow this round's score band. Both values go
 * back into the quizApp preferences that the quiz screen reads. Continue and back open
 * ScienceActivity; repeat opens a new quiz.
 */
package com.zennovia.quizgame.levels.science.level15;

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

public class ScienceLevel15Result extends AppCompatActivity {

    int totalStars, stars_2_15;
    ImageView medalImage, starsImage;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        medalImage = findViewById(R.id.medalImage);
        starsImage = findViewById(R.id.starsImage);

        //Banner Ad
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Getting right answers
        int rightAnswer = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswer + " / 10");

        //Getting and saving data
        SharedPreferences preferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = preferences.getInt("totalStars", 0);
        stars_2_15 = preferences.getInt("stars_2_15", 0);

        // Bands are 9-10 for three stars, 7-8 for two, 5-6 for one and below 5 for none. With 1
        // stored and 9 right, the rating becomes 3 and the total rises by 2; with 3 stored and 7
        // right, no branch matches and nothing changes.
        if(rightAnswer == 10 | rightAnswer == 9){
            if(stars_2_15 == 0){
                stars_2_15 = 3;
                totalStars = totalStars + 3;
            }
            else if (stars_2_15 == 1){
                stars_2_15 = 3;
                totalStars = totalStars + 2;
            }
            else if (stars_2_15 == 2){
                stars_2_15 = 3;
                totalStars = totalStars + 1;
            }
        }
        else if (rightAnswer == 8 | rightAnswer == 7) {
            if (stars_2_15 == 0){
                stars_2_15 = 2;
                totalStars = totalStars + 2;
            }
            else if (stars_2_15 == 1){
                stars_2_15 = 2;
                totalStars = totalStars + 1;
            }
        }
        else if (rightAnswer == 6 | rightAnswer == 5) {
            if (stars_2_15 == 0){
                stars_2_15 = 1;
                totalStars = totalStars + 1;
            }
        }

        //Setting medal image and text
        if(rightAnswer == 10 | rightAnswer == 9){
            medalImage.setImageResource(R.drawable.medal_gold);
            starsImage.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswer + " / 10\n\n" + getString(R.string.add_if_gold));
        }
        else if(rightAnswer == 8 | rightAnswer == 7) {
            medalImage.setImageResource(R.drawable.medal_silver);
            starsImage.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswer + " / 10\n\n" + getString(R.string.add_if_silver));
        }
        else if(rightAnswer == 6 | rightAnswer == 5) {
            medalImage.setImageResource(R.drawable.medal_bronze);
            starsImage.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswer + " / 10\n\n" + getString(R.string.add_if_bronze));
        }
        else {
            medalImage.setImageResource(R.drawable.try_again);
            starsImage.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswer + " / 10\n\n" + getString(R.string.add_if_lost));
        }

        //Saving data
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_15", stars_2_15);
        editor.apply();
    }

    public void buttonContinue(View view){
        startActivity(new Intent(ScienceLevel15Result.this, ScienceActivity.class));
        finish();
    }

    /**
     * The new quiz activity rebuilds its full question pool in onCreate.
     */
    public void buttonRepeat(View view){
        startActivity(new Intent(ScienceLevel15Result.this, ScienceLevel15Activity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ScienceLevel15Result.this, ScienceActivity.class));
        finish();
    }
}
