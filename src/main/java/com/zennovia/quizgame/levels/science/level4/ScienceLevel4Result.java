/*
 * Shows the result of the science level 4 quiz and updates the saved stars. onCreate reads the
 * right-answer count from the launching intent and maps it to a tier: 9–10 gold, 7–8 silver, 5–6
 * bronze, otherwise a retry image. It raises this level's stored stars only when the new tier
 * beats the stored one, adds the difference to totalStars, and saves both. The buttons and back
 * key either return to ScienceActivity or restart the quiz, finishing this screen each time.
 */
package com.zennovia.quizgame.levels.science.level4;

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

public class ScienceLevel4Result extends AppCompatActivity {
    int totalStars;
    /**
     * Best star count saved for this level, 0 to 3, under the preferences key of the same name.
     */
    int stars_2_4;
    ImageView imageView;
    ImageView imageView2;
    private AdView mAdView;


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

        // Defaults to 0 when the extra is missing, which falls into the retry branch below.
        int count = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: "+count+" / 10");

        SharedPreferences shp =
                getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = shp.getInt("totalStars", 0);
        stars_2_4 = shp.getInt("stars_2_4", 0);

        // The stored star value only rises: totalStars gains the gap between the new tier and the
        // stored one. For example, a stored 1 and a score of 9 set 3 stars and add 2, while a
        // stored 3, or a tier below the stored one, leaves both values unchanged. The single | on
        // booleans evaluates both sides and gives the same result as ||.
        if (count == 10 | count == 9) {
            if (stars_2_4 == 0) {
                stars_2_4 = 3;
                totalStars += 3;
            } else if (stars_2_4 == 1){
                stars_2_4 = 3;
                totalStars += 2;
            } else if (stars_2_4 == 2){
                stars_2_4 = 3;
                totalStars ++;
            }
        } else if (count == 8 | count == 7)   {
            if (stars_2_4 == 0) {
                stars_2_4 = 2;
                totalStars += 2;
            } else if (stars_2_4 == 1){
                stars_2_4 = 2;
                totalStars ++;
            }
        } else if (count == 6 | count == 5)   {
            if (stars_2_4 == 0) {
                stars_2_4 = 1;
                totalStars ++;
            }
        }

        // Chooses the medal, star image and message from the same count ranges used by the star
        // update above.
        if (count == 10 | count == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: "+count+" / 10\n\n" + getString(R.string.add_if_gold));
        } else if (count == 8 | count == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: "+count+" / 10\n\n" + getString(R.string.add_if_silver));
        } else if (count == 6 | count == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: "+count+" / 10\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: "+count+" / 10\n\n" + getString(R.string.add_if_lost));
        }
        // save score
        SharedPreferences.Editor editor = shp.edit();
        // Both values are written on every visit, even when unchanged; apply() saves them in the
        // background.
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_4", stars_2_4);
        editor.apply();
    }

    /**
     * Continue and back both open the science topic screen and finish this one, so the result
     * screen is not left on the back stack.
     */
    public void buttonContinue(View view) {
        Intent intent = new Intent(ScienceLevel4Result.this,  ScienceActivity.class);
        startActivity(intent);
        finish();
    }

    public void buttonRepeat(View view) {
        // Starts a fresh quiz activity, which rebuilds its question pool and score from scratch.
        Intent intent = new Intent(ScienceLevel4Result.this, ScienceLevel4Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ScienceLevel4Result.this,  ScienceActivity.class);
        startActivity(intent);
        finish();
    }
}
