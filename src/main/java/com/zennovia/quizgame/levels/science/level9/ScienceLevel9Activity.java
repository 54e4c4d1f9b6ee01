/*
 * Runs one ten-question science quiz level: onCreate fills each row's explanation from string
 * resources, copies the rows into a mutable pool and shows the first question. questions() draws a
 * random row from the pool, shows its four answers in shuffled order and removes it, so no
 * question repeats within a run. checkAnswer scores the tapped button against the stored right
 * answer, then a non-cancelable dialog either loads the next question or, after question ten,
 * passes the score to ScienceLevel9Result and closes this screen. The star total shown in the
 * toolbar is read from the same preferences file the result screen writes.
 */
package com.zennovia.quizgame.levels.science.level9;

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

@SuppressWarnings("ConstantConditions")
public class ScienceLevel9Activity extends AppCompatActivity {
    /**
     * Number of questions asked per run; it must not exceed the rows in quizData, since each
     * question removes a row from the pool and Random.nextInt throws on an empty pool.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * questionNumber is 1-based and shown as "n/10"; rightAnswerCount grows by one per correct tap
     * and is handed to the result screen.
     */
    private int questionNumber = 1, rightAnswerCount = 0;
    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two,
            answer_three, answer_four;
    /**
     * Working pool of questions, one list per row in quizData order; rows are taken out as they
     * are asked, so it shrinks from 10 to 0 over a run.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Right answer and explanation of the question on screen, kept here because questions()
     * shuffles and trims the row before checkAnswer runs.
     */
    private String rightAnswer, textAnswer;
    /**
     * Each row holds six strings: question, right answer, three wrong answers and an explanation
     * that stays empty until onCreate fills it. The right answer must match its button text
     * exactly for checkAnswer to count it.
     */
    String[][] quizData = {
            //      {"Question", "Right Answer", "Wrong", Wrong, Wrong, "Detailed description of the answer"}
            {"What is the most abundant element in the Martian atmosphere?",
                    "CARBON DIOXIDE", "ARGON", "NITROGEN", "METHANE", ""},
            {"Which type of chemical bond is strongest?",
                    "IONIC BONDS", "DIPOLE-DIPOLE INTERACTIONS", "LONDON DISPERSION FORCE", "HYDROGEN BONDING", ""},
            {"Which of the following metals does not react with hydrochloric acid?",
                    "COPPER", "ALUMINUM", "ZINC", "IRON", ""},
            {"Which of the following is NOT a metamorphic rock?",
                    "OBSIDIAN", "GNEISS", "MARBLE", "SLATE", ""},
            {"What two elements do all silicate minerals contain?",
                    "SILICON and OXYGEN", "SILICON and CARBON", "SILICON and IRON", "SILICON and HYDROGEN", ""},
            {"What planet has the highest density?",
                    "EARTH", "MERCURY", "PLUTO", "JUPITER", ""},
            {"The Earth's core is composed primarily of what substance?",
                    "IRON-NICKEL ALLOY", "GRANITE", "QUARTZ", "SHALE", ""},
            {"Which of the following is NOT a fossil fuel?",
                    "SOLAR", "NATURAL GAS", "COAL", "OIL", ""},
            {"Which of the following is a pure compound?",
                    "GLUCOSE", "AIR", "STEEL", "SEA WATER", ""},
            {"What type of rock is formed by consolidation of molten magma?",
                    "IGNEOUS", "METAMORPHIC", "METABOLIC", "SEDIMENTARY", ""}
    }; //quizData
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Forces the light theme regardless of the device's night mode setting.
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

        //Detailed description of the answer (After answering the question showing the result)
        quizData[0][5] = getResources().getString(R.string.science_answer_81);
        quizData[1][5] = getResources().getString(R.string.science_answer_82);
        quizData[2][5] = getResources().getString(R.string.science_answer_83);
        quizData[3][5] = getResources().getString(R.string.science_answer_84);
        quizData[4][5] = getResources().getString(R.string.science_answer_85);
        quizData[5][5] = getResources().getString(R.string.science_answer_86);
        quizData[6][5] = getResources().getString(R.string.science_answer_87);
        quizData[7][5] = getResources().getString(R.string.science_answer_88);
        quizData[8][5] = getResources().getString(R.string.science_answer_89);
        quizData[9][5] = getResources().getString(R.string.science_answer_90);

        //Load the number of stars
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        // Defaults to 0 when no star total has been stored yet.
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");
        level_name.setText(R.string.level_9);

        //Transfer questions with answers for the future
        for (int i = 0; i < quizData.length; i++) {
            // Copies all six fields, explanation included, so questions() can read index 5 before
            // trimming the row.
            ArrayList<String> quiz = new ArrayList<>();
            quiz.add(quizData[i][0]);
            quiz.add(quizData[i][1]);
            quiz.add(quizData[i][2]);
            quiz.add(quizData[i][3]);
            quiz.add(quizData[i][4]);
            quiz.add(quizData[i][5]);
            quizArray.add(quiz);
        } //for
        setMenuItems();
        // Shows the first question; later ones are loaded from the answer dialog.
        questions();
    } //onCreate

    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        // Index into what is left of the pool, e.g. 0 to 6 once three questions have been asked.
        int randomNumber = new Random().nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNumber);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // Removal order matters: after the question at index 0 goes, the explanation shifts from
        // index 5 to 4, so the second removal leaves just the right answer and three wrong ones,
        // e.g. [Q, R, W1, W2, W3, E] becomes [R, W1, W2, W3].
        quiz.remove(0);
        quiz.remove(4); //delete Detailed description of the answer
        // Shuffling puts the right answer on a random one of the four buttons.
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // Removed after use so the next draw cannot pick it again; the row list itself was altered
        // above but is no longer referenced.
        quizArray.remove(randomNumber); //Delete the asked question
    } //questions

    public void backToDefaultButton(View v) {
        // Restores the neutral background on the given button after the coloured feedback.
        Button answer = findViewById(v.getId());
        answer.setBackgroundResource(R.drawable.question_view);
    }

    @SuppressWarnings("deprecation")
    public void checkAnswer(final View v) {
        Button answer = findViewById(v.getId());
        //Check the answer and change the color
        if (answer.getText().toString().equals(rightAnswer)) {
            rightAnswerCount++;
            answer.setBackgroundResource(R.drawable.question_view_true);
        } else {
            answer.setBackgroundResource(R.drawable.question_view_false);
        } //else

        //Message after answering the question
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    // The dialog is not cancelable, so this button is the only way on to the next
                    // question or the result.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On the tenth question the score is passed on and this activity finishes,
                        // taking the completed quiz off the back stack.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent =
                                    new Intent(getApplicationContext(), ScienceLevel9Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // Incremented before questions() so the counter shows the new number;
                            // the button is reset only after the new answer texts are set.
                            questionNumber++;
                            questions();
                            backToDefaultButton(v);
                        } //else
                    } //onClick
                })
                .setCancelable(false)
                .show();
    } //checkAnswer

    void setMenuItems() {
        // Adds the rate and share entries to the toolbar menu.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        // Opens the store page through the market scheme; if no app handles it,
                        // the catch opens the same page over https instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } //catch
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
                // Other menu ids are left unhandled.
                return false;
            } //onMenuItemClick
        });

        //Onclick Back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow behaves like the system back key.
                onBackPressed();
            } //onClick
        });
    } //setMenuItems
} //ScienceLevel9Activity
