/*
 * Grades a finished level-5 movie quiz from the count passed in the intent, shows the medal and
 * star images for its tier, and saves stars. The tiers are 9–10 for gold and three stars, 7–8 for
 * silver and two, 5–6 for bronze and one, and no medal otherwise. The "quizApp" preferences hold
 * the best star count for this level under "stars_3_5" and the running total under "totalStars".
 * The total only grows by the gap between the new tier and the stored best. Every exit starts a
 * new activity and finishes this one.
 */
package com.zennovia.quizgame.levels.movie.level5;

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

public class MovieLevel5Result extends AppCompatActivity {

    /**
     * stars_3_5 is the best star count earned on this level, from 0 to 3.
     */
    int totalStars, stars_3_5;
    ImageView medalImage, starsImage;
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
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Defaults to 0 when the extra is missing, which falls into the no-medal tier.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);

        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_3_5 = sharedPreferences.getInt("stars_3_5", 0);

        // Each flag marks one score band, and level_5 covers both 6 and 5.
        boolean level_1, level_2, level_3, level_4, level_5;
        level_1 = (rightAnswerCount == 10);
        level_2 = (rightAnswerCount == 9);
        level_3 = (rightAnswerCount == 8);
        level_4 = (rightAnswerCount == 7);
        level_5 = (rightAnswerCount == 6);
        level_5 |= (rightAnswerCount == 5);

        // Adds only the stars above the stored best, so replays never count twice. For example, a
        // stored 1 with a score of 9 becomes 3 and adds 2 to the total. A stored 3 changes nothing
        // for any score.
        if (level_1 | level_2) {
            if (stars_3_5 == 0) {
                stars_3_5 = 3;
                totalStars += 3;
            } else if (stars_3_5 == 1) {
                stars_3_5 = 3;
                totalStars += 2;
            } else if (stars_3_5 == 2) {
                stars_3_5 = 3;
                totalStars += 1;
            }

        } else if (level_3 | level_4) {
            if (stars_3_5 == 0) {
                stars_3_5 = 2;
                totalStars += 2;
            } else if (stars_3_5 == 1) {
                stars_3_5 = 2;
                totalStars += 1;
            }

        } else if (level_5) {
            if (stars_3_5 == 0) {
                stars_3_5 = 1;
                totalStars += 1;
            }

        }


        // The display follows this run's score, not the stored best, so a weaker replay shows a
        // lower medal while the earned stars stay.
        if (level_1 | level_2) {
            medalImage.setImageResource(R.drawable.medal_gold);
            starsImage.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if (level_3 | level_4) {
            medalImage.setImageResource(R.drawable.medal_silver);
            starsImage.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if (level_5) {
            medalImage.setImageResource(R.drawable.medal_bronze);
            starsImage.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            medalImage.setImageResource(R.drawable.try_again);
            starsImage.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        // apply writes in the background, and both values are saved even when unchanged.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_3_5", stars_3_5);
        editor.apply();

    }

    public void buttonContinue(View v) {
        Intent intent = new Intent(this, MovieActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts the quiz again; the new activity rebuilds its full question list.
     */
    public void buttonRepeat(View v) {
        Intent intent = new Intent(this, MovieLevel5Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back goes to MovieActivity, since the quiz that opened this screen has already finished
     * itself.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MovieActivity.class);
        startActivity(intent);
        finish();
    }
}
