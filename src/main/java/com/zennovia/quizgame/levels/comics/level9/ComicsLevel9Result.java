/*
 * Scores a finished round of this level from the right-answer count passed in the intent. It maps
 * the count to a star tier and adds to the saved total only the stars above the best stored for
 * this level. It then shows the matching medal and message and writes both numbers back. Its
 * buttons lead either to the topic screen or to a new run of the level.
 */
package com.zennovia.quizgame.levels.comics.level9;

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

public class ComicsLevel9Result extends AppCompatActivity {

    ImageView medalImage, starsImage;
    /**
     * stars_5_9 is this level's best star tier (0 to 3) and is stored under its own key, while
     * totalStars is the shared sum that the quiz screen displays.
     */
    int stars_5_9, totalStars;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Force light mode on the app
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        medalImage =findViewById(R.id.medalImage);
        starsImage =findViewById(R.id.starsImage);

        //Advertising
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Receive right answers from previous activity
        int answer = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // This first text is replaced by one of the medal messages below.
        resultScore.setText("Right answers: " + answer+ " / 10");

        //Getting Total Stars
        SharedPreferences quizApp = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = quizApp.getInt("totalStars", 0);
        stars_5_9 = quizApp.getInt("stars_5_9", 0);

        // Award stars for the level, adding only the stars not earned before
        if (answer == 10 | answer == 9) {

            // The tier is raised only from a lower stored value, and the total grows by the
            // difference. For example, stored 1 with 9 answers gives 3 stars and a total of +2.
            // Stored 3 with 7 answers matches no branch, so a weaker result never lowers the
            // stars.
            if (stars_5_9 == 0) {
                stars_5_9 = 3;
                totalStars = totalStars + 3;
            } else if (stars_5_9 == 1) {
                stars_5_9 = 3;
                totalStars = totalStars + 2;
            } else if (stars_5_9 == 2) {
                stars_5_9 = 3;
                totalStars = totalStars + 1;
            }
        } else if (answer == 8 | answer == 7) {
            if (stars_5_9 == 0) {
                stars_5_9 = 2;
                totalStars = totalStars + 2;
            } else if (stars_5_9 == 1) {
                stars_5_9 = 2;
                totalStars = totalStars + 1;
            }
        } else if (answer == 6 | answer == 5) {

            if (stars_5_9 == 0) {
                stars_5_9 = 1;
                totalStars = totalStars + 1;
            }
        }

        // The display tiers are 9–10 gold, 7–8 silver and 5–6 bronze, with the same bounds as the
        // star award above.
        if (answer == 10 | answer == 9) {

            medalImage.setImageResource(R.drawable.medal_gold);
            starsImage.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + answer + " / 10\n\n"+getString(R.string.add_if_gold));

        } else if (answer == 8 | answer == 7) {

            medalImage.setImageResource(R.drawable.medal_silver);
            starsImage.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + answer + " / 10\n\n"+getString(R.string.add_if_silver));

        } else if (answer == 6 | answer == 5) {

            medalImage.setImageResource(R.drawable.medal_bronze);
            starsImage.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + answer + " / 10\n\n"+getString(R.string.add_if_bronze));

        } else {
            // This covers 0 to 4, including the default 0 used when the extra is missing.
            medalImage.setImageResource(R.drawable.try_again);
            starsImage.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + answer + " / 10\n\n"+getString(R.string.add_if_lost));
        }

        // Save the stars to SharedPreferences
        SharedPreferences.Editor ed = quizApp.edit();
        // Both values are written even when unchanged, and apply() saves them in the background
        // without blocking.
        ed.putInt("totalStars", totalStars);
        ed.putInt("stars_5_9", stars_5_9);
        ed.apply();
    }

    // Button - continue
    public void buttonContinue(View view) {
        startActivity(new Intent(this, ComicsActivity.class));
        finish();
    }

    // Button - repeat level
    public void buttonRepeat(View view) {
        // A new quiz activity starts with fresh questions and zeroed counters.
        startActivity(new Intent(this, ComicsLevel9Activity.class));
        finish();
    }


    /**
     * Back goes to the topic screen instead of the finished quiz, which has already closed itself.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ComicsActivity.class));
        finish();
    }

}
