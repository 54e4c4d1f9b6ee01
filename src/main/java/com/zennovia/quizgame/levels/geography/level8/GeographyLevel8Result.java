/*
 * Scores a finished level 8 quiz, stores the star result and offers navigation onward. onCreate
 * reads the right-answer count from the intent and loads the running star total plus this level's
 * best star count from SharedPreferences. It raises the level's stars only when this run earns
 * more and adds just the difference to the total. It then shows the matching medal and message and
 * saves both values. The continue, repeat and back actions each start another screen and finish
 * this one.
 */
package com.zennovia.quizgame.levels.geography.level8;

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

public class GeographyLevel8Result extends AppCompatActivity {

    /**
     * Best star count ever earned on this level, 0 to 3, stored under "stars_1_8".
     */
    int stars_1_8;
    int totalStars;

    private AdView mAdView;
    ImageView imageView;
    ImageView imageView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Set Day mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView textView = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);
        mAdView = findViewById(R.id.ad_view_container);

        // Load banner
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Receiving total correct answers
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which shows the try-again result.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // display the answer
        textView.setText("Right answers: " + rightAnswerCount + " / 10");

        // Receive total amount stars
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);

        // Save stars for this quiz level, if none yet or higher result
        stars_1_8 = sharedPreferences.getInt("stars_1_8", 0);
        // The non-short-circuit | gives the same result as || here, because both sides are plain
        // comparisons.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            if (stars_1_8 == 0) {
                stars_1_8 = 3;
                totalStars = totalStars + 3;
            } else if (stars_1_8 == 1) {
                stars_1_8 = 3;
                totalStars = totalStars + 2;
            } else if (stars_1_8 == 2) {
                stars_1_8 = 3;
                totalStars++;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_1_8 == 0) {
                stars_1_8 = 2;
                totalStars = totalStars + 2;
            } else if (stars_1_8 == 1) {
                stars_1_8 = 2;
                totalStars++;
            }
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_1_8 == 0) {
                stars_1_8 = 1;
                totalStars++;
            }
        }

        // Show correct images to the user
        boolean gold = rightAnswerCount == 10 | rightAnswerCount == 9;
        boolean silver = rightAnswerCount == 8 | rightAnswerCount == 7;
        boolean bronze = rightAnswerCount == 6 | rightAnswerCount == 5;

        if (gold) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            textView.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_gold));
        } else if (silver) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            textView.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_silver));
        } else if (bronze) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            textView.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            textView.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_lost));
        }

        // Save amount of stars for the display on button press next
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_1_8", stars_1_8);
        editor.apply();
    }

    // Next button
    public void buttonContinue(View view) {
        // Returns to the geography topic screen and closes this result.
        startActivity(new Intent(this, GeographyActivity.class));
        finish();
    }

    // Repeat button
    public void buttonRepeat(View view) {
        // Starts a fresh quiz activity, which rebuilds its question list from scratch.
        startActivity(new Intent(this, GeographyLevel8Activity.class));
        finish();
    }

    // Back button
    @Override
    public void onBackPressed() {
        // Back is overridden to go to the topic screen, the same as the continue button.
        startActivity(new Intent(this, GeographyActivity.class));
        finish();
    }
}
