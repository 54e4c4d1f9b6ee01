/*
 * Runs one ten-question movie quiz round. onCreate fills each row's explanation from string
 * resources, copies the rows into quizArray and shows the first question. questions() draws a
 * random unused row, shows its text and four shuffled answers, then drops that row from the pool.
 * checkAnswer marks the tapped button, counts a right answer and opens a dialog whose button
 * either loads the next question or, after the tenth, passes the count to MovieLevel3Result and
 * closes this screen. rightAnswer and textAnswer carry the current row from questions() to
 * checkAnswer.
 */
package com.zennovia.quizgame.levels.movie.level3;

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

public class MovieLevel3Activity extends AppCompatActivity {

    private AdView mAdView;

    Toolbar toolbar;

    TextView level_name, stars_score, number_of_questions;
    TextView questionText, answer_one, answer_two, answer_three, answer_four;
    /**
     * One-based and shown as "n/10"; it only advances in the dialog callback, so reaching
     * QUIZ_COUNT there ends the round.
     */
    private int questionNumber = 1;
    /**
     * Must not exceed the number of quizData rows, because each question removes one row from
     * quizArray; with 10 rows and 10 questions the pool empties only on the last draw.
     */
    private static final int QUIZ_COUNT = 10;
    private int rightAnswerCount = 0;
    /**
     * Set by questions() and read by checkAnswer and its dialog, so they always describe the
     * question currently on screen.
     */
    private String rightAnswer, textAnswer;

    /**
     * Working pool of questions; each inner list holds the six columns of one quizData row, and
     * questions() edits the chosen list and then removes it.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();

    /**
     * Column 1 must match its answer text exactly, because checkAnswer compares the tapped
     * button's text with equals.
     */
    String[][] quizData = {
            //{Question, RightAnswer, WrongAnswer, WrongAnswer, WrongAnswer, Explanation (set in onCreate)}
            {"What movie marked the Hollywood film debut of William Shatner?", "THE BROTHERS KARAMAZOV", "STAR TREK: THE MOTION PICTURE", "TWILIGHT ZONE: THE MOVIE", "JUDGMENT AT NUREMBERG", ""},
            {"The script for what movie was written during shooting breaks on the set of Raiders of the Lost Ark?", "E.T.", "INDIANA JONES AND THE TEMPLE OF DOOM", "INDIANA JONES AND THE LOST CRUSADE", "POLTERGEIST", ""},
            {"What 1987 movie features the \"Partridge Family\" house being firebombed?", "LETHAL WEAPON", "THE UNTOUCHABLES", "SUPERMAN IV", "LOST BOYS", ""},
            {"When Jackie Chan's foot catches on fire in The Legend of Drunken Master, how does he put it out?", "KICKS AT WATER THAT IS THROWN IN THE AIR", "THROWS DIRT ON IT", "BLOWS IT OUT", "USES A FIRE EXTINGUISHER", ""},
            {"In Alien (1979), the blue laser lights used in the alien ship's egg chamber were borrowed from what band?", "THE WHO", "LED ZEPPELIN", "PINK FLOYD", "YES", ""},
            {"What movie depicts a society in which population and the consumption of resources are maintained by killing everyone who reaches the age of 30?", "LOGAN'S RUN", "BLADE RUNNER", "DISTRICT 9", "IN TIME", ""},
            {"What book did Jesse Eisenberg purchase during rehearsals for The Social Network?", "C++ FOR DUMMIES", "THE FACEBOOK EFFECT", "SAPIENS", "THE STRUCTURE OF SCIENTIFIC REVOLUTIONS", ""},
            {"How long did it take to render each frame (1/24th of a second) of the CGI scenes in the movie Avatar?", "47 HOURS", "47 SECONDS", "47 MINUTES", "47 DAYS",  ""},
            {"What was the name of Rocky Balboa's dog?", "BUTKUS", "RAWHIDE", "CHAMP", "SLY",  ""},
            {"In Citizen Kane, who or what is \"Rosebud\"?", "A SLED", "A WOMAN", "A DOG", "A BOAT",  ""}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // setDefaultNightMode applies to the whole app, so every screen is forced into the light
        // theme.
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
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Explanations come from string resources, so they must replace the empty sixth column
        // here, before the copy loop below; copying first would leave every explanation empty.
        quizData[0][5] = getResources().getString(R.string.movie_answer_21);
        quizData[1][5] = getResources().getString(R.string.movie_answer_22);
        quizData[2][5] = getResources().getString(R.string.movie_answer_23);
        quizData[3][5] = getResources().getString(R.string.movie_answer_24);
        quizData[4][5] = getResources().getString(R.string.movie_answer_25);
        quizData[5][5] = getResources().getString(R.string.movie_answer_26);
        quizData[6][5] = getResources().getString(R.string.movie_answer_27);
        quizData[7][5] = getResources().getString(R.string.movie_answer_28);
        quizData[8][5] = getResources().getString(R.string.movie_answer_29);
        quizData[9][5] = getResources().getString(R.string.movie_answer_30);

        // "totalStars" in the "quizApp" preferences is the running total written by
        // MovieLevel3Result; it reads 0 before any level has been scored.
        SharedPreferences shared = this.getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = shared.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");

        level_name.setText(R.string.level_3);

        // Arrays have a fixed size, but questions() removes entries, so each row is copied into a
        // new ArrayList.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> tmp = new ArrayList<String>();
            tmp.add(quizData[i][0]);
            tmp.add(quizData[i][1]);
            tmp.add(quizData[i][2]);
            tmp.add(quizData[i][3]);
            tmp.add(quizData[i][4]);
            tmp.add(quizData[i][5]);
            quizArray.add(tmp);
        }
        setMenuItems();
        // The menu is wired before the first question is drawn; the first call shows question
        // 1/10.
        questions();
    }

    void questions() {
        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);

        Random random = new Random();
        // The bound is the remaining pool size, which shrinks by one per question; an empty pool
        // would make nextInt throw IllegalArgumentException, which the QUIZ_COUNT limit keeps from
        // happening.
        int randomNum = random.nextInt(quizArray.size());

        ArrayList<String> quiz = quizArray.get(randomNum);

        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        textAnswer = quiz.get(5);
        // Drop the question and the explanation, leaving only the four answers
        quiz.remove(0);
        // After index 0 is removed the list shifts left to [right, wrong, wrong, wrong,
        // explanation], so the explanation now sits at index 4, not 5.
        quiz.remove(4);
        // Shuffling puts the right answer on a random button; checkAnswer later finds it by text,
        // not by position.
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Removing the drawn row means no question repeats within a round.
        quizArray.remove(randomNum);
    }

    /**
     * Restores the neutral background on the tapped button; it is called after the next question
     * is loaded so the right or wrong marking does not carry over.
     */
    public void backToDefaultButton(View view) {
        Button btnView = (Button) findViewById(view.getId());
        btnView.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Sets the true or false background on the tapped button and counts a match with rightAnswer,
     * then shows the dialog.
     */
    public void checkAnswer(View view) {
        Button btnView = (Button) findViewById(view.getId());
        String btnText = btnView.getText().toString();

        if (btnText.equals(rightAnswer)) {
            rightAnswerCount++;
            btnView.setBackgroundResource(R.drawable.question_view_true);
        } else {
            btnView.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog always shows the right answer and its explanation, whatever was tapped;
        // because it cannot be cancelled, only its button moves the round on.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the tenth question the score travels as the RIGHT_ANSWER_COUNT
                        // extra, and finish() takes this round off the back stack.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), MovieLevel3Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            // view is the button from the enclosing checkAnswer call, captured by
                            // this listener.
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Inflates the toolbar menu and handles its share and rate items plus the navigation icon.
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share_us:
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // The shared text is the app's store listing address, built from the
                        // package name.
                        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                        return true;
                    case R.id.rate_us:
                        // The store app's market scheme is tried first; if no app can handle it,
                        // ActivityNotFoundException leads to the same listing opened as a web
                        // page.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;
                }
                // Items other than share and rate are reported as unhandled.
                return false;
            }
        });

        // The navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
