package com.zennovia.quizgame.levels.history.level9;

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

public class HistoryLevel9Activity extends AppCompatActivity {

    /**
     * Must not exceed the rows in quizData: questions() removes one row per call, and an empty
     * quizArray makes nextInt(0) throw.
     */
    private static final int QUIZ_COUNT = 10;   // количество вопросов
    private int questionNumber = 1;                    // начинаем с первого вопроса
    private int rightAnswerCount = 0;                  // начинаем с нуля правильных ответов

    Toolbar toolbar;
    TextView number_of_questions, level_name, stars_score, questionText, answer_one, answer_two, answer_three, answer_four;

    // переменная правильного ответа и пояснительного текста
    private String rightAnswer, textAnswer;

    // AdView
    private AdView mAdView;

    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Column 5 is filled from string resources in onCreate before the rows are copied, so the
     * empty strings here are never shown.
     */
    String[][] quizData = {
            // each row: question, right answer, three wrong answers, explanation text

            {"Who was Germany's first woman Chancellor?", "ANGELA MERKEL", "BEATRIX VON STORCH", "MARIA BAUM", "JANET YELLEN", ""},

            {"The sinking of what ship in 1915 eventually led to the United States entering World War I?", "LUSITANIA", "BISMARCK", "MONITOR", "TITANIC", ""},

            {"Who was emperor of Japan during World War II?", "HIROHITO", "YOSHIHITO", "MUTSUHITO", "AKIHITO", ""},

            {"What military campaign is colloquially known as the \"Bekaa Valley Turkey Shoot\"?", "OPERATION MOLE CRICKET 19", "OPERATION LINEBACKER", "OPERATION PANTHER'S CLAW", "OPERATION OVERLORD", ""},

            {"What German state preceded Nazi Germany?", "WEIMAR REPUBLIC", "WÜRTTEMBERG REPUBLIC", "GERMAN CONFEDERATION", "GERMAN EMPIRE", ""},

            {"What U. S. President proposed the \"New Deal\"?", "FRANKLIN D. ROOSEVELT", "DWIGHT D. EISENHOWER", "HARRY S. TRUMAN", "JOHN F. KENNEDY", ""},

            {"Who was the first Republican Vice President of the United States?", "HANNIBAL HAMLIN", "ABRAHAM LINCOLN", "SCHUYLER COLFAX", "ANDREW JOHNSON", ""},

            {"During the Summer of Love, where did hippies converge?", "SAN FRANCISCO", "NEW YORK", "LOS ANGELES", "CHICAGO", ""},

            {"Whose death triggered a power struggle between Leon Trotsky and Joseph Stalin in 1924?", "VLADIMIR LENIN", "LEV TOLSTOY", "GRIGORI RASPUTIN", "TSAR NICOLAI II", ""},

            {"The Nazi invasion of what country triggered World War II in Europe?", "POLAND", "FRANCE", "NETHERLANDS", "DENMARK", ""}

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Night Mode - false
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // initializing Toolbar
        toolbar = findViewById(R.id.toolbar);

        // Initializing elements
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        // AdView
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // --- texts of explanations after displaying the correct answer ---
        quizData[0][5] = this.getResources().getString(R.string.history_answer_81);
        // This must run before the copy loop below, which reads column 5.
        quizData[1][5] = this.getResources().getString(R.string.history_answer_82);
        quizData[2][5] = this.getResources().getString(R.string.history_answer_83);
        quizData[3][5] = this.getResources().getString(R.string.history_answer_84);
        quizData[4][5] = this.getResources().getString(R.string.history_answer_85);
        quizData[5][5] = this.getResources().getString(R.string.history_answer_86);
        quizData[6][5] = this.getResources().getString(R.string.history_answer_87);
        quizData[7][5] = this.getResources().getString(R.string.history_answer_88);
        quizData[8][5] = this.getResources().getString(R.string.history_answer_89);
        quizData[9][5] = this.getResources().getString(R.string.history_answer_90);
        // -----------------------------------------------------------------

        // display of the quantity of stars
        SharedPreferences mSettings = this.getSharedPreferences("quizApp", MODE_PRIVATE);
        // Read once here and not refreshed during the quiz; the result screen updates this key.
        int totalStars = mSettings.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");

        // name of the level
        level_name.setText(R.string.level_9);

        // In each question it is necessary to display:
        //   1. text of the question
        //   2. 4 answer options, one of which is correct
        //   3. text explanation, which is displayed after answering any question

        for (int i = 0; i < quizData.length; i++) {

            // Each row is copied into its own list because questions() removes items from it,
            // while quizData itself stays unchanged.
            ArrayList<String> temp = new ArrayList<>();
            temp.add(quizData[i][0]);
            temp.add(quizData[i][1]);
            temp.add(quizData[i][2]);
            temp.add(quizData[i][3]);
            temp.add(quizData[i][4]);
            temp.add(quizData[i][5]);
            quizArray.add(temp);
        }

        setMenuItems();     // setting items to the toolbar
        questions();        // questions
    }

    /**
     * Shows a random question that has not been used yet. It is called QUIZ_COUNT times, first
     * from onCreate and then after each answer dialog.
     */
    void questions() { // questions

        // Question number now / question number to be
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        // set the text of questions
        Random random = new Random();
        // A new random pick is drawn from the rows still left, so later questions choose from
        // fewer rows (10, 9, ... 1).
        int dice = random.nextInt(quizArray.size());
        ArrayList<String> arrayQuestion = quizArray.get(dice);

        questionText.setText(arrayQuestion.get(0));
        // The answer and explanation are read before the removals below, which shift the indices.
        rightAnswer = arrayQuestion.get(1);

        // reading text explanation
        textAnswer = arrayQuestion.get(5);

        arrayQuestion.remove(0);
        // After remove(0) the list is [right, wrong, wrong, wrong, explanation], so index 4 is the
        // explanation. Swapping the order of these two removals would delete the wrong items.
        arrayQuestion.remove(4);          // deleting 2 entries from an array - the question and the line with the explanation

        // Only the four answers are left, so each button gets one. The right answer is found later
        // by its text, so the answers in a row must all be different.
        Collections.shuffle(arrayQuestion);  //random the order of the options that are displayed on the buttons

        // options of the answers
        answer_one.setText(arrayQuestion.get(0));
        answer_two.setText(arrayQuestion.get(1));
        answer_three.setText(arrayQuestion.get(2));
        answer_four.setText(arrayQuestion.get(3));

        // remove the question from the array so as not to repeat it
        quizArray.remove(dice);
    }

    // returns the Button into original look after checking the responce
    public void backToDefaultButton(View view) {
        // Only the clicked button changed colour in checkAnswer, so resetting that one button is
        // enough.
        Button buttonBackToDefault = (Button) findViewById(view.getId());
        buttonBackToDefault.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * The answer is compared by button text, not by position, because shuffling changes which
     * button holds the right answer.
     */
    public void checkAnswer(final View view) {  // checks the answers

        Button buttonClicked = (Button) findViewById(view.getId());
        String btnText = buttonClicked.getText().toString();

        if (btnText.equals(rightAnswer)) {                  // if the user has chosen the right answer
            rightAnswerCount++;                             // increase the number of correct answers by 1
            buttonClicked.setBackgroundResource(R.drawable.question_view_true); // displays the true answer color

        } else {                                                // not a correct answer
            buttonClicked.setBackgroundResource(R.drawable.question_view_false); // change the color of the button into red
        }

        // pop-up window with correct answer and explanatory text
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {

                        // questionNumber runs from 1 to QUIZ_COUNT. The result screen starts only
                        // after the last answer has been counted.
                        if (questionNumber == QUIZ_COUNT) {  //if this is the last question and the button is NEXT...

                            // Intent то результатов
                            Intent intent = new Intent(getApplicationContext(), HistoryLevel9Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            // Finishing this screen means Back on the result screen cannot return
                            // to a completed quiz.
                            finish();
                        } else {    // not the last question
                            questionNumber++;
                            questions();
                            // The reset happens after the next question is shown, so the colour
                            // stays visible for the whole time the dialog is open.
                            backToDefaultButton(view);  // returns the button to its original look
                        }

                    }
                })
                .setCancelable(false)     // prohibition of dialog cancelation
                .show();
    }

    void setMenuItems() {   // actions on the items of the toolbar

        toolbar.inflateMenu(R.menu.menu_main);  // creating the menu
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us: {        // to Google Play
                        try {
                            // The market scheme opens the store app. If no app handles it,
                            // ActivityNotFoundException is thrown and the web page is opened
                            // instead.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uriRedirect = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarketRedirect = new Intent(Intent.ACTION_VIEW, uriRedirect);
                            myAppLinkToMarketRedirect.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarketRedirect);
                        }
                        return true;
                    }

                    case R.id.share_us: {       // share the app link

                        // share on all apps
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    }

                }
                // Returning false tells the toolbar that other menu items were not handled here.
                return false;
            }
        });

        // "Up" item click listener
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

}
