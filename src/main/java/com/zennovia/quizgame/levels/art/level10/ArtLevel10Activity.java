/*
 * Runs one ten-question art quiz. onCreate fills each question's explanation from string
 * resources, copies the fixed question table into a mutable list and shows the first question.
 * questions() picks a random remaining entry, puts its four answers in shuffled order on the
 * answer views, and removes that entry so no question repeats. checkAnswer colors the tapped
 * answer, counts correct ones and shows a dialog that cannot be dismissed by touching outside it.
 * The dialog's button either loads the next question or, after the tenth, opens ArtLevel10Result
 * with the count. The toolbar menu can open or share the app's store page.
 */
package com.zennovia.quizgame.levels.art.level10;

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

public class ArtLevel10Activity extends AppCompatActivity {

    private AdView mAdView;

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
     * The correct answer and explanation of the question now on screen. questions() sets them and
     * checkAnswer reads them.
     */
    private String rightAnswer;
    private String textAnswer;
    /**
     * Number of the question on screen, counting from 1. checkAnswer compares it with QUIZ_COUNT
     * to decide when to open the result screen.
     */
    private int questionNumber = 1;
    /**
     * Must not exceed the number of rows in quizData. questions() removes one entry per question,
     * and Random.nextInt throws IllegalArgumentException on an empty list.
     */
    private static final int QUIZ_COUNT = 10;
    private int rightAnswerCount = 0;
    /**
     * Mutable copy of quizData with one six-item list per question. It shrinks by one entry each
     * time questions() runs.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();

    /**
     * Each row holds the question, the correct answer at index 1, three wrong answers, and the
     * explanation at index 5. The explanation is left empty here and filled in onCreate. The
     * correct answer must match the displayed answer text exactly, because checkAnswer compares
     * strings.
     */
    String[][] quizData = {
            {"What is Judy Chicago's most well-known work?",
                    "THE DINNER PARTY",
                    "ELIN 71",
                    "ATMOSPHERES",
                    "THE LOAD",
                    ""},
            {"What Jewish German-born American sculptor helped usher in the postminimal art movement in the 1960s?",
                    "EVA HESSE",
                    "ELIZABETH PEYTON",
                    "SOL LEWITT",
                    "JENNY HOLZER",
                    ""},
            {"What artist created a 43 ft sculpture of a West Highland White Terrier puppy?",
                    "JEFF KOONS",
                    "CLAES OLDENBURG",
                    "CAROLE FEUERMAN",
                    "RICHARD PRINCE",
                    ""},
            {"Coosje van Bruggen and Claes Oldenburg first collaborated on what sculpture?",
                    "A GIANT FLASHLIGHT",
                    "A GIANT FLOPPY DISK",
                    "A GIANT SHUTTLECOCK",
                    "A GIANT MELTING POPSICLE",
                    ""},
            {"What American artist is known for nurse paintings?",
                    "RICHARD PRINCE",
                    "JEAN-MICHEL BASQUIAT",
                    "ED RUSCHA",
                    "CADY NOLAND",
                    ""},
            {"What American artist preferred to call his sculptures \"structures\"?",
                    "SOL LEWITT",
                    "ANN HYATT HUNTINGTON",
                    "BILL VIOLA",
                    "RICHARD SERRA",
                    ""},
            {"What American artist is known for word paintings?",
                    "ED RUSCHA",
                    "JOHN BALDESSARI",
                    "VITO ACCONCI",
                    "FRANK STELLA",
                    ""},
            {"What American sculptor is known for her wax paintings and poured latex sculptures?",
                    "LYNDA BENGLIS",
                    "EVA HESSE",
                    "MALVINA HOFFMAN",
                    "JUDY CHICAGO",
                    ""},
            {"What American artist is best known for abstract, white-on-white paintings?",
                    "ROBERT RYMAN",
                    "CHRIS BURDEN",
                    "ELIZABETH PEYTON",
                    "BARBARA KRUGER",
                    ""},
            {"What does Italian artist Maurizio Savini make sculptures out of?",
                    "CHEWING GUM",
                    "COLORED PENCILS",
                    "RUBBER TIRES",
                    "BREAD",
                    ""}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Forces light mode regardless of the device setting.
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

        // Google AdMob
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // explanation texts for each question come from string resources
        quizData[0][5] = getResources().getString(R.string.art_answer_91);
        quizData[1][5] = getResources().getString(R.string.art_answer_92);
        quizData[2][5] = getResources().getString(R.string.art_answer_93);
        quizData[3][5] = getResources().getString(R.string.art_answer_94);
        quizData[4][5] = getResources().getString(R.string.art_answer_95);
        quizData[5][5] = getResources().getString(R.string.art_answer_96);
        quizData[6][5] = getResources().getString(R.string.art_answer_97);
        quizData[7][5] = getResources().getString(R.string.art_answer_98);
        quizData[8][5] = getResources().getString(R.string.art_answer_99);
        quizData[9][5] = getResources().getString(R.string.art_answer_100);

        // Shows the running star total that the result screens save under "totalStars", or 0 if
        // nothing has been saved yet.
        SharedPreferences pref = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = pref.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");
        level_name.setText(R.string.level_10);

        // Copies each row into a fresh list because questions() removes items from these lists;
        // quizData itself stays intact.
        for (int i = 0; i < quizData.length; i++) {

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
    } // end of onCreate()

    /**
     * Shows one randomly chosen unused question with its answers in shuffled order. Trace: the
     * entry [Q, R, W1, W2, W3, E] loses index 0 and becomes [R, W1, W2, W3, E]. Removing index 4
     * then drops E, leaving the four answers to shuffle.
     */
    void questions() {

        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random random = new Random();
        int randomQuiz = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomQuiz);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // After this removal the explanation has moved from index 5 to index 4, which the next
        // line removes.
        quiz.remove(0);
        quiz.remove(4);
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // Removed after reading so later calls cannot pick it again. After ten calls the list is
        // empty.
        quizArray.remove(randomQuiz);
    }

    /**
     * Restores the neutral background on the answer that checkAnswer colored green or red.
     */
    public void backToDefaultButton(View view) {
        Button button = findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Judges the tapped answer by exact, case-sensitive equality between its text and rightAnswer.
     * The count of right answers only grows here.
     */
    public void checkAnswer(View view) {

        Button checkedAnswer = findViewById(view.getId());
        if (checkedAnswer.getText().toString().equals(rightAnswer)) {
            rightAnswerCount++;
            checkedAnswer.setBackgroundResource(R.drawable.question_view_true);
        } else {
            checkedAnswer.setBackgroundResource(R.drawable.question_view_false);
        }

        // With setCancelable(false), only the next button closes the dialog. This keeps the flow
        // to the next question or the result screen in one place. The title shows the correct
        // answer and the message shows the explanation.
        new MaterialAlertDialogBuilder(this).setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the tenth question, finish() removes the quiz screen, so leaving
                        // the result screen does not return to a quiz with no questions left.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ArtLevel10Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            // view is the answer tapped in checkAnswer, so its red or green color
                            // is cleared for the new question.
                            backToDefaultButton(view);
                        }
                    }
                }).setCancelable(false).show();
    }

    /**
     * Adds the rate and share items to the toolbar and makes the navigation icon act as back.
     */
    void setMenuItems() {

        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                switch (id) {
                    case R.id.rate_us:
                        // The market: scheme opens a store app. If no app handles it,
                        // ActivityNotFoundException falls back to the store web page.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                            rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(rateIntent);
                        } catch (ActivityNotFoundException activityNotFoundException) {
                            Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri2);
                            rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(rateIntent);
                        }
                        break;
                    case R.id.share_us:
                        // Shares the app's store web link as plain text through the system
                        // chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        final String appPackageName = "https://play.google.com/store/apps/details?id=" + getPackageName(); //play store link for app
                        String shareSub = appPackageName;
                        intent.putExtra(Intent.EXTRA_TEXT, shareSub);
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        break;
                    default:
                        // Returning false leaves unknown items to other handlers.
                        return false;
                }
                return true;
            }
        }); // end of SetOnMenuItemClickListener()

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
