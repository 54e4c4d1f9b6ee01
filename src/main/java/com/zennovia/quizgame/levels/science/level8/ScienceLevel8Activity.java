/*
 * Runs a ten-question multiple-choice science quiz for this level and passes the score to
 * ScienceLevel8Result. onCreate fills the explanation column of quizData from string resources,
 * copies each row into quizArray and shows the first question. questions() draws a random
 * remaining row, shuffles its four answers onto the answer views and removes that row. checkAnswer
 * takes the clicked answer view, counts a right pick, colours the view and opens a dialog. The
 * dialog's button loads the next question or, after question QUIZ_COUNT, opens the result screen
 * with the count. rightAnswer, textAnswer, questionNumber and rightAnswerCount carry state between
 * these calls.
 */
package com.zennovia.quizgame.levels.science.level8;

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

public class ScienceLevel8Activity extends AppCompatActivity{

    /**
     * rightAnswer and textAnswer hold the current question's right answer and explanation.
     * questions() sets them and checkAnswer's dialog reads them.
     */
    private String rightAnswer;
    private String textAnswer;
    /**
     * questionNumber starts at 1 and is shown as "n/QUIZ_COUNT". rightAnswerCount grows by one per
     * right pick and is sent to the result screen.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;

    private AdView mAdView;

    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    Toolbar toolbar;

    /**
     * Working copy of quizData, with one mutable list per question. Rows are removed once asked,
     * so each question appears at most once per play.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Questions per play. It must not exceed the number of quizData rows, because questions()
     * draws from the shrinking quizArray and Random.nextInt(0) throws.
     */
    private static final int QUIZ_COUNT = 10;

    // Each row: question, right answer, three wrong answers, explanation (filled in from resources)
    String[][] quizData = {
            {"What scientist discovered X-rays?","WILHELM RÖNTGEN", "THOMAS EDISON", "MAX VON LAUE", "NIKOLA TESLA",""},
            {"Who invented the telescope?","HANS LIPPERSHEY", "ISAAC NEWTON", "JOHANNES KEPLER", "GALILEO GALILEI",""},
            {"What has the highest atomic number of any non-radioactive element?","LEAD", "IRON", "POLONIUM", "BISMUTH",""},
            {"Which of the following is NOT classified on the periodic table as a post-transition metal?","MAGNESIUM", "LEAD", "INDIUM", "ALUMINUM",""},
            {"What is Jupiter's largest moon?","GANYMEDE", "IO", "EUROPA", "CALLISTO",""},
            {"The conversion of ethanol to ethanoic acid is an example of what?","OXIDATION", "HYDROLYSIS", "REDUCTION", "DEHYDRATION",""},
            {"What is the hottest planet in our solar system?","VENUS", "JUPITER", "EARTH", "MERCURY",""},
            {"What is the thinnest layer of the Earth?","CRUST", "INNER CORE", "MANTLE", "OUTER CORE",""},
            {"How are U-shaped valleys formed?","ICE", "WATER", "WIND", "ASTEROIDS",""},
            {"Which of the following is NOT generally considered a greenhouse gas?","OXYGEN", "WATER VAPOR", "CARBON DIOXIDE", "OZONE",""},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Start creating view
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Find views by id
        level_name = (TextView) findViewById(R.id.level_name);
        stars_score = (TextView) findViewById(R.id.stars_score);
        number_of_questions = (TextView) findViewById(R.id.number_of_questions);
        questionText = (TextView) findViewById(R.id.questionText);
        answer_one = (TextView) findViewById(R.id.answer_one);
        answer_two = (TextView) findViewById(R.id.answer_two);
        answer_three = (TextView) findViewById(R.id.answer_three);
        answer_four = (TextView) findViewById(R.id.answer_four);

        // Initialize the banner ad
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Column 5 starts empty and gets its explanation here. This must happen before the rows
        // are copied into quizArray, so each copy carries the text.
        quizData[0][5] = getResources().getString(R.string.science_answer_71);
        quizData[1][5] = getResources().getString(R.string.science_answer_72);
        quizData[2][5] = getResources().getString(R.string.science_answer_73);
        quizData[3][5] = getResources().getString(R.string.science_answer_74);
        quizData[4][5] = getResources().getString(R.string.science_answer_75);
        quizData[5][5] = getResources().getString(R.string.science_answer_76);
        quizData[6][5] = getResources().getString(R.string.science_answer_77);
        quizData[7][5] = getResources().getString(R.string.science_answer_78);
        quizData[8][5] = getResources().getString(R.string.science_answer_79);
        quizData[9][5] = getResources().getString(R.string.science_answer_80);

        // Show stars score
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        // Total stars from all levels, saved by ScienceLevel8Result under the same preferences
        // file and key. It is 0 before anything has been saved.
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText("" + totalStars);

        // Set level name
        level_name.setText(R.string.level_8);

        // Each row is copied into a new list, because questions() removes entries from the row it
        // asks and would otherwise need a resizable container.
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

        // Set toolbar options
        setMenuItems();

        // Show questions
        questions();
    }

    /**
     * Shows the next question and its four answers, and consumes one row of quizArray per call.
     */
    void questions() {
        // Set number of questions to toolbar
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        // Take a random question
        Random random = new Random();
        // With 10 rows left, randomNumber is 0 to 9. On the tenth question only one row is left,
        // so it is 0.
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNumber);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // Removing index 0 shifts the row to [right, wrong, wrong, wrong, explanation], so index 4
        // is then the explanation. After both removals only the four answer texts remain.
        quiz.remove(0);
        quiz.remove(4);
        // The shuffle puts the right answer on a random one of the four views. checkAnswer later
        // matches the answer by text, not by position.
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // The asked row is dropped so it cannot be drawn again, and quizArray shrinks by one each
        // call.
        quizArray.remove(randomNumber);
    }

    /**
     * Puts the default background back on the clicked view, replacing the true or false colour set
     * by checkAnswer.
     */
    public void backToDefaultButton(View view) {
        Button button = (Button) findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * The clicked view's text is compared with rightAnswer, so the answer strings within a row
     * must differ from each other.
     */
    public void checkAnswer(final View view) {
        // Take button
        Button button = (Button) findViewById(view.getId());

        // Take text
        String buttonText = button.getText().toString();

        // Check to the right answer and set rightAnswerCount
        if (buttonText.equals(rightAnswer)) {
            rightAnswerCount++;
            button.setBackgroundResource(R.drawable.question_view_true);
        }
        else button.setBackgroundResource(R.drawable.question_view_false);

        // Show the result
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    // The dialog is not cancelable, so play only continues through this button,
                    // once per answer.
                    public void onClick(DialogInterface dialog, int which) {
                        // After the last answer, the count goes to the result screen. This
                        // activity then finishes, so back does not return to a finished quiz.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent i = new Intent(getApplicationContext(), ScienceLevel8Result.class);
                            i.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(i);
                            finish();
                        } else {
                            // The number is raised before questions() so the toolbar shows the new
                            // question number. The old button's colour is reset after the new
                            // answers are shown.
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
     * Sets up the toolbar. rate_us opens the store listing. share_us sends the web link as plain
     * text through a chooser. Other items return false and stay unhandled. The navigation icon
     * acts like back.
     */
    void setMenuItems(){
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.rate_us:
                        // Open the store app, falling back to the web page
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // The store screen is started in a new task, not on top of the quiz.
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
                        Intent intentShare = new Intent(Intent.ACTION_SEND);
                        intentShare.setType("text/plain");
                        intentShare.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intentShare, "Share Via"));                      return true;

                    default:
                            return false;
                }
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
