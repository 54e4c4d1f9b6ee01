/*
 * Runs a ten-question multiple-choice quiz and hands the score to HistoryLevel6Result. onCreate
 * fills the explanation column of quizData from string resources, copies every row into the
 * mutable quizArray and shows the first question. Each questions() call picks a random remaining
 * row, shows it with shuffled answers and removes it, so no question repeats within a run.
 * checkAnswer marks the pressed button, counts a right answer and opens a dialog whose button
 * either loads the next question or, after question QUIZ_COUNT, starts the result screen.
 */
package com.zennovia.quizgame.levels.history.level6;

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

/**
 * Quiz progress lives only in instance fields, so every new instance starts again at question one
 * with zero right answers.
 */
public class HistoryLevel6Activity extends AppCompatActivity {

    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;
    /**
     * 1-based number of the question on screen; the dialog in checkAnswer compares it with
     * QUIZ_COUNT to decide when the quiz ends.
     */
    private int questionNumber = 1;
    /**
     * Questions per run; it must not exceed the number of quizData rows, because questions()
     * removes one row per call and would otherwise pick from an empty list.
     */
    private static final int QUIZ_COUNT = 10;
    private int rightAnswerCount = 0;
    /**
     * Right answer and explanation of the current question, kept here because questions() removes
     * them from the row it took them from.
     */
    private String rightAnswer;
    private String textAnswer;
    private AdView mAdView;

    /**
     * Working copy of quizData as mutable lists; it shrinks by one row each time a question is
     * shown.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Six columns per row, as the header comment lists; the explanation column is empty here and
     * is filled in onCreate.
     */
    String quizData[][] = {
            //{Question, Right Answer, Wrong Answer, Wrong Answer, Wrong Answer, Answer Text}
            {"Who was the first Hawaiian king to venture off the islands?", "KAMEHAMEHA II", "KALAKAUA", "KAMAMALU", "LUNALILO", ""},
            {"Which of the following happened in 1453?", "FALL OF CONSTANTINOPLE", "FIRST BOOK WAS PRINTED W/ MOVEABLE TYPE", "THE REFORMATION BEGAN", "CORTES BEGAN HIS CONQUEST OF SOUTH AMERICA", ""},
            {"What famous writer was born in 1564?", "WILLIAM SHAKESPEARE", "JOHN MILTON", "MOLIERE", "GEOFFREY CHAUCER", ""},
            {"Who was a primary force behind the Reign of Terror?", "MAXIMILIEN ROBESPIERRE", "MARIE ANTOINETTE", "MARQUIS DE SADE", "NAPOLEON BONAPARTE", ""},
            {"How many British colonies formed the United States of America?", "13", "26", "51", "5", ""},
            {"What German philosopher helped Karl Marx write The Communist Manifesto?", "FRIEDRICH ENGELS", "FRIEDRICH NIETZSCHE", "ARTHUR SCHOPENHAUER", "GOTTFRIED WILHELM LEIBNIZ", ""},
            {"What empire began as an alliance of three city-states?", "AZTEC EMPIRE", "BYZANTINE EMPIRE", "ROMAN EMPIRE", "INCAN EMPIRE", ""},
            {"Who was the first Catholic pope?", "ST. PETER", "ST. CLEMENT I", "ST. JOHN", "ST. LINUS", ""},
            {"Marie Antoinette was married to which King of France?", "LOUIS XVI", "LOUIS XII", "LOUIS VIII", "LOUIS XIV", ""},
            {"Which of the following was a temple on the Athenian Acropolis dedicated to the goddess Athena?", "PARTHENON", "PANTHEON", "ANGKOR WAT", "PAESTUM", ""}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Forces the light theme; this setting applies to the whole app, not only to this screen.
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

        // Add Banner
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a banner ad for the layout's AdView.
        mAdView.loadAd(adRequest);

        // Must run before the copy loop below, which reads column 5; row i takes string resource
        // history_answer_(51+i).
        quizData[0][5] = getResources().getString(R.string.history_answer_51);
        quizData[1][5] = getResources().getString(R.string.history_answer_52);
        quizData[2][5] = getResources().getString(R.string.history_answer_53);
        quizData[3][5] = getResources().getString(R.string.history_answer_54);
        quizData[4][5] = getResources().getString(R.string.history_answer_55);
        quizData[5][5] = getResources().getString(R.string.history_answer_56);
        quizData[6][5] = getResources().getString(R.string.history_answer_57);
        quizData[7][5] = getResources().getString(R.string.history_answer_58);
        quizData[8][5] = getResources().getString(R.string.history_answer_59);
        quizData[9][5] = getResources().getString(R.string.history_answer_60);

        // Reads the star total from the same preferences file and key that HistoryLevel6Result
        // writes, with 0 on a first run.
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText("" + totalStars);
        level_name.setText(R.string.level_6);
        // Заповнюємо всі питання з quizData масив quizArray
        for (int i = 0; i < quizData.length; i++) {
            // Each row gets a fresh list because questions() removes entries from it; quizData
            // itself stays unchanged.
            ArrayList<String> tmpArray = new ArrayList<>();
            tmpArray.add(quizData[i][0]); // Питання
            tmpArray.add(quizData[i][1]); // Правильна відповідь
            tmpArray.add(quizData[i][2]); // Неправильна відповідь
            tmpArray.add(quizData[i][3]); // Неправильна відповідь
            tmpArray.add(quizData[i][4]); // Неправильна відповідь
            tmpArray.add(quizData[i][5]); // Текст відповіді

            quizArray.add(tmpArray);
        }
        // The menu and the first question are set up only after all views and quizArray are ready.
        setMenuItems();
        questions();
    }

     // Метод вибирає питання з набору питань та присвоює їх у TextView
    void questions() {
        int red = questionNumber;
        number_of_questions.setText(red + "/" + QUIZ_COUNT);
        // Uniform pick among the rows not yet asked: the first call chooses from 10 rows, the
        // tenth from 1.
        int randomNum = new Random().nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNum);

        questionText.setText(quiz.get(0)); // Питання

        // Both values are read before the removals below shift the indexes.
        rightAnswer = quiz.get(1); // Правильна відповідь
        textAnswer = quiz.get(5); // Текст відповіді

        // Worked trace: row [Q, R, W1, W2, W3, T] becomes [R, W1, W2, W3, T] after removing index
        // 0, so the explanation now sits at index 4, and the next removal leaves only the four
        // answers.
        quiz.remove(0); // Видаляємо Питання
        quiz.remove(4); // Видаляємо Текст відповіді
        // Shuffling puts the right answer on a random button each time; checkAnswer compares by
        // text, so its position does not matter.
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0)); // Відповідь
        answer_two.setText(quiz.get(1)); // Відповідь
        answer_three.setText(quiz.get(2)); // Відповідь
        answer_four.setText(quiz.get(3)); // Відповідь

        // Removing the asked row stops it from coming back in this run.
        quizArray.remove(randomNum);
    }

    // Метод зміни кольору кнопки на початковий
    public void backToDefaultButton(View view) {
        // Looks the button up again by the clicked view's id and restores the neutral background
        // it had before it was marked.
        Button backButton = findViewById(view.getId());
        backButton.setBackgroundResource(R.drawable.question_view);
    }

    // Метод перевіряє правильну відповідь
    public void checkAnswer(final View view) {
        // Натиснута кнопка
        final Button clickedButton = findViewById(view.getId());
        // Текст кнопки приводимо до String і порівнюємо з правильною відповіддю
        if (clickedButton.getText().toString().equals(rightAnswer)) {
            rightAnswerCount++; //Збільшуємо змінну правильних відповідей
            clickedButton.setBackgroundResource(R.drawable.question_view_true); // Якщо правильно - фон правильної відповіді
        } else {
            clickedButton.setBackgroundResource(R.drawable.question_view_false); // Якщо ні - фон неправильної відповіді
        }
        // Показуємо правильну відповідь
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The check comes before the increment, so the dialog of question 10 ends
                        // the quiz; finish() takes this screen off the back stack.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent i = new Intent(getApplicationContext(), HistoryLevel6Result.class);
                            i.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(i);
                            finish();
                        } else {
                            // Advances the counter, loads the next question, then resets the
                            // button that was marked, which keeps its true or false colour until
                            // this point.
                            questionNumber++;
                            questions();
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    // Додаємо меню до Toolbar
    void setMenuItems() {

        // Завантажуємо меню
        toolbar.inflateMenu(R.menu.menu_main);

        // Обробляємо меню
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        // Відкриває маркет із нашим додатком
                        try {
                            // Tries to open the app's store page through the market scheme first.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } catch (ActivityNotFoundException ex) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        return true;
                    case R.id.share_us:
                        // Ділимось посиланням на наш додаток
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        // A chooser lets the user pick the sharing app each time.
                        startActivity(Intent.createChooser(i, "Share Via"));
                        return true;
                }
                // Items not handled above return false, so other handlers may still process them.
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The toolbar's navigation icon behaves like the system back button.
               onBackPressed();
           }
      });
    }
} // HistoryLevel6Activity
