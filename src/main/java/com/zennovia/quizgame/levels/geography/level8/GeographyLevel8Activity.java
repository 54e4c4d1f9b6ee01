/*
 * Runs one ten-question geography quiz level and hands the score to GeographyLevel8Result.
 * onCreate fills the explanation column of quizData from string resources, copies each row into
 * quizArray and shows the first question. Each call to questions() draws a random remaining row,
 * shows its four shuffled options and removes that row, so no question repeats. A button press
 * goes to checkAnswer, which colours the button, counts a right answer and opens a dialog that
 * either loads the next question or starts the result screen. The toolbar menu offers sharing the
 * store link and rating the app.
 */
package com.zennovia.quizgame.levels.geography.level8;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class GeographyLevel8Activity extends AppCompatActivity {

    TextView level_name, stars_score, number_of_questions, questionText,
            answer_one, answer_two, answer_three, answer_four;
    Toolbar toolbar;
    private AdView mAdView;
    private String rightAnswer, textAnswer;

    /**
     * Must not exceed the number of rows in quizData: each question removes its row from
     * quizArray, and once none are left random.nextInt(0) would throw.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * One-based counter shown as "n/10"; it only advances when the dialog's next button is
     * pressed.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Working copy of the questions that shrinks by one row per question shown.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Columns are: 0 question, 1 correct answer, 2 to 4 wrong answers, 5 explanation text, which
     * is empty here and filled in onCreate.
     */
    String quizData[][] = {
            //   {TEXT, CORRECT_ANSWER, WRONG_ANSWER2, WRONG_ANSWER3, WRONG_ANSWER4, TEXT_ANSWER},
            {"What is the oldest city in Texas?", "NACOGDOCHES", "SAN ANTONIO", "EL PASO", "DE KALB", ""},

            {"What is the flattest U.S. state?", "FLORIDA", "DELAWARE", "ILLINOIS", "KANSAS", ""},

            {"What country borders the Caspian Sea, Persian Gulf, and Gulf of Oman?", "IRAN", "SAUDI ARABIA", "PAKISTAN", "IRAQ", ""},

            {"Which U.S. state has the most miles of rivers?", "NEBRASKA", "ALASKA", "TEXAS", "CALIFORNIA", ""},

            {"What is the capital of Costa Rico", "SAN JOSÉ", "SANTA TERESA", "CARTAGO", "BUENOS AIRES", ""},

            {"What is the earliest known walled city?", "JERICHO", "BABYLON", "CAIRO", "BEIJING", ""},

            {"What is the oldest city in India?", "VARANASI", "MADURAI", "UJJAIN", "PATNA", ""},

            {"Which U.S. state has the largest aquifer?", "NEBRASKA", "FLORIDA", "TEXAS", "ALASKA", ""},

            {"What is the primary mountain range in Iran?", "ZAGROS MOUNTAINS", "HEJAZ MOUNTAINS", "ASIR MOUNTAINS", "CAUCASUS MOUNTAINS", ""},

            {"What is the least populated U.S. state?", "WYOMING", "MONTANA", "RHODE ISLAND", "DELAWARE", ""},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Set Day mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);
        mAdView = findViewById(R.id.ad_view_container);

        // Load banner
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Insert TEXT_ANSWER
        quizData[0][5] = getResources().getString(R.string.geography_answer_71);
        quizData[1][5] = getResources().getString(R.string.geography_answer_72);
        quizData[2][5] = getResources().getString(R.string.geography_answer_73);
        quizData[3][5] = getResources().getString(R.string.geography_answer_74);
        quizData[4][5] = getResources().getString(R.string.geography_answer_75);
        quizData[5][5] = getResources().getString(R.string.geography_answer_76);
        quizData[6][5] = getResources().getString(R.string.geography_answer_77);
        quizData[7][5] = getResources().getString(R.string.geography_answer_78);
        quizData[8][5] = getResources().getString(R.string.geography_answer_79);
        quizData[9][5] = getResources().getString(R.string.geography_answer_80);

        // Receive and set current amount of stars
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        // Defaults to 0 when no stars have been saved yet; the result screen writes this key.
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText("" + totalStars);

        level_name.setText(R.string.level_8);

        // Each row gets its own ArrayList, so questions() can remove items from it without
        // changing quizData.
        for (String[] aQuizData : quizData) {
            // prepare the questions
            ArrayList<String> tempArray = new ArrayList<>();
            tempArray.add(aQuizData[0]);
            tempArray.add(aQuizData[1]);
            tempArray.add(aQuizData[2]);
            tempArray.add(aQuizData[3]);
            tempArray.add(aQuizData[4]);
            tempArray.add(aQuizData[5]);
            quizArray.add(tempArray);
        }
        // Set Menu
        setMenuItems();
        questions();
    }

    /*
    Play with questions and answers
    */
    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random random = new Random();
        // The index is drawn only over the rows still in quizArray, so a question that was already
        // asked cannot come up again.
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNumber);

        // Result in main screen
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        // Random answers
        quiz.remove(0);
        quiz.remove(4);
        // Shuffling stops the correct answer from always landing on answer_one.
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // The int overload removes the row at randomNumber, which is the one just shown.
        quizArray.remove(randomNumber);
    }

    /*
    Show default button view
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void backToDefaultButton(View view) {
        // Looks the button up again by the pressed view's id and restores its neutral background.
        // Only the pressed button was ever recoloured.
        Button button_check = findViewById(view.getId());
        button_check.setBackgroundResource(R.drawable.question_view);
    }

    /*
    Is it right or wrong
     */
    public void checkAnswer(View view) {
        Button button_check = findViewById(view.getId());
        String answer = button_check.getText().toString();

        // Exact string match: the buttons hold the option strings taken unchanged from quizData,
        // so a right choice equals rightAnswer.
        if (answer.equals(rightAnswer)) {
            // correct
            rightAnswerCount++;
            button_check.setBackgroundResource(R.drawable.question_view_true);
        } else {
            // wrong
            button_check.setBackgroundResource(R.drawable.question_view_false);
        }

        // Pop up window for the user
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
        // The title shows the correct answer and the message shows the explanation.
        // setCancelable(false) leaves the positive button as the only way to continue, so the quiz
        // cannot stall with no new question.
        materialAlertDialogBuilder.setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the tenth answer the score goes to the result screen and this
                        // activity finishes, so pressing back cannot reopen a finished quiz.
                        if (questionNumber == QUIZ_COUNT) {
                            // show result
                            Intent intent = new Intent(getApplicationContext(), GeographyLevel8Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // Otherwise the next question loads and the same pressed view is reset
                            // to its default colour.
                            questionNumber++;
                            questions();
                            backToDefaultButton(view);
                        }
                    }
                }).setCancelable(false)
                .show();
    }

    /*
    Menu
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true for the two handled items and false for any other, leaving those to
                // default handling.
                switch (item.getItemId()) {
                    case R.id.share_us:

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // Shares this app's store page as plain text through the system chooser.
                        String options = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra(Intent.EXTRA_TEXT, options);
                        startActivity(Intent.createChooser(intent, "Share Via"));

                        return true;
                    case R.id.rate_us:

                        // Tries the market: scheme first. If no app can handle it,
                        // ActivityNotFoundException falls back to opening the same page over
                        // https.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } catch (ActivityNotFoundException r) {
                            Uri uri1 = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent i2 = new Intent(Intent.ACTION_VIEW, uri1);
                            i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i2);
                        }

                        return true;
                }
                return false;
            }
        });

        // Navigation button to back
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts like the device back button.
                onBackPressed();
            }
        });
    }
}
