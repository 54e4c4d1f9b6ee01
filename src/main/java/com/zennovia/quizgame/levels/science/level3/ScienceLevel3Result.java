package com.zennovia.quizgame.levels.science.level3;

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

/**
 * Grades one run of the level. It raises the stars stored for this level to the new grade and adds
 * only the difference to totalStars, so repeating the level never lowers stars or counts them
 * twice.
 */
public class ScienceLevel3Result extends AppCompatActivity {

    TextView resultView;
    ImageView medalImage, starsImage;
    private AdView mAdView;

    int totalStars;
    int stars_2_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Disabling dark mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Referencing the elements
        resultView = findViewById(R.id.resultScore);
        medalImage = findViewById(R.id.medalImage);
        starsImage = findViewById(R.id.starsImage);
        mAdView = findViewById(R.id.ad_view_container);

        // Loading the banner AdMob
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Getting the Extra value
        int RIGHT_ANSWER_COUNT = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // "/ 10" has to match QUIZ_COUNT in ScienceLevel3Activity. Every branch below replaces
        // this text with the grade message.
        resultView.setText("Right answers: " + RIGHT_ANSWER_COUNT + " / 10");

        // Stars earned so far in total and on this level
        SharedPreferences settings = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = settings.getInt("totalStars",0);
        // The best star count reached on this level, 0 to 3. It defaults to 0 until saved below.
        stars_2_3 = settings.getInt("stars_2_3",0);

        // Number of right 9 or 10 answers
        if(RIGHT_ANSWER_COUNT == 10 | RIGHT_ANSWER_COUNT == 9){
            // Example: stored 1 and 9 right gives stored 3 and totalStars + 2. A stored 3 matches
            // no branch and nothing changes.
            if(stars_2_3 == 0){ // if no stars were earned on this level before
                stars_2_3 = 3; // 3 stars
                totalStars += 3; // add 3 stars to the total number of stars earned
            } else if(stars_2_3 == 1){ // if 1 star was earned on this level before
                stars_2_3 = 3; // 3 stars
                totalStars += 2; // add 2 stars to the total number of stars earned
            } else if(stars_2_3 == 2){ // if 2 stars were earned on this level before
                stars_2_3 = 3; // 3 stars
                totalStars += 1; // add 1 stars to the total number of stars earned
            }
        } // 8 or 7 right answers
        else if(RIGHT_ANSWER_COUNT == 8 | RIGHT_ANSWER_COUNT == 7){
            // A stored 2 or 3 leaves both values unchanged, so a weaker run never takes stars
            // away.
            if(stars_2_3 == 0){ // if no stars were earned on this level before
                stars_2_3 = 2; // 2 stars
                totalStars += 2; // add 2 stars to the total number of stars earned
            } else if(stars_2_3 == 1){ // if 1 star was earned on this level before
                stars_2_3 = 2; // 2 stars
                totalStars += 1; // add 1 stars to the total number of stars earned
            }
        } // 5 or 6 right answers
        else if (RIGHT_ANSWER_COUNT == 6 | RIGHT_ANSWER_COUNT == 5){
            // With `|` both comparisons are evaluated, but on booleans the result is the same as
            // `||`.
            if(stars_2_3 == 0){ // if no stars were earned on this level before
                stars_2_3 = 1; // 1 stars
                totalStars += 1; // add 1 stars to the total number of stars earned
            }
        }
        // Display the appropriate star icon, medal and additional description message
        if(RIGHT_ANSWER_COUNT == 10 | RIGHT_ANSWER_COUNT == 9){
            medalImage.setImageResource(R.drawable.medal_gold);
            starsImage.setImageResource(R.drawable.level_complete_3_stars);
            resultView.setText("Right answers: " + RIGHT_ANSWER_COUNT + " / 10" + "\n\n"
                    + getString(R.string.add_if_gold));
        } else if(RIGHT_ANSWER_COUNT == 8 | RIGHT_ANSWER_COUNT == 7){
            medalImage.setImageResource(R.drawable.medal_silver);
            starsImage.setImageResource(R.drawable.level_complete_2_stars);
            resultView.setText("Right answers: " + RIGHT_ANSWER_COUNT + " / 10" + "\n\n"
                    + getString(R.string.add_if_silver));
        } else if(RIGHT_ANSWER_COUNT == 6 | RIGHT_ANSWER_COUNT == 5){
            medalImage.setImageResource(R.drawable.medal_bronze);
            starsImage.setImageResource(R.drawable.level_complete_1_stars);
            resultView.setText("Right answers: " + RIGHT_ANSWER_COUNT + " / 10" + "\n\n"
                    + getString(R.string.add_if_bronze));
        } else {
            // Covers 0 to 4 right answers, and also a missing extra, which reads as 0.
            medalImage.setImageResource(R.drawable.try_again);
            starsImage.setImageResource(R.drawable.level_complete_0_stars);
            resultView.setText("Right answers: " + RIGHT_ANSWER_COUNT + " / 10" + "\n\n"
                    + getString(R.string.add_if_lost));
        }
        // Save changed data to memory
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_3", stars_2_3);
        // apply() updates the in-memory values at once and writes to disk in the background. The
        // next screen already reads the new totals.
        editor.apply();

    }

    // START NEW ACTIVITY + finish
    public void buttonContinue(View view) {
        startActivity(new Intent(ScienceLevel3Result.this, ScienceActivity.class));
        finish();
    }

    // REPEAT NEW ACTIVITY + finish
    public void buttonRepeat(View view) {
        // A fresh ScienceLevel3Activity rebuilds all ten questions. Finishing here keeps this
        // result off the back stack.
        startActivity(new Intent(ScienceLevel3Result.this, ScienceLevel3Activity.class));
        finish();
    }

    // PRESSING THE BUTTON BACK
    @Override
    public void onBackPressed() {
        // Leaving to the science topic screen
        startActivity(new Intent(ScienceLevel3Result.this, ScienceActivity.class));
        // super is not called, so back always opens the topic screen rather than returning to the
        // finished quiz.
        finish();
    }
}
