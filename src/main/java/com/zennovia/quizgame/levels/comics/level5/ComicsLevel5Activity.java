/*
 * Runs one ten-question comics quiz level and passes the score to the result screen. onCreate
 * fills the sixth slot of each quizData row from a string resource, copies every row into
 * quizArray, and shows the star total stored in the "quizApp" preferences. questions() picks a
 * random remaining row, shows it with shuffled options and removes it, so no question repeats.
 * checkAnswer counts a correct answer, colours the pressed button and opens a dialog. The dialog's
 * button either loads the next question or, after the tenth, starts ComicsLevel5Result with
 * rightAnswerCount.
 */
package com.zennovia.quizgame.levels.comics.level5;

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

public class ComicsLevel5Activity extends AppCompatActivity {

    /**
     * Must match the number of rows in quizData: questions() removes one row per call and runs
     * exactly this many times, so a larger value would leave random.nextInt with an empty list.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * Text of the correct option for the question on screen; checkAnswer compares it with the
     * pressed button's text and shows it in the dialog title.
     */
    private String rightAnswer;
    Toolbar toolbar;

    private AdView mAdView;

    TextView level_name;
    TextView stars_score;
    TextView number_of_questions;
    TextView questionText;
    TextView answer_one;
    TextView answer_two;
    TextView answer_three;
    TextView answer_four;

    /**
     * Explanation shown as the dialog message after an answer, taken from slot 5 of the current
     * row.
     */
    private String textAnswer;

    /**
     * 1-based number of the question on screen; once it equals QUIZ_COUNT, the next dialog click
     * opens the result screen instead of another question.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;


    /**
     * Working copy of the questions, each row [question, right answer, three wrong answers,
     * explanation]; rows are removed as they are asked.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    // массив из 10 строк, по числу вопросов
    // мы записываем вопрос через ,(запятую) далее ответы, 1-й это он и есть правильный ответ
    // 5-й номер положение индекса там мы вставляем текстовый ответ на правильный
    String[][] quizData = {
            {"Who was Reed Richards' roommate in college?", "BEN GRIMM", "VICTOR VON DOOM", "JOHNNY STORM", "TONY STARK", ""},
            {"What characters were originally designed for a Legion of Super-Heroes spinoff series?", "STORM and NIGHTCRAWLER", "STARFIRE and CYBORG", "MARTIAN MANHUNTER and BLACK CANARY", "HAWKGIRL and ZATANNA", ""},
            {"Who created the Vision?", "ULTRON", "REED RICHARDS", "HANK PYM", "TONY STARK", ""},
            {"What character was originally created as a multi-media cross-promotion between Casablanca Records and Marvel Comics?", "DAZZLER", "MS. MARVEL", "JUBILEE", "SHE-HULK", ""},
            {"Who is Bruce Banner's cousin?", "JENNIFER WALTERS", "CAROL DANVERS", "GREER NELSON", "JESSICA DREW", ""},
            {"What is the name of Kingpin's skyscraper?", "FISK TOWERS", "STARK TOWER", "BAXTER BUILDING", "OSCORP TOWER", ""},
            {"What witch served as nanny to Franklin Richards, the son of Mister Fantastic and Invisible Woman?", "AGATHA HARKNESS", "CLEA STRANGE", "WANDA MAXIMOFF", "AMANDA SEFTON", ""},
            {"Which of the following superteams is based in Canada?", "ALPHA FLIGHT", "ULTRAFORCE", "DEFENDERS", "SQUADRON SUPREME", ""},
            {"What was first introduced in Detective Comics #29?", "BATMAN'S UTILITY BELT", "THE BATARANG", "ROBIN", "THE BATMOBILE", ""},
            {"Who played the Joker in the 1960s Batman television series?", "CESAR ROMERO", "BURGESS MEREDITH", "FRANK GORSHIN", "VINCENT PRICE", ""}
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        level_name = (TextView) findViewById(R.id.level_name);
        stars_score = (TextView) findViewById(R.id.stars_score);
        number_of_questions = (TextView) findViewById(R.id.number_of_questions);
        questionText = (TextView) findViewById(R.id.questionText);
        answer_one = (TextView) findViewById(R.id.answer_one);
        answer_two = (TextView) findViewById(R.id.answer_two);
        answer_three = (TextView) findViewById(R.id.answer_three);
        answer_four = (TextView) findViewById(R.id.answer_four);

        // инициализация mob + bunner
        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Slot 5 starts empty in every row and is filled here from string resources, so quizData
        // must be complete before the copy loop below reads it.
        quizData[0][5] = getResources().getString(R.string.comic_answer_41);
        quizData[1][5] = getResources().getString(R.string.comic_answer_42);
        quizData[2][5] = getResources().getString(R.string.comic_answer_43);
        quizData[3][5] = getResources().getString(R.string.comic_answer_44);
        quizData[4][5] = getResources().getString(R.string.comic_answer_45);
        quizData[5][5] = getResources().getString(R.string.comic_answer_46);
        quizData[6][5] = getResources().getString(R.string.comic_answer_47);
        quizData[7][5] = getResources().getString(R.string.comic_answer_48);
        quizData[8][5] = getResources().getString(R.string.comic_answer_49);
        quizData[9][5] = getResources().getString(R.string.comic_answer_50);

        // вывод общего колличества звезд на экран
        SharedPreferences quizGame = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = quizGame.getInt("totalStars", 0);
        // Concatenating with "" makes a String; passing the int straight to setText would make
        // Android treat it as a resource id.
        stars_score.setText("" + totalStars);

        // вывод номера уровня
        level_name.setText(R.string.level_5);

        // заполняем список вопросов
        for (int i = 0; i < quizData.length; i++) {
            // Each row is copied into a new list, so the removes and shuffle in questions() change
            // only quizArray's lists, not quizData.
            ArrayList<String> tmpArray = new ArrayList<>();
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            tmpArray.add(quizData[i][4]);
            tmpArray.add(quizData[i][5]);
            quizArray.add(tmpArray);
        }

        // The toolbar menu is set up before the first question is shown.
        setMenuItems();
        questions();
    }

    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        // The index is drawn from the rows still left: 10 of them on the first call and 1 on the
        // tenth.
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNumber);

        // Вывод на экран вопрос
        questionText.setText(quiz.get(0));

        // получаем правильный ответ
        // и в 5-м положении * положении индекса
        // получаем ответ для всплывающего текста
        rightAnswer = quiz.get(1);
        // Both values are read before the removes below shift the indices.
        textAnswer = quiz.get(5);

        // удаляем вопрос и 5 лишнее значение элемента
        quiz.remove(0);
        // After remove(0), the list is [right, w1, w2, w3, explanation], so index 4 is the
        // explanation and four answer options remain.
        quiz.remove(4);

        // перемешиваем по методу shuffle варианты ответов с java
        Collections.shuffle(quiz);
        // The shuffle lets the right answer, which is always first before this step, land on any
        // of the four buttons.
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // убираем заданный вопрос из массива
        quizArray.remove(randomNumber);
    } // конец void questions


    //---------------------------------------------//
    // метод Для смены default цвета кнопки после ответа
    public void backToDefaultButton(View view) {
        // view is the button pressed for the previous question, passed in from checkAnswer's
        // dialog callback; only its background is reset.
        Button backToDefaultButton = (Button) findViewById(view.getId());
        backToDefaultButton.setBackgroundResource(R.drawable.question_view);
    }

    //---------------------------------------------//
    // Правильный или не правильный ответ
    // Выход всплывающего текста

    public void checkAnswer(final View view) {
        // получаем кнопку, на которую нажали
        final Button clickedAnswer = (Button) findViewById(view.getId());
        // Matching is by exact text, so the four options in a row must all differ for the check to
        // be unambiguous.
        if (clickedAnswer.getText().toString().equals(rightAnswer)) {
            rightAnswerCount++;
            clickedAnswer.setBackgroundResource(R.drawable.question_view_true);
        } else {
            clickedAnswer.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog cannot be cancelled, so the only way forward is the positive button, which
        // keeps questionNumber in step with questions().
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tenth answer ends the level here instead of calling questions(),
                        // which would otherwise have to pick from an empty list.
                        if (questionNumber == QUIZ_COUNT) {
                            // The result screen reads the count under the same
                            // "RIGHT_ANSWER_COUNT" key; finish() removes this level from the back
                            // stack.
                            Intent intent = new Intent(getApplicationContext(), ComicsLevel5Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            // The reset runs after questions() so the pressed button loses its
                            // green or red background before the next answer.
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();

    }

    //---------------------------------------------//
    // menu в верхней части экрана
    void setMenuItems() {

        // создаем меню тулбара
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.rate_us:
                        try {
                            // The market: scheme opens the store app; if no app can handle it,
                            // startActivity throws ActivityNotFoundException and the catch opens
                            // the same listing as a web page.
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
                        // Returning true marks the menu item as handled.
                        return true;

                    case R.id.share_us:
                        // Поделиться
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String shareText = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        // The chooser lets the user pick which app receives the plain-text link.
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;

                    default:
                        // Menu items not listed above are left unhandled.
                        return false;

                }
            }

        });
        // кнопка навигации — возврат назад
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon behaves like the system back button.
                onBackPressed();
            }
        });

    } // конец void setMenuItems
}
