/*
 * Runs a ten-question multiple-choice quiz. onCreate copies every row of quizData, with its
 * explanation filled in from string resources, into quizArray. Each questions() call then draws a
 * random unused row, shows its question and four shuffled options, and removes the row.
 * checkAnswer compares the tapped button's text with rightAnswer and counts hits, then shows a
 * dialog that either loads the next question or, after the tenth, passes rightAnswerCount to
 * ArtLevel3Result. The fields questionNumber, rightAnswerCount, rightAnswer and textAnswer carry
 * state between these calls, and the toolbar menu offers store rating and sharing.
 */
package com.zennovia.quizgame.levels.art.level3;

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

public class ArtLevel3Activity extends AppCompatActivity
{
    /**
     * Must not exceed the number of rows in quizData (10), because questions() removes one row per
     * call and nextInt would throw once quizArray is empty.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * One-based number of the question on screen; checkAnswer compares it with QUIZ_COUNT to
     * decide between the next question and the result screen.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Set by questions() and matched against the tapped button's text, so an answer counts only if
     * its text is identical, case included.
     */
    private String rightAnswer;
    /**
     * Explanation shown as the message of the answer dialog.
     */
    private String textAnswer;
    TextView questionText;
    TextView level_name;
    TextView stars_score;
    TextView number_of_questions;
    TextView answer_one;
    TextView answer_two;
    TextView answer_three;
    TextView answer_four;
    Toolbar toolbar;
    private AdView mAdView;

    /**
     * Rows not yet asked, each in the order question, right answer, three wrong options,
     * explanation.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    // Level 3, data array
    String quizData[][] =
            {
                    // {{"Question", "Right Answer", "Options", "Text Answer"}, {}, {}, ...}
                    {"What late 19th-century French painter was known for his pictures of ballet dancers?",
                            "EDGAR DEGAS", "GUSTAVE CAILLEBOTTE", "CLAUDE MONET", "PAUL CÉZANNE",""},
                    {"What painter was summoned to Rome in 1481 to decorate the walls of the Sistine Chapel?",
                            "SANDRO BOTTICELLI", "MICHELANGELO", "AMBROGIO LORENZETTI", "RAPHAEL",""},
                    {"What was the official diagnosis when van Gogh was hospitalized in 1888?",
                            "ACUTE MANIA WITH GENERALISED DELIRIUM", "OBSESSIVE-COMPULSIVE DISORDER", "ANXIETY AND PANIC ATTACKS", "SYPHILIS",""},
                    {"Who designed the Vietnam Veterans Memorial?",
                            "MAYA LIN", "LOUISE BOURGEOIS", "FRANK LLOYD WRIGHT", "LEOH MING PEI",""},
                    {"What art critic coined the term \"impressionism\"?",
                            "LOUIS LEROY","ROGER FRY", "JACOB BURCKHARDT", "JOHN RUSKIN",""},
                    {"What offshoot of Cubism was influenced by the work of dye chemist Eugène Chevreul?",
                            "ORPHISM", "FAUVISM", "PURISM", "BLOBISM",""},
                    {"What group rebelled against the limitations of Impressionism?",
                            "POST IMPRESSIONISTS", "DADAISTS", "CUBISTS", "EXPRESSIONISTS",""},
                    {"What art critic was influential in popularizing the work of Jackson Pollock?",
                            "CLEMENT GREENBERG", "CHARLES SAATCHI", "JOHN RUSKIN", "JOHN CANADAY",""},
                    {"What 19th century art critic famously compared Whistler's Nocturne in Black and Gold: The Falling Rocket to \"flinging a pot of paint in the public's face\"?",
                            "JOHN RUSKIN", "ANDRÉ MALRAUX", "KENNETH CLARK", "LUCY LIPPARD",""},
                    {"What is the main visual element in Impressionist painting?",
                            "COLOR", "SHAPE", "PATTERN", "LINE",""},
            };

    /**
     * The order matters: the explanation column is filled before the copy loop, the lists exist
     * before questions() reads them, and the views are looked up before anything is set on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Forces the light theme as the default night mode.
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

        // This must run before the copy loop below, which reads column 5 as it stands at that
        // moment.
        quizData[0][5] = getResources().getString(R.string.art_answer_21);
        quizData[1][5] = getResources().getString(R.string.art_answer_22);
        quizData[2][5] = getResources().getString(R.string.art_answer_23);
        quizData[3][5] = getResources().getString(R.string.art_answer_24);
        quizData[4][5] = getResources().getString(R.string.art_answer_25);
        quizData[5][5] = getResources().getString(R.string.art_answer_26);
        quizData[6][5] = getResources().getString(R.string.art_answer_27);
        quizData[7][5] = getResources().getString(R.string.art_answer_28);
        quizData[8][5] = getResources().getString(R.string.art_answer_29);
        quizData[9][5] = getResources().getString(R.string.art_answer_30);

        // The same "quizApp" file is written by ArtLevel3Result; the total reads as 0 until a
        // result has been stored.
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        // Concatenating with "" turns the int into text, because setText with a bare int would
        // treat it as a resource ID.
        stars_score.setText(totalStars + "");

        level_name.setText(R.string.level_3);

        // MAKE A DATA ARRAY
        for (int i = 0; i < quizData.length; i++)
        {
            // Each row gets its own mutable list because questions() removes entries from it.
            ArrayList<String> list = new ArrayList<String>();
            list.add(quizData[i][0]);
            list.add(quizData[i][1]);
            list.add(quizData[i][2]);
            list.add(quizData[i][3]);
            list.add(quizData[i][4]);
            list.add(quizData[i][5]);
            quizArray.add(list);
        }

        setMenuItems();

        questions();
    }

    /**
     * Example: with 10 rows left, nextInt(10) picks an index from 0 to 9; after ten calls
     * quizArray is empty.
     */
    void questions()
    {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        int randomItem = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomItem);

        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        // Removing index 0 shifts the explanation from index 5 to 4, which the next line removes:
        // [Q, R, W1, W2, W3, E] becomes [R, W1, W2, W3].
        quiz.remove(0);
        quiz.remove(4);

        // MIX OPTIONS
        Collections.shuffle(quiz);

        // After the shuffle the right answer sits on a random button; checkAnswer finds it by
        // text, not by position.
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Dropping the row means no question repeats within one run.
        quizArray.remove(randomItem);
    }

    /**
     * Clears the true/false colouring that checkAnswer put on a button; it is called when the next
     * question is shown.
     */
    public void backToDefaultButton(View view)
    {
        Button button = findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * rightAnswerCount rises by one for each correct tap, and only the dialog's button moves the
     * quiz on.
     */
    public void checkAnswer(View view)
    {
        Button button = findViewById(view.getId());
        String buttonText = button.getText().toString();

        if (buttonText.equals(rightAnswer))
        {
            rightAnswerCount += 1;
            button.setBackgroundResource(R.drawable.question_view_true);
        }
        else
        {
            button.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog cannot be dismissed by back or an outside tap, so its button is the only way
        // forward; the title shows the correct answer and the message shows the explanation.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // After the tenth answer questionNumber equals QUIZ_COUNT, so the score
                        // goes to the result screen and finish() removes this quiz from the back
                        // stack.
                        if (questionNumber == QUIZ_COUNT)
                        {
                            Intent intent = new Intent(getApplicationContext(), ArtLevel3Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        }
                        else
                        {
                            // The counter is raised before questions() so the label shows the new
                            // number.
                            questionNumber += 1;
                            questions();
                            // Resets the button tapped for the previous question, using the view
                            // captured from checkAnswer's parameter.
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Inflates the toolbar menu and attaches its item and navigation handlers.
     */
    void setMenuItems()
    {
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem)
            {
                int id = menuItem.getItemId();

                if (id == R.id.rate_us)
                {
                    // The market: scheme opens the store app; if no app handles it, the web
                    // address of the Google Play listing is opened instead.
                    try
                    {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    return true;
                }
                if (id == R.id.share_us)
                {
                    // Sends the store link as plain text through a system chooser.
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, "Share Via"));
                    return true;
                }
                // Returning false leaves any other menu item unhandled here.
                return false;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The navigation icon behaves like the system back button.
                onBackPressed();
            }
        });
    }
}
