/*
 * Turns the correct-answer count from the quiz into a medal, a star rating and a saved score. The
 * count picks a tier: 9–10 is gold, 7–8 silver, 5–6 bronze, and anything lower earns no medal. The
 * level's stored best rating rises to that tier's stars only if higher, and the total grows by
 * just the difference, so replays can add stars but never remove them. Both values go back to the
 * "quizApp" preferences that the quiz screen reads.
 */
package com.zennovia.quizgame.levels.science.level21;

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

public class ScienceLevel21Result extends AppCompatActivity {

    ImageView imageView, imageView2;
    private AdView mAdView;

    int totalStars;
    /**
     * Best star rating saved for this level, from 0 to 3.
     */
    int stars_2_21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        TextView resultScore = findViewById(R.id.resultScore);
        imageView = findViewById(R.id.medalImage);
        imageView2 = findViewById(R.id.starsImage);

        mAdView = findViewById(R.id.ad_view_container);// Banner AdMode
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // Falls back to 0 if the extra is absent, which lands in the no-medal branch.
        int rightAnswerCount = intent.getIntExtra("RIGHT_ANSWER_COUNT", 0);
        // The fixed "/ 10" must stay in step with QUIZ_COUNT in ScienceLevel21Activity.
        resultScore.setText("Right answers: " + rightAnswerCount + " / 10");

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_2_21 = sharedPreferences.getInt("stars_2_21", 0);

        // The non-short-circuit | gives the same result as || here, since both sides are plain
        // comparisons.
        boolean goldStars = rightAnswerCount == 10 | rightAnswerCount == 9;
        if (goldStars) {
            // Adds only the gap up to 3 stars; e.g. a level previously at 1 star gains 2, and one
            // already at 3 matches no branch and gains nothing.
            if (stars_2_21 == 0) {
                stars_2_21 = 3;
                totalStars = totalStars + 3;
            } else if (stars_2_21 == 1) {
                stars_2_21 = 3;
                totalStars = totalStars + 2;
            } else if (stars_2_21 == 2) {
                stars_2_21 = 3;
                totalStars = totalStars + 1;
            }
        } else {
            boolean silverStars = rightAnswerCount == 8 | rightAnswerCount == 7;
            // A level already at 2 or 3 stars matches no branch, so a weaker run never lowers the
            // saved rating.
            if (silverStars) {
                if (stars_2_21 == 0) {
                    stars_2_21 = 2;
                    totalStars = totalStars + 2;
                } else if (stars_2_21 == 1) {
                    stars_2_21 = 2;
                    totalStars = totalStars + 1;
                }
            } else {
                boolean bronzeStars = rightAnswerCount == 6 | rightAnswerCount == 5;
                if (bronzeStars) {
                    if (stars_2_21 == 0) {
                        stars_2_21 = 1;
                        totalStars = totalStars + 1;
                    }
                }
            }
        }

        // The tier is tested again here only to choose the images and the message appended below
        // the score line.
        if (goldStars) {
            imageView.setImageResource(R.drawable.medal_gold);
            imageView2.setImageResource(R.drawable.level_complete_3_stars);
            String str = resultScore.getText().toString();
            String strTo = "\n\n" + getString(R.string.add_if_gold);
            resultScore.setText(str + strTo);
        } else {
            boolean isSilver = rightAnswerCount == 8 | rightAnswerCount == 7;
            if (isSilver) {
                imageView.setImageResource(R.drawable.medal_silver);
                imageView2.setImageResource(R.drawable.level_complete_2_stars);
                String str = resultScore.getText().toString();
                String strTo = "\n\n" + getString(R.string.add_if_silver);
                resultScore.setText(str + strTo);
            } else {
                boolean isBronze = rightAnswerCount == 6 | rightAnswerCount == 5;
                if (isBronze) {
                    imageView.setImageResource(R.drawable.medal_bronze);
                    imageView2.setImageResource(R.drawable.level_complete_1_stars);
                    String str = resultScore.getText().toString();
                    String strTo = "\n\n" + getString(R.string.add_if_bronze);
                    resultScore.setText(str + strTo);
                } else {
                    imageView.setImageResource(R.drawable.try_again);
                    imageView2.setImageResource(R.drawable.level_complete_0_stars);
                    String str = resultScore.getText().toString();
                    String strTo = "\n\n" + getString(R.string.add_if_lost);
                    resultScore.setText(str + strTo);
                }
            }
        }

        // Both values are written even when unchanged; apply() updates the in-memory preferences
        // at once and saves to disk in the background, so the quiz screen sees the new total on
        // its next read.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("totalStars", totalStars);
        editor.putInt("stars_2_21", stars_2_21);
        editor.apply();
    }

    public void buttonContinue(View view) {
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }

    public void buttonRepeat(View view) {
        // Starts a fresh quiz activity, which rebuilds and reshuffles all ten questions, and
        // closes this screen.
        Intent intent = new Intent(this, ScienceLevel21Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back leads to the science topic screen, the same as Continue, instead of only closing
        // this screen.
        Intent intent = new Intent(this, ScienceActivity.class);
        startActivity(intent);
        finish();
    }
}
