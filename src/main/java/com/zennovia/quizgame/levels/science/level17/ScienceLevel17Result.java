/*
 * Shows the quiz result and updates stored stars from the right-answer count that
 * ScienceLevel17Activity passes as an extra. Stars are kept per level under stars_2_17 along with
 * a running totalStars in the "quizApp" preferences. The star block only raises the level's best
 * tier and adds the difference to the total, and the image block picks the medal and message. The
 * continue and back actions go to ScienceActivity, and repeat restarts the level.
 */
package com.zennovia.quizgame.levels.science.level17;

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

public class ScienceLevel17Result extends AppCompatActivity {

    // DEFINE VARIABLES
    int stars_2_17;
    /**
     * Running star total across levels, read from preferences and written back at the end of
     * onCreate.
     */
    int totalStars;

    // DEFINE UI VARIABLES
    ImageView medalImage, starsImage;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);

        // UI ASSIGNMENT
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        TextView resultScore = findViewById(R.id.resultScore);
        medalImage = findViewById(R.id.medalImage);
        starsImage = findViewById(R.id.starsImage);

        // ADMOB AD WINDOW
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // GET THE RIGHT ANSWER COUNT FROM THE QUIZ ACTIVITY
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // Placeholder text; each branch of the image block below replaces it. A missing extra
        // gives 0, which lands in the try-again branch.
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        // SHAREDPREFERENCE OPERATIONS
        SharedPreferences settings = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = settings.getInt("totalStars", 0);
        // Best tier earned on this level so far, from 0 to 3, and 0 if never played.
        stars_2_17 = settings.getInt("stars_2_17", 0);

        // STAR (SCORE)
        // GOLD MEDAL
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            // 9–10 right earns 3 stars, but only the gain over the stored tier is added to the
            // total. Example: a stored value of 1 becomes 3 and the total grows by 2, while a
            // stored 3 changes nothing.
            if (stars_2_17 == 0) {
                stars_2_17 = 3;
                totalStars += 3;
            } else if (stars_2_17 == 1) {
                stars_2_17 = 3;
                totalStars += 2;
            } else if (stars_2_17 == 2) {
                stars_2_17 = 3;
                totalStars += 1;
            }

            // SILVER MEDAL
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            // 7–8 right earns 2 stars. A stored 2 or 3 is left as it is, so a weaker run never
            // lowers the level's stars.
            if (stars_2_17 == 0) {
                stars_2_17 = 2;
                totalStars += 2;
            } else if (stars_2_17 == 1) {
                stars_2_17 = 2;
                totalStars += 1;
            }

            // BRONZE MEDAL
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            // 5–6 right earns 1 star only if the level had none. Scores below 5 leave both values
            // unchanged.
            if (stars_2_17 == 0) {
                stars_2_17 = 1;
                totalStars += 1;
            }
        }

        // IMAGE ASSIGNMENT
        // GOLD MEDAL
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            // The medal tiers use the same ranges as the star block, so the image always matches
            // the tier earned this run and not the stored best.
            medalImage.setImageResource(R.drawable.medal_gold);
            starsImage.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" +
                    "\n\n" + getString(R.string.add_if_gold));

            // SILVER MEDAL
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            medalImage.setImageResource(R.drawable.medal_silver);
            starsImage.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" +
                    "\n\n" + getString(R.string.add_if_silver));

            // BRONZE MEDAL
        } else if (rightAnswerCount == 5 | rightAnswerCount == 6) {
            medalImage.setImageResource(R.drawable.medal_bronze);
            starsImage.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" +
                    "\n\n" + getString(R.string.add_if_bronze));

            // UNSUCCESSFUL
        } else {
            // Covers 0–4 and any count outside 5–10.
            medalImage.setImageResource(R.drawable.try_again);
            starsImage.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" +
                    "\n\n" + getString(R.string.add_if_lost));
        }

        // STAR (SCORE) ASSIGNMENT
        SharedPreferences.Editor ed = settings.edit();
        // Both values are written even when unchanged; apply() saves them in the background.
        ed.putInt("totalStars", totalStars);
        ed.putInt("stars_2_17", stars_2_17);
        ed.apply();

    }

    // THE CONTINUE BUTTON ASSIGNMENT
    public void buttonContinue(View v) {
        // Opens the science topic screen and finishes this result, so back does not return here.
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }

    // THE REPEAT BUTTON ASSIGNMENT
    public void buttonRepeat(View v) {
        // Starts a fresh quiz activity, which rebuilds quizArray from all ten rows.
        Intent intent = new Intent(this, ScienceLevel17Activity.class);
        startActivity(intent);
        finish();
    }

    // METHOD FOR BACK BUTTON
    @Override
    public void onBackPressed() {
        // Back goes to the topic screen instead of the quiz that was already finished.
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }
}
