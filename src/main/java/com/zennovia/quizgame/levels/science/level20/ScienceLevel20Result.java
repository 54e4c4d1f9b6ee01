/*
 * Scores a finished round from the RIGHT_ANSWER_COUNT extra: 9–10 right is gold (3 stars), 7–8
 * silver (2), 5–6 bronze (1), and fewer earns nothing. The level's best result is kept in
 * stars_2_20, and the shared totalStars grows only by the improvement over that best. Both values
 * are then saved to the "quizApp" preferences. The medal and message reflect this round's tier,
 * and the buttons and back lead to the science topic screen or to a replay.
 */
package com.zennovia.quizgame.levels.science.level20;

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

public class ScienceLevel20Result extends AppCompatActivity {

    ImageView imageView, imageView2;

    private AdView mAdView;

    /**
     * Stars across all levels; the quiz screens display this value in their toolbar.
     */
    int totalStars;
    /**
     * Best stars ever earned on this level, from 0 to 3; nothing here lowers it.
     */
    int stars_2_20;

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

        // A missing extra counts as 0, which leads to the try-again screen.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10" );

        SharedPreferences sharedPref = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = sharedPref.getInt("totalStars", 0);
        stars_2_20 = sharedPref.getInt("stars_2_20", 0);

        // The non-short-circuit | gives the same result as || here. Counts of 0–4, or above 10,
        // match no tier.
        boolean isGold = rightAnswerCount == 10 | rightAnswerCount == 9;
        boolean isSilver = rightAnswerCount == 8 | rightAnswerCount == 7;
        boolean isBronze = rightAnswerCount == 5 | rightAnswerCount == 6;

        //Stars calculations
        if (isGold) {
            // Only the difference from the stored best is added. For example, with a stored 1 and
            // gold now, stars_2_20 becomes 3 and totalStars gains 2; with a stored 3, nothing
            // changes, so replaying earns no extra stars.
            if (stars_2_20 == 0) {
                stars_2_20 = 3;
                totalStars = totalStars + 3;
            } else if (stars_2_20 == 1) {
                stars_2_20 = 3;
                totalStars++;
                totalStars++;
            } else if (stars_2_20 == 2) {
                stars_2_20 = 3;
                totalStars++;
            }

        } else if (isSilver) {
            // Silver only raises a stored best of 0 or 1; a stored 2 or 3 stays as it is.
            if (stars_2_20 == 0) {
                stars_2_20 = 2;
                totalStars++;
                totalStars++;
            } else if (stars_2_20 == 1) {
                stars_2_20 = 2;
                totalStars++;
            }

        } else if (isBronze) {
            if (stars_2_20 == 0) {
                stars_2_20 = 1;
                totalStars++;
            }
        }

        //Set medal
        if (isGold) {
            // The display follows this round's count, not the stored best.
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        }
        else if (isSilver) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        }
        else if (isBronze) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        }
        else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        //Set stars
        SharedPreferences.Editor editor = sharedPref.edit();
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, so the next screen reading "quizApp" sees the new totals.
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_20", stars_2_20);
        editor.apply();

    }

    //Continue Button
    public void buttonContinue(View view) {
        // Finishing keeps the result screen off the back stack.
        startActivity(new Intent(this, ScienceActivity.class));
        finish();
    }

    //Repeat Button
    public  void buttonRepeat(View view) {
        // Starts a fresh quiz activity with reset counters and a full question list.
        startActivity(new Intent(this, ScienceLevel20Activity.class));
        finish();
    }

    //Call back to ScienceActivity instead of ScienceLevel20Activity
    @Override
    public void onBackPressed() {
        // Back goes to the topic list, since the quiz activity already finished itself.
        startActivity(new Intent(this, ScienceActivity.class));
        finish();
    }

}
