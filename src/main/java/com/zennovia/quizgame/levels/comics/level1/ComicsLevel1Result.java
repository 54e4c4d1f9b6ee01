/*
 * Shows the outcome of the comics level 1 quiz and awards stars. It reads the RIGHT_ANSWER_COUNT
 * extra and maps 9–10 to gold and 3 stars, 7–8 to silver and 2, 5–6 to bronze and 1, and anything
 * else to try again and 0. It keeps the best stars for this level under "stars_5_1" and adds only
 * the improvement to "totalStars" in the "quizApp" preferences, the total the quiz screen shows.
 * The buttons return to ComicsActivity or restart the level.
 */
package com.zennovia.quizgame.levels.comics.level1;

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

public class ComicsLevel1Result extends AppCompatActivity {

    ImageView imageView, imageView2;
    /**
     * stars_5_1 holds the best star count earned on this level (0–3); totalStars is the sum shown
     * across the app.
     */
    int totalStars, stars_5_1;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView textView = findViewById(R.id.resultScore);


        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        Intent intent = getIntent();
        // A missing extra reads as 0, which falls into the lowest tier.
        int right_answer_count = intent.getIntExtra("RIGHT_ANSWER_COUNT",0);
        textView.setText("Right answers: " + right_answer_count + " / 10");
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_5_1 = sharedPreferences.getInt("stars_5_1", 0);

        // Each tier raises the stored best to its star count and adds the difference; for example,
        // a stored 1 with 9 correct becomes 3 and adds 2. If the stored best is already at or
        // above the tier, nothing changes, so replays never lower or double-count stars.
        if (right_answer_count == 10 | right_answer_count == 9) {
            if (stars_5_1 == 0) {
                stars_5_1 = 3;
                totalStars = totalStars+3;
            } else if (stars_5_1 == 1) {
                stars_5_1 = 3;
                totalStars = totalStars+2;
            } else if (stars_5_1 == 2) {
                stars_5_1 = 3;
                totalStars = totalStars+1;
            }
        } else if (right_answer_count == 8 | right_answer_count == 7) {
            if (stars_5_1 == 0) {
                stars_5_1 = 2;
                totalStars = totalStars+2;
            } else if (stars_5_1 == 1) {
                stars_5_1 = 2;
                totalStars = totalStars+1;
            }
        } else if (right_answer_count == 6 | right_answer_count == 5) {
            // The bronze tier pays only when no star was earned before.
            if (stars_5_1 == 0) {
                stars_5_1 = 1;
                totalStars = totalStars+1;
            }
        }

        // Medal, stars image and message reflect this run's score, not the stored best.
        if (right_answer_count == 10 | right_answer_count == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            textView.setText("Right answers: " + right_answer_count + " / 10\n\n" + getString(R.string.add_if_gold));
        } else if (right_answer_count == 8 | right_answer_count == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            textView.setText("Right answers: " + right_answer_count + " / 10\n\n" + getString(R.string.add_if_silver));
        } else if (right_answer_count == 6 | right_answer_count == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            textView.setText("Right answers: " + right_answer_count + " / 10\n\n" + getString(R.string.add_if_bronze));
        }else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            textView.setText("Right answers: " + right_answer_count + " / 10\n\n" + getString(R.string.add_if_lost));
        }

        // Both values are written even when unchanged; apply() saves in the background.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_5_1", stars_5_1);
        editor.apply();

    }

    public void buttonContinue(View view) {
        Intent intent = new Intent(this, ComicsActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts a fresh quiz instance, which builds a new full question pool.
     */
    public void buttonRepeat(View view){
        Intent intent = new Intent(this, ComicsLevel1Activity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        // Back goes to the topic screen, since the quiz activity already finished itself before
        // opening this one.
        startActivity(new Intent(this, ComicsActivity.class));
        finish();
    }
}
