/*
 * Runs one ten-question geography quiz round by round and hands the score to the result screen.
 * Each row of the fixed question table is copied into a mutable list. questions() draws one list
 * at random, shows it and removes it from the pool, so no question repeats. checkAnswer() colours
 * the pressed button, counts a hit, and shows a dialog whose button either loads the next round
 * or, after the tenth, starts GeographyLevel6Result with the count. The star total shown in the
 * toolbar is read from the same "quizApp" preferences that the result screen writes.
 */
package com.zennovia.quizgame.levels.geography.level6;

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

public class GeographyLevel6Activity extends AppCompatActivity {

    Toolbar toolbar;
    private AdView mAdView;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    private int questionNumber = 1;
    /**
     * Number of rounds, equal to the ten rows of quizData, so the pool still holds exactly one
     * entry when the last round is drawn.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * Set by questions() and read by checkAnswer(), both for scoring and for the dialog title.
     */
    private String rightAnswer;

    /**
     * Info text of the current question, shown as the dialog message after any answer.
     */
    private String textAnswer;

    private int rightAnswerCount = 0;
    /**
     * Working pool of questions; questions() removes one entry per round and also mutates it,
     * which is why it holds copies and not the quizData rows.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * The sixth column starts empty and is filled from string resources in onCreate.
     */
    String[][] quizData = {
                // Each row: question, right answer, three wrong answers, info text
                {"What mountains form part of the conventional boundary between the continents of Europe and Asia?", "URAL MOUNTAINS", "HIMALAYAS", "ANDES", "APPALACHIAN MOUNTAINS", ""},
                {"What is the fastest flowing river in the world?", "AMAZON", "YANGTZE", "CONGO", "MISSISSIPPI", ""},
                {"How many countries are there in Africa?", "54", "76", "98", "27", ""},
                {"What is the most densely populated country on Earth?", "MONACO", "NEW YORK", "TOKYO", "SHANGHAI", ""},
                {"What is the capital of Pakistan?", "ISLAMABAD", "BAHAWALPUR", "KARACHI", "LAHORE", ""},
                {"What is the most populated nation in South America?", "BRAZIL", "ARGENTINA", "VENEZUELA", "COLUMBIA", ""},
                {"What is the most populated country in Africa?", "NIGERIA", "SOUTH AFRICA", "GHANA", "ETHIOPIA", ""},
                {"What Asian country has Kuala Lumpur as its capital?", "MALAYSIA", "BANGLADESH", "CAMBODIA", "THAILAND", ""},
                {"What European country is home to Transylvania?", "ROMANIA", "BULGARIA", "CROATIA", "SLOVANIA", ""},
                {"What are the only landlocked countries in South America?", "PARAGUAY and BOLIVIA", "URUGUAY and SURINAME", "BRAZIL and ARGENTINA", "PERU and COLUMBIA", ""},
        };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Forces the light theme for the whole app, not only this screen.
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
        // The info texts come from resources, which need the activity's context, so they are
        // filled here rather than in the field initializer.
        quizData[0][5] = getResources().getString(R.string.geography_answer_51);
        quizData[1][5] = getResources().getString(R.string.geography_answer_52);
        quizData[2][5] = getResources().getString(R.string.geography_answer_53);
        quizData[3][5] = getResources().getString(R.string.geography_answer_54);
        quizData[4][5] = getResources().getString(R.string.geography_answer_55);
        quizData[5][5] = getResources().getString(R.string.geography_answer_56);
        quizData[6][5] = getResources().getString(R.string.geography_answer_57);
        quizData[7][5] = getResources().getString(R.string.geography_answer_58);
        quizData[8][5] = getResources().getString(R.string.geography_answer_59);
        quizData[9][5] = getResources().getString(R.string.geography_answer_60);

        // Only read here, for display; GeographyLevel6Result updates this value when a level ends.
        SharedPreferences prefs = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = prefs.getInt("totalStars", 0);

        stars_score.setText("" + totalStars);
        level_name.setText(R.string.level_6);

                // Copies every row into its own ArrayList so that remove() and shuffle() in
                // questions() can work on it.
                for(int i = 0; i < quizData.length; i++){
                    ArrayList<String> tmp_arr = new ArrayList<>();
                    tmp_arr.add(quizData[i][0]);
                    tmp_arr.add(quizData[i][1]);
                    tmp_arr.add(quizData[i][2]);
                    tmp_arr.add(quizData[i][3]);
                    tmp_arr.add(quizData[i][4]);
                    tmp_arr.add(quizData[i][5]);
                    quizArray.add(tmp_arr);
                }

                // quizArray must be filled before questions() draws the first round.
                setMenuItems();
                questions();

    }



    /**
     * Shows one randomly drawn question. Its answers appear in a new random order each time, and
     * the question is dropped from the pool.
     */
    void questions(){
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random rand = new Random();

        // nextInt needs a pool of at least one entry, which holds because at most QUIZ_COUNT
        // rounds are drawn from QUIZ_COUNT rows.
        int random = rand.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(random);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);

        textAnswer = quiz.get(5);

        // Trace: [question, right, w1, w2, w3, info] becomes [right, w1, w2, w3, info] after
        // remove(0), and remove(4) then drops info. That leaves the four answers, which shuffle()
        // reorders so the right one can land on any button.
        quiz.remove(0);
        quiz.remove(4);
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // Removing the drawn entry keeps it from coming up again in this run.
        quizArray.remove(random);
    }

    /**
     * Resets the pressed button to its neutral background after checkAnswer() coloured it green or
     * red.
     */
    public void backToDefaultButton(View view) {
        Button tBtn = findViewById(view.getId());
        tBtn.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Scores by comparing the pressed button's label with rightAnswer, so the label must match the
     * stored answer text exactly, including case.
     */
    public void checkAnswer(View view) {
        Button tBtn = findViewById(view.getId());
        String btnText = tBtn.getText().toString();
        String alertTitle;

        if(btnText.equals(rightAnswer)){
            rightAnswerCount++;
            tBtn.setBackgroundResource(R.drawable.question_view_true);
        }else {
            tBtn.setBackgroundResource(R.drawable.question_view_false);

        }
        // The title always names the right answer, whether the pick was right or wrong.
        alertTitle = getString(R.string.correct_answer) + " " + rightAnswer;

        // The dialog cannot be cancelled, so the positive button is the only way to move on. The
        // listener captures the pressed view so its colour can be reset later.
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this).setTitle(alertTitle).setMessage(textAnswer).setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // After the tenth answer the count goes to the result screen, and finish() removes
                // this quiz from the back stack.
                if(questionNumber == QUIZ_COUNT){
                    Intent intent = new Intent(getApplicationContext(), GeographyLevel6Result.class);
                    intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                    startActivity(intent);
                    finish();
                } else {
                    // The counter is raised before questions() so the label shows the new round
                    // number. Only the pressed button needs resetting, since no other button was
                    // coloured.
                    questionNumber++;
                    questions();
                    backToDefaultButton(view);
                }
            }
        }).setCancelable(false);

        materialAlertDialogBuilder.show();



    }


    /**
     * Inflates the toolbar menu and wires the rate, share and navigation actions.
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.rate_us) {
                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            Uri uri = Uri.parse("market://details?id=" + appPackageName);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;
                } else if (itemId == R.id.share_us) {
                        // Shares the store link as plain text through the system chooser.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");

                        // Add string text to share
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));

                        return true;
                } else {
                        return false;
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon behaves like the system back button.
                onBackPressed();
            }
        });
    }

}
