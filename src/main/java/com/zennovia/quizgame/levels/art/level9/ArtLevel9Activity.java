/*
 * Runs one ten-question art quiz level. onCreate copies the fixed question table into mutable
 * lists, fills in the explanations from string resources and shows the stored star total;
 * questions() then draws a random unused row and puts its shuffled answers on the four buttons.
 * Tapping a button calls checkAnswer, which colors the button, counts a right answer and opens a
 * dialog with the correct answer and the explanation. The dialog's button either draws the next
 * question or, after the tenth, passes the count to ArtLevel9Result. questionNumber,
 * rightAnswerCount, rightAnswer and textAnswer are the state these calls share.
 */
package com.zennovia.quizgame.levels.art.level9;

import android.content.ActivityNotFoundException;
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

public class ArtLevel9Activity extends AppCompatActivity {

    private AdView mAdView;

    TextView level_name;
    TextView stars_score;
    TextView number_of_questions;
    TextView questionText;
    TextView answer_one;
    TextView answer_two;
    TextView answer_three;
    TextView answer_four;
    Toolbar toolbar;

    /**
     * Set by questions() for the question on screen and read by checkAnswer and its dialog;
     * textAnswer holds the explanation shown as the dialog message.
     */
    private String rightAnswer;
    private String textAnswer;

    /**
     * 1-based position of the current question; checkAnswer compares it with QUIZ_COUNT to choose
     * between the next question and the result screen.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Matches the ten rows of quizData: questions() removes one row per call, so the tenth
     * question uses the last row, and checkAnswer stops before questions() would be called on an
     * empty list.
     */
    private static final int QUIZ_COUNT = 10;

    /**
     * Mutable copies of the quizData rows; questions() shrinks both a row and this list, which is
     * why the rows are copied instead of using the fixed arrays.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    // Each row: question, right answer, three wrong answers, explanation (filled in onCreate)
    String[][] quizData =
            {
                    {"What artist first achieved notoriety through graffiti epigrams?", "JEAN-MICHEL BASQUIAT", "JACKSON POLLOCK", "PETER ANGERMANN", "KEVIN LARMEE", ""},
                    {"What German artist had Emperor Rudolph II as a patron?", "HANS VON AACHEN", "WILHELM VON DIEZ", "JAKOB ALT", "CLAUS BERGEN", ""},
                    {"What Spanish painter is often referred to as both the last of the Old Masters and the first of the moderns?", "FRANCISCO GOYA", "JOAN MIRO", "EL GRECO", "SALVADOR DALI", ""},
                    {"What artist was sentenced to death by the Pope after killing a man?", "CARAVAGGIO", "ALBRECHT DÜRER", "FRANCISCO GOYA", "TITIAN", ""},
                    {"Which artist was a fashion editor and a painter in the school of magic realism?", "BRIDGET BATE TICHENOR", "LEE MILLER", "ALICE RAHON", "KAY SAGE", ""},
                    {"Which German painter was best known for his depictions of naval warfare in World War One?", "CLAUS BERGEN", "CARL EGGERS", "MAX FREY", "AUGUST HAAKE", ""},
                    {"What Flemish Baroque painter is well known for his Counter-Reformation altarpieces?", "PETER PAUL RUBENS", "SANDRO BOTTICELLI", "ALBRECHT DÜRER", "JAN VAN EYCK", ""},
                    {"Who painted The Persistence of Memory?", "SALVADOR DALI", "PABLO PICASSO", "FRANCISCO GOYA", "HENRI DE TOULOUSE-LAUTREC", ""},
                    {"What artist created a stained glass window for the United Nations?", "MARC CHAGALL", "JEAN-MICHEL BASQUIAT", "SALVADOR DALI", "PABLO PICASSO", ""},
                    {"What American artist is known for paintings of flags?", "JASPER JOHNS", "BRICE MARDEN", "ROBERT RYMAN", "JEFF KOONS", ""},
            };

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
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Column 5 starts empty and is filled here with the explanation text from string
        // resources, in the same row order as the questions.
        quizData[0][5] = getResources().getString(R.string.art_answer_81);
        quizData[1][5] = getResources().getString(R.string.art_answer_82);
        quizData[2][5] = getResources().getString(R.string.art_answer_83);
        quizData[3][5] = getResources().getString(R.string.art_answer_84);
        quizData[4][5] = getResources().getString(R.string.art_answer_85);
        quizData[5][5] = getResources().getString(R.string.art_answer_86);
        quizData[6][5] = getResources().getString(R.string.art_answer_87);
        quizData[7][5] = getResources().getString(R.string.art_answer_88);
        quizData[8][5] = getResources().getString(R.string.art_answer_89);
        quizData[9][5] = getResources().getString(R.string.art_answer_90);

        // The total is read from the same quizApp preferences that ArtLevel9Result updates, so the
        // toolbar shows the stars earned across levels.
        SharedPreferences getData = getSharedPreferences("quizApp", ArtLevel9Activity.MODE_PRIVATE);
        int totalStars = getData.getInt("totalStars", 0);
        stars_score.setText("" + totalStars);
        level_name.setText(R.string.level_9);

        // Each row is copied into its own ArrayList in the order question, right answer, three
        // wrong answers, explanation; questions() relies on these positions.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> data = new ArrayList<>();
            data.add(quizData[i][0]);
            data.add(quizData[i][1]);
            data.add(quizData[i][2]);
            data.add(quizData[i][3]);
            data.add(quizData[i][4]);
            data.add(quizData[i][5]);
            quizArray.add(data);
        }

        // The toolbar menu is set up before the first question is drawn, and this first call to
        // questions() shows 1/10.
        setMenuItems();
        questions();
    }

    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        // A random index into the rows still left; because used rows are removed, no question
        // repeats within a run.
        Random random = new Random();
        int randomNumber = random.nextInt(quizArray.size());

        ArrayList<String> quiz = quizArray.get(randomNumber);

        questionText.setText(quiz.get(0));
        // Both values are read before the removals below shift the indexes.
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // Drop the question and the explanation, leaving only the four answers
        quiz.remove(0);
        // After remove(0) the list holds the right answer, three wrong answers and the
        // explanation, so index 4 is the explanation; the shuffle then mixes the right answer
        // among the four.
        quiz.remove(4);
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Removing the used row keeps the draw free of repeats; for example, after three questions
        // nextInt picks from the seven rows left.
        quizArray.remove(randomNumber);

    }

    /**
     * Restores the neutral background on the button that checkAnswer colored, so the next question
     * starts unmarked.
     */
    public void backToDefaultButton(View view) {
        Button button = (Button) findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    public void checkAnswer(final View view) {
        Button button = (Button) findViewById(view.getId());
        String btnText = button.getText().toString();
        // The button text comes from the same list as rightAnswer, so an exact string match
        // identifies the right button.
        if (btnText.equals(rightAnswer)) {
            rightAnswerCount++;
            button.setBackgroundResource(R.drawable.question_view_true);
        } else {
            button.setBackgroundResource(R.drawable.question_view_false);
        }

        // setCancelable(false) makes the positive button the only way out of the dialog, and that
        // button is the only path that advances or ends the quiz.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " +  rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, (dialogInterface, i) -> {
                    // On the tenth question the count goes to the result screen and this activity
                    // finishes instead of drawing from the now empty list.
                    if (questionNumber == QUIZ_COUNT) {
                        Intent intent = new Intent(getApplicationContext(), ArtLevel9Result.class);
                        intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                        startActivity(intent);
                        finish();
                    } else {
                        // The counter is incremented before questions() so the text it sets shows
                        // the new number; the tapped button is reset afterwards.
                        questionNumber++;
                        questions();
                        backToDefaultButton(view);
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
                switch (menuItem.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // Tries the store app's market URI first; if no activity can handle
                            // it, the catch opens the same listing as a web page.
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
                        // Shares a plain-text store link for this package through the system
                        // chooser.
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(android.content.Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id="
                                        + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                }
                // Menu items not handled above return false, so the toolbar treats them as not
                // consumed.
                return false;
            };
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon acts like the back button.
                onBackPressed();
            }
        });
    }
}
