/*
 * Shows the result of the art level 9 quiz and records its stars. The right-answer count arrives
 * as the RIGHT_ANSWER_COUNT extra and is mapped to 0 to 3 stars; the level's best stars and the
 * cross-level total are saved in the quizApp preferences. The same score bands pick the medal, the
 * star image and the message. The buttons and back lead either to the art topic screen or to a
 * fresh run of the level.
 */
package com.zennovia.quizgame.levels.art.level9;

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

public class ArtLevel9Result extends AppCompatActivity {
    private AdView mAdView;

    ImageView imageView;
    ImageView imageView2;

    int totalStars;
    /**
     * Best stars ever earned on this level, stored under its own key so that a replay only adds
     * stars beyond that best.
     */
    int stars_6_9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        TextView resultText = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Defaults to 0 if the extra is missing, which falls into the no-star branch.
        final int rightAnswer = getIntent().getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultText.setText(""+ "Right answers: " + rightAnswer + " / 10");

        SharedPreferences getData = getSharedPreferences("quizApp",MODE_PRIVATE);
        totalStars = getData.getInt("totalStars",0);
        stars_6_9 = getData.getInt("stars_6_9",0);

        // Only the difference to the best earlier result for this level is added to the total
        if (rightAnswer==10 | rightAnswer==9) {
            if(stars_6_9 == 0) {
                stars_6_9 = 3;
                totalStars = totalStars + 3;
            }
            else if(stars_6_9 == 1) {
                stars_6_9 = 3;
                totalStars = totalStars + 2;
            }
            else if(stars_6_9 == 2) {
                stars_6_9 = 3;
                totalStars = totalStars + 1;
            }
        }

        else if(rightAnswer==8 | rightAnswer==7) {
            if(stars_6_9 == 0) {
                stars_6_9 = 2;
                totalStars = totalStars + 2;
            }
            else if(stars_6_9 == 1) {
                stars_6_9 = 2;
                totalStars = totalStars + 1;
            }
        }

        else if(rightAnswer==6 | rightAnswer==5) {
            if(stars_6_9 == 0) {
                stars_6_9 = 1;
                totalStars = totalStars + 1;
            }
        }


        // The display uses the same bands as the star update, whether or not any stars were added.
        if (rightAnswer==10 | rightAnswer==9) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            resultText.setText("" + "Right answers: "
                    + rightAnswer + " / 10\n\n" + getString(R.string.add_if_gold));

        } else if (rightAnswer==8 | rightAnswer==7) {
            imageView.setImageResource(R.drawable.medal_silver);
            imageView2.setImageResource(R.drawable.level_complete_2_stars);
            resultText.setText("" + "Right answers: "
                    + rightAnswer + " / 10\n" + "\n" + getString(R.string.add_if_silver));

        } else if (rightAnswer==6 | rightAnswer==5) {
            imageView.setImageResource(R.drawable.medal_bronze);
            imageView2.setImageResource(R.drawable.level_complete_1_stars);
            resultText.setText("" + "Right answers: "
                    + rightAnswer + " / 10\n" + "\n" + getString(R.string.add_if_bronze));

        }
        else {
            imageView.setImageResource(R.drawable.try_again);
            imageView2.setImageResource(R.drawable.level_complete_0_stars);
            resultText.setText("" + "Right answers: " + rightAnswer + " / 10\n" + "\n" + getString(R.string.add_if_lost));

        }

        // Both values are saved together with apply, which writes asynchronously; the level screen
        // reads totalStars again when it next starts.
        SharedPreferences.Editor editor = getData.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_6_9", stars_6_9);
        editor.apply();

    }

    public void buttonContinue(View view){

        Intent intent = new Intent(ArtLevel9Result.this,ArtActivity.class);
        startActivity(intent);
        finish();
    }

    public void buttonRepeat(View view){

        // Starts a new ArtLevel9Activity with fresh state rather than returning to the finished
        // one.
        Intent intent = new Intent(ArtLevel9Result.this,ArtLevel9Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the art topic screen, like buttonContinue, because the quiz activity
        // finished before this one opened.
        Intent intent = new Intent(ArtLevel9Result.this,ArtActivity.class);
        startActivity(intent);
        finish();
    }
}
