/*
 * Runs a ten-question movie quiz. onCreate fills each quizData row's explanation from string
 * resources and copies the rows into mutable lists in quizArray. Each round, questions() draws and
 * removes a random row and shuffles its four answers onto the answer views. checkAnswer takes the
 * tapped answer view, colours it, counts right answers and shows a dialog that cannot be
 * cancelled. The dialog's button either loads the next round or, after the tenth, sends the count
 * to MovieLevel2Result. The star total shown at the top is read from the quizApp preferences,
 * which the result screen writes.
 */
package com.zennovia.quizgame.levels.movie.level2;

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

public class MovieLevel2Activity extends AppCompatActivity {

    /**
     * Rounds per play; it equals quizData.length, so the tenth call to questions() takes the last
     * remaining row.
     */
    private static final int QUIZ_COUNT = 10;
    TextView level_name, stars_score, number_of_questions, questionText;
    TextView answer_one, answer_two, answer_three, answer_four;
    Toolbar toolbar;
    private AdView mAdView;
    /**
     * 1-based round counter, shown as for example 3/10 and compared with QUIZ_COUNT to decide when
     * the quiz ends.
     */
    private int questionNumber = 1;
    /**
     * Set by questions() for the current round and read by checkAnswer; it is the row's first
     * answer, taken before the shuffle.
     */
    private String rightAnswer;
    private String textAnswer;
    private int rightAnswerCount = 0;

    //create 2D array with lists
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    //create 2D array with questions
    String[][] quizData = {
            {"Which film earned Stanley Kubrick a Razzie nomination for Worst Director?", "THE SHINING", "EYES WIDE SHUT", "SPARTACUS", "2001: A SPACE ODYSSEY", ""},
            {"What is the life span of a replicant in Blade Runner?", "4 YEARS", "12 YEARS", "16 YEARS", "8 YEARS", ""},
            {"What kind of animal attacks Damien's car in The Omen?", "BABOONS", "OSTRICHES", "HYENAS", "LIONS", ""},
            {"In Raiders of the Lost Ark, what chases Indy out of the Temple of the Chachapoyan Warriors?", "GIANT ROLLING BOULDER", "CHACHAPOYAN WARRIORS", "PANTHERS", "SNAKES",""},
            {"What actor played the school principal in E.T., only to have his scene cut when Spielberg decided that his presence would be too distracting?", "HARRISON FORD", "MARLON BRANDO", "WOODY ALLEN", "BURT LANCASTER", ""},
            {"What movie popularized the phrase: \"May the Force be with you\"?", "STAR WARS", "THE MATRIX", "STAR TREK", "E.T.", ""},
            {"In Ghostbusters, what prompts Dr. Peter Venkman to say, \"Well, there's something you don't see every day\"?", "STAY-PUFT MARSHMALLOW MAN", "GOZER THE GOZERIAN", "ZUUL", "THE KEYMASTER", ""},
            {"What is the first rule of Fight Club?", "YOU DO NOT TALK ABOUT FIGHT CLUB", "THERE ARE NO RULES", "ONLY TWO GUYS TO A FIGHT", "IF THIS IS YOUR FIRST NIGHT AT FIGHT CLUB, YOU HAVE TO FIGHT", ""},
            {"What happens to anyone who watches the videotape in The Ring?", "THEY DIE", "THEY START SEEING DEAD RELATIVES", "THEY GO INSANE", "THEY CAN'T SLEEP", ""},
            {"In Die Hard, how does John McClane signal officer Powell that something is wrong at Nakatomi Plaza?", "DROPS A DEAD BODY ON HIS CAR", "BLOWS UP PART OF THE BUILDING", "FLASHES THE LIGHTS", "MAKES A BIG SIGN", ""}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Sets the app-wide default to the light theme, whatever the system setting is.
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

        //mAdView init and load ads into activity
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //getting string elements and add them into string variable
        quizData[0][5] = getResources().getString(R.string.movie_answer_11);
        // Slot 5 is empty in the literal and is filled here with the explanation shown as the
        // dialog message; slot 0 holds the question and slot 1 the correct answer.
        quizData[1][5] = getResources().getString(R.string.movie_answer_12);
        quizData[2][5] = getResources().getString(R.string.movie_answer_13);
        quizData[3][5] = getResources().getString(R.string.movie_answer_14);
        quizData[4][5] = getResources().getString(R.string.movie_answer_15);
        quizData[5][5] = getResources().getString(R.string.movie_answer_16);
        quizData[6][5] = getResources().getString(R.string.movie_answer_17);
        quizData[7][5] = getResources().getString(R.string.movie_answer_18);
        quizData[8][5] = getResources().getString(R.string.movie_answer_19);
        quizData[9][5] = getResources().getString(R.string.movie_answer_20);

        //getting number of total stars
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        // Total kept under key totalStars and written by MovieLevel2Result; it is 0 until a result
        // screen has saved one.
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText(""+totalStars);

        //show level name from strings.xml
        level_name.setText(R.string.level_2);

        // Each row goes into a fresh ArrayList, so questions() can remove and shuffle entries
        // without changing quizData. quizArray starts with 10 rows.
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

        // The toolbar menu and the first question must be in place before the player can tap
        // anything.
        setMenuItems();
        questions();
    }

    void questions() {
        //show current question number
        number_of_questions.setText(questionNumber+"/"+QUIZ_COUNT);

        //Get random question number
        Random random = new Random();
        // Picks only among unused rows, so no question repeats. The size stays above 0 because
        // questions() runs once per round and stops after round 10.
        int randomNum = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNum);

        //add question text
        questionText.setText(quiz.get(0));

        //get right answer
        rightAnswer = quiz.get(1);
        // The explanation at index 5 is read before the removals below shift the indices.
        textAnswer = quiz.get(5);

        //remove first element (question text)
        quiz.remove(0);

        //remove last element (explanation) so only the answers remain
        quiz.remove(4);

        //shuffle our answers
        Collections.shuffle(quiz);

        //set Text to answers Button
        answer_one.setText(quiz.get(0));
        // The list now holds only the four answers. Removing index 0 moved the explanation from 5
        // to 4, so the second removal took it out. After the shuffle, the correct answer can land
        // on any of the four views.
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        //remove question after use it
        quizArray.remove(randomNum);
    }

    public void backToDefaultButton(View v) {
        // Resolves the view by the tapped view's id and restores the neutral background that
        // checkAnswer replaced.
        Button thisButton = findViewById(v.getId());
        thisButton.setBackgroundResource(R.drawable.question_view);
    }

    public void checkAnswer(View v) {
        //get the button we tapped
        Button thisButton = findViewById(v.getId());
        String buttonText = thisButton.getText().toString();

        // Matches by displayed text, so it depends on a row's four answers being distinct strings.
        if (buttonText.equals(rightAnswer)) { //right answer
            rightAnswerCount++;
            thisButton.setBackgroundResource(R.drawable.question_view_true);
        } else { //wrong answer
            thisButton.setBackgroundResource(R.drawable.question_view_false);
        }

        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(this);
        // The title repeats the correct answer. setCancelable(false) leaves the positive button as
        // the only way to continue.
        alertDialog.setTitle(getString(R.string.correct_answer) + " " + rightAnswer).setMessage(textAnswer).setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // This is true only on the last round. Answering round 10 passes rightAnswerCount
                // (0 to 10) to the result screen, and finish() removes the quiz from the back
                // stack.
                if (questionNumber == QUIZ_COUNT) { //finish quiz and show result
                    Intent intent = new Intent(getApplicationContext(), MovieLevel2Result.class);
                    intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                    startActivity(intent);
                    finish();
                } else { //continue quiz
                    questionNumber++;
                    questions();
                    // v is still the view tapped in checkAnswer; its colour is reset after the
                    // next question's answers are set.
                    backToDefaultButton(v);
                }
            }
        }).setCancelable(false).show();
    }

    void setMenuItems() {

        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.rate_us:
                        try {
                            // Tries the store app's market: scheme first. If no activity handles
                            // it, startActivity throws ActivityNotFoundException and the Google
                            // Play web page opens instead.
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
                    case R.id.share_us:
                        // Shares the same Google Play web link as plain text through a system
                        // chooser.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                }

                // Menu ids not handled above return false, so the click is not consumed.
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation button acts like the system back button.
                onBackPressed();
            }
        });
    }
}
