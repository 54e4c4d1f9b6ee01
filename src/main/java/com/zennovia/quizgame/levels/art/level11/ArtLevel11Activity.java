/*
 * Runs a ten-question art quiz. onCreate fills each row's explanation from string resources,
 * copies the rows into quizArray and shows the first question. questions() draws a random unused
 * row, shuffles its four answers onto the answer views and removes the row so it cannot return.
 * checkAnswer takes the tapped answer view, colours it and counts correct picks. It then shows a
 * dialog whose button either loads the next question or, after the tenth, opens ArtLevel11Result
 * with the score. The toolbar menu offers store rating and sharing.
 */
package com.zennovia.quizgame.levels.art.level11;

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

public class ArtLevel11Activity extends AppCompatActivity {
    /**
     * Each row is the question, the correct answer, three wrong answers, then an explanation slot
     * left empty here and filled in onCreate; before shuffling the correct answer always sits at
     * index 1.
     */
    String[][] quizData = {
            {"What artist's work has been stolen more than any other's?", "PABLO PICASSO", "EDVARD MUNCH", "REMBRANDT", "LEONARDO DA VINCI", ""},
            {"Who painted the Mona Lisa?", "LEONARDO DA VINCI", "REMBRANDT", "VINCENT VAN GOGH", "PABLO PICASSO", ""},
            {"What painting by Andrew Wyeth depicts a woman lying on the ground?", "CHRISTINA'S WORLD", "THE MILKMAID", "PORTRAIT OF MADAME X", "MASSACRE OF THE INNOCENTS", ""},
            {"What painting features prominently in the 2007 film St Trinians?", "GIRL WITH A PEARL EARRING", "THE LAST SUPPER", "THE PERSISTENCE OF MEMORY", "GUERNICA", ""},
            {"Who painted The Starry Night?", "VINCENT VAN GOGH", "PABLO PICASSO", "LEONARDO DA VINCI", "JACKSON POLLOCK", ""},
            {"Which of the following is a famous work of pointillism?", "A SUNDAY AFTERNOON ON THE ISLAND OF LA GRANDE JATTE", "THE SCREAM", "GIRL WITH A PEARL EARRING", "AMERICAN GOTHIC", ""},
            {"Who painted The Son of Man?", "REN\u00c9 MAGRITTE", "EDVARD MUNCH", "PABLO PICASSO", "GRANT WOOD", ""},
            {"Which painting depicts melting watches?", "THE PERSISTENCE OF MEMORY", "THE NIGHT WATCH", "NO. 5, 1948", "THE GARDEN OF EARTHLY DELIGHTS", ""},
            {"Who painted The Birth of Venus?", "SANDRO BOTTICELLI", "GEORGES SEURAT", "PIERRE-AUGUSTE RENOIR", "RAPHAEL", ""},
            {"What artist hides his portraits in piles of junk?", "BERNARD PRAS", "ERIC DAIGH", "JORGE RODRIGUEZ-GERADA", "ERIKA IRIS", ""}
    };

    /**
     * Rounds per play; this equals the number of rows in quizData, so the pool questions() draws
     * from runs out exactly when the last round is shown.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * Correct answer and explanation for the question on screen, set by questions() and read by
     * checkAnswer and its dialog.
     */
    private String rightAnswer;
    private String textAnswer;
    /**
     * One-based number of the question on screen; checkAnswer compares it with QUIZ_COUNT to
     * decide whether to go to the result screen.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Mutable working copy of quizData; questions() removes each row once it has been used.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    TextView level_name;
    TextView stars_score;
    TextView number_of_questions;
    TextView questionText;
    TextView answer_one;
    TextView answer_two;
    TextView answer_three;
    TextView answer_four;
    Toolbar toolbar;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Forces the light theme as the app's default night mode, whatever the system setting is.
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

        // Fills the empty sixth slot of each row with its explanation text; resource order follows
        // question order.
        quizData[0][5] = getResources().getString(R.string.art_answer_101);
        quizData[1][5] = getResources().getString(R.string.art_answer_102);
        quizData[2][5] = getResources().getString(R.string.art_answer_103);
        quizData[3][5] = getResources().getString(R.string.art_answer_104);
        quizData[4][5] = getResources().getString(R.string.art_answer_105);
        quizData[5][5] = getResources().getString(R.string.art_answer_106);
        quizData[6][5] = getResources().getString(R.string.art_answer_107);
        quizData[7][5] = getResources().getString(R.string.art_answer_108);
        quizData[8][5] = getResources().getString(R.string.art_answer_109);
        quizData[9][5] = getResources().getString(R.string.art_answer_110);

        // Shows the running star total that the result screens save under "totalStars" in the
        // "quizApp" preferences.
        SharedPreferences prefs = getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = prefs.getInt("totalStars", 0);
        stars_score.setText("" + totalStars);

        level_name.setText(R.string.level_11);

        // Copies each row element by element into its own list, so questions() can remove items
        // without touching quizData.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> group = new ArrayList<>();
            group.add(quizData[i][0]);
            group.add(quizData[i][1]);
            group.add(quizData[i][2]);
            group.add(quizData[i][3]);
            group.add(quizData[i][4]);
            group.add(quizData[i][5]);
            quizArray.add(group);
        }
        setMenuItems();
        questions();
    }

    /**
     * Picks one unused row at random, puts its question and shuffled answers on screen, and keeps
     * the correct answer and explanation for checkAnswer. For example, on the third call quizArray
     * holds 8 rows, so nextInt(8) returns an index from 0 to 7.
     */
    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNumber);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // Drop the question and the explanation, leaving only the four answers
        quiz.remove(0);
        // After remove(0) the list is [right, wrong, wrong, wrong, explanation], so index 4 is now
        // the explanation, not the last wrong answer.
        quiz.remove(4);
        // The correct answer lands on a random button; checkAnswer matches it by text, not by
        // position.
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Removing the row prevents the same question from appearing twice in one play.
        quizArray.remove(randomNumber);
    }

    /**
     * Restores the neutral background on the given button after the green or red highlight.
     */
    public void backToDefaultButton(View v) {
        Button buttonAnswer = findViewById(v.getId());
        buttonAnswer.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Scores the tap by comparing the button's label with rightAnswer, then shows the correct
     * answer and its explanation. The dialog cannot be cancelled, so the player must press its
     * button, and the next step always runs through that listener.
     */
    public void checkAnswer(final View view) {
        Button buttonAnswer = findViewById(view.getId());
        String buttonText = buttonAnswer.getText().toString();

        if (buttonText.equals(rightAnswer)) {
            rightAnswerCount++;
            buttonAnswer.setBackgroundResource(R.drawable.question_view_true);
        } else {
            buttonAnswer.setBackgroundResource(R.drawable.question_view_false);
        }

        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, (dialog, which) -> {
                    // On the tenth question the score goes to the result screen and this activity
                    // finishes, so Back cannot return to a completed quiz.
                    if (questionNumber == QUIZ_COUNT) {
                        Intent intent = new Intent(getApplicationContext(), ArtLevel11Result.class);
                        intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                        startActivity(intent);
                        finish();
                    } else {
                        questionNumber++;
                        questions();
                        // Only the tapped button was recoloured, so only that button is reset.
                        backToDefaultButton(view);
                    }
                });

        alert.setCancelable(false).show();
    }

    /**
     * Adds the rate and share menu and makes the toolbar's navigation icon behave like the Back
     * key.
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.rate_us) {
                    try {
                        // Tries the Play Store app's market: link first; if no app handles it,
                        // startActivity throws ActivityNotFoundException and the web store page is
                        // opened instead.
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
                } else if (item.getItemId() == R.id.share_us) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    // Lets the user choose any app that accepts plain text to send the store link.
                    startActivity(Intent.createChooser(intent, "Share Via"));
                    return true;
                }
                // Items not handled here return false so default menu handling can continue.
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
