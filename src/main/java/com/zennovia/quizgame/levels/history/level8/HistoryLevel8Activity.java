/*
 * Runs one ten-question history quiz level. onCreate fills each row's explanation from string
 * resources, copies the rows into quizArray and shows the first question. questions() draws a
 * random remaining row, shows it with shuffled answers and then removes it. checkAnswer() scores
 * the tapped button against rightAnswer and opens a dialog that cannot be dismissed; its button
 * either loads the next question or, after the last one, starts HistoryLevel8Result with the count
 * of right answers. The star total read from SharedPreferences is only displayed here.
 */
package com.zennovia.quizgame.levels.history.level8;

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

public class HistoryLevel8Activity extends AppCompatActivity {

    /**
     * Counts from 1 and is the number of the question on screen; checkAnswer compares it with
     * QUIZ_COUNT to decide whether the next tap ends the level.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * rightAnswer and textAnswer hold the current question's correct text and explanation,
     * captured before its row is trimmed and shuffled.
     */
    private String rightAnswer;
    private String textAnswer;
    /**
     * Must not exceed the number of rows in quizData: each question removes a row, so one draw too
     * many would call nextInt(0), which throws.
     */
    private static final int QUIZ_COUNT = 10;
    private AdView mAdView;


    /**
     * Working copy of quizData as mutable lists; questions() removes one row per question, so it
     * shrinks as the level goes on.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Each row is the question, the correct answer, three wrong answers, then an explanation slot
     * left empty here and filled in onCreate. The correct answer must sit in column 1 because
     * questions() reads it from there before shuffling.
     */
    String[][] quizData = {
            {"Who did the Austrian army attack in the Battle of Karánsebes?","ITSELF","FRENCH","OTTOMANS","GERMANS",""},
            {"What happened on January 28, 1986?","SPACE SHUTTLE CHALLENGER EXPLODED","FIRST WOMAN WAS APPOINTED TO U.S. SUPREME COURT","HOLE IN OZONE LAYER WAS DISCOVERED","PERSIAN GULF WAR BEGAN",""},
            {"Who was the first woman appointed to the U.S. Supreme Court?","SANDRA DAY O'CONNOR","SONIA SOTOMAYOR","ELENA KAGAN","RUTH BADER GINSBURG",""},
            {"When did the Great Depression begin?","OCTOBER 24, 1929","DECEMBER 7, 1941","NOVEMBER 11, 1918","APRIL 14, 1912",""},
            {"What hurricane struck the Gulf Coast of the United States in 2005?","KATRINA","CAMILLE","OKEECHOBEE","AUDREY",""},
            {"What were the 1920s called in the United States?","THE ROARING TWENTIES","THE TWISTING TWENTIES","THE BOOMING TWENTIES","THE CRASHING TWENTIES",""},
            {"Who was the first African-American President of the United States?","BARACK OBAMA","CONDOLEEZZA RICE","NELSON MANDELA","JESSE JACKSON",""},
            {"What year was the first Internet domain registered?","1985","1980","1975","1990",""},
            {"What happened on July 20, 1969?","FIRST HUMANS LANDED ON THE MOON","VIETNAM WAR BEGAN","JOHN F. KENNEDY WAS ASSASSINATED","PEACE CORPS WAS ESTABLISHED",""},
            {"What was discovered in 1985?","HOLE IN THE OZONE LAYER","HIGH-TEMPERATURE SUPERCONDUCTIVITY","RINGS OF NEPTUNE","AIDS",""}
    };

    Toolbar toolbar;
    TextView questionText, answer_one, answer_two, answer_three, answer_four, stars_score, number_of_questions, level_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Sets the light theme as the default for the whole app, whatever the system setting is.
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


        // The explanations come from string resources, so these assignments must run before the
        // copy loop below, which reads column 5.
        quizData[0][5] = getResources().getString(R.string.history_answer_71);
        quizData[1][5] = getResources().getString(R.string.history_answer_72);
        quizData[2][5] = getResources().getString(R.string.history_answer_73);
        quizData[3][5] = getResources().getString(R.string.history_answer_74);
        quizData[4][5] = getResources().getString(R.string.history_answer_75);
        quizData[5][5] = getResources().getString(R.string.history_answer_76);
        quizData[6][5] = getResources().getString(R.string.history_answer_77);
        quizData[7][5] = getResources().getString(R.string.history_answer_78);
        quizData[8][5] = getResources().getString(R.string.history_answer_79);
        quizData[9][5] = getResources().getString(R.string.history_answer_80);



        // Reads the same preferences file and key that HistoryLevel8Result updates; here the total
        // is only shown.
        SharedPreferences shrdp = getSharedPreferences("quizApp", MODE_PRIVATE);
        int tS = shrdp.getInt("totalStars", 0);
        stars_score.setText(tS + "");
        level_name.setText(R.string.level_8);

        // Builds fresh lists, so later removals in questions() change quizArray and leave the
        // quizData arrays intact.
        for (int i = 0; i < quizData.length; ++i) {
            ArrayList<String> question = new ArrayList<>();
            question.add(quizData[i][0]);
            question.add(quizData[i][1]);
            question.add(quizData[i][2]);
            question.add(quizData[i][3]);
            question.add(quizData[i][4]);
            question.add(quizData[i][5]);
            quizArray.add(question);
        }

        setMenuItems();
        questions();
    }

    /**
     * Picks a random remaining row, so the question order changes each play while each row appears
     * at most once.
     */
    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random random = new Random();
        int rn = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(rn);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // Example: a row [Q, A, W1, W2, W3, E] becomes [A, W1, W2, W3, E] after remove(0), so
        // index 4 is now the explanation and remove(4) leaves only the four answers to shuffle.
        quiz.remove(0);
        quiz.remove(4);

        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Removing the drawn row is what keeps it from being drawn again.
        quizArray.remove(rn);
    }

    /**
     * Restores the neutral background after the right or wrong colour; it is called once the next
     * question is on screen.
     */
    public void backToDefaultButton(View view) {
        Button button = findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Matches by exact text, so the four answers in a row must differ from one another, and the
     * correct one is recognised only if it equals its column-1 string.
     */
    public void checkAnswer(View view){
        Button button = findViewById(view.getId());
        String btnText = button.getText().toString();

        if(btnText.equals(rightAnswer)){
            rightAnswerCount++;
            button.setBackgroundResource(R.drawable.question_view_true);
        }else{
            button.setBackgroundResource(R.drawable.question_view_false);
        }

        // setCancelable(false) means back or outside taps cannot close the dialog, so its positive
        // button is the only way on.
        new MaterialAlertDialogBuilder(this).setTitle(getString(R.string.correct_answer)+" "+rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // After the last question the count goes to the result screen and this
                        // activity finishes, leaving no half-finished quiz in the back stack.
                        if(questionNumber == QUIZ_COUNT){
                            Intent intent = new Intent(getApplicationContext(), HistoryLevel8Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);

                            finish();

                        }else{
                            questionNumber++;
                            questions();
                            // view is the button tapped in checkAnswer; its colour is reset only
                            // after the new question has been filled in.
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false).show();
    }

    /**
     * Attaches the toolbar menu and its navigation handlers; called once from onCreate.
     */
    void setMenuItems(){
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.share_us:

                        // Shares the app's store page as plain text, with the address built from
                        // the package name.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent,"Share Via"));

                        return true;

                    case R.id.rate_us:

                        // Tries the store app's market: link first; if no activity can handle it,
                        // opens the same page over https instead.
                        try {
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
                    default:
                        // Unknown items return false so the click is not treated as handled.
                        return false;
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon acts the same as the system back button.
                onBackPressed();
            }
        });
    }
}
