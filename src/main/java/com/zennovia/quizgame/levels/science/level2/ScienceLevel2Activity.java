/*
 * Runs a ten-question science quiz. onCreate copies the question table into a mutable pool,
 * attaches explanation text from string resources, and shows the stored star total. questions()
 * draws a random remaining entry, shows its four answers in shuffled order and removes it from the
 * pool. checkAnswer() colours the tapped button, counts correct picks and opens a dialog whose
 * button either draws the next question or, after the tenth, passes the count to
 * ScienceLevel2Result. The toolbar menu offers rating and sharing the app through its store
 * listing.
 */
package com.zennovia.quizgame.levels.science.level2;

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

public class ScienceLevel2Activity extends AppCompatActivity {

    /**
     * Questions per round. This equals the ten rows of quizData, and each question removes its row
     * from quizArray, so the pool runs out exactly as the round ends.
     */
    private static final int QUIZ_COUNT = 10;

    /**
     * 1-based index of the question on screen, shown as e.g. 3/10.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * rightAnswer holds the correct option of the current question, for comparison with button
     * text; textAnswer holds its explanation for the dialog.
     */
    private String rightAnswer, textAnswer;

    private AdView mAdView;

    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;

    /**
     * Mutable pool of the questions left in this round; each entry is a six-item list in
     * quizData's column order.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Each row holds the question, the correct answer, three wrong answers, and an empty
     * explanation slot that onCreate fills from string resources.
     */
    String quizData[][] = {
            {"What was one of the most famous species studied by Charles Darwin?", "FINCH", "CRANE", "PARROT", "SPARROW",""},
            {"Which of the following means \"rain\" when added to a cloud's name?", "NIMBUS", "CIRRUS", "ALTO", "STRATO",""},
            {"How many brains did a Stegosaurus have?", "1", "2", "3", "0",""},
            {"What instrument is used to measure wind speed?", "ANEMOMETER", "BAROMETER", "ALTIMETER", "FANOMETER",""},
            {"Which of the following has the largest brain?", "NEANDERTHAL", "RHINOCEROS", "HUMAN", "GORILLA",""},
            {"Where are the three smallest bones in the human body?", "MIDDLE EAR", "EYES", "TOES", "NOSE",""},
            {"Who invented the first battery?", "ALESSANDRO VOLTA", "BENJAMIN FRANKLIN", "NIKOLA TESLA", "LUIGI GALVANI",""},
            {"What layer of the Earth's atmosphere makes radio communications possible?", "IONOSPHERE", "THERMOSPHERE", "EXOSPHERE", "STRATOSPHERE",""},
            {"What is a hummingbird's heart rate?", "1,260 BEATS PER MINUTE", "600 BEATS PER MINUTE", "70 BEATS PER MINUTE", "5470 BEATS PER MINUTE",""},
            {"What did Albert Einstein win the Nobel Prize for in 1921?", "PHOTOELECTRIC EFFECT", "ZERO-POINT ENERGY", "WAVE-PARTICLE DUALITY", "RELATIVITY",""}
    };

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
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        mAdView = findViewById(R.id.ad_view_container);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Fill column 5 with explanation text. This must run before the copy loop below, or every
        // pool entry would carry the empty string.
        quizData[0][5] = getResources().getString(R.string.science_answer_11);
        quizData[1][5] = getResources().getString(R.string.science_answer_12);
        quizData[2][5] = getResources().getString(R.string.science_answer_13);
        quizData[3][5] = getResources().getString(R.string.science_answer_14);
        quizData[4][5] = getResources().getString(R.string.science_answer_15);
        quizData[5][5] = getResources().getString(R.string.science_answer_16);
        quizData[6][5] = getResources().getString(R.string.science_answer_17);
        quizData[7][5] = getResources().getString(R.string.science_answer_18);
        quizData[8][5] = getResources().getString(R.string.science_answer_19);
        quizData[9][5] = getResources().getString(R.string.science_answer_20);

        // Reads the star total from the same preferences file that ScienceLevel2Result writes, so
        // the toolbar reflects earlier results.
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = sharedPreferences.getInt("totalStars", 0);

        stars_score.setText("" + totalStars);
        level_name.setText(R.string.level_2);

        // Copies rows into lists because questions() removes items from each entry and removes
        // entries from the pool, which fixed-size arrays cannot do.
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

        setMenuItems();

        questions();
    }

    /**
     * Draws and shows a random remaining question. For the entry [Q, FINCH, CRANE, PARROT,
     * SPARROW, expl], remove(0) drops Q and leaves five items, then remove(4) drops expl, leaving
     * the four answers. The shuffle lets the correct one land on any button. The entry then leaves
     * the pool, so no question repeats within a round, and the pool must be non-empty when this is
     * called.
     */
    void questions() {

        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        int randomNumber = random.nextInt(quizArray.size());

        ArrayList<String> quiz = quizArray.get(randomNumber);

        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        // Both values are read before the removals below, which shift the indexes.
        textAnswer = quiz.get(5);

        quiz.remove(0);
        quiz.remove(4);

        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        quizArray.remove(randomNumber);
    }

    /**
     * Restores the neutral background of the given button after its correct or wrong colouring.
     */
    public void backToDefaultButton(View v) {

        Button answerBtn = findViewById(v.getId());
        answerBtn.setBackgroundResource(R.drawable.question_view);

    }

    /**
     * Compares the tapped button's text exactly with rightAnswer, so the answer strings in
     * quizData must match what the buttons display. The dialog is not cancelable, so the round
     * only moves on through its button.
     */
    public void checkAnswer(View v) {

        Button answerBtn = findViewById(v.getId());
        String btnText = answerBtn.getText().toString();

        if (btnText.equals(rightAnswer)) {
            rightAnswerCount++;
            answerBtn.setBackgroundResource(R.drawable.question_view_true);
        } else {
            answerBtn.setBackgroundResource(R.drawable.question_view_false);
        }

        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // After the tenth question, hands the score to the result screen and
                        // finishes, so back navigation does not return to a completed round.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel2Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            ScienceLevel2Activity.this.finish();
                        } else {
                            questionNumber++;
                            questions();
                            // Resets only the button tapped for this question, since the others
                            // were never recoloured.
                            backToDefaultButton(v);
                        }
                    }
                })
                .setCancelable(false)
                .show();

    }

    /**
     * Wires the toolbar: the menu's rate and share items, and the navigation icon as a back
     * action.
     */
    void setMenuItems() {

        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.rate_us:

                        // Tries the store app's market: scheme first. If no app handles it,
                        // startActivity throws ActivityNotFoundException and the web listing opens
                        // instead.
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

                        // Shares the app's store web link as plain text through the system
                        // chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;

                    default:
                        // Unhandled item ids return false so that other handling can proceed.
                        return false;
                }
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
