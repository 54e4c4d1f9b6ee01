/*
 * Shows the result of a finished history level 2 round, using the RIGHT_ANSWER_COUNT extra to pick
 * a medal, a star image and a message by score band. It also updates the stored star progress. The
 * best star result for this level is kept under stars_4_2, and totalStars grows only by the
 * difference when a round beats that best, so replaying cannot add the same stars twice. Both
 * values are written in one edit at the end of onCreate. Every exit leads to the topic screen or
 * to a fresh round.
 */
package com.zennovia.quizgame.levels.history.level2;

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
import com.zennovia.quizgame.topics.HistoryActivity;

public class HistoryLevel2Result extends AppCompatActivity {


    private AdView mAdView;
    int totalStars;
    /**
     * Best star count (0 to 3) already earned on this level, read from preferences and saved back
     * to them.
     */
    int stars_4_2;
    ImageView imageView,imageView2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        TextView textViewResult =  findViewById(R.id.resultScore);
        imageView =  findViewById(R.id.medalImage);
        imageView2 =  findViewById(R.id.starsImage);
        mAdView = findViewById(R.id.ad_view_container);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which falls into the try-again band below.
        int RIGHT_ANSWER_COUNT = intent.getIntExtra("RIGHT_ANSWER_COUNT",0);


        // The denominator is fixed at 10 to match the quiz's question count.
        textViewResult.setText("Right answers: "+RIGHT_ANSWER_COUNT+" / 10");


        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_4_2 = sharedPreferences.getInt("stars_4_2",0);


        //-----  ---------- ************ Stars count ************ ---------------- //

        // STARS COUNT 3
        if (RIGHT_ANSWER_COUNT == 10 | RIGHT_ANSWER_COUNT == 9) {
            // A score of 9 or 10 earns 3 stars, but only the gap to the stored best is added. For
            // example, a stored 1 with 9 right now sets stars_4_2 to 3 and adds 2 to totalStars. A
            // stored 3 changes nothing.
            if (stars_4_2 == 0) {                           // add 3 stars
                stars_4_2 = 3;
                totalStars += 3;
            } else if (stars_4_2 == 1) {                    // add 2 stars
                stars_4_2 = 3;
                totalStars += 2;
            } else if (stars_4_2 == 2) {                    // add 1 stars
                stars_4_2 = 3;
                totalStars += 1;
            }
        }
        // STARS COUNT 2
        else if (RIGHT_ANSWER_COUNT == 8 | RIGHT_ANSWER_COUNT == 7) {
            // A score of 7 or 8 earns 2 stars. A stored 2 or 3 is left alone, so a weaker round
            // never lowers progress.
            if (stars_4_2 == 0) {                       // add 2 stars
                stars_4_2 = 2;
                totalStars += 2;
            } else if (stars_4_2 == 1) {                // add 1 stars
                stars_4_2 = 2;
                totalStars += 1;
            }
        }
        // STARS COUNT 1
        else if (RIGHT_ANSWER_COUNT == 6 | RIGHT_ANSWER_COUNT == 5) {
            // A score of 5 or 6 earns 1 star, added only when nothing was earned before. Below 5
            // no branch runs and no stars change.
            if (stars_4_2 == 0) {                   // add 1 stars
                stars_4_2 = 1;
                totalStars += 1;
            }
        }

        //-----  ---------- ************ Medals count ************ ---------------- //

        if (RIGHT_ANSWER_COUNT == 10 | RIGHT_ANSWER_COUNT == 9) {
            // The medal bands use the same score ranges as the star bands and replace the plain
            // result text with a message for that band.
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            textViewResult.setText("Right answers: "+RIGHT_ANSWER_COUNT+" / 10\n\n" + this.getString(R.string.add_if_gold));
        }

        else if (RIGHT_ANSWER_COUNT == 8 | RIGHT_ANSWER_COUNT == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            textViewResult.setText("Right answers: "+RIGHT_ANSWER_COUNT+" / 10\n\n"+ this.getString(R.string.add_if_silver));
        }

        else if (RIGHT_ANSWER_COUNT == 6 | RIGHT_ANSWER_COUNT == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            textViewResult.setText("Right answers: "+RIGHT_ANSWER_COUNT+" / 10\n\n"+this.getString(R.string.add_if_bronze));
        }

        else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            textViewResult.setText("Right answers: "+RIGHT_ANSWER_COUNT+" / 10\n\n"+this.getString(R.string.add_if_lost));
        }

        // apply() writes asynchronously. Both keys go in one edit, so the total and the per-level
        // best are saved together.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars",totalStars);
        editor.putInt("stars_4_2",stars_4_2);
        editor.apply();
    }



    /**
     * Returns to the history topic screen and finishes, so this result screen leaves the back
     * stack.
     */
    public void buttonContinue(View view) {
        startActivity(new Intent(this, HistoryActivity.class));
        finish();
    }

    public void buttonRepeat(View view) {
        // Starts a fresh round; the new activity rebuilds all questions and counters.
        startActivity(new Intent(this, HistoryLevel2Activity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back leads to the topic screen, because the quiz activity finished itself before this
        // screen opened.
        startActivity(new Intent(this, HistoryActivity.class));
        finish();
    }
}
