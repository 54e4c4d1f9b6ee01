/*
 * Shows the score of a finished level-six movie quiz and awards stars for it. It reads the count
 * passed by MovieLevel6Activity and maps 9–10, 7–8 and 5–6 right answers to 3, 2 and 1 stars. Only
 * the stars above the best already stored for this level under "stars_3_6" are added to the shared
 * total, then both values are saved. The buttons and back lead to the movie topic screen or to a
 * fresh run of the level.
 */
package com.zennovia.quizgame.levels.movie.level6;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdView;
import com.zennovia.quizgame.R;
import com.zennovia.quizgame.topics.MovieActivity;

public class MovieLevel6Result extends AppCompatActivity {

    ImageView medalImage, starsImage;
    /**
     * totalStars is the total shared across levels; stars_3_6 is the best tier reached on this
     * level, from 0 to 3.
     */
    int totalStars, stars_3_6;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        medalImage = findViewById(R.id.medalImage);
        starsImage = findViewById(R.id.starsImage);
        mAdView = findViewById(R.id.ad_view_container);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Defaults to 0 when the extra is missing, which yields the try-again result.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences mainPref = getSharedPreferences("quizApp", 0);
        totalStars = mainPref.getInt("totalStars", 0);
        stars_3_6 = mainPref.getInt("stars_3_6", 0);

        // Only the gain over the stored best is added, so replays never lower or double-count:
        // stored 1 and a score of 9 sets 3 and adds 2, while stored 3 adds nothing. On booleans
        // `|` evaluates both sides but gives the same result as `||` here.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            if (stars_3_6 == 0) {
                stars_3_6 = 3;
                totalStars += 3;
            } else if (stars_3_6 == 1) {
                stars_3_6 = 3;
                totalStars += 2;
            } else if (stars_3_6 == 2) {
                stars_3_6 = 3;
                totalStars += 1;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_3_6 == 0) {
                stars_3_6 = 2;
                totalStars += 2;
            } else if (stars_3_6 == 1) {
                stars_3_6 = 2;
                totalStars += 1;
            }
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_3_6 == 0) {
                stars_3_6 = 1;
                totalStars += 1;
            }
        }

        // Medal, stars and message follow this run's score, not the stored best, so a weaker
        // replay shows fewer stars while the saved total stays.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            medalImage.setImageResource(R.drawable.medal_gold);
            starsImage.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            medalImage.setImageResource(R.drawable.medal_silver);
            starsImage.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 5 | rightAnswerCount == 6) {
            medalImage.setImageResource(R.drawable.medal_bronze);
            starsImage.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            medalImage.setImageResource(R.drawable.try_again);
            starsImage.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }
        // Both values are written even when unchanged; apply() saves them asynchronously.
        SharedPreferences.Editor spEditor = mainPref.edit();
        spEditor.putInt("totalStars", totalStars);
        spEditor.putInt("stars_3_6", stars_3_6);
        spEditor.apply();
    }

    /**
     * Continue opens the movie topic screen and closes this one.
     */
    public void buttonContinue(View view) {
        Intent intent = new Intent(this, MovieActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Repeat starts a new run of level six, which rebuilds its question list from quizData.
     */
    public void buttonRepeat(View view) {
        Intent intent = new Intent(this, MovieLevel6Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back opens the movie topic screen, because the quiz activity finished itself before this
     * screen opened.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MovieActivity.class);
        startActivity(intent);
        finish();
    }
}
