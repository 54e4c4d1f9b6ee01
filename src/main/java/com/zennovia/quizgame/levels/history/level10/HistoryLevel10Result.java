/*
 * Shows the level 10 result from the RIGHT_ANSWER_COUNT extra and awards stars. A score of 9–10
 * earns 3 stars, 7–8 earns 2, 5–6 earns 1 and anything else 0, and the level's best is kept under
 * stars_4_10. Only the gain over that stored best is added to totalStars, so a replay never lowers
 * it and never counts stars twice. The medal, star image and message follow the current score, and
 * both counters are saved before the user continues, repeats or goes back to the history topic
 * screen.
 */
package com.zennovia.quizgame.levels.history.level10;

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

public class HistoryLevel10Result extends AppCompatActivity {
    int totalStars, stars_4_10;
    ImageView imageView, imageView2;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);
        //Disable night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        //AD code
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Get data from HistoryLevel10Activity
        int rightAnswers = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswers + " / 10");

        SharedPreferences pref = getSharedPreferences("quizApp", Context.MODE_PRIVATE);

        totalStars = pref.getInt("totalStars", 0);
        stars_4_10 = pref.getInt("stars_4_10", 0);


        // Each branch raises the stored best to the score's tier and adds the difference. For
        // example, a stored best of 1 and a score of 9 sets 3 and adds 2, while a best of 3 adds
        // nothing. A score below 5, or a best already at or above the tier, leaves both values
        // unchanged.
        if (rightAnswers == 10 | rightAnswers == 9) {
            if (stars_4_10 == 0) {
                stars_4_10 = 3;
                totalStars += 3;
            } else if (stars_4_10 == 1) {
                stars_4_10 = 3;
                totalStars += 2;
            } else if (stars_4_10 == 2) {
                stars_4_10 = 3;
                totalStars++;
            }
        } else if (rightAnswers == 8 | rightAnswers == 7) {
            if (stars_4_10 == 0) {
                stars_4_10 = 2;
                totalStars += 2;
            } else if (stars_4_10 == 1) {
                stars_4_10 = 2;
                totalStars++;
            }
        } else if (rightAnswers == 6 | rightAnswers == 5) {
            if (stars_4_10 == 0) {
                stars_4_10 = 1;
                totalStars++;
            }
        }


        // The display uses this run's score, not the stored best, so a weaker replay shows a lower
        // medal while the earlier stars are kept.
        if (rightAnswers == 10 | rightAnswers == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswers + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        }

         else if (rightAnswers == 8 | rightAnswers == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswers + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if (rightAnswers == 5 | rightAnswers == 6) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswers + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswers + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        // apply writes in the background; the level screen reads totalStars from the same file the
        // next time it is created.
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_4_10", stars_4_10);
        editor.apply();

    }

    /**
     * Both buttons finish this screen, so pressing back on the next screen doesn't return here.
     */
    public void buttonContinue(View view) {
        startActivity(new Intent(this, HistoryActivity.class));
        finish();
    }

    /**
     * Repeating starts a fresh quiz activity, which rebuilds its full question list.
     */
    public void buttonRepeat(View view) {
        startActivity(new Intent(this, HistoryLevel10Activity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HistoryActivity.class));
        finish();
    }
}
