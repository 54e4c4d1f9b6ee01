/*
 * Shows the score of a finished level 4 quiz and updates the saved stars. onCreate reads the
 * right-answer count from the launching intent and maps it to a tier: 9–10 gold with 3 stars, 7–8
 * silver with 2, 5–6 bronze with 1, anything else none. It adds to totalStars only the stars above
 * this level's saved best, shows the matching medal, star image and text, and writes both values
 * back to the "quizApp" preferences. The buttons and back key then either go to the geography
 * topic screen or restart the level, finishing this screen each time.
 */
package com.zennovia.quizgame.levels.geography.level4;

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

public class GeographyLevel4Result extends AppCompatActivity {
    int totalStars;
    /**
     * Holds the best star tier ever reached on this level (0–3), so replays add only the
     * difference to totalStars.
     */
    int stars_1_4;
    ImageView imageView;
    ImageView imageView2;

    //Adds views and variables for ads.
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Initiate views.
        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        //Start ad loading.
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Take the result of the last quiz.
        Intent intent = getIntent();
        // The count falls back to 0 when the extra is missing, which shows the lowest tier.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        //Get information about the quiz result.
        SharedPreferences getPrefs = this.getSharedPreferences("quizApp", MODE_PRIVATE);

        //We take information about the result of passing this level.
        totalStars = getPrefs.getInt("totalStars", 0);
        stars_1_4 = getPrefs.getInt("stars_1_4", 0);

        //Level completion condition.
        boolean expression1 = rightAnswerCount == 10;
        boolean expression2 = rightAnswerCount == 9;
        boolean expression3 = rightAnswerCount == 8;
        boolean expression4 = rightAnswerCount == 7;
        boolean expression5 = rightAnswerCount == 6;
        boolean expression6 = rightAnswerCount == 5;

        // Stars only ever go up. For example, a saved 1 and a score of 9 add 2 to totalStars and
        // store 3. A saved tier equal to or above the new one changes nothing, so replays never
        // remove stars or count them twice. The single | evaluates both sides, but for booleans it
        // gives the same result as ||.
        if (expression1 | expression2) {
            if (stars_1_4 == 0) {
                totalStars += 3;
                stars_1_4 = 3;
            } else if (stars_1_4 == 1) {
                totalStars += 2;
                stars_1_4 = 3;
            } else if (stars_1_4 == 2) {
                totalStars += 1;
                stars_1_4 = 3;
            }
        } else if (expression3 | expression4) {
            if (stars_1_4 == 0) {
                totalStars += 2;
                stars_1_4 = 2;
            } else if (stars_1_4 == 1) {
                totalStars += 1;
                stars_1_4 = 2;
            }

        } else if (expression5 | expression6) {
            if (stars_1_4 == 0) {
                totalStars += 1;
                stars_1_4 = 1;
            }
        }

        //Check the result and change the text of the result.
        if (expression1 | expression2) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if (expression3 | expression4) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if (expression5 | expression6) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        //Save the updated number of stars.
        SharedPreferences.Editor setEditor = getPrefs.edit();
        setEditor.putInt("totalStars", totalStars);
        setEditor.putInt("stars_1_4", stars_1_4);
        // apply() writes in the background, so the new totals are in memory at once, before they
        // reach disk.
        setEditor.apply();
    }

    /**
     * Returns to the geography topic screen; finish() keeps this result off the back stack.
     */
    public void buttonContinue(View view) {
        Intent intent = new Intent(this, GeographyActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts a fresh level 4 quiz with its counters reset, because a new activity instance is
     * created.
     */
    public void buttonRepeat(View view) {
        Intent intent = new Intent(this, GeographyLevel4Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back leads to the topic screen rather than to the finished quiz, which was already
        // closed.
        Intent intent = new Intent(this, GeographyActivity.class);
        startActivity(intent);
        finish();
    }
}
