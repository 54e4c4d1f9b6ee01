/*
 * Runs a ten-question geography quiz. onCreate fills each question's explanation from string
 * resources, copies quizData into the mutable quizArray and shows the first question. questions()
 * draws a random unused question, shuffles its four answers onto the answer views and removes it
 * from the pool. checkAnswer scores a tap, shows the right answer with its explanation, and either
 * loads the next question or, after the tenth, passes rightAnswerCount to GeographyLevel7Result.
 */
package com.zennovia.quizgame.levels.geography.level7;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zennovia.quizgame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class GeographyLevel7Activity extends AppCompatActivity {

    /**
     * Also bounds the number of questions() calls: the pool has exactly ten entries, so drawing
     * more than QUIZ_COUNT questions would leave rand.nextInt an empty list.
     */
    private static final int QUIZ_COUNT = 10;

    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    Toolbar toolbar;

    private int questionNumber = 1, rightAnswerCount = 0;
    private String rightAnswer, textAnswer;
    private AdView mAdView;

    /**
     * Working pool built from quizData. Each row is [question, right answer, three wrong answers,
     * explanation], and questions() shrinks the pool by one row per draw.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Column 1 always holds the right answer, which questions() remembers before shuffling. Column
     * 5 starts empty and is filled from resources in onCreate.
     */
    String [][] quizData = {
            {"What body of water separates Africa and Europe?", "STRAIT OF GIBRALTAR", "STRAIT OF MALACCA", "STRAIT OF HORMUZ", "STRAIT OF MAGELLAN", ""},
            {"Which of the following continents is intersected by the Equator?", "SOUTH AMERICA", "AUSTRALIA", "NORTH AMERICA", "EUROPE", ""},
            {"What is the smallest country in South America?", "SURINAME", "GUYANA", "ARUBA", "BOLIVIA", ""},
            {"What is the capital of Nigeria?", "ABUJA", "LAGOS", "IBADAN", "KANO", ""},
            {"Which country is NOT part of the Scaninavian Peninsula?", "DENMARK", "NORWAY", "FINLAND", "SWEDEN", ""},
            {"What is the capital of Turkey?", "ANKARA", "BURSA", "IZMAR", "ISTANBUL", ""},
            {"Lake Titicaca sits on the border between what two nations?", "BOLIVIA and PERU", "ECUADOR and COLUMBIA", "ARGENTINA and CHILE", "BRAZIL and PARAGUAY", ""},
            {"What is the largest country in the world in terms of land area?", "RUSSIA", "CANADA", "CHINA", "UNITED STATES", ""},
            {"What U.S. state contains the world's largest flat-top mountain?", "COLORADO", "WYOMING", "UTAH", "ARIZONA", ""},
            {"What is the state capital of Oklahoma?", "OKLAHOMA CITY", "EDMOND", "GUTHRIE", "TULSA", ""}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // That disables Dark Mode

        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        //Ads
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Must run before the copy loop below, because the loop copies column 5 into each row.
        // Rows copied earlier would keep the empty explanation.
        quizData[0][5] = getResources().getString(R.string.geography_answer_61);
        quizData[1][5] = getResources().getString(R.string.geography_answer_62);
        quizData[2][5] = getResources().getString(R.string.geography_answer_63);
        quizData[3][5] = getResources().getString(R.string.geography_answer_64);
        quizData[4][5] = getResources().getString(R.string.geography_answer_65);
        quizData[5][5] = getResources().getString(R.string.geography_answer_66);
        quizData[6][5] = getResources().getString(R.string.geography_answer_67);
        quizData[7][5] = getResources().getString(R.string.geography_answer_68);
        quizData[8][5] = getResources().getString(R.string.geography_answer_69);
        quizData[9][5] = getResources().getString(R.string.geography_answer_70);

        // Shows the player's running total across all levels. It uses the same preferences file
        // and key that the result screen updates.
        SharedPreferences preferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = preferences.getInt("totalStars", 0);
        stars_score.setText("" + totalStars);
        level_name.setText(R.string.level_7);


        // Builds a fresh list per row so that questions() can remove elements from it without
        // touching quizData.
        for (int i = 0; i < quizData.length; i ++) {
            ArrayList<String> quiz = new ArrayList<>();
            quiz.add(quizData[i][0]);
            quiz.add(quizData[i][1]);
            quiz.add(quizData[i][2]);
            quiz.add(quizData[i][3]);
            quiz.add(quizData[i][4]);
            quiz.add(quizData[i][5]);
            quizArray.add(quiz);
        }
        setMenuItems();
        questions();
    }

    /**
     * Displays question number questionNumber and consumes one random row from the pool. Callers
     * must not call it once the pool is empty.
     */
    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random rand = new Random();
        // nextInt returns 0 to size-1, so every remaining row is equally likely. On an empty pool
        // nextInt throws.
        int randomNum = rand.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNum);

        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // Removing index 0 shifts the list, so the explanation moves from index 5 to index 4. The
        // next removal relies on that shift: [q, R, a, b, c, e] becomes [R, a, b, c, e], then [R,
        // a, b, c].
        quiz.remove(0);
        quiz.remove(4);
        // Only the four answers are left, so their on-screen order becomes random while
        // rightAnswer still identifies the correct one.
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Drops the used row so that no question repeats within a run.
        quizArray.remove(randomNum);
    }

    /**
     * Restores the neutral background on the answer that was coloured green or red by checkAnswer.
     */
    public void backToDefaultButton (View v) {
        Button clickedButton = findViewById(v.getId());
        clickedButton.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Compares the tapped view's text with rightAnswer using exact string equality. Exactly one of
     * the four answers can therefore match.
     */
    public void checkAnswer (View v) {

        Button clickedButton = findViewById(v.getId());
        String checkAnswer = clickedButton.getText().toString();

        if (checkAnswer.equals(rightAnswer)) {
            rightAnswerCount ++;
            clickedButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            clickedButton.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog is not cancelable, so the only way forward is the positive button. This
        // blocks the next question until the explanation has been seen.
        new MaterialAlertDialogBuilder(this).setTitle(getString(R.string.correct_answer) + " " + rightAnswer).setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // questionNumber is incremented only here, so after the tenth answer it
                        // equals QUIZ_COUNT and the score goes to the result screen. finish()
                        // stops Back from returning to the finished quiz.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), GeographyLevel7Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            questionNumber ++;
                            questions();
                            // Runs after the new question loads, clearing the colour from the
                            // previously tapped answer view.
                            backToDefaultButton(v);
                        }
                    }
                }).setCancelable(false).show();
    }

    /**
     * Wires the toolbar menu: rate, share and navigation-as-back.
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:

                        try {
                            // Tries the store app's market scheme first. If no app can handle it,
                            // the catch opens the same listing as a web page instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;

                    // Shares a plain-text store link through the system chooser.
                    case R.id.share_us:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                }
                return false;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
