/*
 * Shows the outcome of the level-5 art quiz and updates the stored stars. onCreate maps the
 * correct-answer count to a tier: 9–10 is three stars, 7–8 two, 5–6 one, and anything lower none.
 * The level's best is raised only when the new tier is higher, and only the difference is added to
 * totalStars. Medal, star image and message follow this run's tier; both values are then saved.
 */
package com.zennovia.quizgame.levels.art.level5;

import android.annotation.SuppressLint;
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

public class ArtLevel5Result extends AppCompatActivity {

    /**
     * stars_6_5 is this level's best star count (0–3) under the preference key of the same name;
     * totalStars is the running sum shown on the quiz screen.
     */
    int totalStars, stars_6_5;
    ImageView imageView, imageView2;
    private AdView mAdView;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);
        mAdView = findViewById(R.id.ad_view_container);
        // Создаем запрос на получение рекламы
        AdRequest adRequest = new AdRequest.Builder().build();
        // Отправляем запрос на получение рекламы
        mAdView.loadAd(adRequest);

        // Defaults to 0 when the extra is missing, which falls through to the try-again branch.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences preferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = preferences.getInt("totalStars", 0);
        stars_6_5 = preferences.getInt("stars_6_5", 0);
        // The non-short-circuit | gives the same result here as ||. Example: stored best 1 and
        // score 9 sets best to 3 and adds 2 to totalStars; a stored best of 3 changes nothing, so
        // replays never add stars twice.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            if (stars_6_5 == 0) {
                stars_6_5 = 3;
                totalStars = totalStars + 3;
            } else if (stars_6_5 == 1) {
                stars_6_5 = 3;
                totalStars = totalStars + 2;
            } else if (stars_6_5 == 2) {
                stars_6_5 = 3;
                totalStars = totalStars + 1;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_6_5 == 0) {
                stars_6_5 = 2;
                totalStars = totalStars + 2;
            } else if (stars_6_5 == 1) {
                stars_6_5 = 2;
                totalStars = totalStars + 1;
            }
        } else {
            // Scores of 0–4 leave both values unchanged.
            if (rightAnswerCount == 6 | rightAnswerCount == 5) {
                if (stars_6_5 == 0) {
                    stars_6_5 = 1;
                    totalStars = totalStars + 1;
                }
            }
        }
        // Display follows this run's score, not the stored best, so a weak replay shows try-again
        // even after an earlier gold.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_gold));

        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_silver));

        } else if (rightAnswerCount == 5 | rightAnswerCount == 6) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_bronze));

        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_lost));
        }

        // apply() writes both keys in one edit, in the background; the values are already current
        // in memory for the next read.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_6_5", stars_6_5);
        editor.apply();
    }

    //Go to Level activity
    public void buttonContinue(View view) {
        Intent intent = new Intent(this, ArtActivity.class);
        startActivity(intent);
        finish();
    }

    // Repeat level
    public void buttonRepeat(View view) {
        // Restarting creates a fresh quiz activity, with a new random question order and counts
        // reset.
        Intent intent = new Intent(this, ArtLevel5Activity.class);
        startActivity(intent);
        finish();
    }

    // On back button pressed method
    @Override
    public void onBackPressed() {
        // Back goes to the topic screen rather than the finished quiz, which ArtLevel5Activity
        // already closed.
        Intent intent = new Intent(this, ArtActivity.class);
        startActivity(intent);
        finish();
    }

}
