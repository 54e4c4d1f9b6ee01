/*
 * Runs a ten-question geography quiz level. onCreate fills each question row's explanation from
 * string resources, copies the rows into quizArray, shows the stored star total and asks the first
 * question. questions() draws a random row that has not been asked yet, shuffles its four answers
 * onto the answer views and then removes that row. checkAnswer, the answer views' click handler,
 * scores the choice and shows a dialog that cannot be dismissed. Its button either asks the next
 * question or, after QUIZ_COUNT questions, opens GeographyLevel5Result with the number of right
 * answers.
 */
package com.zennovia.quizgame.levels.geography.level5;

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

public class GeographyLevel5Activity extends AppCompatActivity {

    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    /**
     * Working copy of the questions, one inner list per row holding the question, right answer,
     * three wrong answers and explanation; questions() removes every row it asks, so a run never
     * repeats a question.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * rightAnswer and textAnswer hold the current question's right answer and explanation,
     * captured by questions() before it shuffles the row so that checkAnswer can still read them
     * afterwards.
     */
    private String rightAnswer;
    private String textAnswer;
    /**
     * One-based number of the question on screen; checkAnswer ends the level when it equals
     * QUIZ_COUNT.
     */
    private int questionNumber = 1;
    /**
     * Must not exceed the number of rows in quizData, because questions() removes one row per
     * question and Random.nextInt throws on an empty list.
     */
    private static final int QUIZ_COUNT = 10;
    private int rightAnswerCount = 0;
    private AdView mAdView;

    /**
     * Each row is the question, the right answer in column 1, three wrong answers, and an
     * explanation left empty here and filled from string resources in onCreate.
     */
    String[][] quizData = {

            {"What is the only major city located on two continents?", "ISTANBUL", "NEW DELHI", "LONDON", "ROME", ""},
            {"What is the coldest sea on Earth?", "WHITE SEA", "PERSIAN GULF", "BALTIC SEA", "CASPIAN SEA", ""},
            {"What is America's largest city by surface area?", "YAKUTAT", "NEW YORK", "LOS ANGELES", "BUFORD", ""},
            {"Which of the following lakes is located in an ancient meteorite impact crater?", "LAKE BOSUMTWI", "LAKE POOPO", "LAKE MWERU", "LAKE TITICACA", ""},
            {"How many tributaries does the Amazon River have?", "1100", "550", "25", "3200", ""},
            {"What is the oldest active volcano on Earth?", "MOUNT ETNA", "MOUNT YASUR", "MOUNT FUJI", "MOUNT OLYMPUS", ""},
            {"Of the eight major islands in the Hawaiian Archipelago, what is the only one that is uninhabited?", "KAHO'OLAWE", "MOLOKAI", "NIIHAU", "COCONUT ISLAND", ""},
            {"What river runs through Paris?", "SEINE", "THAMES", "ELBE", "DANUBE", ""},
            {"What mountain range stretches from the town of Seesen in northwest Germany to Eisleben in the east?", "HARZ", "URAL MOUNTAINS", "PYRANEES", "ALPS", ""},
            {"What Hawaiian island is known as \"Bird Island\"?", "NIHOA", "KAUHUULA", "HULU", "PULEMOKU", ""}

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //TOP BAR
        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        //-------------------------------------------------------------------------------------------------------------------------
        //QUESTION
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Column 5 must be filled before the copy loop below, which snapshots it into quizArray;
        // filled any later, the rows would keep the empty explanation.
        quizData[0][5] = getResources().getString(R.string.geography_answer_41);
        quizData[1][5] = getResources().getString(R.string.geography_answer_42);
        quizData[2][5] = getResources().getString(R.string.geography_answer_43);
        quizData[3][5] = getResources().getString(R.string.geography_answer_44);
        quizData[4][5] = getResources().getString(R.string.geography_answer_45);
        quizData[5][5] = getResources().getString(R.string.geography_answer_46);
        quizData[6][5] = getResources().getString(R.string.geography_answer_47);
        quizData[7][5] = getResources().getString(R.string.geography_answer_48);
        quizData[8][5] = getResources().getString(R.string.geography_answer_49);
        quizData[9][5] = getResources().getString(R.string.geography_answer_50);


        // The star total is shared app-wide under key totalStars in the quizApp preferences, and
        // GeographyLevel5Result adds to it.
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = sharedPreferences.getInt("totalStars", 0);

        // Concatenating with an empty string passes the number as text; setText(int) alone would
        // treat it as a resource id.
        stars_score.setText("" + totalStars);
        level_name.setText(R.string.level_5);

        // Each row is copied into its own list, so the removals in questions() change quizArray
        // but leave quizData as it is.
        for (int i = 0; i < quizData.length; i++) {

            ArrayList<String> tmpArray = new ArrayList<>();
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
    }

    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random random = new Random();
        // Picks among the rows not yet asked: with 10 rows and QUIZ_COUNT of 10 the list shrinks
        // from 10 to 1 and is empty only after the last question.
        int randomNumber = random.nextInt(quizArray.size());

        ArrayList<String> quiz = quizArray.get(randomNumber);

        questionText.setText(quiz.get(0));
        // Read before the removals below, which shift the indexes.
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        // After the question at index 0 is removed, the explanation moves from index 5 to 4, so
        // the second removal leaves exactly the four answers, e.g. [ISTANBUL, NEW DELHI, LONDON,
        // ROME].
        quiz.remove(0);
        quiz.remove(4);

        // Shuffling changes which view shows the right answer; checkAnswer compares text, not
        // position, so this is harmless to scoring.
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));


        // Removal by int index drops the asked row so later draws cannot pick it.
        quizArray.remove(randomNumber);

    }

    // Change the button background to default after selecting an answer
    public void backToDefaultButton(View view) {

        // Looks the view up again by id as a Button so its true or false background can be swapped
        // back to the neutral drawable.
        Button button = findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);

    }

    /**
     * Click handler for the answer views: compares the tapped view's text with rightAnswer, counts
     * a hit, and marks the view with the true or false drawable before showing the explanation
     * dialog.
     */
    public void checkAnswer(final View view) {


        Button button = findViewById(view.getId());
        String buttonText = button.getText().toString();


        // Exact string comparison, so the displayed text must match column 1 of the row character
        // for character.
        if (buttonText.equals(rightAnswer)) {
            rightAnswerCount++;
            button.setBackgroundResource(R.drawable.question_view_true);
        } else {
            button.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog shows the right answer and the explanation; setCancelable(false) keeps it
        // open until the positive button is pressed, so the quiz advances only through that
        // button.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, (dialogInterface, i) -> {
                    // questionNumber is still the number of the question just answered, so the
                    // tenth answer opens the result screen instead of calling questions() on an
                    // empty list.
                    if (questionNumber == QUIZ_COUNT) {

                        Intent intent = new Intent(getApplicationContext(), GeographyLevel5Result.class);
                        intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                        startActivity(intent);
                        // finish() closes the quiz so it is not left under the result screen.
                        finish();

                    } else {

                        // Incremented before questions() so the counter it shows reads the new
                        // number; resetting the view afterwards clears the mark on the answer just
                        // chosen.
                        questionNumber++;
                        questions();
                        backToDefaultButton(view);
                    }
                })

                .setCancelable(false);
        builder.show();
    }

    void setMenuItems() {

        // The toolbar is the platform android.widget.Toolbar, so the menu is inflated and handled
        // on it directly.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {


                    case R.id.rate_us:
                        try {
                            // Tries the store app's market: scheme first; if no activity handles
                            // it, startActivity throws ActivityNotFoundException and the catch
                            // opens the same page over https.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            //if there is no Google Play on device
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }

                        return true;

                    case R.id.share_us:

                        // Sends the store link as plain text through a chooser.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        String shareSub = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));

                        return true;

                    default:
                        // Returning false leaves any other menu item unhandled.
                        return false;


                }

            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon acts like the back key.
                onBackPressed();
            }
        });

    }


}
