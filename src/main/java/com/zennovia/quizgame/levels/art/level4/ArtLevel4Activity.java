/*
 * Runs one ten-question art quiz round. onCreate copies the fixed question table into quizArray,
 * then questions() draws a random row not yet asked, shows its four answers in shuffled order and
 * deletes that row so no question repeats. checkAnswer is called with the tapped answer button: it
 * colours the button, counts correct picks, and opens a dialog with the correct answer and its
 * explanation. The dialog's button either loads the next question or, after the QUIZ_COUNT-th,
 * passes rightAnswerCount to ArtLevel4Result. questionNumber, rightAnswer, textAnswer and
 * quizArray carry the state between these calls.
 */
package com.zennovia.quizgame.levels.art.level4;

import android.annotation.SuppressLint;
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

public class ArtLevel4Activity extends AppCompatActivity {
    Toolbar toolbar;
    TextView level_name;
    TextView stars_score;
    TextView number_of_questions;
    TextView questionText;
    TextView answer_one;
    TextView answer_two;
    TextView answer_three;
    TextView answer_four;

    /**
     * 1-based number of the question now on screen; checkAnswer compares it with QUIZ_COUNT to
     * decide between the next question and the results screen.
     */
    private int questionNumber = 1;
    /**
     * Set by questions() for the current question and read by checkAnswer and its dialog.
     */
    private String rightAnswer, textAnswer;
    private int rightAnswerCount = 0;
    /**
     * Must not exceed the number of quizData rows (10), since each question removes one row and
     * Random.nextInt throws on a size of zero.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * Each inner list starts as [question, right answer, wrong, wrong, wrong, explanation];
     * questions() trims these lists and removes rows as they are asked.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    private AdView mAdView;

    /**
     * The right answer is always in column 1; column 5 is empty here and is filled from string
     * resources in onCreate.
     */
    String[][] quizData = {
            // {"Question", "Right Answer", "Answer_2", "Answer_3", "Answer_4", "Text to the answer"},
            {"What art movement literally means the style of \"the wild beasts\"?", "FAUVISM", "FLUXUS", "ART BRUT", "PRIMITIVISM", ""},
            {"Vincent van Gogh painted The Starry Night while ...?", "UNDERGOING TREATMENT AT A PSYCHIATRIC HOSPITAL", "VACATIONING IN THE SOUTH OF FRANCE", "ATTENDING HIS MOTHER'S FUNERAL", "ON HIS HONEYMOON", ""},
            {"What quality is associated with peaches in Chinese art?", "IMMORTALITY", "FERTILITY", "ILLNESS", "WEALTH", ""},
            {"How old is the earliest known human artwork?", "100,000 YEARS OLD", "6,000 YEARS OLD", "27,000 YEARS OLD", "1.84 MILLION YEARS OLD", ""},
            {"What art movement employs aspects of mass culture, such as advertising, comic books and mundane cultural objects?", "POP ART", "DECONSTRUCTIVISM", "ART DECO", "LES AUTOMATISTES", ""},
            {"What art movement developed in the early 18th century as a reaction against the grandeur, symmetry, and strict regulations of the Baroque?", "ROCOCO", "NEOCLASSICISM", "PANFUTURISM", "DADA", ""},
            {"In 1908, what American artist painted elaborate murals in the newly completed Pennsylvania State Capitol Building?", "EDWIN AUSTIN ABBEY", "JAMES ABBOTT MCNEIL WHISTLER", "GEORGE CALEB BINGHAM", "FREDERIC EDWIN CHURCH", ""},
            {"The marble slab that eventually became Michelangelo's David was originally intended as a statue of what famous character?", "HERCULES", "MEDUSA", "SOLOMON", "CLEOPATRA", ""},
            {"How many versions of The Scream did Edvard Munch create?", "5", "1", "3", "7", ""},
            {"Which of Picasso's paintings was considered immoral when it was first exhibited in 1916?", "THE YOUNG LADIES OF AVIGNON", "BLUE NUDE", "GIRL BEFORE A MIRROR", "BATHERS", ""},
    };

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // This is an app-wide setting, so it keeps every screen in the light theme, not just this
        // one.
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

        // AdMob banner
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Adding text resources for a textAnswer string variable
        quizData[0][5] = getResources().getString(R.string.art_answer_31);
        quizData[1][5] = getResources().getString(R.string.art_answer_32);
        quizData[2][5] = getResources().getString(R.string.art_answer_33);
        quizData[3][5] = getResources().getString(R.string.art_answer_34);
        quizData[4][5] = getResources().getString(R.string.art_answer_35);
        quizData[5][5] = getResources().getString(R.string.art_answer_36);
        quizData[6][5] = getResources().getString(R.string.art_answer_37);
        quizData[7][5] = getResources().getString(R.string.art_answer_38);
        quizData[8][5] = getResources().getString(R.string.art_answer_39);
        quizData[9][5] = getResources().getString(R.string.art_answer_40);

        // All stars, which were collected before
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        // Defaults to 0 when nothing has been saved yet; the value is only displayed here and is
        // updated by the results screen.
        int stars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText(stars + ""); // The amount of collected stars in the stars field

        level_name.setText(R.string.level_4); // Level Name - Level 4

        // Level Questions
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> tempArray = new ArrayList<>();
            tempArray.add(quizData[i][0]); // Add Question
            tempArray.add(quizData[i][1]); // Add Right Answer as index 1
            tempArray.add(quizData[i][2]); // Add Answer_2
            tempArray.add(quizData[i][3]); // Add Answer_3
            tempArray.add(quizData[i][4]); // Add Answer_4
            tempArray.add(quizData[i][5]); // Add Detailed Answer Text
            quizArray.add(tempArray);
        }

        // Setting up items in Menu
        setMenuItems();
        // Shows the first question while questionNumber is still 1.
        questions();
    }

    @SuppressLint("SetTextI18n")
    void questions() {
        // Shows progress such as "1/10" before the new question is drawn.
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT); // How many questions have been
        // The choice is made among the rows still left, whose count goes 10, 9, … 1, so the last
        // question has only one candidate.
        int randomIndex = new Random().nextInt(quizArray.size());
        ArrayList<String> tempArray = quizArray.get(randomIndex);

        // Text Questions
        questionText.setText(tempArray.get(0));
        rightAnswer = tempArray.get(1);
        textAnswer = tempArray.get(5);

        // remove Question and detailed answer text
        tempArray.remove(0);
        tempArray.remove(4);

        // Text Answers
        Collections.shuffle(tempArray);

        answer_one.setText(tempArray.get(0));
        answer_two.setText(tempArray.get(1));
        answer_three.setText(tempArray.get(2));
        answer_four.setText(tempArray.get(3));

        // Remove current question to avoid repetition
        quizArray.remove(randomIndex);
    }

    /**
     * Looks the button up by the tapped view's id and restores the default drawable; the dialog
     * calls it only for the button that was tapped.
     */
    public void backToDefaultButton(View view) { // Resets the answer button to its default background
        Button button = findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    @SuppressLint("SetTextI18n")
    public void checkAnswer(View view) {
        // The answer is judged by its exact, case-sensitive text; for example, tapping "FAUVISM"
        // on the first row matches rightAnswer.
        Button clickedButton = findViewById(view.getId());
        String answersClicked = clickedButton.getText().toString();

        if (answersClicked.equals(rightAnswer)) {
            // Right Answers
            rightAnswerCount++;
            clickedButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            // Wrong Answers
            clickedButton.setBackgroundResource(R.drawable.question_view_false);
        }

        // setCancelable(false) blocks dismissing with back or an outside tap, so the user must
        // press the button that moves the quiz on.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // After the tenth answer questionNumber equals QUIZ_COUNT. The score goes
                        // to the results screen, and finish() removes this quiz from the back
                        // stack.
                        if (questionNumber == QUIZ_COUNT) {
                            // Results Intent
                            Intent intent = new Intent(getApplicationContext(), ArtLevel4Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // Next Questions
                            questionNumber++;
                            questions();
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false);
        builder.show();
    }

    // Menu
    void setMenuItems() {
        // Share sends the app's store link as plain text through a chooser; rate opens the store
        // listing for this package.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.share_us:
                        Intent intentShare = new Intent(Intent.ACTION_SEND);
                        intentShare.setType("text/plain");
                        String message = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intentShare.putExtra(Intent.EXTRA_TEXT, message);
                        startActivity(Intent.createChooser(intentShare, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        // The market: scheme needs an installed store app; if none handles it,
                        // startActivity throws ActivityNotFoundException and the catch opens the
                        // web page instead.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException ex) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;
                    default:
                        // Returning false leaves unknown menu items to other handlers.
                        return false;
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts like the system back key.
                onBackPressed();
            }
        });
    }
}
