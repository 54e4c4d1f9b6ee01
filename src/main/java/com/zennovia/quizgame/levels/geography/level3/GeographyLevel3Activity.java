/*
 * Runs a ten-question geography quiz on one screen. onCreate binds the views, loads a banner ad,
 * fills each row's explanation from string resources, copies every row of quizData into quizArray
 * and shows the first question. questions() draws a random unused row, shuffles its four options
 * onto the answer views and drops that row so it cannot come up again. checkAnswer receives the
 * tapped button, scores it, colours it and shows a dialog that cannot be dismissed. The dialog's
 * button either moves to the next question or, after question QUIZ_COUNT, passes rightAnswerCount
 * to GeographyLevel3Result and finishes. Toolbar menu items open the app's store page or a share
 * chooser.
 */
package com.zennovia.quizgame.levels.geography.level3;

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

public class GeographyLevel3Activity extends AppCompatActivity {
    
    /**
     * Number of questions asked per run. It equals the number of rows in quizData, so the last
     * question uses up the pool exactly.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * 1-based number of the question on screen, shown in the progress counter and compared with
     * QUIZ_COUNT to decide when the run ends.
     */
    private int questionNumber = 1;
    /**
     * Incremented once per correct tap and sent to the result screen as RIGHT_ANSWER_COUNT.
     */
    private int rightAnswerCount = 0;
    /**
     * Correct option text for the current question, read from index 1 before the options are
     * shuffled.
     */
    private String rightAnswer;
    /**
     * Explanation for the current question, shown as the dialog message after an answer.
     */
    private String textAnswer;
    /**
     * Working pool of questions, with each row a mutable list in quizData's column order.
     * questions() removes a row once it has been shown, so the pool shrinks by one per question.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    //                             0 - question,    1 - a1(correct),  2 - a2,           3 - a3,           4 - a4,       5 - answer
    String[][] quizData = new String[][]{{"What city is the capital of Australia?",       "CANBERRA",       "PERTH",          "SYDNEY",         "MELBOURNE",        ""},
            {"Riyadh is the capital of what Middle-Eastern country?",   "SAUDI ARABIA",   "SYRIA",          "IRAQ",           "YEMEN",        ""},
            {"Which of these African nations is NOT landlocked?",       "CONGO",          "NIGER",          "CHAD",           "BURKINA FASO",        ""},
            {"What is the smallest independent country on Earth?",      "VATICAN CITY",   "GRENADA",        "MONACO",         "NAURU",        ""},
            {"What is the deepest point in Earth's oceans?",            "MARIANA TRENCH", "TONGA TRENCH",   "JAVA TRENCH",    "EURASIAN BASIN",        ""},
            {"What mountain is nicknamed the \"Savage Mountain\"?",     "K2",             "B5",             "MOUNT EVEREST",  "MATTERHORN",        ""},
            {"Along with Spain and France, what is the other country to have both Atlantic and Mediterranean coastlines?",    "MOROCCO",        "SYRIA",          "EGYPT",          "LEBANON",        ""},
            {"What country occupies the southern end of the Arabian Peninsula?",    "YEMEN",     "JORDAN",         "QATAR",          "KUWAIT",        ""},
            {"What is the highest waterfall in Europe?",                "KRIMML",         "RHINE",          "TRIBERG",        "KJELFOSSEN",        ""},
            {"What South American country shares the bulk of the Southern Cone with its neighbor Chile to the west?",               "ARGENTINA",      "PARAGUAY",       "BOLIVIA",        "BRAZIL",        ""}};
    
    
    // Declare all views
    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    private AdView mAdView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        
        
        // Binding views
        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);
        
        
        // ADS //
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        
        // Read answer from strings file
        quizData[0][5] = getResources().getString(R.string.geography_answer_21);
        quizData[1][5] = getResources().getString(R.string.geography_answer_22);
        quizData[2][5] = getResources().getString(R.string.geography_answer_23);
        quizData[3][5] = getResources().getString(R.string.geography_answer_24);
        quizData[4][5] = getResources().getString(R.string.geography_answer_25);
        quizData[5][5] = getResources().getString(R.string.geography_answer_26);
        quizData[6][5] = getResources().getString(R.string.geography_answer_27);
        quizData[7][5] = getResources().getString(R.string.geography_answer_28);
        quizData[8][5] = getResources().getString(R.string.geography_answer_29);
        quizData[9][5] = getResources().getString(R.string.geography_answer_30);
        
        
        // Total counted stars
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        // Defaults to 0 until a result screen has saved stars. GeographyLevel3Result writes the
        // updated total back under the same key.
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        // Joining with an empty string selects the CharSequence overload. Passing the int alone
        // would call setText(int) and treat the number as a resource id.
        stars_score.setText("" + totalStars);
        level_name.setText(R.string.level_3);
        
        // Each row gets its own ArrayList because questions() removes elements from the chosen
        // list, and this keeps quizData itself unchanged.
        for (int i = 0; i < quizData.length; i++) {
            // add question and all answers
            ArrayList<String> dataArray = new ArrayList<>();
            dataArray.add(quizData[i][0]);
            dataArray.add(quizData[i][1]);
            dataArray.add(quizData[i][2]);
            dataArray.add(quizData[i][3]);
            dataArray.add(quizData[i][4]);
            dataArray.add(quizData[i][5]); // adding answer
            // add whole row
            quizArray.add(dataArray);
        }
        
        // questions() needs quizArray filled first, so it runs last and shows question 1.
        setMenuItems();
        questions();
        
    }
    
    
    // The main method
    void questions() {
        // Shows progress such as 3/10 for the third question.
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        
        // Generate random question 
        Random random = new Random();
        // nextInt needs a positive bound, so this only works while rows remain. With ten rows and
        // QUIZ_COUNT at ten, the tenth call draws from a single row.
        int randomQuestion = random.nextInt(quizArray.size());
        
        // Get a random question's lists
        ArrayList<String> quiz = quizArray.get(randomQuestion);
        
        questionText.setText(quiz.get(0));
        // Index 1 always holds the correct option, so it is saved before shuffling moves it.
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // Removing the question at index 0 shifts the explanation from index 5 to index 4. The
        // second remove then drops it and leaves exactly the four options.
        quiz.remove(0);
        quiz.remove(4);
        
        // Shuffle all answers
        Collections.shuffle(quiz);
        
        // Attach all answers
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        
        // Removing the row by index stops the same question from being drawn again in this run.
        quizArray.remove(randomQuestion);
    }
    
    
    // This method sets default background for the button
    public void backToDefaultButton(View view) {
        // Resets the background of the view with this id, so the tapped answer loses its right or
        // wrong colour before the next question.
        Button button = findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }
    
    
    // This method check the answer for a correct one and changes the background color for the button
    public void checkAnswer(View view) {
        Button button = findViewById(view.getId());
        // Compares the displayed text with the saved correct option. Because the options are
        // shuffled, the view holding it changes from question to question.
        if (button.getText().toString().equals(rightAnswer)) {
            rightAnswerCount++;
            button.setBackgroundResource(R.drawable.question_view_true);
        } else {
            button.setBackgroundResource(R.drawable.question_view_false);
        }
        
        // get additional description about the correct answer
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    // The dialog is not cancelable, so this button is the only way forward from an
                    // answered question.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        
                        // questionNumber is still the number of the question just answered. When
                        // it equals QUIZ_COUNT, the score goes to the result screen and this
                        // activity finishes instead of drawing from an empty pool.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), GeographyLevel3Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // Incremented before questions() so the counter shows the new
                            // question's number.
                            questionNumber++;
                            questions();
                            // view is the button tapped in checkAnswer, captured by this listener.
                            // Resetting it after questions() clears its colour for the new
                            // options.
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
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                switch (id) {
                    case R.id.rate_us: {
                        // Tries the store app's market URI first. If no activity can handle it,
                        // ActivityNotFoundException falls back to the same page over HTTPS in a
                        // browser.
                        try {
                            // Start rate dialogue
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            // In case Play Market app is not downloaded, open Google Play link in the browser
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToWeb = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToWeb);
                        }
                        return true;
                    }
                    case R.id.share_us: {
                        // Share dialogue
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // Shares the app's store link as plain text through the system chooser.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                    }
                }
                // Returning false leaves any other menu item unhandled.
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation icon acts like the device back button
                onBackPressed();
            }
        });
    }
    
}
