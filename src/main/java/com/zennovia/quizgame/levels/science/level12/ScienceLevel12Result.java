/*
 * Shows the outcome of a ScienceLevel12Activity round and records star progress. onCreate reads
 * the right-answer count from the launching intent, raises this level's stored stars (key
 * stars_2_12) to the tier the score earns, adds only the gain to totalStars, and writes both back.
 * The medal, star image and message follow the same tiers: 9–10 gold and 3 stars, 7–8 silver and
 * 2, 5–6 bronze and 1, otherwise none. Continue and back go to ScienceActivity, and repeat starts
 * the level again.
 */
package com.zennovia.quizgame.levels.science.level12;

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

public class ScienceLevel12Result extends AppCompatActivity {

    ImageView imageView, imageView2;
    /**
     * Best star count saved for this level, from 0 to 3; the code below only ever raises it.
     */
    int stars_2_12;

    private AdView mAdView;

    int totalStars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // for disable dark mode

        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);
        mAdView = findViewById(R.id.ad_view_container);

        //- Banner
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // Defaults to 0 if the extra is missing, which falls into the no-star tier.
        final int rightCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightCount + " / "+ 10);

        //-- Loading User Profile
        SharedPreferences score = getSharedPreferences("quizApp", 0);
        totalStars = score.getInt("totalStars",0); // total stars
        stars_2_12 = score.getInt("stars_2_12",0); // stars for this level

        //- set stars and save progress
        if (rightCount == 10 | rightCount == 9) {
            // Stars only go up, and totalStars grows by the difference: a stored 1 with 9 right
            // becomes 3 and adds 2, while a stored 3 with 7 right matches no inner branch, so
            // nothing changes. The | is the non-short-circuit OR, which gives the same result as
            // || for these comparisons.
            if (stars_2_12 == 0) {
                stars_2_12 = 3;
                totalStars = totalStars + 3;
            } else if (stars_2_12 == 1) {
                stars_2_12 = 3;
                totalStars = totalStars + 2;
            } else if (stars_2_12 == 2) {
                stars_2_12 = 3;
                totalStars = totalStars + 1;
            }
        } else if (rightCount == 8 | rightCount == 7) {
            if (stars_2_12 == 0) {
                stars_2_12 = 2;
                totalStars = totalStars + 2;
            } else if (stars_2_12 == 1) {
                stars_2_12 = 2;
                totalStars = totalStars + 1;
            }
        } else if (rightCount == 6 | rightCount == 5) {
            if (stars_2_12 == 0) {
                stars_2_12 = 1;
                totalStars = totalStars + 1;
            }
        }

        // The display depends only on this round's score, not on the stored best, so a weaker
        // rerun shows fewer stars than the profile keeps.
        if (rightCount == 10 | rightCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightCount + " / 10\n\n" + getString(R.string.add_if_gold));
        } else if (rightCount == 8|rightCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightCount + " / 10\n\n" + getString(R.string.add_if_silver));
        } else if (rightCount == 6|rightCount == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightCount + " / 10\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightCount + " / 10\n\n" + getString(R.string.add_if_lost));
        }

        //- save progress in the user profile
            SharedPreferences.Editor ed = score.edit();
            // Both values are written every time, even when unchanged; apply() saves in the
            // background.
            ed.putInt("totalStars", totalStars);
            ed.putInt("stars_2_12", stars_2_12);
            ed.apply();

    }

    public void buttonContinue(View view) {
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }

    public void buttonRepeat(View view) {
        // Starts a fresh quiz activity with new random order and zeroed counters, then closes this
        // screen.
        Intent intent = new Intent(this, ScienceLevel12Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the science topic screen rather than to the quiz, which finished itself
        // before opening this screen.
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }

}
