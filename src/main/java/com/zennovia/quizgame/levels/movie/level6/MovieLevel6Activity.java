/*
 * Runs one ten-question movie quiz level and shows the shared star total in the toolbar. onCreate
 * fills each row's explanation slot from resources, copies the rows into quizArray and shows the
 * first question. questions() draws a random remaining row, shows its question and four shuffled
 * answers, and removes the row so no question repeats. checkAnswer() scores a tap, colours the
 * button and shows the explanation in a dialog. The dialog's button loads the next question or,
 * after the tenth, opens MovieLevel6Result with the count of right answers.
 */
package com.zennovia.quizgame.levels.movie.level6;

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

import com.google.android.gms.ads.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zennovia.quizgame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class MovieLevel6Activity extends AppCompatActivity {

    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;

    /**
     * Questions per run; it matches the ten rows of quizData, so quizArray still has a row for
     * each call to questions().
     */
    private static final int QUIZ_COUNT = 10;
    /**
     * 1-based number of the question on screen, used for the "n/10" counter and to detect the last
     * question.
     */
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Set by questions() for the current question: rightAnswer is the row's first answer and
     * textAnswer is its explanation, shown in the answer dialog.
     */
    private String rightAnswer, textAnswer;
    private AdView mAdView;

    /**
     * Working copy of the rows; questions() removes each row as it is shown, so over a run it
     * shrinks from ten rows to none.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Each row holds the question, the correct answer, three wrong answers, then an empty slot
     * that onCreate fills with an explanation; the correct answer always sits at index 1 and is
     * only mixed with the others when shown.
     */
    String[][] quizData = {

            //Movie Level 6
            {"What movie monster appeared in an episode of The Munsters using the name \"Uncle Gilbert\"?", "THE CREATURE FROM THE BLACK LAGOON", "KING KONG", "GODZILLA", "THE BLOB", ""},
            {"What filmmaker was offered \"honorary Aryan\" status by Joseph Goebbels despite his Jewish background?", "FRITZ LANG", "ERNST LUBITSCH", "CECIL B. DEMILLE", "MEL BROOKS", ""},
            {"What was Cecil B. DeMille's first film to be nominated for the Academy Award for Best Picture?", "CLEOPATRA", "SAMSON AND DELILAH", "THE ROAD TO YESTERDAY", "THE TEN COMMANDMENTS", ""},
            {"In The Man in the Iron Mask (1998), which character dies defending Philippe?", "D'ARTAGNAN", "PORTHOS", "QUEEN ANNE", "ARAMIS", ""},
            {"In The Martian, where were the Mars exterior scenes shot?", "JORDAN", "NAMIBIA", "WYOMING", "AUSTRALIA", ""},
            {"What is the only Star Wars film in which Harrison Ford receives top billing?", "STAR WARS: THE FORCE AWAKENS", "THE EMPIRE STRIKES BACK", "RETURN OF THE JEDI", "STAR WARS: A NEW HOPE", ""},
            {"Who is the flame-shooting guitarist in Mad Max: Fury Road?", "SEAN HAPE", "NIC CESTER", "MICHAEL STIPE", "PETER GARRETT", ""},
            {"In Ant-Man (2015), what hero disappears into a subatomic quantum realm while disabling a Soviet nuclear missile?", "WASP", "YELLOWJACKET", "ATOM", "ANT-MAN", ""},
            {"What actor wore prosthetic ears while filming Jupiter Ascending?", "CHANNING TATUM", "MILA KUNIS", "EDDIE REDMAYNE", "SEAN BEAN", ""},
            {"In Finding Nemo where is the dentist's diploma from?", "PIXAR UNIVERSITY", "UNIVERSITY OF SYDNEY", "BRIGHTWOOD DENTAL", "UNIVERSITY OF QUEENSLAND", ""},

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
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

        // Create an ad request.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        // These fills must run before the copy loop below, because that loop copies the strings
        // into quizArray; filled afterwards, the rows would keep the empty explanation.
        quizData[0][5] = getResources().getString(R.string.movie_answer_51);
        quizData[1][5] = getResources().getString(R.string.movie_answer_52);
        quizData[2][5] = getResources().getString(R.string.movie_answer_53);
        quizData[3][5] = getResources().getString(R.string.movie_answer_54);
        quizData[4][5] = getResources().getString(R.string.movie_answer_55);
        quizData[5][5] = getResources().getString(R.string.movie_answer_56);
        quizData[6][5] = getResources().getString(R.string.movie_answer_57);
        quizData[7][5] = getResources().getString(R.string.movie_answer_58);
        quizData[8][5] = getResources().getString(R.string.movie_answer_59);
        quizData[9][5] = getResources().getString(R.string.movie_answer_60);

        // Reads the star total shared across levels (mode 0 is private) for display;
        // MovieLevel6Result writes the same key.
        SharedPreferences mainPref = getSharedPreferences("quizApp", 0);
        int total_stars = mainPref.getInt("totalStars", 0);
        stars_score.setText(total_stars + "");

        level_name.setText(R.string.level_6);


        // Gives each row its own list, so questions() can remove entries without touching
        // quizData.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> rawArray = new ArrayList<>();
            rawArray.add(quizData[i][0]);
            rawArray.add(quizData[i][1]);
            rawArray.add(quizData[i][2]);
            rawArray.add(quizData[i][3]);
            rawArray.add(quizData[i][4]);
            rawArray.add(quizData[i][5]);
            quizArray.add(rawArray);
        }

        setMenuItems();

        // Shows question 1; each later question is loaded from the dialog in checkAnswer.
        questions();
    }

    void questions() {

        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        Random r = new Random();
        // Picks only among rows not yet shown; quizArray is never empty here, because the tenth
        // answer ends the level before another call.
        int value = r.nextInt(quizArray.size());
        // This local shadows the quizData field and is the row object itself, so the removals
        // below change the row inside quizArray, which is dropped at the end anyway.
        ArrayList<String> quizData = quizArray.get(value);
        questionText.setText(quizData.get(0));
        rightAnswer = quizData.get(1);
        textAnswer = quizData.get(5);
        // Removing index 0 shifts the row left, moving the explanation from 5 to 4: [Q, R, W1, W2,
        // W3, E] becomes [R, W1, W2, W3, E], then [R, W1, W2, W3], leaving only the four answers.
        quizData.remove(0);
        quizData.remove(4);
        // The right answer lands on a random button; checkAnswer finds it by text, not by
        // position.
        Collections.shuffle(quizData);
        answer_one.setText(quizData.get(0));
        answer_two.setText(quizData.get(1));
        answer_three.setText(quizData.get(2));
        answer_four.setText(quizData.get(3));
        // Dropped after use so this row cannot be drawn again in the same run.
        quizArray.remove(value);
    }

    /**
     * Resets a tapped answer's background to the neutral drawable; view must be a Button in this
     * layout, since it is looked up by its id.
     */
    public void backToDefaultButton(View view) {
        Button button = findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * The match is exact text equality with rightAnswer, so a right tap both adds to the count and
     * turns the button to the "true" drawable; any other tap gets the "false" drawable.
     */
    public void checkAnswer(final View view) {

        Button button_answer = findViewById(view.getId());
        String buttonText = button_answer.getText().toString();
        if (buttonText.equals(rightAnswer)) {
            rightAnswerCount += 1;
            button_answer.setBackgroundResource(R.drawable.question_view_true);
        } else {
            button_answer.setBackgroundResource(R.drawable.question_view_false);
        }
        // Not cancelable, so the positive button is the only way on, which keeps the question
        // number and the button state in step.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the tenth answer the count goes to the result screen and this
                        // activity finishes instead of loading another question.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), MovieLevel6Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // Incremented before questions() so the counter shows the new number;
                            // the tapped button is reset only after the next question has loaded.
                            questionNumber += 1;
                            questions();
                            backToDefaultButton(view);
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_us:
                        Uri uri;
                        // Tries the store app's market URI first; if no activity handles it,
                        // ActivityNotFoundException falls through to the web page of the same
                        // listing.
                        try {
                            uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;
                    case R.id.share_us:
                        // Shares the store web address as plain text through a chooser.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    default:
                        // Returning false leaves any other menu item unhandled here.
                        return false;
                }
            }
        });
        // The toolbar's navigation icon acts like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
