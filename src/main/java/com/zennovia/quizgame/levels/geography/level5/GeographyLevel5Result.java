/*
 * Shows the score for a finished level 5 run, passed in as RIGHT_ANSWER_COUNT, picks a medal and
 * star image by score band, and records stars in the quizApp preferences. The best stars earned on
 * this level are kept under stars_1_5 (0 to 3). totalStars grows only by the amount a new run
 * beats that best, so replays never count the same star twice. Continue and back return to
 * GeographyActivity; repeat restarts GeographyLevel5Activity.
 */
package com.zennovia.quizgame.levels.geography.level5;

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

public class GeographyLevel5Result extends AppCompatActivity {

    int totalStars;
    /**
     * Best star count reached on this level so far, read from and written back to preferences.
     */
    int stars_1_5;

    ImageView medalImage, starsImage;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        medalImage = findViewById(R.id.medalImage);
        starsImage = findViewById(R.id.starsImage);

        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Defaults to 0 when the extra is missing, which falls into the no-medal band.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_1_5 = sharedPreferences.getInt("stars_1_5", 0);

        // Add stars and medals
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {

            // Bands are 9–10 right for 3 stars, 7–8 for 2 and 5–6 for 1, and only the gap above
            // the stored best is added: a stored best of 1 and a new score of 9 sets stars_1_5 to
            // 3 and adds 2 to totalStars, while a stored 3 changes nothing.
            if (stars_1_5 == 0) {

                stars_1_5 = 3;
                totalStars = totalStars + 3;

            } else if (stars_1_5 == 1) {

                stars_1_5 = 3;
                totalStars = totalStars + 2;

            } else if (stars_1_5 == 2) {

                stars_1_5 = 3;
                totalStars = totalStars + 1;

            }

        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {

            // A stored best of 2 or 3 is left alone here, so a lower score never lowers the best
            // or the total.
            if (stars_1_5 == 0) {

                stars_1_5 = 2;
                totalStars = totalStars + 2;

            } else if (stars_1_5 == 1) {

                stars_1_5 = 2;
                totalStars = totalStars + 1;

            }

        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {

            if (stars_1_5 == 0) {

                stars_1_5 = 1;
                totalStars = totalStars + 1;
            }

        }


        // Medal, stars image and message use the same bands as the award but depend only on this
        // run's score, not on the stored best.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            medalImage.setImageResource(R.drawable.medal_gold);
            starsImage.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_gold));


        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            medalImage.setImageResource(R.drawable.medal_silver);
            starsImage.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_silver));

        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            medalImage.setImageResource(R.drawable.medal_bronze);
            starsImage.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_bronze));

        } else {
            medalImage.setImageResource(R.drawable.try_again);
            starsImage.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_lost));

        }

        // Both values are written even when unchanged; apply() saves in the background, and the
        // level screen shows the new totalStars the next time it starts.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_1_5", stars_1_5);
        editor.apply();

    }

    public void buttonContinue(View view) {
        // finish() drops the result screen so returning from the topic screen does not land here.
        startActivity(new Intent(this, GeographyActivity.class));
        finish();
    }

    public void buttonRepeat(View view) {
        startActivity(new Intent(this, GeographyLevel5Activity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the topic screen; the finished quiz was already closed with finish(), so
        // there is nothing under this screen to return to.
        startActivity(new Intent(this, GeographyActivity.class));
        finish();
    }

}
