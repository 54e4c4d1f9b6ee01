/*
 * Runs one ten-question art quiz and hands the score to ArtLevel8Result. onCreate fills in each
 * row's explanation from string resources, copies the rows into the mutable pool quizArray, shows
 * the saved star total, and loads the first question. Each call to questions() takes a random
 * question from the pool, shuffles its four answers onto the buttons, and removes it from the
 * pool. A button press calls checkAnswer, which colours the button and opens a dialog that cannot
 * be dismissed. The dialog's button either loads the next question or, after the tenth, starts the
 * result screen with the count of right answers.
 */
package com.zennovia.quizgame.levels.art.level8;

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

public class ArtLevel8Activity extends AppCompatActivity {

    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText;
    TextView answer_one, answer_two, answer_three, answer_four;
    /**
     * One-based number of the question on screen, shown as "n/10"; it is compared with QUIZ_COUNT
     * to detect the last question.
     */
    private int questionNumber = 1;
    /**
     * Counts correct presses and is passed to the result screen as RIGHT_ANSWER_COUNT.
     */
    private int rightAnswerCount = 0;
    /**
     * Hold the correct answer and explanation of the question on screen so that checkAnswer can
     * use them after questions() has trimmed the list.
     */
    private String rightAnswer, textAnswer;
    private static final int QUIZ_COUNT = 10;
    /**
     * Questions not yet asked in this run, one list per question in the same order as a quizData
     * row.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    private AdView mAdView;

    /* question, right answer, three wrong answers, explanation (set in onCreate) */
    String quizData[][] =
            {
                    {"What is the term for reproducing a texture by laying paper over it and rubbing it with a pencil or crayon?", "FROTTAGE", "GOUACHE", "IMPASTO", "INTAGLIO", ""},
                    {"What prompted Pablo Picasso's famous Blue Period?", "THE DEATH OF A FRIEND", "WORLD WAR I", "A MEETING WITH EDVARD MUNCH", "HIS FAILED MARRIAGE", ""},
                    {"What is the term for a three-dimensional composition made from a variety of traditionally non-artistic materials and objects?", "ASSEMBLAGE", "AGGREGATION", "AGGLOMERATION", "CABOODLE", ""},
                    {"What is the term for a work of art made of two parts, usually hinged together.", "DIPTYCH", "TRIPTYCH", "BIFOLD", "FROTTAGE", ""},
                    {"What famous painter began as a model for Renoir?", "SUZANNE VALADON", "CECILIA BEAUX", "MARIE BRACQUEMOND", "MARLENE DUMAS", ""},
                    {"What term did the artist Kurt Schwitters invent to describe his works made from scavenged fragments and objects?", "MERZ", "FLUXUS", "DER STURM", "AVANT-GARDE", ""},
                    {"What French painter is credited with inventing the genre of f\u00eates galantes?", "ANTOINE WATTEAU", "NICOLAS LANCRET", "NICOLAS POUSSIN", "EDGAR DEGAS", ""},
                    {"What is the term for an artistic process that involves shooting ink at a blank piece of paper?", "BULLETISM", "BLOBISM", "INKISM", "SPLASHISM", ""},
                    {"What female surrealist did Andre Breton call \"the sorceress who left too soon\"?", "REMEDIOS VARO", "FRIDA KAHLO", "LEONORA CARRINGTON", "MERET OPPENHEIM", ""},
                    {"James McNeill Whistler's Arrangement in Grey and Black No.1 is better known by what other name?", "WHISTLER'S MOTHER", "AMERICAN GOTHIC", "THE PERSISTENCE OF MEMORY", "THE SCREAM", ""},

            };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // This is a static setting, so it forces the light theme for the whole app process, not
        // just this screen.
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

        // The explanations must be set here, before the copy loop below, or every copied list
        // would carry an empty explanation.
        quizData[0][5] = getResources().getString(R.string.art_answer_71);
        quizData[1][5] = getResources().getString(R.string.art_answer_72);
        quizData[2][5] = getResources().getString(R.string.art_answer_73);
        quizData[3][5] = getResources().getString(R.string.art_answer_74);
        quizData[4][5] = getResources().getString(R.string.art_answer_75);
        quizData[5][5] = getResources().getString(R.string.art_answer_76);
        quizData[6][5] = getResources().getString(R.string.art_answer_77);
        quizData[7][5] = getResources().getString(R.string.art_answer_78);
        quizData[8][5] = getResources().getString(R.string.art_answer_79);
        quizData[9][5] = getResources().getString(R.string.art_answer_80);

        // Reads the shared "quizApp" preferences that ArtLevel8Result writes, so the toolbar shows
        // the star total saved after earlier levels.
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");
        level_name.setText(R.string.level_8);

        // Each row goes into a new ArrayList because questions() removes elements from the list
        // and shuffles it, which a fixed Java array cannot support.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> quizDataList = new ArrayList<>();
            quizDataList.add(quizData[i][0]);
            quizDataList.add(quizData[i][1]);
            quizDataList.add(quizData[i][2]);
            quizDataList.add(quizData[i][3]);
            quizDataList.add(quizData[i][4]);
            quizDataList.add(quizData[i][5]);
            quizArray.add(quizDataList);
        }
        setMenuItems();

        questions();
    }

    /**
     * This must only be called while quizArray is non-empty, because nextInt(0) throws. Ten rows
     * and ten questions with one removal per call keep the pool at 10, 9, … 1 across the ten
     * calls.
     */
    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        int randomNumber = random.nextInt(quizArray.size());
        // This local list shadows the quizData array field and is the same object held in
        // quizArray, so the removals below change the pooled entry itself.
        ArrayList<String> quizData = quizArray.get(randomNumber);
        questionText.setText(quizData.get(0));
        rightAnswer = quizData.get(1);
        textAnswer = quizData.get(5);

        // Drop the question and the explanation, leaving the four answers
        quizData.remove(0);
        // After remove(0), the list [question, right, w1, w2, w3, explanation] becomes [right, w1,
        // w2, w3, explanation], so index 4 is the explanation. These are the int overloads, which
        // remove by position, not by value.
        quizData.remove(4);

        // Shuffling places the right answer at a random button; checkAnswer compares by text, so
        // the position does not matter.
        Collections.shuffle(quizData);

        answer_one.setText(quizData.get(0));
        answer_two.setText(quizData.get(1));
        answer_three.setText(quizData.get(2));
        answer_four.setText(quizData.get(3));

        // Removing the question prevents it from being asked twice in the same run.
        quizArray.remove(randomNumber);
    }

    /**
     * Restores the neutral background that checkAnswer replaced with the true or false drawable.
     */
    public void backToDefaultButton(View view) {
        Button button = findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    public void checkAnswer(View view) {
        Button button = findViewById(view.getId());
        String buttonText = button.getText().toString();

        // An exact, case-sensitive text comparison; it works because the button text was set from
        // the same strings.
        if (buttonText.equals(rightAnswer)) {
            rightAnswerCount++;
            button.setBackgroundResource(R.drawable.question_view_true);
        } else {
            button.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog cannot be cancelled, so the user can only leave it through the positive
        // button. This keeps every answer tied to exactly one move forward.
        new MaterialAlertDialogBuilder(ArtLevel8Activity.this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int wichButton) {

                        // This is true on the tenth question, so the last answer is already
                        // counted before the count is sent.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ArtLevel8Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            // Finishing the quiz screen keeps it out of the back stack once the
                            // result screen is open.
                            finish();

                        } else {
                            questionNumber++;
                            questions();
                            // The same four views are reused for the next question, so the pressed
                            // button's colour must be reset, or it would carry over.
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }//end "CheckAnswer" method.

    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();

                if (itemId == R.id.rate_us) {
                    try {
                        // Tries the store app first through the market scheme.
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
                    // Returning true marks the click as handled; any other menu item falls through
                    // to return false.
                    return true;

                } else if (itemId == R.id.share_us) {
//                        Share feature
                    Intent intentShareApp = new Intent(Intent.ACTION_SEND);
                    intentShareApp.setType("text/plain");
                    intentShareApp.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intentShareApp, "Share Via"));
                    return true;
                }
                return false;
            }
        });

//        Back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }// end "setMenuItems" method.

}
