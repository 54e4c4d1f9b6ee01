/*
 * Shows the result of a finished level 8 science quiz, then awards and saves stars. The
 * right-answer count arrives as the RIGHT_ANSWER_COUNT extra. A score of 9–10 rates three stars
 * and a gold medal, 7–8 two stars and silver, 5–6 one star and bronze, and anything lower none.
 * The best rating so far is kept under stars_2_8, and totalStars grows only by the gain over that
 * best. Continue and back return to ScienceActivity, and repeat restarts the quiz. Each of these
 * finishes this screen.
 */
package com.zennovia.quizgame.levels.science.level8;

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

public class ScienceLevel8Result extends AppCompatActivity {

    /**
     * stars_2_8 is this level's best star count, from 0 to 3. totalStars is the shared total read
     * from and written back to preferences.
     */
    int totalStars, stars_2_8;
    ImageView imageView, imageView2;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = (TextView) findViewById(R.id.resultScore);

        imageView = (ImageView) findViewById(R.id.medalImage);
        imageView2 = (ImageView) findViewById(R.id.starsImage);

        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // This is 0 if the screen starts without the extra, which leads to the try-again display.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_2_8 = sharedPreferences.getInt("stars_2_8", 0);

        // Stored stars are only ever raised, and only the difference is added to the total.
        // Example: stored 1 and now 9 right gives 3 stars and totalStars + 2. Stored 3 matches no
        // branch and adds nothing. A lower score leaves the stored value unchanged.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            if (stars_2_8 == 0) {
                stars_2_8 = 3;
                totalStars += 3;
            }
            else if (stars_2_8 == 1) {
                stars_2_8 = 3;
                totalStars += 2;
            }
            else if (stars_2_8 == 2) {
                stars_2_8 = 3;
                totalStars += 1;
            }
        }
        else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_2_8 == 0) {
                stars_2_8 = 2;
                totalStars += 2;
            }
            else if (stars_2_8 == 1) {
                stars_2_8 = 2;
                totalStars += 1;
            }
        }
        else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_2_8 == 0) {
                stars_2_8 = 1;
                totalStars += 1;
            }
        }

        // The medal, star image and message depend only on this play's score, not on the stored
        // best.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" +
                    getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" +
                    getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" +
                    getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" +
                    getString(R.string.add_if_lost));
        }

        // Both values are written back even when unchanged. apply() saves them in the background
        // without blocking.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_8", stars_2_8);
        editor.apply();

    }

    /**
     * Returns to the science topic screen and closes the result.
     */
    public void buttonContinue(View view) {
        startActivity(new Intent(this, ScienceActivity.class));
        finish();
    }

    /**
     * Starts a fresh quiz activity, which rebuilds and reshuffles the questions.
     */
    public void buttonRepeat(View view) {
        Intent intent = new Intent(this, ScienceLevel8Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back goes to the science topic screen instead of returning to the finished quiz.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }

}
