/*
 * Runs a ten-question multiple-choice movie quiz. onCreate turns each row of quizData into its own
 * mutable list, and questions() then draws a random unused row, shows it with its four answers
 * shuffled onto the answer views, and drops that row. Tapping an answer calls checkAnswer, which
 * counts a match, colours the tapped view and opens a dialog with the explanation. The dialog's
 * button either loads the next question or, after the tenth, opens MovieLevel5Result with the
 * count. The toolbar menu offers rating and sharing through store links.
 */
package com.zennovia.quizgame.levels.movie.level5;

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

public class MovieLevel5Activity extends AppCompatActivity {

    /**
     * 1-based number of the question on screen; checkAnswer compares it with QUIZ_COUNT to decide
     * when the quiz ends.
     */
    private int questionNumber = 1;
    /**
     * Answers matched so far; handed to the result screen as RIGHT_ANSWER_COUNT.
     */
    private int rightAnswerCount = 0;
    private static final int QUIZ_COUNT = 10;
    TextView answer_one, answer_two, answer_three, answer_four;
    Toolbar toolbar;
    TextView level_name;
    TextView stars_score;
    TextView number_of_questions;
    TextView questionText;
    /**
     * rightAnswer and textAnswer hold the current question's values; questions() sets them, and
     * checkAnswer and its dialog read them.
     */
    private String rightAnswer;
    private String textAnswer;
    /**
     * Rows not yet asked; questions() removes each row it shows, so no question repeats within one
     * run.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    private AdView mAdView;

    /**
     * The right answer is always column 1, and the screen order comes only from shuffling. Column
     * 5 starts empty and is replaced from string resources in onCreate.
     */
    String[][] quizData = {

            // Each row: question, right answer, three wrong answers, text answer (filled in onCreate)
            {"In Deadpool, Wade Wilson teams up with Colossus and what other member of the X-men?", "NEGASONIC TEENAGE WARHEAD", "JUBILEE", "WOLVERINE", "CANNONBALL", ""},
            {"In Gone With the Wind what gift does Rhett bring back from New Orleans for Mammy?", "A PETTICOAT", "A SCARF", "A HAT", "PRALINES", ""},
            {"In which movie did 007 first utter the iconic phrase: \"Bond ... James Bond\"?", "DR. NO", "GOLDFINGER", "YOU ONLY LIVE TWICE", "FROM RUSSIA WITH LOVE", ""},
            {"What movie popularized the phrase: \"Show me the money\"?", "JERRY MAGUIRE", "RISKY BUSINESS", "BOYZ N THE HOOD", "MONEYBALL", ""},
            {"Who did not attend the 1977 premiere of Star Wars: A New Hope?", "GEORGE LUCAS", "CARRIE FISHER", "MARK HAMILL", "HARRISON FORD", ""},
            {"In Psycho, Norman tells Marion that she eats like a ______.", "BIRD", "RABBIT", "PIG", "HORSE", ""},
            {"What does police chief Martin Brody use to kill the shark at the end of Jaws?", "SCUBA TANK", "STRYCHNINE", "MACHETE", "HARPOON", ""},
            {"What is the name of Holly's cat in Breakfast at Tiffany's?", "CAT", "RHUBARB", "KOOK", "MINERVA", ""},
            {"How does Jill Masterson die in Goldfinger?", "HER SKIN IS PAINTED GOLD", "SHE'S THROWN IN A POOL OF PIRANHAS", "SHE'S MAULED BY HUNTING DOGS", "SHE'S DROWNED IN A WATER BED", ""},
            {"What star-studded 2001 film was originally supposed to feature Bruce Willis, Mark Wahlberg, Danny Glover, Luke Wilson, and Owen Wilson?", "OCEAN'S ELEVEN", "TRAFFIC", "THE WHOLE NINE YARDS", "PLANET OF THE APES", ""},

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Forces the light theme whatever the system setting is.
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

        // text answers
        quizData[0][5] = getResources().getString(R.string.movie_answer_41);
        quizData[1][5] = getResources().getString(R.string.movie_answer_42);
        quizData[2][5] = getResources().getString(R.string.movie_answer_43);
        quizData[3][5] = getResources().getString(R.string.movie_answer_44);
        quizData[4][5] = getResources().getString(R.string.movie_answer_45);
        quizData[5][5] = getResources().getString(R.string.movie_answer_46);
        quizData[6][5] = getResources().getString(R.string.movie_answer_47);
        quizData[7][5] = getResources().getString(R.string.movie_answer_48);
        quizData[8][5] = getResources().getString(R.string.movie_answer_49);
        quizData[9][5] = getResources().getString(R.string.movie_answer_50);

        // Reads the star total kept in the "quizApp" preferences, which the result screen also
        // writes; it is 0 when nothing has been saved yet.
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText("" + totalStars);


        level_name.setText(R.string.level_5);

        // Must run after the text answers are set, because each row's strings are copied into a
        // new list, so later changes to quizData cells would not reach quizArray.
        for (int i = 0; i < quizData.length; i++) {

            ArrayList<String> question = new ArrayList<>();

            question.add(quizData[i][0]);  // question
            question.add(quizData[i][1]);  // first (right) answer
            question.add(quizData[i][2]);  // second (wrong) answer
            question.add(quizData[i][3]);  // third (wrong) answer
            question.add(quizData[i][4]);  // fourth (wrong) answer
            question.add(quizData[i][5]);  // text answer

            quizArray.add(question);
        }

        // The menu is set up before the first question is shown.
        setMenuItems();
        questions();

    }

    void questions() {
        // The counter text uses the literal 10, not QUIZ_COUNT.
        number_of_questions.setText(questionNumber + "/" + "10");

        Random random = new Random();
        // Picks only among the remaining rows. nextInt throws on a size of zero, which never
        // happens here because checkAnswer opens the result screen after question QUIZ_COUNT
        // instead of calling this again.
        int randomNumber = random.nextInt(quizArray.size());

        ArrayList<String> quiz = quizArray.get(randomNumber);
        questionText.setText(quiz.get(0));

        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        // The order matters: removing the question at index 0 shifts the text answer from 5 to 4,
        // so [Q, R, W1, W2, W3, T] becomes [R, W1, W2, W3, T] and then [R, W1, W2, W3].
        quiz.remove(0);  //delete question
        quiz.remove(4); // delete text answer

        // Shuffling spreads the right answer across the four views, which is why checkAnswer
        // compares by text, not by position.
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Drops the row so it can't be drawn again; its list was already cut down in place above.
        quizArray.remove(randomNumber);

    }

    /**
     * Restores the neutral background of the tapped view, clearing its true or false colour before
     * the next question.
     */
    public void backToDefaultButton(View v) {
        Button selectedButton = findViewById(v.getId());
        selectedButton.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Matches the tapped view's text against rightAnswer by exact string equality; a match raises
     * rightAnswerCount and colours the view as correct.
     */
    public void checkAnswer(final View v) {

        Button selectedButton = (Button) findViewById(v.getId());

        if (selectedButton.getText().toString().equals(rightAnswer)) {
            rightAnswerCount++;
            selectedButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            selectedButton.setBackgroundResource(R.drawable.question_view_false);
        }

        // Dialog
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Because the dialog can't be cancelled, this button is the only way on.
                        // On question QUIZ_COUNT it passes the count to the result screen and
                        // finishes this activity. Otherwise it advances the number, loads the next
                        // question and resets the tapped view captured as v.
                        if (questionNumber == QUIZ_COUNT) {

                            Intent intent = new Intent(getApplicationContext(), MovieLevel5Result.class);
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
                .setCancelable(false)
                .show();
    }

    void setMenuItems() {

        // Adds the items of menu_main to this toolbar.
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int menuItemID = item.getItemId();

                if (menuItemID == R.id.rate_us) {

                    // First tries the store app's market: URI. If no activity handles it,
                    // ActivityNotFoundException leads to the same page over https instead.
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

                    // Returning true marks the click as handled.
                    return true;

                }

                // Sends the store link as plain text through a chooser.
                if (menuItemID == R.id.share_us) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);

                    startActivity(Intent.createChooser(intent, "Share Via"));

                    return true;
                }
                // Any other item is left unhandled.
                return false;
            }
        });

        // The navigation icon acts as system back and leaves mid-quiz, so no result screen appears
        // and no stars are saved.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }
}
