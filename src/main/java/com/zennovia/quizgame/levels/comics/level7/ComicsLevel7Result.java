/*
 * Shows the score from the RIGHT_ANSWER_COUNT extra and picks a medal, star image and message by
 * bracket. It updates the stars saved in the "quizApp" preferences. stars_5_7 keeps the best star
 * count reached (0 to 3), and totalStars grows only by the gap when a better bracket is reached,
 * so repeating with the same score adds nothing. Continue and back lead to ComicsActivity; repeat
 * starts the quiz again.
 */
package com.zennovia.quizgame.levels.comics.level7;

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

public class ComicsLevel7Result extends AppCompatActivity {

    ImageView medalImageView;
    ImageView starsImageView;
    int totalStars;
    int stars_5_7;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        medalImageView = findViewById(R.id.medalImage);
        starsImageView = findViewById(R.id.starsImage);

        // Ad View
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        SharedPreferences sharingPref = getSharedPreferences("quizApp", MODE_PRIVATE);

        // Defaults to 0 when the extra is missing, which lands in the try-again bracket.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        totalStars = sharingPref.getInt("totalStars", 0);
        stars_5_7 = sharingPref.getInt("stars_5_7", 0);

        // Ranks
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            // The single | is a non-short-circuit OR with the same result here. Example: stored 1,
            // score 9 sets stars_5_7 to 3 and adds 2; a stored 3 matches no branch and adds
            // nothing.
            if (stars_5_7 == 0) {
                stars_5_7 = 3;
                totalStars = totalStars + 3;
            } else if (stars_5_7 == 1) {
                stars_5_7 = 3;
                totalStars = totalStars + 2;
            } else if (stars_5_7 == 2) {
                stars_5_7 = 3;
                totalStars++;
            }

        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            // Stored 2 or 3 is left as is, so a weaker result never lowers the saved best.
            if (stars_5_7 == 0) { // zero stars
                stars_5_7 = 2;
                totalStars = totalStars + 2;
            } else if (stars_5_7 == 1) {
                stars_5_7 = 2;
                totalStars++;
            }

        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            // Bronze only lifts a stored 0 to 1.
            if (stars_5_7 == 0) {
                stars_5_7 = 1;
                totalStars++;
            }
        }

        // Chooses images by this attempt's score, not the saved best; scores of 4 or fewer get the
        // try-again image.
        if (rightAnswerCount == 10 | rightAnswerCount == 9) {
            medalImageView.setImageResource(R.drawable.medal_gold);
            starsImageView.setImageResource(R.drawable.level_complete_3_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_gold));
        } else if (rightAnswerCount == 8 | rightAnswerCount == 7) {
            medalImageView.setImageResource(R.drawable.medal_silver);
            starsImageView.setImageResource(R.drawable.level_complete_2_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_silver));
        } else if (rightAnswerCount == 6 | rightAnswerCount == 5) {
            medalImageView.setImageResource(R.drawable.medal_bronze);
            starsImageView.setImageResource(R.drawable.level_complete_1_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_bronze));
        } else {
            medalImageView.setImageResource(R.drawable.try_again);
            starsImageView.setImageResource(R.drawable.level_complete_0_stars);
            resultScore.setText("Right answers: " + rightAnswerCount + " / 10" + "\n\n" + getString(R.string.add_if_lost));
        }


        // Save stars
        SharedPreferences.Editor editor = sharingPref.edit();
        // Written even when nothing changed; apply saves in the background without blocking.
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_5_7", stars_5_7);
        editor.apply();

    }


    public void buttonContinue(View view) {
        Intent intent = new Intent(this, ComicsActivity.class);
        startActivity(intent);
        finish();
    }

    public void buttonRepeat(View view) {
        // Starts a fresh quiz activity with a full question set and closes this result screen.
        Intent intent = new Intent(this, ComicsLevel7Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Goes to the topic screen instead of the finished quiz that opened this result.
        Intent intent = new Intent(this, ComicsActivity.class);
        startActivity(intent);
        finish();
    }
}
