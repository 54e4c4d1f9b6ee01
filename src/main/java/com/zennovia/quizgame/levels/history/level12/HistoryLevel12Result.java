/*
 * Shows the outcome of a play of this level and records stars. It reads the right-answer count
 * sent by HistoryLevel12Activity and maps it to 3, 2, 1 or 0 stars (9–10, 7–8, 5–6, below 5). The
 * level's saved rating is raised only when the new one is higher, and only the difference is added
 * to the shared star total. It then shows the matching medal, star image and message. The buttons
 * and back each leave by starting another activity and finishing this one.
 */
package com.zennovia.quizgame.levels.history.level12;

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

public class HistoryLevel12Result extends AppCompatActivity {
    /**
     * totalStars is the app-wide star total and stars_4_12 the best rating stored for this level;
     * both are loaded from and written back to preferences in onCreate.
     */
    int totalStars, stars_4_12;
    ImageView imageView;
    ImageView imageView2;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore;
        resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // A missing extra counts as zero right answers, which lands in the no-star branch.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);

        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences prefs = this.getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = prefs.getInt("totalStars", 0);
        stars_4_12 = prefs.getInt("stars_4_12", 0);

        // Stars only go up: a higher rating adds the difference to the total, an equal or lower
        // one changes nothing. Example: stored 1, now 8 right gives 2 stars and total +1; stored
        // 3, now 10 right adds nothing.
        if ((rightAnswerCount == 10) | (rightAnswerCount == 9)) {
            // 3 stars
            if (stars_4_12 == 0) {
                stars_4_12 = 3;
                totalStars += 3;
            } else if (stars_4_12 == 1) {
                stars_4_12 = 3;
                totalStars += 2;
            } else if (stars_4_12 == 2) {
                stars_4_12 = 3;
                totalStars += 1;
            }

        } else if ((rightAnswerCount == 8) | (rightAnswerCount == 7)) {
            // 2 stars
            if (stars_4_12 == 0) {
                stars_4_12 = 2;
                totalStars += 2;
            } else if (stars_4_12 == 1) {
                stars_4_12 = 2;
                totalStars += 1;
            }
        } else if ((rightAnswerCount == 6) | (rightAnswerCount == 5)) {
            // 1 star
            if (stars_4_12 == 0) {
                stars_4_12 = 1;
                totalStars += 1;
            }
        }

        // Medal and message follow this play's score, not the stored best, so a weak retry still
        // shows the try-again image.
        if ((rightAnswerCount == 10) | (rightAnswerCount == 9)) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if ((rightAnswerCount == 8) | (rightAnswerCount == 7)) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if ((rightAnswerCount == 6) | (rightAnswerCount == 5)) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        // Both values are written even when unchanged; apply saves them asynchronously.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_4_12", stars_4_12);
        editor.apply();
    }

    public void buttonContinue(View view) {
        startActivity(new Intent(this, HistoryActivity.class));
        finish();
    }

    /**
     * Starts a fresh play of this level, which rebuilds its question list from the full table.
     */
    public void buttonRepeat(View view) {
        startActivity(new Intent(this, HistoryLevel12Activity.class));
        finish();
    }

    /**
     * Back goes to the history topic screen rather than to the finished quiz.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HistoryActivity.class));
        finish();
    }
}
