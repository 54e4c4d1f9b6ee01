/*
 * Shows the score passed in RIGHT_ANSWER_COUNT, maps it to a medal and a 0 to 3 star rating, and
 * stores the level's best rating and the global star total in the quizApp preferences. The total
 * grows only by the gap between the new rating and the saved one, so repeating the level cannot
 * count the same stars twice. Its buttons and the back key start either the science topic screen
 * or a fresh run of the level, finishing this screen each time.
 */
package com.zennovia.quizgame.levels.science.level19;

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

public class ScienceLevel19Result extends AppCompatActivity {

    //Global vars
    ImageView imageView;
    ImageView imageView2;
    int stars_2_19, totalStars;

    //global vars for ad banner
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        //setting color scheme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Global vars for elements
        TextView resultScore = (TextView) findViewById(R.id.resultScore);
        imageView = (ImageView) findViewById(R.id.medalImage);
        imageView2 = (ImageView) findViewById(R.id.starsImage);

        //Starting advertising
        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Getting variable from intent
        int rightAnswerCountResult = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        //Showing result of the quiz
        resultScore.setText("Right answers: " + rightAnswerCountResult + " / 10");

        //Load stars from preferences
        SharedPreferences sp = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = sp.getInt("totalStars", 0);
        // Best star rating saved for this level so far, 0 if none.
        stars_2_19 = sp.getInt("stars_2_19", 0);
        boolean starsLaw_10_19   = rightAnswerCountResult == 10;
        boolean starsLaw_9_19    = rightAnswerCountResult == 9;
        boolean starsLaw_8_19    = rightAnswerCountResult == 8;
        boolean starsLaw_7_19    = rightAnswerCountResult == 7;
        boolean starsLaw_6_19    = rightAnswerCountResult == 6;
        boolean starsLaw_5_19    = rightAnswerCountResult == 5;

        // Scores map to ratings: 9-10 gives 3, 7-8 gives 2, 5-6 gives 1, and anything else gives
        // 0. Only an upgrade changes anything. For example, a saved 1 with a score of 9 sets the
        // rating to 3 and adds 2 to totalStars; a saved 3 adds nothing for any score, and a lower
        // score never lowers the rating.
        if (starsLaw_10_19 | starsLaw_9_19) {
            if (stars_2_19 == 0) {
                stars_2_19 = 3;
                totalStars = totalStars + 3;
            } else if (stars_2_19 == 1) {
                stars_2_19 = 3;
                totalStars = totalStars + 2;
            } else if (stars_2_19 == 2) {
                stars_2_19 = 3;
                totalStars = totalStars + 1;
            }
        } else if (starsLaw_8_19 | starsLaw_7_19) {
            if (stars_2_19 == 0) {
                stars_2_19 = 2;
                totalStars = totalStars + 2;
            } else if (stars_2_19 == 1) {
                stars_2_19 = 2;
                totalStars = totalStars + 1;
            }
        } else if (starsLaw_6_19 | starsLaw_5_19) {
            if (stars_2_19 == 0) {
                stars_2_19 = 1;
                totalStars = totalStars + 1;
            }
        }

        // Medal, star image and message depend only on this run's score, not on the saved best.
        if(starsLaw_10_19 | starsLaw_9_19) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCountResult + " / 10\n\n" + getString(R.string.add_if_gold));
        } else if(starsLaw_8_19 | starsLaw_7_19){
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCountResult + " / 10\n\n" + getString(R.string.add_if_silver));
        } else if(starsLaw_6_19 | starsLaw_5_19){
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCountResult + " / 10\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCountResult + " / 10\n\n" + getString(R.string.add_if_lost));
        }

        // Both values are written even when unchanged; apply() saves them in the background.
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_19", stars_2_19);
        editor.apply();
    }

    public void buttonContinue(View view){
        // Leaves the results for the science topic screen.
        startActivity(new Intent(this, ScienceActivity.class));
        finish();
    }

    public void buttonRepeat(View view){
        // Starts a new run of this level; the quiz activity rebuilds its question pool in onCreate
        // each time it is created.
        startActivity(new Intent(this, ScienceLevel19Activity.class));
        finish();
    }

    @Override
    public void onBackPressed(){
        // Back goes to the science topic screen instead of the default back behaviour.
        startActivity(new Intent(this, ScienceActivity.class));
        finish();
    }
}
