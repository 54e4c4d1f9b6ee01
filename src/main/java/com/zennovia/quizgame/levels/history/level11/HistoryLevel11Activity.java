/*
 * Runs one ten-question history quiz round. onCreate fills each row's explanation from string
 * resources, copies the rows into quizArray, sets up the toolbar menu and shows the first
 * question. questions() draws a random remaining row, shuffles its four answers into the answer
 * views and removes the row, so no question repeats within a round. checkAnswer scores the tapped
 * answer and shows the explanation in a dialog. The dialog's positive button either loads the next
 * question or, after the tenth, opens HistoryLevel11Result with the count of right answers.
 */
package com.zennovia.quizgame.levels.history.level11;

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

public class HistoryLevel11Activity extends AppCompatActivity {

    private AdView mAdView;

    /**
     * Number of questions per round. It equals the ten rows in quizData, and because questions()
     * removes one row per call, it also bounds how many times questions() can run in a round.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * Text of the correct answer for the question on screen. checkAnswer compares the tapped
     * button's text against it by exact string equality, so it must match one of the four answer
     * strings character for character.
     */
    private String rightAnswer;
    private String textAnswer;
    /**
     * 1-based index of the question on screen. When it equals QUIZ_COUNT, the dialog routes to the
     * result screen instead of loading another question.
     */
    private int questionNumber = 1;
    /**
     * Passed to the result screen as the RIGHT_ANSWER_COUNT extra.
     */
    private int rightAnswerCount = 0;

    Toolbar toolbar;
    TextView level_name;
    TextView stars_score;
    TextView number_of_questions;
    TextView questionText;
    TextView answer_one;
    TextView answer_two;
    TextView answer_three;
    TextView answer_four;

    /**
     * Working copy of quizData as mutable lists. questions() consumes and removes one row per
     * call, so the list empties over a round.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    //Always the last element answer for RightAnswerText

    //Fragestellung, Richtige Antwort, 4 Antworten im Button, Richtige Antwort im Text
    String[][] quizData = {
            {"Cleopatra represented herself as the reincarnation of what Egyptian goddess?", "ISIS", "OSIRIS", "NUT", "BASTET", ""},
            {"What group of American women displayed their loyalty by participating in boycotts of British goods following the passage of the Townshend Acts in 1767?", "DAUGHTERS OF LIBERTY", "SUFFRAGETTES", "WOMEN'S SOCIAL AND POLITICAL UNION", "DAUGHTERS OF THE AMERICAN REVOLUTION", ""},
            {"What was the most popular drink in colonial America?", "TEA", "WHISKEY", "HOT CHOCOLATE", "CIDER", ""},
            {"Where was U.S. President John F. Kennedy assassinated?", "DALLAS", "HOUSTON", "SAN ANTONIO", "AUSTIN", ""},
            {"What was the name of Woodrow Wilson's plan for peace after World War I?", "FOURTEEN POINTS", "TWELVE POINTS", "SIXTEEN POINTS", "EIGHTEEN POINTS", ""},
            {"What Mesoamerican civilization was known for its hieroglyphic script?", "MAYA CIVILIZATION", "OLMEC CIVILIZATION", "AZTEC CIVILIZATION", "INCA CIVILIZATION", ""},
            {"Which of the following was a U.S. policy opposing European colonialism in the Americas?", "MONROE DOCTRINE", "JEFFERSON DOCTRINE", "TAFT DOCTRINE", "TRUMAN DOCTRINE", ""},
            {"The Great Leap Forward in China was primarily designed to do which of the following?", "ACHIEVE RAPID INDUSTRIALIZATION", "OUST THE IMPERIAL GOVERNMENT", "ESTABLISH MILITARY DOMINANCE", "PROMOTE CAPITALISM", ""},
            {"Where was Adolf Hitler born?", "AUSTRIA", "GERMANY", "RUSSIA", "HUNGARY", ""},
            {"Differences between which two religions contributed to violent conflicts during the Indian struggle for independence in 1947?", "HINDUISM AND ISLAM", "ISLAM AND CHRISTIANITY", "HINDUISM AND BUDDHISM", "BUDDHISM AND CHRISTIANITY", ""}

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // This static call forces the light theme for the whole app, not just this screen.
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

        // Ads
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Text Answer
        quizData[0][5] = getResources().getString(R.string.history_answer_101);
        quizData[1][5] = getResources().getString(R.string.history_answer_102);
        quizData[2][5] = getResources().getString(R.string.history_answer_103);
        quizData[3][5] = getResources().getString(R.string.history_answer_104);
        quizData[4][5] = getResources().getString(R.string.history_answer_105);
        quizData[5][5] = getResources().getString(R.string.history_answer_106);
        quizData[6][5] = getResources().getString(R.string.history_answer_107);
        quizData[7][5] = getResources().getString(R.string.history_answer_108);
        quizData[8][5] = getResources().getString(R.string.history_answer_109);
        quizData[9][5] = getResources().getString(R.string.history_answer_110);

        // Stars load
        /* How much stars user has */
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        // Defaults to 0 until a result screen has saved a total under the same key.
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        // Concatenating with an empty string turns the int into text. Passing the int alone to
        // setText would treat it as a string resource id.
        stars_score.setText(""+totalStars);

        // Level name
        level_name.setText(R.string.level_11);

        // Add Question and Answers to ArrayList
        for (int i = 0; i < quizData.length; i++) {
            // Runs after column 5 has been filled above, so each copied row carries its
            // explanation. Copying earlier would leave every dialog message empty.
            ArrayList<String> tmpArray = new ArrayList<>();
            tmpArray.add(quizData[i][0]); //Question
            tmpArray.add(quizData[i][1]); //RightAnswer in Button
            tmpArray.add(quizData[i][2]); //Answer 1
            tmpArray.add(quizData[i][3]); //Answer 2
            tmpArray.add(quizData[i][4]); //Answer 3
            tmpArray.add(quizData[i][5]); //Text Answer

            quizArray.add(tmpArray); //Add QuizData to ArrayList
        }

        setMenuItems();

        // Called last, once the views and quizArray are ready.
        questions();
    }

    /**
     * Shows one random unused question. Each call removes a row, so with ten rows it can run ten
     * times; nextInt needs a non-empty list.
     */
    void questions() {

        // Updated before the draw; on the third question it reads 3/10.
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random random = new Random();
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> quiz1 = quizArray.get(randomNumber); //All Data
        questionText.setText(quiz1.get(0)); //Question as TextView
        // The question, right answer and explanation are read before the row is trimmed below.
        rightAnswer = quiz1.get(1); //Right Answer for Button
        textAnswer = quiz1.get(5); //Add Text Element
        // Removing index 0 shifts the explanation from index 5 to 4, so remove(4) drops it and
        // leaves exactly four answers. For example, [Q, A, B, C, D, E] becomes [A, B, C, D].
        quiz1.remove(0); //Remove Question
        quiz1.remove(4); //Remove "Text Answer"
        // Puts the right answer in a random slot. checkAnswer finds it by text, not by position.
        Collections.shuffle(quiz1); //Mix Answers
        answer_one.setText(quiz1.get(0)); //Answer 1
        answer_two.setText(quiz1.get(1)); //Answer 2
        answer_three.setText(quiz1.get(2)); //Answer 3
        answer_four.setText(quiz1.get(3)); //Answer 4
        // Removes the row by the same index drawn above, so it cannot be drawn again this round.
        quizArray.remove(randomNumber); //Remove Question from Array after queston show
    }

    /**
     * Restores the neutral background on the button that checkAnswer coloured, before the next
     * question reuses it.
     */
    public void backToDefaultButton(View view) {
        Button resultButton = findViewById(view.getId());
        resultButton.setBackgroundResource(R.drawable.question_view);
    }

    public void checkAnswer(View view) {
        // Looks the button up by the clicked view's id. Its text is the shuffled answer that
        // questions() put there.
        Button answer = findViewById(view.getId());
        String answerData = answer.getText().toString();

        // A match with rightAnswer is case-sensitive and adds one to the score.
        if (answerData.equals(rightAnswer)) {
            // Correct Answer
            rightAnswerCount++;
            answer.setBackgroundResource(R.drawable.question_view_true);
        } else {
            // Wrong Answer
            answer.setBackgroundResource(R.drawable.question_view_false);
        }

        // setCancelable(false) blocks back and outside taps, so the only way on is the positive
        // button. This keeps the question number and the score in step.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer)+" "+rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On the tenth question the round ends: the result screen gets the count,
                        // and this activity finishes and leaves the back stack. Otherwise the
                        // number advances, a new question is drawn and the tapped button's colour
                        // is reset.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), HistoryLevel11Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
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
     * Wires the toolbar menu and navigation icon. Items other than rate_us and share_us return
     * false and are reported as unhandled.
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case R.id.rate_us:
                        try {
                            Uri uri = Uri.parse("market://details?id="+getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        break;
                    case R.id.share_us:
                        // Shares the store web link as plain text through a chooser.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+getPackageName());
                        sendIntent.setType("text/plain");
                        Intent shareIntent = Intent.createChooser(sendIntent, "Share Via");
                        startActivity(shareIntent);
                        break;
                    default:
                        return false;
                }
                return true;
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
