/*
 * Runs one ten-question multiple-choice round for this level. onCreate copies each quizData row
 * into quizArray, and then questions() shows a random remaining row with its options shuffled and
 * removes that row. checkAnswer colours the pressed button, counts a match and shows a dialog with
 * the explanation. The dialog's button either loads the next question or opens ComicsLevel9Result
 * with the count. questions() sets rightAnswer and textAnswer, and checkAnswer reads them, so
 * every checkAnswer call relies on an earlier questions() call.
 */
package com.zennovia.quizgame.levels.comics.level9;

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

public class ComicsLevel9Activity  extends AppCompatActivity {

    //Textview on screen
    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText,
            answer_one, answer_two, answer_three, answer_four;

    //Questions still left to ask
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    // Question table
    String[][] quizData ={
            // Columns: question, right answer, three wrong answers, explanation of the right answer
            {"What Teen Titan has a demon father?", "RAVEN", "TERRA",
                    "BEAST BOY", "STARFIRE",""},

            {"The mercenary anti-hero Lobo first appeared in what comic book?", "OMEGA MEN",
                    "DEADPOOL", "ADAM STRANGE", "TEEN TITANS", ""},

            {"What artist penciled the first appearance of Beta Ray Bill?", "WALT SIMONSON",
                    "BILL SIENKIEWICZ", "TODD MCFARLANE", "JOHN BYRNE", ""},

            {"What superhero first appeared in the pages of Mad Magazine?",
                    "SUPERDUPERMAN", "FARTMAN", "BLUNTMAN", "THE TICK", ""},

            {"What was the name of the Silver Surfer's lover?","SHALLA-BAL", "S'BYLL",
                    "FRANKIE RAYE", "ZENN-LA", ""},

            {"What archeologist was teleported to the planet Rann through a Zeta-Beam?",
                    "ADAM STRANGE", "WARLOCK", "STAR-LORD", "HAWKMAN", ""},

            {"Who was NOT a founding member of the New Mutants?", "MAGMA",
                    "KARMA", "SUNSPOT", "CANNONBALL", ""},

            {"Hyperion, Nighthawk, and the Whizzer are all " +
                    "members of what superhero team?",
                    "SQUADRON SUPREME", "OMEGA MEN", "INHUMANS",
                    "JUSTICE SOCIETY", ""},

            {"What superhero team can join together using the " +
                    "technology of a Mother Box to summon the " +
                    "powerful hero known as the Infinity-Man?", "FOREVER PEOPLE",
                    "INFINITY INC.", "SECRET SIX", "DARKSTARS", ""},

            {"What superhero is Big Barda married to?", "MISTER MIRACLE", "DOCTOR FATE",
                    "BLUE BEETLE", "MARTIAN MANHUNTER", ""}
    };
    /**
     * These hold the correct option and the explanation of the question on screen, and each
     * questions() call overwrites both.
     */
    private String rightAnswer;
    private String textAnswer;

    // Number of questions in the game
    private final static int QUIZ_COUNT = 10;
    /**
     * This goes up only when the pressed button's text matches rightAnswer, and it is passed to
     * the result screen at the end of the round.
     */
    private int rightAnswerCount = 0;
    /**
     * This counter starts at 1, is shown as "n/10" and is compared with QUIZ_COUNT to decide when
     * the round ends.
     */
    private int questionNumber = 1;

    //Advertising
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Force light mode on the app
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Set toolbar and items on it
        toolbar =findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);

        //Number of questions, questions text and answers
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        //Advertising
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Fill out the table of questions with comments on the correct answers
        quizData[0][5] = getResources().getString(R.string.comic_answer_81);
        quizData[1][5] = getResources().getString(R.string.comic_answer_82);
        quizData[2][5] = getResources().getString(R.string.comic_answer_83);
        quizData[3][5] = getResources().getString(R.string.comic_answer_84);
        quizData[4][5] = getResources().getString(R.string.comic_answer_85);
        quizData[5][5] = getResources().getString(R.string.comic_answer_86);
        quizData[6][5] = getResources().getString(R.string.comic_answer_87);
        quizData[7][5] = getResources().getString(R.string.comic_answer_88);
        quizData[8][5] = getResources().getString(R.string.comic_answer_89);
        quizData[9][5] = getResources().getString(R.string.comic_answer_90);


        //Reading and showing Total Stars
        SharedPreferences sPref = getSharedPreferences("quizApp", MODE_PRIVATE);
        // A missing key yields 0, so a first run shows 0 stars until the result screen stores a
        // total.
        int totalStars = sPref.getInt("totalStars", 0);
        // Concatenating with "" turns the number into text, because setText(int) would treat the
        // number as a string resource id.
        stars_score.setText(""+totalStars);

        //Names of levels.
        level_name.setText(R.string.level_9);

        //Fill the quizArray with data
        for (int i = 0; i < quizData.length; i++) {
            // Each row is copied into its own list, so questions() can remove and shuffle entries
            // without changing quizData. A row is kept in the order question, right answer, three
            // wrong answers, explanation.
            ArrayList<String> quiz = new ArrayList<>();
            quiz.add(quizData[i][0]);
            quiz.add(quizData[i][1]);
            quiz.add(quizData[i][2]);
            quiz.add(quizData[i][3]);
            quiz.add(quizData[i][4]);
            quiz.add(quizData[i][5]);

            quizArray.add(quiz);
        }

        // quizArray must already be filled here, because questions() picks an index from its size.
        setMenuItems();
        questions();
    }

    //Displaying questions and answers to them on the screen
    void questions() {

        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        // Select a random question
        Random rand = new Random();
        // nextInt(size) returns 0..size-1 and throws if size is 0. quizArray is never empty here,
        // because each call removes one of the ten rows and the round stops after QUIZ_COUNT
        // questions.
        int randomNum = rand.nextInt(quizArray.size());

        // This is the list stored in quizArray itself, so the removals and shuffle below change it
        // in place before the whole row is dropped at the end.
        ArrayList<String> quiz = quizArray.get(randomNum);

        //Write the question on the screen
        questionText.setText(quiz.get(0));

        // Select and save the correct answer
        rightAnswer = quiz.get(1);

        // Write down the explanation of the right answer
        textAnswer = quiz.get(5);

        // Delete the question and the explanation, leaving only the answer options
        quiz.remove(0);
        // Removing index 0 shifts the list left, so the explanation moves from index 5 to index 4.
        // For example, [Q, RAVEN, TERRA, BEAST BOY, STARFIRE, expl] becomes [RAVEN, TERRA, BEAST
        // BOY, STARFIRE, expl] and then [RAVEN, TERRA, BEAST BOY, STARFIRE]. Doing remove(4) first
        // would delete STARFIRE instead.
        quiz.remove(4);

        // Shuffle the answer options
        Collections.shuffle(quiz);

        // Write ANSWER into the buttons on the screen
        answer_one.setText(quiz.get(0));
        // The right answer was shuffled in with the others, so its button changes each time, and
        // checkAnswer therefore compares text, not position.
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Remove question and answer from the quizArray so that the questions are not repeated
        quizArray.remove(randomNum);
    }

    // Change the button back to its normal color
    public void backToDefaultButton(View view) {
        // The button is found by the id of the clicked view and gets its neutral background back.
        Button backButton = findViewById(view.getId());
        backButton.setBackgroundResource(R.drawable.question_view);
    }

    // Check for the right answer
    public void checkAnswer(View view) {

        // The comparison below uses equals, so only an exact, case-sensitive match with the stored
        // right answer counts.
        Button pressedBtn = findViewById(view.getId());
        String answer = pressedBtn.getText().toString();

        if (answer.equals(rightAnswer)){

            rightAnswerCount += 1;
            pressedBtn.setBackgroundResource(R.drawable.question_view_true);
        }else
            pressedBtn.setBackgroundResource(R.drawable.question_view_false);

        // Showing the player the correct answer and writing an explanation
        new MaterialAlertDialogBuilder(ComicsLevel9Activity.this)
                .setTitle(getString(R.string.correct_answer)+ " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    // The dialog cannot be cancelled, so this button is the only way on, and every
                    // answer leads to either the next question or the results.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // questionNumber reaches QUIZ_COUNT after the tenth answer. The count is
                        // sent under the key the result screen reads, and finish() keeps back
                        // navigation from returning to the finished round.
                        if (questionNumber == QUIZ_COUNT){
                            Intent intent = new Intent(getApplicationContext(), ComicsLevel9Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // The number is raised before questions() so the label shows the new
                            // position. The view captured from this checkAnswer call is the
                            // pressed button, so only its colour is reset.
                            questionNumber++;
                            questions();
                            backToDefaultButton(view);
                        }
                    }
                }) .setCancelable(false)
                .show();
    }

    //Items of the toolbar
    void setMenuItems() {

        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {

                switch (menuItem.getItemId())
                {
                    case R.id.share_us:
                    {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // The shared text is a store page address built from the package name.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                    }
                    case R.id.rate_us:
                    {
                        try {
                            // This first tries the market: scheme, which a store app handles. If
                            // no app can open it, ActivityNotFoundException leads to the web
                            // address, which a browser can open.
                            Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task rather
                            // than on top of this quiz.
                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(marketIntent);
                        } catch (ActivityNotFoundException e) {
                            Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(marketIntent);
                        }
                        return true;
                    }
                    default:
                        // Returning false leaves any other menu item unhandled here.
                        return false;
                }
            }
        });

        //Navigation button goes back
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon behaves like the system back button.
                onBackPressed();
            }
        });
    }
}
