/*
 * Scores a finished level-7 science quiz from the RIGHT_ANSWER_COUNT extra: 9–10 right earns three
 * stars, 7–8 two, 5–6 one, else none. It then shows a matching medal, star image and message.
 * stars_2_7 in the "quizApp" preferences keeps this level's best star count. totalStars rises only
 * by the amount a run improves on that best, so replays never award the same stars twice.
 */
package com.zennovia.quizgame.levels.science.level7;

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

public class ScienceLevel7Result extends AppCompatActivity {

    ImageView imageView, imageView2;
    /**
     * totalStars is the game-wide total that the quiz screen also reads for display; stars_2_7 is
     * the best result for this level.
     */
    int totalStars, stars_2_7;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);  // no DARK Mode
        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        //ADVIEW BANNER
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Defaults to 0 when the extra is missing, which leads to the try-again result.
        int variable = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText( "Right answers: " + variable + " / 10" );

        SharedPreferences myScore = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars =  myScore.getInt("totalStars", 0);
         stars_2_7 = myScore.getInt("stars_2_7", 0);
        // only award the stars above the level's previous best
        if (variable == 10 | variable == 9) {

            if (stars_2_7 == 0) {
                stars_2_7 = 3;
                totalStars += 3;
            }
            else if (stars_2_7 == 1)
            {
                stars_2_7 = 3;
                totalStars += 2;
            }
            else if (stars_2_7 == 2)
            {
                stars_2_7 = 3;
                totalStars += 1;
            }

        } else if (variable == 8 | variable == 7) {

            if (stars_2_7 == 0) {
                stars_2_7 = 2;
                totalStars += 2;
            }
            else if (stars_2_7 == 1)
            {
                stars_2_7 = 2;
                totalStars += 1;
            }

        } else if (variable == 6 | variable == 5) {

            if (stars_2_7 == 0) {
                stars_2_7 = 1;
                totalStars += 1;
            }
        }

        // The medal and message follow this run's score alone, not the saved best.
        if (variable == 10 | variable == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText( "Right answers: " + variable + " / 10\n\n" + getString(R.string.add_if_gold) );
        }
        else if (variable == 8 | variable == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText( "Right answers: " + variable + " / 10\n\n" + getString(R.string.add_if_silver) );
        }
        else if (variable == 6 | variable == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText( "Right answers: " + variable + " / 10\n\n" + getString(R.string.add_if_bronze) );
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText( "Right answers: " + variable + " / 10\n\n" + getString(R.string.add_if_lost) );
        }
        // Both values are written on every visit, unchanged ones included; apply() saves in the
        // background without blocking the screen.
        SharedPreferences.Editor edit = myScore.edit();
        edit.putInt("totalStars", totalStars);
        edit.putInt("stars_2_7", stars_2_7);
        edit.apply();
    }

    public void buttonContinue(View view){
        startActivity(new Intent(this, ScienceActivity.class));
        finish();
    }

    /**
     * A new quiz instance starts with reset counters and a fresh random question order.
     */
    public void buttonRepeat(View view){
        startActivity(new Intent(this, ScienceLevel7Activity.class));
        finish();
    }

    /**
     * Back leads to the science topic screen instead of the previous screen.
     */
    @Override
    public void onBackPressed() { startActivity(new Intent(this, ScienceActivity.class)); finish(); }   // return back button
	}
