/*
 * Shows the result of an art level-4 round from the RIGHT_ANSWER_COUNT extra and updates the saved
 * stars. The score maps to a tier: 9–10 is gold and 3 stars, 7–8 silver and 2, 5–6 bronze and 1,
 * and below 5 none. The stored best for this level, stars_6_4, is raised to that tier and only the
 * difference is added to totalStars, so replays never lower or double-count stars. Both values are
 * written back to the "quizApp" preferences, where the quiz screen reads totalStars for its
 * counter.
 */
package com.zennovia.quizgame.levels.art.level4;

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
import com.zennovia.quizgame.topics.ArtActivity;

public class ArtLevel4Result extends AppCompatActivity {
    ImageView imageView;
    ImageView starsImageView;
    int totalStars;
    /**
     * Best star tier recorded for this level, from 0 to 3.
     */
    int stars_6_4;
    private AdView mAdView;

    @SuppressLint({"CommitPrefEdits", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        TextView scoreText = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        starsImageView = findViewById(R.id.starsImage);

        // AdMob banner
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest2);


        // Intent
        int score = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // This text is replaced in every branch of the display chain below.
        String result = "Right answers: " + score + " / 10";
        scoreText.setText(result);

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_6_4 = sharedPreferences.getInt("stars_6_4", 0);

        // Stars logic
        if (score == 10 | score == 9) {
            if (stars_6_4 == 0) {
                stars_6_4 = 3;
                totalStars = 3 + totalStars;
            } else if (stars_6_4 == 1) {
                stars_6_4 = 3;
                totalStars = 2 + totalStars;
            } else if (stars_6_4 == 2) {
                stars_6_4 = 3;
                totalStars = 1 + totalStars;
            }
        } else if (score == 8 | score == 7) {
            if (stars_6_4 == 0) {
                stars_6_4 = 2;
                totalStars = 2 + totalStars;
            } else if (stars_6_4 == 1) {
                stars_6_4 = 2;
                totalStars = 1 + totalStars;
            }
        } else if (score == 6 | score == 5) {
            if (stars_6_4 == 0) {
                stars_6_4 = 1;
                totalStars = 1 + totalStars;
            }
        }

        // The medal and stars shown follow this round's score, not the stored best, so a weak
        // replay shows fewer stars than are saved.
        if (score == 10 | score == 9) {
            imageView.setImageResource(R.drawable.medal_gold); // Medal if user answered right 9 or 10 of 10 questions
            starsImageView.setImageResource(R.drawable.level_complete_3_stars); // 3 Stars
            scoreText.setText("Right answers: " + score + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if (score == 8 | score == 7) {
            imageView.setImageResource(R.drawable.medal_silver); // Medal if user answered right 7 or 8 questions
            starsImageView.setImageResource(R.drawable.level_complete_2_stars); // 2 Stars
            scoreText.setText("Right answers: " + score + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if (score == 5 | score == 6) { // Medal if user answered right 5 or 6 questions
            imageView.setImageResource(R.drawable.medal_bronze);
            starsImageView.setImageResource(R.drawable.level_complete_1_stars); // 1 Star
            scoreText.setText("Right answers: " + score + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else { // User answered right fewer than 5 questions
            imageView.setImageResource(R.drawable.try_again);
            starsImageView.setImageResource(R.drawable.level_complete_0_stars); // 0 Stars
            scoreText.setText("Right answers: " + score + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        // Saving data with the help of SharedPreferences
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_6_4", stars_6_4);
        editor.apply();
    }

    /**
     * Goes to the art topic screen and removes this result from the back stack.
     */
    public void buttonContinue(View view) {
        startActivity(new Intent(this, ArtActivity.class));
        finish();
    }

    /**
     * Starts a new round with fresh state, because the quiz activity builds its question list in
     * onCreate.
     */
    public void buttonRepeat(View view) {
        startActivity(new Intent(this, ArtLevel4Activity.class));
        finish();
    }

    /**
     * Back also goes to the topic screen rather than the finished quiz activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ArtActivity.class));
        finish();
    }
}
