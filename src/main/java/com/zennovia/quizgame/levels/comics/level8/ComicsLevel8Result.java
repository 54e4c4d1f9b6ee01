/*
 * Shows the outcome of the level-8 comics quiz and updates the saved stars. The score arrives as
 * the RIGHT_ANSWER_COUNT extra. It earns 3, 2 or 1 stars for 9–10, 7–8 or 5–6 right answers. The
 * level's best (stars_5_8) and totalStars are raised only by the improvement, then both are
 * written back to the "quizApp" preferences. The medal, the star image and the message are chosen
 * from the same score bands.
 */
package com.zennovia.quizgame.levels.comics.level8;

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
import com.zennovia.quizgame.topics.ComicsActivity;

public class ComicsLevel8Result extends AppCompatActivity {
    ImageView imageView, imageView2;
    private AdView mAdView;
    /**
     * Read from preferences in onCreate, adjusted, then saved at its end.
     */
    int totalStars, stars_5_8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); //no night mode

        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);
        //Advertisement
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //получаем правильные ответы
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which falls into the lowest band.
        int rightAnswers = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // The fixed "/ 10" matches QUIZ_COUNT in ComicsLevel8Activity; this text is replaced below
        // with a band message appended.
        resultScore.setText("Right answers: " + rightAnswers + " / 10");

        //работаем со звездами
        SharedPreferences quizApp = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = quizApp.getInt("totalStars", 0);
        //получаем звезды, добавляем к общему количеству, записываем в parameter для наглядности прогресса
        stars_5_8 = quizApp.getInt("stars_5_8", 0);

        boolean b1 = rightAnswers == 10;
        boolean b2 = rightAnswers == 9;
        // totalStars grows by the new level stars minus the stored ones, so a replay never counts
        // twice and a worse score lowers nothing. Example: with 1 star stored and 9 right answers,
        // stars_5_8 becomes 3 and totalStars rises by 2; with 3 already stored, both stay
        // unchanged.
        if ((b1 | b2)) {
            if (stars_5_8 == 0) {
                stars_5_8 = 3;
                totalStars += 3;
            } else if (stars_5_8 == 1) {
                stars_5_8 = 3;
                totalStars += 2;
            } else if (stars_5_8 == 2) {
                stars_5_8 = 3;
                totalStars += 1;
            }
        } else if ((b1 = rightAnswers == 8) | (b2 = rightAnswers == 7)) {
            if (stars_5_8 == 0) {
                stars_5_8 = 2;
                totalStars += 2;
            } else if (stars_5_8 == 1) {
                stars_5_8 = 2;
                totalStars += 1;
            }
        } else if ((b1 = rightAnswers == 6) | (b2 = rightAnswers == 5)) {
            if (stars_5_8 == 0) {
                stars_5_8 = 1;
                totalStars += 1;
            }
        }

        // The display bands are gold for 9–10, silver for 7–8 and bronze for 5–6; any other count,
        // including 0, shows the try-again image with no stars.
        if ((b1 = rightAnswers == 10) | (b2 = rightAnswers == 9)) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswers + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if ((b1 = rightAnswers == 8) | (b2 = rightAnswers == 7)) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswers + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if ((b1 = rightAnswers == 6) | (b2 = rightAnswers == 5)) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswers + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else if ((b1 = rightAnswers == 4) | (b2 = rightAnswers == 3)) {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswers + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        } else if ((b1 = rightAnswers == 2) | (b2 = rightAnswers == 1)) {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswers + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswers + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a screen opened next reads the new totals.
        SharedPreferences.Editor editor = quizApp.edit(); //запоминаем все параметры в SharedPreferences
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_5_8", stars_5_8);
        editor.apply();
    }

    /**
     * Both buttons finish this screen so back cannot return to it, and repeat starts a quiz
     * activity with fresh state.
     */
    public void buttonContinue(View v) {
        startActivity(new Intent(this, ComicsActivity.class));
        finish();
    }

    public void buttonRepeat(View v) {
        startActivity(new Intent(this, ComicsLevel8Activity.class));
        finish();
    }

    /**
     * Back goes to the topic screen, since the quiz activity has already finished.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ComicsActivity.class));
        finish();
    }
}
