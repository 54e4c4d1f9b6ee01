/*
 * Shows the outcome of the level-24 science quiz and records its stars. onCreate reads the
 * right-answer count sent by ScienceLevel24Activity and maps it to a tier: 9–10 gold with 3 stars,
 * 7–8 silver with 2, 5–6 bronze with 1, else none. It raises this level's saved best star count to
 * that tier when the tier is higher, and adds only the gap to the shared totalStars. Both values
 * go back to the quizApp preferences; the buttons and the back key go to ScienceActivity or
 * restart the level.
 */
package com.zennovia.quizgame.levels.science.level24;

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
import com.zennovia.quizgame.topics.ScienceActivity;

public class ScienceLevel24Result extends AppCompatActivity {
    ImageView imageView;
    ImageView imageView2;
    int totalStars;
    /**
     * Best star count earned on this level, stored under stars_2_24; the branches below only ever
     * raise it.
     */
    int stars_2_24;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        TextView resultText = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        //Google Admob
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Defaults to 0 when the extra is absent, which falls through to the no-medal branch.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // Temporary text: every tier branch below replaces it with the same score plus a tier
        // message. The fixed 10 matches QUIZ_COUNT in the quiz activity.
        resultText.setText("Right answers: " + rightAnswerCount + " / 10");

        // set stars and total stars score
        SharedPreferences prefs = getSharedPreferences("quizApp", Context.MODE_PRIVATE );
        totalStars = prefs.getInt("totalStars", 0 );
        //change stars_2_24
        stars_2_24 = prefs.getInt("stars_2_24", 0 );                    // Change stars_2_24
        // The single | evaluates both comparisons but gives the same result as ||. Each branch
        // adds the gap between the new tier and the stored best: a stored 1 with a score of 9
        // becomes 3 and adds 2 to totalStars, while a stored 3 matches no inner case and nothing
        // changes.
        if((rightAnswerCount==10)|(rightAnswerCount==9)){   // gold result
            if(stars_2_24==0){
                stars_2_24=3;
                totalStars=totalStars+3;
            }else if(stars_2_24==1){
                stars_2_24=3;
                totalStars=totalStars+2;
            }else if(stars_2_24==2){
                stars_2_24=3;
                totalStars=totalStars+1;
            }
        }else if((rightAnswerCount ==8)|(rightAnswerCount ==7)) {     // silver result
            if(stars_2_24==0){
                stars_2_24=2;
                totalStars=totalStars+2;
            }else if(stars_2_24==1){
                stars_2_24=2;
                totalStars=totalStars+1;
            }
        }else if((rightAnswerCount ==6)|(rightAnswerCount ==5)) { // bronze result
            // Only an unstarred level gains here. Scores below 5 reach no branch and change
            // neither value.
            if(stars_2_24==0){
                stars_2_24=1;
                totalStars=totalStars+1;
            }
        }

        // medal, score and stars depends of right answer count
        if((rightAnswerCount==10)|(rightAnswerCount==9)){   // gold result
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultText.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        }else if((rightAnswerCount ==8)|(rightAnswerCount ==7)){     // silver result
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultText.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        }else if((rightAnswerCount ==6)|(rightAnswerCount ==5)){    // bronze result
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultText.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        }else{                                      // didnt get medal
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultText.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_24", stars_2_24);
        // apply() saves asynchronously; the quiz screen reads totalStars from this same file in
        // its onCreate.
        editor.apply();
    }

    public void buttonContinue(View view) {
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }

    public void buttonRepeat(View view) {
        // Starts a new quiz activity, whose onCreate rebuilds the whole question pool.
        Intent intent = new Intent(this, ScienceLevel24Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the topic screen instead of what lies beneath, and finish() removes this
        // result from the stack.
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }
}
