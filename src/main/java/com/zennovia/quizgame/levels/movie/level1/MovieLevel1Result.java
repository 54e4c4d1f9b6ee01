/*
 * Shows the result of a round: reads the correct-answer count from the launching intent, picks a
 * medal and star image by score band, and updates two shared-preference values. stars_3_1 holds
 * the best star count recorded so far, and totalStars is raised only by the difference when a
 * better band is reached, so replaying never lowers or double-counts stars. Both values are
 * written back on every visit. Continue and back open MovieActivity, repeat restarts the level,
 * and each finishes this screen.
 */
package com.zennovia.quizgame.levels.movie.level1;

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
import com.zennovia.quizgame.topics.MovieActivity;

public class MovieLevel1Result extends AppCompatActivity {

    ImageView imageView, imageView2;
    int totalStars, stars_3_1;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // start in Light mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        TextView resultScore = findViewById(R.id.resultScore);
        imageView           = findViewById(R.id.medalImage);
        imageView2          = findViewById(R.id.starsImage);
        mAdView             = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Intent intent       = getIntent();
        // Defaults to 0 when the extra is missing, which falls into the no-medal branch.
        int rightAnswers    = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswers + " / 10"); // show the right answers
        // reading shared preferences
        SharedPreferences sharedPref = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = sharedPref.getInt("totalStars", 0);
        stars_3_1  = sharedPref.getInt("stars_3_1", 0);
        // refresh Stars and show the medal
        boolean gold   = rightAnswers == 10 | rightAnswers == 9;
        boolean silver = rightAnswers == 8 | rightAnswers == 7;
        boolean bronze = rightAnswers == 6 | rightAnswers == 5;
        // Only upgrades are credited: a stored 1 with a gold result sets it to 3 and adds 2 to
        // totalStars, while a stored 3 with a silver result changes nothing.
        if (gold) {
            if (stars_3_1 == 0) {
                stars_3_1 = 3;
                totalStars = totalStars + 3;
            } else if (stars_3_1 == 1) {
                stars_3_1 = 3;
                totalStars = totalStars + 2;
            } else if (stars_3_1 == 2) {
                stars_3_1 = 3;
                totalStars = totalStars + 1;
            }
        } else if (silver) {
            if (stars_3_1 == 0) {
                stars_3_1 = 2;
                totalStars = totalStars + 2;
            } else if (stars_3_1 == 1) {
                stars_3_1 = 2;
                totalStars = totalStars + 1;
            }
        } else if (bronze) {
            if (stars_3_1 == 0) {
                stars_3_1 = 1;
                totalStars = totalStars + 1;
            }
        }
        // Images and text follow this round's score, not the stored best, so a weaker replay still
        // shows its own medal.
        if (gold) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            // show the number of right answers and the gold text
            resultScore.setText("Right answers: " + rightAnswers + " / 10\n\n" + getString(R.string.add_if_gold));
        } else if (silver) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            // show the number of right answers and the silver text
            resultScore.setText("Right answers: " + rightAnswers + " / 10\n\n" + getString(R.string.add_if_silver));
        } else if (bronze) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            // show the number of right answers and the bronze text
            resultScore.setText("Right answers: " + rightAnswers + " / 10\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            // show the number of right answers and the lost text
            resultScore.setText("Right answers: " + rightAnswers + " / 10\n\n" + getString(R.string.add_if_lost));
        }
        // writing the new Star count value in shared preferences
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_3_1", stars_3_1);
        // apply writes in the background; the values are saved even when the star count did not
        // change.
        editor.apply();
    }

    /**
     * Continue returns to the topic screen and closes this one.
     */
    public void buttonContinue(View view) {
        // go to the MovieActivity screen
        Intent intent = new Intent(this, MovieActivity.class);
        startActivity(intent);
        finish();
    }

    public void buttonRepeat(View view) {
        // go to the MovieLevel1Activity screen
        Intent intent = new Intent(this, MovieLevel1Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back goes to MovieActivity rather than the previous activity, which MovieLevel1Activity
     * already finished before opening this screen.
     */
    @Override
    public void onBackPressed() {
        // back button go to the MovieActivity screen
        Intent intent = new Intent(MovieLevel1Result.this, MovieActivity.class);
        startActivity(intent);
        finish();
    }

}
