/*
 * Runs one ten-question science quiz level. onCreate fills the explanation column of quizData from
 * string resources, copies each row into quizArray and shows the first question. questions() draws
 * a random remaining row, shows its answers in shuffled order and removes the row so it is not
 * asked again. checkAnswer scores the tapped button against rightAnswer and waits for the user to
 * close the explanation dialog. It then loads the next question, or after question QUIZ_COUNT
 * opens ScienceLevel23Result with the right-answer count. questionNumber, rightAnswerCount,
 * rightAnswer and textAnswer are the state these methods share.
 */
package com.zennovia.quizgame.levels.science.level23;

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

public class ScienceLevel23Activity extends AppCompatActivity {

    /**
     * Number of questions per round. checkAnswer ends the round when questionNumber reaches this
     * value, so with ten rows in quizData each row is asked exactly once.
     */
    private final static int QUIZ_COUNT = 10;
    /**
     * 1-based index of the question on screen. It is shown as "n/10" and compared with QUIZ_COUNT
     * to detect the last question.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * rightAnswer and textAnswer are set by questions() for the current question and read by
     * checkAnswer. textAnswer holds the explanation shown as the dialog message.
     */
    private String rightAnswer;
    private String textAnswer;

    Toolbar toolbar;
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
     * Working copy of quizData as mutable lists. questions() shrinks both the chosen row and this
     * outer list, so the list only ever holds unasked questions.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * The explanation slots are empty here and are filled in onCreate from string resources.
     */
    String[][] quizData = {
            // {"Question", "Right answer", "Wrong answer", "Wrong answer", "Wrong answer", "Explanation"}
            {"How many earthquakes are there in southern California each year?", "10,000", "100", "100,000", "1,000", ""},
            {"What does the human stomach use to digest food?", "HYDROCHLORIC ACID", "NITRIC ACID", "SULFURIC ACID", "OXALIC ACID", ""},
            {"What is the main chemical ingredient in poison ivy?", "URUSHIOL", "URIMIL", "URIC ACID", "UROBILINOGEN", ""},
            {"What acid gives lemons, limes, oranges, and grapfruit their distinctive taste?", "CITRIC", "NITRIC", "SULFURIC", "CARBONIC", ""},
            {"How big was the largest earthquake on record?", "9.5", "10", "8.5", "9", ""},
            {"Which chemical element is named after the creator of dynamite?", "NOBELIUM", "URANIUM", "BERYLLIUM", "STRONTIUM", ""},
            {"What kind of scientist was Linus Pauling?", "CHEMIST", "PHYSICIST", "COSMOLOGIST", "GEOLOGIST", ""},
            {"What was Michael Faraday's primary discovery?", "ALL OF THESE", "DIAMAGNETISM", "ELECTROLYSIS", "ELECTROMAGNETIC INDUCTION", ""},
            {"What kind of scientist was George Washington Carver?", "BOTANIST", "PHYSICIST", "ASTRONOMER", "CHEMIST", ""},
            {"What did Marie Curie name the first chemical element she discovered?", "POLONIUM", "CURIUM", "BARIUM", "RADIUM", ""},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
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

        // Column 5 is the explanation slot. These assignments must run before the copy loop below,
        // because that loop is what captures the rows into quizArray.
        quizData[0][5] = getResources().getString(R.string.science_answer_221);
        quizData[1][5] = getResources().getString(R.string.science_answer_222);
        quizData[2][5] = getResources().getString(R.string.science_answer_223);
        quizData[3][5] = getResources().getString(R.string.science_answer_224);
        quizData[4][5] = getResources().getString(R.string.science_answer_225);
        quizData[5][5] = getResources().getString(R.string.science_answer_226);
        quizData[6][5] = getResources().getString(R.string.science_answer_227);
        quizData[7][5] = getResources().getString(R.string.science_answer_228);
        quizData[8][5] = getResources().getString(R.string.science_answer_229);
        quizData[9][5] = getResources().getString(R.string.science_answer_230);

        // Reads the star total that ScienceLevel23Result writes to the "quizApp" preferences,
        // defaulting to 0 when nothing has been saved yet.
        SharedPreferences myPrefs = getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = myPrefs.getInt("totalStars", 0);

        stars_score.setText("" + totalStars);

        level_name.setText(R.string.level_23);

        // Gives each row its own ArrayList so that questions() can remove entries from it without
        // altering quizData.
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

        // setMenuItems relies on toolbar being bound above, and questions() relies on quizArray
        // having been filled.
        setMenuItems();
        questions();
    }

    /**
     * Each call picks a random unasked question. The nextInt bound is quizArray.size(), which
     * drops by one per call, so ten calls use up all ten rows.
     */
    void questions() {
        number_of_questions.setText(questionNumber + "/10");
        Random random = new Random();
        int randomNumber = random.nextInt(quizArray.size());

        ArrayList<String> quiz = quizArray.get(randomNumber);

        questionText.setText(quiz.get(0));
        // The right answer and explanation are read before the removals below, because those
        // removals shift the positions.
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // Example: a row [Q, R, W1, W2, W3, E] becomes [R, W1, W2, W3, E] after remove(0), then
        // remove(4) drops E. That leaves exactly the four answers to shuffle into the four answer
        // views.
        quiz.remove(0);
        quiz.remove(4);
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Removing the used row keeps the same question from being drawn again in this round.
        quizArray.remove(randomNumber);
    }

    /**
     * Restores the neutral background on an answer button that checkAnswer coloured as right or
     * wrong. The button is found again by the view's id.
     */
    public void backToDefaultButton(View v) {
        Button btn = (Button) findViewById(v.getId());
        btn.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Click handler for the answer views. It compares the tapped text with rightAnswer by exact
     * string equality, so the displayed text must match the right-answer column character for
     * character.
     */
    public void checkAnswer(View v) {
        Button  answerBtn = (Button) findViewById(v.getId());
        String btnText = answerBtn.getText().toString();

        if (btnText.equals(rightAnswer)) {
            rightAnswerCount++;
            answerBtn.setBackgroundResource(R.drawable.question_view_true);
        } else {
            answerBtn.setBackgroundResource(R.drawable.question_view_false);
        }

        // Because the dialog is not cancelable, back presses and outside taps do not close it, and
        // the round only advances through its button.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer).setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // On the last question the result screen receives the count, and this
                        // activity finishes so that back cannot return to a completed round.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel23Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            questionNumber++;
                            // The next question is loaded first, then the tapped button v has its
                            // background reset.
                            questions();
                            backToDefaultButton(v);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                // Tries the store app's market: URI first. If no activity can handle it,
                // startActivity throws ActivityNotFoundException and the store's web page is
                // opened instead.
                if (id == R.id.rate_us) {
                    Uri uri;
                    try {
                        uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    return true;
                }
                // Shares the store page link as plain text through the system chooser.
                if (id == R.id.share_us) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "Share Via"));
                    return true;
                }
                // Returning false leaves any other menu item unhandled by this listener.
                return false;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the toolbar's navigation icon behave like the back button.
                onBackPressed();
            }
        });
    }
}
