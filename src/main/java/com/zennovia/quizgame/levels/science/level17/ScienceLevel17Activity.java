/*
 * Runs a ten-round multiple-choice quiz, then hands the score to ScienceLevel17Result. onCreate
 * fills column 5 of quizData with explanation strings from resources and copies every row into
 * quizArray. questions() draws a random remaining row, shows it, shuffles its four answers onto
 * the buttons and drops that row from quizArray, so no row repeats. The layout's answer buttons
 * call checkAnswer, which colours the button and opens a dialog; its button either calls
 * questions() again or, after round ten, starts the result screen. setMenuItems wires the
 * toolbar's share, rate and back actions.
 */
package com.zennovia.quizgame.levels.science.level17;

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

public class ScienceLevel17Activity extends AppCompatActivity {

    // DEFINE VARIABLES
    private int questionNumber = 1;
    /**
     * Incremented once per correct click and passed to the result screen as the RIGHT_ANSWER_COUNT
     * extra.
     */
    private int rightAnswerCount = 0;
    /**
     * Matches the 10 rows of quizData, so the quiz ends on the same round that uses up the last
     * remaining row.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * One mutable list per quizData row; each round removes the list it used, so the size counts
     * down from 10.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Explanation text of the current question, set in questions() and shown as the dialog message
     * in checkAnswer.
     */
    private String textAnswer;
    /**
     * Correct answer of the current question; checkAnswer compares the clicked button's text
     * against it.
     */
    private String rightAnswer;

    // DEFINE UI VARIABLES
    TextView questionText, number_of_questions, stars_score, level_name, answer_one, answer_two,
            answer_three, answer_four;
    Toolbar toolbar;
    private AdView mAdView;

    // QUIZ DATA BASE
    String[][] quizData = {

            // EACH ROW: QUESTION, RIGHT ANSWER, THREE WRONG ANSWERS, TEXT ANSWER (FILLED IN onCreate)
            {"What is the longest bone in the human body?", "FEMUR", "TIBIA", "FIBULA", "HUMERUS", ""},
            {"What term describes the amount of light a planetary body reflects?", "ALBEDO", "AURORA", "AEROLITE", "APASTRON", ""},
            {"What term describes the center of gravity of the Earth and moon?", "BARYCENTER", "APOGEE", "APHELION", "BOLIDE", ""},
            {"What are the bones in your hands called?", "METACARPALS", "METATARSALS", "BETATARSALS", "BETACARPALS", ""},
            {"What term describes the hazy-looking patch surrounding the nucleus of a comet?", "COMA", "HYDROGEN ENVELOPE", "NOVA", "TAIL", ""},
            {"How long is a parsec?", "3.26 LIGHT-YEARS", "3.14 LIGHT-YEARS", "19.6 LIGHT-YEARS", "12.8 LIGHT-YEARS", ""},
            {"What does the orbital cavity contain?", "YOUR EYES", "YOUR BRAIN", "YOUR NOSE", "YOUR TONGUE", ""},
            {"Herpetology is the study of what?", "REPTILES", "FLOWERS", "INSECTS", "SEXUALLY TRANSMITTED DISEASES", ""},
            {"Who was the first scientist to observe live cells?", "ANTON VON LEEUWENHOEK", "MATTHIAS JAKOB SCHLEIDEN", "ROBERT HOOKE", "ROBERT BROWN", ""},
            {"What do you call the application of science to criminal investigation?", "FORENSIC SCIENCE", "PROTOSCIENCE", "EPIDEMIOLOGY", "ETYMOLOGY", ""},
    };

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);

        // UI ASSIGNMENT
        setContentView(R.layout.activity_level);
        // Sets the default night mode to off for the app, so the quiz uses the light theme
        // whatever the system setting is.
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

        // ADMOB AD WINDOW
        mAdView = findViewById(R.id.ad_view_container);
        // Builds a default ad request and loads it into the banner from the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // TEXT ANSWER
        quizData[0][5] = getResources().getString(R.string.science_answer_161);
        // These assignments must run before the copy loop below, because that loop copies the
        // string references; a later change to quizData would not reach quizArray.
        quizData[1][5] = getResources().getString(R.string.science_answer_162);
        quizData[2][5] = getResources().getString(R.string.science_answer_163);
        quizData[3][5] = getResources().getString(R.string.science_answer_164);
        quizData[4][5] = getResources().getString(R.string.science_answer_165);
        quizData[5][5] = getResources().getString(R.string.science_answer_166);
        quizData[6][5] = getResources().getString(R.string.science_answer_167);
        quizData[7][5] = getResources().getString(R.string.science_answer_168);
        quizData[8][5] = getResources().getString(R.string.science_answer_169);
        quizData[9][5] = getResources().getString(R.string.science_answer_170);


        // STAR (SCORE)
        SharedPreferences settings = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        // Falls back to 0 when no stars have been saved yet; the value is only displayed here, and
        // the result screen is what updates it.
        int totalStars = settings.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");
        level_name.setText(R.string.level_17);

        // ADD ALL ARRAY DATA TO ARRAY LIST ONE BY ONE
        for (int i = 0; i < quizData.length; i++) {
            // list
            ArrayList<String> listQuiz = new ArrayList<>();

            // add data to list
            listQuiz.add(quizData[i][0]);
            // Column order matters: questions() reads the question at 0, the right answer at 1 and
            // the explanation at 5 by position.
            listQuiz.add(quizData[i][1]);
            listQuiz.add(quizData[i][2]);
            listQuiz.add(quizData[i][3]);
            listQuiz.add(quizData[i][4]);
            listQuiz.add(quizData[i][5]);

            // add to listArray
            quizArray.add(listQuiz);

        }

        // CALL METHODS HERE
        setMenuItems();
        // questions() must run after quizArray is filled, since it draws from quizArray.
        questions();

    }

    // QUESTIONS AND ASSIGNMENT
    void questions() {

        // Shows progress such as "3/10"; questionNumber is only advanced in the dialog handler of
        // checkAnswer.
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        // The bound is the number of rows not yet asked: 10 on the first round and 1 on the last.
        int randomQuestionIndex = random.nextInt(quizArray.size());

        // CATCH ALL DATA WITH GIVEN INDEX NUMBER
        ArrayList<String> quiz = quizArray.get(randomQuestionIndex);
        questionText.setText(quiz.get(0));
        // Read before the removals below, which shift every index.
        String rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // Trace: [question, right, w1, w2, w3, text] becomes [right, w1, w2, w3, text] after
        // remove(0). Then remove(4) drops text, which leaves exactly the four answers.
        quiz.remove(0);
        quiz.remove(4);
        // Shuffles the answers so the right one does not always land on the first button.
        Collections.shuffle(quiz);

        // ASSIGN THE SHUFFLED ANSWERS TO THE BUTTONS
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // Stored in the field so that checkAnswer and its dialog can read it later.
        this.rightAnswer = rightAnswer;

        // REMOVE QUESTION SO THAT ELIMINATE REPEATED QUESTIONS
        quizArray.remove(randomQuestionIndex);
    }

    // BACK TO NORMAL BUTTONS
    public void backToDefaultButton(View v) {
        // Resets the background that checkAnswer set on this button to the neutral drawable.
        Button clicked_button = findViewById(v.getId());
        clicked_button.setBackgroundResource(R.drawable.question_view);
    }

    // CHECK ANSWERS
    public void checkAnswer(View v) {
        Button clicked_button = findViewById(v.getId());
        String checkButtonText = clicked_button.getText().toString();
        // Exact, case-sensitive string match between the button text and the stored answer; a
        // match counts the point and turns the button to the "true" drawable.
        if (checkButtonText.equals(rightAnswer)) {
            rightAnswerCount++;
            clicked_button.setBackgroundResource(R.drawable.question_view_true);
        } else {
            clicked_button.setBackgroundResource(R.drawable.question_view_false);
        }

        // SHOW DESCRIPTION OF ANSWER
        new MaterialAlertDialogBuilder(ScienceLevel17Activity.this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    // The dialog is not cancelable, so this button is the only way to move on. It
                    // keeps the coloured button visible until the player continues.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After round ten, the count is sent to the result screen, and finish()
                        // removes the quiz from the back stack; otherwise the next round is
                        // loaded.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel17Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            // v is the button clicked for this dialog, so only the button coloured
                            // green or red is reset.
                            backToDefaultButton(v);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    // MENU ITEMS AND ALIASES
    void setMenuItems() {
        // Inflates the toolbar menu and dispatches its clicks by item id.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // Define SharedSubject string value
                        String SharedSubject = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        // The shared text is this app's store listing address, built from the
                        // package name.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, SharedSubject);
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        try {
                            // The market: scheme needs an installed store app; when none handles
                            // it, ActivityNotFoundException triggers the fallback to the same
                            // listing as a web page.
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
                    default:
                        // Returning false tells the toolbar the item was not handled here.
                        return false;
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon behaves like the system back button.
                onBackPressed();
            }
        });
    }
}
