/*
 * Runs a ten-question history quiz. onCreate copies the fixed question table into one list per
 * question, filling each list's explanation slot from string resources, and then questions() shows
 * a random unused question with its four answers shuffled. Answer buttons call checkAnswer, which
 * colours the pressed button, counts correct picks and shows a dialog with the right answer and
 * its explanation. The dialog's button either loads the next question and resets the pressed
 * button, or, after question QUIZ_COUNT, passes rightAnswerCount to HistoryLevel10Result and
 * closes. The shared total star count is only read here, for display.
 */
package com.zennovia.quizgame.levels.history.level10;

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

public class HistoryLevel10Activity extends AppCompatActivity {
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    Toolbar toolbar;
    /**
     * rightAnswer and textAnswer hold the current question's correct answer and explanation;
     * checkAnswer reads them, and each call to questions() overwrites them.
     */
    private String rightAnswer, textAnswer;
    /**
     * questionNumber is 1-based and counts the question now shown, so the dialog ends the quiz
     * when it equals QUIZ_COUNT rather than when it passes it.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * QUIZ_COUNT equals the ten rows of quizData; each question is removed once shown, so asking
     * for more than the row count would leave questions() drawing from an empty list.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * One mutable list per row of quizData, used up as questions are shown.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    private AdView mAdView;

    /**
     * Each row is the question, the correct answer, three wrong answers, then an empty explanation
     * slot filled in onCreate; the correct answer must stay in column 1 because questions() takes
     * it from there before shuffling.
     */
    String[][] quizData = {
            {"The Treaty of Versailles followed which war?", "WORLD WAR I", "FRENCH-ALGERIAN WAR", "WORLD WAR II", "VIETNAM WAR", ""},
            {"Who was Canada's longest-serving prime minister?", "WILLIAM LYON MACKENZIE KING", "ARTHUR MEIGHEN", "PIERRE TRUDEAU", "JOHN A. MACDONALD", ""},
            {"Who replaced Nikita Khrushchev as First Secretary of the Communist Party of the Soviet Union?", "LEONID BREZHNEV", "YURI ANDROPOV", "KONSTANTIN CHERNENKO", "NIKOLAI BULGANIN", ""},
            {"What was the first major war campaign fought entirely by air forces?", "BATTLE OF BRITAIN", "OPERATION MOLE CRICKET 19", "OPERATION LINEBACKER", "BATTLE OF KURSK", ""},
            {"How did Mary Ludwig Hays earn the nickname \"Molly Pitcher\"?", "BRINGING WATER TO SOLDIERS", "FIRING A CANNON", "THROWING A BASEBALL", "WRITING POLITICAL PAMPHLETS", ""},
            {"What Greek general is responsible for the project that generated most of the surviving structures on the Acropolis, including the Parthenon?", "PERICLES", "XENOPHON", "ALCIBIADES", "LEONIDAS", ""},
            {"What series of laws passed by the British Parliament were meant to punish Massachusetts colonists after the Boston Tea Party?", "INTOLERABLE ACTS", "VINDICTIVE ACTS", "PUNITIVE ACTS", "SUBVERSIVE ACTS", ""},
            {"What military commander was undefeated?", "ALEXANDER THE GREAT", "WILLIAM THE CONQUEROR", "NAPOLEON BONAPARTE", "JULIUS CAESAR", ""},
            {"Who was the first American casualty in the American Revolutionary War?", "CRISPUS ATTUCKS", "JOHN J. WILLIAMS", "JOHN BACON", "DANIEL HOUGH", ""},
            {"What captain claimed the first naval victory for the United States in the American Revolutionary War?", "JOHN PAUL JONES", "OLIVER HAZARD PERRY", "BENEDICT ARNOLD", "DAVID FARRAGUT", ""},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_level);
        //Disable night mode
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

        //AD code
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Get text answers from resources
        quizData[0][5] = getResources().getString(R.string.history_answer_91);
        quizData[1][5] = getResources().getString(R.string.history_answer_92);
        quizData[2][5] = getResources().getString(R.string.history_answer_93);
        quizData[3][5] = getResources().getString(R.string.history_answer_94);
        quizData[4][5] = getResources().getString(R.string.history_answer_95);
        quizData[5][5] = getResources().getString(R.string.history_answer_96);
        quizData[6][5] = getResources().getString(R.string.history_answer_97);
        quizData[7][5] = getResources().getString(R.string.history_answer_98);
        quizData[8][5] = getResources().getString(R.string.history_answer_99);
        quizData[9][5] = getResources().getString(R.string.history_answer_100);

        //Display the amount of total stars
        SharedPreferences pref = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = pref.getInt("totalStars", 0);
        stars_score.setText("" + totalStars);
        //Insert level name
        level_name.setText(R.string.level_10);


        // Each row is copied into its own ArrayList because questions() removes elements in place,
        // which a fixed array row can't do.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> tmpArray = new ArrayList<>();
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            tmpArray.add(quizData[i][4]);
            tmpArray.add(quizData[i][5]);

            quizArray.add(tmpArray); // filling array from quizData with index
        }
        setMenuItems();
        questions();
    }


    /**
     * Picks a random row from those not yet used, keeps its correct answer and explanation, strips
     * the row down to its four answers and shuffles them onto the buttons. Random.nextInt throws
     * when quizArray is empty, so this can run at most ten times per quiz.
     */
    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random random = new Random();
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNumber);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // For a row [Q, A, W1, W2, W3, E], removing index 0 gives [A, W1, W2, W3, E], and removing
        // index 4 then drops E, leaving [A, W1, W2, W3].
        quiz.remove(0);
        quiz.remove(4);// after removing the question, index 4 is the text answer; only the 4 answers stay in the array
        //Randomize answers
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // Dropping the used row means no question repeats within one run.
        quizArray.remove(randomNumber);
    }

    //Set default color for answer button
    public void backToDefaultButton(View v) {
        // Looks the view up by the passed view's id, so it restores the button pressed for the
        // previous question; checkAnswer calls it after questions() has loaded the new text.
        Button clickedButton = findViewById(v.getId());
        clickedButton.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Called by an answer button. The button's text is compared exactly with rightAnswer, so the
     * answer strings in quizData must match what the buttons show.
     */
    public void checkAnswer(View v) {
        Button clickedButton = findViewById(v.getId());

        if (clickedButton.getText().toString().equals(rightAnswer)) {
            rightAnswerCount++;
            clickedButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            clickedButton.setBackgroundResource(R.drawable.question_view_false);
        }
        //PopUp
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    // The dialog can't be cancelled, so this button is the only way forward, and
                    // the next question waits for it.
                    public void onClick(DialogInterface dialog, int which) {
                        // questionNumber reaches QUIZ_COUNT only on the tenth question; answering
                        // it opens the result screen instead of calling questions() on an empty
                        // list.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), HistoryLevel10Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);  // 3 lines - start result activity from level
                            // Finishing removes the quiz from the back stack, so leaving the
                            // result screen doesn't return to a finished quiz.
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            // The reset comes after the new question is shown; v is the button
                            // pressed for the answer just closed.
                            backToDefaultButton(v);

                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Wires the toolbar: share sends a plain-text store link built from this package name, rate
     * opens the store page for it, and the navigation icon acts as back.
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(share, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        try {
                            // The market scheme needs a store app to handle it; without one,
                            // startActivity throws ActivityNotFoundException and the catch opens
                            // the web page instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());  // this is the code for app page in google play
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {    // if google play isn't installed. Go to browser
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent2);
                        }
                        return true;
                }
                // Returning false leaves any other menu item unhandled.
                return false;
            }
        });

        // back to previous Activity
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
