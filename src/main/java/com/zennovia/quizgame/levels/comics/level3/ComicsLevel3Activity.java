/*
 * Runs one ten-question comics quiz round. onCreate fills each row's description from string
 * resources, copies the rows into quizArray and shows the first question. questions() picks a
 * random remaining row, shows it with its four answers shuffled, and deletes it so no question
 * repeats. checkAnswer is bound to the answer buttons: it colours the pressed button, counts a
 * right answer and opens a dialog whose only exit leads to the next question or, after the tenth,
 * passes rightAnswerCount to ComicsLevel3Result. The star total in the header is read from the
 * "quizApp" preferences that the result screen writes.
 */
package com.zennovia.quizgame.levels.comics.level3;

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

public class ComicsLevel3Activity extends AppCompatActivity {
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    Toolbar toolbar;

    private AdView mAdView;
    /**
     * 1-based number of the question on screen; checkAnswer compares it with QUIZ_COUNT to decide
     * whether the round is over.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Round length; it equals the number of rows in quizData, so each row is asked exactly once
     * per round.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * Set by questions() for the question on screen and read by checkAnswer and its dialog.
     */
    private String rightAnswer;
    private String textAnswer;

    /**
     * Working copy of quizData with one six-item list per row; questions() removes each row as it
     * is asked, so the list shrinks from 10 to 0 over a round.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();

    /**
     * Column 5 starts empty and is filled from string resources in onCreate before quizArray is
     * built; answers are later matched by exact text, so column 1 must equal the text shown on a
     * button.
     */
    String[][] quizData = {
            //Question  - [0], right answer - [1], wrong answers - [2]-[3]-[4] and answer description - [5]
            {"What member of the Inhumans did Johnny Storm date?", "CRYSTAL", "MEDUSA", "LUNA MAXIMOFF", "SAPPHIRAS", ""},

            {"What is the best-selling comic book of all time?", "X-MEN #1", "AMAZING SPIDER-MAN #583", "BATMAN #428", "SUPERMAN #75", ""},

            {"What German-American psychiatrist warned in a 1954 book that comic books were a serious cause of juvenile delinquency?", "FREDRIC WERTHAM", "DETLEV PLOOG", "KARL JASPERS", "WERNER HEYDE", ""},

            {"Who is Plastic Man's sidekick?", "WOOZY WINKS", "DUM DUM DUGAN", "GUMMY BOY", "BUCKY BARNES", ""},

            {"What superhero team has She-Hulk NOT been a member of?", "GUARDIANS OF THE GALAXY", "S.H.I.E.L.D.", "AVENGERS", "FANTASTIC FOUR", ""},

            {"What is the name of Doctor Strange's home in Greenwich Village?", "SANCTUM SANTORUM", "SALEM CENTER", "DARKMOOR", "THE BOWERY", ""},

            {"What color was the Hulk when he was originally introduced?", "GREY", "PURPLE", "RED", "GREEN", ""},

            {"What was the first comic book to feature a recurring character?", "ALLY SLOPER'S HALF HOLIDAY", "HISTOIRE DE M. VIEUX BOIS", "THE ADVENTURES OF TINTIN", "MAX AND MORITZ", ""},

            {"Captain Leonard McKenzie fathered what superhero?", "NAMOR", "THE PUNISHER", "CAPTAIN AMERICA", "WAR MACHINE", ""},

            {"Which of the following heroes was NOT a founding member of the X-Men?", "WOLVERINE", "BEAST", "MARVEL GIRL", "ICEMAN", ""},
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_level);

        // Forces the light theme for the app, whatever the system setting.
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


        // The descriptions must be set before the loop below copies the rows, because each copy
        // takes the column-5 value as it is at that moment.
        quizData[0][5] = getResources().getString(R.string.comic_answer_21);
        quizData[1][5] = getResources().getString(R.string.comic_answer_22);
        quizData[2][5] = getResources().getString(R.string.comic_answer_23);
        quizData[3][5] = getResources().getString(R.string.comic_answer_24);
        quizData[4][5] = getResources().getString(R.string.comic_answer_25);
        quizData[5][5] = getResources().getString(R.string.comic_answer_26);
        quizData[6][5] = getResources().getString(R.string.comic_answer_27);
        quizData[7][5] = getResources().getString(R.string.comic_answer_28);
        quizData[8][5] = getResources().getString(R.string.comic_answer_29);
        quizData[9][5] = getResources().getString(R.string.comic_answer_30);





        // Mode 0 is private mode; the total is only displayed here and is updated by
        // ComicsLevel3Result.
        SharedPreferences preferences = getSharedPreferences("quizApp", 0);
        int totalStars = preferences.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");

        level_name.setText(R.string.level_3);


        //Create arraylist
        for (int i = 0; i < quizData.length; i++) {

            // Columns are copied in order, so list indexes match array indexes until questions()
            // edits the list.
            ArrayList<String> tmpArray = new ArrayList<String>();
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            tmpArray.add(quizData[i][4]);
            tmpArray.add(quizData[i][5]);

            quizArray.add(tmpArray);
        }

        // The menu is wired and the first question shown only after quizArray has been filled.
        setMenuItems();
        questions();

    }

    //set number of questions. number_of_questions TextView set one by one from number and finished with /10
    void questions() {
        // For example, the third question shows "3/10".
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        //Random questions
        Random random1 = new Random();
        // The bound is the number of rows left: 10 on the first call and 1 on the tenth, when
        // index 0 is the only choice. On an empty list nextInt would throw, and the QUIZ_COUNT
        // check in checkAnswer stops any eleventh call.
        int randomQ = random1.nextInt(quizArray.size());

        ArrayList<String> quiz = quizArray.get(randomQ);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        // Removing index 0 shifts the list to [right, wrong, wrong, wrong, description], so the
        // second remove at index 4 drops the description and leaves the four answers; both values
        // were saved into fields first.
        quiz.remove(0);
        quiz.remove(4);

        //Shuffle the answers
        Collections.shuffle(quiz);
        // Shuffling puts the right answer under a random button; checkAnswer finds it again by its
        // text, not by its position.
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));



        //remove question
        quizArray.remove(randomQ);
    }


    /**
     * Restores the neutral background on the button that checkAnswer coloured; it is called after
     * the next question has been loaded.
     */
    public void backToDefaultButton(View view) {

        Button answerBtn = findViewById(view.getId());
        answerBtn.setBackgroundResource(R.drawable.question_view);
    }


    /**
     * A right answer is detected by exact text equality with rightAnswer and counted once per
     * press. The pressed button gets the true or false drawable, and the dialog then shows the
     * right answer and its description.
     */
    public void checkAnswer(View view) {

        Button answerBtn = findViewById(view.getId());
        String btnText = answerBtn.getText().toString();

        //If user press the correct button
        if (btnText.equals(rightAnswer)) {
            rightAnswerCount++;

            answerBtn.setBackgroundResource(R.drawable.question_view_true);

        } else {

            answerBtn.setBackgroundResource(R.drawable.question_view_false);
        }



        // Not cancelable, so the back key or a tap outside cannot dismiss it; the Next button is
        // the only way to continue.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)

                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        //Finish the quiz and show result
                        if (questionNumber == QUIZ_COUNT) {

                            //Goto result activity
                            Intent intent = new Intent(getApplicationContext(), ComicsLevel3Result.class);

                            //Send user result to the result screen
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            // The result screen reads this extra under the same key; finish() ends
                            // this round.
                            startActivity(intent);

                            finish();



                        } else {

                            // The counter advances before questions() so the header shows the new
                            // number, and the pressed button's colour is cleared after the new
                            // answers are set.
                            questionNumber++;
                            questions();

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
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();

                switch(id) {

                    case R.id.rate_us:

                        try {
                            // The market: URI opens the store app. If nothing handles it,
                            // startActivity throws ActivityNotFoundException and the catch opens
                            // the same page over https.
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

                    case R.id.share_us:

                        // Shares the store link as plain text through a system chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));

                        return true;
                        // Other items return false, so they are not reported as handled.
                        default:
                            return false;
                }
            }
        });

        // The toolbar navigation icon acts like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }


}
