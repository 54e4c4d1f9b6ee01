/*
 * Shows the result of a level-11 art quiz and updates the saved stars. The score arrives as the
 * RIGHT_ANSWER_COUNT extra. onCreate maps it to a tier: 9–10 earns three stars, 7–8 earns two, 5–6
 * earns one, and anything lower earns none. If the new tier is higher, it raises the best count
 * stored as stars_6_11, adds only the difference to totalStars and shows the matching medal, stars
 * image and message. The buttons and the Back key go to the art topic screen or restart the level.
 */
package com.zennovia.quizgame.levels.art.level11;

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

public class ArtLevel11Result extends AppCompatActivity {
    ImageView medalImageView;
    ImageView starsImageView;
    int totalStars;
    /**
     * Best star count earned so far under this key, from 0 to 3, read from and written back to
     * preferences.
     */
    int stars_6_11;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        medalImageView = findViewById(R.id.medalImage);
        starsImageView = findViewById(R.id.starsImage);
        mAdView = findViewById(R.id.ad_view_container);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Falls back to 0 if the extra is missing, which lands in the no-star branch.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences prefs = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = prefs.getInt("totalStars", 0);
        stars_6_11 = prefs.getInt("stars_6_11", 0);

        SharedPreferences.Editor editor = prefs.edit();

        // Stars only ever go up: the stored best is raised to the new tier and totalStars gains
        // the difference. For example, with a best of 1 and a score of 9, the best becomes 3 and
        // totalStars gains 2. With a best of 3 and a score of 9, no inner branch matches and
        // nothing changes. A single | is a non-short-circuit OR and gives the same result as ||
        // here.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            if (stars_6_11 == 0) {
                stars_6_11 = 3;
                totalStars = totalStars + 3;
            } else if (stars_6_11 == 1) {
                stars_6_11 = 3;
                totalStars = totalStars + 2;
            } else if (stars_6_11 == 2) {
                stars_6_11 = 3;
                totalStars = totalStars + 1;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_6_11 == 0) {
                stars_6_11 = 2;
                totalStars = totalStars + 2;
            } else if (stars_6_11 == 1) {
                stars_6_11 = 2;
                totalStars = totalStars + 1;
            }
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_6_11 == 0) {
                stars_6_11 = 1;
                totalStars = totalStars + 1;
            }
        }

        // The display follows only this play's score, not the stored best, so a weak replay shows
        // the try-again image even if stars were earned before.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            medalImageView.setImageResource(R.drawable.medal_gold);
            starsImageView.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n" + "\n" + getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            medalImageView.setImageResource(R.drawable.medal_silver);
            starsImageView.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n" + "\n" + getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            medalImageView.setImageResource(R.drawable.medal_bronze);
            starsImageView.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n" + "\n" + getString(R.string.add_if_bronze));
        } else {
            medalImageView.setImageResource(R.drawable.try_again);
            starsImageView.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n" + "\n" + getString(R.string.add_if_lost));
        }

        // Both values are written every time, even when unchanged; apply() saves them
        // asynchronously.
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_6_11", stars_6_11);
        editor.apply();
    }

    public void buttonContinue(View view) {
        startActivity(new Intent(this, ArtActivity.class));
        finish();
    }

    /**
     * Starts a fresh quiz with a new random question order and a score of zero.
     */
    public void buttonRepeat(View view) {
        startActivity(new Intent(this, ArtLevel11Activity.class));
        finish();
    }

    /**
     * Back leads to the art topic screen; the quiz activity already finished before this screen
     * opened.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ArtActivity.class));
        finish();
    }
}
