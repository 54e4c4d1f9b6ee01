/*
 * Shows the outcome of a finished art level one round and updates the saved stars. onCreate reads
 * the RIGHT_ANSWER_COUNT extra and maps it to a medal and stars: 9–10 gold and 3, 7–8 silver and
 * 2, 5–6 bronze and 1, anything lower none. The level's best star count, stars_6_1, is raised only
 * when the new grade beats it, and only the difference is added to totalStars. Both values are
 * written back to the quizApp preferences that ArtLevel1Activity reads. Continue, repeat and back
 * each start another screen and finish this one.
 */
package com.zennovia.quizgame.levels.art.level1;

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

public class ArtLevel1Result extends AppCompatActivity {
    ImageView imageView, imageView2;
    int totalStars, stars_6_1;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //поиск по ID
        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //принимаем число правильных ответов
        int result = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // Each grade branch below overwrites this text, appending a message after the score.
        resultScore.setText("Right answers: " + result + " / 10");

        //инициализируем звезды
        SharedPreferences preferences = this.getSharedPreferences("quizApp", 0);
        totalStars = preferences.getInt("totalStars", 0);
        // Best star count ever earned on this level; 0 means the level was never passed.
        stars_6_1 = preferences.getInt("stars_6_1", 0);

        //добавляем звезды в зависимости от набранного кол-ва очков и прежнего результата уровня
        if (result == 10 | result == 9) {
            if (stars_6_1 == 0) {
                stars_6_1 = 3;
                totalStars = totalStars + 3;
            } else if (stars_6_1 == 1) {
                stars_6_1 = 3;
                totalStars = totalStars + 2;
            } else if (stars_6_1 == 2) {
                stars_6_1 = 3;
                totalStars = totalStars + 1;
            }
        } else if (result == 8 | result == 7) {
            if (stars_6_1 == 0) {
                stars_6_1 = 2;
                totalStars = totalStars + 2;
            } else if (stars_6_1 == 1) {
                stars_6_1 = 2;
                totalStars = totalStars + 1;
            }
        } else if (result == 6 | result == 5) {
            if (stars_6_1 == 0) {
                stars_6_1 = 1;
                totalStars = totalStars + 1;
            }
        }

        // The medal and stars shown follow this round's score only, even when the saved best is
        // higher.
        if (result == 10 | result == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + result + " / 10\n\n" + getString(R.string.add_if_gold));

        } else if (result == 8 | result == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + result + " / 10\n\n" + getString(R.string.add_if_silver));
        } else if (result == 6 | result == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + result + " / 10\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + result + " / 10\n\n" + getString(R.string.add_if_lost));
        }

        //сохраняем новые значения звезд
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_6_1", stars_6_1);
        // apply() writes in the background; both keys are written even when their values did not
        // change.
        editor.apply();
    }

    //возвращаемся на ArtActivity
    public void buttonContinue(View view) {
        // Opens ArtActivity and closes this screen so it is not left on the back stack.
        Intent intent = new Intent(this, ArtActivity.class);
        startActivity(intent);
        finish();
    }

    //запускаем тот же уровень заново
    public void buttonRepeat(View view) {
        // Starts a fresh round, whose onCreate reads the totalStars just saved.
        Intent intent = new Intent(this, ArtLevel1Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        //возвращаемся на ArtActivity
        Intent intent = new Intent(this, ArtActivity.class);
        startActivity(intent);
        finish();
    }
}
