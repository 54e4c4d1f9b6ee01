/*
 * Shows the result of a ten-question level and updates the stored stars. The right-answer count
 * from the launching intent is mapped to a tier: 9–10, 7–8, 5–6 or below 5. Stars are awarded only
 * for the gain over this level's best, which is stored under "stars_1_2". That gain is added to
 * "totalStars", and both values are written back. The buttons go to the topic screen or start the
 * quiz activity again.
 */
package com.zennovia.quizgame.levels.geography.level2;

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
import com.zennovia.quizgame.topics.GeographyActivity;

public class GeographyLevelTwoResult extends AppCompatActivity {

    ImageView imageView, imageView2;

    /**
     * Holds the app-wide star count, the same "totalStars" key the quiz screen shows in its
     * toolbar.
     */
    int totalStars;
    /**
     * This level's best star count so far, 0 to 3, kept between runs.
     */
    int stars_1_2;

    private AdView mAdView;

    @SuppressLint({"SetTextI18n", "SwitchIntDef"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);

        // Always use the light (non-night) theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);
        // Banner AdMob
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Get Bundle data.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // Results text (how many questions are correct).
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        // This is the same "quizApp" preferences file that the quiz screen reads, so the saved
        // totals show up there on the next run.
        SharedPreferences preferences = getSharedPreferences("quizApp", MODE_PRIVATE);

        // Get the main points for the quiz.
        totalStars = preferences.getInt("totalStars", 0);

        // Get the partial points for the level
        stars_1_2 = preferences.getInt("stars_1_2", 0);

        // Results for (10 and 9).
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            // Only the gap between the stored best and this tier is added, so replaying never
            // counts the same stars twice; for example, a stored 1 and a score of 9 give stars_1_2
            // = 3 and totalStars += 2.
            if (stars_1_2 == 0) {
                stars_1_2 += 3;
                totalStars += 3;
            } else if (stars_1_2 == 1) {
                stars_1_2 = 3;
                totalStars += 2;
            } else if (stars_1_2 == 2) {
                stars_1_2 = 3;
                totalStars += 1;
            }
            // Results for (8 and 7).
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            // This is the same rule for the two-star tier; a stored 2 or 3 leaves both values
            // unchanged.
            if (stars_1_2 == 0) {
                stars_1_2 += 2;
                totalStars += 2;
            } else if (stars_1_2 == 1) {
                stars_1_2 = 2;
                totalStars += 1;
            }
            // Results for (6 and 5).
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            // One star is given only if this level has none yet.
            if (stars_1_2 == 0) {
                stars_1_2 += 1;
                totalStars += 1;
            }
        }

        // The medal and text reflect this run's score alone, not the stored best, so a weak replay
        // shows "try again" even after an earlier gold.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }
        // --> Save Results
        SharedPreferences.Editor editor = preferences.edit();
        // Both values are saved on every visit, even when unchanged; apply writes them in the
        // background.
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_1_2", stars_1_2);
        editor.apply();
    }

    public void buttonContinue(View view) {
        Intent intent = new Intent(GeographyLevelTwoResult.this, GeographyActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * This starts a new quiz activity with all ten questions reloaded; finish removes this screen
     * from the back stack.
     */
    public void buttonRepeat(View view) {
        Intent intent = new Intent(GeographyLevelTwoResult.this, GeographyLevelTwoActivity.class);
        startActivity(intent);
        finish();
    }

    // Pressing the back button returns directly to GeographyActivity.
    @Override
    public void onBackPressed() {
        // Back leads to the topic screen, because the quiz activity already called finish before
        // opening this one.
        Intent intent = new Intent(GeographyLevelTwoResult.this, GeographyActivity.class);
        startActivity(intent);
        finish();
    }
}
