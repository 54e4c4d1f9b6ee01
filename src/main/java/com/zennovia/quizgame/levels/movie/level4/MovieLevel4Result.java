/*
 * Shows the outcome of a finished level-4 movie quiz and updates the saved star totals. It reads
 * the right-answer count from the intent and compares the stars already earned for this level,
 * stored under "stars_3_4", with the stars the score earns. Only the difference is added to
 * "totalStars". It then shows the matching medal, star image and text and saves both values. Back
 * and the continue button go to the movie topic screen, and repeat restarts the level; each
 * finishes this screen.
 */
package com.zennovia.quizgame.levels.movie.level4;

import android.annotation.SuppressLint;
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

public class MovieLevel4Result extends AppCompatActivity {
    private AdView mAdView;
    ImageView medalImage, starsImage;
    int totalStars;
    /**
     * Best star count already earned for this level, 0 to 3; the branches below only raise it, so
     * a lower replay score keeps the earlier best.
     */
    int stars_3_4;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        medalImage = findViewById(R.id.medalImage);
        starsImage = findViewById(R.id.starsImage);

        // loading the banner ad
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which falls into the no-medal branch.
        int getRightAnswerNumber = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);

        // Every branch of the medal chain below replaces this text with a version that adds a
        // message.
        resultScore.setText("Right answers: " + getRightAnswerNumber + " / " + 10);

        SharedPreferences shared = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = shared.getInt("totalStars", 0);
        // here we take "stars_3_4" from SharedPreferences associated with the current level.
        // It holds how many of the level's 3 possible stars were already earned (0 to 3).
        stars_3_4 = shared.getInt("stars_3_4", 0);

        // adding only the stars not earned before for this level, depending on the score
        if (getRightAnswerNumber == 10 | getRightAnswerNumber == 9) {
            // the user got the gold medal
            if (stars_3_4 == 0) {
                // Gold is worth 3 stars, so the total gains 3 minus the stars already earned; e.g.
                // with 1 earned before, totalStars 14 becomes 16. With 3 already earned, nothing
                // matches and nothing is added.
                stars_3_4 = 3;
                totalStars = totalStars + 3;
            } else if (stars_3_4 == 1) {
                stars_3_4 = 3;
                totalStars = totalStars + 2;
            } else if (stars_3_4 == 2) {
                stars_3_4 = 3;
                totalStars = totalStars + 1;
            }

        } else if (getRightAnswerNumber == 8 | getRightAnswerNumber == 7) {
            // the user got the silver medal
            if (stars_3_4 == 0) {
                // Silver is worth 2; with 2 or 3 already earned neither branch matches, so no
                // stars are added.
                stars_3_4 = 2;
                totalStars = totalStars + 2;
            } else if (stars_3_4 == 1) {
                stars_3_4 = 2;
                totalStars = totalStars + 1;
            }

        } else if (getRightAnswerNumber == 6 | getRightAnswerNumber == 5) {
            // the user got the bronze medal
            if (stars_3_4 == 0) {
                // Bronze adds its single star only when the level had none yet.
                stars_3_4 = 1;
                totalStars = totalStars + 1;
            }
        }

        // Thresholds: 9–10 gold, 7–8 silver, 5–6 bronze, anything else try again; the images and
        // text follow this run's score, not the stored best.
        if (getRightAnswerNumber == 10 | getRightAnswerNumber == 9) {
            // the user got the gold medal
            medalImage.setImageResource(R.drawable.medal_gold);
            starsImage.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + getRightAnswerNumber + " / " + 10 + "\n\n" + getString(R.string.add_if_gold));
        } else if (getRightAnswerNumber == 8 | getRightAnswerNumber == 7) {
            // the user got the silver medal
            medalImage.setImageResource(R.drawable.medal_silver);
            starsImage.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + getRightAnswerNumber + " / " + 10 + "\n\n" + getString(R.string.add_if_silver));
        } else if (getRightAnswerNumber == 5 | getRightAnswerNumber == 6) {
            // the user got the bronze medal
            medalImage.setImageResource(R.drawable.medal_bronze);
            starsImage.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + getRightAnswerNumber + " / " + 10 + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            // the user didn't get any medal
            medalImage.setImageResource(R.drawable.try_again);
            starsImage.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + getRightAnswerNumber + " / " + 10 + "\n\n" + getString(R.string.add_if_lost));
        }

        // Both keys are written even when nothing changed; apply() saves in the background, and
        // the quiz screen reads totalStars again in its next onCreate.
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_3_4", stars_3_4);
        // saving the updated stars in the background
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // Back opens the movie topic screen instead of returning to the finished quiz.
        Intent continueIntent = new Intent(this, MovieActivity.class);
        startActivity(continueIntent);
        finish();
    }

    public void buttonContinue(View view) {
        Intent continueIntent = new Intent(this, MovieActivity.class);
        startActivity(continueIntent);
        finish();
    }

    public void buttonRepeat(View view) {
        // Starts a new quiz activity, whose onCreate rebuilds the question list and counters from
        // scratch.
        Intent continueIntent = new Intent(this, MovieLevel4Activity.class);
        startActivity(continueIntent);
        finish();
    }
}
