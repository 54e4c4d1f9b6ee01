/*
 * Shows the level result for the count passed as RIGHT_ANSWER_COUNT and updates star totals in the
 * "quizApp" preferences. Scores of 9–10, 7–8 and 5–6 earn 3, 2 and 1 stars with gold, silver and
 * bronze images. Any other score shows a try-again image. stars_6_7 keeps the best star count for
 * this level, and totalStars grows only by the amount a new result beats it. The buttons and the
 * back key go to ArtActivity or restart ArtLevel7Activity, finishing this screen each time.
 */
package com.zennovia.quizgame.levels.art.level7;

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
import com.zennovia.quizgame.topics.ArtActivity;

public class ArtLevel7Result extends AppCompatActivity {
    int totalStars;
    /**
     * The best star count saved for this level, from 0 to 3, stored under the key of the same
     * name.
     */
    int stars_6_7;
    ImageView imageView;
    ImageView imageView2;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView scoreResult = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        mAdView = (AdView)findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // A missing extra gives 0, which lands in the try-again branch.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);


        scoreResult.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences preferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = preferences.getInt("totalStars", 0);
        stars_6_7 = preferences.getInt("stars_6_7", 0);


        // Stars are only ever upgraded: the gap between the new tier and the stored best is added.
        // For example, with a stored 1 and a score of 9, stars_6_7 becomes 3 and totalStars gains
        // 2. A score below the stored best changes nothing, so replays neither lose stars nor
        // count them twice. The single | evaluates both comparisons but gives the same result as
        // ||.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {

            if (stars_6_7 == 0) {
                stars_6_7 = 3;
                totalStars = totalStars + 3;
            }

            else if (stars_6_7 == 1) {
                stars_6_7 = 3;
                totalStars = totalStars + 2;
            }

            else if (stars_6_7 == 2) {
                stars_6_7 = 3;
                totalStars = totalStars + 1;
            }
        }
        else if (rightAnswerCount ==8 | rightAnswerCount == 7) {

            if (stars_6_7 == 0) {
                stars_6_7 = 2;
                totalStars = totalStars + 2;
            }

            else if (stars_6_7 == 1) {
                stars_6_7 = 2;
                totalStars = totalStars + 1;
            }
        }
        else if (rightAnswerCount == 6 | rightAnswerCount == 5) {

            if (stars_6_7 == 0) {
                stars_6_7 = 1;
                totalStars = totalStars + 1;
            }
        }


        // The medal, the stars image and the message depend only on this attempt's score, not on
        // the stored best.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            scoreResult.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_gold));
        }

        else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            scoreResult.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_silver));
        }

        else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            scoreResult.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_bronze));
        }

        else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            scoreResult.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_lost));
        }


        // Both values are written even when unchanged. apply() saves them asynchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_6_7", stars_6_7);
        editor.apply();

    }

    public void buttonContinue(View view) {

        Intent intent = new Intent(this, ArtActivity.class);
        startActivity(intent);

        finish();

    }

    /**
     * Starts a fresh quiz instance, which rebuilds its full question list and resets the counters.
     */
    public void buttonRepeat(View view) {

        Intent intent = new Intent(this, ArtLevel7Activity.class);
        startActivity(intent);

        finish();

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ArtActivity.class));
        finish();
    }

}
