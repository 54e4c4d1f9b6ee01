/*
 * Runs one ten-question science quiz level: each fixed row of quizData is copied into quizArray,
 * and every call to questions() draws one unused row at random, shows its four choices in shuffled
 * order and removes it from the pool. checkAnswer() marks the tapped button and counts correct
 * answers, then shows a dialog that must be confirmed before either the next question loads or,
 * after the tenth, the result screen starts with the count. The toolbar menu offers a store rating
 * link and a share action, and also shows the star total read from shared preferences.
 */
package com.zennovia.quizgame.levels.science.level14;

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

public class ScienceLevel14Activity extends AppCompatActivity {
    /**
     * View fields bound in onCreate; answer_one to answer_four show the current four choices and
     * are the views checkAnswer reads its text from.
     */
    TextView level_name, stars_score, number_of_questions,
             questionText, answer_one, answer_two,
             answer_three, answer_four;

    Toolbar toolbar;

    private AdView mAdView;

    /**
     * Equals the number of rows in quizData, so each question is asked once and the pool is empty
     * after the last one.
     */
    private static final int QUIZ_COUNT = 10;
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Set by questions() for the question on screen and read by checkAnswer(); textAnswer is the
     * explanation shown in the answer dialog.
     */
    private String rightAnswer, textAnswer;

    /**
     * Working copy of quizData that questions() consumes, shrinking by one row per question.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    /**
     * Each row holds the question at index 0, the right answer at 1, three other choices at 2 to
     * 4, and at 5 an explanation filled in from string resources in onCreate.
     */
    String[][] quizData = {
            {"What causes more human deaths?", "HOUSE FLIES", "SPIDERS", "SHARKS", "SNAKES", ""},
            {"Jupiter's Great Red Spot is about the size of ________.", "EARTH", "EARTH'S MOON", "UNITED STATES", "TEXAS", ""},
            {"What cosmologist formulated a heliocentric cosmology?", "NICOLAUS COPERNICUS", "GALILEO GALILEI", "ARCHIMEDES", "ISAAC NEWTON", ""},
            {"Who wrote the first algorithm intended to be carried out by a machine?", "ADA LOVELACE", "ALAN TURING", "MARVIN MINSKY", "CLAUDE SHANNON", ""},
            {"When was the first fax machine invented?", "1840s", "1980s", "1930s", "1870s", ""},
            {"Who won the Nobel Prize in Physics in 1918 for the services he rendered to the advancement of physics by his discovery of energy quanta?", "MAX PLANCK", "NEILS BOHR", "ALBERT EINSTEIN", "ENRICO FERMI", ""},
            {"What Kuiper belt object was recognized as a dwarf planet by the International Astronomical Union in July 2008?", "MAKEMAKE", "PLUTO", "CERES", "ERIS", ""},
            {"Who coined the term dark energy?", "MICHAEL S. TURNER", "ALLAN SANDAGE", "STEPHEN HAWKING", "MARTIN REES", ""},
            {"Who was the first woman to win a Nobel Prize in Physics?", "MARIE CURIE", "MARIA GOEPPERT-MAYER", "DOROTHY CROWFOOT HODGKIN", "IRENE JOLIOT-CURIE", ""},
            {"What year was the fire extinguisher invented?", "1723", "1865", "1633", "1927", ""}
    };

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Forces light mode for the app, whatever the system theme is.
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

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // This must run before the copy loop below, since that loop copies index 5 into quizArray
        // and would otherwise copy the empty placeholders.
        quizData[0][5] = getResources().getString(R.string.science_answer_131);
        quizData[1][5] = getResources().getString(R.string.science_answer_132);
        quizData[2][5] = getResources().getString(R.string.science_answer_133);
        quizData[3][5] = getResources().getString(R.string.science_answer_134);
        quizData[4][5] = getResources().getString(R.string.science_answer_135);
        quizData[5][5] = getResources().getString(R.string.science_answer_136);
        quizData[6][5] = getResources().getString(R.string.science_answer_137);
        quizData[7][5] = getResources().getString(R.string.science_answer_138);
        quizData[8][5] = getResources().getString(R.string.science_answer_139);
        quizData[9][5] = getResources().getString(R.string.science_answer_140);

        // Same preferences file and key that ScienceLevel14Result writes, so this shows the total
        // as of the last finished level.
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = sharedPreferences.getInt("totalStars", 0);

        stars_score.setText(totalStars + "");

        level_name.setText(R.string.level_14);

        // Builds one six-item list per row, in the same order as the row, because questions()
        // depends on those fixed positions.
        for (int i=0; i<quizData.length; i++) {
            ArrayList<String> tmpArray = new ArrayList<String>();
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            tmpArray.add(quizData[i][4]);
            tmpArray.add(quizData[i][5]);

            quizArray.add(tmpArray);
        }

        // The toolbar listeners are set before the first question is drawn.
        setMenuItems();
        questions();
    }

    @SuppressLint("SetTextI18n")
    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        // Picks an index among the rows still left, e.g. 0 to 9 on the first call and only 0 on
        // the tenth.
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNumber);

        questionText.setText(quiz.get(0));
        // Read before the list is changed, because after the removals and the shuffle, index 1 no
        // longer holds the right answer.
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        // The list [question, right, a, b, c, explanation] becomes [right, a, b, c, explanation]
        // here, and removing its last item leaves just the four choices to shuffle.
        quiz.remove(0);
        quiz.remove(quiz.size()-1);

        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Drops the used row so that it cannot be drawn again in this level.
        quizArray.remove(randomNumber);
    }

    /**
     * Puts the tapped answer button back to its neutral background after checkAnswer coloured it.
     */
    public void backToDefaultButton(View view) {
        Button answer = (Button)findViewById(view.getId());
        answer.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Compares the tapped button's text with rightAnswer, so the layout's answer buttons must be
     * the same views as answer_one to answer_four.
     */
    public void checkAnswer(View v) {
        Button answerButton = (Button)findViewById(v.getId());
        String btnText = answerButton.getText().toString();

        // Matches by exact string, which works because the buttons show the same strings copied
        // from quizData.
        if (btnText.equals(rightAnswer)) {
            rightAnswerCount++;
            answerButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            answerButton.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog cannot be cancelled, so the next step only happens through its positive
        // button.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // questionNumber counts from 1, so it equals QUIZ_COUNT while the tenth
                        // question is on screen; the result screen is started and this activity is
                        // finished.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel14Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            // Resets the colour of the button tapped for the previous question
                            // once the next question has been loaded.
                            backToDefaultButton(v);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.rate_us) {
                    try {
                        // Tries the store app link first; if no app can open it,
                        // ActivityNotFoundException switches to the web page for the same package.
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
                } else if (itemId == R.id.share_us) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    // A chooser lets the user pick any app that handles plain text.
                    startActivity(Intent.createChooser(intent, "Share Via"));
                } else {
                    return false;
                }
                return true;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon acts like the system back button.
                onBackPressed();
            }
        });
    }
}
