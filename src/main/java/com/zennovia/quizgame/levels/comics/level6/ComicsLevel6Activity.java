/*
 * Runs one ten-question comics quiz round and then hands the score to ComicsLevel6Result. onCreate
 * fills the localized explanation texts into quizData and copies each row into quizArray. It then
 * calls questions(), which shows a random unused question with its four options shuffled.
 * checkAnswer colors the tapped button, counts correct picks and shows a dialog with the right
 * answer and explanation. The dialog's button either loads the next question or, after the tenth,
 * starts the result screen with the count. rightAnswer, textAnswer, questionNumber and
 * rightAnswerCount carry this state between those calls, and the toolbar menu offers rating and
 * sharing the app.
 */
package com.zennovia.quizgame.levels.comics.level6;

import android.content.ActivityNotFoundException;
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

public class ComicsLevel6Activity extends AppCompatActivity {
    TextView level_name, stars_score, questionText, number_of_questions;
    TextView answer_one, answer_two, answer_three, answer_four;
    Toolbar toolbar;
    /**
     * Set by questions() for the question on screen and read by checkAnswer and its dialog; the
     * correct option is recognized only by this text.
     */
    private String rightAnswer;
    private String textAnswer;
    /**
     * One-based counter shown as "n/10"; when it equals QUIZ_COUNT at the dialog, the round ends.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    private static final int QUIZ_COUNT = 10;
    /**
     * Mutable rows of quizData; each shown question is removed from this list, so no question
     * repeats within a round.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    // {"question", "right answer", "wrong answer1", "wrong answer2", "wrong answer3", "answer text"}
    String[][] quizData = {
            {"What is Green Lantern's weakness?", "THE COLOR YELLOW", "WOMEN", "DARKNESS", "COLDNESS", ""},
            {"Who played Lex Luthor in the original 1978 Superman movie?", "GENE HACKMAN", "KEVIN SPACEY", "MICHAEL ROSENBAUM", "JESSE EISENBERG", ""},
            {"Which of the following does Batman NOT carry in his utility belt?", "READING GLASSES", "A BACKUP COSTUME", "SHARK REPELLENT", "A CRAYON", ""},
            {"Which member of the Green Lantern Corps is essentially a giant head with arms and legs?", "GALIUS ZED", "CH'P", "ABIN SUR", "LARVOX", ""},
            {"What writer/artist has had the longest consecutive run on a single comic book?", "DAVE SIM", "CURT SWAN", "STAN LEE", "CHRIS CLAREMONT", ""},
            {"What teenager did Bruce Banner save from a gamma bomb?", "RICK JONES", "SAM WILSON", "FOGGY NELSON", "BUCKY BARNES", ""},
            {"What was the Super Friends headquarters called?", "HALL OF JUSTICE", "JUSTICE TOWER", "WATCHTOWER", "JUSTICE LEAGUE SATELLITE", ""},
            {"What full-size dinosaur does Batman keep in the Batcave?", "TYRANNOSAURUS REX", "TRICERATOPS", "RAPTOR", "BRONTOSAURUS", ""},
            {"What trophy from the Batcave first appeared in World's Finest #30?", "GIANT PENNY", "MR. FREEZE'S FREEZE GUN", "T. REX", "JASON TODD'S ROBIN COSTUME", ""},
            {"What was the first appearance of Countess von Bludd?", "CHARLTON BULLSEYE #1", "SCARY TALES #1", "TALES OF HORROR #1", "MIDNIGHT TALES #1", ""},
    };

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Forces the light theme through AppCompat's process-wide default night mode, not only for
        // this screen.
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

        // AdView
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Адаптация контента под выбранный язык
        quizData[0][5] = getResources().getString(R.string.comic_answer_51);
        quizData[1][5] = getResources().getString(R.string.comic_answer_52);
        quizData[2][5] = getResources().getString(R.string.comic_answer_53);
        quizData[3][5] = getResources().getString(R.string.comic_answer_54);
        quizData[4][5] = getResources().getString(R.string.comic_answer_55);
        quizData[5][5] = getResources().getString(R.string.comic_answer_56);
        quizData[6][5] = getResources().getString(R.string.comic_answer_57);
        quizData[7][5] = getResources().getString(R.string.comic_answer_58);
        quizData[8][5] = getResources().getString(R.string.comic_answer_59);
        quizData[9][5] = getResources().getString(R.string.comic_answer_60);


        // Reads the running star total that ComicsLevel6Result stores under the same preferences
        // file and key; it is 0 before any result has been saved.
        SharedPreferences prefs = getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars_score = prefs.getInt("totalStars", 0);

        stars_score.setText(totalStars_score + "");

        level_name.setText(R.string.level_6);

        // Copies each row into a fresh ArrayList because questions() removes and shuffles
        // elements, which leaves the quizData rows unchanged; this runs after the explanation
        // texts are filled in so column 5 is included.
        for (int i = 0; i < quizData.length; i++) {

            // подготовка частей вопросов для массива/ArrayList
            ArrayList<String> tmpArray = new ArrayList<>();

            // добавляем в массив из массива
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            tmpArray.add(quizData[i][4]);
            tmpArray.add(quizData[i][5]);

            // добавляем в ArrayList
            quizArray.add(tmpArray);
        }

        setMenuItems();
        // Must come after quizArray is filled, since nextInt(0) on an empty list would throw
        // IllegalArgumentException.
        questions();
    }

    void questions() {
        // The total shown is written out as 10 rather than derived from QUIZ_COUNT.
        number_of_questions.setText(questionNumber + "/10");
        Random random = new Random();

        // создание случайных чисел
        int randomNumber = random.nextInt(quizArray.size());

        // получоне вопроса из массива по случайным числам
        ArrayList<String> quiz = quizArray.get(randomNumber);

        // Устанавливаем вопрос в questionText
        questionText.setText(quiz.get(0));
        // Captured before the shuffle below, because shuffling reorders the options and loses
        // which position held the right answer.
        rightAnswer = quiz.get(1);

        // ответ на вопрос в виде текста
        textAnswer = quiz.get(5);

        // массив ответов = текущие рандомные ответы
        quiz.remove(0);
        // After index 0 is removed the row is [right, wrong1, wrong2, wrong3, text], so index 4 is
        // the explanation and exactly four options remain to shuffle.
        quiz.remove(4);
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // удаляем использованный вопрос
        quizArray.remove(randomNumber);
    }

    /**
     * Restores the neutral background of the tapped button; the dialog callback calls it after the
     * next question is loaded.
     */
    public void backToDefaultButton(View view) {
        Button buttonId = findViewById(view.getId());
        buttonId.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Decides correctness by exact, case-sensitive comparison of the tapped button's label with
     * rightAnswer.
     */
    public void checkAnswer(View view) {

        Button answerButton = findViewById(view.getId());

        if (answerButton.getText().toString().equals(rightAnswer)) {
            rightAnswerCount++;
            answerButton.setBackgroundResource(R.drawable.question_view_true);

        } else {
            answerButton.setBackgroundResource(R.drawable.question_view_false);
        }

        // Not cancelable, so the positive button is the only way forward, whether to the next
        // question or to the result screen.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, (dialog, which) -> {

                    // Checked before incrementing: after the tenth answer questionNumber is 10,
                    // equal to QUIZ_COUNT, so the round ends instead of drawing from the now-empty
                    // quizArray.
                    if (questionNumber == QUIZ_COUNT) {

                        Intent intent = new Intent(getApplicationContext(), ComicsLevel6Result.class);
                        intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                        startActivity(intent);
                        // Without finishing, Back from the result screen would return to the
                        // completed quiz.
                        finish(); // закрываем Activity

                    } else {
                        questionNumber++;
                        questions();
                        // view is the button tapped for this answer, captured by the lambda, so
                        // only that button's color is reset.
                        backToDefaultButton(view);
                    }

                })
                .setCancelable(false)
                .show();
    }

    /**
     * Sets up the toolbar menu with rate and share actions and makes the navigation icon act as
     * Back.
     */
    void setMenuItems() {
        // create menu
        toolbar.inflateMenu(R.menu.menu_main);

        // add menu item
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // do something on menu item click

                switch (item.getItemId()) {
                    case R.id.rate_us:

                        try {
                            // The market scheme opens the store app; if no activity handles it,
                            // ActivityNotFoundException leads to the web store page instead.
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

                    case R.id.share_us:

                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        // The chooser lets the user pick which app shares the store link.
                        startActivity(Intent.createChooser(sharingIntent, "Share Via"));

                        return true;

                }

                // Returning false leaves any other menu item unhandled here.
                return false;
            }
        });

        // add back button

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the system Back button.
                onBackPressed();
            }
        });
    }

}
