/*
 * Runs one ten-question science quiz and passes the score to the result screen. onCreate fills
 * each row's explanation from string resources, copies the rows into quizArray, then calls
 * questions(), which shows a random remaining row and removes it so no row repeats. checkAnswer()
 * colours the tapped button, counts correct picks and opens a modal dialog. That dialog's Next
 * button either loads the next row or, after question QUIZ_COUNT, starts ScienceLevel21Result with
 * the count. The star total in the header is read from the "quizApp" preferences that the result
 * screen writes.
 */
package com.zennovia.quizgame.levels.science.level21;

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

public class ScienceLevel21Activity extends AppCompatActivity {

    TextView level_name, stars_score, number_of_questions, questionText;
    TextView answer_one, answer_two, answer_three, answer_four;
    Toolbar toolbar;

    /**
     * Must not exceed the number of quizData rows, because questions() removes one row per call
     * and nextInt(0) on an empty list would throw; with 10 rows and 10 questions each row is asked
     * exactly once.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * One-based number of the question on screen, which checkAnswer compares with QUIZ_COUNT to
     * decide when to finish.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Taken from column 1 of the current row and compared by text with the tapped button's label,
     * so the four answers in a row must differ in text.
     */
    private String rightAnswer;
    /**
     * Explanation for the current question, taken from column 5 and shown as the dialog message.
     */
    private String textAnswer;

    private AdView mAdView;

    /**
     * Per-row copies that questions() consumes and shrinks; quizData keeps its rows apart from the
     * explanation column.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    /**
     * Each row holds the question, the correct answer, three wrong answers and an explanation slot
     * that is empty here and filled in onCreate.
     */
    String[][] quizData = {
            {"What element can form up to 10 million different compounds?", "CARBON", "ARGON", "HYDROGEN", "OXYGEN", ""},
            {"How many bacterial cells are there in a gram of soil?", "40,000,000", "400,000", "4,000,000", "40,000", ""},
            {"Which organ cannot feel pain?", "BRAIN", "STOMACH", "LIVER", "HEART", ""},
            {"What percent of the Universe is visible?", "4%", "12%", "77%", "96%", ""},
            {"How often does your stomach manufacutre a new lining?", "EVERY 3 DAYS", "EVERY 3 MONTHS", "EVERY 3 WEEKS", "EVERY 3 HOURS", ""},
            {"The bark of which tree is fireproof?", "REDWOODS", "ELMS", "OAKS", "PINES", ""},
            {"What kind of sugar is found in DNA?", "DEOXYRIBOSE", "GLUCOSE", "FRUCTOSE", "SUCROSE", ""},
            {"How many scents can the average person remember?", "50,000", "500,000", "5,000", "500", ""},
            {"Which of the following is least likely to kill bacteria?", "EXTREME COLD", "EXTREME ALKALINITY", "EXTREME ACIDITY", "EXTREME HEAT", ""},
            {"Which of the following forms the largest biomass on Earth?", "BACTERIA", "PLANTS", "ANIMALS", "HUMANS", ""}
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

        mAdView = findViewById(R.id.ad_view_container);// Banner AdMode
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Row i gets resource science_answer_(201+i), paired by position, so reordering the rows
        // needs the same reordering here.
        quizData[0][5] = getResources().getString(R.string.science_answer_201);
        quizData[1][5] = getResources().getString(R.string.science_answer_202);
        quizData[2][5] = getResources().getString(R.string.science_answer_203);
        quizData[3][5] = getResources().getString(R.string.science_answer_204);
        quizData[4][5] = getResources().getString(R.string.science_answer_205);
        quizData[5][5] = getResources().getString(R.string.science_answer_206);
        quizData[6][5] = getResources().getString(R.string.science_answer_207);
        quizData[7][5] = getResources().getString(R.string.science_answer_208);
        quizData[8][5] = getResources().getString(R.string.science_answer_209);
        quizData[9][5] = getResources().getString(R.string.science_answer_210);

        // Get Score from SharedPreference at the beginning of the Game or set 0 as Default:
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");

        level_name.setText(R.string.level_21);

        // The copies must exist before questions() runs, since it draws from quizArray.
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
        // Picks among the rows not yet asked; for example, on question 3 the list holds 8 rows, so
        // the index is 0 to 7.
        int randomNumber = random.nextInt(quizArray.size());

        ArrayList tmpArray = quizArray.get(randomNumber);
        questionText.setText((String) tmpArray.get(0));

        rightAnswer = (String) tmpArray.get(1);
        textAnswer = (String) tmpArray.get(5);

        // Removing the question first shifts the explanation from index 5 to 4, which is why the
        // next removal uses 4; afterwards only the four answers remain, e.g. [CARBON, ARGON,
        // HYDROGEN, OXYGEN] before shuffling.
        tmpArray.remove(0);//remove question
        tmpArray.remove(4);//remove explanation
        Collections.shuffle(tmpArray);

        answer_one.setText(tmpArray.get(0).toString());
        answer_two.setText(tmpArray.get(1).toString());
        answer_three.setText(tmpArray.get(2).toString());
        answer_four.setText(tmpArray.get(3).toString());

        // Drops the asked row so later calls cannot pick it again.
        quizArray.remove(randomNumber);
    }

    //Set Default button
    public void backToDefaultButton(View view) {
        // Restores the neutral background on the button that checkAnswer coloured; only that
        // button changed, so only it needs resetting.
        Button buttonId = findViewById(view.getId());
        buttonId.setBackgroundResource(R.drawable.question_view);
    }

    public void checkAnswer(View view) {
        // Answer buttons call this from the layout; the label text, not the view id, decides
        // correctness.
        Button buttonId = findViewById(view.getId());
        String btnText = buttonId.getText().toString();

        if (btnText.equals(rightAnswer)) {
            rightAnswerCount++;
            buttonId.setBackgroundResource(R.drawable.question_view_true);
        } else {
            buttonId.setBackgroundResource(R.drawable.question_view_false);
        }

        // Not cancelable, so Next is the only way to close the dialog, and a back press or an
        // outside tap cannot leave the quiz stuck between questions.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // On the last question the result screen gets the count and this activity
                        // finishes, so it is not left behind the results.
                        if (questionNumber == QUIZ_COUNT) {

                            Intent intent = new Intent(getApplicationContext(), ScienceLevel21Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // The number is raised before questions() so the counter text shows
                            // the new question.
                            questionNumber++;
                            questions();
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show()
        ;
    }

    void setMenuItems() {
        // Inflates the rate and share menu and wires the toolbar's navigation icon to the normal
        // back behaviour.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        // Tries the store app's market: URI first; if no app handles it,
                        // ActivityNotFoundException sends the same listing as an https link
                        // instead.
                        try {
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
                        // Shares the store link as plain text through the system chooser.
                        Intent intentShare = new Intent(Intent.ACTION_SEND);
                        intentShare.setType("text/plain");
                        intentShare.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intentShare, "Share Via"));
                        return true;
                }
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
