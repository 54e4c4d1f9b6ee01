/*
 * Runs one ten-question history quiz level: it turns a fixed table of questions into a working
 * list, shows one randomly chosen unasked question at a time, and hands the score to the result
 * screen. onCreate fills the explanation column from string resources and copies every row into
 * quizArray. questions() pulls a row, stores its right answer and explanation in fields, shows the
 * four choices shuffled, and removes the row. checkAnswer marks the pressed button and shows a
 * dialog whose Next button either loads the next question or, after the tenth, starts
 * HistoryLevel7Result with the count of right answers.
 */
package com.zennovia.quizgame.levels.history.level7;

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

public class HistoryLevel7Activity extends AppCompatActivity {

    /**
     * Must not exceed the number of rows in quizData, because each question removes its row; with
     * 10 rows, ten rounds use up the list exactly.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * One-based, shown as "n/10" and advanced only from the dialog's Next button.
     */
    private int questionNumber = 1;
    /**
     * Set by questions() and read by checkAnswer and its dialog, so it always refers to the
     * question on screen.
     */
    private String rightAnswer;
    private int rightAnswerCount = 0;
    private String textAnswer;
    /**
     * Rows not yet asked, each a separate mutable list, so questions() can remove and shuffle
     * without touching quizData.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    TextView level_name, stars_score, number_of_questions, questionText, answer_one,
            answer_two, answer_three, answer_four;
    Toolbar toolbar;
    private AdView mAdView;

    // Questions & Answers

    String[][] quizData = {
            // Each row: question, right answer, three wrong answers, text answer
            {"In which caste would you most likely find a Hindu priest?",
                    "BRAHMIN", "VAISHYAS",
                    "SHUDRAS", "KSHATRIYAS", ""},
            {"How many \"enemies of the revolution\" were officially executed during the Reign of Terror?",
                    "16,594", "26,594",
                    "46,594", "6,594", ""},
            {"What monarch of the Zulu Kingdom was assassinated by his half brothers Dingane and Mhlangana?",
                    "SHAKA KASENZANGAKHONA", "CETSHWYAO KAMPANDE",
                    "SOLOMON KADINUZULU", "DINUZULU KACETSHWAYO", ""},
            {"What was the highest social class in early Imperial Rome?",
                    "PATRICIANS", "BOURGEOISIE",
                    "PROLETARIANS", "PLEBIANS", ""},
            {"What was the name of the military nobility of medieval and early-modern Japan?",
                    "SAMURAI", "EMPEROR",
                    "KAZOKU", "NINJA", ""},
            {"For what crime was Margaret Sanger jailed in 1917?",
                    "ESTABLISHING THE FIRST BIRTH CONTROL CLINIC", "GIVING A SPEECH ON WOMEN'S RIGHTS",
                    "VOTING", "TAX EVASION", ""},
            {"What was the Year of the Five Emperors?",
                    "193 AD", "61 BC",
                    "26 AD", "271 AD", ""},
            {"What famous criminal started a soup kitchen?",
                    "AL CAPONE", "CHARLES MANSON",
                    "ADOLF EICHMANN", "JESSE JAMES", ""},
            {"What did ancient Romans use as mouthwash?",
                    "HUMAN URINE", "COLD WATER",
                    "TORTOISE BLOOD", "VINEGAR", ""},
            {"Which pope wrote an erotic novel?",
                    "PIUS II", "INNOCENT IX",
                    "SIXTUS IV", "URBAN VII", ""},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Finding View

        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        // Ads
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Text Answers
        quizData[0][5] = getResources().getString(R.string.history_answer_61);
        quizData[1][5] = getResources().getString(R.string.history_answer_62);
        quizData[2][5] = getResources().getString(R.string.history_answer_63);
        quizData[3][5] = getResources().getString(R.string.history_answer_64);
        quizData[4][5] = getResources().getString(R.string.history_answer_65);
        quizData[5][5] = getResources().getString(R.string.history_answer_66);
        quizData[6][5] = getResources().getString(R.string.history_answer_67);
        quizData[7][5] = getResources().getString(R.string.history_answer_68);
        quizData[8][5] = getResources().getString(R.string.history_answer_69);
        quizData[9][5] = getResources().getString(R.string.history_answer_70);

        // Score
        SharedPreferences sharedPreferences = this.getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing has been saved yet; this screen only displays the total, and
        // the result screen updates it.
        int totalStars = (sharedPreferences.getInt("totalStars", 0));
        stars_score.setText(totalStars + "");

        level_name.setText(R.string.level_7);

        // Questions that are adding to ArrayList
        for (String[] quizDatum : quizData) {
            ArrayList<String> tempArray = new ArrayList<>();

            tempArray.add(quizDatum[0]);
            tempArray.add(quizDatum[1]);
            tempArray.add(quizDatum[2]);
            tempArray.add(quizDatum[3]);
            tempArray.add(quizDatum[4]);
            tempArray.add(quizDatum[5]);
            quizArray.add(tempArray);
        }

        // Methods
        setMenuItems();
        questions();
    }

    @SuppressLint("SetTextI18n")
    void questions() {

        // Question Number
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        // The index ranges over the rows still left, so it shrinks from 0-9 on the first question
        // to 0-0 on the last.
        Random random = new Random();
        int randomNumber = random.nextInt((quizArray.size()));

        ArrayList<String> quiz = quizArray.get(randomNumber);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        // Drop the question and the text answer, leaving the four choices
        quiz.remove(0);
        quiz.remove(4);

        // The right answer lands on a random button; checkAnswer finds it by text, not by
        // position.
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Dropping the row means no question repeats; nextInt needs a non-empty list, so
        // questions() must run at most ten times, which the questionNumber check in checkAnswer
        // ensures.
        quizArray.remove(randomNumber);
    }

    /**
     * Restores the neutral background after the true or false colour from checkAnswer.
     */
    public void backToDefaultButton(View view) {
        Button pressedButton = findViewById(view.getId());
        pressedButton.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Scores by exact string equality with rightAnswer, so button text and data must match
     * character for character.
     */
    public void checkAnswer(final View view) {
        Button pressedButton = findViewById(view.getId());

        String answerButtonText = pressedButton.getText().toString();

        if (answerButtonText.equals(rightAnswer)) {
            rightAnswerCount += 1;
            pressedButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            pressedButton.setBackgroundResource(R.drawable.question_view_false);
        }

        // Not cancellable, so the Next button is the only way to continue; it shows the right
        // answer and the explanation whatever was chosen.
        new MaterialAlertDialogBuilder(HistoryLevel7Activity.this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the tenth answer the score goes to the result screen, and finish()
                        // removes the quiz from the back stack.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), HistoryLevel7Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            // Runs after the new question is loaded, clearing the colour from the
                            // button just pressed.
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false).show();

    }

    void setMenuItems() {

        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {

                    case R.id.rate_us:
                        // Tries the Play Store app through the market scheme; if no app handles
                        // it, ActivityNotFoundException falls back to the same page on the web.
                        try {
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

                    case R.id.share_us:
                        // Shares the store link as plain text through the system chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));

                    return true;

                }
                // Returning false leaves other menu items to default handling.
                return false;
            }
        });
        // Back Button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts like the system back button.
                onBackPressed();
            }
        });

    }

}
