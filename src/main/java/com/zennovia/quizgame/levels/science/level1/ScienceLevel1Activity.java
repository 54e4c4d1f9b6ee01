/*
 * Runs one ten-question science quiz round. onCreate copies the fixed question table into mutable
 * lists, fills each row's explanation from string resources and shows the saved star total.
 * questions() then displays a random question that has not been used yet. Tapping an answer goes
 * to checkAnswer, which colours the button, counts correct picks and opens a dialog with the right
 * answer and its explanation. The dialog's button either loads the next question or, after the
 * tenth, passes rightAnswerCount to ScienceLevel1Result and finishes; questionNumber,
 * rightAnswerCount, rightAnswer and textAnswer carry the state between these calls.
 */
package com.zennovia.quizgame.levels.science.level1;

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

public class ScienceLevel1Activity extends AppCompatActivity {
    TextView level_name, stars_score, number_of_questions;
    TextView questionText;
    TextView answer_one, answer_two, answer_three, answer_four;
    Toolbar toolbar;

    private com.google.android.gms.ads.AdView mAdView;

    /**
     * Questions per round. It equals the number of rows in quizData, so each row is shown exactly
     * once and quizArray is empty after the last question.
     */
    private static final int QUIZ_COUNT = 10;

    /**
     * 1-based number of the question on screen. The dialog compares it with QUIZ_COUNT to choose
     * between loading the next question and opening the result screen.
     */
    private int questionNumber = 1;

    private int rightAnswerCount = 0;

    /**
     * Text of the current question's correct option, compared by string equality with the tapped
     * button's text.
     */
    private String rightAnswer;

    /**
     * Explanation for the current question, shown as the dialog message.
     */
    private String textAnswer;

    /**
     * Working pool of questions. questions() shuffles and removes rows from it, and it is rebuilt
     * from quizData in every new activity instance.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Each row holds the question, the correct answer, three wrong answers and an explanation. The
     * correct answer is always at index 1, and the explanation slot stays empty here until
     * onCreate fills it.
     */
    String[][] quizData =
            {
                    {"When was the idea of the atom first introduced?", "450 B.C.", "1050 B.C", "550", "1850", ""},
                    {"An earthquake that measures 8 on the Richter Scale would be how many times stronger than an earthquake that measures 4 on the same scale?",
                            "10,000 TIMES STRONGER", "1000 TIMES STRONGER", "100 TIMES STRONGER", "100,000 TIMES STRONGER", ""},
                    {"What physicist discovered that a wave's frequency changes when the source and the observer are in motion relative to one another?",
                            "CHRISTIAN DOPPLER", "MAX PLANCK", "ALBERT EINSTEIN", "ENRICO FERMI", ""},
                    {"What is the gestation period of a Hippopotamus?", "8 MONTHS", "4 MONTHS", "12 MONTHS", "16 MONTHS", ""},
                    {"In what type of matter are atoms most tightly packed?", "SOLIDS", "GASES", "ALL ARE THE SAME",
                            "LIQUIDS", ""},
                    {"In 2004, what was discovered on the island of Flores in Indonesia?",
                            "REMAINS OF A HOBBIT-SIZED HUMAN SPECIES", "A TRIBE WHOSE MEMBERS LIVE OVER 150 YEARS",
                            "A PLANT WITH A MAMMAL-LIKE BRAIN", "A LIVING DINOSAUR", ""},
                    {"What planet has the most moons?", "JUPITER", "MARS", "URANUS", "SATURN", ""},
                    {"Hurricanes only form over ________?", "WARM WATER", "WARM LAND", "COLD LAND", "COLD WATER", ""},
                    {"Which method of heat transfer best describes a lava lamp?", "CONVECTION", "CONDUCTION", "RADIATION",
                            "CONDENSATION", ""},
                    {"Where are your taste buds located?", "ALL OF THESE", "TONGUE", "ESOPHAGUS", "CHEEK", ""}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Sets the app-wide default to light mode, whatever the system setting is.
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

        // String resources can only be read once the activity has a context, so the explanation
        // column is filled here rather than in the field initializer.
        quizData[0][5] = getResources().getString(R.string.science_answer_1);
        quizData[1][5] = getResources().getString(R.string.science_answer_2);
        quizData[2][5] = getResources().getString(R.string.science_answer_3);
        quizData[3][5] = getResources().getString(R.string.science_answer_4);
        quizData[4][5] = getResources().getString(R.string.science_answer_5);
        quizData[5][5] = getResources().getString(R.string.science_answer_6);
        quizData[6][5] = getResources().getString(R.string.science_answer_7);
        quizData[7][5] = getResources().getString(R.string.science_answer_8);
        quizData[8][5] = getResources().getString(R.string.science_answer_9);
        quizData[9][5] = getResources().getString(R.string.science_answer_10);

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        // Star total kept up to date by the result screen; it is 0 before any round has been
        // saved.
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText("" + totalStars);

        level_name.setText(R.string.level_1);

        // Gives each row its own ArrayList, so questions() can remove entries without changing
        // quizData.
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
        // Shows the first question. Every later question is loaded from the answer dialog.
        questions();
    }

    /**
     * Picks a random remaining question, cuts it down to its four options in shuffled order and
     * removes it from the pool so it cannot repeat.
     */
    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random random = new Random();
        // The bound is the number of questions left, so with 7 left the index falls in 0..6.
        // Because QUIZ_COUNT equals the row count, the pool is never empty when this runs.
        int number = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(number);
        questionText.setText(quiz.get(0));
        // The correct answer and explanation are saved before the removals below, which change
        // their positions.
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // After remove(0) the list is [right, wrong1, wrong2, wrong3, explanation], so remove(4)
        // drops the explanation and leaves exactly four options to shuffle.
        quiz.remove(0);
        quiz.remove(4);
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // Removes by the same index used to fetch the question, which takes the shown question out
        // of the pool.
        quizArray.remove(number);
    }

    /**
     * Restores the default background on the view with the given id, undoing the true or false
     * colour that checkAnswer set.
     */
    public void backToDefaultButton(View view) {
        Button button = (Button) findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Grades the view by its text. A match with rightAnswer increments rightAnswerCount and gives
     * the view the true background; any other text gets the false background.
     */
    public void checkAnswer(View view) {
        Button answer_button = findViewById(view.getId());
        String btnText = answer_button.getText().toString();
        if (btnText.equals(rightAnswer)) {
            rightAnswerCount++;
            answer_button.setBackgroundResource(R.drawable.question_view_true);
        } else {
            answer_button.setBackgroundResource(R.drawable.question_view_false);
        }
        // The dialog is not cancelable, so every answer must pass through the advance-or-finish
        // branch below before the round can go on.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // After the tenth question the score goes to the result screen, and
                        // finish() keeps back navigation from returning to a used-up round.
                        // Otherwise questionNumber is incremented first, so the counter text set
                        // in questions() shows the new number.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel1Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            // Uses the view captured from checkAnswer to clear the colour of the
                            // answer that was tapped.
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Sets up the toolbar. Rate opens this package's store listing, share sends its web link as
     * plain text, and the navigation icon acts as back.
     */
    void setMenuItems () {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // The market scheme needs a store app to handle it. If none is
                            // installed, ActivityNotFoundException leads to the https listing
                            // instead.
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
                    case R.id.share_us:
                        Intent myIntent = new Intent(Intent.ACTION_SEND);
                        myIntent.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(myIntent, "Share Via"));
                        return true;
                    // Returning false leaves any other menu item unhandled.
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
