/*
 * Scores a finished level-7 run and records stars. onCreate reads the right-answer count from the
 * intent and maps it to tiers: 9–10 answers earn 3 stars, 7–8 earn 2, 5–6 earn 1 and anything
 * lower earns 0. It raises the level's saved best (stars_1_7) and adds only the gain to
 * totalStars, then shows the matching medal. The buttons leave for the topic screen or restart the
 * level.
 */
package com.zennovia.quizgame.levels.geography.level7;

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

public class GeographyLevel7Result extends AppCompatActivity {

    ImageView imageView, imageView2;
    int totalStars, stars_1_7;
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

        Intent intent = getIntent();
        // Falls back to 0 when the extra is missing, which leads to the lowest tier.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences prefs = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = prefs.getInt("totalStars", 0);
        stars_1_7 = prefs.getInt("stars_1_7", 0);

        // Upgrades only: stars_1_7 is the best result so far, and totalStars gains the difference
        // between the new tier and that best. For example, a previous best of 1 followed by 9
        // right answers gives 3 stars and +2. A weaker run never lowers either value.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {

            if (stars_1_7 == 0) {
                stars_1_7 = 3;
                totalStars += 3;
            } else if (stars_1_7 == 1) {
                stars_1_7 = 3;
                totalStars += 2;
            } else if (stars_1_7 == 2) {
                stars_1_7 = 3;
                totalStars += 1;
            }

        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {

            if (stars_1_7 == 0) {
                stars_1_7 = 2;
                totalStars += 2;
            } else if (stars_1_7 == 1) {
                stars_1_7 = 2;
                totalStars += 1;
            }

        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {

            if (stars_1_7 == 0) {
                stars_1_7 = 1;
                totalStars += 1;
            }
        }

        // Chooses the medal, star image and message using the same score tiers as the award above.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {

            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));

        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {

            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));

        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {

            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));

        } else {

            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        // Writes both values every time. Unchanged values are rewritten as they were read.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_1_7", stars_1_7);
        editor.apply();
    }

    /**
     * Finishes this screen so the topic screen replaces it rather than stacking on top.
     */
    public void buttonContinue (View view) {
        Intent intent = new Intent(GeographyLevel7Result.this, GeographyActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts a new quiz instance, which rebuilds the full ten-question pool.
     */
    public void buttonRepeat (View view) {
        Intent intent = new Intent(GeographyLevel7Result.this, GeographyLevel7Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back goes to the topic screen rather than the finished quiz, which has already been closed.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent (GeographyLevel7Result.this, GeographyActivity.class);
        startActivity(intent);
        finish();
    }
}
