/*
 * Runs one ten-question science quiz round. onCreate fills the explanation column of quizData from
 * string resources and copies each row into quizArray. questions() then draws a random remaining
 * entry, shows its question and four shuffled options, and removes it so no question repeats.
 * checkAnswer takes the pressed answer view, colors it, counts a match against rightAnswer and
 * shows a dialog whose button either draws the next question or, after the tenth, starts
 * ScienceLevel15Result with the count. questionNumber, rightAnswerCount, rightAnswer and
 * textAnswer carry the state between these calls.
 */
package com.zennovia.quizgame.levels.science.level15;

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

public class ScienceLevel15Activity extends AppCompatActivity {

    /**
     * One-based position of the question on screen; it is shown as questionNumber/QUIZ_COUNT and
     * compared with QUIZ_COUNT in the dialog to decide when the round ends.
     */
    private int questionNumber = 1;
    /**
     * Raised in checkAnswer on each match and handed to the result screen as RIGHT_ANSWER_COUNT.
     */
    private int rightAnswerCount = 0;
    /**
     * Set by questions() for the question on screen and read by checkAnswer, both for the match
     * test and for the dialog title.
     */
    private String rightAnswer;
    private String textAnswer;

    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    Toolbar toolbar;

    private AdView mAdView;

    /**
     * Working pool of entries, each a six-item list in quizData column order; questions() removes
     * one per call, so it shrinks from 10 to 0 over a round.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Equals the quizData row count, so each of the ten draws finds at least one entry left in the
     * pool.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * The explanation column is empty here and is filled in onCreate, where getResources() is
     * called.
     */
    String[][] quizData = {
            //  {"Question", "True answer", "Answer 1", "Answer 2", "Answer 3", "Text answer"}
            {"What theoretical physicist and cosmologist suffered from Lou Gehrig's Disease?", //0
                    "STEPHEN HAWKING", "ALBERT EINSTEIN", "CARL SAGAN", "NEIL DEGRASSE TYSON", ""},
            {"What is the largest object in the asteroid belt that lies between the orbits of Mars and Jupiter?", //1
                    "CERES", "QUAOAR", "ORCUS", "SALACIA", ""},
            {"What cosmologist theorized the creation of the universe from quantum fluctuations?", //2
                    "ALEXANDER VILENKIN", "FRITZ ZWICKY", "STEPHEN HAWKING", "YUN WANG", ""},
            {"Who won a Nobel Prize in Chemistry in 2009 for studies of the structure and function of the ribosome?", //3
                    "ADA E. YONATH", "MAY-BRITT MOSER", "ELIZABETH BLACKBURN", "TU YOUYOU", ""},
            {"What aquatic biologist is widely credited with helping launch the environmental movement?", //4
                    "RACHEL CARSON", "PAUL DIRAC", "AL GORE", "LINUS PAULING", ""},
            {"What is the standard unit of kinetic energy?", //5
                    "JOULE", "WATT", "NEWTON", "CALORIE", ""},
            {"What branch of science is concerned with the interaction between matter and electromagnetic radiation?", //6
                    "SPECTROSCOPY", "CHEMISTRY", "PHYSICS", "GEOLOGY", ""},
            {"Which of the following is the hottest?", //7
                    "LIGHTNING", "SURFACE OF THE SUN", "MAGMA", "EARTH'S CORE", ""},
            {"In 2012, what new molecule was discovered by a 10-year -old in science class?", //8
                    "TETRANITRATOXYCARBON", "TETRABUTYLAMMONIUM", "TETRAMETHYLPYRAZINE", "TETRAHYDROZOLINE", ""},
            {"What is the energy an object possesses due to its motion?", //9
                    "KINETIC", "GRAVITATIONAL", "POTENTIAL", "CHEMICAL", ""}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Sets the app's default night mode to light.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        toolbar = findViewById(R.id.toolbar);

        //Banner Ad
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Textviews
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        //Answer texts
        quizData[0][5] = getResources().getString(R.string.science_answer_141);
        quizData[1][5] = getResources().getString(R.string.science_answer_142);
        quizData[2][5] = getResources().getString(R.string.science_answer_143);
        quizData[3][5] = getResources().getString(R.string.science_answer_144);
        quizData[4][5] = getResources().getString(R.string.science_answer_145);
        quizData[5][5] = getResources().getString(R.string.science_answer_146);
        quizData[6][5] = getResources().getString(R.string.science_answer_147);
        quizData[7][5] = getResources().getString(R.string.science_answer_148);
        quizData[8][5] = getResources().getString(R.string.science_answer_149);
        quizData[9][5] = getResources().getString(R.string.science_answer_150);

        //Get stars number
        SharedPreferences preferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = preferences.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");

        level_name.setText(R.string.level_15);

        // Copies rows into fresh ArrayLists because questions() removes items from the entries and
        // the entries from the pool; the quizData arrays are left untouched.
        for(int i = 0; i < quizData.length; i++){
            ArrayList<String> quizEntry = new ArrayList<>();

            quizEntry.add(quizData[i][0]); //question
            quizEntry.add(quizData[i][1]); //true answer
            quizEntry.add(quizData[i][2]); //answer 1
            quizEntry.add(quizData[i][3]); //answer 2
            quizEntry.add(quizData[i][4]); //answer 3
            quizEntry.add(quizData[i][5]); //text answer

            quizArray.add(quizEntry);
        }

        setMenuItems();
        questions();
    }

    //Get next question
    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        //Get random question from list
        Random random = new Random();
        // With n entries left the index is in 0..n-1, so any remaining question can be drawn.
        int randomNumber = random.nextInt(quizArray.size());

        //Adding questions, texts to view
        ArrayList<String> quiz = quizArray.get(randomNumber);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);

        textAnswer = quiz.get(5); //Text answer dialog

        // The entry starts as [question, right, wrong1, wrong2, wrong3, text]; after removing
        // index 0 the text sits at index 4, so the second remove leaves exactly the four options.
        // The question, right answer and text are read before this because the removals shift
        // their positions.
        quiz.remove(0); //remove question
        quiz.remove(4); //remove text answer
        Collections.shuffle(quiz); //Shuffle answers

        // The options are shuffled, so the right answer lands on a different button from question
        // to question.
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        //Delete questions from list
        quizArray.remove(randomNumber);
    }

    //Return buttons to default
    public void backToDefaultButton(View view){
        Button defaultButton = findViewById(view.getId());
        defaultButton.setBackgroundResource(R.drawable.question_view);
    }

    //Check for answer
    public void checkAnswer(final View view) {
        // The test compares the button's visible text, so it must equal rightAnswer exactly,
        // including case. For example, on the question whose right answer is JOULE, only the
        // button reading JOULE raises the count.
        Button answerButton = findViewById(view.getId());
        String errorAnswer = answerButton.getText() .toString();

        if(errorAnswer.equals(rightAnswer)){
            rightAnswerCount++;
            answerButton.setBackgroundResource(R.drawable.question_view_true);
        }
        else {
            answerButton.setBackgroundResource(R.drawable.question_view_false);
        }

        //Open dialog with answer
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
        dialogBuilder.setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // questionNumber is only raised here. At 1..9 the round advances; at 10 it
                        // ends and the count goes to the result screen.
                        if(questionNumber == QUIZ_COUNT){
                            //Move to next intent -> result
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel15Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            // Closes this round's screen so it doesn't stay on the back stack
                            // behind the result.
                            finish();
                        }
                        else{
                            questionNumber++;
                            questions();
                            // Reset comes after the new options are set on the buttons.
                            backToDefaultButton(view);
                        }
                    }
                }).setCancelable(false)
                .show();
    }

    //Menu
    void setMenuItems(){
        // Share sends the app's store page as plain text through a chooser; rate opens the store
        // listing for this package.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent shareApp = new Intent(Intent.ACTION_SEND);
                        shareApp.setType("text/plain");
                        shareApp.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareApp, "Share Via"));
                        return true;

                    case R.id.rate_us:
                        // The market: scheme needs an installed store app. Without one,
                        // startActivity throws ActivityNotFoundException and the catch opens the
                        // same listing over https.
                        try {
                            Uri linkToApp = Uri.parse("market://details?id=" + getPackageName());
                            Intent rateApp = new Intent(Intent.ACTION_VIEW, linkToApp);
                            rateApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(rateApp);
                        } catch (ActivityNotFoundException anfe) {
                            Uri linkToApp = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent rateApp = new Intent(Intent.ACTION_VIEW, linkToApp);
                            rateApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(rateApp);
                        }
                        return true;
                    // Returning false leaves any other menu item unhandled here.
                    default:
                        return false;
                }
            }
        });

        //Toolbar go back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon behaves like the back key.
                onBackPressed();
            }
        });
    }
}
