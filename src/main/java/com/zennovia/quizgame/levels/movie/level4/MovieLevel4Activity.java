/*
 * Runs a ten-question multiple-choice movie quiz for one level. onCreate fills the empty last slot
 * of each quizData row with an explanation string, copies every row into quizArray as a mutable
 * list, then calls questions() for the first question. questions() draws a random remaining entry,
 * shows its text and shuffled answers, keeps the correct answer and explanation in fields, and
 * removes the entry so it cannot come up again. checkAnswer grades the tapped button against the
 * stored answer and shows a dialog. From that dialog it either loads the next question or, after
 * the tenth, starts MovieLevel4Result with the count of right answers.
 */
package com.zennovia.quizgame.levels.movie.level4;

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

public class MovieLevel4Activity extends AppCompatActivity {
    TextView level_name, stars_score, number_of_questions, questionText, answer_one,
            answer_two, answer_three, answer_four;
    Toolbar toolbar;
    private AdView mAdView;

    /**
     * 1-based number of the question on screen; it equals QUIZ_COUNT while the last question is
     * shown.
     */
    private int questionNumber = 1;
    /**
     * Incremented once per correct tap in checkAnswer and handed to the result screen as an intent
     * extra.
     */
    private int rightAnswerCount = 0;
    /**
     * Must not exceed the number of rows in quizData, because each question consumes one entry of
     * quizArray and questions() needs a non-empty list for nextInt.
     */
    private static final int QUIZ_COUNT = 10;

    /**
     * rightAnswer and textAnswer hold the current question's correct answer and explanation;
     * questions() sets them and checkAnswer's dialog reads them.
     */
    private String rightAnswer;
    private String textAnswer;

    /**
     * Each inner list is one question in quizData's column order; questions() shrinks the inner
     * list it uses and then drops it from this outer list.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Row layout: question, correct answer, three wrong answers, explanation; the correct answer
     * always sits at index 1, and the empty last slot is filled in onCreate.
     */
    String[][] quizData = {
            {"In what movie did Benedict Cumberbatch wear dentures that were an exact replica of Alan Turing's 60-year old set of false teeth?",
                    "THE IMITATION GAME", "U-571", "ENIGMA", "CODEBREAKER", ""},

            {"In Big Hero 6, what did the animators model Baymax's movements after?",
                    "A BABY WITH A FULL DIAPER", "C-3PO", "A SUMO WRESTLER", "A PENGUIN", ""},

            {"What country does The Hunger Games take place in?", "PANEM", "NARNIA", "GONDOR",
                    "PANGEA", ""},

            {"American Hustle is a fictionalized retelling of what famous sting operation?",
                    "ABSCAM", "WATERGATE", "OPERATION ICEMAN", "OPERATION G-STING", ""},

            {"What famous actor said, \"Here's looking at you, kid\"?", "HUMPHREY BOGART",
                    "BETTE DAVIS", "AL PACINO", "GEORGE BURNS", ""},

            {"What famous film character quipped, \"Frankly, my dear, I don't give a damn\"?",
                    "RHETT BUTLER", "JACK SPARROW", "JAMES BOND", "HANNIBAL LECTER", ""},

            {"In Back to the Future, where does Doc Brown get the plutonium to power his time machine?",
                    "LIBYAN TERRORISTS", "RUSSIAN MOB", "CHINESE \"BUSINESSMEN\"", "THE FUTURE", ""},

            {"Who was the first Disney princess with a tattoo?", "POCAHONTAS", "MULAN",
                    "MERIDA", "SNOW WHITE", ""},

            {"What is the name of the event where tributes are chosen for The Hunger Games?",
                    "THE REAPING", "THE HARVEST", "THE PURGE", "THE CULLING", ""},

            {"What bikini-clad seashell hunter does James Bond meet in Dr. No?",
                    "HONEY RYDER", "TATIANA ROMANOVA", "KISSY SUZUKI", "MADELEINE SWANN", ""},
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Applies light mode to the whole app process, not only this screen, whatever the system
        // setting is.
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

        // loading the banner ad
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // explanation texts shown after each question
        quizData[0][5] = getResources().getString(R.string.movie_answer_31);
        // Row i takes movie_answer_(31 + i), so the resource order must match the question order
        // in quizData or explanations get paired with the wrong questions.
        quizData[1][5] = getResources().getString(R.string.movie_answer_32);
        quizData[2][5] = getResources().getString(R.string.movie_answer_33);
        quizData[3][5] = getResources().getString(R.string.movie_answer_34);
        quizData[4][5] = getResources().getString(R.string.movie_answer_35);
        quizData[5][5] = getResources().getString(R.string.movie_answer_36);
        quizData[6][5] = getResources().getString(R.string.movie_answer_37);
        quizData[7][5] = getResources().getString(R.string.movie_answer_38);
        quizData[8][5] = getResources().getString(R.string.movie_answer_39);
        quizData[9][5] = getResources().getString(R.string.movie_answer_40);

        // Same "quizApp" preferences file and "totalStars" key that MovieLevel4Result updates, so
        // the header shows stars from every level, or 0 if nothing was saved yet.
        SharedPreferences shared = getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = shared.getInt("totalStars", 0);
        String scoreString = totalStars + "";
        stars_score.setText(scoreString);

        level_name.setText(R.string.level_4);

        // copying each question of quizData into quizArray
        for (int j = 0; j < quizData.length; j++) {

            // creating a Arraylist with a name "singleQuestion"
            ArrayList<String> singleQuestion = new ArrayList<String>();

            // adding all elements of each question into "singleQuestion" ArrayList
            // the sequence is very important!!!
            singleQuestion.add(quizData[j][0]);
            // Index 1 must stay the correct answer; questions() reads it from there before the
            // list is shuffled.
            singleQuestion.add(quizData[j][1]);
            singleQuestion.add(quizData[j][2]);
            singleQuestion.add(quizData[j][3]);
            singleQuestion.add(quizData[j][4]);
            singleQuestion.add(quizData[j][5]);

            // adding all question (which are in the form of ArrayList of Strings) into "quizArray"
            // as a whole data
            quizArray.add(singleQuestion);
        }

        setMenuItems();
        // Runs only after quizArray is filled, since questions() picks from it at once.
        questions();

    }

    void questions() {

        // Shows progress, e.g. "3/10" on the third question.
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        // picking a random index among the questions still left in quizArray
        Random random = new Random();
        // The bound is the number of questions left: 10 on the first call, 1 on the tenth.
        int randomNum = random.nextInt(quizArray.size());

        // getting question(s) from the randomNumber-ed element of quizArray
        ArrayList<String> quiz = quizArray.get(randomNum);

        // the first element (0) is the question itself
        questionText.setText(quiz.get(0));

        rightAnswer = quiz.get(1);
        // The list starts as [question, right, w1, w2, w3, explanation]; removing index 0 gives
        // [right, w1, w2, w3, explanation], so the removal at index 4 takes the explanation and
        // leaves exactly the four answers for the buttons.
        textAnswer = quiz.get(5);
        // removing the question from answers
        quiz.remove(0);
        // removing the "text" element from answers
        quiz.remove(4);
        // shuffling the answers
        Collections.shuffle(quiz);

        // After the shuffle the button order is random, so checkAnswer judges by text rather than
        // position.
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // removing the entire question from Arraylist so that questions is not repeated
        // Warning : a question is not removed from original array, but removed from quizArray
        quizArray.remove(randomNum);

    }

    /**
     * Restores the neutral background on a graded button; checkAnswer calls it with the tapped
     * view after the next question's texts are set.
     */
    public void backToDefaultButton(View v) {
        Button answerButton = findViewById(v.getId());
        answerButton.setBackgroundResource(R.drawable.question_view);
    }

    public void checkAnswer(View v) {
        Button answerButton = findViewById(v.getId());
        // The label came from the same string as rightAnswer, so exact equality identifies the
        // correct button.
        String btnText = answerButton.getText().toString();

        if (btnText.equals(rightAnswer)) {
            rightAnswerCount++;
            answerButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            answerButton.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog is not cancelable, so its button is the only way on; the tapped button keeps
        // its green or red background until then.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, (dialog, which) -> {
                    // True only on the last question; finish() keeps the quiz off the back stack
                    // once the result screen is open.
                    if (questionNumber == QUIZ_COUNT) {
                        Intent resultIntent = new Intent(getApplicationContext(), MovieLevel4Result.class);
                        resultIntent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                        startActivity(resultIntent);
                        finish();
                    } else {
                        // Incremented before questions() so the counter text shows the new number.
                        questionNumber++;
                        questions();
                        // v is the button tapped for the previous question; only its background
                        // was changed, so only it needs resetting.
                        backToDefaultButton(v);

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
                switch (menuItem.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // Tries the store app's market URI first; if no activity can handle
                            // it, the catch opens the store web page instead.
                            Uri uri = Uri.parse("market://details?id=" + MovieLevel4Activity.this.getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + MovieLevel4Activity.this.getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        return true;

                    // Shares the app's store web address as plain text through a system chooser.
                    case R.id.share_us:
                        Intent sendIntent = new Intent();

                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, ("https://play.google.com/store/apps/details?id=" + MovieLevel4Activity.this.getPackageName()));
                        sendIntent.setType("text/plain");

                        Intent shareIntent = Intent.createChooser(sendIntent, "Share Via");
                        startActivity(shareIntent);
                        return true;

                    default:
                        // Returning false leaves unknown items to other handlers.
                        return false;
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the system back action.
                onBackPressed();
            }
        });
    }


}
