/*
 * Shows the score of a finished round of history level 4, awards stars and lets the player return
 * to the history topic list or replay the level. Stars keep a best result for this level under
 * stars_4_4 in the quizApp preferences: 9 or 10 right earns 3, 7 or 8 earns 2, 5 or 6 earns 1, and
 * a result better than the stored one adds only the difference to totalStars, so replays never
 * count the same stars twice. Medal, star image and message follow the same score bands, and the
 * updated values are written back at the end of onCreate.
 */
package com.zennovia.quizgame.levels.history.level4;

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

public class HistoryLevel4Result extends AppCompatActivity {

    int totalStars;
    int stars_4_4;
    ImageView medalImage;
    ImageView starsImage;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // NIGHT MODE
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        TextView resultScore = findViewById(R.id.resultScore);
        medalImage = findViewById(R.id.medalImage);
        starsImage = findViewById(R.id.starsImage);
        // ADS
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // RESULTS
        Intent intent = getIntent();
        // Defaults to 0 if the extra is missing, which falls into the lowest band.
        int right_answer_count = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // Each band below replaces this text with the score and a band message.
        resultScore.setText("Right answers: " + right_answer_count + " / 10");
        // LOCAL DATA ACCESS
        SharedPreferences quizSharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = quizSharedPreferences.getInt("totalStars", 0);
        stars_4_4 = quizSharedPreferences.getInt("stars_4_4", 0);
        // Worked example: stored stars_4_4 is 1 and this round scores 9, so it becomes 3 and
        // totalStars grows by 2; a stored 3 matches no branch and nothing changes. The single |
        // evaluates both comparisons but gives the same result as ||.
        if ((right_answer_count == 10) | (right_answer_count == 9)) {
            if (stars_4_4 == 0) {
                stars_4_4=3;
                totalStars += 3;
            }
            else if (stars_4_4 == 1) {
                stars_4_4=3;
                totalStars += 2;
            }
            else if (stars_4_4 == 2) {
                stars_4_4=3;
                totalStars += 1;
            }
        } else if ((right_answer_count == 8) | (right_answer_count == 7)) {
            if (stars_4_4 == 0) {
                stars_4_4=2;
                totalStars += 2;
            }
            else if (stars_4_4 == 1) {
                stars_4_4=2;
                totalStars += 1;
            }
        } else if ((right_answer_count == 6) | (right_answer_count == 5)) {
            if (stars_4_4 == 0) {
                stars_4_4=1;
                totalStars += 1;
            }
        }
        // 10 OR 9
        if ((right_answer_count == 10) | (right_answer_count == 9)) {
            medalImage.setImageResource(R.drawable.medal_gold);
            starsImage.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + right_answer_count +" / 10\n\n"+getString(R.string.add_if_gold));
        }
        // 8 OR 7
        else if ((right_answer_count == 8) | (right_answer_count == 7)) {
            medalImage.setImageResource(R.drawable.medal_silver);
            resultScore.setText("Right answers: " + right_answer_count +" / 10\n\n"+getString(R.string.add_if_silver));
            starsImage.setImageResource(R.drawable.level_complete_2_stars);
        }
        // 6 OR 5
        else if ((right_answer_count == 6) | (right_answer_count == 5)) {
            medalImage.setImageResource(R.drawable.medal_bronze);
            resultScore.setText("Right answers: " + right_answer_count +" / 10\n\n"+getString(R.string.add_if_bronze));
            starsImage.setImageResource(R.drawable.level_complete_1_stars);
        }
        // 4, 3, 2, 1, 0
        else {
            medalImage.setImageResource(R.drawable.try_again);
            resultScore.setText("Right answers: " + right_answer_count +" / 10\n\n"+getString(R.string.add_if_lost));
            starsImage.setImageResource(R.drawable.level_complete_0_stars);
        }
        // LOCAL DATA ACCESS
        SharedPreferences.Editor editor = quizSharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_4_4", stars_4_4);
        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // new values, so a level screen opened right after reads the updated totalStars.
        editor.apply();
    }

    // CONTINUE BUTTON
    public void buttonContinue(View view) {
        // START ACTIVITY
        startActivity(new Intent(HistoryLevel4Result.this, HistoryActivity.class));
        // Finishing keeps this result screen out of the back stack.
        finish();
    }

    // REPEAT BUTTON
    public void buttonRepeat(View view) {
        // START ACTIVITY
        startActivity(new Intent(HistoryLevel4Result.this, HistoryLevel4Activity.class));
        // Starts a new quiz activity, which rebuilds its question pool and resets its score.
        finish();
    }

    // RETURN TO HISTORY TOPICS
    @Override
    public void onBackPressed() {
        // START ACTIVITY
        startActivity(new Intent(HistoryLevel4Result.this, HistoryActivity.class));
        // Back leads to the topic list instead of the quiz, which finished itself before this
        // screen opened.
        finish();
    }

}
