/*
 * Runs one ten-question science quiz round. onCreate fills the explanation column of quizData from
 * string resources, copies each row into quizArray, wires the toolbar menu and shows the first
 * question. questions() draws a random unasked row, shows its question and its four answers in
 * shuffled order, keeps the right answer and explanation in fields, and removes the row so it is
 * not drawn again. checkAnswer colors the pressed button, counts a hit and opens a dialog that can
 * only be left through its button. That button either loads the next question or, after the tenth,
 * starts ScienceLevel6Result with the count of right answers.
 */
package com.zennovia.quizgame.levels.science.level6;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zennovia.quizgame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ScienceLevel6Activity extends AppCompatActivity {
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    Toolbar toolbar;
    private AdView mAdView;
    /**
     * Hold the current question's right answer and explanation between questions() and
     * checkAnswer, which reads them when a button is pressed.
     */
    private String rightAnswer;
    private String textAnswer;
    /**
     * Shown position of the current question, 1-based; it equals QUIZ_COUNT on the last question,
     * and that is when the dialog button ends the round instead of drawing again.
     */
    private int questionNumber = 1;
    private static final int QUIZ_COUNT = 10;
    private int rightAnswerCount = 0;

    /**
     * Pool of questions not yet asked, each stored as [question, right, wrong1, wrong2, wrong3,
     * explanation]; questions() removes the drawn entry, so each of the ten rows appears once per
     * round and the pool is empty after the tenth.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Each row holds exactly six columns; the last one is empty here and is filled from string
     * resources in onCreate.
     */
    String[][] quizData = {
            //{question, right answer, wrong answer 1, wrong answer 2, wrong answer 3, textAnswers}
            {"What is the strongest living creature on Earth?", "GONORRHEA BACTERIUM", "ORIBATID MITE", "LEAFCUTTER ANT", "DUNG BEETLE", ""},
            {"How long does it take for light to travel from the Sun's surface to the Earth?", "8 MINUTES", "8 HOURS", "8 SECONDS", "8 DAYS", ""},
            {"What is the largest living structure on Earth?", "GREAT BARRIER REEF", "JURUPA OAK", "ARMILLARIA SOLIDIPES", "ENDOLITH", ""},
            {"Which of the following has the LEAST amount of chromosomes?", "HUMANS", "SILKWORM", "POTATO", "WATER BUFFALO", ""},
            {"How long does it take an individual blood cell to make a complete circuit of the body?", "60 SECONDS", "86,000 SECONDS", "3,600 SECONDS", "240 SECONDS", ""},
            {"How many earthquakes are there worldwide each year?", "MORE THAN 1 MILLION", "LESS THAN 1,000", "BETWEEN 2,000 and 60,000", "BETWEEN 200,000 and 600,000", ""},
            {"How fast can lava flow?", "60 KM/HOUR", "30 KM/HOUR", "6 KM/HOUR", "2 KM/HOUR", ""},
            {"How often do your taste buds regenerate?", "EVERY 10 DAYS", "EVERY 6 MONTHS", "EVERY 7 YEARS", "EVERY 24 HOURS", ""},
            {"Who invented dynamite?", "ALFRED NOBEL", "RICHARD JORDAN GATLING", "ROBERT BUNSEN", "SAM WINCHESTER", ""},
            {"When will the sun run out of fuel?", "5 BILLION YEARS", "200 MILLION YEARS", "20 BILLION YEARS", "10 MILLION YEARS", ""},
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

        // These assignments must run before the loop below copies the rows, otherwise every
        // question would carry an empty explanation.
        quizData[0][5] = getResources().getString(R.string.science_answer_51);
        quizData[1][5] = getResources().getString(R.string.science_answer_52);
        quizData[2][5] = getResources().getString(R.string.science_answer_53);
        quizData[3][5] = getResources().getString(R.string.science_answer_54);
        quizData[4][5] = getResources().getString(R.string.science_answer_55);
        quizData[5][5] = getResources().getString(R.string.science_answer_56);
        quizData[6][5] = getResources().getString(R.string.science_answer_57);
        quizData[7][5] = getResources().getString(R.string.science_answer_58);
        quizData[8][5] = getResources().getString(R.string.science_answer_59);
        quizData[9][5] = getResources().getString(R.string.science_answer_60);

        // The star total is only displayed here; ScienceLevel6Result is where it is updated in the
        // same quizApp preferences.
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");

        level_name.setText(R.string.level_6);

        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> quizElement = new ArrayList<>();
            quizElement.add(quizData[i][0]);  //question
            quizElement.add(quizData[i][1]);  //right answer
            quizElement.add(quizData[i][2]);  //wrong answer 1
            quizElement.add(quizData[i][3]);  //wrong answer 2
            quizElement.add(quizData[i][4]);  //wrong answer 3
            quizElement.add(quizData[i][5]);  //text answer
            quizArray.add(quizElement);
        }

        setMenuItems();
        // Shows question 1; later questions are loaded from the dialog in checkAnswer.
        questions();
        
    }

    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random rand = new Random();
        // The pool is never empty here: this runs once from onCreate and then only while
        // questionNumber is below QUIZ_COUNT, which equals the ten rows.
        int randomNum = rand.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNum);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // The list shrinks in place: removing index 0 drops the question and leaves [right, w1,
        // w2, w3, explanation], so index 4 is then the explanation, and the four answers that
        // remain are shuffled onto the buttons.
        quiz.remove(0);
        quiz.remove(4);
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        quizArray.remove(randomNum);
    }

    public void backToDefaultButton(View v) {
        // Looks up the pressed view again by id and treats it as a Button to reset its background
        // to the neutral drawable.
        Button clickedButton = findViewById(v.getId());
        clickedButton.setBackgroundResource(R.drawable.question_view);
    }
    
    public void checkAnswer(final View v) {
        Button clickedButton = findViewById(v.getId());
        String buttonText = clickedButton.getText().toString();
        // The answer is judged by the button's displayed text, so a row's right-answer string must
        // differ from all three of its wrong answers.
        if (buttonText.equals(rightAnswer)) {
            rightAnswerCount++;
            clickedButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            clickedButton.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog is not cancelable, so the only way forward is its positive button; the title
        // repeats the right answer and the message shows the explanation.
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // On the tenth question the round ends and the score goes to the result
                        // screen under RIGHT_ANSWER_COUNT; otherwise the counter advances, the
                        // next question is drawn, and the pressed button's color is reset for it.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel6Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            backToDefaultButton(v);
                        }
                    }
                })
                .setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us: //menu_rate_us
                        // Opens the store listing through the market scheme; if no app handles it,
                        // ActivityNotFoundException switches to the web listing.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;

                    case R.id.share_us: //menu_share_us
                        // Shares the web store link as plain text through a chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;

                    // Returning false leaves any other menu item unhandled here.
                    default:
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
