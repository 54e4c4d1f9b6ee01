/*
 * Runs a ten-question multiple-choice round. onCreate fills the last column of each quizData row
 * with an explanation string from resources, copies the rows into quizArray, sets up the toolbar
 * menu and shows the first question. questions() picks a random remaining row, stores its correct
 * answer and explanation in fields, shuffles the four choices onto the answer views and deletes
 * the row so it cannot repeat. checkAnswer colours the tapped button, counts correct picks and
 * opens a dialog whose button either loads the next question or, after the tenth, passes the count
 * to MovieLevel1Result.
 */
package com.zennovia.quizgame.levels.movie.level1;

import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class MovieLevel1Activity extends AppCompatActivity {

    private static final int QUIZ_COUNT = 10;
    Toolbar toolbar;
    TextView number_of_questions, level_name, stars_score, questionText, answer_one, answer_two, answer_three, answer_four;
    private int questionNumber = 1;
    private int rightAnswerCount = 0;
    /**
     * Set by questions() from row index 1, which holds the correct choice before shuffling;
     * checkAnswer compares the tapped button's text with it, so it must match one choice string
     * exactly.
     */
    private String rightAnswer;              //          from array: box "correctAnswer"
    private String textAnswer;               //          from array: box "textAnswer"
    /**
     * Working copy of quizData, one mutable list per question; questions() removes one row per
     * call, so its size falls from 10 to 1 across a round.
     */
    ArrayList<ArrayList<String>> quizArray  = new ArrayList<>();
    /**
     * Each row is question, correct answer, three wrong answers, then an empty slot at index 5
     * that onCreate overwrites with an explanation string; the correct answer must stay at index 1
     * because questions() reads it from there.
     */
    String[][] quizData = new String[][]    {{"What is the longest movie ever made?","THE CURE FOR INSOMNIA","DANCES WITH WOLVES","HAMLET","THE STAND",""},                                        // 1
                                            {"What movie, starring Al Jolson, is generally considered to be the first talking picture?","THE JAZZ SINGER","NEW YORK NIGHTS","ARE YOU A MASON?","THE SINGING FOOL",""},                          // 2
                                            {"What character in Monty Python and the Holy Grail insists that \"It's just a flesh wound\"?","BLACK KNIGHT","ROGER THE SHRUBBER","KING ARTHUR","SIR LANCELOT",""},                        // 3
                                            {"What was the first movie by Pixar to receive a rating higher than G in the United States?","THE INCREDIBLES","TOY STORY","FINDING NEMO","MONSTERS INC.",""},                             // 4
                                            {"What was the first movie for which the cost of obtaining rights to the soundtrack outweighed all other production costs?","CLERKS","TITANIC","THE BLAIR WITCH PROJECT","THE WALL",""},  // 5
                                            {"What film features a fight scene in which Bruce Lee breaks Jackie Chan's neck?","ENTER THE DRAGON","GAME OF DEATH","THE BIG BRAWL","SOUTH PARK: BIGGER, LONGER and UNCUT",""},             // 6
                                            {"Why was Jennifer Grey hesitant to accept the role of Baby in Dirty Dancing?","SHE DISLIKED PATRICK SWAYZE","SHE COULDN'T DANCE","THE CAST INCLUDED NON-UNION ACTORS","SHE THOUGHT THE CHARACTER WAS TOO SILLY",""},                        // 7
                                            {"Who is the only Top Gun actor who didn't vomit while in the fighter jets?","ANTHONY EDWARDS","VAL KILMER","JOHN STOCKWELL","TOM CRUISE",""},                                            // 8
                                            {"In what movie did Sidney Poitier say, \"They call me Mister Tibbs\"?","IN THE HEAT OF THE NIGHT","A PATCH OF BLUE","A RAISIN IN THE SUN","NO WAY OUT",""},                            // 9
                                            {"In The Wizard of Oz (1939), what was used to simulate snow during the poppy scene?","ASBESTOS","CORNFLAKES","POWDERED SUGAR","COCONUT FLAKES",""}};
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // start in Light mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // toolbar and menu
        toolbar = findViewById(R.id.toolbar);
        level_name          = findViewById(R.id.level_name);
        stars_score         = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText        = findViewById(R.id.questionText);
        answer_one          = findViewById(R.id.answer_one);
        answer_two          = findViewById(R.id.answer_two);
        answer_three        = findViewById(R.id.answer_three);
        answer_four         = findViewById(R.id.answer_four);
        mAdView =  findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // fill the quiz array with textAnswers
        quizData[0][5] = getResources().getString(R.string.movie_answer_1);
        quizData[1][5] = getResources().getString(R.string.movie_answer_2);
        quizData[2][5] = getResources().getString(R.string.movie_answer_3);
        quizData[3][5] = getResources().getString(R.string.movie_answer_4);
        quizData[4][5] = getResources().getString(R.string.movie_answer_5);
        quizData[5][5] = getResources().getString(R.string.movie_answer_6);
        quizData[6][5] = getResources().getString(R.string.movie_answer_7);
        quizData[7][5] = getResources().getString(R.string.movie_answer_8);
        quizData[8][5] = getResources().getString(R.string.movie_answer_9);
        quizData[9][5] = getResources().getString(R.string.movie_answer_10);
        // shows Stars on this screen
        SharedPreferences sharedPref = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = sharedPref.getInt("totalStars", 0);
        // Concatenating with an empty string turns the int into text; passing the int alone to
        // setText would be taken as a resource id.
        stars_score.setText("" + totalStars);
        level_name.setText(R.string.level_1);
        // convert the array to ArrayList
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> a = new ArrayList<>();
            a.add(quizData[i][0]);
            a.add(quizData[i][1]);
            a.add(quizData[i][2]);
            a.add(quizData[i][3]);
            a.add(quizData[i][4]);
            a.add(quizData[i][5]);
            quizArray.add(a);
        }
        setMenuItems();
        // questions() runs after the loop because it draws from quizArray, which is empty until
        // then.
        questions();
    }

    /**
     * Shows the current question number, picks one of the rows still in quizArray and prepares its
     * answers. Example: row [Q, A, W1, W2, W3, T] becomes [A, W1, W2, W3, T] after removing index
     * 0, then removing index 4 drops T, leaving four choices to shuffle. The row is removed from
     * quizArray at the end, so ten calls empty it; checkAnswer stops calling this after question
     * 10, so nextInt never receives zero, which would throw.
     */
    void questions() {
        // The total of 10 is written as text and matches both the ten rows and the check in
        // checkAnswer.
        number_of_questions.setText(questionNumber +"/10");
        // get a random number
        Random random = new Random();
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNumber);
        // get a question and the right answer
        questionText.setText(quiz.get(0));                      // question
        rightAnswer     = quiz.get(1);                          // correctAnswer
        textAnswer      = quiz.get(5);                          // textAnswer
        // remove the question and the textAnswer
        quiz.remove(0);
        // Index 4, not 5, because the first removal shifted every element down by one.
        quiz.remove(4);
        // shuffle the answers
        Collections.shuffle(quiz);
        // show the possible answers
        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));
        // for each question remove the question from the quizArray, so it does not appear again
        quizArray.remove(randomNumber);
    }

    /**
     * Resets the given button to the neutral background after checkAnswer tinted it; the view is
     * looked up again by its id.
     */
    public void backToDefaultButton(View view) {
        // set the answer to its default screen
        Button test = findViewById(view.getId());
        test.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Called with the tapped answer view. Only that button is coloured, so a wrong pick does not
     * mark the correct button; instead the dialog title names the correct answer and its message
     * shows the explanation stored by questions().
     */
    public void checkAnswer(View view) {
        Button answer = findViewById(view.getId());
        String btnText = answer.getText().toString();
        if (btnText.equals(rightAnswer)) {
            // if the right answer, the button will be green
            rightAnswerCount++;
            answer.setBackgroundResource(R.drawable.question_view_true);
        } else {
            // if the wrong answer, the button will be red
            answer.setBackgroundResource(R.drawable.question_view_false);
        }
        // setCancelable(false) leaves the positive button as the only way out, and it is the only
        // path that advances the round or restores the button colour.
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.correct_answer) +" "+ rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, (dialogInterface, i) -> {
                    // questionNumber is checked before incrementing, so the tenth answer leads to
                    // the result screen and questions() runs nine times from here plus once in
                    // onCreate.
                    if (questionNumber == 10) {
                        Intent intent = new Intent(getApplicationContext(), MovieLevel1Result.class);
                        intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                        startActivity(intent);
                        // finish removes the completed round from the back stack, so it cannot be
                        // returned to from the result screen.
                        finish();
                    } else {
                        questionNumber++;
                        // questions() runs first, then the previously tapped button is reset, so
                        // every choice of the new question appears on a neutral background.
                        questions();
                        // will be called only when a new question is created
                        backToDefaultButton(view);
                    }
                })
                .setCancelable(false);

        dialogBuilder.show();
    }

    /**
     * Inflates the toolbar menu and handles the share, rate and back-navigation actions.
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share_us: {
                        // share button
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // The shared store address is built from getPackageName(), so it follows
                        // the id the app is installed under.
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    }
                    case R.id.rate_us: {
                        // rate button
                        try {
                            // Tries the store app's scheme first; if no activity handles it, the
                            // ActivityNotFoundException branch opens the same page as a web
                            // address instead.
                            Uri url = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, url);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException exception) {
                            Uri url = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, url);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        return true;
                    }
                    default: {
                        // Returning false reports the item as not handled here.
                        return false;
                    }
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon behaves like the system back button.
                onBackPressed();
            }
        });
    }

}
