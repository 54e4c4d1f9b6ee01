/*
 * Runs one ten-question history quiz level. onCreate fills each row's explanation from string
 * resources, copies the rows into quizArray and calls questions(). questions() picks a random
 * remaining row, shows it with its four answers shuffled, and removes it so it cannot come back.
 * checkAnswer takes the clicked view, colours that button, counts right answers and shows a dialog
 * with the correct answer and explanation. The dialog's button either loads the next question or,
 * after the tenth, opens HistoryLevel5Result with the count. rightAnswer and textAnswer carry the
 * current question from questions() to checkAnswer, so questions() must run before any answer is
 * checked.
 */
package com.zennovia.quizgame.levels.history.level5;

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

public class HistoryLevel5Activity extends AppCompatActivity {

    /**
     * Number of questions per level. It must not exceed the rows in quizData: each question
     * removes a row, and Random.nextInt throws on a zero bound once quizArray is empty.
     */
    private static final int QUIZ_COUNT = 10;
    Toolbar toolbar;

    TextView level_name, stars_score, questionText, number_of_questions, answer_one, answer_two, answer_three, answer_four;
    private String rightAnswer;
    private String textAnswer;
    /**
     * 1-based index of the question on screen. checkAnswer compares it with QUIZ_COUNT to decide
     * whether the level is over.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;

    private AdView mAdView;

    /**
     * Working copy of quizData, one mutable list per row, drained by questions().
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Each row holds the question, the right answer, three wrong answers, then an explanation slot
     * that is left empty here and filled in onCreate.
     */
    String[][] quizData = {
            {"Who served as chief minister to King Henry VIII of England from 1532 to 1540?", "THOMAS CROMWELL", "WALTER RALEIGH", "ROBERT CECIL", "PHILIP HENSLOWE", ""},
            {"What war was triggered by the shooting of a pig?", "PIG WAR", "KISH-ELAM WAR", "BATTLE OF THE TEN KINGS", "MOLDOVAN-TRANSDNIESTRIAN WAR", ""},
            {"Which dictator composed six operas?", "KIM JONG-IL", "ADOLF HITLER", "MAO ZEDONG", "SADDAM HUSSEIN", ""},
            {"In 1912, what did a Paris orphanage give away as prizes when it held a raffle to raise money?", "BABIES", "ABSINTHE", "ROCKS", "GOLD", ""},
            {"How many Punic Wars were there?", "3", "1", "2", "4", ""},
            {"What mathematician spent his life calculating the value of pi to 707 decimal places?", "WILLIAM SHANKS", "JOHN MACHIN", "GOTTFRIED LEIBNIZ", "D.F. FERGUSON", ""},
            {"What charter did a group of English barons force King John to sign in 1215 at Runnymede?", "MAGNA CARTA", "NORTHWEST ORDINANCE", "BILL OF RIGHTS", "CODE OF HAMMURABI", ""},
            {"What did Princeton researchers Ernest Wever and Charles Bray do in 1929?", "TURNED A LIVE CAT INTO A WORKING TELEPHONE", "DISTILLED THE FIRST BOTTLE OF ABSINTHE", "DISCOVERED LSD", "INVENTED THE FIRST COMPUTER", ""},
            {"Who is generally considered the \"father of history\"?", "HERODOTUS", "ARISTOTLE", "XENOPHON", "THUCYDIDES", ""},
            {"Who was the first European to discover New Zealand?", "ABEL JANSZOON TASMAN", "JAMES COOK", "MARC-JOSEPH MARION DU FRESNE", "MARCO POLO", ""}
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

        // Fills the explanation slot (index 5) of each row from string resources, matched row by
        // row.
        quizData[0][5] = getResources().getString(R.string.history_answer_41);
        quizData[1][5] = getResources().getString(R.string.history_answer_42);
        quizData[2][5] = getResources().getString(R.string.history_answer_43);
        quizData[3][5] = getResources().getString(R.string.history_answer_44);
        quizData[4][5] = getResources().getString(R.string.history_answer_45);
        quizData[5][5] = getResources().getString(R.string.history_answer_46);
        quizData[6][5] = getResources().getString(R.string.history_answer_47);
        quizData[7][5] = getResources().getString(R.string.history_answer_48);
        quizData[8][5] = getResources().getString(R.string.history_answer_49);
        quizData[9][5] = getResources().getString(R.string.history_answer_50);

        //Loading total stars into stars TextView
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", 0);
        // Total stars across levels, saved by result screens in the "quizApp" preferences. It is 0
        // before any level has been scored.
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText("" + totalStars);
        level_name.setText(R.string.level_5);

        //Loading quizArray with questions and answers
        for (int i = 0; i < quizData.length; i++) {
            // Rows are copied into ArrayLists because questions() removes and shuffles entries,
            // which a fixed array cannot do.
            ArrayList<String> quizList = new ArrayList<>();
            quizList.add(quizData[i][0]);
            quizList.add(quizData[i][1]);
            quizList.add(quizData[i][2]);
            quizList.add(quizData[i][3]);
            quizList.add(quizData[i][4]);
            quizList.add(quizData[i][5]);
            quizArray.add(quizList);
        }

        setMenuItems();
        questions();

    }

    void questions() {

        // Shows progress such as "3/10".
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random random = new Random();
        // Picks among the rows not yet asked. On the tenth call only one row is left, so
        // nextInt(1) returns 0.
        int randomNumber = random.nextInt(quizArray.size());

        ArrayList<String> quiz = quizArray.get(randomNumber);
        questionText.setText(quiz.get(0));
        // The right answer and the explanation are read before the removals below shift the list's
        // indexes.
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // Trace with [question, right, w1, w2, w3, explanation]. Removing index 0 gives [right,
        // w1, w2, w3, explanation], so index 4 is then the explanation, and removing it leaves the
        // four answers to shuffle.
        quiz.remove(0);
        quiz.remove(4);

        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // Removing the asked row means no question repeats within a level.
        quizArray.remove(randomNumber);

    }

    /**
     * Restores the neutral background on the button whose colour checkAnswer changed, looking it
     * up again by the view's id.
     */
    public void backToDefaultButton(View view) {
        Button pressedButton = findViewById(view.getId());
        pressedButton.setBackgroundResource(R.drawable.question_view);
    }

    public void checkAnswer(View view) {
        Button clickedButton = findViewById(view.getId());
        String answer = clickedButton.getText().toString();
        // Matching is by exact button text, so the right answer in quizData must equal the
        // displayed string character for character.
        if (answer.equals(rightAnswer)) {
            rightAnswerCount++;
            clickedButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            clickedButton.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog cannot be dismissed without its button, so the player always moves on through
        // the positive action.
        new MaterialAlertDialogBuilder(HistoryLevel5Activity.this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, (dialogInterface, i) -> {
                    // questionNumber counts the question just answered. At 10 the level ends
                    // instead of drawing from the now-empty quizArray.
                    if (questionNumber == QUIZ_COUNT) {
                        //User completed level
                        Intent intent = new Intent(getApplicationContext(), HistoryLevel5Result.class);
                        intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                        startActivity(intent);
                        // Finishing keeps the completed quiz off the back stack.
                        HistoryLevel5Activity.this.finish();
                    } else {
                        //We have additional questions left
                        questionNumber++;
                        questions();
                        // Resets the button only after the new question is shown. The view here is
                        // the button clicked for the previous question.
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
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // The market: scheme opens the store app. If no activity handles it,
                            // the catch falls back to the web page for the same package.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;
                    case R.id.share_us:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                }
                // Returns false for item ids not handled above.
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon behaves like the system back button.
                onBackPressed();
            }
        });
    }

}
