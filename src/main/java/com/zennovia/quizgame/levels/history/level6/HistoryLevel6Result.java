/*
 * Shows the score of a HistoryLevel6Activity run and turns it into a medal and stars. The count
 * arrives in the RIGHT_ANSWER_COUNT extra; 9 or 10 right earns three stars, 7 or 8 two, 5 or 6
 * one. The code never lowers the stored stars_4_6 value, and totalStars grows only by the
 * difference, so replaying cannot earn the same stars twice. Both values are saved, and the
 * buttons and back lead either to HistoryActivity or to a fresh quiz.
 */
package com.zennovia.quizgame.levels.history.level6;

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
import com.zennovia.quizgame.topics.HistoryActivity;

public class HistoryLevel6Result extends AppCompatActivity {
    ImageView imageView, imageView2;
    /**
     * Star count stored under the key stars_4_6 and the running total that the quiz screen
     * displays.
     */
    int stars_4_6, totalStars;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        TextView textView = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        // Add Banner
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // A missing extra reads as 0 and falls through to the try-again branch.
        int result = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0); // Publish right answers
        textView.setText("Right answers: " + result + " / 10");

        // Stars
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp",MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_4_6 = sharedPreferences.getInt("stars_4_6", 0);
        // Worked example: stored 1 and 9 right gives 3 stars and totalStars + 2; stored 3 and 7
        // right matches no inner branch, so nothing changes.
        if (result == 10 | result == 9) {
            if (stars_4_6 == 0) {
                stars_4_6 = 3;
                totalStars = totalStars + 3;
            } else if (stars_4_6 == 1) {
                stars_4_6 = 3;
                totalStars = totalStars + 2;
            } else if (stars_4_6 == 2) {
                stars_4_6 = 3;
                totalStars++;
            }
        } else if (result == 8 | result == 7) {
            if (stars_4_6 == 0) {
                stars_4_6 = 2;
                totalStars = totalStars + 2;
            } else if (stars_4_6 == 1) {
                stars_4_6 = 2;
                totalStars++;
            }
        } else if (result == 6 | result == 5) {
            if (stars_4_6 == 0) {
                stars_4_6 = 1;
                totalStars++;
            }
        }
        // The medal, the star image and the message depend only on this run's score, not on stars
        // stored before.
        if (result == 10 | result == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            textView.setText("Right answers: " + result + " / 10" + "\n\n" + getString(R.string.add_if_gold));

        } else if (result == 8 | result == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            textView.setText("Right answers: " + result + " / 10" + "\n\n" + getString(R.string.add_if_silver));

        } else if (result == 6 | result == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            textView.setText("Right answers: " + result + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            textView.setText("Right answers: " + result + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }
        // apply() saves both values in the background; the quiz screen reads totalStars from here
        // the next time it starts.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_4_6", stars_4_6);
        editor.apply();
    }

    // Метод переходу назад у HistoryActivity
    public void buttonContinue(View view) {
        // Returns to the topic screen; finish() keeps this result off the back stack.
        Intent intent = new Intent(HistoryLevel6Result.this, HistoryActivity.class);
        startActivity(intent);
        finish();
    }

    //Метод повтору
    public void buttonRepeat(View view) {
        // Starts a new quiz instance, so the score and the question list begin afresh.
        Intent intent = new Intent(HistoryLevel6Result.this, HistoryLevel6Activity.class);
        startActivity(intent);
        finish();
    }

    // Обробляємо кнопку Назад
    @Override
    public void onBackPressed() {
        // Back leads to the topic screen, because the finished quiz has already closed itself.
        Intent intent = new Intent(HistoryLevel6Result.this, HistoryActivity.class);
        startActivity(intent);
        finish();
    }
} // HistoryLevel6Result
