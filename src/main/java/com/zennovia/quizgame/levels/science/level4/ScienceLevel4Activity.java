/*
 * Runs one ten-question science quiz round. onCreate fills each row's explanation from string
 * resources, copies the rows into quizArray and shows the first question. questions() draws a
 * random remaining row, shows its four answers in shuffled order and removes that row from the
 * pool. checkAnswer scores the tapped button, colours it and opens a dialog whose button either
 * loads the next question or, after the tenth, starts ScienceLevel4Result with the number of right
 * answers. The toolbar offers store rating, sharing and back navigation.
 */
package com.zennovia.quizgame.levels.science.level4;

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

public class ScienceLevel4Activity extends AppCompatActivity {
    /**
     * Each row holds the question, the right answer, three wrong answers and an explanation slot.
     * The slot is empty here and is filled from resources in onCreate, so index 1 is the right
     * answer before any shuffling.
     */
    String[][] quizData = {
            {"The San Andreas Fault is an example of what type of tectonic plate boundary?", "TRANSFORM PLATE BOUNDARY", "CONVERGENT PLATE BOUNDARY", "DIVERGENT PLATE BOUNDARY", "FLUID PLATE BOUNDARY", ""},
            {"What gas becomes a superfluid when cooled to absolute zero?", "HELIUM", "XENON", "HYDROGEN", "NEON", ""},
            {"How often does Halley's Comet pass Earth?", "76 YEARS", "114 YEARS", "35 YEARS", "92 YEARS", ""},
            {"What kind of scientist was Luther Burbank?", "BOTANIST", "PHYSICIST", "GEOLOGIST", "CHEMIST", ""},
            {"Which of the following evolved first?", "SHARKS", "TREES", "HUMANS", "COCKROACHES", ""},
            {"What are the moons of Uranus named after?", "CHARACTERS FROM SHAKESPEARE", "ANCIENT ASTRONOMERS", "WATER DEITIES IN GREEK MYTHOLOGY", "CHARACTERS FROM STAR TREK", ""},
            {"What type of rock is obsidian?", "IGNEOUS", "PHYLLITE", "SEDIMENTARY", "METAMORPHIC", ""},
            {"What is the symbol for silver?", "AG", "AU", "PB", "SI", ""},
            {"What is the most abundant element in the Universe?", "HYDROGEN", "OXYGEN", "LITHIUM", "HELIUM", ""},
            {"What is the most common form of stalactites?", "SPELEOTHEMS", "SPELEOGENS", "FLOWSTONE", "LAVACICLE", ""}
    };
    private AdView mAdView;
    /**
     * Equals the ten rows of quizData, so each question in a round comes from a different row and
     * the pool is empty once the last question is shown.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * 1-based number of the question on screen, shown as e.g. 3/10 and compared with QUIZ_COUNT to
     * detect the last question.
     */
    private int questionNumber = 1;
    /**
     * Set by questions() for the current question and read by checkAnswer and its dialog title.
     */
    private String rightAnswer;
    /**
     * Explanation of the current question, shown as the dialog message.
     */
    private String textAnswer;
    /**
     * Incremented once per correct tap and passed to the result screen.
     */
    private int rightAnswerCount = 0;
    /**
     * Pool of rows still to be asked; questions() removes each row it draws.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    Toolbar toolbar;
    TextView level_name;
    TextView stars_score;
    TextView number_of_questions;
    TextView questionText;
    TextView answer_one;
    TextView answer_two;
    TextView answer_three;
    TextView answer_four;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three =findViewById(R.id.answer_three);
        answer_four =findViewById(R.id.answer_four);

        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The explanations must be set before the loop below copies the rows, otherwise the copies
        // would keep the empty string.
        quizData[0][5] = getResources().getString(R.string.science_answer_31);
        quizData[1][5] = getResources().getString(R.string.science_answer_32);
        quizData[2][5] = getResources().getString(R.string.science_answer_33);
        quizData[3][5] = getResources().getString(R.string.science_answer_34);
        quizData[4][5] = getResources().getString(R.string.science_answer_35);
        quizData[5][5] = getResources().getString(R.string.science_answer_36);
        quizData[6][5] = getResources().getString(R.string.science_answer_37);
        quizData[7][5] = getResources().getString(R.string.science_answer_38);
        quizData[8][5] = getResources().getString(R.string.science_answer_39);
        quizData[9][5] = getResources().getString(R.string.science_answer_40);


        SharedPreferences shp =
                getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        // Reads the star total that the result screens save under the same preferences file and
        // key, with 0 before any level has been scored.
        int totalStars = shp.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");
        level_name.setText(R.string.level_4);

        // Gives every row its own list, so questions() can strip and shuffle it without changing
        // quizData.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> tmpArray = new ArrayList<String>();

            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            tmpArray.add(quizData[i][4]);
            tmpArray.add(quizData[i][5]);

            quizArray.add(tmpArray);
        }

        // questions() needs quizArray filled by the loop above before it can draw the first row.
        setMenuItems();
        questions();

    } // onCreate

    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        // The index is in 0..size-1 of the remaining pool, so a row already asked cannot be drawn
        // again.
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNumber);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // After the question is removed the list is [right, wrong, wrong, wrong, explanation];
        // removing index 4 then drops the explanation, leaving exactly the four answers to
        // shuffle.
        quiz.remove(0);
        quiz.remove(4);
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // Each call shrinks the pool by one, so after ten calls it is empty; checkAnswer stops
        // calling questions() once questionNumber reaches QUIZ_COUNT.
        quizArray.remove(randomNumber);
    } // questions method

    public void backToDefaultButton(View view) {
        // Looks the button up again by the tapped view's id and restores the neutral background
        // after the answer colour.
        Button button = findViewById(view.getId());
        button.setBackgroundResource((R.drawable.question_view));
    }

    public void checkAnswer(final View view) {
        String btnText;
        final Button button = findViewById(view.getId());
        btnText = button.getText().toString();

        // Exact string match against the right answer, which is the same text questions() placed
        // on one of the buttons, so shuffling does not affect the check.
        if (btnText.equals(rightAnswer)) {
            // correct answer
            rightAnswerCount++;
            button.setBackgroundResource(R.drawable.question_view_true);
        } else {
            // wrong answer
            button.setBackgroundResource(R.drawable.question_view_false);
        }

        // With setCancelable(false) the back key and outside taps do not close the dialog, so the
        // only way on is its positive button.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // On question 10 the result screen is started with the score and this
                        // activity is finished; otherwise the counter moves on, the next row is
                        // drawn and the tapped button's colour is reset.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel4Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    void setMenuItems() {
        // The listener returns true for the two handled items and false for any other menu item.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id)  {
                    case R.id.rate_us:
                        // Tries the store app's market: URI first; if no activity can open it,
                        // startActivity throws ActivityNotFoundException and the same page is
                        // opened through the web URL instead.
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
                        // Sends the store web link as plain text through a system chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String body = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra(Intent.EXTRA_TEXT, body);
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    default:
                        return false;
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the back key.
                onBackPressed();
            }
        });
    }
}
