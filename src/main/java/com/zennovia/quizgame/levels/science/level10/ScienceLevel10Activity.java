package com.zennovia.quizgame.levels.science.level10;

import android.annotation.SuppressLint;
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

/**
 * One quiz level: shows QUIZ_COUNT questions in random order, never repeating one, then passes the
 * number of right answers to ScienceLevel10Result.
 */
public class ScienceLevel10Activity extends AppCompatActivity {
    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    private AdView mAdView;
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Must not exceed the number of rows in quizData. Each question removes one row, so 10 rows
     * serve exactly 10 questions.
     */
    private static final int QUIZ_COUNT = 10;
    private String rightAnswer;
    private String textAnswer;

    // Creating Array That Contains Nested Array With The Needed Text As Below.
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();

    // Creating (Matrix) For Each Quiz.
    // (Matrix Size) For Each Quiz Is (Rows && Columns).
    // The First Column In Each (Row) = Question.
    // The Seconed Column In Each (Row) = (Right Answer).
    // The Third && Fourth && Fifth Columns In Each (Row) = (Wrong Answers).
    // The Sixth Column In Each (Row) = Text Answer.
    // The Rows = Questions Numbers ("For Each (10) Question").
    // Note - We Need To Add Text Answer To Each Quiz In The (Array Position Number 5).
    String[][] quizData = {
            // First Quiz (Row).
            {"What is the windiest planet in our solar system?",         //The First Column (Question).
                    "NEPTUNE",                                           //The Seconed Column (Right Answer).
                    "URANUS",                                            //The Third Column (Wrong Answer).
                    "JUPITER",                                           //The Fourth Column (Wrong Answer).
                    "SATURN",                                            //The Fifth Column (Wrong Answer).
                    ""},                                                 //The Sixth Column (Text Answer).


            // Second Quiz (Row).
            {"What is meant by the porosity of a rock?",
                    "AMOUNT OF SPACE BETWEEN THE GRAINS",
                    "AMOUNT OF CEMENT BETWEEN THE GRAINS",
                    "NUMBER OF HOLES IN THE ROCK",
                    "NUMBER OF DIFFERENT MINERALS IN THE ROCK", ""},

            // Third Quiz (Row).
            {"Which of the following does NOT contain ions?",
                    "GLUCOSE",
                    "HYDROCHLORIC ACID",
                    "MOLTEN SODIUM CHLORIDE",
                    "LIME WATER", ""},

            // Fourth Quiz (Row).
            {"Which of the following is a sedimentary rock?",
                    "SHALE",
                    "QUARTZITE",
                    "SCHIST",
                    "SLATE", ""},

            // Fifth Quiz (Row).
            {"Which term refers to the sum total of all life on Earth?",
                    "BIOSPHERE",
                    "LITHOSPHERE",
                    "HYDROSPHERE",
                    "ATMOSPHERE", ""},

            // Sixth Quiz (Row).
            {"In which type of chemical bonding are electrons shared between adjacent atoms?",
                    "COVALENT",
                    "SUBATOMIC",
                    "IONIC",
                    "ISOTOPIC", ""},

            // Seventh Quiz (Row).
            {"What is the largest planet in our solar system?",
                    "JUPITER",
                    "MARS",
                    "NEPTUNE",
                    "SATURN", ""},

            // Eighth Quiz (Row).
            {"On what planet is a year shorter than a day?",
                    "VENUS",
                    "PLUTO",
                    "JUPITER",
                    "MERCURY", ""},

            // Ninth Quiz (Row).
            {"What astronomical model positioned the Sun near the center of the Universe?",
                    "COPERNICAN MODEL",
                    "GEOCENTRIC MODEL",
                    "PTOLEMAIC MODEL",
                    "ANAXAGORAC MODEL", ""},

            // Tenth Quiz (Row).
            {"How long is one Pluto year?",
                    "248 EARTH YEARS",
                    "6 EARTH YEARS",
                    "57 EARTH YEARS",
                    "10,623 EARTH YEARS", ""},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Disable Dark Mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Caste The ID.
        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        // Show Small Adv.
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Adding Text Answer.
        quizData[0][5] = getResources().getString(R.string.science_answer_91);
        // Column 5 is filled here, after super.onCreate, because getResources() needs the running
        // activity. Row i takes science_answer_(91 + i); for example, row 9 takes
        // science_answer_100.
        quizData[1][5] = getResources().getString(R.string.science_answer_92);
        quizData[2][5] = getResources().getString(R.string.science_answer_93);
        quizData[3][5] = getResources().getString(R.string.science_answer_94);
        quizData[4][5] = getResources().getString(R.string.science_answer_95);
        quizData[5][5] = getResources().getString(R.string.science_answer_96);
        quizData[6][5] = getResources().getString(R.string.science_answer_97);
        quizData[7][5] = getResources().getString(R.string.science_answer_98);
        quizData[8][5] = getResources().getString(R.string.science_answer_99);
        quizData[9][5] = getResources().getString(R.string.science_answer_100);

        // Setting Text.
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        // Reads 0 until a result screen has saved stars.
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        // Appending "" turns the count into text. setText(int) would treat the number as a string
        // resource ID.
        stars_score.setText(totalStars + "");
        level_name.setText(R.string.level_10);

        // Adding Questions (Rows) To ArrayList (The Big Array) To Make The Questions Random.
        for (int i = 0; i < quizData.length; i++) {
            // Creating New ArrayList From Strings.
            ArrayList<String> tmpArray = new ArrayList<String>();
            // Adding 6 Strings (Elements) To Each tmpArray.
            tmpArray.add(quizData[i][0]);
            // Each row is copied into its own ArrayList because questions() removes and shuffles
            // elements. The six-element order must match the quizData columns, since questions()
            // reads indexes 1 and 5.
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            tmpArray.add(quizData[i][4]);
            tmpArray.add(quizData[i][5]);

            // Adding This (Array) To Other (Array).
            quizArray.add(tmpArray);
        }
        // Calling Menu Items.
        setMenuItems();
        // Calling Questions Method.
        questions();
    }

    // Creating Questions Method.
    void questions() {
        // Setting Questions Number.
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        // Creating Rondom Variable.
        Random rand = new Random();
        // nextInt needs a bound above 0. quizArray shrinks by one per call, so calling this after
        // all rows are used throws IllegalArgumentException.
        int randomIndex = rand.nextInt(quizArray.size());
        // Creating (tmp == Temporary) That Store (Row) Elements Inside It.
        ArrayList<String> tmp = quizArray.get(randomIndex);
        // Inserting The Text In TextViews.
        questionText.setText(tmp.get(0));
        // The right answer is captured before the shuffle, so checkAnswer matches by text. If two
        // options had identical text, both would count as right.
        rightAnswer = tmp.get(1);
        // Getting The Text Answer.
        textAnswer = tmp.get(5);
        // Removing First (Question) And Last (Text Answer) Inside The tmp Array.
        tmp.remove(0);
        // These are index removals. After remove(0) the text answer has moved from index 5 to 4.
        // For example, [Q, R, W1, W2, W3, T] becomes [R, W1, W2, W3, T] and then [R, W1, W2, W3].
        // Swapping the two calls would remove a different element.
        tmp.remove(4);
        // Shuffle This (Row) Elements.
        Collections.shuffle(tmp);
        // Inserting The Text In Buttons.
        answer_one.setText(tmp.get(0));
        // tmp now holds exactly four options, so every row needs one right and three wrong
        // answers.
        answer_two.setText(tmp.get(1));
        answer_three.setText(tmp.get(2));
        answer_four.setText(tmp.get(3));
        // Removing This (Row) To Don't Repeat Questions.
        quizArray.remove(randomIndex);
    }

    // Setting The Wrong Buttons Into Default.
    public void backToDefaultButton(View view) {
        // Resets the background so the next question starts unmarked.
        Button button = findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    // Checking Right Answer Method.
    public void checkAnswer(View view) {
        // The answer is judged by the button's current text, not by its position.
        Button clickedAnswer = findViewById(view.getId());
        String answerText = clickedAnswer.getText().toString();

        // Checking For Right Answer.
        if (answerText.equals(rightAnswer)) {
            // Answer Correct.
            rightAnswerCount++;
            // Each question counts once, because the non-cancelable dialog blocks further clicks
            // until Next is pressed.
            clickedAnswer.setBackgroundResource(R.drawable.question_view_true);
        } else {
            clickedAnswer.setBackgroundResource(R.drawable.question_view_false);
        }


        // When You Click The Button Do This.
        new MaterialAlertDialogBuilder(ScienceLevel10Activity.this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // questionNumber starts at 1, so it equals QUIZ_COUNT only after the last
                        // answer. finish() keeps the completed level off the back stack.
                        if (questionNumber == QUIZ_COUNT) {

                            Intent intent = new Intent(getApplicationContext(), ScienceLevel10Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            // Only the clicked button's background was changed, so only that one
                            // is reset.
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    // Creating (Toolbar) Menu Items.
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // Play Store Intent.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // Browser Intent If Play Store Not Found.
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;
                    case R.id.share_us:
                        // Share Intent.
                        Intent myIntent = new Intent(Intent.ACTION_SEND);
                        myIntent.setType("text/plain");
                        // Only the store link for this package is shared.
                        String sharedBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        myIntent.putExtra(Intent.EXTRA_TEXT, sharedBody);
                        startActivity(Intent.createChooser(myIntent, "Share Via"));
                        return true;
                }
                return false;
            }
        });

        // Navigate Back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the toolbar behaves the same as the system Back button.
                onBackPressed();
            }
        });
    }
}
