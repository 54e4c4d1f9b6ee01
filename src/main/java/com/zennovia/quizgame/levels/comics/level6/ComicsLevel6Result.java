/*
 * Shows the result of a finished round and updates the saved stars. It reads the correct-answer
 * count passed by ComicsLevel6Activity and raises this level's stored best star count if the new
 * tier is higher. It adds only the gained difference to the shared total. It picks a medal, star
 * image and message from this run's score alone, then saves both values. Continue and Back return
 * to ComicsActivity, and Repeat starts a new round.
 */
package com.zennovia.quizgame.levels.comics.level6;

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
import com.zennovia.quizgame.topics.ComicsActivity;

public class ComicsLevel6Result extends AppCompatActivity {
    ImageView imageView, imageView2;
    /**
     * stars_5_6 holds this level's best star count, 0 to 3, under the preferences key of the same
     * name; totalStars is the total shared with the quiz screen.
     */
    int totalStars, stars_5_6;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultText = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);


        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Defaults to 0 if the extra is missing, which leads to the try-again display.
        int rightAnswer = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);

        resultText.setText("Right answers: " + rightAnswer + " / 10");

        SharedPreferences prefs = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = prefs.getInt("totalStars", 0);
        stars_5_6 = prefs.getInt("stars_5_6", 0);

        // Only the difference between the new tier and the stored best is added, so replays never
        // lower or double-count stars: a stored 1 with 9 correct becomes 3, and the total grows by
        // 2.
        if (rightAnswer == 10 | rightAnswer == 9) {

            if (stars_5_6 == 0) {
                stars_5_6 = 3;
                totalStars += 3;
            } else if (stars_5_6 == 1) {
                stars_5_6 = 3;
                totalStars += 2;
            } else if (stars_5_6 == 2) {
                stars_5_6 = 3;
                totalStars += 1;
            }

        } else if (rightAnswer == 8 | rightAnswer == 7) {

            if (stars_5_6 == 0) {
                stars_5_6 = 2;
                totalStars += 2;
            } else if (stars_5_6 == 1) {
                stars_5_6 = 2;
                totalStars += 1;
            }

        } else if (rightAnswer == 6 | rightAnswer == 5) {

            // Scores below 5 leave both stored values unchanged.
            if (stars_5_6 == 0) {
                stars_5_6 = 1;
                totalStars += 1;
            }

        }

        // The display depends only on this run's score, so a weak replay shows try-again even when
        // three stars are already stored.
        if (rightAnswer == 10 | rightAnswer == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultText.setText("Right answers: " + rightAnswer + " / 10\n\n" + getString(R.string.add_if_gold));

        } else if (rightAnswer == 8 | rightAnswer == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultText.setText("Right answers: " + rightAnswer + " / 10\n\n" + getString(R.string.add_if_silver));

        } else if (rightAnswer == 5 | rightAnswer == 6) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultText.setText("Right answers: " + rightAnswer + " / 10\n\n" + getString(R.string.add_if_bronze));

        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultText.setText("Right answers: " + rightAnswer + " / 10\n\n" + getString(R.string.add_if_lost));

        }

        // Both values are written back even when unchanged; apply() saves them asynchronously.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_5_6", stars_5_6);

        editor.apply();

    }

    /**
     * Finishing here keeps the result screen off the back stack.
     */
    public void buttonContinue(View v) {
        Intent resultForm = new Intent(this, ComicsActivity.class);
        startActivity(resultForm);
        finish();
    }

    /**
     * Starts a fresh quiz instance with a new shuffle and zeroed counters.
     */
    public void buttonRepeat(View v) {
        Intent repeat = new Intent(this, ComicsLevel6Activity.class);
        startActivity(repeat);
        finish();
    }

    /**
     * Back leads to the topic screen like Continue, instead of returning to the finished quiz.
     */
    @Override
    public void onBackPressed() {
        Intent resultForm = new Intent(this, ComicsActivity.class);
        startActivity(resultForm);
        finish();
    }

}
