/*
 * Shows the result of a comics level-3 round and updates the player's stars. onCreate reads the
 * right-answer count sent by ComicsLevel3Activity and maps it to a rating: 9–10 gives gold and
 * three stars, 7–8 silver and two, 5–6 bronze and one, and fewer gives none. It adds to
 * "totalStars" only what the rating exceeds the best stored under "stars_5_3", then saves both
 * values back to the "quizApp" preferences. The button and back handlers each start the next
 * screen and finish this one.
 */
package com.zennovia.quizgame.levels.comics.level3;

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

public class ComicsLevel3Result extends AppCompatActivity {

    ImageView imageView, imageView2;

    /**
     * Running star total across levels, loaded from and saved back to preferences in onCreate.
     */
    int totalStars;
    /**
     * Best star rating earned on this level so far, from 0 to 3.
     */
    int stars_5_3;

    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Receive the result and show it to user
        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Defaults to 0 if the extra is missing, which leads to the try-again outcome.
        int right_answer_count = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + right_answer_count + " / " + 10);

        SharedPreferences preferences = getSharedPreferences("quizApp", 0);

        //get data from SharedPreferences
        totalStars = preferences.getInt("totalStars", 0);
        // Stars only ever rise: totalStars grows by the gap between the new rating and the stored
        // best. For example, a best of 1 with 9 right gives a rating of 3 and adds 2; a rating at
        // or below the stored best changes nothing.
        stars_5_3 = preferences.getInt("stars_5_3", 0);

        //set result star score
        if (right_answer_count == 10 | right_answer_count == 9) {

            if (stars_5_3 == 0) { // первый раз вошел
                stars_5_3 = 3;
                totalStars += 3;
            } else if (stars_5_3 == 1) { // проходит второй раз. был 1 результат. добавляем 2 звезды
                stars_5_3 = 3;
                totalStars += 2;
            } else if (stars_5_3 == 2) { // проходит второй раз. был 2 результат. добавляем 1 звезду
                stars_5_3 = 3;
                totalStars += 1;
            }
        } else if (right_answer_count == 8 | right_answer_count == 7) {

            // There is no case for a stored 2 or 3, since those are already at or above this
            // rating.
            if (stars_5_3 == 0) {
                stars_5_3 = 2;
                totalStars += 2;
            } else if (stars_5_3 == 1) {
                stars_5_3 = 2;
                totalStars += 1;
            }
        } else if (right_answer_count == 6 | right_answer_count == 5) {

            // Only a level with no stars yet gains from a one-star result.
            if (stars_5_3 == 0) {
                stars_5_3 = 1;
                totalStars += 1;
            }
        }



        //check the result of user and set medal and stars
        if (right_answer_count == 10 | right_answer_count == 9) {
            //set gold medal to medalImage
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            // One of the four branches always runs, so the score text set earlier is replaced with
            // the same score plus the message string that matches the medal.
            resultScore.setText("Right answers: " + right_answer_count + " / " + 10 + "\n\n" + getString(R.string.add_if_gold));

        } else if(right_answer_count == 8 | right_answer_count == 7) {
            //set silver medal
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + right_answer_count + " / " + 10 + "\n\n" + getString(R.string.add_if_silver));

        } else if(right_answer_count == 6 | right_answer_count == 5) {
            //set bronze medal
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + right_answer_count + " / " + 10 + "\n\n" + getString(R.string.add_if_bronze));

        } else {

            //try Again
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + right_answer_count + " / " + 10 + "\n\n" + getString(R.string.add_if_lost));

        }


        // Both values are written together with apply(), which saves in the background;
        // ComicsLevel3Activity shows the new total the next time it is created.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_5_3", stars_5_3);
        editor.apply();


    }

    //If user won the quiz
    public void buttonContinue(View view) {
        // Continue returns to ComicsActivity and closes the results.
        Intent intent = new Intent(ComicsLevel3Result.this, ComicsActivity.class);
        startActivity(intent);
        finish();
    }

    //If user not won the quiz
    public void buttonRepeat(View view) {

        // Repeat starts a fresh ComicsLevel3Activity, which rebuilds and reshuffles the full
        // question set.
        Intent intent = new Intent(ComicsLevel3Result.this, ComicsLevel3Activity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back leads to ComicsActivity rather than to the finished quiz screen.
        Intent intent = new Intent(ComicsLevel3Result.this, ComicsActivity.class);
        startActivity(intent);
        finish();
    }


}
