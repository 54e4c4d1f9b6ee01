/*
 * Runs one ten-question quiz round. onCreate fills each row's explanation from string resources,
 * copies every row into quizArray, sets up the toolbar and shows the first question. questions()
 * picks a random remaining row, saves its correct answer and explanation, shuffles the four
 * options onto the answer views, then drops that row so it cannot come up again. checkAnswer
 * counts correct picks, colours the clicked button and opens a dialog that must be dismissed with
 * its button. That button loads the next question, or after the tenth passes rightAnswerCount to
 * ScienceLevel13Result.
 */
package com.zennovia.quizgame.levels.science.level13;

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

public class ScienceLevel13Activity extends AppCompatActivity {

    TextView level_name,stars_score,number_of_questions,questionText,answer_one,answer_two,
            answer_three,answer_four;

    Toolbar toolbar;

    /**
     * One-based position of the question on screen; it is compared with QUIZ_COUNT to decide when
     * the round ends.
     */
    private  int questionNumber = 1;
    /**
     * Goes up by one for each correct click and is sent to the result screen as
     * RIGHT_ANSWER_COUNT.
     */
    private  int rightAnswerCount=0;
    /**
     * Correct option for the current question, matched against button text, so the four options in
     * a row must all differ.
     */
    private  String rightAnswer;
    private String textAnswer;

    private AdView mAdView;

    /**
     * Changeable copies of the rows: questions() removes one row per call, so the list shrinks
     * from 10 to 0 and must not be asked for more questions than it holds, because nextInt(0)
     * throws.
     */
    ArrayList<ArrayList<String>> quizArray=new ArrayList<>();

    /**
     * Equals the number of rows in quizData, so each row is asked exactly once per round.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * Row layout: question, correct answer (always index 1), three wrong answers, and an empty
     * explanation slot filled in onCreate.
     */
    String quizData[][] = {

            {"Which of the following is NOT a noble gas?", "HYDROGEN", "ARGON", "KRYPTON", "HELIUM", ""},
            {"What is the only letter of the alphabet that doesn't appear on the Periodic Table?", "J", "Z", "K", "Q", ""},
            {"What inorganic molecule does lightning produce?", "OZONE", "PHOSPHINE", "HYDROXYLAMINE", "CYANOGEN", ""},
            {"What are the lakes of Titan made of?", "METHANE", "OZONE", "HYDROGEN", "WATER","" },
            {"Who has more hair follicles?", "BLONDE", "ALL HAVE THE SAME", "REDHEAD", "BRUNETTE", ""},
            {"What is the largest cell in the human body?", "OVUM", "MEGAKARYOCYTE", "SPERM", "NEURON", ""},
            {"What color is liquid oxygen?", "BLUE", "COLORLESS", "GREEN", "WHITE","" },
            {"If one inch of rain was turned to snow, how much snow would you have?", "10 INCHES", "2 INCHES", "1/2 INCH", "1 INCH", ""},
            {"Which planet has the tallest mountain?", "MARS", "JUPITER", "VENUS", "EARTH", ""},
            {"Which of the following has the most neck vertebrae?", "ALL ARE THE SAME", "HUMAN", "GIRAFFE", "MOUSE", ""},

    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Forces light mode for the app whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        toolbar=findViewById(R.id.toolbar);
        level_name=findViewById(R.id.level_name);
        stars_score=findViewById(R.id.stars_score);
        number_of_questions=findViewById(R.id.number_of_questions);
        questionText=findViewById(R.id.questionText);
        answer_one= findViewById(R.id.answer_one);
        answer_two= findViewById(R.id.answer_two);
        answer_three= findViewById(R.id.answer_three);
        answer_four= findViewById(R.id.answer_four);

        // SHOW BANNER-AD
        mAdView=findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Answer text
        quizData[0][5] = getResources().getString(R.string.science_answer_121);
        // Resource names 121..130 line up with rows 0..9; these assignments must come before the
        // copy loop, which reads column 5.
        quizData[1][5] = getResources().getString(R.string.science_answer_122);
        quizData[2][5] = getResources().getString(R.string.science_answer_123);
        quizData[3][5] = getResources().getString(R.string.science_answer_124);
        quizData[4][5] = getResources().getString(R.string.science_answer_125);
        quizData[5][5] = getResources().getString(R.string.science_answer_126);
        quizData[6][5] = getResources().getString(R.string.science_answer_127);
        quizData[7][5] = getResources().getString(R.string.science_answer_128);
        quizData[8][5] = getResources().getString(R.string.science_answer_129);
        quizData[9][5] = getResources().getString(R.string.science_answer_130);


        // Reads the same "quizApp" store that ScienceLevel13Result writes; the total is only
        // displayed here.
        SharedPreferences sharedPref= getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = sharedPref.getInt("totalStars",0);
        // Joining to "" makes a String, because setText(int) would treat the number as a resource
        // id.
        stars_score.setText(""+totalStars);
        level_name.setText(R.string.level_13);

        // Each row is copied into an ArrayList because questions() removes entries from it, which
        // a fixed-size array row cannot do.
        for (int i=0; i<quizData.length; i++){

            ArrayList<String> quizDataArrayList=new ArrayList<String>();
            quizDataArrayList.add(quizData[i][0]);
            quizDataArrayList.add(quizData[i][1]);
            quizDataArrayList.add(quizData[i][2]);
            quizDataArrayList.add(quizData[i][3]);
            quizDataArrayList.add(quizData[i][4]);
            quizDataArrayList.add(quizData[i][5]);

            quizArray.add(quizDataArrayList);
        }
        setMenuItems();
        questions();
    }

    void questions(){
        // For example the third question shows "3/10".
        number_of_questions.setText(questionNumber + "/"+ QUIZ_COUNT);
        Random random=new Random();
        // Picks among the remaining rows, e.g. an index from 0 to 6 when seven rows are left.
        int randomNumber=random.nextInt(quizArray.size());
        ArrayList<String> quiz=quizArray.get(randomNumber);
        questionText.setText(quiz.get(0));
        // The correct answer has to be read now, since index 1 holds it only until the shuffle
        // below.
        rightAnswer=quiz.get(1);
        textAnswer=quiz.get(5);
        // Starting from [question, correct, w1, w2, w3, explanation], remove(0) shifts the
        // explanation to index 4, and remove(4) then leaves just the four options.
        quiz.remove(0);
        quiz.remove(4);
        // The correct answer lands on a random button; checking is by text, not by position.
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // The used row is dropped so it never repeats; after the tenth call the list is empty.
        quizArray.remove(randomNumber);

    }


    public void backToDefaultButton(View view){
        // The view is looked up again by id and must be a Button.
        Button clickedButton=findViewById(view.getId());
        clickedButton.setBackgroundResource(R.drawable.question_view);
    }

    public void checkAnswer(View view){

        Button clickedButton=findViewById(view.getId());
        String buttonText=clickedButton.getText().toString();

        // A text match with the stored correct answer counts as right; the count is never lowered.
        if (buttonText.equals(rightAnswer)){
            rightAnswerCount++;
            clickedButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            clickedButton.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog cannot be cancelled, so its button is the only way forward; its listener
        // keeps the clicked view so that button can be reset.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " +rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // questionNumber reaches 10 only while the tenth question is on screen, so
                        // this branch ends the round.
                        if (questionNumber==QUIZ_COUNT){
                            Intent intent =new Intent(getApplicationContext(),
                                    ScienceLevel13Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            // Finishing removes the quiz from the back stack, so going back does
                            // not return to a spent round.
                            finish();
                        } else {
                            // The counter goes up before questions() so the label shows the new
                            // number.
                            questionNumber++;
                            questions();
                            // Only the clicked button was coloured, so only that one is set back
                            // to the neutral drawable.
                            backToDefaultButton(view);

                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    // set OptionMenu
    void setMenuItems(){
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                //handle menu methods here
                if (item.getItemId() == R.id.rate_us) {
                    final String appPackageName = getPackageName();
                    try {
                        // The market: scheme opens a store app; if none can handle it,
                        // ActivityNotFoundException switches to the web page below.
                        Uri uri = Uri.parse("market://details?id=" + appPackageName);
                        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goMarket);
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goMarket);
                    }
                    return true;
                } else if (item.getItemId() == R.id.share_us) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // Shares a plain-text store link built from this app's package name.
                    String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "Share Via"));
                    return true;
                }
                // Returning false leaves items other than these two unhandled here.
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon acts like the system back action.
                onBackPressed();
            }
        });
    }
}
