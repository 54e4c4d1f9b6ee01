/*
 * Runs one ten-question science quiz round. onCreate fills each row's explanation from string
 * resources, copies the rows into mutable lists, sets up the toolbar and shows the first question.
 * questions() draws a random unused row, shows its four options in shuffled order and then
 * discards the row. checkAnswer scores the tapped button and shows a dialog that can only be
 * closed with its button, which either loads the next question or opens ScienceLevel22Result with
 * the count. The star total shown at the top is read from the "quizApp" preferences that the
 * result screen writes.
 */
package com.zennovia.quizgame.levels.science.level22;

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

public class ScienceLevel22Activity extends AppCompatActivity {

    /**
     * Number of questions per round. questions() needs a row left in quizArray for each one,
     * because Random.nextInt throws on a size of zero, so this must not exceed the rows in
     * quizData.
     */
    private static final int QUIZ_COUNT = 10;

    /**
     * 1-based index of the question now shown. checkAnswer compares it with QUIZ_COUNT to choose
     * between the next question and the result screen.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Set by questions() from the row's second entry and compared with the tapped button's text,
     * so the option text must match exactly, case included.
     */
    private String rightAnswer;
    /**
     * Explanation for the current question, shown as the dialog message after each answer.
     */
    private String textAnswer;

    private AdView mAdView;

    Toolbar toolbar;

    TextView level_name;
    TextView stars_score;
    TextView number_of_questions;
    TextView questionText;
    TextView answer_one;
    TextView answer_two;
    TextView answer_three;
    TextView answer_four;


    /**
     * Working copy of quizData with one mutable list per question. questions() removes entries
     * from the chosen list and then the list itself, so no row repeats within a round.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Each row holds the question, the right answer, three wrong options and an explanation slot
     * that onCreate fills from string resources.
     */
    String[][] quizData = {
            {"What is the name of the closest large spiral galaxy to our own Milky Way?",
                    "ANDROMEDA", "MESSIER 83", "CANIS MAJOR DWARF", "CENTAURUS", ""},
            {"What is the most slippery substance in the world?",
                    "POLYTETRAFLUOROETHENE", "CRUDE OIL", "QUASICRYSTALS", "WATER", ""},
            {"How long would you have to yell to produce enough sound energy to heat a cup of coffee?",
                    "8 YEARS", "8 MINUTES", "8 MONTHS", "8 HOURS", ""},
            {"What was the first spacecraft to land on Mars?",
                    "VIKING 1", "PATHFINDER", "MARINER 3", "KOSMOS 419", ""},
            {"What is the most prominent crater on the Moon?",
                    "TYCHO", "ARZACHEL", "PETAVIUS", "LANGRENUS", ""},
            {"What color is on the outside arc of a rainbow?",
                    "RED", "VIOLET", "YELLOW", "GREEN", ""},
            {"What is the most earthquake-prone state?",
                    "ALASKA", "FLORIDA", "NEVADA", "CALIFORNIA", ""},
            {"What vitamin does E. coli produce?",
                    "VITAMIN K", "VITAMIN B12", "VITAMIN D", "VITAMIN E", ""},
            {"What is the world's hottest chili pepper?",
                    "CAROLINA REAPER", "GHOST PEPPER", "TRINIDAD SCORPION", "NAGA VIPER", ""},
            {"What natural pigment is the primary determinant of skin color in humans?",
                    "MELANIN", "CHLORPROMAZINE", "MELALEUCA", "CHLOROPHYLL", ""}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Sets the night mode for the whole app, so the quiz always uses the light theme whatever
        // the system setting is.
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


        // Explanations must be written into quizData before the copy loop below, because the lists
        // take the values present at copy time.
        quizData[0][5] = getResources().getString(R.string.science_answer_211);
        quizData[1][5] = getResources().getString(R.string.science_answer_212);
        quizData[2][5] = getResources().getString(R.string.science_answer_213);
        quizData[3][5] = getResources().getString(R.string.science_answer_214);
        quizData[4][5] = getResources().getString(R.string.science_answer_215);
        quizData[5][5] = getResources().getString(R.string.science_answer_216);
        quizData[6][5] = getResources().getString(R.string.science_answer_217);
        quizData[7][5] = getResources().getString(R.string.science_answer_218);
        quizData[8][5] = getResources().getString(R.string.science_answer_219);
        quizData[9][5] = getResources().getString(R.string.science_answer_220);


        SharedPreferences mSettings = getSharedPreferences("quizApp", MODE_PRIVATE);
        // Reads 0 when no result has been saved yet.
        int totalStars = mSettings.getInt("totalStars", 0);
        stars_score.setText(totalStars+"");
        level_name.setText(R.string.level_22);

        // Copies each row into its own ArrayList because questions() removes elements, which a
        // fixed array cannot do.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> a = new ArrayList<>();
            a.add(quizData[i][0]);
            a.add(quizData[i][1]);
            a.add(quizData[i][2]);
            a.add(quizData[i][3]);
            a.add(quizData[i][4]);
            a.add(quizData[i][5]);
            quizArray.add(a);
        }

        setMenuItems();

        questions();
    }


    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random r = new Random();
        // Picks among the rows not yet used. The size shrinks by one per question, from 10 down to
        // 1.
        int n = r.nextInt(quizArray.size());

        ArrayList<String> quiz = quizArray.get(n);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        // Removing index 0 shifts the explanation from index 5 to index 4, so the second removal
        // drops it. A row [Q, A, B, C, D, E] becomes [A, B, C, D], leaving only the four options
        // to shuffle.
        quiz.remove(0);
        quiz.remove(4);

        // Shuffling puts the right answer on a random button. checkAnswer finds it by its text,
        // not by its position.
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Drops the used row so later draws cannot show it again.
        quizArray.remove(n);
    }


    /**
     * Restores the normal background of the given answer button after checkAnswer has turned it
     * green or red.
     */
    public void backToDefaultButton(View view) {
        ((Button) findViewById(view.getId())).setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Click handler for the four answer buttons. It marks the tapped button green or red by
     * comparing its text with rightAnswer, then shows a dialog that holds the round until its
     * button is pressed.
     */
    public void checkAnswer(final View view) {
        Button answer = findViewById(view.getId());
        String buttonText_1 = answer.getText().toString();

        if (buttonText_1.equals(rightAnswer)) {
            rightAnswerCount++;
            answer.setBackgroundResource(R.drawable.question_view_true);

        } else {
            answer.setBackgroundResource(R.drawable.question_view_false);

        }
        // The dialog title shows the right answer and its message shows the explanation. Because
        // setCancelable(false) is set, the round moves on only through the positive button.
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(ScienceLevel22Activity.this);
        alertDialog.setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On the last question (the tenth, since QUIZ_COUNT is 10), the score goes
                        // to the result screen under RIGHT_ANSWER_COUNT. This activity then
                        // finishes, so pressing back on the result screen does not return here.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel22Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // Loads the next question, then resets the tapped button. view is the
                            // button captured from this checkAnswer call, so it is the only one
                            // whose background needs restoring.
                            questionNumber++;
                            questions();
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();

    }


    /**
     * Adds the share and rate menu entries to the toolbar and makes its navigation icon act as the
     * back key.
     */
    void setMenuItems() {

        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.share_us:
                        // Shares a plain-text store link, built from this app's package name,
                        // through the system chooser.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        shareIntent.putExtra(Intent.EXTRA_TEXT, appLink);
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;


                    case R.id.rate_us:
                        // Tries the store app's market URI first. If no activity can handle it,
                        // the ActivityNotFoundException branch opens the web store page instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        return true;


                    // Returning false leaves unknown menu items to other handlers.
                    default:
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
