/*
 * Runs a ten-question multiple-choice quiz. onCreate fills each row's explanation slot from string
 * resources and copies quizData into mutable lists in quizArray. Each questions() call draws a
 * random entry, shows its four answers in shuffled order and removes it. checkAnswer colours the
 * tapped button, counts a correct pick and shows a dialog. The dialog's button either loads the
 * next question and resets that button, or after the tenth passes rightAnswerCount to
 * ComicsLevel7Result. The toolbar menu opens a store page or a share chooser.
 */
package com.zennovia.quizgame.levels.comics.level7;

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

public class ComicsLevel7Activity extends AppCompatActivity {

    TextView level_name;
    TextView stars_score;
    TextView number_of_questions;
    TextView questionText;
    TextView answer_one;
    TextView answer_two;
    TextView answer_three;
    TextView answer_four;
    Toolbar toolbar;

    private int questionNumber = 1;
    /**
     * Must not exceed the number of quizData rows: each question removes one entry, and nextInt on
     * an empty quizArray would throw IllegalArgumentException.
     */
    private static final int QUIZ_COUNT = 10;
    private int rightAnswerCount = 0;

    /**
     * Each inner list holds the question, the right answer, three wrong answers and the
     * explanation; used entries are removed, so the list shrinks from 10 to 1 over a full round.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Kept as text because the answers are shuffled; checkAnswer matches the tapped button's text
     * against it, not a position.
     */
    private String rightAnswer;
    private String textAnswer; // explanation, index 5 of each quiz entry

    private AdView mAdView;

    /**
     * Each row holds the question at index 0, the right answer at 1, wrong answers at 2 to 4, and
     * the explanation at 5, which is empty here and filled in onCreate.
     */
    String[][] quizData = {
            {
                    "What star of The Partridge Family had his own comic book?",
                    "DAVID CASSIDY",
                    "SUSAN DEY",
                    "SHIRLEY JONES",
                    "DANNY BONADUCE",
                    "" //5
            },
            {
                    "What U. S. President appears in The Amazing Spider-Man #583?",
                    "BARACK OBAMA",
                    "THOMAS JEFFERSON",
                    "GEORGE W. BUSH",
                    "BILL CLINTON",
                    "" //5
            },
            {
                    "What writer created Red Sonja?",
                    "ROBERT E. HOWARD",
                    "EDGAR RICE BURROUGHS",
                    "BARRY WINDSOR-SMITH",
                    "ROY THOMAS",
                    "" //5
            },
            {
                    "Which character was NOT a founding member of the Defenders?",
                    "LUKE CAGE",
                    "DOCTOR STRANGE",
                    "HULK",
                    "NAMOR",
                    ""  //5
            },
            {
                    "What color is Robin's cape?",
                    "YELLOW",
                    "GREEN",
                    "BLACK",
                    "RED",
                    ""  //5
            },
            {
                    "What is Archie character Jughead's real name?",
                    "FORSYTHE PENDLETON JONES III",
                    "BISHOP ALISTAIR CROWLEY III",
                    "RICHIE LOCKHART RICH III",
                    "MAX BELLAMY EISENHARDT III",
                    ""  //5
            },
            {
                    "What superhero has a girlfriend named Beverly Switzler?",
                    "HOWARD THE DUCK",
                    "BATMAN",
                    "WONDER WOMAN",
                    "IRON MAN",
                    ""  //5
            },
            {
                    "Which incarnation of the Black Knight was a longtime member of the Avengers?",
                    "DANE WHITMAN",
                    "SIR PERCY OF SCANDINAVIA",
                    "AUGUSTINE DU LAC",
                    "NATHAN GARRETT",
                    ""  //5
            },
            {
                    "What hero is a vagrant in the real world, but a powerful hero in the Outback?",
                    "THE MAXX",
                    "YOUNGBLOOD",
                    "THE SAVAGE DRAGON",
                    "SPAWN",
                    ""  //5
            },
            {
                    "Richie Rich first appeared in what comic book?",
                    "LITTLE DOT #1",
                    "RICHIE RICH #1",
                    "BABY HUEY #1",
                    "CASPER THE FRIENDLY GHOST #1",
                    ""  //5
            }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Forces the light theme for the whole app through AppCompat's process-wide night mode
        // setting.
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

        // Ad View
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Must run before the copy loop below, which reads index 5; otherwise every quizArray
        // entry would carry an empty explanation.
        quizData[0][5] = getResources().getString(R.string.comic_answer_61);
        quizData[1][5] = getResources().getString(R.string.comic_answer_62);
        quizData[2][5] = getResources().getString(R.string.comic_answer_63);
        quizData[3][5] = getResources().getString(R.string.comic_answer_64);
        quizData[4][5] = getResources().getString(R.string.comic_answer_65);
        quizData[5][5] = getResources().getString(R.string.comic_answer_66);
        quizData[6][5] = getResources().getString(R.string.comic_answer_67);
        quizData[7][5] = getResources().getString(R.string.comic_answer_68);
        quizData[8][5] = getResources().getString(R.string.comic_answer_69);
        quizData[9][5] = getResources().getString(R.string.comic_answer_70);

        // Stars from shared preferences
        SharedPreferences sharingPref = getSharedPreferences("quizApp", MODE_PRIVATE);
        // Defaults to 0 until a result screen has saved a total.
        int totalStars = sharingPref.getInt("totalStars", 0);
        stars_score.setText("" + totalStars);

        level_name.setText(R.string.level_7);

        // Copies each row into a new ArrayList because questions() removes elements and shuffles,
        // which a fixed-size array view cannot do.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> tmpArray = new ArrayList<>();
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            tmpArray.add(quizData[i][4]);
            tmpArray.add(quizData[i][5]); // explanation text

            quizArray.add(tmpArray);
        }
        setMenuItems();
        questions();

    }

    void questions() {
        // On the third question this shows "3/10".
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        // Index ranges over the entries still unused: 0 to 9 on the first call, only 0 on the
        // tenth.
        int rndInt = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(rndInt);

        questionText.setText(quiz.get(0));
        // Read before the removals and shuffle, while index 1 still holds the right answer and
        // index 5 the explanation.
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // remove(int) removes by position, not by value. This edits the stored entry itself, which
        // is fine only because the entry is dropped from quizArray below.
        quiz.remove(0);
        quiz.remove(4); // after removing the question, index 4 is textAnswer - only the four answers remain

        // Places the right answer on a random one of the four buttons.
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Removes the used entry by the same index, so no question is shown twice in one round.
        quizArray.remove(rndInt);
    }


    // Back to default question view
    public void backToDefaultButton(View view) {
        // Looks the button up again by the tapped view's id and restores the neutral background
        // after a true or false colour.
        Button button = findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    // Check Answer
    public void checkAnswer(View v) {

        Button button = findViewById(v.getId());
        String btnText = button.getText().toString();

        // Exact string match; button text is set from the same list entries, so the right answer
        // always matches rightAnswer.
        if (btnText.equals(rightAnswer)) {
            rightAnswerCount++;
            button.setBackgroundResource(R.drawable.question_view_true);
        } else {
            button.setBackgroundResource(R.drawable.question_view_false);
        }

        // Dialog with answer and Button to next question
        MaterialAlertDialogBuilder dialogNextQuestion = new MaterialAlertDialogBuilder(this);

        dialogNextQuestion.setTitle(getString(R.string.correct_answer) + " " + rightAnswer);
        dialogNextQuestion.setMessage(textAnswer);
        dialogNextQuestion.setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // questionNumber starts at 1 and is raised only here, so equality means the tenth
                // question has just been answered.
                if (questionNumber == QUIZ_COUNT) {
                    // Show result
                    Intent intent = new Intent(getApplicationContext(), ComicsLevel7Result.class);
                    // The key must match the one ComicsLevel7Result reads.
                    intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                    startActivity(intent);
                    finish();
                } else {
                    questionNumber++;
                    questions();
                    // v is the button tapped for the previous question; it is reset only after the
                    // new question is on screen.
                    backToDefaultButton(v);
                }
            }
        });
        // Back presses and outside taps cannot dismiss the dialog, so only the button that
        // advances the quiz closes it.
        dialogNextQuestion.setCancelable(false);
        dialogNextQuestion.show();
    }

    // Set menu items (3 points menu)
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.rate_us) {
                    try {
                        // The market scheme opens the store app; if no app handles it, the
                        // ActivityNotFoundException branch opens the web address instead.
                        Uri appUri = Uri.parse("market://details?id=" + getPackageName());
                        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, appUri);
                        rateAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(rateAppIntent);
                    } catch (ActivityNotFoundException e) {
                        Uri appUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, appUri);
                        rateAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(rateAppIntent);
                    }
                    // true marks the item as handled; unknown items fall through to false.
                    return true;
                } else if (itemId == R.id.share_us) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

                    startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                    return true;
                }
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes the toolbar's navigation icon behave like the system back action.
                onBackPressed();
            }
        });
    }
}
