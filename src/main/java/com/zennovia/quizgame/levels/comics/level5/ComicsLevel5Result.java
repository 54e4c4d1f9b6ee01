/*
 * Shows the level score passed in as RIGHT_ANSWER_COUNT and turns it into a medal and 0–3 stars.
 * The best star count for this level is stored in "stars_5_5" and the running "totalStars" in the
 * "quizApp" preferences. Only an improvement over the stored stars adds to the total, so replaying
 * can raise either value but never lower it. Its buttons and the back key either restart
 * ComicsLevel5Activity or return to ComicsActivity.
 */
package com.zennovia.quizgame.levels.comics.level5;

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

public class ComicsLevel5Result extends AppCompatActivity {

    ImageView medalImage;
    ImageView starsImage;
    int totalStars;
    /**
     * Best number of stars ever earned on this level, from 0 to 3.
     */
    int stars_5_5;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = (TextView) findViewById(R.id.resultScore);
        medalImage = (ImageView) findViewById(R.id.medalImage);
        starsImage = (ImageView) findViewById(R.id.starsImage);

        // инициализация mob + bunner
        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // получаем счет из class ComicsLevel5Activity
        // дефолтное значение на случай, если счет не передан
        Intent intentResult = getIntent();
        // If the extra is missing, the count is 0, which falls into the try-again branch.
        int correctAnswerCount = intentResult.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " +
                correctAnswerCount + " / 10");

        // данные между операциями, присваиваем значения звезд по коду
        // изначальное количество звезд всей игры
        // указываем имя, режим и колличество звезд
        // вставляем общее количество звезд за игру
        // указываем индекс виде имени
        SharedPreferences quizGame = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = quizGame.getInt("totalStars", 0);
        // Both counts default to 0 on the first play.
        stars_5_5 = quizGame.getInt("stars_5_5", 0);

        // правила присваивания звезды за победу
        // в зависимости от сохраненного значения в памяти: 0, 1 или 2
        if (correctAnswerCount == 10 | correctAnswerCount == 9) {
            if (stars_5_5 == 0) {
                stars_5_5 = 3;
                totalStars += 3;
            } else if (stars_5_5 == 1) {
                stars_5_5 = 3;
                totalStars += 2;
            } else if (stars_5_5 == 2) {
                stars_5_5 = 3;
                totalStars += 1;
            }
        } else if (correctAnswerCount == 8 | correctAnswerCount == 7) {
            if (stars_5_5 == 0) {
                stars_5_5 = 2;
                totalStars += 2;
            } else if (stars_5_5 == 1) {
                stars_5_5 = 2;
                totalStars += 1;
            }
        } else if (correctAnswerCount == 6 | correctAnswerCount == 5) {
            if (stars_5_5 == 0) {
                stars_5_5 = 1;
                totalStars += 1;
            }
        }

        // Medal, star image and message follow the same bands as the star rules: 9–10, 7–8, 5–6,
        // and anything lower.
        if (correctAnswerCount==10 | correctAnswerCount==9)
        {
            medalImage.setImageResource(R.drawable.medal_gold);
            starsImage.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " +
                    correctAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if (correctAnswerCount==8 | correctAnswerCount==7)
        {
            medalImage.setImageResource(R.drawable.medal_silver);
            starsImage.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " +
                    correctAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if (correctAnswerCount==6 | correctAnswerCount==5)
        {
            medalImage.setImageResource(R.drawable.medal_bronze);
            starsImage.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " +
                    correctAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else
        {
            medalImage.setImageResource(R.drawable.try_again);
            starsImage.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " +
                    correctAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        SharedPreferences.Editor quizGameEdit = quizGame.edit();
        quizGameEdit.putInt("totalStars", totalStars);
        quizGameEdit.putInt("stars_5_5", stars_5_5);
        // apply() writes in the background; both keys are saved even when nothing changed.
        quizGameEdit.apply();

    } // конец onCreate

    // Повтор уровня
    public void buttonRepeat(View view) {
        startActivity(new Intent(this, ComicsLevel5Activity.class));
        // finish() is called so that leaving the new level does not return to this screen.
        finish();
    }

    // Возврат к уровням
    public void buttonContinue(View view) {
        startActivity(new Intent(this, ComicsActivity.class));
        finish();
    }

    //----переход в общий список уровней--------//
    @Override
    public void onBackPressed() {
        // Back goes to the level list rather than to the quiz, which has already finished.
        startActivity(new Intent(this, ComicsActivity.class));
        finish();
    }
}
