/*
 * Runs a ten-question multiple-choice history quiz. onCreate copies the quizData table into
 * quizArray and shows the first question. questions() draws one unused row at random, shuffles its
 * four options onto the answer views and drops the row. checkAnswer() marks the tapped button and
 * shows the right answer with its explanation in a dialog, then either loads the next question or
 * passes the score to HistoryLevel12Result. questionNumber, rightAnswerCount, rightAnswer and
 * textAnswer are shared between these calls, so questions() must run before any answer is checked.
 */
package com.zennovia.quizgame.levels.history.level12;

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

public class HistoryLevel12Activity extends AppCompatActivity {
    /**
     * Number of rounds per play; it must not exceed the rows in quizData, because each round
     * removes one row and random.nextInt fails once quizArray is empty.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * 1-based index of the round on screen; when it equals QUIZ_COUNT, the next dialog press opens
     * the result screen instead of another question.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Correct option of the current question, saved before shuffling and compared by text against
     * the tapped button.
     */
    private String rightAnswer;
    /**
     * Explanation of the current question, shown as the dialog message after an answer.
     */
    private String textAnswer;
    /**
     * Rows not yet asked, each a mutable copy of a quizData row; questions() removes a row once
     * shown, so no question repeats within a play.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    TextView questionText;
    TextView answer_one, answer_two, answer_three, answer_four;
    TextView level_name, stars_score, number_of_questions;
    Toolbar toolbar;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Sets the default night mode for the whole app process, so these screens use the light
        // theme.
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

        // Column 5 holds each question's explanation and is overwritten here from string
        // resources; row i gets the i-th string below, so reordering quizData rows means
        // reordering these lines too.
        quizData[0][5] = getResources().getString(R.string.history_answer_111);
        quizData[1][5] = getResources().getString(R.string.history_answer_112);
        quizData[2][5] = getResources().getString(R.string.history_answer_113);
        quizData[3][5] = getResources().getString(R.string.history_answer_114);
        quizData[4][5] = getResources().getString(R.string.history_answer_115);
        quizData[5][5] = getResources().getString(R.string.history_answer_116);
        quizData[6][5] = getResources().getString(R.string.history_answer_117);
        quizData[7][5] = getResources().getString(R.string.history_answer_118);
        quizData[8][5] = getResources().getString(R.string.history_answer_119);
        quizData[9][5] = getResources().getString(R.string.history_answer_120);

        // Reads the running star total that the result screens store under the same preferences
        // file and key.
        SharedPreferences prefs = this.getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = prefs.getInt("totalStars", 0);
        stars_score.setText("" + totalStars);
        level_name.setText(R.string.level_12);

        // Each row is copied into its own list so questions() can remove and shuffle entries
        // without altering quizData; a list holds question, right answer, three wrong answers and
        // explanation in that order.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> tmpArray = new ArrayList<>();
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

    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        // Picks uniformly among the rows still left: with 10 rows the first round chooses from 10,
        // the last from 1.
        int num = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(num);

        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // Removing index 0 shifts the rest left, so index 4 is then the explanation; [Q, R, W1,
        // W2, W3, E] becomes [R, W1, W2, W3], the four options.
        quiz.remove(0);
        quiz.remove(4);
        // Puts the right answer at a random position; checking still works because rightAnswer was
        // saved beforehand.
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // Drops the used row so it cannot be drawn in a later round.
        quizArray.remove(num);
    }

    /**
     * Restores the neutral background on the button checkAnswer recoloured; the view is looked up
     * again by its id and treated as a Button.
     */
    public void backToDefaultButton(View view) {
        Button button;
        button = findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Click handler for the answer buttons: scores by exact text match with rightAnswer and gives
     * the tapped button the true or false background.
     */
    public void checkAnswer(final View view) {
        Button button;
        button = findViewById(view.getId());
        String answer = button.getText().toString();
        if (answer.equals(rightAnswer)) {
            rightAnswerCount++;
            button.setBackgroundResource(R.drawable.question_view_true);
        } else {
            button.setBackgroundResource(R.drawable.question_view_false);
        }
        // The dialog cannot be cancelled, so each answer ends only through the next button,
        // leading to another question or the result screen.
        new MaterialAlertDialogBuilder(this).setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // On the last round the count is sent to the result screen and this
                        // activity finishes, so back does not return to the completed quiz.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), HistoryLevel12Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();

                        } else {
                            // Incremented before questions() so the progress label shows the new
                            // round; only the tapped button was recoloured, so only it is reset.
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
        // Share sends the app's store page as plain text through a chooser; rate opens that page.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {

                    case R.id.share_us:
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;

                    case R.id.rate_us:
                        // Tries the store app's market link first and falls back to the web page
                        // when no activity can handle it.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToGoogleMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToGoogleMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToGoogleMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToGoogleMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToGoogleMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToGoogleMarket);
                        }
                        return true;
                }
                // Items not handled above return false so other handlers may process them.
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon acts like the system back button.
                onBackPressed();
            }
        });
    }

    /**
     * Each row: question, correct answer, three wrong answers, explanation (column 5, set in
     * onCreate); the correct answer is always column 1 and on-screen order comes from the shuffle.
     */
    String[][] quizData = {
            {"What was the goal of the Marshall Plan?", "ALL OF THESE", "TO REMOVE TRADE BARRIERS", "TO PREVENT THE SPREAD OF COMMUNISM", "TO REBUILD WAR-DEVASTATED REGIONS", ""},

            {"Who fought in the War of 1812?", "ANDREW JACKSON", "OTTO VAN BISMARCK", "NAPOLEON", "ALEXANDER SUVOROV", ""},

            {"Social Darwinists believed that ______.", "HUMAN SOCIETIES PROGRESS THROUGH COMPETITION", "COMPETITION AND COOPERATION ARE EQUALLY IMPORTANT IN SOCIETY", "GOD PREDETERMINES THE FATE OF SOCIETY", "HUMAN SOCIETIES PROGRESS THROUGH COOPERATION", ""},

            {"Which of the following was an American cultural icon during World War II?", "ROSIE THE RIVETER", "ELLIE THE ENGINEER", "PATTI THE PILOT", "BEULAH THE BOMBER", ""},

            {"Which of the following was true of Black soldiers in the United States Army during World War I?", "THEY SERVED IN SEGREGATED UNITS", "THEY WERE ONLY ALLOWED IN NONCOMBAT POSITIONS", "THEY WEREN'T ALLOWED TO ENLIST", "THEY SERVED IN FULLY INTEGRATED UNITS", ""},

            {"What was the purpose of the British government's 1765 Stamp Act?", "TO RAISE REVENUE FOR THE CROWN", "TO PUNISH REBELLIOUS COLONISTS", "TO MAKE THE CUSTOMS SERVICE MORE EFFICIENT", "TO HONOR DECEASED ARTISTS", ""},

            {"What was the primary purpose of French activity in North America from 1492 to 1700?", "ESTABLISHING TRADE WITH NATIVE AMERICANS", "DISCOVERING A NEW ROUTE TO CHINA", "PLUNDERING NATIVE AMERICAN SETTLEMENTS", "ESTABLISHING PERMANENT COLONIES", ""},

            {"Who was the first First Lady of the United States to host an Easter Egg roll on the White House lawn?", "LUCY HAYES", "CAROLINE HARRISON", "BETTY FORD", "MARY TODD LINCOLN", ""},

            {"What year did the California Gold Rush start?", "1848", "1812", "1944", "1902", ""},

            {"Who was the first First Lady to run for President of the United States?", "HILLARY CLINTON", "BETTY FORD", "MICHELLE OBAMA", "NANCY REAGAN", ""}
    };

}
