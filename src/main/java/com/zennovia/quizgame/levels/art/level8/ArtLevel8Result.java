/*
 * Scores a finished level 8 art quiz from the count of right answers in the starting intent. It
 * keeps the best star rating ever earned for this level under "stars_6_8" and raises the shared
 * "totalStars" only by the amount a new result beats that best rating. Separately, it shows a
 * medal, a stars image and a message chosen from this run's score alone. Both values are saved on
 * every open. The buttons and the back key lead to ArtActivity or to a new quiz run.
 */
package com.zennovia.quizgame.levels.art.level8;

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
import com.zennovia.quizgame.topics.ArtActivity;

public class ArtLevel8Result extends AppCompatActivity {

    ImageView imageView, imageView2;
    int totalStars, stars_6_8;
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
        // If the extra is missing, the count defaults to 0, which falls into the no-star,
        // try-again case.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);

        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        // The best star tier reached so far on this level, from 0 to 3.
        stars_6_8 = sharedPreferences.getInt("stars_6_8", 0);

        // Only add the stars that improve on the best earlier result for this level
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {

            // Only the difference is added. For example, a stored best of 1 and a new score of 9
            // make the best 3 and add 2, so a total of 5 becomes 7. A stored 3 changes nothing.
            if (stars_6_8 == 0) {
                stars_6_8 = 3;
                totalStars = totalStars + 3;
            } else if (stars_6_8 == 1) {
                stars_6_8 = 3;
                totalStars = totalStars + 2;
            } else if (stars_6_8 == 2) {
                stars_6_8 = 3;
                totalStars = totalStars + 1;
            }

        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {

            // A lower tier never reduces the stored best. With a stored 2 or 3, a score of 7 or 8
            // adds no stars.
            if (stars_6_8 == 0) {
                stars_6_8 = 2;
                totalStars = totalStars + 2;
            } else if (stars_6_8 == 1) {
                stars_6_8 = 2;
                totalStars = totalStars + 1;
            }

        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {

            // Scores below 5 match no branch, so the stars are left unchanged.
            if (stars_6_8 == 0) {
                stars_6_8 = 1;
                totalStars = totalStars + 1;
            }

        }

        // The medal reflects only this run's count, so a silver run can still show silver after an
        // earlier gold.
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

        // Both values are written even when nothing changed; apply() saves in the background.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_6_8", stars_6_8);
        editor.apply();

    }

    public void buttonContinue(View view) {
        Intent intent = new Intent(this, ArtActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts a new quiz activity, so the run begins again with a full, reshuffled question pool.
     */
    public void buttonRepeat(View view) {
        Intent intent = new Intent(this, ArtLevel8Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Back goes to ArtActivity rather than to the finished quiz screen, which has already closed
     * itself.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ArtActivity.class);
        startActivity(intent);
        finish();
    }
}
