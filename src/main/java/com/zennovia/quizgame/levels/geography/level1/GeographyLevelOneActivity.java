/*
 * Runs a ten-question geography quiz level and hands the score to ResultActivity. onCreate loads
 * the layout, an ad and the stored star total, fills each row's explanation from string resources,
 * and copies quizData into quizArray. questions() draws a random remaining row, shows its question
 * and shuffled answers, saves the correct answer and explanation, then deletes the row so it
 * cannot come back. checkAnswer takes the tapped answer view, colours it, counts correct picks and
 * opens a dialog that must be confirmed. Confirming either loads the next question or, after the
 * tenth, starts ResultActivity with the count.
 */
package com.zennovia.quizgame.levels.geography.level1;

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

public class GeographyLevelOneActivity extends AppCompatActivity{
    /**
     * Views for the level header, the star total, the question and the four answer slots; all are
     * bound in onCreate before questions() first writes to them.
     */
    TextView questionText, level_name, number_of_questions, answer_one, answer_two, answer_three, answer_four, stars_score;
    Toolbar toolbar;
    /**
     * Text of column 1 of the row on screen; checkAnswer compares the tapped answer's text to it,
     * so each row's four answers must be distinct strings.
     */
    private String rightAnswer;
    /**
     * Explanation from column 5 of the row on screen, shown as the message of the answer dialog.
     */
    private String textAnswer;
    /**
     * One-based number of the question on screen; it rises by one on each confirmed non-final
     * answer and stops at QUIZ_COUNT.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Equals the ten rows of quizData: each question uses up one row, so the tenth call to
     * questions() draws with nextInt(1) from the last row left.
     */
    private static final int QUIZ_COUNT = 10;
    private AdView mAdView;

    /**
     * Mutable per-row lists built from quizData; questions() shuffles and shrinks the chosen row
     * and removes it from this list.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Each row holds the question, the correct answer, three wrong answers and an empty
     * explanation slot that onCreate fills from resources.
     */
    String[][] quizData = {
            {"What is Earth's largest continent?", "Asia", "Europe", "Antarctica", "Africa", ""},
            {"What razor-thin country accounts for more than half of the western coastline of South America?", "Chile", "Peru", "Bolivia", "Ecuador", ""},
            {"What river runs through Baghdad?", "Tigris", "Jordan", "Euphrates", "Karun",""},
            {"What country has the most natural lakes?", "Canada", "United States", "Australia", "India", ""},
            {"What is the only sea without any coasts?", "Sargasso sea", "Mediterranean sea", "Adriatic sea", "Celebes sea", ""},
            {"What percentage of the River Nile is located in Egypt?", "22%", "5%", "73%", "99%", ""},
            {"What is the driest place on Earth?", "Mcmurdo, Antarctica", "Atacama desert", "Sahara desert", "Kufra, Libya", ""},
            {"In what country can you visit Machu Picchu?", "Peru", "Bolivia", "Chile", "Columbia", ""},
            {"Which African nation has the most pyramids?", "Sudan", "Libya", "Algeria", "Egypt", ""},
            {"What African country served as the setting for Tatooine in Star Wars?", "Tunisia", "Ghana", "Ethiopia", "Gabon", ""},
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Forces the light theme whatever the system setting.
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

        // Explanations must be set before the copy loop below, because that loop copies the
        // strings; set afterwards, the quiz rows would still hold the empty placeholder.
        quizData[0][5] = getResources().getString(R.string.geography_answer_1);
        quizData[1][5] = getResources().getString(R.string.geography_answer_2);
        quizData[2][5] = getResources().getString(R.string.geography_answer_3);
        quizData[3][5] = getResources().getString(R.string.geography_answer_4);
        quizData[4][5] = getResources().getString(R.string.geography_answer_5);

        quizData[5][5] = getResources().getString(R.string.geography_answer_6);
        quizData[6][5] = getResources().getString(R.string.geography_answer_7);
        quizData[7][5] = getResources().getString(R.string.geography_answer_8);
        quizData[8][5] = getResources().getString(R.string.geography_answer_9);
        quizData[9][5] = getResources().getString(R.string.geography_answer_10);

        // The "quizApp" preferences file and "totalStars" key are shared with ResultActivity,
        // which writes the updated total.
        SharedPreferences preferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = preferences.getInt("totalStars", 0);

        stars_score.setText(totalStars + "");
        level_name.setText(R.string.level_1);

        // Arrays have a fixed size, so each row is copied into an ArrayList that questions() can
        // shuffle and shrink.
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


        // Both calls need the views bound above; questions() shows the first question with the
        // counter at 1/10.
        setMenuItems();
        questions();
    }

    void questions(){
        // For example, "3/10" on the third question.
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        // Picks among the rows not yet used; the bound shrinks by one per question.
        int randomNumber = random.nextInt(quizArray.size());

        ArrayList<String> quiz = quizArray.get(randomNumber);
        questionText.setText(quiz.get(0));
        // The correct answer is always column 1 in quizData, so it is captured before the shuffle
        // moves it.
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        // drop the question and the explanation, leaving the four answers
        quiz.remove(0);
        // After remove(0) every element shifts down one, so the explanation from original index 5
        // now sits at index 4.
        quiz.remove(4);

        // Shuffling the four answers makes the correct one land on a random slot.
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Removing the used row stops the same question from coming up twice in one run.
        quizArray.remove(randomNumber);
    }

    /**
     * Restores the neutral background on the given view after it was coloured right or wrong.
     */
    public void backToDefaultButton(View view){
        Button selectedButton = findViewById(view.getId());
        selectedButton.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * The tapped view's displayed text is the answer; the correct one turns to the true style and
     * raises rightAnswerCount, any other turns to the false style.
     */
    public void checkAnswer(final View view){
        Button selectedButton = findViewById(view.getId());
        String clickedAnswer = selectedButton.getText().toString();
        if(clickedAnswer.equals(rightAnswer)){
            rightAnswerCount++;
            selectedButton.setBackgroundResource(R.drawable.question_view_true);
        }
        else{
            selectedButton.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog cannot be dismissed by back or an outside tap, so its button is the only way
        // on.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // questionNumber equals QUIZ_COUNT only once the tenth answer is
                        // confirmed, so the score goes to the result screen at that point.
                        if(questionNumber == QUIZ_COUNT){
                            // result form
                            Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            // Finishing removes the quiz from the back stack, so leaving the
                            // result screen does not return to a finished quiz.
                            finish();
                        } else{
                            questionNumber++;
                            questions();
                            // Runs after the next question is loaded; view is the answer tapped
                            // last, so only that slot needs resetting.
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    void setMenuItems(){
        // Inflates the rate and share items into this toolbar and sets the navigation icon to act
        // as back.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // Tries the store app's market: link first; if no app can open it,
                            // ActivityNotFoundException sends it to the web link below.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        catch (ActivityNotFoundException e){
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" +
                                    getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                    case R.id.share_us:
                        // Shares the store web link as plain text through the system chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id="
                                        + getPackageName());
                        startActivity(Intent.createChooser(intent,
                                "Share Via"));
                        return true;
                }
                // Items other than rate and share are left unhandled.
                return false;
            }
        });
// Setup Navigation
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
