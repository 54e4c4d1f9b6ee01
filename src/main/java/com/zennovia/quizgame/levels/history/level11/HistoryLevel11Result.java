/*
 * Shows the score of a finished level 11 history round and turns it into stars: 9–10 right earns
 * 3, 7–8 earns 2, 5–6 earns 1, and fewer earns none. The best star count for this level is kept
 * under stars_4_11 and is only ever raised. totalStars grows by exactly that rise, so replaying a
 * level never counts its stars twice. Both values are written back to the quizApp preferences.
 * buttonContinue and back lead to HistoryActivity, and buttonRepeat starts a fresh
 * HistoryLevel11Activity.
 */
package com.zennovia.quizgame.levels.history.level11;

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
import com.zennovia.quizgame.topics.HistoryActivity;

public class HistoryLevel11Result extends AppCompatActivity {

    private AdView mAdView;

    ImageView imageView;
    ImageView imageView2;

    int totalStars;
    /**
     * Best stars earned so far on this level, from 0 to 3. It is read from preferences and saved
     * back to them.
     */
    int stars_4_11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        // Ads
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Right Answer Count
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which falls into the no-medal branch below.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        /* How much stars user has */
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);

        /* stars per level */
        stars_4_11 = sharedPreferences.getInt("stars_4_11", 0);

        // Each branch only raises the stored level stars to the new tier and adds the difference
        // to totalStars. For example, stored 1 with 9 right becomes 3, and totalStars gains 2.
        // Stored 3 with 8 right changes nothing, since no case lowers the stars. On booleans, |
        // gives the same result as || here.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            if (stars_4_11 == 0) {
                stars_4_11 = 3;
                totalStars += 3;
            } else if (stars_4_11 == 1) {
                stars_4_11 = 3;
                totalStars += 2;
            } else if (stars_4_11 == 2) {
                stars_4_11 = 3;
                totalStars += 1;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_4_11 == 0) {
                stars_4_11 = 2;
                totalStars += 2;
            } else if (stars_4_11 == 1) {
                stars_4_11 = 2;
                totalStars += 1;
            }
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_4_11 == 0) {
                stars_4_11 = 1;
                totalStars += 1;
            }
        }

        /* show message */
        if (rightAnswerCount == 10 | rightAnswerCount == 9) { // Gold
            // Uses the same cut-offs as the star award, but shows this run's tier even when the
            // stored stars are higher.
            imageView.setImageResource(R.drawable.medal_gold); //Gold
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n"+getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) { // Silver
            imageView.setImageResource(R.drawable.medal_silver); //Silver
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n"+getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) { // Bronze
            imageView.setImageResource(R.drawable.medal_bronze); //Bronze
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n"+getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again); //Loosed
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n"+getString(R.string.add_if_lost));
        }

        // Saves both values even when they are unchanged. apply writes in the background, and
        // later getSharedPreferences reads in this process see the new values.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_4_11", stars_4_11);
        editor.apply();
    }

    public void buttonContinue(View view) {
        // Finishing this screen keeps result screens from stacking up across rounds.
        Intent intent = new Intent(HistoryLevel11Result.this, HistoryActivity.class);
        startActivity(intent);
        this.finish();
    }

    public void buttonRepeat(View view) {
        // Starts a new quiz activity, so the round restarts with all ten questions and a score of
        // zero.
        Intent intent = new Intent(HistoryLevel11Result.this, HistoryLevel11Activity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to HistoryActivity rather than the previous screen, because the quiz activity
        // finished before opening this one.
        Intent intent = new Intent(getApplicationContext(), HistoryActivity.class);
        startActivity(intent);
        finish();
    }

}
