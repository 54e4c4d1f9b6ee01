/*
 * Runs one ten-question quiz round. onCreate copies the fixed question table into quizArray and
 * fills each row's explanation from string resources. questions() then shows one randomly picked
 * row with its four answers shuffled, and deletes that row so it cannot come back. checkAnswer
 * grades the tapped answer against rightAnswer, counts hits, and opens a dialog. The dialog's
 * button either loads the next question or, after question QUIZ_COUNT, starts ScienceLevel20Result
 * with the hit count. The toolbar offers share and rate actions and a back arrow.
 */
package com.zennovia.quizgame.levels.science.level20;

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

public class ScienceLevel20Activity extends AppCompatActivity {

    Toolbar toolbar;

    TextView level_name, stars_score, number_of_questions, questionText;

    TextView answer_one, answer_two, answer_three, answer_four;

    //ArrayLists
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    //Declarations
    private String rightAnswer;
    /**
     * Explanation taken from column 5 of the current row; it is shown as the dialog message
     * whether the tap was right or wrong.
     */
    private String textAnswer;
    /**
     * 1-based number of the question on screen; the dialog compares it with QUIZ_COUNT to choose
     * between the next question and the results.
     */
    private int questionNumber = 1;
    /**
     * Incremented on each correct tap and passed to the result screen as RIGHT_ANSWER_COUNT.
     */
    private int rightAnswerCount = 0;

    private AdView mAdView;

    /**
     * Round length. questions() draws with nextInt(quizArray.size()), which throws
     * IllegalArgumentException once the list is empty, so this must not exceed the number of rows
     * in quizData. There are 10 rows here, so every row is asked exactly once.
     */
    private static final int QUIZ_COUNT = 10;

    /**
     * Each row holds the question, the correct answer in column 1, three wrong answers, and an
     * empty column 5 that onCreate overwrites with the explanation. Column 1 must match the button
     * text exactly for checkAnswer to count a tap as right.
     */
    String[][] quizData = {
            //Questions, a1, a2, a3, a4, textAnswer
            {"Which of the following elements is a liquid at room temperature?", "BROMINE", "CHLORINE", "FLOURINE", "SEABORGIUM", ""},

            {"How far does the average person walk in a lifetime?", "5 TIMES AROUND THE EARTH", "1 TIME AROUND THE EARTH", "10 TIMES AROUND THE EARTH", "2 TIMES AROUND THE EARTH", ""},

            {"What color is solid krypton?", "WHITE", "RED", "COLORLESS", "GREEN", ""},

            {"Whose tomb did archaeologist Howard Carter discover in 1922?", "KING TUT", "JULIUS CAESAR", "JESUS", "GENGHIS KHAN", ""},

            {"How big were the brains of the extinct species Australopithecus compared to a modern human brain?", "35%", "120%", "65%", "100%", ""},

            {"Which of the following is NOT a gas at room temperature?", "LITHIUM", "KRYPTON", "NEON", "FLOURINE", ""},

            {"What did physicist Richard Feynman predict would be the highest atomic number possible on the periodic table?", "137", "314", "102", "156", ""},

            {"What is the only human organ that can regenerate itself?", "LIVER", "PANCREAS", "LUNGS", "STOMACH", ""},

            {"What does the \"c\" in E=mc2 stand for?", "SPEED OF LIGHT", "CHAOS", "PLANCK CONSTANT", "ENERGY", ""},

            {"What is the only human organ that can float in water?", "LUNGS", "BRAIN", "SKIN", "LIVER", ""}};

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Forces light mode regardless of the system setting.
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

        //Get quizData
        quizData[0][5] = getResources().getString(R.string.science_answer_191);
        quizData[1][5] = getResources().getString(R.string.science_answer_192);
        quizData[2][5] = getResources().getString(R.string.science_answer_193);
        quizData[3][5] = getResources().getString(R.string.science_answer_194);
        quizData[4][5] = getResources().getString(R.string.science_answer_195);
        quizData[5][5] = getResources().getString(R.string.science_answer_196);
        quizData[6][5] = getResources().getString(R.string.science_answer_197);
        quizData[7][5] = getResources().getString(R.string.science_answer_198);
        quizData[8][5] = getResources().getString(R.string.science_answer_199);
        quizData[9][5] = getResources().getString(R.string.science_answer_200);

        // Reads the star total that the result screens write to the "quizApp" file; it is 0 until
        // any level has been scored.
        SharedPreferences sharedPref = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = sharedPref.getInt("totalStars", 0);
        stars_score.setText(String.valueOf(totalStars));
        level_name.setText(R.string.level_20);

        //Set quizArrayList
        for (int i = 0; i < quizData.length; i++) {

            //2nd ArrayList
            ArrayList<String> quiz = new ArrayList<>();

            // add question, answers and text answer
            quiz.add(quizData[i][0]);
            // Columns are copied in the same order into a mutable list, so index 1 is the right
            // answer and index 5 the explanation, as questions() expects; a mutable list is needed
            // because questions() removes and shuffles elements.
            quiz.add(quizData[i][1]);
            quiz.add(quizData[i][2]);
            quiz.add(quizData[i][3]);
            quiz.add(quizData[i][4]);
            quiz.add(quizData[i][5]);

            //add ArrayList to ArrayList
            quizArray.add(quiz);
        }

        // Both calls depend on the steps above: setMenuItems needs toolbar assigned, and
        // questions() needs quizArray filled.
        setMenuItems();
        questions();
    }

    void questions() {
        // Shows progress such as "3/10".
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        // Get random question
        int randomNumber = random.nextInt(quizArray.size());

        // Get random ArrayList from quizArray
        ArrayList<String> quiz = quizArray.get(randomNumber);

        // The correct answer and explanation are read before the list is changed, because the
        // removals and the shuffle below move them.
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1); // index 1 is right answer
        textAnswer = quiz.get(5); // index 5 is textAnswer

        //Remove question and text answer
        quiz.remove(0);
        // After index 0 is removed, the explanation shifts from index 5 to 4, so remove(4) drops
        // it and leaves only the four answers. For example, [Q, BROMINE, CHLORINE, FLOURINE,
        // SEABORGIUM, text] becomes [BROMINE, CHLORINE, FLOURINE, SEABORGIUM] before the shuffle.
        quiz.remove(4);
        // Shuffle the answers
        Collections.shuffle(quiz);

        // change button text
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        // The row is removed from quizArray after its answers are shown, so no question repeats
        // within a round.
        answer_four.setText(quiz.get(3));

        // remove question from the list
        quizArray.remove(randomNumber);
    }

    //Background change callback
    public void backToDefaultButton(View view) {
        // Sets the given view back to the neutral drawable, undoing the true or false background
        // that checkAnswer applied.
        Button btnSelected = findViewById(view.getId());
        btnSelected.setBackgroundResource(R.drawable.question_view);
    }

    // check the answer
    public void checkAnswer(View view) {
        //Get clicked button
        Button btnSelected = findViewById(view.getId());

        // Exact, case-sensitive comparison between the tapped label and the stored correct answer.
        if (btnSelected.getText().toString().equals(rightAnswer)) {
            rightAnswerCount++;
            btnSelected.setBackgroundResource(R.drawable.question_view_true);
        } else {
            btnSelected.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog cannot be cancelled, so the round only moves on through its positive button.
        // Its title names the correct answer and its message gives the explanation.
        new MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
            .setMessage(textAnswer)
            .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // On the last question, the count goes to the result screen and this activity
                    // finishes, so back does not return to a completed round.
                    if (questionNumber == QUIZ_COUNT) {
                        //no more questions in this topic
                        //go to "ScienceLevel20Result" with rightAnswerCount
                        Intent intent = new Intent(getApplicationContext(), ScienceLevel20Result.class);
                        intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                        startActivity(intent);

                        finish();

                    } else {
                        //next questions
                        questionNumber++;
                        // The next question loads first, then the tapped button (the view passed
                        // to checkAnswer) is reset so its graded background does not carry over.
                        questions();
                        backToDefaultButton(view);
                    }
                }
            })
            .setCancelable(false)
        .show();

    }

    void setMenuItems() {
        //Menu Items
        toolbar.inflateMenu(R.menu.menu_main);
        // Returns true for the two handled items and false for any other, leaving those to other
        // handlers.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // Shares this package's store listing as plain text through a chooser.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;

                    case R.id.rate_us:
                        try {
                            // Tries the market: scheme first; if no app can handle it, the
                            // ActivityNotFoundException branch opens the web listing instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);

                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                }
                return false;
            }
        });

        //Navigation Icon Clicking
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow behaves like the system back action.
                onBackPressed();
            }
        });
    }
}
