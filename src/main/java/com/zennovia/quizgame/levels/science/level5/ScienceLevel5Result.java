/*
 * Shows the result of a level-5 science run and updates the saved stars. onCreate reads
 * RIGHT_ANSWER_COUNT from the launching intent and maps it to a tier: 9–10 right earns three
 * stars, 7–8 two, 5–6 one, and fewer none. It raises this level's best tier, stored as stars_2_5,
 * adds only the gain to totalStars, then picks the medal, star image and message for this score.
 * Continue and Back return to ScienceActivity; Repeat starts the quiz again.
 */
package com.zennovia.quizgame.levels.science.level5;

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

public class ScienceLevel5Result extends AppCompatActivity {

    ImageView imageView, starsImageView;
    /**
     * stars_2_5 is the best number of stars (0–3) earned on this level; totalStars is the sum
     * across levels shown in the quiz toolbar.
     */
    int totalStars, stars_2_5;
    private AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        starsImageView = findViewById(R.id.starsImage);

        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // If the extra is missing, the count is 0 and the try-again branch runs.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);

        resultScore.setText("Right answers: "+rightAnswerCount + " / 10");

        SharedPreferences pref = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = pref.getInt("totalStars", 0);
        stars_2_5 = pref.getInt("stars_2_5", 0);

        // The saved tier only goes up, and totalStars gains only the difference. For example,
        // saved 1 and 9 right gives stars_2_5 3 and totalStars +2. A later run with 7 right adds
        // nothing, because 3 matches none of the inner branches. On booleans, | evaluates both
        // sides but gives the same result as ||.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            if (stars_2_5 == 0){
                stars_2_5 = 3;
                totalStars = totalStars + 3;
            } else if (stars_2_5 == 1) {
                stars_2_5 = 3;
                totalStars = totalStars + 2;
            } else if (stars_2_5 == 2) {
                stars_2_5 = 3;
                totalStars = totalStars + 1;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_2_5 == 0) {
                stars_2_5 = 2;
                totalStars = totalStars + 2;
            } else if (stars_2_5 == 1) {
                stars_2_5 = 2;
                totalStars = totalStars + 1;
            }
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_2_5 == 0) {
                stars_2_5 = 1;
                totalStars = totalStars + 1;
            }
        }

        // Images and message follow this run's score, not the saved best. A weak replay shows
        // try-again while the earlier stars stay saved.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            starsImageView.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            starsImageView.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            starsImageView.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            starsImageView.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_lost));
        }

        // Both keys are written even if they did not change; apply() saves them in the background.
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_5", stars_2_5);
        editor.apply();
    }

    public void buttonContinue(View v) {
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts a fresh quiz activity, so questions and the score begin again from the full quizData.
     */
    public void buttonRepeat(View v) {
        Intent intent = new Intent(this, ScienceLevel5Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back goes to ScienceActivity instead of the finished quiz, which has already been removed
     * from the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }

    }
