/*
 * Scores a finished level 9 run, shows the matching medal and message, and updates the saved
 * stars. The right-answer count comes from the intent and maps to a tier of 3, 2, 1 or 0 stars;
 * the level's best star count in shared preferences is raised to that tier when higher, with
 * totalStars growing by the same difference. Both values are then saved, and the buttons and back
 * key leave this screen for the science topic list or a fresh run of the level.
 */
package com.zennovia.quizgame.levels.science.level9;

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

@SuppressWarnings("ConstantConditions")
public class ScienceLevel9Result extends AppCompatActivity {
    /**
     * stars_2_9 is the best star count earned on this level so far; totalStars is the running star
     * total read by the level screens from the same preferences file.
     */
    int totalStars, stars_2_9;
    ImageView imageView, imageView2;
    private AdView mAdView;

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

        //Read the result of the quiz
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        //Load the total number of stars and the stars of this level
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_2_9 = sharedPreferences.getInt("stars_2_9", 0);

        // Only raises the saved tier, adding just the missing stars to totalStars: a stored 1
        // followed by 9 right answers gives stars_2_9 = 3 and totalStars + 2, while a stored 3
        // leaves both unchanged. The | operator evaluates both comparisons but gives the same
        // result as ||.
        if ((rightAnswerCount == 10) | (rightAnswerCount == 9)) {
            if (stars_2_9 == 0) {
                stars_2_9 = 3;
                totalStars += 3;
            } else if (stars_2_9 == 1) {
                stars_2_9 = 3;
                totalStars += 2;
            } else if (stars_2_9 == 2) {
                stars_2_9 = 3;
                totalStars += 1;
            }
        } else if ((rightAnswerCount == 8) | (rightAnswerCount == 7)) {
            if (stars_2_9 == 0) {
                stars_2_9 = 2;
                totalStars += 2;
            } else if (stars_2_9 == 1) {
                stars_2_9 = 2;
                totalStars += 1;
            }
        } else if ((rightAnswerCount == 6) | (rightAnswerCount == 5)) {
            if (stars_2_9 == 0) {
                stars_2_9 = 1;
                totalStars += 1;
            }
        } //else if

        //Set images depending on the result of the passed questionnaire and message about the number of stars
        if ((rightAnswerCount == 10) | (rightAnswerCount == 9)) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount
                    + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if ((rightAnswerCount == 8) | (rightAnswerCount == 7)) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount
                    + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if ((rightAnswerCount == 6) | (rightAnswerCount == 5)) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount
                    + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount
                    + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        //Save the number of stars
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Written back even when unchanged; apply stores the values in the background without
        // blocking the screen.
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_9", stars_2_9);
        editor.apply();
    } //onCreate

    /**
     * Returns to the science topic screen and closes this one.
     */
    public void buttonContinue(View view) {
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts a new run of level 9 with a fresh question pool and score.
     */
    public void buttonRepeat(View view) {
        Intent intent = new Intent(this, ScienceLevel9Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        //Go back to the science topic screen instead of the finished level
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    } //onBackPressed
} //ScienceLevel9Result
