/*
 * Runs one ten-question science quiz round. onCreate builds the question pool, questions() shows a
 * random unused question, and checkAnswer() grades a tap; after the dialog it either loads the
 * next question or hands the score to ScienceLevel12Result. Questions come from quizData, copied
 * row by row into quizArray, whose rows are used up as they are asked so none repeats. rightAnswer
 * and textAnswer carry the current question from questions() to checkAnswer(), while
 * questionNumber and rightAnswerCount track progress across the round. The toolbar menu opens the
 * store listing or a share chooser.
 */
package com.zennovia.quizgame.levels.science.level12;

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

public class ScienceLevel12Activity extends AppCompatActivity {

    /**
     * Each call to questions() removes one row, so this must not exceed the number of rows in
     * quizData; Random.nextInt needs a positive bound.
     */
    private static final int QUIZ_COUNT = 10; //-- The number of random questions

    /**
     * 1-based index of the question on screen; when it equals QUIZ_COUNT, the next dialog press
     * ends the round.
     */
    private int questionNumber = 1;

    /**
     * Set by questions() for the question on screen and read by checkAnswer() and its dialog.
     */
    private String rightAnswer, textAnswer;

    //- All of the quiz is loaded into this 2D Array
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    // base data about the quiz
    String[][] quizData = {
            //  {"Question",    "Answer", "wrong answers",  "Text Answer"}
            {"Convection cannot take place in what form of matter?", "SOLIDS", "LIQUIDS", "PLASMA", "GASES", ""},
            {"During a tornado, what happens to air pressure?", "IT DROPS", "IT RISES", "IT DOESN'T CHANGE", "IT VACILLATES WILDLY", ""},
            {"What do you call an organ that produces gametes?", "GONAD", "GENOME", "BLASTOCYST", "ZYGOTE", ""},
            {"What phylum consists of single-celled animals?", "PROTOZOA", "METAZOA", "PORIFERA", "MOLLUSCA", ""},
            {"DNA is organized into long structures called ________?", "CHROMOSOMES", "CYTOPLASM", "NUCLEOTIDES", "MITOCHONDRIA", ""},
            {"How far is Earth from the center of the Milky Way Galaxy?", "25,000 LIGHT YEARS", "500,000 LIGHT YEARS", "50,000 LIGHT YEARS", "250,000 LIGHT YEARS", ""},
            {"What is the most volcanically active body in our solar system?", "IO", "GANYMEDE", "JUPITER", "EARTH", ""},
            {"How much salt is there in the human body?", "1/2 LB", "1/2 OZ", "4 LBS", "2 LBS", ""},
            {"What is the hardest substance in the human body?", "TOOTH ENAMEL", "BONE", "MUSCLE", "FINGERNAILS", ""},
            {"What is the brightest planet in Earth's sky?", "VENUS", "JUPITER", "MARS", "MERCURY", ""},
    };

    /**
     * Incremented once per correct tap and sent to the result screen as RIGHT_ANSWER_COUNT.
     */
    private int rightAnswerCount = 0;

    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions;
    TextView questionText, answer_one, answer_two, answer_three, answer_four;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // for disable dark mode
        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        //- Banner
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //- Loading data for the text answers from string resources
        quizData[0][5] = getResources().getString(R.string.science_answer_111);
        quizData[1][5] = getResources().getString(R.string.science_answer_112);
        quizData[2][5] = getResources().getString(R.string.science_answer_113);
        quizData[3][5] = getResources().getString(R.string.science_answer_114);
        quizData[4][5] = getResources().getString(R.string.science_answer_115);
        quizData[5][5] = getResources().getString(R.string.science_answer_116);
        quizData[6][5] = getResources().getString(R.string.science_answer_117);
        quizData[7][5] = getResources().getString(R.string.science_answer_118);
        quizData[8][5] = getResources().getString(R.string.science_answer_119);
        quizData[9][5] = getResources().getString(R.string.science_answer_120);

        //-- Loading User Profile
        SharedPreferences score = getSharedPreferences("quizApp", 0);
        // Mode 0 is Context.MODE_PRIVATE; before any result has been saved, the header shows 0
        // stars.
        int totalStarsScore = score.getInt("totalStars",0); // getting data from the user profile

        //- Loading UI
        stars_score.setText("" + totalStarsScore);
        level_name.setText(R.string.level_12);

        //- In this cycle all the elements from the full quiz will go beyond 2D array
        for (int i = 0; i < quizData.length; i++) {
            // Each row is copied into its own ArrayList because questions() removes elements from
            // the row and removes the row from quizArray, while the fixed-size String arrays in
            // quizData stay as they are. Column 5 must already hold the resource text, which is
            // why this loop runs after the assignments above.
            ArrayList<String> quizData2D = new ArrayList<>();
            quizData2D.add(quizData[i][0]);
            quizData2D.add(quizData[i][1]);
            quizData2D.add(quizData[i][2]);
            quizData2D.add(quizData[i][3]);
            quizData2D.add(quizData[i][4]);
            quizData2D.add(quizData[i][5]);
            quizArray.add(quizData2D);
        }

        // The menu is wired before question 1 of QUIZ_COUNT is shown.
        setMenuItems();
        questions();

    }

    //- Loading the questions
    void questions() {
        // Shows progress, e.g. 3/10 while questionNumber is 3.
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        //- Create a random instance
        Random random = new Random();
        // get a random question from 2D array
        int quizSize = quizArray.size();
        // Picks any remaining row: with 10 rows the bound is 10 for question 1 and 1 for question
        // 10.
        int randomNum = random.nextInt(quizSize);
        ArrayList<String> quiz = quizArray.get(randomNum);
        //- question text
        String question = quiz.get(0);
        // right answer
        rightAnswer = quiz.get(1);
        //- text answer
        textAnswer = quiz.get(5);

        // The row is [question, right, wrong, wrong, wrong, text]. Removing index 0 shifts
        // everything left, so the text moves to index 4, and the second removal leaves only the
        // four answer strings for shuffling.
        quiz.remove(0); // удаляем вопрос из массива
        quiz.remove(4); // удаляем текст ответа из массива

        // set questions
        questionText.setText(question);

        //- Randomly generating answers
        Collections.shuffle(quiz);

        // set answers
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        //- Remove questions from a 2D array
        // so that the questions are not repeated
        quizArray.remove(randomNum);

    }

    //- Return the buttons to the default state
    public void backToDefaultButton(View view) {
        // Called with the tapped button after the next question is loaded, to clear its true/false
        // highlight.
        Button btnSelected = findViewById(view.getId());
        btnSelected.setBackgroundResource(R.drawable.question_view);
    }

    //- Check the answer
    public void checkAnswer(final View view) {

        // Grading compares the tapped button's text with rightAnswer exactly; this matches because
        // the button texts are the same strings questions() took from the row.
        Button btnSelected = findViewById(view.getId());
        String btnText = btnSelected.getText().toString();

        if (btnText.equals(rightAnswer)) {
            rightAnswerCount++;
            btnSelected.setBackgroundResource(R.drawable.question_view_true); // highlight button if answer true
        } else {
            btnSelected.setBackgroundResource(R.drawable.question_view_false); // highlight button if answer false
        }

        //- Display a dialog with a text answer
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        // The dialog cannot be dismissed without its button, so the round advances only through
        // the listener below; view is captured so that the same button can be reset.
        builder.setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //- If it was the last question - transition to the final screen
                        if (questionNumber == QUIZ_COUNT) {
                            //- SHOW RESULT
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel12Result.class);
                            // The result screen reads the count under this key. finish() drops
                            // this round from the back stack.
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // Incremented before questions() so the counter it displays already
                            // shows the new number.
                            questionNumber++;
                            questions(); // set the next question
                            backToDefaultButton(view); // return the button to its original state
                        }
                    }
                })
                .setCancelable(false)
                .show();

    }

    //- For the menu
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case R.id.rate_us:
                        // Checking whether Google Play is installed or not
                        try {
                            // The market: scheme opens the Play Store app; if no app handles it,
                            // startActivity throws ActivityNotFoundException and the catch opens
                            // the same listing as a web page.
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
                    case R.id.share_us:

                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        share.putExtra(Intent.EXTRA_TEXT, shareBody);
                        // Shares the store link as plain text through a system chooser titled
                        // Share Via.
                        startActivity(Intent.createChooser(share, "Share Via"));
                        return true;
                    default:
                        // Returning false leaves any other menu item unhandled.
                        return false;
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the system back button.
                onBackPressed();
            }
        });
    }

}
