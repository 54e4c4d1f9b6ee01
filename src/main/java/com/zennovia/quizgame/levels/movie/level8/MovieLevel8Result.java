/*
 * Scores a finished round: the correct-answer count from the launching intent is mapped to a
 * bronze, silver or gold tier (5–6, 7–8, 9–10) or to a retry screen, each with its own medal, star
 * image and message. The level's best star count and the overall star total live in the "quizApp"
 * preferences. Stars are only ever added, never removed, and both values are written back before
 * the user continues or repeats the level.
 */
package com.zennovia.quizgame.levels.movie.level8;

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
import com.zennovia.quizgame.topics.MovieActivity;

public class MovieLevel8Result extends AppCompatActivity {

    ImageView imageView, imageView2;

    private AdView mAdView;

    /**
     * stars_3_8 is the best star count earned on this level so far, from 0 to 3; totalStars is the
     * sum shown on the quiz screens.
     */
    int totalStars, stars_3_8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        final TextView scoreText = (TextView) findViewById(R.id.resultScore);
        imageView = (ImageView) findViewById(R.id.medalImage);
        imageView2 = (ImageView) findViewById(R.id.starsImage);

        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // Falls back to 0 when the extra is missing, which lands in the retry branch.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        scoreText.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_3_8 = sharedPreferences.getInt("stars_3_8", 0);

        // Adds only the gap between the new tier and the stored best. Example: stored 1 and now 9
        // right makes stars_3_8 3 and grows totalStars by 2; replaying with 9 again adds nothing,
        // because a stored 3 matches no branch.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            if (stars_3_8 == 0) {
                stars_3_8 = 3;
                totalStars = totalStars + 3;
            } else if (stars_3_8 == 1){
                stars_3_8 = 3;
                totalStars = totalStars + 2;
            } else if (stars_3_8 == 2) {
                stars_3_8 = 3;
                totalStars++;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_3_8 == 0) {
                stars_3_8 = 2;
                totalStars = totalStars + 2;
            } else if (stars_3_8 == 1){
                stars_3_8 = 2;
                totalStars++;
            }
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5){
            if (stars_3_8 == 0) {
                stars_3_8 = 1;
                totalStars ++;
            }
        }

        // The medal and message follow this round's score alone, even when the stored best is
        // higher.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            scoreText.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            scoreText.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5){
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            scoreText.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            scoreText.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_lost));
        }

        // Written even when nothing changed; apply() saves in the background.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_3_8", stars_3_8);
        editor.apply();
    }

    public void buttonContinue (View v) {
        startActivity(new Intent(MovieLevel8Result.this, MovieActivity.class));
        finish();
    }

    public void buttonRepeat (View v) {
        // Starts a fresh round, which rebuilds its question list from the full table.
        startActivity(new Intent(MovieLevel8Result.this, MovieLevel8Activity.class));
        finish();
    }

    // Back returns to the movie topic screen
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MovieLevel8Result.this, MovieActivity.class));
        finish();
    }
}
