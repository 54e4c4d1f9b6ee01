/*
 * Shows the result of the quiz level, turns the number of right answers into a medal and zero to
 * three stars, and saves the stars in the "quizApp" preferences. The count arrives as the
 * RIGHT_ANSWER_COUNT extra. Nine or ten right earns three stars, seven or eight earns two, five or
 * six earns one, and fewer earns none. The best star count so far is kept under "stars_6_10", and
 * only the gain over it is added to "totalStars", so replaying never counts the same stars twice.
 */
package com.zennovia.quizgame.levels.art.level10;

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
import com.zennovia.quizgame.topics.ArtActivity;

public class ArtLevel10Result extends AppCompatActivity {

    private AdView mAdView;
    ImageView imageView;
    ImageView imageView2;
    int totalStars;
    /**
     * Best star count saved so far under "stars_6_10", from 0 to 3.
     */
    int stars_6_10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        // Google AdMob
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // Defaults to 0 if the extra is missing, which leads to the try-again branch.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / " + 10);

        SharedPreferences pref = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = pref.getInt("totalStars", 0);
        stars_6_10 = pref.getInt("stars_6_10", 0);

        // count total stars
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            if (stars_6_10 == 0) {
                stars_6_10 = 3;
                totalStars = totalStars + 3;
            } else if (stars_6_10 == 1) {
                stars_6_10 = 3;
                totalStars = totalStars + 2;
            } else if (stars_6_10 == 2) {
                stars_6_10 = 3;
                totalStars = totalStars + 1;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_6_10 == 0) {
                stars_6_10 = 2;
                totalStars = totalStars + 2;
            } else if (stars_6_10 == 1) {
                stars_6_10 = 2;
                totalStars = totalStars + 1;
            }
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_6_10 == 0) {
                stars_6_10 = 1;
                totalStars = totalStars + 1;
            }
        }

        // Medal, star image and message depend only on this run's score, not on the stored best.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / " + 10 + "\n\n" + getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / " + 10 + "\n\n" + getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / " + 10 + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / " + 10 + "\n\n" + getString(R.string.add_if_lost));
        }

        // Saves even when nothing changed. apply() updates the preferences in memory at once and
        // writes to disk in the background.
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_6_10", stars_6_10);
        editor.apply();

    } // end of onCreate()

    public void buttonContinue(View view) {
        startActivity(new Intent(this, ArtActivity.class));
        finish();
    }

    public void buttonRepeat(View view) {
        startActivity(new Intent(this, ArtLevel10Activity.class));
        finish();
    }

    /**
     * Back goes to ArtActivity rather than to the previous screen, which has already finished.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ArtActivity.class));
        finish();
    }
}
