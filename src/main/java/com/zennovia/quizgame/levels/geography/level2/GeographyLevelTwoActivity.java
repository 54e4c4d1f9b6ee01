package com.zennovia.quizgame.levels.geography.level2;

import android.annotation.SuppressLint;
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

/**
 * One round of QUIZ_COUNT questions drawn at random from quizData without repeats. The
 * right-answer count goes to GeographyLevelTwoResult at the end.
 */
public class GeographyLevelTwoActivity extends AppCompatActivity {

    TextView level_name, stars_score, number_of_questions, questionText;
    TextView answer_one, answer_two, answer_three, answer_four;

    Toolbar toolbar;

    /**
     * This must not exceed the 10 rows in quizData. Each question removes one row from quizArray,
     * so an extra round would call nextInt(0), which throws IllegalArgumentException.
     */
    private static final int QUIZ_COUNT = 10;
    private int questionNumber = 1, rightAnswerCount = 0;
    private String rightAnswer, textAnswer;
    private AdView mAdView;

    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Row layout is question, right answer, three wrong answers, explanation. The explanation slot
     * is filled in onCreate. The four answers in a row must differ, because checkAnswer matches by
     * text.
     */
    String[][] quizData = {
            // Q. R. W. W. W. Text_Answer
            {"What is the oldest city in the world?", "DAMASCUS", "ATHENS", "JERICHO", "JERUSALEM", ""},
            {"Which U.S. state has the most active volcanoes?", "ALASKA", "HAWAII", "CALIFORNIA", "WASHINGTON", ""},
            {"What is the flattest continent?", "AUSTRALIA", "ANTARCTICA", "SOUTH AMERICA", "AFRICA", ""},
            {"What is the largest country on the Arabian Peninsula?", "SAUDI ARABIA", "UNITED ARAB EMIRATES", "YEMEN", "JORDAN", ""},
            {"What country has the most coastline?", "CANADA", "RUSSIA", "UNITED STATES", "CHINA", ""},
            {"Which of the following volcanoes is NOT located in Antarctica?", "MOUNT NAPIER", "MOUNT MELBOURNE", "MOUNT HAMPTON", "MOUNT BERLIN", ""},
            {"What country is home to Kangaroo Island?", "AUSTRALIA", "FRANCE", "JAPAN", "GREAT BRITAIN", ""},
            {"What continent is located at Latitude 90°" + " S Longitude 0.00°" + " E?", "ANTARCTICA", "AUSTRALIA", "ASIA", "SOUTH AMERICA", ""},
            {"What is the largest country in South America?", "BRAZIL", "ARGENTINA", "COLUMBIA", "PERU", ""},
            {"What is the tallest mountain in the world?", "MOUNT EVEREST", "QOGIR", "MOUNT KILAMANJARO", "ACONCAGUA", ""},
    };

    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Always use the light (non-night) theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        // TextView
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        // Answers
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);
        //Banner AdMob
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Take text from strings.xml and set the index [5] [quizData (text_answer)]
        quizData[0][5] = getResources().getString(R.string.geography_answer_11);
        quizData[1][5] = getResources().getString(R.string.geography_answer_12);
        quizData[2][5] = getResources().getString(R.string.geography_answer_13);
        quizData[3][5] = getResources().getString(R.string.geography_answer_14);
        quizData[4][5] = getResources().getString(R.string.geography_answer_15);
        quizData[5][5] = getResources().getString(R.string.geography_answer_16);
        quizData[6][5] = getResources().getString(R.string.geography_answer_17);
        quizData[7][5] = getResources().getString(R.string.geography_answer_18);
        quizData[8][5] = getResources().getString(R.string.geography_answer_19);
        quizData[9][5] = getResources().getString(R.string.geography_answer_20);

        // Preferences
        SharedPreferences preferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        // Get the number of points
        int points = preferences.getInt("totalStars", 0);
        // The concatenation already makes the text, and String.format receives no placeholders.
        stars_score.setText(String.format("" + points));
        // Level name
        level_name.setText(R.string.level_2);

        // Add quizData to quizArray
        for (int i = 0; i < quizData.length; i++) {

            // Add questions from 0 to 9 to ArrayList.
            ArrayList<String> quiz = new ArrayList<>();
            // a. add question, b. add right answer
            quiz.add(quizData[i][0]);
            quiz.add(quizData[i][1]);
            // c. add wrong1 answer, d. add wrong2 answer, e. add wrong3 answer
            quiz.add(quizData[i][2]);
            quiz.add(quizData[i][3]);
            quiz.add(quizData[i][4]);
            // f. add text answer
            quiz.add(quizData[i][5]);

            // Add ready quiz[a, b, c, d, e, f] to quizArray
            quizArray.add(quiz);

        }
        // Toolbar menu
        setMenuItems();

        // Use the questions method for one question.
        questions();
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    void questions() {

        // questionNumber counts from 1, so the first screen shows "1/10".
        number_of_questions.setText(String.format(questionNumber + "/" + QUIZ_COUNT));

        Random r = new Random();
        // This picks only among questions still unasked. quizArray shrinks by one per call and is
        // empty after 10 calls.
        int randomQuestion = r.nextInt(quizArray.size());

        // Take a random quiz into the quiz list.
        ArrayList<String> quiz = quizArray.get(randomQuestion);
        // Set the [0]-question into the question text.
        questionText.setText(quiz.get(0));
        // Take the [1]-right_answer into rightAnswer.
        rightAnswer = quiz.get(1);
        // Take the index 5 - text_answer
        textAnswer = quiz.get(5);

        // Remove the 0 index (question).
        quiz.remove(0);
        // Remove the 4 index (text_answer).
        quiz.remove(4);

        // Randomization of the answers (1 right answer + 3 wrong answers).
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Remove selected question from ArrayList.
        quizArray.remove(randomQuestion);
    }

    // Return the button to its original form.
    public void backToDefaultButton(View view) {
        // The background is reset on the clicked button, so it starts plain for the next question.
        Button buttonClicked = findViewById(view.getId());
        buttonClicked.setBackgroundResource(R.drawable.question_view);
    }

    // Check if the answer is correct.
    public void checkAnswer(View view) {

        // Get the clicked button.
        Button btnClicked = findViewById(view.getId());
        // Take the text from the clicked button.
        String buttonText = btnClicked.getText().toString();

        // If the [user's answer] EQUALS [rightAnswer].
        if (buttonText.equals(rightAnswer)) {
            rightAnswerCount++;
            btnClicked.setBackgroundResource(R.drawable.question_view_true);
        } else {
            btnClicked.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog shows the right answer and the explanation for the question just answered.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // If the question numbers are equal, do results activity. Else - continue with the next questions.
                        if (questionNumber == QUIZ_COUNT) {

                            // Move to GeographyLevelTwoResult activity.
                            Intent intent = new Intent(getApplicationContext(), GeographyLevelTwoResult.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            // finish() keeps back navigation from returning to the completed
                            // round.
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            // The next question is loaded first, and then the colour of the button
                            // tapped here is reset.
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    // * Inflate (Toolbar) menu_main.xml
    void setMenuItems() {

        toolbar.inflateMenu(R.menu.menu_main);

        // Menu (Toolbar) functions.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Toolbar -> rate us - positive review
                    case R.id.rate_us:
                        // The market: scheme opens the Play Store app. If no app handles it,
                        // ActivityNotFoundException switches to the web address.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;
                    // Toolbar -> share us
                    case R.id.share_us:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        // The chooser lets the user pick the sharing app.
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                }
                // Returning false leaves unhandled menu ids to default handling.
                return false;
            }
        });

        // Toolbar -> Back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
