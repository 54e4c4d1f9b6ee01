/*
 * Runs one ten-question history quiz round. onCreate binds the views, loads a banner ad, fills
 * each question's explanation from string resources, copies the question table into a pool of
 * mutable lists and shows the first question. questions() draws a random entry from that pool,
 * shows it with its four answers in shuffled order and removes it, so no question repeats within a
 * round. checkAnswer is wired to the answer buttons: it marks the pressed button, counts correct
 * picks and opens a dialog whose button either loads the next question or, after the last one,
 * starts HistoryLevel4Result with the count of right answers.
 */
package com.zennovia.quizgame.levels.history.level4;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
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

public class HistoryLevel4Activity extends AppCompatActivity {

    /**
     * Questions per round; it must not exceed the rows in quizData, because each drawn question
     * leaves the pool and Random.nextInt throws once the pool is empty.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * 1-based index of the question on screen; it equals QUIZ_COUNT on the final question.
     */
    private int questionNumber = 1;
    /**
     * Set by questions() and read by checkAnswer and its dialog, so both refer to the question
     * currently shown.
     */
    private String rightAnswer;
    private String textAnswer;
    private int rightAnswerCount = 0;
    /**
     * Pool of questions not yet asked, each a list of six strings in quizData's column order until
     * questions() trims it.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    /**
     * The explanation column is empty here and is filled in onCreate from string resources.
     */
    String[][] quizData = {
            // {Question, Right Answer, Wrong Answer2, Wrong Answer3, Wrong Answer4, Explanation}
            {"In which ocean was the Battle of Midway fought?", "PACIFIC", "SOUTHERN", "ATLANTIC", "INDIAN", ""},
            {"What did ancient Egyptians use as pillows?", "STONES", "BUNDLES OF WHEAT", "ANIMAL PELTS", "BAGS OF WATER",""},
            {"What year did Christopher Columbus set sail for the New World under the sponsorship of King Ferdinand and Queen Isabella of Spain?", "1492", "1592", "1692", "1392",""},
            {"What U.S. President worked as a lifeguard?", "RONALD REAGAN", "BILL CLINTON", "DWIGHT D. EISENHOWER", "WOODROW WILSON", ""},
            {"How old was Catherine of Aragon when she was betrothed to Prince Arthur?", "3", "9", "15", "21", ""},
            {"Who did Spartacus fight against in the Third Servile War?", "ROMANS", "CARTHAGINIANS", "PERSIANS", "PHOENICIANS", ""},
            {"What international body was established in 1945, immediately following World War II?", "UNITED NATIONS", "INTERNATIONAL MONETARY FUND", "WORLD BANK", "LEAGUE OF NATIONS", ""},
            {"What Archduchess of Austria became Queen of France when her husband ascended the throne as Louis XVI?", "MARIE ANTOINETTE", "MARY QUEEN OF SCOTS", "CATHERINE DE MEDICI", "ISABELLA OF ARAGON", ""},
            {"Which Soviet satellite was the first to be launched into space in 1957?", "SPUTNIK", "MIR", "VOSTOK", "VENERA", ""},
            {"When Santa Anna had his leg amputated after engaging the French at Veracruz, what did he do with it?", "ORDERED A FULL MILITARY BURIAL", "SENT IT TO THE FRENCH GENERAL", "HAD IT BRONZED", "PUT IT IN A MUSEUM", ""}
    };
    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // NIGHT MODE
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
        // ADS
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // ADD ANSWER EXPLANATIONS
        quizData[0][5] = getResources().getString(R.string.history_answer_31);
        quizData[1][5] = getResources().getString(R.string.history_answer_32);
        quizData[2][5] = getResources().getString(R.string.history_answer_33);
        quizData[3][5] = getResources().getString(R.string.history_answer_34);
        quizData[4][5] = getResources().getString(R.string.history_answer_35);
        quizData[5][5] = getResources().getString(R.string.history_answer_36);
        quizData[6][5] = getResources().getString(R.string.history_answer_37);
        quizData[7][5] = getResources().getString(R.string.history_answer_38);
        quizData[8][5] = getResources().getString(R.string.history_answer_39);
        quizData[9][5] = getResources().getString(R.string.history_answer_40);
        // STARS SCORE
        int stars = getSharedPreferences("quizApp", MODE_PRIVATE).getInt("totalStars", 0);
        stars_score.setText(stars + "");
        level_name.setText(R.string.level_4);
        //QUESTIONS
        for (int k=0; k<quizData.length; k++) {
            ArrayList<String> tempArray = new ArrayList<String>();
            tempArray.add(quizData[k][0]);
            tempArray.add(quizData[k][1]);
            tempArray.add(quizData[k][2]);
            tempArray.add(quizData[k][3]);
            tempArray.add(quizData[k][4]);
            tempArray.add(quizData[k][5]);
            quizArray.add(tempArray);
        }
        setMenuItems();
        questions();
    }

    // QUESTIONS
    void questions() {
        number_of_questions.setText(questionNumber+"/"+QUIZ_COUNT);
        Random random = new Random();
        // Picks only among questions still in the pool, e.g. on question 4 the pool holds 7
        // entries, so rand is 0 to 6.
        int rand = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(rand);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // drop the question and the explanation, leaving the four answers
        quiz.remove(0);
        // After removing index 0 the list is [right, wrong, wrong, wrong, explanation], so the
        // explanation now sits at index 4; removing it leaves exactly the four answers to shuffle.
        quiz.remove(4);
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // Dropping the drawn entry keeps it from being asked again this round.
        quizArray.remove(rand);
    }

    // RESET BUTTON BACKGROUND
    public void backToDefaultButton(View view) {
        // Restores the neutral background after checkAnswer set the right or wrong one on this
        // button.
        int defaultBackground = R.drawable.question_view;
        Button pressedBackground = findViewById(view.getId());
        pressedBackground.setBackgroundResource(defaultBackground);
    }

    // CHECK ANSWER
    public void checkAnswer(final View view) {
        final Button pressedButton = findViewById(view.getId());
        String answer = pressedButton.getText().toString();
        // Matching compares the button's exact text with the stored right answer, so the four
        // answers of a question must all differ.
        if (answer.equals(rightAnswer)) {
            rightAnswerCount++;
            pressedButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            pressedButton.setBackgroundResource(R.drawable.question_view_false);
        }
        // The dialog can't be cancelled, so the player can only leave it through the next button,
        // which keeps questionNumber and the screen in step.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) +" "+ rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    public void onClick (DialogInterface dialog,int which){
                        // On the last question the round ends: the result screen gets the score
                        // and this activity finishes so Back doesn't return to a finished quiz.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), HistoryLevel4Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // Loads the next question first, then resets the button pressed for
                            // the previous one.
                            questionNumber++;
                            questions();
                            backToDefaultButton(view);
                        }
                    }
                }).setCancelable(false)
                .show();
    }

    // MENU
    void setMenuItems()
    {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId())
                {
                    case R.id.rate_us:
                    {
                        try
                        {
                            // Tries the store app's market: URI first; if no activity handles it,
                            // startActivity throws ActivityNotFoundException and the catch opens
                            // the same listing over https.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW,uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            Uri uri =Uri.parse("https://play.google.com/store/apps/details?id="+ getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW,uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        return true;
                    }

                    case R.id.share_us:
                    {
                        // Shares the store listing link as plain text through the system chooser.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+ getPackageName());
                        startActivity(Intent.createChooser(i,"Share Via"));
                        return true;
                    }
                }
                // Returning false leaves any other menu item unhandled here.
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}
