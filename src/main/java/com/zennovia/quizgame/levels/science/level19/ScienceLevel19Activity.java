/*
 * Runs one ten-question science quiz level. onCreate fills the last slot of each quizData row with
 * an explanation from string resources, copies every row into quizArray and shows the first
 * question. questions() draws a random row, shows its question and four answers in shuffled order,
 * keeps the right answer and explanation in fields, and deletes the row so it cannot come up
 * again. checkAnswer() scores the tapped button against the stored answer and opens a dialog. The
 * dialog's button either loads the next question or, after the tenth, passes the score to
 * ScienceLevel19Result and closes this screen. The toolbar offers share, rate and back actions.
 */
package com.zennovia.quizgame.levels.science.level19;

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

public class ScienceLevel19Activity extends AppCompatActivity {

    /**
     * Questions per round. It equals the ten rows in quizData, so questions() never draws from an
     * empty quizArray, and the result screen's "/ 10" text assumes the same value.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * 1-based position of the question on screen; compared with QUIZ_COUNT to decide when the
     * round ends.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Both are set by questions() and read by checkAnswer(): the correct option text and the
     * explanation shown in the answer dialog.
     */
    private String rightAnswer;
    private String textAnswer;

    /**
     * Pool of questions not yet asked, each a six-item list in quizData's column order;
     * questions() removes each row as it is used.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();

    /**
     * Each row holds the question, the correct answer in column 1, three wrong answers, and an
     * empty explanation slot that onCreate fills from resources before the rows are copied.
     */
    String [][] quizData ={

            {"What scientist wrote Mysterium Cosmographicum?",
                    "JOHANNES KEPLER",
                    "ISAAC NEWTON",
                    "COPERNICUS",
                    "GALILEO",
                    ""
            },

            {"What scientist may have been driven mad by exposure to mercury?",
                    "ISAAC NEWTON",
                    "GALILEO GALILEI",
                    "MARIE CURIE",
                    "ALBERT EINSTEIN",
                    ""
            },

            {"What did Al-Kindi refute in the 9th century?",
                    "TRANSMUTATION OF METALS",
                    "FLAT EARTH",
                    "SPONTANEOUS GENERATION",
                    "EARTH AS CENTER OF SOLAR SYSTEM",
                    ""
            },

            {"According to Galileo's biographer, what tower did he climb to prove his \"Law of Falling Objects\" theory?",
                    "TOWER OF PISA",
                    "TOWER OF LONDON",
                    "REUNION TOWER",
                    "EIFFEL TOWER",
                    ""
            },

            {"Which of the following is a pseudoscience?",
                    "PHRENOLOGY",
                    "CEPHALOMETRY",
                    "ANTHROPOLOGY",
                    "CRANIOMETRY",
                    ""
            },

            {"Why is the study of water called?",
                    "HYDROLOGY",
                    "METEOROLOGY",
                    "OCEANOGRAPHY",
                    "AQUALOGY",
                    ""
            },

            {"On which ship did Charles Darwin sail around the world?",
                    "BEAGLE",
                    "DACHSHUND",
                    "POODLE",
                    "CHIHUAHUA",
                    ""
            },

            {"What did Evangelista Torricelli invent?",
                    "MERCURY BAROMETER",
                    "MICROSCOPE",
                    "CALCULATOR",
                    "RUBBER BAND",
                    ""
            },

            {"What did Theodoric of Freiberg correctly explain?",
                    "RAINBOW PHENOMENON",
                    "EARTH'S MAGNETIC FIELD",
                    "LAWS OF PLANETARY MOTION",
                    "BLOOD CIRCULATION",
                    ""
            },

            {"Who was the first to accurately describe the human circulatory system?",
                    "WILLIAM HARVEY",
                    "JEAN BURIDAN",
                    "ROBERT HOOKE",
                    "VESALIUS",
                    ""
            },
    };

    //global vars for ad banner
    private AdView mAdView;

    //global vars for toolbar and text fields
    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        //setting color scheme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //global vars for toolbar and text fields
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        level_name = (TextView) findViewById(R.id.level_name);
        stars_score = (TextView) findViewById(R.id.stars_score);
        number_of_questions = (TextView) findViewById(R.id.number_of_questions);
        questionText = (TextView) findViewById(R.id.questionText);
        answer_one = (TextView) findViewById(R.id.answer_one);
        answer_two = (TextView) findViewById(R.id.answer_two);
        answer_three = (TextView) findViewById(R.id.answer_three);
        answer_four = (TextView) findViewById(R.id.answer_four);

        //Starting advertising
        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The explanations must be written here, before the loop below copies the rows; row i
        // takes resource 181 + i.
        quizData[0][5] = getResources().getString(R.string.science_answer_181);
        quizData[1][5] = getResources().getString(R.string.science_answer_182);
        quizData[2][5] = getResources().getString(R.string.science_answer_183);
        quizData[3][5] = getResources().getString(R.string.science_answer_184);
        quizData[4][5] = getResources().getString(R.string.science_answer_185);
        quizData[5][5] = getResources().getString(R.string.science_answer_186);
        quizData[6][5] = getResources().getString(R.string.science_answer_187);
        quizData[7][5] = getResources().getString(R.string.science_answer_188);
        quizData[8][5] = getResources().getString(R.string.science_answer_189);
        quizData[9][5] = getResources().getString(R.string.science_answer_190);

        //Show stars from SP
        SharedPreferences sp = getSharedPreferences("quizApp", MODE_PRIVATE);
        // Running star total across levels, 0 on first launch; this screen only shows it, and the
        // result screen updates it.
        int totalStars = sp.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");

        //Setting Level name
        level_name.setText(R.string.level_19);

        // Each row is copied into its own list so questions() can delete items without touching
        // quizData.
        for(int i=0;i<quizData.length;i++){
            ArrayList<String> a = new ArrayList<>();
            a.add(quizData[i][0]);
            a.add(quizData[i][1]);
            a.add(quizData[i][2]);
            a.add(quizData[i][3]);
            a.add(quizData[i][4]);
            a.add(quizData[i][5]);
            //question, right answer, 3 wrong answers and explanation text
            //add all elements to ArrayList
            quizArray.add(a);
        }
        // Menu and listeners are set up before the first question. questions() relies on the views
        // found above and on the filled quizArray.
        setMenuItems();
        questions();

    }

    //loads a random unused question into the main view
    void questions(){
        //Setting number of questions
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        //Pick a random index in quizArray
        Random random = new Random();
        // With 10 rows and QUIZ_COUNT 10, the pool holds 11 - questionNumber rows here, for
        // example 1 row on question 10, so nextInt always gets a positive bound.
        int randomNum = random.nextInt(quizArray.size());
        //Get question, variants of answer and explanation
        ArrayList<String> quiz = quizArray.get(randomNum);
        //Set question to main view
        questionText.setText(quiz.get(0));
        //Get true answer
        rightAnswer = quiz.get(1);
        //get text for true-answer
        textAnswer = quiz.get(5);

        //Remove question and explanation, leaving the 4 answers
        quiz.remove(0);
        // After the first removal the list is right, wrong, wrong, wrong, explanation, so index 4
        // is the explanation; the two removals must stay in this order to leave exactly the four
        // options.
        quiz.remove(4);
        //Make random answers order
        Collections.shuffle(quiz);

        //Show 4 variants of answer
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        //if some question was use then remove it from list
        quizArray.remove(randomNum);
    }

    //resets the pressed answer button to its default background
    public void backToDefaultButton(View view) {

        // Looks the button up again by the clicked view's id and restores its neutral background
        // once the next question is shown.
        Button defaultButton = (Button) findViewById(view.getId());
        defaultButton.setBackgroundResource(R.drawable.question_view);
    }

    //handles a click on an answer button
    public void checkAnswer(View view) {
        //all buttons
        Button pushedButton = (Button) findViewById(view.getId());
        // Correctness is an exact text match between the button label and rightAnswer, so each
        // correct option in quizData must match its button text character for character.
        if (pushedButton.getText().toString().equals(rightAnswer)) {
            rightAnswerCount++;
            pushedButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            pushedButton.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog shows the correct answer and the explanation whether or not the tap was
        // right.
        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On the tenth question the score goes to the result screen and this
                        // activity finishes. Otherwise the counter advances before questions() so
                        // the header shows the new number, and then the tapped button's colour is
                        // reset.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent i = new Intent(getApplicationContext(), ScienceLevel19Result.class);
                            i.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(i);
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            backToDefaultButton(view);
                        }
                    }
                });
        // With cancel turned off, neither a back press nor an outside tap closes the dialog, so
        // the next-quiz button is the only way on.
        alert.setCancelable(false);
        alert.show();
    }

    void setMenuItems(){
        //Setting Click listeners for toolbar items
        toolbar.inflateMenu(R.menu.menu_main);

        // Returns true for the two handled item ids and false for any other.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){

                    //if share button was pressed
                    case R.id.share_us:
                        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+ getPackageName());
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;

                    //if rate us button was pressed
                    case R.id.rate_us:
                        try {
                            // Tries the store app's market URI first; if no activity can handle
                            // it, the catch opens the same listing as a web page.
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
                }
                return false;
            }
        });

        //Setting click listener for back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow behaves like the system back button.
                onBackPressed();
            }
        });
    }
}
