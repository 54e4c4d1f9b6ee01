/*
 * Runs a ten-question science quiz. onCreate fills the last column of quizData with explanation
 * strings from resources, copies every row into quizArray, and then questions() shows one random
 * unused row per round. Each answer tap goes to checkAnswer, which colours the button, counts
 * correct picks and shows a dialog. The dialog's button either loads the next round or, after the
 * tenth, opens ScienceLevel16Result with the tally. The toolbar menu offers store rating and
 * sharing links.
 */
package com.zennovia.quizgame.levels.science.level16;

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

public class ScienceLevel16Activity extends AppCompatActivity {

    /**
     * Text of the correct option for the question on screen; checkAnswer compares the tapped
     * button's label against it, so the option must match exactly, case included.
     */
    private String rightAnswer;
    /**
     * Explanation for the current question, shown as the message of the answer dialog.
     */
    private String textAnswer;
    /**
     * 1-based round counter; once it equals QUIZ_COUNT, the dialog ends the quiz instead of
     * loading another question.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Equals the number of rows in quizData, so each question is asked once per run; a larger
     * value would make questions() call nextInt on an empty list, which throws.
     */
    private static final int QUIZ_COUNT = 10;
    private AdView mAdView;

    TextView questionText, level_name, answer_one, answer_two, answer_three, answer_four, stars_score, number_of_questions;
    Toolbar toolbar;

    /**
     * Mutable working copy of quizData; questions() deletes rows as they are used and strips
     * entries from the chosen row.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    //question, right answer, answer one, answer two, answer three, text answer
    String quizData[][] = {
            {"What is the average number of readers for a published scientific paper?", "0.6", "6", "60", "600", ""},
            {"What is the scientific term for brain freeze?", "SPHENOPALATINE GANGLIONEURALGIA", "CEREBRUM FRIGORE", "FRIGIDUS CEREBRI", "HORRIPILATION", ""},
            {"What do scientists use to clean up radioactive waste?", "SUNFLOWERS", "CARBON DIOXIDE", "MAGNETS", "WATER", ""},
            {"What type of chemical compound is held together by ionic bonds?", "SALTS", "ALL OF THESE", "MOLECULES", "INTERMETALLIC COMPOUNDS", ""},
            {"What is it called when one celestial body obscures another?", "ECLIPSE", "SUNSPOT", "EQUINOX", "APOGEE", ""},
            {"What do you call an interstellar cloud of dust?", "NEBULA", "IONOSPHERE", "PENUMBRA", "PARSEC", ""},
            {"A mushroom is an example of _______.", "FUNGUS", "YEAST", "MOLD", "ALGAE", ""},
            {"Which of the following is biggest?", "UNIVERSE", "GALAXY", "SOLAR SYSTEM", "NEBULA", ""},
            {"How many chambers does the human heart have?", "4", "2", "6", "8", ""},
            {"What temperature is absolute zero?", "-273.15°C", "-0.00°C", "-459.67°C", "-333.33°C", ""}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Sets light mode as the default for the whole app, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        //connect questions and toolbar
        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);
        //ads
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //initialize text answer
        quizData[0][5] = getResources().getString(R.string.science_answer_151);
        quizData[1][5] = getResources().getString(R.string.science_answer_152);
        quizData[2][5] = getResources().getString(R.string.science_answer_153);
        quizData[3][5] = getResources().getString(R.string.science_answer_154);
        quizData[4][5] = getResources().getString(R.string.science_answer_155);
        quizData[5][5] = getResources().getString(R.string.science_answer_156);
        quizData[6][5] = getResources().getString(R.string.science_answer_157);
        quizData[7][5] = getResources().getString(R.string.science_answer_158);
        quizData[8][5] = getResources().getString(R.string.science_answer_159);
        quizData[9][5] = getResources().getString(R.string.science_answer_160);
        // Reads the star total shared across levels; ScienceLevel16Result writes the same key in
        // the same preferences file.
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");

        level_name.setText(R.string.level_16);
        //create quiz
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> tempArray = new ArrayList<>();
            tempArray.add(quizData[i][0]);
            tempArray.add(quizData[i][1]);
            tempArray.add(quizData[i][2]);
            tempArray.add(quizData[i][3]);
            tempArray.add(quizData[i][4]);
            tempArray.add(quizData[i][5]);
            quizArray.add(tempArray);
        }
        // The toolbar menu is wired before the first question is drawn.
        setMenuItems();
        questions();
    }

    /**
     * Draws one round: picks a random remaining row, shows its question, records rightAnswer and
     * textAnswer, keeps only the four options in the row, shuffles them onto the answer views and
     * deletes the row so it cannot come up again.
     */
    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        //random
        Random random = new Random();
        int rand = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(rand);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // Order matters: removing index 0 shifts the row to [right, a, b, c, text], so the
        // following remove(4) drops the explanation; e.g. the heart row becomes [4, 2, 6, 8]
        // before shuffling.
        quiz.remove(0);
        quiz.remove(4);
        //shuffle
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // After ten rounds the list is empty.
        quizArray.remove(rand);
    }

    /**
     * Restores the neutral background on the given answer button after its result colour was
     * shown.
     */
    public void backToDefaultButton(View view) {
        ((Button) findViewById(view.getId())).setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Handles a tap on any answer button: the view's id finds the button, its label is matched
     * against rightAnswer, and the count and background colour are updated before the dialog
     * appears.
     */
    public void checkAnswer(View view) {
        Button answerBtnSelected = (Button) findViewById(view.getId());
        String btnText = answerBtnSelected.getText().toString();
        if (btnText.equals(rightAnswer)) {
            rightAnswerCount++;
            findViewById(view.getId()).setBackgroundResource(R.drawable.question_view_true);
        } else {
            findViewById(view.getId()).setBackgroundResource(R.drawable.question_view_false);
        }
        // The dialog cannot be dismissed by back or outside taps, so its positive button is the
        // only way on, which keeps the round flow in one place.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // On the tenth round the tally goes to the result screen, and finishing
                        // here means back does not return to the completed quiz.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel16Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            // Only the tapped button was coloured, so only it needs resetting.
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false);
        builder.show();
    }

    /**
     * Adds the main menu to the toolbar and routes its items and the navigation icon.
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        // Tries the store app's market URI first; if no app can handle it, the
                        // catch opens the same listing as a web page.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" +
                                    getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;
                    case R.id.share_us:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=" +
                                getPackageName();
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        // A chooser lets the user pick any app that accepts plain text.
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                    default:
                        return false;
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon behaves like the system back button.
                onBackPressed();
            }
        });
    }
}
