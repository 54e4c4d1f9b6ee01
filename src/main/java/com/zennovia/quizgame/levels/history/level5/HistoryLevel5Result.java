/*
 * Shows the outcome of history level 5 from the RIGHT_ANSWER_COUNT extra and updates the stars
 * saved in the "quizApp" preferences. stars_4_5 holds the best star count earned on this level (0
 * to 3). totalStars grows only by how much a new result beats that best, so replaying cannot add
 * the same stars twice. The medal, star image and message follow the same bands: 9–10 gold and
 * three stars, 7–8 silver and two, 5–6 bronze and one, otherwise none. Both values are written
 * back in onCreate, and the buttons and back key then leave for HistoryActivity or restart the
 * level.
 */
package com.zennovia.quizgame.levels.history.level5;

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

public class HistoryLevel5Result extends AppCompatActivity {

    int totalStars, stars_4_5;
    ImageView imageView, imageView2;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);
        mAdView = findViewById(R.id.ad_view_container);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Defaults to 0 if the extra is missing, which falls into the no-star band.
        int rightAnswerCount = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", 0);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_4_5 = sharedPreferences.getInt("stars_4_5", 0);

        // Each branch raises stars_4_5 to this band's value and adds only the difference to
        // totalStars. For example, a stored 1 with a score of 9 becomes 3 and adds 2, while a
        // stored 3 with a score of 7 changes nothing.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            if (stars_4_5 == 0) {
                stars_4_5 = 3;
                totalStars = totalStars + 3;
            } else if (stars_4_5 == 1) {
                stars_4_5 = 3;
                totalStars = totalStars + 2;
            } else if(stars_4_5 == 2){
                stars_4_5 = 3;
                totalStars++;
            }
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            if (stars_4_5 == 0) {
                stars_4_5 = 2;
                totalStars = totalStars + 2;
            } else if (stars_4_5 == 1) {
                stars_4_5 = 2;
                totalStars++;
            }
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            if (stars_4_5 == 0) {
                stars_4_5 = 1;
                totalStars++;
            }
        }

        // Replaces the text set earlier with the score plus a message for the band.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 5 | rightAnswerCount == 6) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_bronze));
        } else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10\n\n" + getString(R.string.add_if_lost));
        }

        // Both keys go into one edit and are committed together. apply() writes them
        // asynchronously.
        SharedPreferences.Editor sharedEditor = sharedPreferences.edit();
        sharedEditor.putInt("totalStars", totalStars);
        sharedEditor.putInt("stars_4_5", stars_4_5);
        sharedEditor.apply();

    }

    /**
     * Finishing removes this screen, so going back does not return to it.
     */
    public void buttonContinue(View view) {
        startActivity(new Intent(HistoryLevel5Result.this, HistoryActivity.class));
        HistoryLevel5Result.this.finish();
    }

    /**
     * Starts a fresh quiz activity, which reloads all ten questions.
     */
    public void buttonRepeat(View view) {
        startActivity(new Intent(HistoryLevel5Result.this, HistoryLevel5Activity.class));
        HistoryLevel5Result.this.finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the topic screen rather than to the quiz, which closed itself when it
        // opened this screen.
        Intent mainActivity = new Intent(HistoryLevel5Result.this, HistoryActivity.class);
        startActivity(mainActivity);
        HistoryLevel5Result.this.finish();
    }

}
