/*
 * Runs one ten-question science quiz round on a single screen, then hands the score to this
 * level's result screen. At creation it fills each question row's explanation from string
 * resources, copies the rows into a list of lists, shows the stored star total and draws the first
 * question. Each tap on an answer marks it right or wrong, counts it and opens a non-cancelable
 * dialog. The dialog's button either draws the next unused question or, after the tenth, starts
 * the result screen with the count and finishes. Here the shared-preferences file "quizApp" is
 * only read, for the star total.
 */
package com.zennovia.quizgame.levels.science.level3;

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

public class ScienceLevel3Activity extends AppCompatActivity {

    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two,
            answer_three, answer_four;

    private AdView mAdView;

    /**
     * One-based position of the current question; it runs from 1 to QUIZ_COUNT, and reaching
     * QUIZ_COUNT ends the round.
     */
    private int questionNumber = 1;
    /**
     * Holds the current row's second element before shuffling; a tapped button counts as correct
     * only if its label equals this text exactly.
     */
    private String rightAnswer;
    private String textAnswer;
    /**
     * Incremented once per correct tap and passed to the result screen as the extra
     * "RIGHT_ANSWER_COUNT".
     */
    private int rightAnswerCount = 0;
    /**
     * Must not exceed the number of rows in quizData, because each drawn row is removed and
     * random.nextInt needs a non-empty list; with ten rows and ten questions, the last draw picks
     * from the one remaining row.
     */
    private static final int QUIZ_COUNT = 10; // Number of questions

    // List of array list containing the quiz
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();

    // Questions, answers and explanations for the quiz
    String quizData[][] ={
            // "Question;1 Answer;2 Answer;3 Answer;4 Answer;Explanation"

            {"Which of the following measures the amount of damage done by an earthquake?",
                    "MERCALLI SCALE", "KANAMORI SCALE", "SELVAGGI SCALE",
                    "RICHTER SCALE", ""},

            {"Saturn is the ______ planet.", "FLATTEST",
                    "BIGGEST", "COLDEST",
                    "OLDEST", ""},

            {"How many pencils could you produce from the carbon in the average human body?", "9000",
                    "900", "90",
                    "90000", ""},

            {"Who is considered the founder of the modern science of genetics?", "GREGOR MENDEL",
                    "ERNEST RUTHERFORD", "FRANCIS CRICK",
                    "DMITRI MENDELEEV", ""},

            {"How many new species are discovered each year?", "18000",
                    "1800", "180",
                    "18", ""},

            {"During what lunar phase is the moon least visible from Earth?", "NEW MOON",
                    "WANING GIBBOUS", "FIRST QUARTER",
                    "WAXING CRESCENT", ""},

            {"What hormone does the pancreas produce?", "INSULIN",
                    "ESTROGEN", "TESTOSTERONE",
                    "ADRENALINE", ""},

            {"What is the function of kidneys in the human body?", "ALL OF THESE",
                    "REMOVE WASTE", "REGULATE BLOOD PRESSURE",
                    "MAINTAIN ACID-BASE BALANCE", ""},

            {"What prize did Stephen Hawking and Roger Penrose win for their paper proving time had a beginning?",
                    "2ND PLACE IN THE GRAVITY RESEARCH FOUNDATION CONTEST",
                    "NOBEL PRIZE FOR PHYSICS", "MAXWELL MEDAL",
                    "THEY WERE BOTH KNIGHTED", ""},

            {"What is Johannes Kepler best known for?", "LAWS OF PLANETARY MOTION",
                    "LAWS OF UNIVERSAL GRAVITATION", "LAWS OF THERMODYNAMICS",
                    "LAWS OF MOTION", ""}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Disabling dark mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Referencing the elements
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

        // Loading the banner AdMob
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Setting fixed values to the quizData (Explanation)
        quizData[0][5] = getResources().getString(R.string.science_answer_21);
        // Each row's explanation slot starts as an empty string and is filled here through
        // getResources, before the rows are copied into quizArray below.
        quizData[1][5] = getResources().getString(R.string.science_answer_22);
        quizData[2][5] = getResources().getString(R.string.science_answer_23);
        quizData[3][5] = getResources().getString(R.string.science_answer_24);
        quizData[4][5] = getResources().getString(R.string.science_answer_25);
        quizData[5][5] = getResources().getString(R.string.science_answer_26);
        quizData[6][5] = getResources().getString(R.string.science_answer_27);
        quizData[7][5] = getResources().getString(R.string.science_answer_28);
        quizData[8][5] = getResources().getString(R.string.science_answer_29);
        quizData[9][5] = getResources().getString(R.string.science_answer_30);

        // Getting the totalStars value from the memory to display on the screen
        SharedPreferences settings = getSharedPreferences("quizApp", MODE_PRIVATE);
        // Defaults to 0 when no total has been saved yet; the result screen is what writes this
        // key.
        int totalStars = settings.getInt("totalStars", 0);
        stars_score.setText(String.valueOf(totalStars));

        // Method creates an array lists
        level_name.setText(R.string.level_3);
        // Each row becomes a mutable six-element list (question, four answers, explanation),
        // because questions() removes and shuffles elements in place, which a fixed array row
        // would not allow.
        for(int i = 0; i < quizData.length; i++){
            ArrayList<String> tmpArray = new ArrayList<String>();
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            tmpArray.add(quizData[i][4]);
            tmpArray.add(quizData[i][5]);

            quizArray.add(tmpArray);
        }

        // Both calls rely on the views found above, and questions() also needs quizArray to be
        // filled first.
        setMenuItems();
        questions();
    }

    // Display the question on the screen, answers and explanation
    void questions(){
        // Shows the counter, e.g. "3/10" on the third question.
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        // Draws a random number
        Random random = new Random();
        // Picks an index among the rows still unused: 0 to 9 on the first question, only 0 on the
        // tenth.
        int randomNumber = random.nextInt(quizArray.size());
        // Selects the question
        ArrayList<String> quiz = quizArray.get(randomNumber);
        // Sets the first element as the question
        questionText.setText(quiz.get(0));
        // Sets the second element as the correct answer
        rightAnswer = quiz.get(1);
        // Sets the last element as the explanation
        textAnswer = quiz.get(5);
        // Removes the question and the explanation, leaving only the answers
        quiz.remove(0);
        // After index 0 is removed, the explanation shifts from index 5 to 4, so removing 4 leaves
        // exactly the four answers: [Q, A1, A2, A3, A4, E] becomes [A1, A2, A3, A4, E] and then
        // [A1, A2, A3, A4]. The shuffle below then puts the correct answer on a random button.
        quiz.remove(4);
        // Mixes the possible answers
        Collections.shuffle(quiz);
        // Appends the answers from the list to the Buttons on the screen
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // Remove the whole quiz - question, answers and explanation
        quizArray.remove(randomNumber);
    }

    // Returns the Button to its original state after selection
    public void backToDefaultButton(View view){
        // Looks the button up again by the passed view's id and resets its background to the
        // neutral drawable, undoing the true or false state set by checkAnswer.
        Button button = findViewById((view.getId()));
        button.setBackgroundResource(R.drawable.question_view);
    }

    // Method checks whether an answer is correct
    public void checkAnswer(View view){

        Button button = findViewById(view.getId());
        String buttonText = button.getText().toString();

        // The button labels are set from the same strings as rightAnswer, so equality identifies
        // the correct button.
        if(buttonText.equals(rightAnswer)){
            rightAnswerCount++;
            button.setBackgroundResource(R.drawable.question_view_true);
        }
        else {
            button.setBackgroundResource(R.drawable.question_view_false);
        }
        // Display a quiz dialog window with answer and explanation
        new MaterialAlertDialogBuilder(this).setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The check runs before the increment, so the tenth answer's dialog starts
                        // the result screen while the first nine load another question.
                        if(questionNumber == QUIZ_COUNT){
                            // Displays result screen
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel3Result.class);
                            // The result screen reads this key with a default of 0.
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            // Finishing closes this round so it is not left on the back stack
                            // behind the result screen.
                            finish();
                        }
                        else {
                            questionNumber++;
                            questions();
                            // view is the tapped answer button captured from checkAnswer, so only
                            // that button is reset for the next question.
                            backToDefaultButton(view);
                        }
                    }
                }).setCancelable(false)
                .show();
    }

    void setMenuItems(){
        // Adds the share and rate items to the toolbar; the listener below handles clicks on them
        // and returns false for any other item id.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.share_us:
                        // Opens a dialog window to share the application
                        Intent intent;
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id="+getPackageName());
                        // The chooser lets the user pick any app that accepts plain text; the text
                        // is the store page address built from this package name.
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        // Redirects user to Google Play Market
                        try {
                            // First tries the store app's market scheme; if no activity handles
                            // it, startActivity throws ActivityNotFoundException and the catch
                            // opens the same page as a web address.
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
                    default:
                        return false;
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes the toolbar's navigation icon act like the system back button.
                onBackPressed();
            }
        });
    }
}
