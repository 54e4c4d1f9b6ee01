/*
 * Runs a ten-question history quiz. onCreate fills each question's explanation from string
 * resources, copies the rows into mutable lists and shows the first question. questions() picks a
 * random remaining question, shows its four answers in shuffled order and removes it from the
 * pool, so no question repeats. checkAnswer colours the tapped button, counts correct picks and
 * shows a dialog that cannot be dismissed. Its button either moves to the next question or, after
 * the last one, opens HistoryLevel3Result with the score. The toolbar menu offers store-rating and
 * sharing links.
 */
package com.zennovia.quizgame.levels.history.level3;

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

public class HistoryLevel3Activity  extends AppCompatActivity {
    /**
     * Number of questions per round; it matches the ten rows of quizData. questions() needs at
     * least this many entries left in quizArray, since nextInt on an empty pool throws.
     */
    private static final int QUIZ_COUNT = 10; //question in Quiz option

    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText,
            answer_one, answer_two, answer_three, answer_four;

    private AdView mAdView;
    /**
     * Answer and explanation of the question on screen, set by questions() and read by checkAnswer
     * when the result dialog is built.
     */
    private String rightAnswer;
    private String textAnswer;
    /**
     * 1-based position of the current question, compared with QUIZ_COUNT to decide when the round
     * ends.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;

    /**
     * Mutable pool of the questions not yet asked; each call to questions() removes one entry.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Each row holds the question, the right answer, three wrong answers and an explanation slot
     * that onCreate fills from string resources.
     */
    String[][] quizData = {
            {"What tribe of Native Americans was the first to encounter the Pilgrims?",
                    "NAUSET", "PEQUOT", "MOHICAN", "CHEROKEE", ""},
            {"Which U.S. President was shot by Charles J. Guiteau on July 2, 1881?",
                    "JAMES A. GARFIELD", "CHESTER A. ARTHUR", "GROVER CLEVELAND", "RUTHERFORD B. HAYES", ""},
            {"What religious figure was murdered at Canterbury Cathedral on December 29, 1170?",
                    "THOMAS BECKETT", "DIETRICH BONHOEFFER", "JOAN OF ARC", "MARTIN LUTHER", ""},
            {"What Elizabethan theatrical impresario kept a famous diary?",
                    "PHILIP HENSLOWE", "EDWARD ALLEYN", "JAMES BURBAGE", "WILLIAM SHAKESPEARE", ""},
            {"How many passengers were aboard the Mayflower when it set sail for the New World in 1620?",
                    "102", "47", "90", "83", ""},
            {"What war lasted approximately 38 minutes?", "ANGLO-ZANZIBAR WAR",
                    "SERBO-BULGARIAN WAR", "WAR OF 1812", "FALKLANDS WAR", ""},
            {"Who was offered the role of Israel's second President in 1952?",
                    "ALBERT EINSTEIN", "ARTHUR GOLDBERG", "YITZHAK RABIN", "LEON BLUM", ""},
            {"Who invented Arabic numerals?", "INDIANS", "ROMANS", "GREEKS", "ARABS", ""},
            {"Who was the first wife of King Henry VIII?", "CATHERINE OF ARAGON",
                    "JANE SEYMOUR", "ANNE BOLEYN", "CATHERINE HOWARD", ""},
            {"Where did the Battle of Bunker Hill take place?", "BREED'S HILL",
                    "BUNKER HILL", "BREDON HILL", "BLACK HILL", ""}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Forces the light theme for the whole app, not only this screen.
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

        // The explanations must be written into column 5 before the copy loop below, because the
        // loop copies whatever values the rows hold at that moment.
        quizData[0][5] = getResources().getString(R.string.history_answer_21);
        quizData[1][5] = getResources().getString(R.string.history_answer_22);
        quizData[2][5] = getResources().getString(R.string.history_answer_23);
        quizData[3][5] = getResources().getString(R.string.history_answer_24);
        quizData[4][5] = getResources().getString(R.string.history_answer_25);
        quizData[5][5] = getResources().getString(R.string.history_answer_26);
        quizData[6][5] = getResources().getString(R.string.history_answer_27);
        quizData[7][5] = getResources().getString(R.string.history_answer_28);
        quizData[8][5] = getResources().getString(R.string.history_answer_29);
        quizData[9][5] = getResources().getString(R.string.history_answer_30);

        // The star total is shared with HistoryLevel3Result through the "quizApp" preferences; it
        // reads as 0 before anything has been saved.
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp",
                MODE_PRIVATE);
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");

        level_name.setText(R.string.level_3);

        // Rows are copied into separate lists because questions() deletes items from them and from
        // quizArray, while quizData itself stays untouched.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> quizArrayList = new ArrayList<>();
            quizArrayList.add(quizData[i][0]); // question
            quizArrayList.add(quizData[i][1]); // right answer
            quizArrayList.add(quizData[i][2]); // wrong 1
            quizArrayList.add(quizData[i][3]); // wrong 2
            quizArrayList.add(quizData[i][4]); // wrong 3
            quizArrayList.add(quizData[i][5]); // text answer
            quizArray.add(quizArrayList);
        }

        setMenuItems();

        questions();
    }

    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random random = new Random();
        // Picks only from what is left; for example, with 7 questions remaining the index is 0 to
        // 6.
        int randomNum = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNum);

        questionText.setText(quiz.get(0)); //question
        rightAnswer = quiz.get(1); //right answer
        textAnswer = quiz.get(5); //text answer

        // Removing index 0 leaves [right, wrong1, wrong2, wrong3, text], which puts the text at
        // index 4, so the second removal leaves exactly the four answers. Swapping these two calls
        // would delete the wrong element.
        quiz.remove(0);
        quiz.remove(4);
        // Shuffling moves the right answer to a random button; checkAnswer recognises it by its
        // text, not by its position.
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Dropping the used entry keeps it from being asked again in this round.
        quizArray.remove(randomNum);
    }

    /**
     * Restores the neutral background after checkAnswer has coloured the button green or red.
     */
    public void backToDefaultButton(View view) { // reset button background
        Button button = findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    public void checkAnswer(View view) {
        Button buttonAnswer = findViewById(view.getId());
        String btnText = buttonAnswer.getText().toString();

        // An answer counts as right only when the button label equals the stored right answer
        // exactly.
        if (btnText.equals(rightAnswer)) {
            rightAnswerCount++;
            buttonAnswer.setBackgroundResource(R.drawable.question_view_true);
        } else {
            buttonAnswer.setBackgroundResource(R.drawable.question_view_false);
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(HistoryLevel3Activity.this);
        // Cancel is turned off so the dialog closes only through its button, and that button is
        // the only way the quiz advances.
        builder.setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // After the tenth answer the score goes to the result screen and this
                        // activity finishes, so Back cannot return to a finished quiz.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(),
                                    HistoryLevel3Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // The number is increased before questions() runs so the counter shows
                            // the new position. The tapped button is reset afterwards.
                            questionNumber++;
                            questions();
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Tries the market scheme first. If no app handles it,
                    // ActivityNotFoundException falls back to the store web page for the same
                    // package.
                    case R.id.rate_us:
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;

                    // Shares a plain-text store link through the system chooser.
                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                }
                // Any other menu item is left unhandled.
                return false;
            }
        });

        // The navigation icon acts like the Back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
