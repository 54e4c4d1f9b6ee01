/*
 * Runs one ten-question science quiz round. onCreate fills the last column of each quizData row
 * with an explanation from string resources, copies every row into quizArray and shows the first
 * question. questions() draws a random remaining entry, strips the question and explanation so
 * only four choices remain, shuffles them into the answer views and deletes the entry so it cannot
 * come up again. checkAnswer colours the tapped button, counts correct picks and shows a dialog
 * that cannot be dismissed. That dialog's button either loads the next question or, after the
 * tenth, opens the result screen with the count. The toolbar menu offers rating and sharing the
 * app.
 */
package com.zennovia.quizgame.levels.science.level11;

import android.content.ActivityNotFoundException;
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

public class ScienceLevel11Activity extends AppCompatActivity {

    TextView questionText, answer_one, answer_two, answer_three, answer_four;
    TextView number_of_questions;
    TextView level_name, stars_score;
    Toolbar toolbar;
    private AdView mAdView;

    /**
     * Set by questions() for the question on screen and read by checkAnswer; the chosen button's
     * text must equal this string exactly to count as right.
     */
    private String rightAnswer;
    /**
     * Explanation shown as the dialog message after an answer.
     */
    private String textAnswer;

    /**
     * Questions per round; this must not exceed the rows in quizData, because questions() removes
     * one entry per call and Random.nextInt throws on an empty list.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * questionNumber is 1-based and is compared with QUIZ_COUNT to end the round; rightAnswerCount
     * is handed to the result screen.
     */
    private int questionNumber = 1, rightAnswerCount = 0;

    /**
     * Working copy of quizData that shrinks by one entry per question; each inner list is also
     * trimmed and shuffled in place when it is shown.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Column 5 starts empty and is filled from string resources in onCreate before the rows are
     * copied.
     */
    String quizData[][] = {
            // Question, right answer, three wrong answers, detailed answer
            {"Insect bodies have how many major divisions?", "3", "2", "4", "5", ""},
            {"What is the functional unit of heredity?", "GENE", "CHROMOSOME", "SPERM", "NUCLEUS", ""},
            {"What type of cloud is characterized by thin, wispy strands?", "CIRRUS", "STRATUS", "CUMULONIMBUS", "CUMULUS", ""},
            {"Which of the following represents the largest group of biological classification?", "KINGDOM", "GENUS", "SPECIES", "CLASS", ""},
            {"Which of the following could cause a tsunami?", "ALL OF THESE", "METEORITE", "EARTHQUAKE", "VOLCANIC ERUPTION", ""},
            {"What are sterile female honey bees called?", "WORKERS", "QUEEN", "GUARDS", "DRONES", ""},
            {"Which of the following best describes our Moon's orbit around Earth?", "SYNCHRONOUS ROTATION", "NON-SYNCHRONOUS ROTATION", "MOLNIYA ORBIT", "GEOSTATIONARY ROTATION", ""},
            {"What was the title of Charles Darwin's influential book on evolution?", "ON THE ORIGIN OF THE SPECIES", "THE THIRD CHIMPANZEE", "SURVIVAL OF THE FITTEST", "THE SELFISH GENE", ""},
            {"What type of cloud is often described as \"cotton-like\"?", "CUMULUS", "STRATUS", "CIRROSTRATUS", "CIRRUS", ""},
            {"How many biopolymer strands make up DNA?", "2", "3", "4", "5", ""}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        //TURN OFF NIGHT MODE AUTO
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //INITIALIZE ITEMS
        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        //BANNER ADS
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //APPEND TEXT ANSWERS
        quizData[0][5] = getResources().getString(R.string.science_answer_101);
        quizData[1][5] = getResources().getString(R.string.science_answer_102);
        quizData[2][5] = getResources().getString(R.string.science_answer_103);
        quizData[3][5] = getResources().getString(R.string.science_answer_104);
        quizData[4][5] = getResources().getString(R.string.science_answer_105);
        quizData[5][5] = getResources().getString(R.string.science_answer_106);
        quizData[6][5] = getResources().getString(R.string.science_answer_107);
        quizData[7][5] = getResources().getString(R.string.science_answer_108);
        quizData[8][5] = getResources().getString(R.string.science_answer_109);
        quizData[9][5] = getResources().getString(R.string.science_answer_110);

        //VIEW TOTAL STARS
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        // The star total lives in the quizApp preferences and is written by the result screen; it
        // reads as 0 until something is stored.
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");

        //SET LEVEL NAME
        level_name.setText(R.string.level_11);

        //ADD DATA FROM ARRAY TO LIST
        for (String[] quizDatum : quizData) {
            // Each row goes into its own mutable list because questions() removes and shuffles
            // elements, which a fixed array row cannot do; the explanations set above are copied
            // along with it.
            ArrayList<String> qList = new ArrayList<>();
            qList.add(quizDatum[0]);
            qList.add(quizDatum[1]);
            qList.add(quizDatum[2]);
            qList.add(quizDatum[3]);
            qList.add(quizDatum[4]);
            qList.add(quizDatum[5]);
            quizArray.add(qList);}

        setMenuItems();
        // Shows question 1; every later question is loaded from the dialog in checkAnswer.
        questions();
    }

    void questions() {

        // Shows, for example, 3/10 while the third question is on screen.
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        //GET RANDOM QUESTION
        Random random = new Random();
        // Picks only among entries still left, and the chosen entry is removed at the end, so no
        // question repeats within a round.
        int randomQuestion = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomQuestion);

        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        //DELETE QUESTION AND TEXT ANSWER, LEAVING THE FOUR CHOICES
        quiz.remove(0);
        // After index 0 is removed the list is right answer, three wrong answers and explanation,
        // so index 4 is the explanation; the order of these two removals matters.
        quiz.remove(4);

        //SHUFFLE ANSWERS
        Collections.shuffle(quiz);

        // After the shuffle the right answer can sit on any of the four views, so checkAnswer
        // compares text, not position.
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        //REMOVE QUESTION FROM LIST
        quizArray.remove(randomQuestion);
    }

    /**
     * Restores the neutral background after the next question is loaded, clearing the true or
     * false colour left from the previous pick.
     */
    public void backToDefaultButton(View view) {
        Button button_selected = findViewById(view.getId());
        button_selected.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Handles a tap on an answer button: it colours the chosen button, then waits on the dialog
     * for the next step.
     */
    public void checkAnswer(View view) {
        Button button_selected = findViewById(view.getId());
        String answerSelected = button_selected.getText().toString();

        //CHECK IF ANSWER IS RIGHT OR WRONG
        if (answerSelected.equals(rightAnswer)) {
            rightAnswerCount++;
            button_selected.setBackgroundResource(R.drawable.question_view_true);
        } else {
            button_selected.setBackgroundResource(R.drawable.question_view_false);
        }

        //SHOW DETAILED RESULT AFTER EACH QUESTION
        MaterialAlertDialogBuilder alertdialogbuilder = new MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
            .setMessage(textAnswer)
            .setPositiveButton(R.string.next_quiz, (dialog, which) -> {
                // questionNumber still holds the number of the question just answered, so equality
                // means the round is over; otherwise the counter advances before questions() shows
                // it.
                if (questionNumber == QUIZ_COUNT) {
                    //Intent = Next activity
                    Intent result = new Intent(getApplicationContext(), ScienceLevel11Result.class);
                    //Pass the value of rightAnswerCount to next activity
                    result.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                    // Finishing removes the played round from the back stack, so returning does
                    // not land on a spent quiz.
                    startActivity(result);
                    ScienceLevel11Activity.this.finish();
                } else {
                    questionNumber++;
                    questions();
                    // view is the button tapped for this answer, so only its colour is reset.
                    backToDefaultButton(view);
                }}).setCancelable(false);
        // Because the dialog is not cancelable, back presses and outside taps do not close it, and
        // the round advances only through its button.
        alertdialogbuilder.show();
    }

    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.rate_us) {
                    try{
                        // Tries the store app's market URI first; if no app handles it, the catch
                        // opens the store's web page instead.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e){
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    }
                    // Returning true marks the click as handled; any other item falls through to
                    // false.
                    return true;
                } else if (itemId == R.id.share_us) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // Shares a plain-text link to this app's store page through a chooser, so the
                    // user picks the target app.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Share Via"));
                    return true;
                }
                return false;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon behaves like the system back button.
                onBackPressed();
            }
        });
    }
}
