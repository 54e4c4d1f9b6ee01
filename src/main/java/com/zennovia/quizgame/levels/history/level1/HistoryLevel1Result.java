/*
 * Shows how a quiz run went and updates the saved star counts. onCreate reads RIGHT_ANSWER_COUNT
 * from the starting intent and maps it to a tier: 9–10 gold, 7–8 silver, 5–6 bronze, anything else
 * lost. If the level's stored stars are below that tier it raises them and adds only the
 * difference to totalStars, then picks the medal, star image and message by score. The buttons and
 * back key lead to the topic screen or start the quiz again.
 */
package com.zennovia.quizgame.levels.history.level1;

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
import com.zennovia.quizgame.topics.HistoryActivity;

public class HistoryLevel1Result extends AppCompatActivity {

    //Initialize variables & image views
    int totalStars;
    /**
     * Stars kept for this level under the key stars_4_1. It only ever rises, so replaying cannot
     * earn the same stars twice.
     */
    int stars_4_1;
    ImageView imageView;
    ImageView imageView2;

    //Add ads
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        //Disable night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Text & image views
        TextView resultScore = (TextView) findViewById(R.id.resultScore);
        imageView = (ImageView) findViewById(R.id.medalImage);
        imageView2 = (ImageView) findViewById(R.id.starsImage);

        //Add ads
        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Receive score from Activity
        Intent i = getIntent();
        // A missing extra reads as 0 and lands in the lost tier.
        int rightAnswerCount = i.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        //Create shared preference
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);

        //Stars already earned on this level
        stars_4_1 = sharedPreferences.getInt("stars_4_1", 0);

        //Check for win = add stars
        if(rightAnswerCount == 10 | rightAnswerCount == 9) {
            //Gold medal
            if(stars_4_1 == 0){
                // Adds only the stars this result earns beyond those already stored: a stored 1
                // with a score of 9 adds 2 and stores 3, while a stored 3 matches no branch and
                // changes nothing.
                totalStars = totalStars + 3;
                stars_4_1 = 3;
            } else if(stars_4_1 == 1) {
                totalStars = totalStars + 2;
                stars_4_1 = 3;
            } else if(stars_4_1 == 2) {
                totalStars = totalStars + 1;
                stars_4_1 = 3;
            }
        } else if(rightAnswerCount == 8 | rightAnswerCount == 7) {
            //Silver medal
            if(stars_4_1 == 0){
                // Silver lifts a stored 0 or 1 to 2; a stored 2 or 3 stays as it is, so a lower
                // score never removes stars.
                totalStars = totalStars + 2;
                stars_4_1 = 2;
            } else if(stars_4_1 == 1) {
                totalStars = totalStars + 1;
                stars_4_1 = 2;
            }
        } else if(rightAnswerCount == 6 | rightAnswerCount == 5) {
            //Bronze medal
            if(stars_4_1 == 0){
                // Bronze counts only when the level has no stars yet.
                totalStars = totalStars + 1;
                stars_4_1 = 1;
            }
        }

        //Set images
        if(rightAnswerCount == 10 | rightAnswerCount == 9) {

            //Gold medal
            imageView.setImageResource(R.drawable.medal_gold);
            // Images and message follow this run's score, not the stored best, so a silver run on
            // a level already at gold still shows silver.
            imageView2.setImageResource(R.drawable.level_complete_3_stars);

            //Add text
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if((rightAnswerCount == 8 | rightAnswerCount == 7)) {

            //Silver medal
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);

            //Add text
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if((rightAnswerCount == 6 | rightAnswerCount == 5)) {

            //Bronze medal
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);

            //Add text
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {

            //Lost
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);

            //Add text
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }

        //Save shared preferences
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Both values are written even when unchanged; apply() saves in the background, and the
        // quiz screen reads totalStars from this same file when it next starts.
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_4_1", stars_4_1);
        editor.apply();
    }

    //Click to continue
    public void buttonContinue(View view) {
        // finish() removes this screen, so going back from the topic screen does not show this
        // result again.
        Intent intent = new Intent(HistoryLevel1Result.this, HistoryActivity.class);
        startActivity(intent);
        finish();
    }

    //Click to repeat
    public void buttonRepeat(View view) {
        // Starts a new quiz instance whose quizData and quizArray are built fresh, so all ten
        // questions are available again.
        Intent intent = new Intent(HistoryLevel1Result.this, HistoryLevel1Activity.class);
        startActivity(intent);
        finish();
    }

    //Back button returns to the topic screen
    @Override
    public void onBackPressed() {
        // Back leads to the topic screen rather than to the quiz, which closed itself when it
        // opened this screen.
        Intent i = new Intent(this, HistoryActivity.class);
        startActivity(i);
        finish();
    }
}
