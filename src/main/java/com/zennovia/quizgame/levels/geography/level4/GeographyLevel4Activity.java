/*
 * Runs a ten-question geography quiz. onCreate fills each question's reference text from string
 * resources, copies quizData into quizArray and shows the first question through questions(). Each
 * answer tap goes to checkAnswer, which colours the button, counts right answers and opens a
 * dialog. The dialog's button either draws the next question or, after QUIZ_COUNT questions,
 * starts GeographyLevel4Result with the count. The fields rightAnswer and textAnswer carry the
 * current question's answers from questions() to checkAnswer, so questions() must run before any
 * answer is checked.
 */
package com.zennovia.quizgame.levels.geography.level4;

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

public class GeographyLevel4Activity extends AppCompatActivity {
    /**
     * This is android.widget.Toolbar, not the AppCompat one; setMenuItems inflates its menu and
     * handles its clicks.
     */
    Toolbar toolbar;
    //Set standard question counter.
    private int questionNumber = 1;
    //Set answer counter.
    private int rightAnswerCount = 0;
    //Set the final number of questions in the quiz.
    private static final int QUIZ_COUNT = 10;

    //Adds views
    TextView level_name;
    TextView stars_score;
    TextView number_of_questions;

    TextView questionText;
    /**
     * checkAnswer reads the pressed view's text, so these views must hold the exact strings taken
     * from quizData.
     */
    TextView answer_one;
    TextView answer_two;
    TextView answer_three;
    TextView answer_four;

    //Variables for storing and processing questions and answers.
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    //0-question; 1-right answer; 2-false answer; 3-false answer; 4-false answer; 5-answer reference.
    String[][] quizData = {

            //Question One.
            {"What is the tallest mountain in North America?", "DENALI", "MOUNT STEELE", "KING PEAK", "MOUNT RUSHMORE", ""},

            //Question Two.
            {"Montevideo is the capital of what South American country?", "URUGUAY", "PARAGUAY", "SURINAME", "PERU", ""},

            //Question Three.
            {"What are the only three countries completely surrounded by one other country?", "LESOTHO, VATICAN CITY, SAN MARINO", "SINGAPORE, TONGA, SAINT LUCIA", "LIECHTENSTEIN, TUVALU, MONACO", "MALTA, GRANADA, VATICAN CITY", ""},

            //Question Four.
            {"What U.S. state shares borders with Louisiana, Arkansas, Oklahoma, and New Mexico?", "TEXAS", "KANSAS", "COLORADO", "MISSOURI", ""},

            //Question Five.
            {"What is the only continent with land in all four hemispheres?", "AFRICA", "ANTARCTICA", "ASIA", "AUSTRALIA", ""},

            //Question Six.
            {"What mountain is closest to the Moon?", "MOUNT CHIMBORAZO", "MOUNT EVEREST", "NANGA PARBAT", "MOUNT PANDIM", ""},

            //Question Seven.
            {"What are the westernmost and easternmost states in the United States?", "ALASKA and ALASKA", "CALIFORNIA and FLORIDA", "WASHINGTON and NEW YORK", "HAWAII and MAINE", ""},

            //Question Eight.
            {"What continent contains the most fresh water?", "ANTARCTICA", "ASIA", "AFRICA", "NORTH AMERICA", ""},

            //Question Nine.
            {"What ocean is home to 75% of the Earth's volcanoes?", "PACIFIC", "INDIAN", "ATLANTIC", "ARCTIC", ""},

            //Question Ten.
            {"What is the largest city in the world based on surface area?", "HULUNBUIR", "MUMBAI", "DHAKA", "SHANGHAI", ""}
    };

    //The correct answer used to compare.
    private String rightAnswer;
    /**
     * Holds the reference text (column 5) of the current question, which checkAnswer shows as the
     * dialog message.
     */
    private String textAnswer;

    //Adds views and variables for ads.
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup finds
        // nothing.
        setContentView(R.layout.activity_level);

        // setDefaultNightMode applies to the whole app process, so activities opened after this
        // one also use the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Initiate views.
        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        //Start ad loading.
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //Set the array index (5) of found answers.
        quizData[0][5] = getResources().getString(R.string.geography_answer_31);
        // Column 5 starts empty in quizData and is filled here because string resources need a
        // Context. These assignments must come before the copy loop below, or the copied rows
        // would keep the empty strings.
        quizData[1][5] = getResources().getString(R.string.geography_answer_32);
        quizData[2][5] = getResources().getString(R.string.geography_answer_33);
        quizData[3][5] = getResources().getString(R.string.geography_answer_34);
        quizData[4][5] = getResources().getString(R.string.geography_answer_35);
        quizData[5][5] = getResources().getString(R.string.geography_answer_36);
        quizData[6][5] = getResources().getString(R.string.geography_answer_37);
        quizData[7][5] = getResources().getString(R.string.geography_answer_38);
        quizData[8][5] = getResources().getString(R.string.geography_answer_39);
        quizData[9][5] = getResources().getString(R.string.geography_answer_40);

        //Get information about stars.
        SharedPreferences getPrefs = this.getSharedPreferences("quizApp", MODE_PRIVATE);

        // The count defaults to 0 when nothing has been saved yet; the result screen writes this
        // key.
        int totalStars = getPrefs.getInt("totalStars", 0);
        stars_score.setText("" + totalStars);

        //Setting the level name.
        level_name.setText(R.string.level_4);

        //We create a two-dimensional array for work and add it to the array.
        for (int i = 0; i < quizData.length; i++) {
            // Each row is copied into its own list because questions() removes entries from the
            // chosen list and then the list itself, while the String[][] rows stay unchanged.
            ArrayList<String> temporaryArray = new ArrayList<>();
            temporaryArray.add(quizData[i][0]);
            temporaryArray.add(quizData[i][1]);
            temporaryArray.add(quizData[i][2]);
            temporaryArray.add(quizData[i][3]);
            temporaryArray.add(quizData[i][4]);
            temporaryArray.add(quizData[i][5]);
            quizArray.add(temporaryArray);
        }

        //Draw a menu and a question
        setMenuItems();
        questions();
    }

    //A method for working with an array and outputting the results to textViews.
    void questions() {

        //We show the number of the next question.
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        //We take a random question from the array
        Random random = new Random();
        // The index runs from 0 to size-1 over the rows still left. Each drawn row is removed at
        // the end, so no question repeats within a quiz. QUIZ_COUNT equals the ten rows, so the
        // tenth call takes the last one.
        int randomNumber = random.nextInt(quizArray.size());

        ArrayList<String> quiz = quizArray.get(randomNumber);
        questionText.setText(quiz.get(0));
        // The right answer is saved before shuffling, so its later position on screen does not
        // matter to checkAnswer.
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        // The order of these removals matters. After index 0 goes, the list is [right, false,
        // false, false, reference], so index 4 is the reference. For example, [Q, DENALI, MOUNT
        // STEELE, KING PEAK, MOUNT RUSHMORE, ref] becomes [DENALI, MOUNT STEELE, KING PEAK, MOUNT
        // RUSHMORE].
        quiz.remove(0);
        quiz.remove(4);

        // The shuffle stops the right answer from always landing on the first view.
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        //Deleted the sampled question from the array.
        quizArray.remove(randomNumber);
    }

    //Button color reverse.
    public void backToDefaultButton(View view) {
        // Looks the view up again by its id as a Button. checkAnswer's dialog calls this with the
        // previously pressed button to clear its green or red background.
        Button clicked_button = findViewById(view.getId());
        clicked_button.setBackgroundResource(R.drawable.question_view);
    }

    //Compare the answers with the button that was pressed.
    public void checkAnswer(final View view) {
        Button clicked_button = findViewById(view.getId());
        String button_text = clicked_button.getText().toString();

        // This is an exact, case-sensitive match against the stored right answer, which is one of
        // the four strings set in questions().
        if (button_text.equals(rightAnswer)) {
            rightAnswerCount++;
            //If the answer is correct, we dye the button green.
            clicked_button.setBackgroundResource(R.drawable.question_view_true);
        } else {
            //If the answer is incorrect, we dye the button red.
            clicked_button.setBackgroundResource(R.drawable.question_view_false);
        }

        // setCancelable(false) blocks dismissing the dialog by back press or outside tap. The
        // positive button is then the only way forward, which keeps questionNumber, the score and
        // the screen in step.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // questionNumber equals QUIZ_COUNT only after the tenth answer. The score
                        // then goes to the result screen, and finish() takes this quiz off the
                        // back stack.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), GeographyLevel4Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // The counter is incremented before questions() so the label shows the
                            // new number. The button reset afterwards clears the colour left from
                            // the previous answer.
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
     * Inflates the toolbar menu and wires the share, rate and navigation clicks.
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int id = item.getItemId();

                if (id == R.id.share_us) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The shared text is the store's web page address for this app's package name.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(sendIntent, "Share Via"));
                    return true;
                }

                if (id == R.id.rate_us) {
                    try {
                        // Tries the store app's market: scheme first. If no app handles that
                        // scheme, ActivityNotFoundException sends the same details page to a
                        // browser instead.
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
                }
                // Returns false for any other menu id, leaving that item unhandled here.
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon behaves the same as the back key.
                onBackPressed();
            }
        });
    }
}
