/*
 * Runs a ten-question comics quiz, then hands the score to a result screen. onCreate fills in each
 * question's explanation text from string resources, copies every row of quizData into its own
 * mutable list in quizArray, and calls questions() for the first question. Each answer tap goes to
 * checkAnswer, which marks the button and opens a dialog. That dialog's button either loads the
 * next question or, after the tenth, starts ComicsLevel2Result with the number of right answers.
 * The toolbar menu opens the app's store page or a share chooser.
 */
package com.zennovia.quizgame.levels.comics.level2;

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

public class ComicsLevel2Activity extends AppCompatActivity {
    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    /**
     * rightAnswer and textAnswer belong to the question now on screen; questions() sets them and
     * checkAnswer reads them.
     */
    private String rightAnswer, textAnswer;
    /**
     * One-based, so the counter reads 1/10 for the first question and 10/10 for the last.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Must not be larger than quizData.length, because questions() takes a question out of the
     * pool each time and nextInt on an empty pool would throw.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * The pool of unanswered questions; each entry keeps the quizData column order until
     * questions() takes it.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    //0: question, 1: right answer, 2-4: wrong answers, 5: information
    String[][] quizData = {
            // ----- QUESTION 1 -----
            new String[]{"What superteam includes a sentient tree-like creature?", "GUARDIANS OF THE GALAXY", "SQUADRON SUPREME", "DOOM PATROL", "SUICIDE SQUAD", ""},
            // ----- QUESTION 2 -----
            new String[]{"What superhero gained his powers after being exposed to the Orb of Ra?", "METAMORPHO", "IRON FIST", "HAWKMAN", "DOCTOR STRANGE", ""},
            // ----- QUESTION 3 -----
            new String[]{"T'Challa, the king of Wakanda, is also known as what superhero?", "BLACK PANTHER", "IRON FIST", "SUB-MARINER", "KAZAR", ""},
            // ----- QUESTION 4 -----
            new String[]{"What building served as the original headquarters for the Fantastic Four?", "BAXTER BUILDING", "FOUR FREEDOMS PLAZA", "STARK TOWER", "TITANS TOWER", ""},
            // ----- QUESTION 5 -----
            new String[]{"Who is Skaar?", "SON OF HULK", "SON OF TARZAN", "SON OF WOLVERINE", "SON OF THOR", ""},
            // ----- QUESTION 6 -----
            new String[]{"Which of the following heroes was NOT a member of the magically powered Sentinels of Magic?", "DOCTOR STRANGE", "ZATANNA", "DOCTOR FATE", "RAVEN", ""},
            // ----- QUESTION 7 -----
            new String[]{"Which Green Lantern came first?", "ALAN SCOTT", "GUY GARDNER", "JOHN STEWART", "HAL JORDAN", ""},
            // ----- QUESTION 8 -----
            new String[]{"Who once served as Tony Stark's personal assistant?", "MARY JANE WATSON", "JEAN GREY", "CAROL DANVERS", "JANE FOSTER", ""},
            // ----- QUESTION 9 -----
            new String[]{"Who is the Scarlet Witch's twin brother?", "QUICKSILVER", "DOCTOR STRANGE", "WONDER MAN", "MAGNETO", ""},
            // ----- QUESTION 10 -----
            new String[]{"What character teamed up with a different hero in almost every issue of The Brave and the Bold?", "BATMAN", "SUPERMAN", "SPIDER-MAN", "CAPTAIN AMERICA", ""},
    };
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Set default night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Connecting elements and methods to the main xml
        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        // AdMob Banner
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Get and set string resources
        int information = 5; // Information is always 5
        // These writes must come before the copy loop below, because the loop copies the current
        // string references; a later change to quizData would not reach quizArray.
        quizData[0][information] = getResources().getString(R.string.comic_answer_11);
        quizData[1][information] = getResources().getString(R.string.comic_answer_12);
        quizData[2][information] = getResources().getString(R.string.comic_answer_13);
        quizData[3][information] = getResources().getString(R.string.comic_answer_14);
        quizData[4][information] = getResources().getString(R.string.comic_answer_15);
        quizData[5][information] = getResources().getString(R.string.comic_answer_16);
        quizData[6][information] = getResources().getString(R.string.comic_answer_17);
        quizData[7][information] = getResources().getString(R.string.comic_answer_18);
        quizData[8][information] = getResources().getString(R.string.comic_answer_19);
        quizData[9][information] = getResources().getString(R.string.comic_answer_20);

        // Get the total stars count
        SharedPreferences mSettings = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        // Defaults to 0 when no stars have been saved yet.
        int totalStars = mSettings.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");

        // Set the name of the level
        level_name.setText(R.string.level_2);

        // For each quizData create a separate arrayList in quizArray
        for (int i = 0; i < quizData.length; i++) {
            // Each question gets its own list because questions() removes elements from it.
            ArrayList<String> tempQuiz = new ArrayList<>();
            tempQuiz.add(quizData[i][0]);
            tempQuiz.add(quizData[i][1]);
            tempQuiz.add(quizData[i][2]);
            tempQuiz.add(quizData[i][3]);
            tempQuiz.add(quizData[i][4]);
            tempQuiz.add(quizData[i][5]);
            quizArray.add(tempQuiz);
        }
        setMenuItems();
        //getQuestion
        questions();
    }

    /**
     * Picks a random question from the pool, shows it with its four answers in shuffled order, and
     * removes it from the pool so it cannot come up again.
     */
    void questions() {
        //Set question number
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        //SetQuestion
        int randomNumber = new Random().nextInt(quizArray.size());
        //0: question, 1: right answer, 2-4: wrong answers, 5: information
        ArrayList<String> quiz = quizArray.get(randomNumber);
        questionText.setText(quiz.get(0)); // Set question
        // The correct answer text is saved before the shuffle, so checkAnswer can match by text
        // rather than by button position.
        rightAnswer = quiz.get(1); // Get the right answer
        textAnswer = quiz.get(5); // Get the information
        // The question is removed from the front first; after that, the information is the last
        // element. For example, [question, right, w1, w2, w3, info] becomes [right, w1, w2, w3,
        // info] and then [right, w1, w2, w3], leaving exactly the four answers.
        quiz.remove(0); // Remove question
        quiz.remove(quiz.size() - 1); // Remove information
        Collections.shuffle(quiz); // Shuffle the list of answers, so they always differ

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Removing by index is safe here because randomNumber still points to this question's
        // list.
        quizArray.remove(randomNumber);
    }

    public void backToDefaultButton(View view) {
        // Resets the tapped button's background so it starts neutral for the next question.
        Button selectedView = findViewById(view.getId());
        selectedView.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Compares the tapped button's text with rightAnswer, counts a hit, and colours the button
     * green or red. It then shows the explanation in a dialog that can only be closed with its
     * button.
     */
    public void checkAnswer(final View view) {
        Button buttonSelected = findViewById(view.getId());
        // The comparison is exact and case-sensitive, so the button text must match the stored
        // answer string exactly.
        if (buttonSelected.getText().toString().equals(rightAnswer)) {
            rightAnswerCount++;
            buttonSelected.setBackgroundResource(R.drawable.question_view_true);
        } else {
            buttonSelected.setBackgroundResource(R.drawable.question_view_false);
        }

        // Show the dialog with the right answer and information
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    // Runs only after the player has seen the explanation, so the score and
                    // question counter move forward once per question.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Apply questions until questionNumber == QUIZ_COUNT
                        if (questionNumber == QUIZ_COUNT) {
                            // The result activity reads the count under the RIGHT_ANSWER_COUNT
                            // key. finish() removes this screen, so Back from the result does not
                            // return to a finished quiz.
                            Intent intent = new Intent(getApplicationContext(), ComicsLevel2Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // The counter is incremented before questions() so the new question
                            // shows the updated n/10.
                            questionNumber++;
                            questions();
                            // view is the button tapped for the previous question; its colour is
                            // reset only after the next question's text is in place.
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Inflates the toolbar menu, handles the rate and share items, and makes the navigation icon
     * act like Back.
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // The market: scheme opens the store app directly. If no app can
                            // handle it, ActivityNotFoundException sends the code to the web
                            // address instead.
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
                        // Returning true marks the click as handled.
                        return true;
                    case R.id.share_us:
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        // createChooser lets the user pick which app sends the store link.
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                }
                // Returns false for any other menu item, leaving it unhandled.
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon behaves the same as the system Back action.
                onBackPressed();
            }
        });
    }
}
