/*
 * Shows the outcome of a ScienceLevel23 round using the RIGHT_ANSWER_COUNT extra. It converts the
 * score to a star rating (9–10 gives 3, 7–8 gives 2, 5–6 gives 1, anything else 0) with a matching
 * medal, stars image and message. It then saves the level's best star count and the running star
 * total in the "quizApp" preferences. Its buttons either return to ScienceActivity or restart the
 * level.
 */
package com.zennovia.quizgame.levels.science.level23;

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

public class ScienceLevel23Result extends AppCompatActivity {


    ImageView imageView;
    ImageView imageView2;
    private AdView mAdView;
    /**
     * Best star count ever earned for this level, persisted under the same key name.
     */
    int stars_2_23;
    int totalStars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which lands in the no-star branch.
        int right_answer_count = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);

        resultScore.setText("Right answers: " + right_answer_count + " / 10");

        SharedPreferences myPrefs = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = myPrefs.getInt("totalStars", 0);
        stars_2_23 = myPrefs.getInt("stars_2_23", 0);


        // The stored star count only rises: it is raised to the new rating and totalStars grows by
        // the difference. Example: stored 1 with 9 right becomes stored 3 and totalStars +2.
        // Stored 3 with 5 right matches no inner branch, so nothing changes.
        if ((right_answer_count == 10) | (right_answer_count == 9)) {
            if (stars_2_23 == 0) {
                stars_2_23 = 3;
                totalStars = totalStars + 3;
            } else if (stars_2_23 == 1) {
                stars_2_23 = 3;
                totalStars = totalStars + 2;
            } else if (stars_2_23 == 2) {
                stars_2_23 = 3;
                totalStars = totalStars + 1;
            }
        } else if ((right_answer_count == 8) | (right_answer_count == 7)) {
            if (stars_2_23 == 0) {
                stars_2_23 = 2;
                totalStars = totalStars + 2;
            } else if (stars_2_23 == 1) {
                stars_2_23 = 2;
                totalStars = totalStars + 1;
            }
        } else if ((right_answer_count == 6) | (right_answer_count == 5)) {
            if (stars_2_23 == 0) {
                stars_2_23 = 1;
                totalStars = totalStars + 1;
            }
        }

        // The medal, images and message depend only on this round's score, not on the stored best.
        if ((right_answer_count == 10) | (right_answer_count == 9)) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + right_answer_count + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if ((right_answer_count == 8) | (right_answer_count == 7)) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + right_answer_count + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if ((right_answer_count == 6) | (right_answer_count == 5)) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + right_answer_count + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + right_answer_count + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        // apply() updates the preferences in memory at once and writes them to disk in the
        // background, so a later read of totalStars sees the new value.
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_23", stars_2_23);
        editor.apply();
    }

    public void buttonContinue(View v) {
        Intent sl2Activity = new Intent(this, ScienceActivity.class);
        startActivity(sl2Activity);
        finish();
    }

    public void buttonRepeat(View v) {
        // Starts a fresh activity instance, so the question list, question number and score all
        // begin anew.
        Intent sl2Activity = new Intent(this, ScienceLevel23Activity.class);
        startActivity(sl2Activity);
        finish();
    }

    /**
     * Back goes explicitly to ScienceActivity and finishes this screen, rather than returning to
     * the finished quiz.
     */
    @Override
    public void onBackPressed() {
        Intent returnLevels = new Intent(this, ScienceActivity.class);
        startActivity(returnLevels);
        finish();
    }

}
