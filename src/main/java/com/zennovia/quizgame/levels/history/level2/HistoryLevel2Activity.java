/*
 * Runs one ten-question history quiz round. onCreate builds the question table, fills each row's
 * explanation from string resources, copies the rows into quizArray, then shows the first
 * question. Each call to questions() draws a random unasked row, shows its text and four shuffled
 * answers, and removes that row so no question repeats. checkAnswer scores the tapped button and
 * shows a non-cancelable dialog with the right answer and the explanation. The dialog's button
 * either loads the next question or passes rightAnswerCount to HistoryLevel2Result and finishes.
 * The toolbar offers share and rate actions.
 */
package com.zennovia.quizgame.levels.history.level2;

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

public class HistoryLevel2Activity extends AppCompatActivity {


    // FIND VIEW BY ID //
    TextView
            level_name,
            stars_score, number_of_questions,
            questionText,
            answer_one,
            answer_two,
            answer_three,
            answer_four;

    Toolbar toolbar;


    /**
     * Explanation for the current question, taken from column 5 of its row and shown as the dialog
     * message.
     */
    private String textAnswer;              // FOR DIALOG
    /**
     * Each row holds the question, the correct answer, three wrong answers and an explanation.
     * Column 1 always holds the correct answer, so the on-screen order comes only from the shuffle
     * in questions().
     */
    String[][] quizData;
    private String rightAnswer;


    /**
     * Questions per round. It equals the ten rows in quizData, so every row is asked once and
     * quizArray is empty after the last. A larger value would make questions() call nextInt(0),
     * which throws.
     */
    private static final int QUIZ_COUNT = 10;



    /**
     * 1-based index of the question on screen; checkAnswer compares it with QUIZ_COUNT to decide
     * whether the round ends.
     */
    private int questionNumber = 1;             // QUESTION COUNT DEFAULT //
    private int rightAnswerCount = 0;           // RIGHT ANSWER COUNT DEFAULT//


    private AdView mAdView;
    /**
     * Working copy of quizData with one mutable list per row; questions() removes each row once it
     * has been shown.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_level);
        // This setting applies to the whole app, so every activity stays in the light theme
        // whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        quizData = new String[][]{

                {"In what city did American colonists famously dress as Native Americans and dump an entire shipment of East India Company tea into the harbor?","BOSTON", "BALTIMORE", "CHARLESTON", "NEW YORK",""},

                {"What American general famously promised \"I shall return\"?","DOUGLAS MACARTHUR", "JOHN J. PERSHING", "GEORGE WASHINGTON", "GEORGE PATTON",""},

                {"What fraction of a person did slaves originally count as in the U.S. Constitution?","3/5", "5/8", "1/4", "1/2",""},

                {"Which founding father is known for his large signature on the United States Declaration of Independence?", "JOHN HANCOCK", "SAMUEL ADAMS", "WILLIAM WHIPPLE", "BENJAMIN FRANKLIN", ""},

                {"Who was the first First Lady of the United States to win an Emmy Award?", "JACQUELINE KENNEDY", "LADY BIRD JOHNSON", "NANCY REAGAN", "ROSALYNN CARTER",""},

                {"What type of gun did John Wilkes Booth use to assassinate U. S. President Abraham Lincoln?", "DERRINGER PISTOL", "WINCHESTER RIFLE", "COLT PEACEMAKER", "SMITH and WESSON REVOLVER",""},

                {"The world's first postage stamp was introduced in what year?","1840", "1690", "1910", "1760",""},

                {"When the first Burger King Restaurant opened in 1954, how much did a hamburger cost?","18 CENTS", "50 CENTS", "9 CENTS", "37 CENTS", ""},

                {"Who was the first Prime Minister of the United Kingdom?", "ROBERT WALPOLE", "WINSTON CHURCHILL", "HENRY PELHAM", "GEORGE GRENVILLE",""},

                {"Which war included major battles at Fort Sumter and Shiloh?", "AMERICAN CIVIL WAR", "WORLD WAR II", "WAR OF 1812", "AMERICAN REVOLUTIONARY WAR",""}

        };

        // FIND VIEW BY ID //
        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);


        // Google ADS
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Get string data from String.xml
        quizData[0][5] = getResources().getString(R.string.history_answer_11);
        quizData[1][5] = getResources().getString(R.string.history_answer_12);
        quizData[2][5] = getResources().getString(R.string.history_answer_13);
        quizData[3][5] = getResources().getString(R.string.history_answer_14);
        quizData[4][5] = getResources().getString(R.string.history_answer_15);
        quizData[5][5] = getResources().getString(R.string.history_answer_16);
        quizData[6][5] = getResources().getString(R.string.history_answer_17);
        quizData[7][5] = getResources().getString(R.string.history_answer_18);
        quizData[8][5] = getResources().getString(R.string.history_answer_19);
        quizData[9][5] = getResources().getString(R.string.history_answer_20);

        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        // Star total stored by the result screens; it is 0 before any level has been scored.
        int totalStars = sharedPreferences.getInt("totalStars", 0);

        stars_score.setText(totalStars+"");
        level_name.setText(R.string.level_2);


        // Copies each row into its own list, so questions() can remove entries without touching
        // quizData.
        for (int i = 0; i < quizData.length; i++) {
            // ADD QUESTIONS DATA IN arrayList
            ArrayList<String> tempArray = new ArrayList<>();
            tempArray.add(quizData[i][0]);
            tempArray.add(quizData[i][1]);
            tempArray.add(quizData[i][2]);
            tempArray.add(quizData[i][3]);
            tempArray.add(quizData[i][4]);
            tempArray.add(quizData[i][5]);
            quizArray.add(tempArray);
        }

        setMenuItems();
        // Shows question 1; later questions are loaded from the dialog in checkAnswer.
        questions();
    }


    void questions() {

        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        // Indexes only the rows still unasked, so the range shrinks by one each call: 10 choices
        // on the first question and 1 on the tenth.
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> smallList = quizArray.get(randomNumber);

        questionText.setText(smallList.get(0));
        // Saved before the row is altered, because the shuffle below moves the correct answer away
        // from index 1.
        rightAnswer = smallList.get(1);
        textAnswer = smallList.get(5);
        // Removing index 0 shifts the row to [right, wrong, wrong, wrong, explanation]. remove(4)
        // then drops the explanation and leaves exactly the four answers. The int argument selects
        // remove-by-index.
        smallList.remove(0);
        smallList.remove(4);

        Collections.shuffle(smallList);

        answer_one.setText(smallList.get(0));
        answer_two.setText(smallList.get(1));
        answer_three.setText(smallList.get(2));
        answer_four.setText(smallList.get(3));

        // The removed row is the same list that was just shuffled, so it is discarded rather than
        // reused.
        quizArray.remove(randomNumber);
    }

    /**
     * Restores the neutral background on the tapped answer after checkAnswer coloured it true or
     * false.
     */
    public void backToDefaultButton(View view) {
        Button button = (Button) findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }


    /**
     * Called from the layout when an answer is tapped. Matching is by exact text, so the answers
     * within one row must differ.
     */
    public void checkAnswer(final View view) {    // CHECK ANSWER //

        final Button button = (Button) findViewById(view.getId());
        String answerBtnObject = button.getText().toString();


        if (answerBtnObject.equals(rightAnswer)) {
            // Incremented at most once per question. The modal dialog below blocks further taps
            // until its only button is pressed.
            rightAnswerCount++;
            button.setBackgroundResource(R.drawable.question_view_true);
        } else {
            button.setBackgroundResource(R.drawable.question_view_false);
        }


        new MaterialAlertDialogBuilder(this)

                .setTitle(getString(R.string.correct_answer) +" "+ rightAnswer)

                .setMessage(textAnswer)

                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {

                        // On the tenth question the round ends. The count travels as the
                        // RIGHT_ANSWER_COUNT extra, and finish() drops this quiz from the back
                        // stack so back cannot return to a completed round.
                        if (questionNumber == QUIZ_COUNT) {

                            Intent intent = new Intent(getApplicationContext(), HistoryLevel2Result.class);

                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);

                            finish();

                        } else {
                            // The number advances before questions() so that the counter text it
                            // writes shows the new question. Only the tapped button needs
                            // resetting, because only it was recoloured.
                            questionNumber++;
                            questions();
                            backToDefaultButton(view);
                        }

                    }
                })

                .setCancelable(false)

                .show();

    }







    /**
     * Sets up the toolbar menu and its navigation icon; called once from onCreate.
     */
    void setMenuItems() {

        toolbar.inflateMenu(R.menu.menu_main);


        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int id = item.getItemId();

                switch (id) {
                    case R.id.share_us:

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // Builds the store listing link from the running package name.
                        String text = "https://play.google.com/store/apps/details?id="+HistoryLevel2Activity.this.getPackageName();
                        sendIntent.putExtra(Intent.EXTRA_TEXT, text);

                        startActivity(Intent.createChooser(sendIntent,"Share Via"));

                        return true;

                    case R.id.rate_us:
                        final String appPackageName = HistoryLevel2Activity.this.getPackageName();
                        try {
                            // Tries the store app's own URI scheme first. If no app handles it,
                            // ActivityNotFoundException sends the same listing to a browser
                            // instead.
                            Uri uri = Uri.parse("market://details?id=" + appPackageName);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            HistoryLevel2Activity.this.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Intent goToWeb = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                            goToWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            HistoryLevel2Activity.this.startActivity(goToWeb);
                        }

                        return true;
                }
                // Menu ids not handled here return false, so the toolbar treats them as not
                // consumed.
                return false;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon behaves like the system back key.
                onBackPressed();
            }
        });
    }

}
