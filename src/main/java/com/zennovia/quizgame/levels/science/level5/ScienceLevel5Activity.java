/*
 * Runs a ten-question science quiz. onCreate fills the explanation column of quizData from string
 * resources, copies each row into quizArray and calls questions() to show the first item.
 * questions() picks a random remaining row, stores its correct answer and explanation in fields,
 * shuffles the four options onto the answer views and removes the row so it is not asked again.
 * checkAnswer is called with the tapped answer view: it scores the answer and opens a dialog whose
 * Next button either loads the next question or, after QUIZ_COUNT answers, passes rightAnswerCount
 * to ScienceLevel5Result. The toolbar menu offers rating and sharing links.
 */
package com.zennovia.quizgame.levels.science.level5;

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

public class ScienceLevel5Activity extends AppCompatActivity {

    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    private String rightAnswer;
    private String textAnswer;
    /**
     * One-based counter for the question on screen; it equals QUIZ_COUNT while the last question
     * is showing.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Each inner list holds the question, the correct answer, three wrong answers and the
     * explanation, in that order; questions() removes rows as they are asked.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * quizData needs at least this many rows, because questions() calls
     * random.nextInt(quizArray.size()), which throws IllegalArgumentException once the list is
     * empty.
     */
    private static final int QUIZ_COUNT = 10;
    private AdView mAdView;

    /**
     * Column 0 is the question, column 1 the correct answer, columns 2–4 wrong answers, and column
     * 5 the explanation, which is empty here and set in onCreate.
     */
    String[][] quizData = {
                {"How many eggs does a queen bee lay per day?", "2,000", "200", "2,000,000", "20,000", ""},
            /* 1 */  {"When was the steam turbine invented?", "1ST CENTURY AD", "1810", "1712", "2ND CENTURY BC", ""},
            /* 2 */  {"What was invented by Chinese astronomer and mathematician Chang Heng in 132 A.D.?", "SEISMOGRAPH", "STEAM TURBINE", "FISHING REEL", "COMPASS", ""},
            /* 3 */  {"How fast can a hummingbird flap its wings?", "80 FLAPS PER SECOND", "600 FLAPS PER SECOND", "50 FLAPS PER SECOND", "15 FLAPS PER SECOND", ""},
            /* 4 */  {"What is the atomic number of Oganesson?", "118", "108", "98", "128", ""},
            /* 5 */  {"What is the strongest known magnet in the Universe?", "MAGNETAR", "DARK MATTER", "NEODYMIUM MAGNETS", "BLACK HOLE", ""},
            /* 6 */  {"How many patents did Thomas Edison accumulate during his lifetime?", "2,332", "1,093", "0", "85", ""},
            /* 7 */  {"What is the name of the lowest layer of Earth's atmosphere?", "TROPOSPHERE", "EXOSPHERE", "STRATOSPHERE", "MESOSPHERE", ""},
            /* 8 */  {"What percentage of the cells in your body are bacteria?", "90%", "2%", "68%", "15%", ""},
            /* 9 */  {"How much does the average cumulus cloud weigh?", "1 MILLION LBS", "10 LBS", "100 LBS", "1,000 LBS", ""}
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

        // Explanations come from string resources, which are read here once the activity has a
        // context.
        quizData[0][5] = getResources().getString(R.string.science_answer_41);
        quizData[1][5] = getResources().getString(R.string.science_answer_42);
        quizData[2][5] = getResources().getString(R.string.science_answer_43);
        quizData[3][5] = getResources().getString(R.string.science_answer_44);
        quizData[4][5] = getResources().getString(R.string.science_answer_45);
        quizData[5][5] = getResources().getString(R.string.science_answer_46);
        quizData[6][5] = getResources().getString(R.string.science_answer_47);
        quizData[7][5] = getResources().getString(R.string.science_answer_48);
        quizData[8][5] = getResources().getString(R.string.science_answer_49);
        quizData[9][5] = getResources().getString(R.string.science_answer_50);


        int totalStars;

        // totalStars is the running sum that ScienceLevel5Result writes to the same "quizApp"
        // preferences; here it is only shown.
        SharedPreferences pref = getSharedPreferences("quizApp", MODE_PRIVATE);
        totalStars = pref.getInt("totalStars", 0);
        stars_score.setText(totalStars+"");

        level_name.setText(R.string.level_5);

        // Copies each row into a mutable list, because questions() removes items from both the
        // inner lists and quizArray, while quizData stays unchanged.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> quiz = new ArrayList<>();
            quiz.add(quizData[i][0]);
            quiz.add(quizData[i][1]);
            quiz.add(quizData[i][2]);
            quiz.add(quizData[i][3]);
            quiz.add(quizData[i][4]);
            quiz.add(quizData[i][5]);
            quizArray.add(quiz);
        }
        setMenuItems();

        questions();
    }

    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        int random_number = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(random_number);
        questionText.setText(quiz.get(0));
        // The correct answer is read from index 1 before the shuffle, while the row is still in
        // column order.
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // Removing index 0 shifts the explanation from index 5 to 4, so remove(4) drops it and
        // leaves exactly the four options: [Q, A, B, C, D, E] becomes [A, B, C, D, E], then [A, B,
        // C, D].
        quiz.remove(0);
        quiz.remove(4);
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // Removing the chosen row stops repeats; after ten calls quizArray is empty.
        quizArray.remove(random_number);
    }

    /**
     * Restores the neutral background after checkAnswer has coloured the button green or red.
     */
    public void backToDefaultButton(View v) {
        Button btnSelected = findViewById(v.getId());
        btnSelected.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Scoring compares the button text with rightAnswer. The options in a row must therefore be
     * distinct strings, or a wrong option with the same text would count as correct.
     */
    public void checkAnswer(final View v) {

        Button btnSelected = findViewById(v.getId());
        String btnText = btnSelected.getText().toString();

        String alertTitle = getString(R.string.correct_answer);

        if (btnText.equals(rightAnswer)) {
            rightAnswerCount++;
            btnSelected.setBackgroundResource(R.drawable.question_view_true);
        } else {
            btnSelected.setBackgroundResource(R.drawable.question_view_false);
        }

        MaterialAlertDialogBuilder m = new MaterialAlertDialogBuilder(this);

        // The title always shows the correct answer, whichever button was tapped. Because the
        // dialog cannot be cancelled, Next is the only way on, so the counter and the button reset
        // advance together.
        m.setTitle(alertTitle + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On the tenth question the score goes to the result screen. finish()
                        // takes the quiz off the back stack, so Back does not return to a
                        // completed run.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel5Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // The counter goes up before questions() so the "n/10" label shows the
                            // new number. The tapped button v is then reset from its green or red
                            // highlight.
                            questionNumber++;
                            questions();
                            backToDefaultButton(v);
                        }

                    }
                })
                .setCancelable(false)
                .show();
    }

    void setMenuItems(){
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        // The market: URI opens the store app. If no app can handle it,
                        // ActivityNotFoundException leads to the web page for the same package.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Intent goToWeb = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            goToWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToWeb);
                        }
                        return true;
                    case R.id.share_us:
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        // Shares the app's store link as plain text through the system chooser.
                        startActivity(Intent.createChooser(share, "Share Via"));
                        return true;
                }
                // Returning false leaves any other menu item unhandled by this listener.
                return false;
            }
        });

        // Makes the toolbar's navigation icon act like the Back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


}
