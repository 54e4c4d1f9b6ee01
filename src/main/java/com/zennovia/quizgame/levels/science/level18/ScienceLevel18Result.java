package com.zennovia.quizgame.levels.science.level18;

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

/**
 * Shows the medal for a finished run and saves the best star count for this level, along with the
 * running total.
 */
public class ScienceLevel18Result extends AppCompatActivity {

    ImageView imageView, imageView2;
    /**
     * stars_2_18 holds this level's stars, 0 to 3, stored under the key of the same name.
     */
    int totalStars, stars_2_18;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView textView1 = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        // Load an ad into the AdMob banner view.
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //take the correct answers from the ScienceLevel18Activity and put them in int rightAnswerCount
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT",0);

        //based on the correct answers (rightAnswerCount), this code will set a text on the screen, example-> Right answers 10/10
        textView1.setText("Right answers: " + rightAnswerCount + " / 10");

        //open the private shared preferences named quizApp
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        //read the total number of stars (0 by default)
        totalStars = sharedPreferences.getInt("totalStars", 0);
        //read the stars already earned on this level into stars_2_18
        stars_2_18 = sharedPreferences.getInt("stars_2_18", 0);

        // if the user wins the gold medal -> the level gets 3 stars
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            // Tiers: 9 to 10 right earns 3 stars, 7 to 8 earns 2, 5 to 6 earns 1, and fewer earns
            // none. A level's stars only ever rise, and totalStars gains just the difference. For
            // example, 1 stored star plus a gold run adds 2. An equal or lower result changes
            // nothing, so running this again with the saved values adds no stars twice.
            if (stars_2_18 == 0) { // if the user didn't complete this level with any medal before...
                stars_2_18 = 3; // replace stars_2_18 with new number of stars on level (3 - max value)
                totalStars += 3; // add new earned stars for completing level
            } // else = if the user has completed this level with bronze medal before... then -> totalStars += 2
            else if (stars_2_18 == 1) {
                stars_2_18 = 3; // replace stars_2_18 with new number of stars on level (3 - max value)
                totalStars += 2; // add new earned stars for completing level
            } // else = if the user has completed this level with silver medal before... then -> totalStars += 1
            else if (stars_2_18 == 2) {
                stars_2_18 = 3; // replace stars_2_18 with new number of stars on level (3 - max value)
                totalStars += 1; // add new earned stars for completing level
            }
            //if the user wins the silver medal -> the level gets 2 stars
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_2_18 == 0) { // if the user didn't complete this level with any medal before...
                stars_2_18 = 2; // replace stars_2_18 with new number of stars on level (2 - new value)
                totalStars += 2; // add new earned stars for completing level
            } // else = if the user has completed this level with bronze medal before... then -> totalStars += 1
            else if (stars_2_18 == 1) {
                stars_2_18 = 2; // replace stars_2_18 with new number of stars on level (2 - new value)
                totalStars += 1; // add new earned stars for completing level
            }
            //if the user wins the bronze medal -> the level gets 1 star
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_2_18 == 0) { // if the user didn't complete this level with any medal before...
                stars_2_18 = 1; // replace stars_2_18 with new number of stars on level (1 - new value)
                totalStars += 1; // add new earned stars for completing level
            }
        }

        // These thresholds must match the star tiers above, or the medal shown will disagree with
        // the stars saved.
        if ((rightAnswerCount == 10) | (rightAnswerCount == 9)) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            textView1.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        }

        else if ((rightAnswerCount == 8) | (rightAnswerCount == 7)) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            textView1.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        }

        else if ((rightAnswerCount == 6) | (rightAnswerCount == 5)) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            textView1.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        }

        else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            textView1.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }
        //after we made all calculations -> we must set the new value
        //SharedPreferences.Editor interface. An Editor is obtained by calling edit() on a SharedPreferences
        SharedPreferences.Editor myEdit = sharedPreferences.edit();
        // a new value for totalStars
        myEdit.putInt("totalStars", totalStars);
        // a new value for stars_2_18
        myEdit.putInt("stars_2_18", stars_2_18);

        // after we set new values in myEdit we should apply it
        myEdit.apply();
    }

    /**
     * Returns to the science topic screen and closes this one.
     */
    public void buttonContinue(View view) {
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts a fresh run of the level, with a newly randomized question order.
     */
    public void buttonRepeat(View view) {
        Intent intent = new Intent(this, ScienceLevel18Activity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Back goes to the topic screen because the quiz activity has already been finished.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }
}
