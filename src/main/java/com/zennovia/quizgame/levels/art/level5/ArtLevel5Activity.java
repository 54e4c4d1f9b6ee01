/*
 * Runs one ten-question art quiz round. onCreate fills the empty explanation column of quizData
 * from string resources, copies each row into quizArray, and calls questions(). questions() draws
 * a random remaining row, shows its question and its four shuffled options, and removes that row
 * so no question repeats. checkAnswer is wired to a tapped option button: it colours the button by
 * comparing its text with rightAnswer, then shows a dialog with the stored explanation, whose
 * button either loads the next question or, after the tenth, opens ArtLevel5Result with the
 * correct count.
 */
package com.zennovia.quizgame.levels.art.level5;

import android.annotation.SuppressLint;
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

public class ArtLevel5Activity extends AppCompatActivity {

    /**
     * Holds the current question's correct option; questions() sets it and checkAnswer reads it to
     * judge the tap and title the dialog.
     */
    private String rightAnswer;
    /**
     * Holds the current question's explanation, taken from column 5 before that column is removed,
     * and shown as the dialog message.
     */
    private String textAnswer;
    TextView questionText;
    TextView number_of_questions;
    TextView answer_one;
    TextView answer_two;
    TextView answer_three;
    TextView answer_four;
    TextView stars_score;
    TextView level_name;
    Toolbar toolbar;
    private AdView mAdView;
    /**
     * A 1-based counter shown as "n/10"; the dialog compares it with QUIZ_COUNT to decide between
     * the next question and the result screen.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Must not exceed the row count of quizData, because each question uses up one row of
     * quizArray; with 10 rows and 10 questions the last draw sees exactly one row.
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * A working copy of the rows that shrinks by one per question; questions() also mutates the
     * rows it draws.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    // Question, Right Answer, Wrong1, Wrong2, Wrong3, Answer
    String quizData[][] = {
            {"What is the title of Henri Matisse's famous portrait of his wife?", "THE GREEN STRIPE", "ZORAH ON THE TERRACE", "ALGERIAN WOMAN", "BLUE NUDE", ""},
            {"What object commonly appears in Picasso's paintings?", "GUITAR", "THE SUN", "APPLE", "CLOCK", ""},
            {"What was the original title of Auguste Rodin's famous sculpture The Thinker?", "THE POET", "THE DILEMMA", "THE PHILOSOPHER", "THE ASTRONOMER", ""},
            {"What title was Henri Matisse's \"Harmony in Red\" originally commissioned under?", "HARMONY IN BLUE", "HARMONY IN GREEN", "THE MAID", "WICKER CHAIR", ""},
            {"How did the Musée Picasso in Paris come to own its collection of Picasso's works?", "DEATH TAX", "CONFISCATED FROM ART THIEVES", "DONATION FROM PICASSO'S ESTRANGED WIDOW", "BOUGHT PIECE BY PIECE AT AUCTION", ""},
            {"What did Claude Monet's father want him to be?", "GROCER", "BANKER", "POSTMASTER", "SINGER", ""},
            {"What artist believed he was a reincarnation of his dead brother?", "SALVADOR DALÍ", "VINCENT VAN GOGH", "KASIMIR MALEVICH", "JACKSON POLLOCK", ""},
            {"Who were the models that posed for Grant Wood's famous painting, American Gothic?", "HIS SISTER and HIS DENTIST", "HIS NEIGHBORS", "HIS PARENTS", "PROFESSIONAL MODELS", ""},
            {"Which of the following paintings did Claude Monet's wife NOT pose for?", "THE ROAD TO CHAILLY", "ON THE BANK OF THE SEINE", "WOMAN WITH A PARASOL", "THE WOMAN IN THE GREEN DRESS", ""},
            {"What famous artist was considered a suspect in the 1911 theft of the Mona Lisa?", "PABLO PICASSO", "GUSTAV KLIMT", "CLAUDE MONET", "PIERRE-AUGUSTE RENOIR", ""}};


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Forces the light theme as the app-wide default each time this screen is created.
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
        // Создаем запрос на получение рекламы
        AdRequest adRequest = new AdRequest.Builder().build();
        // Отправляем запрос на получение рекламы
        mAdView.loadAd(adRequest);

        // Column 5 is empty in the literal and is filled here, so these lines must run before the
        // copy loop below or every row would carry an empty explanation.
        quizData[0][5] = getResources().getString(R.string.art_answer_41);
        quizData[1][5] = getResources().getString(R.string.art_answer_42);
        quizData[2][5] = getResources().getString(R.string.art_answer_43);
        quizData[3][5] = getResources().getString(R.string.art_answer_44);
        quizData[4][5] = getResources().getString(R.string.art_answer_45);
        quizData[5][5] = getResources().getString(R.string.art_answer_46);
        quizData[6][5] = getResources().getString(R.string.art_answer_47);
        quizData[7][5] = getResources().getString(R.string.art_answer_48);
        quizData[8][5] = getResources().getString(R.string.art_answer_49);
        quizData[9][5] = getResources().getString(R.string.art_answer_50);

        // The "quizApp" preferences are shared with the result screen, which writes totalStars;
        // here the value is only read for display, defaulting to 0.
        SharedPreferences preferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = preferences.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");
        level_name.setText(R.string.level_5);

        // Each row is copied into a new ArrayList so questions() can remove and shuffle entries
        // without altering quizData.
        for (int i = 0; i < quizData.length; i++) {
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

    // Method for questions
    @SuppressLint("SetTextI18n")
    void questions() {
        // The total is written as a fixed "/10" rather than taken from QUIZ_COUNT.
        number_of_questions.setText(questionNumber + "/10");
        Random random = new Random();
        // nextInt(size) returns 0..size-1 and throws on an empty list; the QUIZ_COUNT check in the
        // dialog stops before an eleventh call.
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNumber);
        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);

        // After index 0 (the question) is removed, the list is [right, wrong1, wrong2, wrong3,
        // explanation], so index 4 is the explanation; reversing these two removals would drop the
        // wrong element and leave the explanation as an option.
        quiz.remove(0);
        quiz.remove(4); // remove answer text

        // Shuffles so the right answer lands on a varying button; checkAnswer recognises it by
        // text, so its position does not matter.
        Collections.shuffle(quiz);
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Drops the used row so later calls cannot draw it again.
        quizArray.remove(randomNumber);
    }

    // Returns the original color to the button when switching to a new question
    public void backToDefaultButton(View view) {
        // Looks the tapped view up again by its id; only that button is reset, the other three
        // were never recoloured.
        Button defaultButton = findViewById(view.getId());
        defaultButton.setBackgroundResource(R.drawable.question_view);
    }

    // Method for question answers
    public void checkAnswer(final View view) {
        // The view is treated as a Button, so this handler expects to be attached only to the
        // answer buttons, each with its own id.
        Button answerBtn = findViewById(view.getId());
        String answerCheck = answerBtn.getText().toString();

        // An exact string match, so the button text must equal column 1 of the row character for
        // character.
        if (answerCheck.equals(rightAnswer)) {
            rightAnswerCount++;
            answerBtn.setBackgroundResource(R.drawable.question_view_true);
        } else {
            answerBtn.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog is not cancelable, so back presses and outside taps cannot dismiss it; the
        // positive button is the only way to continue.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // True when the tenth question has just been answered, for example
                        // questionNumber 10 with 7 right sends 7 to the result screen.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ArtLevel5Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            // Finishing removes the completed quiz, so back from the result cannot
                            // return to it.
                            finish();
                        } else {
                            // Incremented before questions() so the counter label shows the new
                            // number.
                            questionNumber++;
                            questions();
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    // Menu functionality
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // The market scheme is tried first; if no installed app handles it,
                            // startActivity throws ActivityNotFoundException and the web store
                            // page is opened instead.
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
                        // Returning true marks the item as handled; unknown items return false.
                        return true;

                    case R.id.share_us:
                        String shareLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
                        // Wraps the send intent in a chooser so the user picks the target app each
                        // time.
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;

                    default:
                        return false;
                }

            }
        });

        // Back on home screen
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon behaves exactly like the system back action.
                onBackPressed();
            }
        });
    }

}
