/*
 * Runs a ten-question multiple-choice art quiz. onCreate fills each question's explanation from
 * string resources, copies every row into quizArray and shows the first question. questions()
 * draws a random remaining row, shows its text and its four options in shuffled order, then
 * deletes that row. checkAnswer colours the tapped button, counts hits in rightAnswerCount and
 * opens a dialog whose button either loads the next question or, after question QUIZ_COUNT, passes
 * the count to ArtLevel7Result and closes. The toolbar menu opens the store page or a share sheet.
 */
package com.zennovia.quizgame.levels.art.level7;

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

public class ArtLevel7Activity extends AppCompatActivity {
    /**
     * The 1-based number of the question on screen, which drives the "n/10" counter and the end
     * check in checkAnswer.
     */
    private int questionNumber = 1;
    /**
     * rightAnswer and textAnswer hold the current question's correct option and its explanation.
     * questions() sets them, and checkAnswer and its dialog read them.
     */
    private String rightAnswer;
    private String textAnswer;
    private int rightAnswerCount = 0;
    /**
     * Must not exceed the number of rows in quizData, because each question uses up one row and
     * questions() would call nextInt(0) on an empty list, which throws IllegalArgumentException.
     */
    private static final int QUIZ_COUNT = 10;
    private AdView mAdView;

    /**
     * A working copy of quizData with one list per question in the same column order. Rows are
     * removed as they are asked, so the list is empty after the tenth question.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * The column order in each row is question, correct answer, three wrong answers, explanation.
     * The explanation column starts empty and is filled from resources in onCreate.
     */
    String[][] quizData = {
            {"What is the term for a painting executed entirely in shades of grey?", "GRISAILLE", "IMPASTO", "IMPRIMATURA", "STEREOCHROMY", ""},
            {"In Leonardo da Vinci's Annunciation, who is depicted with the virgin Mary?", "GABRIEL", "ELIZABETH", "JESUS", "JOSEPH", ""},
            {"Vermillion is a shade of which color?", "RED", "YELLOW", "BLUE", "GREEN", ""},
            {"What do you call the technique of allowing tones and colors to shade gradually into one another?", "SFUMATO", "UNIONE", "CHIAROSCURO", "CANGIANTE", ""},
            {"What painting technique was employed by Caravaggio, Ribera, Georges De La Tour, Joseph Wright of Derby and other painters, in order to focus a spotlight on certain areas of a painting?", "TENEBRISM", "QUADRATURA", "FROTTAGE", "IMPRIMATURA", ""},
            {"In painting, what do you call the use of strong contrasts between light and dark?", "CHIAROSCURO", "UNIONE", "CANGIANTE", "SFUMATO", ""},
            {"What is the term for a thin, opaque coat of paint or layer of shading applied to give a softer or duller effect?", "SCUMBLE", "OBSCURIO", "STIPPLE", "POCHADE", ""},
            {"Any color plus white is a ____?", "TINT", "SHADE", "VALUE", "TONE", ""},
            {"Any color plus black is a ____?", "SHADE", "VALUE", "TONE", "TINT", ""},
            {"Any color plus grey is a ____?", "TONE", "TINT", "SHADE", "VALUE", ""}
    };

    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;

    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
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

        mAdView = (AdView)findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Fills column 5 with localized explanations. This must run before the copy loop below, or
        // the copied lists would carry the empty strings.
        quizData[0][5] = getResources().getString(R.string.art_answer_61);
        quizData[1][5] = getResources().getString(R.string.art_answer_62);
        quizData[2][5] = getResources().getString(R.string.art_answer_63);
        quizData[3][5] = getResources().getString(R.string.art_answer_64);
        quizData[4][5] = getResources().getString(R.string.art_answer_65);
        quizData[5][5] = getResources().getString(R.string.art_answer_66);
        quizData[6][5] = getResources().getString(R.string.art_answer_67);
        quizData[7][5] = getResources().getString(R.string.art_answer_68);
        quizData[8][5] = getResources().getString(R.string.art_answer_69);
        quizData[9][5] = getResources().getString(R.string.art_answer_70);

        // totalStars is only displayed here; ArtLevel7Result updates the same key in the same
        // "quizApp" preferences.
        SharedPreferences preferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = preferences.getInt("totalStars", 0);

        stars_score.setText(totalStars + "");
        level_name.setText(R.string.level_7);

        // Copies each row into its own list so that questions() can remove items without altering
        // quizData. Pressing repeat creates a new activity, which rebuilds all ten rows.
        for (int i = 0; i < quizData.length; i++) {

            ArrayList<String> single = new ArrayList<>();
            single.add(quizData[i][0]);
            single.add(quizData[i][1]);
            single.add(quizData[i][2]);
            single.add(quizData[i][3]);
            single.add(quizData[i][4]);
            single.add(quizData[i][5]);

            quizArray.add(single);
        }

        setMenuItems();
        // Shows the first question while questionNumber is still 1.
        questions();
    }

    /**
     * Each call consumes one row of quizArray, so it can run only as many times as there are rows
     * left.
     */
    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        // The index ranges over the remaining rows. On the tenth call only one row is left, so the
        // index is 0.
        int randomIndex = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomIndex);

        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        // For example, [Q, R, W1, W2, W3, E] becomes [R, W1, W2, W3, E] after remove(0), and
        // remove(4) then drops E, leaving the four options. Done in the other order, remove(4)
        // would drop W3 and the explanation would appear as an option.
        quiz.remove(0);
        quiz.remove(4);

        // Shuffling moves the right answer away from a fixed button. checkAnswer compares by text,
        // not by position.
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Deleting the asked row keeps any question from repeating within a round.
        quizArray.remove(randomIndex);

    }

    /**
     * Restores the neutral background of the button whose id matches the view, clearing the true
     * or false colour set by checkAnswer.
     */
    public void backToDefaultButton(View view) {
        Button button = findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * A tap is judged by comparing the button's text with rightAnswer, so it relies on the option
     * texts in a row being distinct.
     */
    public void checkAnswer(View view) {
        Button button = findViewById(view.getId());
        String buttonText = button.getText().toString();
        if (buttonText.equals(rightAnswer)) {
            rightAnswerCount++;
            button.setBackgroundResource(R.drawable.question_view_true);
        } else {
            button.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog cannot be cancelled, so the only way forward is the positive button. This
        // keeps questionNumber in step with the question on screen.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // At the last question quizArray is already empty, and calling questions()
                        // again would throw. This branch ends the level instead.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ArtLevel7Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            // Finishing removes the quiz from the back stack, so leaving the
                            // result screen never returns to a completed quiz.
                            finish();

                        } else {
                            questionNumber++;
                            questions();
                            // Only the tapped button was recoloured, so only that button is reset,
                            // after the next question's texts are in place.
                            backToDefaultButton(view);

                        }

                    }
                })
                .setCancelable(false)
                .show();






    }

/**
 * Inflates the toolbar menu and wires up its items and the navigation icon.
 */
void setMenuItems() {
    toolbar.inflateMenu(R.menu.menu_main);
    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {

            switch(item.getItemId()){

                case R.id.rate_us :

                    // Tries the store app's market: scheme first. If no app handles it,
                    // ActivityNotFoundException triggers the fallback to the web URL.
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

                case R.id.share_us :

                    // Shares the store link as plain text through a system chooser.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, "Share Via"));
                    return true;
            }

            // Any other menu item is reported as not handled.
            return false;
        }
    });

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Makes the toolbar's navigation icon behave like the back key.
            onBackPressed();

        }
    });

}

}
