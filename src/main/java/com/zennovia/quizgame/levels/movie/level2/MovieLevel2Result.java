/*
 * Shows the outcome of a MovieLevel2Activity run. It reads RIGHT_ANSWER_COUNT from the intent and
 * maps it to a medal, a star image and a message. It then raises this level's best star count in
 * the quizApp preferences, adding to totalStars only the gap between the new tier and the stored
 * best, so replays never inflate the total. Continue and back both open MovieActivity, and repeat
 * restarts the level.
 */
package com.zennovia.quizgame.levels.movie.level2;

import android.annotation.SuppressLint;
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

public class MovieLevel2Result extends AppCompatActivity {

    int totalStars;
    /**
     * Best stars earned on this level so far (0 to 3), stored under key stars_3_2.
     */
    int stars_3_2;
    ImageView imageView;
    ImageView imageView2;
    private AdView mAdView;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        TextView textView = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        //mAdView init and load ads into activity
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // Defaults to 0 if the extra is missing, which is shown as a loss.
        int result = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);

        //show default result
        textView.setText("Right answers: " + result + " / 10");

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_3_2 = sharedPreferences.getInt("stars_3_2", 0);

        //add the rewards
        if (result == 10 | result == 9) {
            // 9 or 10 right gives 3 stars, 7 or 8 gives 2, and 5 or 6 gives 1. Only the gain over
            // stars_3_2 is added: stored 1 with a score of 9 sets it to 3 and adds 2. A score at
            // or below the stored tier changes nothing.
            if (stars_3_2 == 0) {
                stars_3_2 = 3;
                totalStars += 3;
            } else if (stars_3_2 == 1) {
                stars_3_2 = 3;
                totalStars += 2;
            } else if (stars_3_2 == 2) {
                stars_3_2 = 3;
                totalStars += 1;
            }
        } else if (result == 8 | result == 7) {
            if (stars_3_2 == 0) {
                stars_3_2 = 2;
                totalStars += 2;
            } else if (stars_3_2 == 1) {
                stars_3_2 = 2;
                totalStars += 1;
            }
        } else if (result == 6 | result == 5) {
            if (stars_3_2 == 0) {
                stars_3_2 = 1;
                totalStars += 1;
            }
        }

        // Images and message follow this run's score, not the stored best; any score outside 5 to
        // 10 gets the try-again image and no stars.
        if (result == 10 | result == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            textView.setText("Right answers: " + result + " / 10\n\n" + getString(R.string.add_if_gold));
        } else if (result == 8 | result == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            textView.setText("Right answers: " + result + " / 10\n\n" + getString(R.string.add_if_silver));
        } else if (result == 6 | result == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            textView.setText("Right answers: " + result + " / 10\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            textView.setText("Right answers: " + result + " / 10\n\n" + getString(R.string.add_if_lost));
        }
        //save important values
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply() writes in the background; the quiz screen reads totalStars from this key when it
        // next opens.
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_3_2",stars_3_2);
        editor.apply();
    }

    public void buttonContinue(View view) {
        // finish() keeps this result screen off the back stack.
        startActivity(new Intent(MovieLevel2Result.this, MovieActivity.class));
        finish();
    }

    public void buttonRepeat(View view) {
        startActivity(new Intent(MovieLevel2Result.this, MovieLevel2Activity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back leads to the topic screen like Continue, since the quiz activity has already
        // finished itself.
        startActivity(new Intent(MovieLevel2Result.this, MovieActivity.class));
        finish();
    }
}
