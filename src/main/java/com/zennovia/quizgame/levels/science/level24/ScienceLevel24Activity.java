/*
 * Runs one ten-question science quiz level. onCreate fills the explanation column of quizData from
 * string resources, copies each row into quizArray, sets up the toolbar menu and shows the first
 * question. questions() draws a random remaining row, shows it with its four answers shuffled, and
 * removes that row so no question repeats. checkAnswer colours the tapped button, counts right
 * answers and opens a dialog. The dialog's button either loads the next question or, after the
 * last one, opens ScienceLevel24Result with the count. The toolbar menu offers a share link and a
 * rating link.
 */
package com.zennovia.quizgame.levels.science.level24;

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

public class ScienceLevel24Activity extends AppCompatActivity {
    Toolbar toolbar;
    /***
     * Change
     * how many quizzes
     * change quiz_count and quiz_data
     */
    private static final int QUIZ_COUNT = 10;
    // change quiz_count
    private int questionNumber = 1;
    /**
     * Incremented once per correct tap in checkAnswer and sent to the result screen as
     * RIGHT_ANSWER_COUNT.
     */
    private int rightAnswerCount = 0;
    TextView level_name;
    TextView stars_score;
    TextView number_of_questions;
    TextView questionText;
    TextView answer_one;
    TextView answer_two;
    TextView answer_three;
    TextView answer_four;
    private AdView mAdView;
    /**
     * Set by questions() for the current question; checkAnswer compares the button text to it
     * exactly, so it must match one shown answer character for character.
     */
    private String rightAnswer;
    /**
     * Explanation for the current question, shown as the dialog message whether the tap was right
     * or wrong.
     */
    private String textAnswer;
    /**
     * Working pool with one six-string list per quizData row, in the same column order;
     * questions() removes each drawn entry, so its size falls from 10 to 0 over a full level.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    //quiz data 6 box = question; good answer; wrong answers x 3; Text answer
    String[][] quizData = {
            // Question                Right             Wrong         Wrong           Wrong          Text answer
            {"A light year is a unit of ______.", "DISTANCE", "ENERGY", "TIME", "SPEED", ""},
            {"Which of the following are thallophytes?", "ALGAE", "TREES", "ALL OF THEM", "BACTERIA", ""},
            {"The center of mass of which of the following objects will not lie inside the object itself?", "FRISBEE", "BRICK", "SPEAR", "BASEBALL", ""},
            {"If a body covers a displacement of 50 meters in 10 seconds. What is the velocity of the object?", "5 METERS/SECOND", "15 METERS/SECOND", "10 METERS/SECOND", "50 METERS/SECOND", ""},
            {"How many electrons are present in H+?", "0", "1", "2", "3", ""},
            {"Which of the following is NOT true of metals?", "METALS ARE PERMEABLE", "METALS ARE MALLEABLE", "METALS ARE GOOD CONDUCTORS OF ELECTRICITY", "METALS ARE GOOD CONDUCTORS OF HEAT", ""},
            {"Which planet has the largest ocean?", "JUPITER", "NEPTUNE", "URANUS", "EARTH", ""},
            {"The orbit of the planet Mercury was important in proving which scientific theory?", "GENERAL RELATIVITY", "STATISTICAL MECHANICS", "NATURAL SELECTION", "QUANTUM THEORY", ""},
            {"How much rain hits the surface of Venus each year?", "NONE", "6 INCHES", "4 INCHES", "2 INCHES", ""},
            {"The discovery of which dwarf planet led to the reclassification of Pluto?", "ERIS", "MAKEMAKE", "CERES", "CHARON", ""},
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Forces the light theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        toolbar = findViewById( R.id.toolbar );
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);



        //Google Admob
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // explanation text of each question
        quizData[0][5] = this.getResources().getString(R.string.science_answer_231);
        // The sixth column is empty in the literal and is filled here, before the copy loop below,
        // so each quiz list carries its explanation; rows 0 to 9 map to science_answer_231 through
        // 240.
        quizData[1][5] = this.getResources().getString(R.string.science_answer_232);
        quizData[2][5] = this.getResources().getString(R.string.science_answer_233);
        quizData[3][5] = this.getResources().getString(R.string.science_answer_234);
        quizData[4][5] = this.getResources().getString(R.string.science_answer_235);
        quizData[5][5] = this.getResources().getString(R.string.science_answer_236);
        quizData[6][5] = this.getResources().getString(R.string.science_answer_237);
        quizData[7][5] = this.getResources().getString(R.string.science_answer_238);
        quizData[8][5] = this.getResources().getString(R.string.science_answer_239);
        quizData[9][5] = this.getResources().getString(R.string.science_answer_240);

        // set total stars score
        SharedPreferences prefs = getSharedPreferences("quizApp", Context.MODE_PRIVATE );
        // A missing key reads as 0; the result screen writes this total after each finished level.
        int totalStars = prefs.getInt("totalStars", 0 );
        stars_score.setText("" + totalStars);
        level_name.setText(R.string.level_24);

        // get all quiz data on array
        for (int i = 0; i < quizData.length; i++) {
            // A new list per row, so the removals in questions() change only this copy and never
            // quizData.
            ArrayList<String> tmpArray = new ArrayList<String>();
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            tmpArray.add(quizData[i][4]);
            tmpArray.add(quizData[i][5]);
            quizArray.add(tmpArray);
        }
        // Needs the toolbar found above, since it inflates the menu into that view.
        setMenuItems();
        // making questions
        questions();
    }

    // question question - answers
    void questions() {
        // change quiz_count
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        // question
        // take a random question from array
        Random random = new Random();
        // nextInt needs a positive bound, so questions() may only run while quizArray is
        // non-empty; checkAnswer stops calling it once questionNumber reaches QUIZ_COUNT, which
        // equals the ten rows here.
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNumber);
        // separate and show question right text and wrong texts
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // After the question at index 0 is removed, the list is [right, wrong, wrong, wrong,
        // explanation], so remove(4) drops the explanation and leaves exactly four answers. For
        // example, [question, DISTANCE, ENERGY, TIME, SPEED, text] becomes [DISTANCE, ENERGY,
        // TIME, SPEED].
        quiz.remove(0);
        quiz.remove(4);
        // Puts the right answer on a random button; rightAnswer was saved beforehand, so
        // checkAnswer can still find it by text.
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // Dropping the drawn row keeps it from coming back within this level.
        quizArray.remove(randomNumber);
    }

    public void backToDefaultButton(View view) {
        // Looks the tapped button up again by its id and restores the neutral background after a
        // right or wrong colour.
        Button question_view = (Button) findViewById(view.getId());
        question_view.setBackgroundResource(R.drawable.question_view);
    }

    public void checkAnswer(final View view){
        // find and get the answer button id
        Button clickedAnswer = findViewById(view.getId());
        String buttonText = clickedAnswer.getText().toString();

        // Either branch recolours only the tapped button; the right answer is revealed through the
        // dialog title instead.
        if (buttonText.equals(rightAnswer)){
            rightAnswerCount++;
            // set to button background color true
            clickedAnswer.setBackgroundResource(R.drawable.question_view_true);
        }else{
            // set to button background color false
            clickedAnswer.setBackgroundResource(R.drawable.question_view_false);
        }

        // show correct answer with alert dialog
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog cannot be cancelled, so this button is the only way forward.
                        // On the last question it opens the result screen, then finishes this
                        // activity so it leaves the back stack. Otherwise it raises the counter
                        // before questions(), so the header shows the new number.
                        if (questionNumber == QUIZ_COUNT){
                            // go to the result page
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel24Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // change questionNumber and set to default background
                            questionNumber++;
                            questions();
                            // view is the button tapped for the previous question; it is captured
                            // as final for this listener.
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    // three dot menu
    void setMenuItems() {
        toolbar.inflateMenu( R.menu.menu_main );
        toolbar.setOnMenuItemClickListener( new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    // Builds a plain-text store link from this app's package name and offers it
                    // through the system chooser.
                    case R.id.share_us: {
                        Intent intent=new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));

                        return true;
                    }
                    case R.id.rate_us: {
                        try {
                            // Tries the market: URI first; if no activity handles it, the catch
                            // opens the same store page over https.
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
                    }
                }
                // Other menu ids are not handled here, so the click is reported as not consumed.
                return false;
            }
        } );
        toolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon acts like the back key.
                onBackPressed();
            }
        } );
    }
}
