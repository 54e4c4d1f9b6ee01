/*
 * Shows the outcome of a level-11 science round and awards stars for it. It reads the right-answer
 * count passed by the quiz screen and maps 9–10, 7–8 and 5–6 right answers to three, two and one
 * stars. It raises this level's stored stars and the running total only by the amount the new
 * result beats the previous best. It then shows the matching medal, star image and message, saves
 * both values to the quizApp preferences, and offers continuing to the science topic screen or
 * replaying the level.
 */
package com.zennovia.quizgame.levels.science.level11;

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

public class ScienceLevel11Result extends AppCompatActivity {

    ImageView imageView, imageView2;
    /**
     * stars_2_11 is this level's best star count, from 0 to 3; totalStars is the running total
     * shown in the quiz screen's header.
     */
    int totalStars, stars_2_11;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        //TURN OFF NIGHT MODE AUTO
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //INITIALIZE ITEMS
        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        //BANNER ADS
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Defaults to 0 if the extra is missing, which falls into the try-again branch below.
        int finalResult = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + finalResult + " / 10");

        //VIEW CURRENT TOTAL STARS AND CURRENT STARS IN THIS LEVEL
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_2_11 = sharedPreferences.getInt("stars_2_11", 0);

        // Only an upgrade adds stars: a score of 9 with 1 stored star sets stars_2_11 to 3 and
        // adds 2 to totalStars. A stored value at or above the new tier matches no branch and
        // leaves both unchanged, so replays cannot add stars twice.
        if (finalResult == 10 | finalResult == 9) {
            if (stars_2_11 == 0) {
                stars_2_11 = 3; totalStars = totalStars + 3;}
            else if (stars_2_11 == 1) {
                stars_2_11 = 3; totalStars = totalStars + 2;}
            else if (stars_2_11 == 2) {
                stars_2_11 = 3; totalStars = totalStars + 1;}}
        else if (finalResult == 8 | finalResult == 7) {
            if (stars_2_11 == 0) {
                stars_2_11 = 2; totalStars = totalStars + 2;}
            else if (stars_2_11 == 1) {
                stars_2_11 = 2; totalStars = totalStars + 1;}}
        else if (finalResult == 6 | finalResult == 5) {
            if (stars_2_11 == 0) {
                // Scores below 5 match none of these tiers and change no stars.
                stars_2_11 = 1; totalStars = totalStars + 1;}}

        //SET DRAWABLE BASED ON RESULT
        if (finalResult == 10 | finalResult == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + finalResult + " / 10\n\n" + getString(R.string.add_if_gold));
        } else if (finalResult == 8 | finalResult == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + finalResult + " / 10\n\n" + getString(R.string.add_if_silver));
        } else if (finalResult == 6 | finalResult == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + finalResult + " / 10\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + finalResult + " / 10\n\n" + getString(R.string.add_if_lost));
        }

        //STORE TOTAL STARS AND STARS IN THIS LEVEL
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Both keys are written on every visit, even when unchanged, and apply() saves them in the
        // background.
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_11", stars_2_11);
        editor.apply();
    }

    /**
     * Handles the continue button; finishing keeps this screen out of the back stack.
     */
    public void buttonContinue(View view) {
        startActivity(new Intent(this, ScienceActivity.class));
        finish();
    }

    /**
     * Starts a new round; the quiz activity rebuilds its question list in onCreate, so the full
     * set is available again.
     */
    public void buttonRepeat(View view) {
        startActivity(new Intent(this, ScienceLevel11Activity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ScienceActivity.class));
        finish();
    }
}
