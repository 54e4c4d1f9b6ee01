/*
 * Shows the level's outcome. It reads RIGHT_ANSWER_COUNT from the intent and maps it to a tier:
 * 9–10, 7–8, 5–6 or below 5. The tier chooses the medal, the star image and the message. It also
 * raises the level's stored best rating, stars_6_3, adding only the increase to totalStars. Both
 * values are written back to the "quizApp" preferences that ArtLevel3Activity reads for its star
 * display. The buttons and back either return to ArtActivity or restart the level.
 */
package com.zennovia.quizgame.levels.art.level3;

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
import com.zennovia.quizgame.topics.ArtActivity;

public class ArtLevel3Result extends AppCompatActivity
{
    /**
     * Star total across all levels, read from and written back to preferences.
     */
    int totalStars;
    /**
     * Best star count earned on this level, from 0 to 3; the code only ever raises it.
     */
    int stars_6_3;
    ImageView medalImage;
    ImageView starsImage;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        medalImage = findViewById(R.id.medalImage);
        starsImage = findViewById(R.id.starsImage);

        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Falls back to 0 if the extra is absent, which lands in the lowest tier.
        int totalRightAnswers = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + totalRightAnswers + " / 10");

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_6_3 = sharedPreferences.getInt("stars_6_3", 0);

        // The single | evaluates both comparisons but gives the same result as ||. Example: stored
        // best 1 and 9 correct makes stars_6_3 3 and adds 2, so totalStars counts each level's
        // best only once; a stored 3 changes nothing.
        if ((totalRightAnswers == 10) | (totalRightAnswers == 9))
        {
            if (stars_6_3 == 0)
            {
                stars_6_3 = 3;
                totalStars += 3;
            }
            else if (stars_6_3 == 1)
            {
                stars_6_3 = 3;
                totalStars += 2;
            }
            else if (stars_6_3 == 2)
            {
                stars_6_3 = 3;
                totalStars += 1;
            }
        }
        else if ((totalRightAnswers == 8) | (totalRightAnswers == 7))
        {
            // A stored best of 2 or 3 is kept and nothing is added.
            if (stars_6_3 == 0)
            {
                stars_6_3 = 2;
                totalStars += 2;
            }
            else if (stars_6_3 == 1)
            {
                stars_6_3 = 2;
                totalStars += 1;
            }
        }
        else if ((totalRightAnswers == 6) | (totalRightAnswers == 5))
        {
            // Only a level with no stars yet gains one here.
            if (stars_6_3 == 0)
            {
                stars_6_3 = 1;
                totalStars += 1;
            }
        }
        // CHANGING THE IMAGE DEPENDING ON THE NUMBER OF CORRECT ANSWERS
        if ((totalRightAnswers == 10) | (totalRightAnswers == 9))
        {
            medalImage.setImageResource(R.drawable.medal_gold);
            starsImage.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + totalRightAnswers + " / 10\n\n" + getString(R.string.add_if_gold));
        }
        else if ((totalRightAnswers == 8) | (totalRightAnswers == 7))
        {
            medalImage.setImageResource(R.drawable.medal_silver);
            starsImage.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + totalRightAnswers + " / 10\n\n" + getString(R.string.add_if_silver));
        }
        else if ((totalRightAnswers == 6) | (totalRightAnswers == 5))
        {
            medalImage.setImageResource(R.drawable.medal_bronze);
            starsImage.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + totalRightAnswers + " / 10\n\n" + getString(R.string.add_if_bronze));
        }
        else
        {
            // Any count below 5, or outside 0–10, shows the try-again image.
            medalImage.setImageResource(R.drawable.try_again);
            starsImage.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + totalRightAnswers + " / 10\n\n" + getString(R.string.add_if_lost));
        }

        // Both values are saved on every visit, even when unchanged; apply() writes them in the
        // background.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_6_3", stars_6_3);
        editor.apply();
    }


    public void buttonContinue(View view)
    {
        // Returns to the topic screen and removes this result screen from the back stack.
        startActivity(new Intent(com.zennovia.quizgame.levels.art.level3.ArtLevel3Result.this, ArtActivity.class));
        finish();
    }

    public void buttonRepeat(View view)
    {
        // Starts a new quiz instance, so the question counter and score begin again from their
        // initial values.
        startActivity(new Intent(com.zennovia.quizgame.levels.art.level3.ArtLevel3Result.this, ArtLevel3Activity.class));
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Back goes to the topic screen rather than to the quiz, which was already finished.
        startActivity(new Intent(com.zennovia.quizgame.levels.art.level3.ArtLevel3Result.this, ArtActivity.class));
        finish();
    }
}
