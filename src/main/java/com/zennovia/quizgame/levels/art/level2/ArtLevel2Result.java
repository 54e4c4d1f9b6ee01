/*
 * Scores a finished art level 2 round. It reads the right-answer count sent by ArtLevel2Activity,
 * raises the saved star rating under stars_6_2 when the score earns more, and adds only the
 * increase to totalStars. It then shows the matching medal and message and writes both values
 * back. Its buttons lead to ArtActivity or restart the quiz.
 */
package com.zennovia.quizgame.levels.art.level2;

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

public class ArtLevel2Result extends AppCompatActivity {
    ImageView imageView;
    ImageView imageView2;
    int totalStars;
    /**
     * Best stars earned on this level so far, 0 to 3, loaded from and saved to preferences.
     */
    int stars_6_2;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);
        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which falls into the lowest result branch.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);

        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_6_2 = sharedPreferences.getInt("stars_6_2", 0);

        // Stars only ever go up: the level is set to the new rating and totalStars gains the
        // difference. Example: a saved 1 star with a score of 9 gives 3 stars and adds 2 to the
        // total; a saved 3 changes nothing. Scores of 0 to 4 earn nothing.
        if (rightAnswerCount == 10 | rightAnswerCount == 9){
            if(stars_6_2 == 0) {
                stars_6_2 = 3;
                totalStars += 3;
            }
            else if(stars_6_2 == 1) {
                stars_6_2 = 3;
                totalStars += 2;
            }
            else if(stars_6_2 == 2) {
                stars_6_2 = 3;
                totalStars += 1;
            }
        }else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_6_2 == 0) {
                stars_6_2 = 2;
                totalStars += 2;
            }
            else if(stars_6_2 == 1) {
                stars_6_2 = 2;
                totalStars += 1;
            }
        }else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if(stars_6_2 == 0) {
                stars_6_2 = 1;
                totalStars += 1;
            }
        }

        // Medal, star image and message follow the same score bands as the award above, based on
        // this round alone rather than the saved best.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        }else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        }else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        // Saved on every visit, even when nothing changed; apply writes in the background.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_6_2", stars_6_2);
        editor.apply();
    }

    public void buttonContinue(View view) {
        startActivity(new Intent(this, ArtActivity.class));
        finish();
    }
    /**
     * Starts a fresh quiz with a full question pool.
     */
    public void buttonRepeat(View view) {
        startActivity(new Intent(this, ArtLevel2Activity.class));
        finish();
    }

    /**
     * Back goes to ArtActivity instead of returning to the finished quiz.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ArtActivity.class));
        finish();
    }
}
