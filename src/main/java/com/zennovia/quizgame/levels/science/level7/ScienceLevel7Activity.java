/*
 * Runs one ten-question science quiz level. onCreate fills the explanation column of quizData from
 * string resources and copies every row into quizArray as a mutable list. It then shows the saved
 * star total, wires the toolbar and asks the first question. Each questions() call draws a random
 * remaining row, shows its answers in shuffled order and deletes that row, so no question repeats.
 * checkAnswer scores the tapped answer and shows a dialog that cannot be cancelled. The dialog's
 * button asks the next question or, after the tenth, opens ScienceLevel7Result with
 * rightAnswerCount. questionNumber and rightAnswerCount carry the state between these steps.
 */
package com.zennovia.quizgame.levels.science.level7;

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

public class ScienceLevel7Activity extends AppCompatActivity {

    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    Toolbar toolbar;
    private AdView mAdView;
    /**
     * questionNumber is 1-based and names the question now on screen; rightAnswerCount counts
     * correct taps and is handed to the result screen as an intent extra.
     */
    private int  questionNumber = 1, rightAnswerCount = 0;
    /**
     * Set by questions() for the question on screen and read by checkAnswer and its dialog, which
     * shows them as the title and message.
     */
    private String rightAnswer, textAnswer;
    /**
     * Equals the ten rows of quizData, so the tenth question empties quizArray; the dialog starts
     * the result screen at that point rather than calling questions() again.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * One six-item list per question not yet asked; questions() trims the chosen list to its four
     * answers and then drops it from here.
     */
    ArrayList<ArrayList<String> > quizArray = new ArrayList<>();

    /**
     * The correct answer always sits in column 1, but the buttons are filled after a shuffle, so
     * column order does not decide button position; column 5 stays empty until onCreate fills it.
     */
    String quizData[][] = {
            // { "question text", "right answer", "answer b", "answer c", "answer d", "explanation" }
            {"How much skin will the average person shed during their lifetime?", "100 LBS", "500 LBS", "9000 LBS", "70 LBS", ""},
            {"CH3COOH is the chemical formula for what common household item?", "VINEGAR", "TABLE SALT", "HYDROGEN PEROXIDE", "AMMONIA", ""},
            {"Mycology is the study of what?", "FUNGI", "VOLCANOES", "YOURSELF", "THE HEART", ""},
            {"How many legs do spiders have?", "8", "12", "10", "6", ""},
            {"How many miles of blood vessels are there in the human body?", "100,000 MILES", "100 MILES", "30 MILES", "2 MILES", ""},
            {"What discovery earned Wilhelm Rontgen the first Nobel Prize for Physics?", "X-RAYS", "THE NEUTRON", "RADIOACTIVITY", "WIRELESS TELEGRAPHY", ""},
            {"Why are sharks and rays different from other fish?", "THEY HAVE NO BONES", "THEY HAVE EYELIDS", "THEY HAVE LIVE YOUNG", "THEY'RE WARM BLOODED", ""},
            {"Which of the following is NOT a mineral?", "WOOD", "SALT", "DIAMOND", "GOLD", ""},
            {"What is the smallest biological unit of a living organism?", "CELL", "TISSUE", "ATOM", "MOLECULE", ""},
            {"What is the symbol for Potassium?", "K", "P", "PO", "PA", ""},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);  // no DARK Mode
        // views from activity_level.xml
        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        //ADVIEW BANNER
        mAdView = findViewById(R.id.ad_view_container);
        // Requests a banner ad with default settings for the ad view in the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // string resources
        quizData[0][5] = getResources().getString(R.string.science_answer_61);
        quizData[1][5] = getResources().getString(R.string.science_answer_62);
        quizData[2][5] = getResources().getString(R.string.science_answer_63);
        quizData[3][5] = getResources().getString(R.string.science_answer_64);
        quizData[4][5] = getResources().getString(R.string.science_answer_65);
        quizData[5][5] = getResources().getString(R.string.science_answer_66);
        quizData[6][5] = getResources().getString(R.string.science_answer_67);
        quizData[7][5] = getResources().getString(R.string.science_answer_68);
        quizData[8][5] = getResources().getString(R.string.science_answer_69);
        quizData[9][5] = getResources().getString(R.string.science_answer_70);

        // txt src
        SharedPreferences myScore = getSharedPreferences("quizApp", MODE_PRIVATE);
        // Defaults to 0 when nothing is saved yet; this screen only displays the total, and
        // ScienceLevel7Result updates it.
        int totalStars =  myScore.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");
        level_name.setText(R.string.level_7);

        // Rows become ArrayLists because questions() removes items from each row and whole rows
        // from quizArray, which fixed arrays cannot do.
        for (int i = 0; i < quizData.length; i++) {
            // new arrayList of data
            ArrayList<String> quizList = new ArrayList<>();
            // fill quizList array with questions data
            quizList.add(quizData[i][0]);
            quizList.add(quizData[i][1]);
            quizList.add(quizData[i][2]);
            quizList.add(quizData[i][3]);
            quizList.add(quizData[i][4]);
            quizList.add(quizData[i][5]);
            // place whole quizList array into quizArray
            quizArray.add(quizList);
        }
        // Needs the toolbar assigned above; questions() then fills the views for question 1.
        setMenuItems();
        questions();
    }

    void questions(){
        // Shows progress as, for example, "3/10" on the third question.
        number_of_questions.setText(String.valueOf(questionNumber)+ "/" + String.valueOf(QUIZ_COUNT));
        // pick a random remaining question
        Random random = new Random();
        // The bound shrinks by one each call, 10 on the first question and 1 on the tenth; an
        // empty quizArray would make nextInt throw.
        int randomQuiz = random.nextInt(quizArray.size());
        // get the chosen question's data
        ArrayList<String> quiz = quizArray.get(randomQuiz);
        // set question text
        questionText.setText(quiz.get(0));
        // set CORRECT ANSWER
        rightAnswer = quiz.get(1);
        // set TEXT ANSWER
        textAnswer = quiz.get(5);
        // remove(0) - questionText, remove(4) - textAnswer
        quiz.remove(0); quiz.remove(4);
        // randomize the rest 4 items
        Collections.shuffle(quiz);
        // set random on buttons
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // remove(randomQuiz) so the question is not asked again
        quizArray.remove(randomQuiz);
    }

    /**
     * Looks the view up by its id and restores the plain background, undoing the green or red that
     * checkAnswer applied.
     */
    public void backToDefaultButton(View view) {
        // button id
        Button b = findViewById(view.getId());
        b.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Compares the tapped view's text with rightAnswer by exact string equality, so button text
     * and column 1 must match character for character.
     */
    public void checkAnswer(View view) {

        Button b = findViewById(view.getId());
        if (b.getText().toString().equals(rightAnswer)) {
            // if true answer - + count
            rightAnswerCount++;
            // if True answer (green btn)
            b.setBackgroundResource(R.drawable.question_view_true);
        } else { b.setBackgroundResource(R.drawable.question_view_false);}

        // create dialog
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " +rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    // Because the dialog cannot be cancelled, this button is the only way on, so
                    // each answer advances the quiz exactly once.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Call the next test or
                        // show results if all questions are completed
                        if (questionNumber == QUIZ_COUNT) {
                            // finish() closes the quiz so it does not stay under the result
                            // screen.
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel7Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // Incrementing before questions() makes the counter show the new
                            // number; backToDefaultButton then resets the button tapped for the
                            // previous question, which the listener captured as view.
                            questionNumber++;
                            questions();
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        // call items
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // get item ID
                int itemNumber = item.getItemId();
                // check by ID if it work
                switch (itemNumber) {
                    case R.id.rate_us:
                        try {
                            // The market: scheme opens the store app; if no app handles it,
                            // startActivity throws ActivityNotFoundException and the catch opens
                            // the same page over https.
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
                        // Shares the store link as plain text through the system chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                }
                // Any other item id is reported as not handled.
                return false;
            }
        });

        // event listener
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            // The toolbar's navigation button behaves like the system back button.
            @Override
            public void onClick(View v) {
                // action of "return" back button
                onBackPressed();    // return back button
            }
        });
    }
}
