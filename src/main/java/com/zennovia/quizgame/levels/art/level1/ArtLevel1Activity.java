/*
 * Runs one ten-question art quiz round. onCreate fills the explanation column of the question
 * table from string resources, copies each row into quizArray, sets up the toolbar menu and shows
 * the first question. questions() picks a random remaining row, shuffles its four choices onto the
 * answer buttons and drops the row, so no question repeats. checkAnswer colours the tapped button,
 * counts hits in rightAnswerCount and opens a dialog whose button either asks the next question
 * or, after the tenth, hands the count to ArtLevel1Result. questionNumber, rightAnswer and
 * textAnswer are the state shared between these calls.
 */
package com.zennovia.quizgame.levels.art.level1;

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

public class ArtLevel1Activity extends AppCompatActivity {
    Toolbar toolbar;
    TextView answer_one, answer_two, answer_three, answer_four, stars_score, level_name, number_of_questions, questionText;
    /**
     * One-based number of the question on screen; the dialog handler compares it with QUIZ_COUNT
     * to decide whether the round is over.
     */
    private int questionNumber = 1;
    /**
     * Number of correct picks in this round, passed to the result screen as RIGHT_ANSWER_COUNT.
     */
    private int rightAnswerCount = 0;
    /**
     * Correct choice and explanation of the question currently shown; questions() sets them and
     * checkAnswer() and its dialog read them.
     */
    private String rightAnswer, textAnswer;
    /**
     * Working copy of the questions, one list per quizData row in the order question, right
     * answer, three wrong answers, explanation; each row is removed once it has been asked.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();
    private AdView mAdView;
    /**
     * Questions per round. It must not exceed the number of rows, since questions() draws from the
     * rows left and Random.nextInt throws on a bound of zero; with ten rows every row is asked
     * exactly once.
     */
    private final static int QUIZ_COUNT = 10;
    /**
     * Each row holds the question, the correct answer, three wrong answers, and a last slot that
     * onCreate replaces with the explanation text from resources.
     */
    String[][] quizData = {
            {"Who is credited as the designer of the many statues which decorated the Parthenon?", "PHIDIAS", "HESIOD", "PRAXITELES", "SCOPAS", ""},
            {"What artist was struck in the face with a mallet by an envious rival, disfiguring him for life?", "MICHELANGELO", "RAPHAEL", "TITIAN", "REMBRANDT", ""},
            {"Which of Henri Matisse's paintings was hung upside down at the Museum of Modern Art in New York for 46 days without anyone noticing?", "LE BATEAU", "LES CAPUCINES", "LES TOITS DE COLLIOURE", "LE BONHEUR DE VIVRE",  ""},
            {"What artist is best known for a painting of his mother?", "JAMES ABBOTT MCNEIL WHISTLER", "PIERRE-AUGUSTE RENOIR", "FRANCISCO GOYA", "JOHANNES VERMEER", ""},
            {"What art movement was Yoko Ono associated with during the 1960s?", "FLUXUS", "POST-IMPRESSIONISM", "DADAISM", "FUTURISM", ""},
            {"English artist Andy Brown created a portrait of Queen Elizabeth II using what?", "TEA BAGS", "FISH BONES", "SOCKS", "BUBBLEGUM", ""},
            {"How many paintings did Vincent Van Gogh sell during his lifetime?", "1", "193", "842", "27", ""},
            {"What element was removed from Leonardo da Vinci's The Last Supper by careless workers?", "JESUS' FEET", "JUDAS' SILVER COINS", "DA VINCI'S SIGNATURE", "COMMUNION CUP", ""},
            {"What artist sold a balloon dog for $58.4 million?", "JEFF KOONS", "JASPER JOHNS", "CHRISTOPHER WOOL", "GERHART RICHTER", ""},
            {"What kind of cans did Andy Warhol famously paint?", "CAMPBELL'S SOUP", "STARKIST TUNA", "BUSH'S BEST BEANS", "VAN CAMP'S PORK AND BEANS", ""}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Sets light mode as the default for the whole app, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //поиск по ID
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

        //доб. в двумерный массив текстовых ответов для диалогового окна
        quizData[0][5] = getResources().getString(R.string.art_answer_1);
        quizData[1][5] = getResources().getString(R.string.art_answer_2);
        quizData[2][5] = getResources().getString(R.string.art_answer_3);
        quizData[3][5] = getResources().getString(R.string.art_answer_4);
        quizData[4][5] = getResources().getString(R.string.art_answer_5);
        quizData[5][5] = getResources().getString(R.string.art_answer_6);
        quizData[6][5] = getResources().getString(R.string.art_answer_7);
        quizData[7][5] = getResources().getString(R.string.art_answer_8);
        quizData[8][5] = getResources().getString(R.string.art_answer_9);
        quizData[9][5] = getResources().getString(R.string.art_answer_10);

        //достаем общее кол-во звезд на счет
        SharedPreferences preferences = this.getSharedPreferences("quizApp", 0);
        // Same preferences file and key that ArtLevel1Result updates; reads 0 when nothing has
        // been saved yet.
        int totalStars = preferences.getInt("totalStars", 0);

        // Concatenated into a String because setText with a bare int would be read as a resource
        // id.
        stars_score.setText("" + totalStars);
        level_name.setText(R.string.level_1);

        //добавляем в список все вопросы и ответы
        for (int i = 0; i < quizData.length; i++) {
            // A fresh list per row lets questions() strip and shuffle it without touching
            // quizData. The copy runs after the explanation slots are filled, so each list carries
            // the real text.
            ArrayList<String> tmpArray = new ArrayList<>();
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            tmpArray.add(quizData[i][4]);
            tmpArray.add(quizData[i][5]);
            quizArray.add(tmpArray);
        }

        // The menu and first question are set up only after quizArray is filled, since questions()
        // draws from it.
        setMenuItems();
        questions();
    }

    //перемешиваем варианты ответов и вопросы
    void questions() {

        // Shows progress such as 3/10.
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        // Index into the rows still left; the range shrinks by one on each call, from 10 down to 1
        // on the last question.
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> quizART = quizArray.get(randomNumber);

        questionText.setText(quizART.get(0));
        // Index 1 holds the correct answer; it is captured here, before the shuffle moves it.
        rightAnswer = quizART.get(1);

        //достаем текстовое значение ответа
        textAnswer = quizART.get(5);

        //убираем из массива вопрос и текстовый ответ, т.к при перемешивании они не нужны
        quizART.remove(0);
        // Removing the question at index 0 shifts the list down, so the explanation that was at 5
        // is now at 4. Removing it leaves exactly the four choices, e.g. PHIDIAS, HESIOD,
        // PRAXITELES, SCOPAS.
        quizART.remove(4);

        //перемешиваем варианты ответов, чтобы правильный ответ показывался на разных кнопках
        Collections.shuffle(quizART);

        // After the shuffle the correct answer can land on any of the four buttons; checkAnswer
        // finds it by text, not by position.
        answer_one.setText(quizART.get(0));
        answer_two.setText(quizART.get(1));
        answer_three.setText(quizART.get(2));
        answer_four.setText(quizART.get(3));

        //удаляем использованный вопрос
        quizArray.remove(randomNumber);
    }

    //возвращаем стандартный фон кнопке ответа
    public void backToDefaultButton(View view) {
        // Looks the button up by the clicked view's id, so it resets whichever answer button was
        // tapped.
        Button button_selected = findViewById(view.getId());
        button_selected.setBackgroundResource(R.drawable.question_view);
    }

    //проверка правильности выбранного ответа
    public void checkAnswer(View view) {
        Button button_selected = findViewById(view.getId());
        String buttonText = button_selected.getText().toString();

        // Exact, case-sensitive text match; it works because the buttons show the same strings
        // that were stored as choices.
        if (buttonText.equals(rightAnswer)) {
            //++правильный ответ
            rightAnswerCount++;
            button_selected.setBackgroundResource(R.drawable.question_view_true);
        } else {
            //неправильный ответ
            button_selected.setBackgroundResource(R.drawable.question_view_false);
        }

        //показываем диалоговое окно
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    // Runs only from the positive button, since the dialog is not cancelable; it
                    // chooses between the next question and the result screen.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //сравнение числа вопросов с переменной, содержащей максимальное кол-во вопросов
                        if (questionNumber == QUIZ_COUNT) {
                            //по завершению уровня переходим на резалт активити
                            Intent intent = new Intent(getApplicationContext(), ArtLevel1Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            // Calling finish() after this start removes the level from the back
                            // stack, so back cannot return to a finished round.
                            startActivity(intent);
                            //на активити с новыми вопросами уже перейти не получится
                            finish();
                        } else {
                            // The counter grows only after the user leaves the dialog, so the
                            // number shown matches the question being answered. The button
                            // captured from checkAnswer is reset to its default background after
                            // the next question is shown.
                            questionNumber++;
                            //задаем новый вопрос
                            questions();
                            //возвращаем на дефолтный цвет кнопку ответа
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    //настраиваем меню на тулбаре
    void setMenuItems() {
        // Adds the share and rate actions to the toolbar; the listener returns true for those two
        // ids and false for any other item.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share_us:
                        // Shares this app's store page address as plain text through the system
                        // chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        try {
                            // Tries the store app's market scheme first. If no app handles it,
                            // ActivityNotFoundException leads to the same page opened over https.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myAppLinkToMarket);
                        }
                        return true;
                }
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon acts like the system back button.
                onBackPressed();
            }
        });
    }
}
