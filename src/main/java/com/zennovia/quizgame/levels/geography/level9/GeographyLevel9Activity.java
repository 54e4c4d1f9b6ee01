/*
 * Runs a ten-question multiple-choice geography quiz and hands the score to the result screen.
 * onCreate fills each row's explanation from string resources, copies the rows into mutable lists
 * and shows the first question. questions() picks a random unused row, keeps its right answer and
 * explanation in fields, and shuffles the four options onto the answer views. checkAnswer colours
 * the pressed button and counts a hit, then opens a dialog whose button either advances or, after
 * the tenth question, starts GeographyLevel9Result with the count.
 */
package com.zennovia.quizgame.levels.geography.level9;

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

public class GeographyLevel9Activity extends AppCompatActivity {

    /**
     * One-based index of the question on screen; checkAnswer compares it with QUIZ_COUNT to decide
     * whether the quiz is over, so it reaches 10 but never 11.
     */
    private int questionNumber = 1;
    /**
     * Must not exceed the number of quizData rows: each question uses up a row, and with none left
     * random.nextInt(0) in questions() would throw IllegalArgumentException.
     */
    private static final int QUIZ_COUNT = 10;
    private int rightAnswerCount = 0;
    /**
     * Set by questions() and read by checkAnswer, both to match the pressed button's text and for
     * the dialog title.
     */
    private String rightAnswer;
    /**
     * The explanation from column 5 of the current row, shown as the dialog message.
     */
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
     * Working copy of quizData, one six-element list per row; questions() removes the chosen row,
     * so its size falls from 10 to 0 over a full quiz and no question repeats.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * The answer check compares exact text, so column 1 must match the option string as written,
     * including case.
     */
    String[][] quizData = {
            // {question, right answer, three wrong answers, explanation (filled in onCreate)},
            {"What is the state capital of Oregon?", "SALEM", "PORTLAND", "EUGENE", "HILLSBORO", ""},
            {"What U.S. state is home to Yellowstone National Park?", "WYOMING", "NEBRASKA", "COLORADO", "UTAH", ""},
            {"What Canadian province boasts the longest freshwater beach in the world?", "ONTARIO", "SASKATCHEWAN", "NOVA SCOTIA", "BRITISH COLUMBIA", ""},
            {"What is the highest point in Oregon?", "MOUNT HOOD", "MOUNT JEFFERSON", "MOUNT MCLOUGHLIN", "MOUNT BAILEY", ""},
            {"What is the longest river in the UK?", "SEVERN", "BANN", "THAMES", "TAY", ""},
            {"What is the highest mountain in the British Isles?", "BEN NEVIS", "SNOWDON", "GLYDER FAWR", "SCAFELL PIKE", ""},
            {"What is the capital city of Saskatchewan?", "REGINA", "YORKTON", "MELVILLE", "SASKATOON", ""},
            {"What is the national river of Russia?", "VOLGA", "OB", "RHINE", "DANUBE", ""},
            {"What is the longest river in Canada?", "MACKENZIE", "COLUMBIA", "ST. LAWRENCE", "YUKON", ""},
            {"What Australian city boasts the world's largest natural harbor?", "SYDNEY", "MELBOURNE", "PERTH", "BRISBANE", ""}


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Forces the light theme for AppCompat activities whatever the system setting.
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

        // Text answers TRANSLATE
        quizData[0][5] = getResources().getString(R.string.geography_answer_81);
        quizData[1][5] = getResources().getString(R.string.geography_answer_82);
        quizData[2][5] = getResources().getString(R.string.geography_answer_83);
        quizData[3][5] = getResources().getString(R.string.geography_answer_84);
        quizData[4][5] = getResources().getString(R.string.geography_answer_85);
        quizData[5][5] = getResources().getString(R.string.geography_answer_86);
        quizData[6][5] = getResources().getString(R.string.geography_answer_87);
        quizData[7][5] = getResources().getString(R.string.geography_answer_88);
        quizData[8][5] = getResources().getString(R.string.geography_answer_89);
        quizData[9][5] = getResources().getString(R.string.geography_answer_90);

        // Only reads the running star total here; GeographyLevel9Result updates it under the same
        // file name and key.
        SharedPreferences settings = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = settings.getInt("totalStars", 0);
        stars_score.setText(String.valueOf(totalStars));

        level_name.setText(R.string.level_9);

        // Each row is copied into a fresh list because questions() removes elements, which a fixed
        // array cannot do; quizData itself stays whole.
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

        setMenuItems();
        questions();

    }

    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        // The index comes from the shrinking list, so on question 4 only 7 rows remain and
        // randomNumber ranges over 0 to 6.
        Random random = new Random();
        int randomNumber = random.nextInt(quizArray.size());

        ArrayList<String> quiz = quizArray.get(randomNumber);

        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        // Both calls use remove(int index). After the question at 0 is gone the list is [right,
        // wrong, wrong, wrong, explanation], so index 4 is the explanation, not an option.
        quiz.remove(0);
        quiz.remove(4); // Drop the explanation so only the four options remain

        // The right answer starts at index 0; shuffling keeps it from always landing on
        // answer_one.
        Collections.shuffle(quiz); // Shuffle the order of the answer options

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Removing the drawn row means the same question cannot come up twice in one run.
        quizArray.remove(randomNumber);
    }

    /**
     * Restores the neutral background on the button that checkAnswer coloured true or false.
     */
    public void backToDefaultButton(View view) {
        Button checkButton = findViewById(view.getId());
        checkButton.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * The dialog is not cancelable, so its button is the only way on: it either shows the next
     * question and resets this button, or after question QUIZ_COUNT starts the result screen with
     * rightAnswerCount and finishes this activity, so back does not return to the spent quiz.
     */
    public void checkAnswer(View view) {
        Button checkButton = findViewById(view.getId());
        String buttonText = checkButton.getText().toString();

        if (buttonText.equals(rightAnswer)) {
            rightAnswerCount++;
            checkButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            checkButton.setBackgroundResource(R.drawable.question_view_false);
        }

        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer) // this is the explaining sentence (not just one answer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(),
                                    GeographyLevel9Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            // Runs after questions() so the reset applies to the button now
                            // showing a new option.
                            backToDefaultButton(view);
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
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Tries the store app's market: link first; if no app handles it,
                // ActivityNotFoundException sends the same listing as a web link.
                if (itemId == R.id.rate_us) {
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myAppLinkToMarket);
                    }
                    return true;
                } else if (itemId == R.id.share_us) {
                    // Shares the store listing as plain text through the system chooser.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, "Share Via"));
                    return true;
                }
                // Returning false leaves other items to default handling.
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon behaves exactly like the device back button.
                onBackPressed();
            }
        });
    }
}
