/*
 * Turns the quiz's right-answer count into a medal and a star rating for level 6, then saves the
 * stars. The count arrives as the "RIGHT_ANSWER_COUNT" extra. This level's best star count and the
 * overall total are read from "quizApp" preferences, raised if this run did better, and written
 * back. The medal, star image and message always reflect this run's score, not the stored best.
 * The continue and back actions open GeographyActivity; repeat starts a fresh quiz.
 */
package com.zennovia.quizgame.levels.geography.level6;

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
import com.zennovia.quizgame.topics.GeographyActivity;

public class GeographyLevel6Result extends AppCompatActivity {

    ImageView imageView, imageView2;
    /**
     * totalStars is the running sum shown on quiz screens; stars_1_6 is the best star count
     * reached on this level, from 0 to 3.
     */
    int totalStars, stars_1_6;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView textView = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        int right_answers;

        // If the extra is missing, the count is 0 and the try-again branch is shown.
        right_answers = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        textView.setText("Right answers: " + right_answers + " / 10");

        SharedPreferences prefs = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = prefs.getInt("totalStars", 0);
        stars_1_6 = prefs.getInt("stars_1_6", 0);

        // Stars only go up, and the total grows by the gain alone. Example: stored 1 star, 9 right
        // gives 3 stars, so totalStars rises by 2. A stored 3 matches no branch, so nothing
        // changes.
        if(right_answers == 10 | right_answers == 9){

            if(stars_1_6 == 0){
                stars_1_6 = 3;
                totalStars = totalStars + 3;
            } else if(stars_1_6 == 1){
                stars_1_6 = 3;
                totalStars = totalStars + 2;
            } else if(stars_1_6 == 2){
                stars_1_6 = 3;
                totalStars = totalStars + 1;
            }

        } else if(right_answers == 8 | right_answers == 7){

            if(stars_1_6 == 0){
                stars_1_6 = 2;
                totalStars = totalStars + 2;
            } else if(stars_1_6 == 1){
                stars_1_6 = 2;
                totalStars = totalStars + 1;
            }

        } else if(right_answers == 6 | right_answers == 5){
            if(stars_1_6 == 0){
                stars_1_6 = 1;
                totalStars = totalStars + 1;
            }
        }

        // The display tiers match the star tiers above, with four or fewer getting the try-again
        // image.
        if(right_answers == 10 | right_answers == 9){
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            textView.setText("Right answers: " + right_answers + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if(right_answers == 8 | right_answers == 7){
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            textView.setText("Right answers: " + right_answers + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if(right_answers == 6 | right_answers == 5){
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            textView.setText("Right answers: " + right_answers + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else{
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            textView.setText("Right answers: " + right_answers + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        // Both values are written on every visit, even when unchanged. apply() saves them in the
        // background.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_1_6", stars_1_6);
        editor.apply();

    }

    public void buttonContinue(View view) {
        Intent main_topics_page = new Intent(this, GeographyActivity.class);
        startActivity(main_topics_page);
        finish();
    }

    /**
     * Starting a new quiz activity resets the question pool and score, and finish() drops this
     * result screen.
     */
    public void buttonRepeat(View view) {
        Intent main_topics_page = new Intent(this, GeographyLevel6Activity.class);
        startActivity(main_topics_page);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the topic list, since the finished quiz is no longer on the back stack.
        Intent main_topics_page = new Intent(this, GeographyActivity.class);
        startActivity(main_topics_page);
        finish();
    }
}
