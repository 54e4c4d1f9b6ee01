/*
 * Runs a ten-question comics quiz. onCreate fills the empty explanation slot of each quizData row
 * from string resources, copies the rows into quizArray, and then calls questions(). questions()
 * draws a random row, shows its four answers in shuffled order and removes the row from the pool.
 * checkAnswer compares the tapped button's text with rightAnswer, tints the button, counts hits
 * and shows a dialog that cannot be dismissed. Its button either loads the next question and
 * resets the tint, or, after the last question, opens ComicsLevel1Result with the count. The
 * header shows the star total read from the "quizApp" preferences, and the toolbar menu offers
 * store rating and sharing.
 */
package com.zennovia.quizgame.levels.comics.level1;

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

public class ComicsLevel1Activity extends AppCompatActivity {


    TextView questionText, answer_one, answer_two, answer_three, answer_four, level_name, stars_score, number_of_questions;
    /**
     * Set by questions() for the question on screen and read by checkAnswer, which uses exact,
     * case-sensitive equality with the button text.
     */
    private String rightAnswer;
    /**
     * Explanation for the current question, shown as the dialog message.
     */
    private String textAnswer;
    /**
     * One-based number of the question on screen; when it equals QUIZ_COUNT, the next dialog click
     * ends the quiz.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Pool of unasked rows, each [question, right, wrong1, wrong2, wrong3, explanation];
     * questions() removes the row it shows, so no question repeats in one run.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Each question consumes one pool row, so the pool must hold at least this many rows; with 10
     * rows and a count of 10, the last question always gets the only row left.
     */
    private static final int QUIZ_COUNT = 10;
    Toolbar toolbar;


    private AdView mAdView;

    /**
     * The explanation slot is left empty here and overwritten in onCreate.
     */
    String[][] quizData = {

            //super heroes
            // {Question, rightAnswer, wrongAnswer1, wrongAnswer2, wrongAnswer3, explanation}

            {"What superhero was born with the Curse of Kordax?",
                    "AQUAMAN",
                    "GHOST RIDER",
                    "CAPTAIN MARVEL",
                    "HAWKMAN",
                    ""},

            {"What super villain was created when Emil Blonsky accidentally exposed himself to a concentrated burst of gamma rays?",
                    "ABOMINATION",
                    "THE LEADER",
                    "BI-BEAST",
                    "DOC SAMSON",
                    ""},

            {"What Chester Gould character made his first appearance in the Detroit Free Press on October 4, 1931?",
                    "DICK TRACY",
                    "BUCK ROGERS",
                    "SUPERMAN",
                    "FLASH GORDON",
                    ""},

            {"What superhero grew up on the planet Tamaran?",
                    "STARFIRE",
                    "THE SILVER SURFER",
                    "HAWKGIRL",
                    "ULTRA BOY",
                    ""},

            {"Edwin Jarvis serves as butler to what superteam?",
                    "AVENGERS",
                    "TEEN TITANS",
                    "FANTASTIC FOUR",
                    "JUSTICE LEAGUE",
                    ""},

            {"Which of these superheroines was inhabited by the soul of an ancient Egyptian princess after attempting suicide?",
                    "HAWKGIRL",
                    "BLACK CANARY",
                    "WONDER WOMAN",
                    "HUNTRESS",
                    ""},

            {"Who was the first costumed superhero?",
                    "THE PHANTOM",
                    "SUPERMAN",
                    "ARROW",
                    "CRIMSON AVENGER",
                    ""},

            {"Who was Elvis Presley's favorite superhero?",
                    "CAPTAIN MARVEL, JR.",
                    "THE GREEN HORNET",
                    "BATMAN",
                    "SILVER SURFER",
                    ""},

            {"What year was the first modern comic book printed?",
                    "1933",
                    "1938",
                    "1925",
                    "1917",
                    ""},

            {"Who is Luke Cage's best friend and longtime partner in crime-fighting?",
                    "IRON FIST",
                    "DOCTOR STRANGE",
                    "DAREDEVIL",
                    "HUMAN TORCH",
                    ""}

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // setDefaultNightMode sets the app-wide default, so light mode applies beyond this screen.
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


        // Must run before the copy loop below so that the copied rows carry the explanation text.
        quizData[0][5] = this.getResources().getString(R.string.comic_answer_1);
        quizData[1][5] = this.getResources().getString(R.string.comic_answer_2);
        quizData[2][5] = this.getResources().getString(R.string.comic_answer_3);
        quizData[3][5] = this.getResources().getString(R.string.comic_answer_4);
        quizData[4][5] = this.getResources().getString(R.string.comic_answer_5);
        quizData[5][5] = this.getResources().getString(R.string.comic_answer_6);
        quizData[6][5] = this.getResources().getString(R.string.comic_answer_7);
        quizData[7][5] = this.getResources().getString(R.string.comic_answer_8);
        quizData[8][5] = this.getResources().getString(R.string.comic_answer_9);
        quizData[9][5] = this.getResources().getString(R.string.comic_answer_10);

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        // Defaults to 0 until the result screen has saved a total.
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");
        level_name.setText(R.string.level_1);


        // Copies each row into an ArrayList because questions() removes items from the row, which
        // a fixed String[] cannot do.
        for (String[] aQuizData : quizData) {
            ArrayList<String> tempArray = new ArrayList<>();
            tempArray.add(aQuizData[0]);
            tempArray.add(aQuizData[1]);
            tempArray.add(aQuizData[2]);
            tempArray.add(aQuizData[3]);
            tempArray.add(aQuizData[4]);
            tempArray.add(aQuizData[5]);
            quizArray.add(tempArray);
        }
        setMenuItems();
        // setMenuItems and questions both need the views bound above, and questions needs the
        // filled pool.
        questions();
    }

    void questions() {

        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random random = new Random();
        // Index over the rows still left; for example, with 7 rows remaining it falls in 0..6.
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNumber);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // After index 0 is removed the row is [right, w1, w2, w3, explanation], so remove(4) drops
        // the explanation and leaves exactly the four answers.
        quiz.remove(0);
        quiz.remove(4);
        // Shuffling varies which button holds the right answer; rightAnswer was saved first, so
        // its position does not matter.
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));


        // Removed by index after use so that this question cannot be drawn again.
        quizArray.remove(randomNumber);

    }

    /**
     * Restores the neutral background that checkAnswer replaced with the true or false tint.
     */
    public void backToDefaultButton(View view) {
        Button selectedButton = findViewById(view.getId());
        selectedButton.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Marks the chosen answer, counts it if correct, and shows the explanation dialog that drives
     * the move to the next question.
     */
    public void checkAnswer(View find_view) {

        Button selectedAnswerButton = findViewById(find_view.getId());
        String selectedAnswer = selectedAnswerButton.getText().toString();

        if (selectedAnswer.equals(rightAnswer)) {
            rightAnswerCount++;
            selectedAnswerButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            selectedAnswerButton.setBackgroundResource(R.drawable.question_view_false);
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ComicsLevel1Activity.this);

        // The title names the right answer whether or not the player picked it.
        builder.setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Equality means the question just answered was the last one, so the count
                        // is passed to the result screen.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ComicsLevel1Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            // Finishing stops Back from returning to a completed quiz.
                            finish();
                        } else {
                            // Incremented before questions() so the counter text shows the new
                            // number.
                            questionNumber++;
                            questions();
                            // Only the tapped button was tinted, so only it is reset.
                            backToDefaultButton(find_view);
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
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // The market: scheme is tried first; if no app handles it,
                            // ActivityNotFoundException leads to the web store address below.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;

                    case R.id.share_us:
                        // Shares a plain-text store link through the system chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String uri1 = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra(Intent.EXTRA_TEXT, uri1);
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;

                }

                // Unhandled items return false so normal menu handling can continue.
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the Back key.
                onBackPressed();
            }
        });
    }

}
