/*
 * Shows a round's score taken from the RIGHT_ANSWER_COUNT extra, chooses medal and star images by
 * score band, and updates the saved stars. The bands are 9–10 for three stars, 7–8 for two, 5–6
 * for one and anything else for none. "stars_3_3" keeps the best star count for this level and
 * only grows, while "totalStars" gains only that growth, so replaying cannot inflate the total.
 * Continue and back lead to MovieActivity, repeat restarts the level, and each calls finish() so
 * this screen leaves the stack.
 */
package com.zennovia.quizgame.levels.movie.level3;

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
import com.zennovia.quizgame.topics.MovieActivity;

public class MovieLevel3Result extends AppCompatActivity {

    private AdView mAdView;
    ImageView imageView, imageView2;
    /**
     * Loaded from preferences in onCreate, raised by the band checks and saved at its end.
     */
    int totalStars, stars_3_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        TextView tvResultScore = findViewById(R.id.resultScore);

        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // A missing extra counts as 0, which falls into the no-star band.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // This text is replaced below by the band-specific message.
        tvResultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences shared   = this.getSharedPreferences( "quizApp", MODE_PRIVATE);
        totalStars  = shared.getInt("totalStars", 0);
        stars_3_3  = shared.getInt("stars_3_3", 0);

        // Only the difference to the level's previous best is added to the total
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            // Example: a saved best of 1 and a score of 9 set stars_3_3 to 3 and add 2 to the
            // total; a saved 3 matches no branch, so nothing changes.
            if (stars_3_3 == 0) {
                stars_3_3 = 3;
                totalStars = totalStars + 3;
            } else if (stars_3_3 == 1){
                stars_3_3 = 3;
                totalStars = totalStars + 2;
            } else if (stars_3_3 == 2){
                stars_3_3 = 3;
                totalStars = totalStars + 1;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_3_3 == 0) {
                stars_3_3 = 2;
                totalStars = totalStars + 2;
            } else if (stars_3_3 == 1){
                stars_3_3 = 2;
                totalStars = totalStars + 1;
            }
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_3_3 == 0) {
                stars_3_3 = 1;
                totalStars = totalStars + 1;
            }
        }

        // The display uses the same bands as the scoring but shows this round's result, not the
        // saved best.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            tvResultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" +
                    getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            tvResultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" +
                    getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            tvResultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" +
                    getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            tvResultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" +
                    getString(R.string.add_if_lost));
        }

        // Both keys are written even when unchanged; apply() saves in the background without
        // blocking onCreate.
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("totalStars",  totalStars);
        editor.putInt("stars_3_3",  stars_3_3);
        editor.apply();
    }

    public void buttonContinue (View view) {
        Intent intent = new Intent(MovieLevel3Result.this, MovieActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * A new level activity rebuilds the full question pool and resets the score.
     */
    public void buttonRepeat (View view) {
        Intent intent = new Intent(MovieLevel3Result.this, MovieLevel3Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back leads to the topic screen, since the finished quiz is no longer on the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MovieLevel3Result.this, MovieActivity.class);
        startActivity(intent);
        finish();
    }
}
