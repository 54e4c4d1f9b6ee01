/*
 * Shows the result of a level 3 run. It reads RIGHT_ANSWER_COUNT from the launching intent, maps
 * it to a medal tier, updates the stars stored in the quizApp preferences and shows a medal, a
 * star image and a message. This level's best result is kept under stars_1_3 and only ever goes
 * up, and totalStars grows only by that increase. Continue and back open GeographyActivity, while
 * repeat starts GeographyLevel3Activity again, and each of them finishes this screen.
 */
package com.zennovia.quizgame.levels.geography.level3;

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

public class GeographyLevel3Result extends AppCompatActivity {
    
    /**
     * totalStars is the running total shared with the quiz screen. stars_1_3 is the best star
     * count reached on this level, which this code keeps between 0 and 3.
     */
    int totalStars, stars_1_3;
    ImageView imageView, imageView2;
    private AdView mAdView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        
        // Binding views
        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);
        
        // ADS //
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        // Defaults to 0 if the extra is missing, which leads to the try-again branch.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");
        
        // GET DATA FROM SHARED PREFERENCES
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        // Only the improvement over this stored best is added to totalStars. For example, a
        // previous best of 1 star followed by 9 right answers sets it to 3 and adds 2. Repeating a
        // tier already reached, or scoring lower, adds nothing.
        stars_1_3 = sharedPreferences.getInt("stars_1_3", 0);
        
        // calculate points
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            // gold medal
            if (stars_1_3 == 0) {
                stars_1_3 = 3;
                totalStars += 3;
            } else if (stars_1_3 == 1) {
                stars_1_3 = 3;
                totalStars += 2;
            } else if (stars_1_3 == 2) {
                stars_1_3 = 3;
                totalStars += 1;
            }
            
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            // silver medal
            if (stars_1_3 == 0) {
                stars_1_3 = 2;
                totalStars += 2;
            } else if (stars_1_3 == 1) {
                stars_1_3 = 2;
                totalStars += 1;
            }
            
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            // bronze medal
            if (stars_1_3 == 0) {
                stars_1_3 = 1;
                totalStars += 1;
            }
        }
        
        
        // The tiers match the scoring above: 9–10 is gold, 7–8 silver, 5–6 bronze, and anything
        // lower is try again. The images show this run's tier, not the stored best.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            // gold medal
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
            
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            // silver medal
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
            
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            // bronze medal
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
            
        } else {
            // Try again if less than 5 points
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }
        
        // set data for shared preferences
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Saved even when nothing changed. apply() writes in the background, and the quiz screen
        // reads totalStars from this key the next time it starts.
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_1_3", stars_1_3);
        editor.apply();
        
    }
    
    
    public void buttonContinue(View view) {
        Intent myIntent = new Intent(GeographyLevel3Result.this, GeographyActivity.class);
        startActivity(myIntent);
        finish();
    }
    
    
    public void buttonRepeat(View view) {
        // Starts a new quiz activity, which rebuilds the full question pool.
        Intent myIntent = new Intent(GeographyLevel3Result.this, GeographyLevel3Activity.class);
        startActivity(myIntent);
        finish();
    }
    
    
    @Override
    public void onBackPressed() {
        
        // Back leads to the topic screen, the same as Continue.
        Intent myIntent = new Intent(GeographyLevel3Result.this, GeographyActivity.class);
        startActivity(myIntent);
        finish();
    }
}
