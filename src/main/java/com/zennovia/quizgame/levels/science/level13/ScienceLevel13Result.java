/*
 * Scores one finished round and awards stars for it. Nine or ten right earns 3 stars, seven or
 * eight earns 2, five or six earns 1, and fewer earns none. The best tier reached is kept in
 * "stars_2_13", and only the gain over it is added to "totalStars", so replaying never earns the
 * same stars twice. Both values are saved, and the buttons or back either restart the quiz or open
 * ScienceActivity.
 */
package com.zennovia.quizgame.levels.science.level13;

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

public class ScienceLevel13Result extends AppCompatActivity {

    ImageView imageView, imageView2;
    /**
     * stars_2_13 is this level's best tier from 0 to 3; totalStars is the running total shared
     * through the "quizApp" store.
     */
    int totalStars, stars_2_13;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore;
        resultScore = findViewById(R.id.resultScore);
        imageView= findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        // SHOW BANNER-AD
        mAdView=findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // A missing extra gives 0, which falls into the try-again branch.
        int score = getIntent().getIntExtra("RIGHT_ANSWER_COUNT",0);
        resultScore.setText("Right answers: " + score + " / 10");

        //Create variable for settings
        SharedPreferences sPref = getSharedPreferences("quizApp", MODE_PRIVATE );
        totalStars = sPref.getInt("totalStars", 0 );
        stars_2_13 = sPref.getInt("stars_2_13", 0);



        // Right answer count condition
        if ((score==10) | (score==9) ) {
            if (stars_2_13==0) {
                totalStars = totalStars + 3;
                stars_2_13 = 3;
            } else if (stars_2_13==1) {
                totalStars = totalStars + 2;
                stars_2_13 = 3;
            } else if (stars_2_13==2) {
                totalStars = totalStars + 1;
                stars_2_13 = 3;
            }
        } else if ((score==8) | (score==7) ) {
            if (stars_2_13==0) {
                totalStars = totalStars + 2;
                stars_2_13 = 2;
            } else if (stars_2_13==1) {
                totalStars = totalStars + 1;
                stars_2_13 = 2;
            }
        } else if ((score==6) | (score==5) ) {
            if (stars_2_13==0) {
                totalStars = totalStars + 1;
                stars_2_13 = 1;
            }
        }


        //Choose medal image and stars
        if ( (score==10) | (score==9) ) { // Do if score = 10 or 9
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + score + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if ( (score==8) | (score==7) ) { // Do if score = 8 or 7
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + score + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if ( (score==6) | (score==5) ) { // Do if score = 6 or 5
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + score + " / 10" + "\n\n" + getString(R.string.add_if_bronze));

        } else { // Do if score is below 5
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + score + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        // Update total stars counter
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_13", stars_2_13);
        editor.apply();

    }

    public void buttonRepeat(View view) {
        // Opens a fresh quiz activity, which builds a full new set of questions.
        startActivity(new Intent(this, ScienceLevel13Activity.class));
        finish();
    }

    public void buttonContinue(View view) {
        startActivity(new Intent(this, ScienceActivity.class));
        finish();
    }

    // back goes to the topic screen
    @Override
    public void onBackPressed() {
        // Back goes to the topic screen, because the quiz activity has already finished itself.
        startActivity(new Intent(this, ScienceActivity.class));
        finish();
    }
}
