/*
 * Runs a ten-question multiple-choice history quiz and hands the score to the result screen.
 * onCreate fills the explanation column of quizData from string resources, copies each row into
 * quizArray, shows the saved star total and then calls questions() for the first question.
 * questions() draws a random row, keeps its right answer and explanation in fields, shuffles the
 * four options onto the answer views and drops the row so it cannot come up again. checkAnswer
 * scores a tap, colours the tapped button and opens a dialog whose button either moves to the next
 * question or, after the tenth, starts HistoryLevel1Result with the count.
 */
package com.zennovia.quizgame.levels.history.level1;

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

public class HistoryLevel1Activity extends AppCompatActivity {

    /**
     * Number of questions asked. It equals the ten rows of quizData, so each row is asked exactly
     * once and quizArray is empty after the last draw; a larger value would make nextInt fail on
     * an empty list.
     */
    private static final int QUIZ_COUNT = 10;

    //Initialize variables
    private int questionNumber = 1;
    /**
     * Incremented once per correct tap in checkAnswer and passed as RIGHT_ANSWER_COUNT to the
     * result screen.
     */
    private int rightAnswerCount = 0;

    /**
     * Set by questions() from column 1 of the drawn row before the shuffle, so the right option is
     * known wherever the shuffle puts it; checkAnswer compares the tapped text with it.
     */
    private String rightAnswer;
    /**
     * Explanation from column 5 of the drawn row, shown as the dialog message.
     */
    private String textAnswer;

    /**
     * Working copy of the questions, one list per row: question, four options with the right one
     * first, then the explanation. questions() removes each row it uses.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    //Text view and toolbar
    TextView questionText;
    TextView answer_one;
    TextView answer_two;
    TextView answer_three;
    TextView answer_four;
    TextView number_of_questions;
    TextView level_name;
    TextView stars_score;
    Toolbar toolbar;

    //Add ads
    private AdView mAdView;

    //Quiz data
    String[][] quizData = { //Where 5 text answer
            {"What is the earliest surviving system of laws?", "CODE OF HAMMURABI", "SHABAKA STONE", "ROSETTA STONE", "HEBREW TORAH", ""},
            {"What was the last battle of the Napoleonic Wars?", "BATTLE OF WAVRE", "BATTLE OF WATERLOO", "BATTLE OF TRAFALGAR", "BATTLE OF THE NILE", ""},
            {"Who was the first democratically elected President of Russia?", "BORIS YELTSIN", "NIKITA KRUSHCHEV", "MIKHAIL GORBACHEV", "VLADIMIR LENIN", ""},
            {"What is the correct chronological order, from earliest to latest, of the development of the following religions?", "BUDDHISM, CHRISTIANITY, ISLAM", "CHRISTIANITY, BUDDHISM, ISLAM", "CHRISTIANITY, ISLAM, BUDDHISM", "ISLAM, BUDDHISM, CHRISTIANITY", ""},
            {"Which of the following inventions was the first to be patented?", "RUBBER BAND", "CHEWING GUM", "DISHWASHER", "CASH REGISTER", ""},
            {"What was the first city to reach a population of one million?", "ROME", "NEW YORK", "BEIJING", "LONDON", ""},
            {"How long did the Hundred Years' War last?", "116 YEARS", "99 YEARS", "86 YEARS", "100 YEARS", ""},
            {"What famous general was once attacked by rabbits?", "NAPOLEON", "ALEXANDER THE GREAT", "GENGHIS KHAN", "JULIUS CAESAR", ""},
            {"Which of the following empires had no written language?", "INCAN EMPIRE", "TANG DYNASTY", "AZTEC EMPIRE", "ROMAN EMPIRE", ""},
            {"Who was the first U.S. President to be impeached?", "ANDREW JOHNSON", "RICHARD NIXON", "HERBERT HOOVER", "BILL CLINTON", ""}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        //Force light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Initialize Toolbar & Text views & add ads
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        level_name = (TextView) findViewById(R.id.level_name);
        stars_score = (TextView) findViewById(R.id.stars_score);
        number_of_questions = (TextView) findViewById(R.id.number_of_questions);
        questionText = (TextView) findViewById(R.id.questionText);
        answer_one = (TextView) findViewById(R.id.answer_one);
        answer_two = (TextView) findViewById(R.id.answer_two);
        answer_three = (TextView) findViewById(R.id.answer_three);
        answer_four = (TextView) findViewById(R.id.answer_four);

        // Loads a banner into the layout's ad view with a default request.
        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Add strings (taking from string resources)
        quizData[0][5] = getResources().getString(R.string.history_answer_1);
        // Column 5 of every row starts empty and is filled here before the rows are copied below;
        // row index n takes history_answer_(n+1).
        quizData[1][5] = getResources().getString(R.string.history_answer_2);
        quizData[2][5] = getResources().getString(R.string.history_answer_3);
        quizData[3][5] = getResources().getString(R.string.history_answer_4);
        quizData[4][5] = getResources().getString(R.string.history_answer_5);
        quizData[5][5] = getResources().getString(R.string.history_answer_6);
        quizData[6][5] = getResources().getString(R.string.history_answer_7);
        quizData[7][5] = getResources().getString(R.string.history_answer_8);
        quizData[8][5] = getResources().getString(R.string.history_answer_9);
        quizData[9][5] = getResources().getString(R.string.history_answer_10);

        // Reads the running star total that HistoryLevel1Result writes under the same file and
        // key; 0 when nothing has been saved yet.
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        // Building a String matters here, because setText with a bare int would treat it as a
        // resource id.
        stars_score.setText("" + totalStars);
        level_name.setText(R.string.level_1);

        //Create ArrayList
        for(int i=0; i < quizData.length; i++) {
            //Prepare row
            ArrayList<String> data_array = new ArrayList<>();
            // Copies the row element by element, so later removals in questions() change only this
            // list and leave quizData intact.
            data_array.add(quizData[i][0]); //question
            data_array.add(quizData[i][1]); //first possible (right)
            data_array.add(quizData[i][2]); //second possible
            data_array.add(quizData[i][3]); //third possible
            data_array.add(quizData[i][4]); //fourth possible
            data_array.add(quizData[i][5]); //explanation

            //Add row to quiz_array
            quizArray.add(data_array);
        }

        //Start app
        setMenuItems();
        // Must run after quizArray is filled, since it draws from that list.
        questions();
    }

    //Fill view function
    void questions() {
        //Set number of question
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        //Create random variables
        Random rnd = new Random();
        // Any remaining row may be drawn; the list shrinks by one each call, so the bound runs 10,
        // 9, and so on down to 1.
        int value = rnd.nextInt(quizArray.size());
        ArrayList<String> ar = quizArray.get(value);

        //Add question text
        questionText.setText(ar.get(0));

        //Add right possible text
        rightAnswer = ar.get(1);

        //Add text answer (for the dialog)
        textAnswer = ar.get(5);

        //Remove question & explanation answer
        ar.remove(0);
        // After index 0 is removed the explanation has moved from index 5 to 4, so this leaves
        // only the four options: [Q, A, B, C, D, E] becomes [A, B, C, D, E] and then [A, B, C, D].
        ar.remove(4);

        //Shuffle array
        Collections.shuffle(ar);

        //Fill buttons
        answer_one.setText(ar.get(0));
        // The shuffled options fill the views in order; the drawn row is then removed from
        // quizArray so it is never asked again.
        answer_two.setText(ar.get(1));
        answer_three.setText(ar.get(2));
        answer_four.setText(ar.get(3));

        //Remove selected question
        quizArray.remove(value);
    }

    //Set default button colors function
    public void backToDefaultButton (View view) {
        //Create button
        Button answerButton = (Button) findViewById(view.getId());

        //Set default color
        answerButton.setBackgroundResource(R.drawable.question_view);
    }

    //Check answer function
    public void checkAnswer (View view) {
        //Create button
        Button answerButton = (Button) findViewById(view.getId());

        //Answer that user pressed
        String answerButtonText = answerButton.getText().toString();

        //Check right or false answer
        if(answerButtonText.equals(rightAnswer)) {
            //Increment rightAnswerCount
            rightAnswerCount++;

            //Set green color of right
            answerButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            //Set red color of wrong
            answerButton.setBackgroundResource(R.drawable.question_view_false);
        }

        //Alert dialog
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    // The dialog is not cancelable, so every question ends here. questionNumber
                    // still holds the question just answered, so it equals QUIZ_COUNT only after
                    // the tenth; otherwise it advances, shows the next question and resets the
                    // colour checkAnswer gave the tapped button.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //If game ends
                        if(QUIZ_COUNT == questionNumber) {
                            //Show results
                            Intent i = new Intent(getApplicationContext(), HistoryLevel1Result.class);
                            // The result screen reads this extra with a default of 0; finish()
                            // takes the finished quiz off the back stack.
                            i.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(i);
                            finish();
                        } else {
                            //Increment question count
                            questionNumber++;
                            //Show new question
                            questions();
                            //Back to default color
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    //Main menu function
    void setMenuItems() {

        // Inflates the main menu into the toolbar and wires its items and navigation icon; called
        // once from onCreate.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {

                    // Shares a plain-text store link built from this app's package name through
                    // the system chooser.
                    case R.id.share_us:
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(i, "Share Via"));
                        return true;

                    case R.id.rate_us:

                        // Tries the market: scheme first; if no installed app handles it,
                        // startActivity throws ActivityNotFoundException and the same page opens
                        // over https instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent go = new Intent(Intent.ACTION_VIEW, uri);
                            go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(go);
                        } catch (ActivityNotFoundException exception) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent go = new Intent(Intent.ACTION_VIEW, uri);
                            go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(go);
                        }

                        return true;

                    // Returning false leaves other menu items unhandled.
                    default:
                        return false;
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon acts like the system back button.
                onBackPressed();
            }
        });
    }
}
