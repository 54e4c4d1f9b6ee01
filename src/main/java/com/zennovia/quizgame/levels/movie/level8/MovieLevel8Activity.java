/*
 * Runs one ten-question movie quiz round. The question table is first completed with explanation
 * strings from resources and then copied into a mutable list. On each turn, questions() draws one
 * random row and removes it, so no question repeats within a round. checkAnswer, wired to the
 * answer buttons, compares the tapped text with the stored right answer, counts correct picks and
 * shows a non-cancelable dialog. That dialog's button either loads the next question or, after the
 * tenth, hands the count to MovieLevel8Result, while the toolbar offers store rating, sharing and
 * a Back action.
 */
package com.zennovia.quizgame.levels.movie.level8;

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

public class MovieLevel8Activity extends AppCompatActivity {

    /**
     * Round length, and the turn at which checkAnswer ends the round. It must not exceed the
     * number of rows in quizData, or questions() would call nextInt on an empty list and throw.
     */
    private static final int QUIZ_COUNT = 10;

    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two, answer_three, answer_four;

    private AdView mAdView;
    private String rightAnswer, textAnswer;
    /**
     * questionNumber is the 1-based turn shown as "n/10"; rightAnswerCount counts correct taps
     * across the round and is the value passed to the result screen.
     */
    private int questionNumber = 1, rightAnswerCount = 0;

    /**
     * Working copy of the quizData rows, each laid out as question, right answer, three wrong
     * answers, explanation; questions() mutates and removes rows, so it shrinks by one per turn.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Column 1 holds the right answer and column 5 stays empty until onCreate fills it from string
     * resources; the order shown on screen is shuffled later, so the right answer's column here
     * never decides its button.
     */
    String[][] quizData = {
            {"What movie features Jack Nicholson screaming, \"You can't handle the truth\"?", "A FEW GOOD MEN", "ONE FLEW OVER THE CUCKOO'S NEST", "TERMS OF ENDEARMENT", "THE SHINING", ""},
            {"Which superhero does Mark Watney emulate near the end of The Martian?", "IRON MAN", "THOR", "SPIDER-MAN", "SUPERMAN", ""},
            {"In Batman vs. Superman what poster can be seen in the background as the Waynes are walking out of a movie theater before their mugging?", "THE MARK OF ZORRO", "THE MALTESE FALCON", "SUPERMAN AND THE MOLE MEN", "CREATURE FROM THE BLACK LAGOON", ""},
            {"Some of the musical compositions for The Hateful Eight are unused scores from what movie?", "THE THING", "LABYRINTH", "THE MAGNIFICENT SEVEN", "UNFORGIVEN", ""},
            {"In what movie does Tom Hanks say, \"There's no crying in baseball\"?", "A LEAGUE OF THEIR OWN", "THE SANDLOT", "THE NATURAL", "FIELD OF DREAMS", ""},
            {"Which real animal was used to make the T. rex roar in Jurassic Park?", "ALL OF THESE", "ELEPHANT", "ALLIGATOR", "TIGER", ""},
            {"How many people does John Wick kill John Wick?", "77", "99", "128", "55", ""},
            {"What was the first movie Sidney Poitier directed?", "BUCK AND THE PREACHER", "STIR CRAZY", "A WARM DECEMBER", "IN THE HEAT OF THE NIGHT", ""},
            {"The character Travis Bickle is from what movie?", "TAXI DRIVER", "GHOSTBUSTERS", "PULP FICTION", "AMERICAN PSYCHO", ""},
            {"In Guardians of the Galaxy (2014), which actress is Quill's ship named after?", "ALYSSA MILANO", "KIM BASINGER", "HEATHER LOCKLEAR", "DARYL HANNAH", ""}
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

        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // These assignments must run before the copy loop below, otherwise the working rows would
        // carry the empty explanations.
        quizData[0][5] = getResources().getString(R.string.movie_answer_71);
        quizData[1][5] = getResources().getString(R.string.movie_answer_72);
        quizData[2][5] = getResources().getString(R.string.movie_answer_73);
        quizData[3][5] = getResources().getString(R.string.movie_answer_74);
        quizData[4][5] = getResources().getString(R.string.movie_answer_75);
        quizData[5][5] = getResources().getString(R.string.movie_answer_76);
        quizData[6][5] = getResources().getString(R.string.movie_answer_77);
        quizData[7][5] = getResources().getString(R.string.movie_answer_78);
        quizData[8][5] = getResources().getString(R.string.movie_answer_79);
        quizData[9][5] = getResources().getString(R.string.movie_answer_80);

        // Reads the saved star total for display only; the result screen is where it gets updated.
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        stars_score.setText("" + totalStars);

        level_name.setText(R.string.level_8);

        // Copies each row into its own list so questions() can remove entries and shuffle without
        // touching quizData.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> tempArray = new ArrayList<>();
            tempArray.add(quizData[i][0]);
            tempArray.add(quizData[i][1]);
            tempArray.add(quizData[i][2]);
            tempArray.add(quizData[i][3]);
            tempArray.add(quizData[i][4]);
            tempArray.add(quizData[i][5]);
            quizArray.add(tempArray);
        }

        setMenuItems();
        // Must follow the copy loop, since questions() draws from quizArray.
        questions();
    }

    /**
     * Shows the turn counter, picks a random remaining row, records its right answer and
     * explanation, and puts the four shuffled choices on the buttons. Example: with 3 rows left,
     * nextInt(3) yields 0 to 2, and that row is then removed, leaving 2 for the next turn.
     */
    void questions() {
        String strNumberOfquestion = String.valueOf(questionNumber);
        number_of_questions.setText(strNumberOfquestion + "/" + QUIZ_COUNT);
        Random random = new Random();
        int randomNumber = random.nextInt(quizArray.size());
        ArrayList<String> buttonAnswer = quizArray.get(randomNumber);
        questionText.setText(buttonAnswer.get(0));
        // Captured before the row is trimmed and shuffled, because afterwards index 1 no longer
        // holds the right answer.
        rightAnswer = buttonAnswer.get(1);
        textAnswer = buttonAnswer.get(5);
        // Drop the question and the explanation, leaving only the four choices
        buttonAnswer.remove(0);
        // After the first removal every entry shifts left, so the explanation that sat at index 5
        // is now at index 4.
        buttonAnswer.remove(4);
        // Puts the right answer on a random button; checkAnswer recognises it by text, not by
        // position.
        Collections.shuffle(buttonAnswer);
        answer_one.setText(buttonAnswer.get(0));
        answer_two.setText(buttonAnswer.get(1));
        answer_three.setText(buttonAnswer.get(2));
        answer_four.setText(buttonAnswer.get(3));
        // Removing the used row keeps later draws from repeating it; the index is still valid
        // because it was drawn from the current size and the list has not changed since.
        quizArray.remove(randomNumber);
    }

    /**
     * Restores the neutral background on the tapped button, undoing the true or false background
     * set by checkAnswer.
     */
    public void backToDefaultButton(View v) {
        Button button = (Button) findViewById(v.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Click handler for the answer buttons: marks the tapped button with the true or false
     * background, counts a correct pick, then shows the right answer with its explanation.
     */
    public void checkAnswer(View v) {
        Button button = (Button) findViewById(v.getId());
        String buttonText = button.getText().toString();

        // Exact string comparison, so the button text must match column 1 of the row character for
        // character.
        if (buttonText.equals(rightAnswer)) {
            rightAnswerCount++;
            button.setBackgroundResource(R.drawable.question_view_true);
        } else {
            button.setBackgroundResource(R.drawable.question_view_false);
        }

        // The listener below captures v so the same button can be reset once the next question
        // loads.
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
        dialog.setTitle(getString(R.string.correct_answer) + " " + rightAnswer);
        dialog.setMessage(textAnswer);
        dialog.setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // questionNumber is only incremented in this listener, so the tenth answer ends
                // the round; finish() keeps Back from returning to the completed quiz.
                if (questionNumber == QUIZ_COUNT) {
                    Intent local_inint = new Intent(getApplicationContext(), MovieLevel8Result.class);
                    local_inint.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                    startActivity(local_inint);
                    finish();
                } else {
                    questionNumber++;
                    questions();
                    backToDefaultButton(v);
                }
            }
        });
        // Without a cancelable dialog the player must press the next button, so the turn always
        // advances.
        dialog.setCancelable(false);
        dialog.show();
    }

    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    // Tries the store app's market URI first; if no activity handles it, the
                    // ActivityNotFoundException branch opens the web URL instead.
                    case R.id.rate_us:
                        try {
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
                    case R.id.share_us:
                        // Shares the store web link as plain text through the system chooser.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        String app_url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        shareIntent.putExtra(Intent.EXTRA_TEXT, app_url);
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                        return true;
                    default:
                        return false;
                }
            }
        });

        // The toolbar navigation icon behaves like the system Back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
