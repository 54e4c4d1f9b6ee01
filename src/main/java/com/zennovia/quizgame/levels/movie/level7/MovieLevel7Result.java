package com.zennovia.quizgame.levels.movie.level7;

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

/**
 * Turns the right-answer count into a medal and stars. The best star count for this level is
 * stored under "stars_3_7", and only the improvement is added to "totalStars".
 */
public class MovieLevel7Result extends AppCompatActivity {

    int
            totalStars,
            stars_3_7;

    ImageView
            medalImage,
            starsImage;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        //получаем показания из уже созданных элементов интерфейса в активити result
        TextView resultScore = findViewById(R.id.resultScore);
        medalImage = findViewById(R.id.medalImage);
        starsImage = findViewById(R.id.starsImage);

        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();

        //чтобы получить число правильных ответов (RIGHT_ANSWER_COUNT) из level для его последующего использования нам нужно использовать функцию getIntExtra()
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);

        //показываем полученное значение на экране. в нашем случае в TextView resultScore
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        //Эта функция позволит сохранить сколько звезд в прошлом было присуждено пользователю за этот уровень
        SharedPreferences pref = getSharedPreferences("quizApp", MODE_PRIVATE);

        //Получаю общее число заработанных звезд
        totalStars = pref.getInt("totalStars", 0);

        //Получаю число заработанных звезд раньше (чтобы знать сколько звезд нужно добавить)
        stars_3_7 = pref.getInt("stars_3_7", 0);

        //Определяю сколько звезд присудить за текущую игру (0, 1, 2, либо 3 звезды)
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            // 9-10 right gives 3 stars, 7-8 gives 2, 5-6 gives 1, anything else gives 0. The
            // stored level stars only ever rise, and totalStars grows by the difference. Example:
            // stored 1, then 9 right, stars become 3 and totalStars +2. A run no better than the
            // stored value leaves both unchanged. The non-short-circuit | acts like || here
            // because both sides are plain comparisons.
            if (stars_3_7 == 0) {
                stars_3_7 = 3;
                //При этом присуждая за текущую игру 3 звезды, а в прошлом - была присуждена 0, пользователь не потеряет звезд и его общий уровень будет +3 (в зависимости от totalStars)
                totalStars = totalStars + 3;
            } else if (stars_3_7 == 1){
                stars_3_7 = 3;
                //При этом присуждая за текущую игру 3 звезды, а в прошлом - была присуждена 1 звезда, пользователь не потеряет звезд и его общий уровень будет +2 (в зависимости от totalStars)
                totalStars = totalStars + 2;
            } else if (stars_3_7 == 2) {
                stars_3_7 = 3;
                //При этом присуждая за текущую игру 3 звезды, а в прошлом - была присуждена 2 звезды, пользователь не потеряет звезд и его общий уровень будет +1 (в зависимости от totalStars)
                totalStars = totalStars + 1;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_3_7 == 0) {
                stars_3_7 = 2;
                //При этом присуждая за текущую игру 2 звезды, а в прошлом - была присуждена 0 звезд, пользователь не потеряет звезд и его общий уровень будет +2 (в зависимости от totalStars)
                totalStars = totalStars + 2;
            } else if (stars_3_7 == 1) {
                stars_3_7 = 2;
                //При этом присуждая за текущую игру 2 звезды, а в прошлом - была присуждена 1 звезда, пользователь не потеряет звезд и его общий уровень будет +1 (в зависимости от totalStars)
                totalStars = totalStars + 1;
            }
            //stars_3_7 - переменная, которая track прогресс данного уровня
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_3_7 == 0) {
                stars_3_7 = 1;
                totalStars = totalStars + 1;
            }
            //stars_3_7 - переменная, которая track прогресс данного уровня
        }


        //В зависимости от количества правильных ответов, ImageView заменяется на соответствующую медаль
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            // The "/ 10" in these texts is fixed and matches QUIZ_COUNT in MovieLevel7Activity.
            // These ranges must stay the same as the star ranges above.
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

        //Функция, которая сохраняет значения между сессиями. Когда пользователь заканчивает уровень level7, эта функция сохраняет сколько звезд было присуждено вместе с общим числом звезд
        //В этот момент переменные totalStars и stars_3_7 сохраняются в виде int-значений
        SharedPreferences.Editor editor = pref.edit();
        // Both values are written on every visit, even when nothing changed. apply() saves in the
        // background.
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_3_7", stars_3_7);
        editor.apply();
    }

    //Это выполняется с нажатием кнопки buttonContinue
    public void buttonContinue(View view) {
        // Called from the layout's onClick. Finishing removes this screen from the back stack.
        Intent intent = new Intent(this, MovieActivity.class);
        startActivity(intent);
        finish();
    }

    //Это выполняется с нажатием кнопки buttonRepeat
    public void buttonRepeat(View view) {
        // Opens a fresh quiz Activity, so the question order and the counters start over.
        Intent intent = new Intent(this, MovieLevel7Activity.class);
        startActivity(intent);
        finish();
    }


    //Если пользователь нажмет кнопку back от MovieLevel7Result, он вернется в MovieActivity
    @Override
    public void onBackPressed() {
        // Back always leads to MovieActivity, never to the finished quiz, which was already
        // closed.
        Intent intent = new Intent(this, MovieActivity.class);
        startActivity(intent);
        finish();
    }
}
