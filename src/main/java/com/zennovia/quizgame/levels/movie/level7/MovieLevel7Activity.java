/*
 * Runs one ten-question multiple-choice movie quiz level and hands the score to MovieLevel7Result.
 * onCreate fills each row's explanation from string resources, copies the rows into quizArray,
 * shows the saved star total, wires the toolbar menu and shows the first question. Each
 * questions() call picks a random remaining row, shows it with shuffled options and then removes
 * it, so no question repeats. checkAnswer colours the tapped button and opens a dialog whose
 * button either shows the next question or, after the tenth, starts the result screen.
 * questionNumber, rightAnswerCount, rightAnswer and textAnswer are the state shared between these
 * steps.
 */
package com.zennovia.quizgame.levels.movie.level7;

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

public class MovieLevel7Activity extends AppCompatActivity {

    /**
     * Must not exceed the number of rows in quizData, because every question shown removes one
     * row; with 10 rows and 10 questions the last draw picks from the single remaining row.
     */
    private static final int QUIZ_COUNT = 10;

    /**
     * One-based number of the question on screen, shown as e.g. "3/10"; the dialog ends the level
     * when it equals QUIZ_COUNT.
     */
    private int questionNumber = 1;
    /**
     * Raised only on a correct pick and sent to the result screen as RIGHT_ANSWER_COUNT.
     */
    private int rightAnswerCount = 0;
    /**
     * Set by questions() and read by checkAnswer and its dialog, so a question must be shown
     * before any answer is checked.
     */
    private String rightAnswer;
    TextView
            questionText,
            number_of_questions,
            stars_score,
            answer_one,
            answer_two,
            answer_three,
            answer_four,
            level_name;

    Toolbar toolbar;

    /**
     * Explanation text for the current question, shown as the dialog message.
     */
    private String textAnswer;

    private AdView mAdView;

    //Создаю ArrayList (массив) в котором будут находится все массивы заданий
    ArrayList< ArrayList<String> > quizArray = new ArrayList<ArrayList<String>>();

    //Создаю двойной массив для заданий.
    //первым пунктом пишется вопрос, затем 4 варианта ответа (1ый из них - правильный ответ)
    //последним (5ым) пунктом идет пояснение к ответу, которое подставляется из ресурсов в onCreate
    String[][] quizData = {
            {"What was Joan Crawford's last film?", "TROG", "THE KARATE KILLERS", "AUTUMN LEAVES", "THE STORY OF ESTHER COSTELLO", ""},
            {"While filming Guardians of the Galaxy, what did director James Gunn give out as rewards to his actors and crew?", "PLAY-DOH", "COMIC BOOKS", "JELLY BEANS", "VODKA", ""},
            {"How many visible cuts are there in Birdman?", "16", "32", "64", "128", ""},
            {"What board game do the three fairies play in Maleficent?", "NINE-MEN'S MORRIS", "TAFL", "GAME OF THRONES", "BACKGAMMON", ""},
            {"What was the first full-length film from director Steve McQueen that did not have a one word title?", "12 YEARS A SLAVE", "COLD BREATH", "THE THOMAS CROWN AFFAIR", "FIVE EASY PIECES", ""},
            {"In The Wolf of Wall Street, what did the actors snort in scenes that involved cocaine?", "B VITAMINS", "FLOUR", "BABY POWDER", "CHALK", ""},
            {"What famous film character says: \"I'm gonna make him an offer he can't refuse\"?", "VITO CORLEONE", "ROCKY", "JABBA THE HUTT", "TONY MONTANA", ""},
            {"Who was the first person to accrue ten Academy Award nominations for acting?", "BETTE DAVIS", "KATHARINE HEPBURN", "MERYL STREEP", "LAURENCE OLIVIER", ""},
            {"In what movie does Gloria Swanson say, \"All right, Mr. DeMille, I'm ready for my close-up\"?", "SUNSET BOULEVARD", "MOMMIE DEAREST", "GRAND HOTEL", "ALL ABOUT EVE", ""},
            {"What movie won Humphrey Bogart his only Oscar?", "THE AFRICAN QUEEN", "CASABLANCA", "THE CAINE MUTINY", "TO HAVE AND HAVE NOT", ""},

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);//Устанавливаем светлую тему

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

        // Column 5 starts as an empty string and is filled here, before the copy loop below, so
        // the copied rows carry the explanations.
        quizData[0][5] = getResources().getString(R.string.movie_answer_61);
        quizData[1][5] = getResources().getString(R.string.movie_answer_62);
        quizData[2][5] = getResources().getString(R.string.movie_answer_63);
        quizData[3][5] = getResources().getString(R.string.movie_answer_64);
        quizData[4][5] = getResources().getString(R.string.movie_answer_65);
        quizData[5][5] = getResources().getString(R.string.movie_answer_66);
        quizData[6][5] = getResources().getString(R.string.movie_answer_67);
        quizData[7][5] = getResources().getString(R.string.movie_answer_68);
        quizData[8][5] = getResources().getString(R.string.movie_answer_69);
        quizData[9][5] = getResources().getString(R.string.movie_answer_70);

        // Same file and key that the result screen writes; here the total is only read for
        // display.
        SharedPreferences pref = getSharedPreferences("quizApp", MODE_PRIVATE);

        int totalStars = pref.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");

        level_name.setText(R.string.level_7);

        // Each row becomes its own mutable list because questions() removes elements from it;
        // quizData itself is left unchanged.
        for (int i = 0; i < quizData.length; i++)  {
            ArrayList<String> quiz = new ArrayList<String>();
            quiz.add(quizData[i][0]);
            quiz.add(quizData[i][1]);
            quiz.add(quizData[i][2]);
            quiz.add(quizData[i][3]);
            quiz.add(quizData[i][4]);
            quiz.add(quizData[i][5]);
            quizArray.add(quiz);
        }

        //Устанавливаем Menu items
        setMenuItems();
        //Запуск первого задания
        questions();
    }

    //НИЖЕСЛЕДУЮЩИМ ОБРАЗОМ ЗАПУСКАЮТСЯ ЗАДАНИЯ:
    void questions() {
        //Отображаем номер задания при открытии Активити (при запуске и при каждом ответе) и выводим общее количество заданий
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        //Randomaizer
        Random rand = new Random();
        // The index range shrinks by one on every call; it never reaches an empty list because the
        // dialog stops calling questions() once questionNumber equals QUIZ_COUNT.
        int numberArray = rand.nextInt(quizArray.size() );
        //Формируем задание
        ArrayList<String> quiz = quizArray.get(numberArray);
        //Отображаем вопрос в TextView
        questionText.setText(quiz.get(0));
        //Определяю компонент в TextView, который соответствует правильному ответу
        rightAnswer = quiz.get(1);
        //Отображаем соответствующий правильному ответу текст, отображаемый после того как пользователь ответил на вопрос
        textAnswer = quiz.get(5);
        //Удаляю первый компонент в ArrayLIst
        quiz.remove(0);
        //Удаляю 5ый компонент в ArrayLIst (пояснение к ответу)
        quiz.remove(4);
        // Example: the row {question, "16", "32", "64", "128", explanation} becomes ["16", "32",
        // "64", "128", explanation] after the first removal and ["16", "32", "64", "128"] after
        // the second, so only the four options are shuffled.
        Collections.shuffle(quiz);
        //Теперь в ArrayList находятся только варианты 4х ответов. Теперь необходимо связать их с TextView

        answer_one.setText(quiz.get(0));
        // The index lookups rely on exactly four options being left after the two removals.
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        //IMPORTANT: Показанное задание удаляется с массива, чтобы избежать его повторения
        quizArray.remove(numberArray);

    }

    //Следующим образом устанавливаются кнопки в значение default после каждого ответа
    public void backToDefaultButton(View view){

        // Only the tapped button is reset, and this runs after questions() so the next question
        // starts with the neutral background.
        Button answer = (Button) findViewById(view.getId());
        answer.setBackgroundResource(R.drawable.question_view);

    }
    //Следующим образом проверяется правильно ли пользователь ответил на вопрос
    public void checkAnswer(final View view) {

        // The answer is matched by its visible text, so the four options of a row must differ or a
        // wrong option with the same text would count as right.
        Button answer = (Button) findViewById(view.getId());
        String selectedAnswer = answer.getText().toString();

        if (selectedAnswer.equals(rightAnswer)) {

            rightAnswerCount = rightAnswerCount + 1;
            answer.setBackgroundResource(R.drawable.question_view_true);

        } else {
            answer.setBackgroundResource(R.drawable.question_view_false);
        }
        // Not cancelable, so the positive button is the only way on; this keeps questionNumber and
        // the count in step with what the user has answered.
        new MaterialAlertDialogBuilder(MovieLevel7Activity.this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // On the tenth question questionNumber is 10, so the result screen starts
                        // and this activity finishes instead of drawing from an empty list.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), MovieLevel7Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // Incremented before questions() so the counter shows the new
                            // question's number.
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
     * Must run after the toolbar is looked up in onCreate.
     */
    void setMenuItems() {

        //Init Toolbar Menu items
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override

            //Задаем действие для каждой кнопки ToolBar
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {

                    //Share кнопка
                    case R.id.share_us:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");

                        // The share text is the store page URL built from this app's package name.
                        String shareMessage = "https://play.google.com/store/apps/details?id=" + getPackageName();

                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

                        // A chooser lets the user pick which app receives the plain-text share.
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));

                        return true;

                    //Rate Us кнопка
                    case R.id.rate_us:
                        Uri uri;
                        // The market scheme opens an installed store app; if no activity handles
                        // it, the catch falls back to the web page.
                        try {
                            uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(goToMarket);

                        } catch (ActivityNotFoundException e) {
                            // Same package name as above, so the browser shows the same store
                            // listing.
                            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());

                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(goToMarket);
                        }
                        return true;

                    // Returning false leaves any other menu item to default handling.
                    default:
                        return false;
                }

            }
        });

        //Оnclick Toolbar icon
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon behaves like the system back button.
                onBackPressed();
            }
        });
    }
}
