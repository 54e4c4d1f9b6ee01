/*
 * Runs one ten-question comics quiz level. onCreate fills each row's explanation from string
 * resources, copies the rows into quizArray, shows the saved star total and calls questions() to
 * show the first question. Each answer tap goes to checkAnswer, which scores it, colors the tapped
 * button and shows a dialog with the right answer and its explanation. The dialog's button either
 * loads the next random unused question or, after the tenth, opens ComicsLevel8Result with the
 * score and closes this screen. rightAnswer and textAnswer carry the current question's data from
 * questions() to checkAnswer.
 */
package com.zennovia.quizgame.levels.comics.level8;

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

public class ComicsLevel8Activity extends AppCompatActivity {
    /**
     * Questions per round. quizData must hold at least this many rows, because each shown row is
     * removed from quizArray and questions() would call nextInt(0) on an empty list, which throws.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * The on-screen question number, counted from 1; checkAnswer compares it to QUIZ_COUNT to end
     * the round.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * A working copy of quizData with one six-slot list per question; rows are removed as they are
     * asked, so no question repeats within a round.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    Toolbar toolbar;
    TextView level_name, number_of_questions, questionText, stars_score, answer_one, answer_two, answer_three, answer_four;
    /**
     * Set by questions() and read by checkAnswer for the question on screen.
     */
    private String rightAnswer, textAnswer;
    private AdView mAdView;

    /**
     * Each row holds the question, the correct answer, three wrong answers and an explanation.
     * Slot 1 is always the right one, and the empty slot 5 is filled from resources in onCreate.
     */
    String[][] quizData = {
            {"In Son of Superman, who is Superman's son?",
                    "JON KENT",
                    "JUD KENT",
                    "JIM KENT",
                    "JAK KENT", ""},
            {"What member of the Avengers is brother to the supervillain Thanos?",
                    "STARFOX",
                    "WARLOCK",
                    "THOR",
                    "CAPTAIN MARVEL", ""},
            {"What member of the Avengers enslaved the entire planet of Ba-Bani?",
                    "MOONDRAGON",
                    "MANTIS",
                    "THOR",
                    "SILVER SURFER", ""},
            {"Which character was NOT a member of the Greak Lakes Avengers?",
                    "TRIPLICATE GIRL",
                    "SQUIRREL GIRL",
                    "MONKEY JOE",
                    "FLATMAN", ""},
            {"What character first appeared in Casper the Friendly Ghost #20?",
                    "WENDY THE GOOD LITTLE WITCH",
                    "HOT STUFF THE LITTLE DEVIL",
                    "RICHIE RICH",
                    "BABY HUEY", ""},
            {"What character marries Luke Cage?",
                    "JESSICA JONES",
                    "MISTY KNIGHT",
                    "COLLEEN WING",
                    "NATASHA ROMANOFF", ""},
            {"What was the first comic book with a variant cover?",
                    "THE MAN OF STEEL #1",
                    "X-MEN #1",
                    "SUPERMAN #75",
                    "SPAWN #1", ""},
            {"Who was the original Human Torch?",
                    "JIM HAMMOND",
                    "PHINEAS T. HORTON",
                    "ROY THOMAS",
                    "JOHNNY STORM", ""},
            {"Who killed Elektra?",
                    "BULLSEYE",
                    "TYPHOID MARY",
                    "DAREDEVIL",
                    "KINGPIN", ""},
            {"Who is Norrin Radd?",
                    "SILVER SURFER",
                    "NOVA",
                    "RED TORNADO",
                    "HAWKMAN", ""},};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); //no night mode

        toolbar = findViewById(R.id.toolbar);
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        //Advertisement
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //====== STRING ANSWERS =======
        quizData[0][5] = getResources().getString(R.string.comic_answer_71);
        quizData[1][5] = getResources().getString(R.string.comic_answer_72);
        quizData[2][5] = getResources().getString(R.string.comic_answer_73);
        quizData[3][5] = getResources().getString(R.string.comic_answer_74);
        quizData[4][5] = getResources().getString(R.string.comic_answer_75);
        quizData[5][5] = getResources().getString(R.string.comic_answer_76);
        quizData[6][5] = getResources().getString(R.string.comic_answer_77);
        quizData[7][5] = getResources().getString(R.string.comic_answer_78);
        quizData[8][5] = getResources().getString(R.string.comic_answer_79);
        quizData[9][5] = getResources().getString(R.string.comic_answer_80);

        //получаем данные итоговых звезд
        SharedPreferences quizApp = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        // The star total across levels, shared with the result screens through the "quizApp"
        // preferences; it is 0 when nothing has been saved yet.
        int totalStars = quizApp.getInt("totalStars", 0);
        // Concatenating turns the int into text; passing an int to setText would be taken as a
        // resource id.
        stars_score.setText(totalStars + "");

        level_name.setText(R.string.level_8);

        //записываем вопросы в ArrayList<ArrayList<String>> quizArray
        for (int i = 0; i < quizData.length; i++) {
            // Rows are copied after their explanations are filled above, since the lists keep
            // their own references and a later change to quizData would not reach them.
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

    /**
     * Shows one random question not yet asked. The row list is edited in place: removing index 0
     * shifts the explanation from index 5 to 4, so remove(4) drops it and leaves the four options,
     * which are then shuffled so the right answer's position varies. Example: [Q, A, B, C, D, E]
     * becomes [A, B, C, D], then a random order such as [C, A, D, B].
     */
    void questions() {
        //вывод случайных вопросов
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random random = new Random();
        // The list shrinks by one on each call, so the range of this index narrows with every
        // question.
        int randomPairs = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomPairs);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        // Both values are read before the removals below shift the indexes.
        textAnswer = quiz.get(5);
        quiz.remove(0); // удаляем вопрос
        quiz.remove(4); // удаляем пояснение к ответу
        //чтобы ответы отображались в случайном порядке!
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        quizArray.remove(randomPairs); // удаляем пары вопрос-ответ
    }

    /**
     * Restores the neutral background on the button that checkAnswer colored green or red.
     */
    public void backToDefaultButton(View v) {
        ((Button) findViewById(v.getId())).setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Scores a tap by exact text match between the tapped button and rightAnswer, so an option
     * must equal slot 1 of its row word for word to count. The count is raised before the dialog
     * opens, so the last answer is included in the score sent to the result screen.
     */
    public void checkAnswer(final View v) {
        Button answer_button = findViewById(v.getId());
        String chosenAnswer = answer_button.getText().toString();
        if (chosenAnswer.equals(rightAnswer)) {
            rightAnswerCount++;
            answer_button.setBackgroundResource(R.drawable.question_view_true);
        } else {
            answer_button.setBackgroundResource(R.drawable.question_view_false);
        }
        // The dialog cannot be dismissed with back or an outside tap, so its positive button is
        // the only way to continue.
        new MaterialAlertDialogBuilder(ComicsLevel8Activity.this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the tenth answer the score is passed as RIGHT_ANSWER_COUNT, and
                        // finish() takes the quiz off the back stack.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ComicsLevel8Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // The counter is raised before questions() so the header shows the new
                            // number, and the button is reset because its color marked the
                            // previous answer.
                            questionNumber++;
                            questions();
                            backToDefaultButton(v);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Share sends the store link as plain text through a chooser, rate opens the store page, and
     * the navigation icon acts like the back key.
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.share_us:
                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("text/plain");
                        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(share, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        // Tries the market: scheme first; if no installed app handles it, the
                        // ActivityNotFoundException is caught and the same page is opened as a web
                        // link.
                        try {
                            Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;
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
