/*
 * Runs one ten-question art quiz level. onCreate loads the question table, fills in descriptions
 * from string resources, copies each row into quizArray and shows the first question. questions()
 * draws a random unasked row, shows its question and shuffled answers, and removes the row from
 * the pool. checkAnswer() marks the pressed button, counts correct picks and opens a dialog with
 * the right answer and description. Confirming the dialog either advances questionNumber and calls
 * questions() again, or on the tenth question passes rightAnswerCount to ArtLevel6Result and
 * closes; the toolbar menu offers rating and sharing the app's store page.
 */
package com.zennovia.quizgame.levels.art.level6;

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

public class ArtLevel6Activity extends AppCompatActivity {

    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions;
    TextView questionText, answer_one, answer_two, answer_three, answer_four;
    /**
     * The correct answer and description of the question on screen; questions() sets them and
     * checkAnswer() reads them for comparison and for the dialog.
     */
    private String rightAnswer, textAnswer;

    // Number of the current question
    private int questionNumber = 1;

    // Correct answers count
    private int rightAnswerCount = 0;

    // List of arrays
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    // Number of questions per level
    private static final int QUIZ_COUNT = 10;

    // The array containing the questions, correct answer, incorrect answers and description.
    String[][] quizData = {
            {"What is the only work of art Michelangelo ever signed?", "THE PIETA", "DAVID", "SISTINE CHAPEL CEILING", "THE LAST JUDGEMENT", ""},
            {"What is the movement in architecture in which buildings have an organic, amoeba-shaped form?", "BLOBISM", "POINTILLISM", "GOOGIE ARCHITECTURE", "FLUXUS", ""},
            {"What Salt Lake City-born cartoonist produced classic portrayals of the era of the flapper, bootlegging, and jazz?", "JOHN HELD JR.", "JAMES AKIN", "RUBE GOLDBERG", "WINSOR MCCAY", ""},
            {"How long did it take Leonardo da Vinci to paint the Mona Lisa's smile?", "16 YEARS", "16 DAYS", "16 WEEKS", "16 MONTHS", ""},
            {"Romanesque art prevailed during what time period?", "11TH TO 13TH CENTURY", "1ST TO 3RD CENTURY", "3000 TO 1000 B.C.", "3RD TO 5TH CENTURY", ""},
            {"What artist is known for having painted the Moulin Rouge?", "HENRI DE TOULOUSE-LAUTREC", "HENRI ROUSSEAU", "CAMILLE PISSARRO", "GEORGES BRAQUE", ""},
            {"What artist drew the comic strip Bloom County from 1980 to 1989?", "BERKELEY BREATHED", "AL CAPP", "GARRY TRUDEAU", "RICHARD THOMPSON", ""},
            {"What painting attracted more visitors to the Louvre Museum AFTER it was stolen?", "MONA LISA", "THE SCREAM", "POPPY FLOWERS", "LANDSCAPE WITH AN OBELISK", ""},
            {"What artist's portrait of George Washington is the basis for the $1 bill?", "GILBERT STUART", "GEORGE P. A. HEALY", "GEORGE CALEB BINGHAM", "REMBRANDT PEALE", ""},
            {"What is the term for visible traces of an earlier painting beneath newer artwork on canvas?", "PENTIMENTO", "SGRAFFITO", "SINOPIA", "POCHADE", ""},
    };

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Forces the light theme regardless of the system dark-mode setting.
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

        // AD
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // getResources() needs the activity to be created, so the sixth column starts empty and is
        // filled here, before the loop below copies the rows into quizArray.
        quizData[0][5] = getResources().getString(R.string.art_answer_51);
        quizData[1][5] = getResources().getString(R.string.art_answer_52);
        quizData[2][5] = getResources().getString(R.string.art_answer_53);
        quizData[3][5] = getResources().getString(R.string.art_answer_54);
        quizData[4][5] = getResources().getString(R.string.art_answer_55);
        quizData[5][5] = getResources().getString(R.string.art_answer_56);
        quizData[6][5] = getResources().getString(R.string.art_answer_57);
        quizData[7][5] = getResources().getString(R.string.art_answer_58);
        quizData[8][5] = getResources().getString(R.string.art_answer_59);
        quizData[9][5] = getResources().getString(R.string.art_answer_60);

        // Reading from memory
        SharedPreferences savedResults = getSharedPreferences("quizApp", MODE_PRIVATE);

        // 0 is the default value
        int totalStars = savedResults.getInt("totalStars", 0);

        // Concatenating with an empty string turns the int into text; passing the bare int would
        // make setText treat it as a string resource id.
        stars_score.setText("" + totalStars);

        level_name.setText(R.string.level_6);

        // For all questions
        for (int i = 0; i < quizData.length; i++) {

            // Each row is copied into its own mutable list because questions() removes entries
            // from it, while quizData stays untouched; column order is question, right answer,
            // three wrong answers, description.
            ArrayList<String> tmpArray = new ArrayList<String>();

            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            tmpArray.add(quizData[i][4]);
            tmpArray.add(quizData[i][5]);

            quizArray.add(tmpArray);
        }

        setMenuItems();
        questions();
    }

    /**
     * Requires quizArray to be non-empty, since nextInt(0) throws; with ten rows and QUIZ_COUNT of
     * 10, each call uses one row and the pool lasts exactly one level.
     */
    void questions() {

        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNumber);

        // Question
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        // Removing the question and the description, leaving the four answers
        quiz.remove(0);
        // After the first removal the list is [right, wrong, wrong, wrong, description], so index
        // 4 is now the description; removing it leaves exactly the four answers to shuffle.
        quiz.remove(4);

        // Shuffle the answers
        Collections.shuffle(quiz);

        // Answers
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // Dropping the row from the pool keeps a question from being asked twice in one run.
        quizArray.remove(randomNumber);
    }

    // Resets the button background to the default one
    public void backToDefaultButton(View view) {
        // Looks the button up by the clicked view's id so its background can be changed.
        Button selected = findViewById(view.getId());
        selected.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Correctness is an exact, case-sensitive match of the button text against rightAnswer; the
     * dialog shows the right answer and description whether or not the pick was correct.
     */
    public void checkAnswer(View view) {
        Button selectedAnswer = findViewById(view.getId());
        String answerText = selectedAnswer.getText().toString();
        if (answerText.equals(rightAnswer)) {
            rightAnswerCount++;
            selectedAnswer.setBackgroundResource(R.drawable.question_view_true);
        } else {
            selectedAnswer.setBackgroundResource(R.drawable.question_view_false);
        }
        // setCancelable(false) means the dialog can only be closed through its button, so every
        // answer leads to the next question or to the results.
        new MaterialAlertDialogBuilder(ArtLevel6Activity.this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, (dialog, which) -> {
                    // if questions count expired
                    if (questionNumber == QUIZ_COUNT) {
                        // to view the results
                        Intent intent = new Intent(ArtLevel6Activity.this.getApplicationContext(), ArtLevel6Result.class);
                        // The result screen reads this count under the same key, defaulting to 0
                        // if it is absent.
                        intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                        startActivity(intent);
                        // Closes the quiz so it is not left on the back stack behind the results.
                        finish();

                    } else {
                        // otherwise the question number increases by 1 and the next question is shown
                        questionNumber++;
                        questions();
                        // The lambda captures the pressed view, so only that button's highlight is
                        // reset; the other three were never recoloured.
                        backToDefaultButton(view); // When question change answers button becomes to default color
                    }
                })
                .setCancelable(false).show();
    }

    // A method for menu items
    void setMenuItems() {

        // For menu items
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:

                        // Tries the market: URI first; if no app handles it, startActivity throws
                        // ActivityNotFoundException and the store's web page is opened instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // Google Play not installed
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        // Returning true marks the item as handled; any other menu item falls
                        // through to the default and returns false.
                        return true;

                    case R.id.share_us:
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        // The chooser lets the user pick which app receives the store link as
                        // plain text.
                        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                        return true;

                    default:
                        return false;
                }
            }
        });

        // For back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation arrow behaves the same as the system back button.
                onBackPressed();
            }
        });
    }
}
