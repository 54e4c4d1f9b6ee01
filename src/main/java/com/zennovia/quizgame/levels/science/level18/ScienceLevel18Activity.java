/*
 * Runs one ten-question science quiz level. onCreate copies the question table into quizArray.
 * questions() draws a random unused row and fills the question view and four shuffled answer
 * views. checkAnswer() scores the tapped button and shows a dialog with the explanation.
 * questions() and checkAnswer() share rightAnswer, textAnswer, questionNumber and
 * rightAnswerCount, so questions() must run before the first tap. After the tenth answer the count
 * is sent to ScienceLevel18Result and this screen finishes.
 */
package com.zennovia.quizgame.levels.science.level18;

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

public class ScienceLevel18Activity extends AppCompatActivity {
    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions, questionText, answer_one, answer_two,
            answer_three, answer_four;
    private AdView mAdView;
    /**
     * One-based number of the question on screen, so it reaches QUIZ_COUNT while the last question
     * is being answered.
     */
    private int questionNumber = 1;
    private static final int QUIZ_COUNT = 10;
    private int rightAnswerCount = 0;

    private String rightAnswer;
    /**
     * Working copy of quizData that questions() consumes one row per call, so each question
     * appears at most once per round.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    /**
     * Column 5 starts empty here and is filled from string resources in onCreate before the rows
     * are copied.
     */
    String[][] quizData ={ // columns: question, right answer, answer 2, answer 3, answer 4, additional information
            {"Which extinction event was caused by human activity?", "HALOCENE EXTINCTION", "APTIAN EXTINCTION", "PLIOCENE-PLEISTOCENE EXTINCTION", "QUATERNARY EXTINCTION", ""},
            {"Stephen Hawking is a vigorous supporter of what interpretation of quantum mechanics?", "MANY-WORLDS", "MINDFUL UNIVERSE", "COPENHAGEN", "OBJECTIVE COLLAPSE", ""},
            {"Who is \"the Science Guy\"?", "BILL NYE", "NEIL DEGRASSE TYSON", "ROSS GELLER", "CARL SAGAN", ""},
            {"Which scientific term refers to the formation of a new species?", "SPECIATION", "SPECIESISM", "MUTATION", "EVOLUTION", ""},
            {"What species of reptile is the sole surviving member of its order?", "TUATARA", "TERRAPIN", "CROCODILE", "CAECILIAN", ""},
            {"What science combines computer science, statistics, engineering, and biology?", "BIOINFORMATICS", "BIOENERGETICS", "BIOHACKING", "MICROBIOLOGY", ""},
            {"Which term refers to the variability of life on Earth?", "BIODIVERSITY", "DIVERTICULATION", "EVOLUTION", "EUKARYOTES", ""},
            {"What is the scientific study of animal biology?", "ZOOLOGY", "HERPETOLOGY", "ENTOMOLOGY", "ANIMALOGY", ""},
            {"Which theory explains the movement of the Earth's continents?", "CONTINENTAL DRIFT", "ACTIVE COAST", "RIFT DIVERGENCE", "EARTHQUAKES", ""},
            {"What scientist's book laid the foundations for classical mechanics?", "ISAAC NEWTON", "NICOLAUS COPERNICUS", "MICHAEL FARADAY", "GALILEO GALILEI", ""},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Forces the light theme on this screen whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Initialize the Toolbar after setting the content view
        toolbar = findViewById(R.id.toolbar);

        // Find TextViews in activity_level layout by their IDs
        level_name = findViewById(R.id.level_name);
        stars_score = findViewById(R.id.stars_score);
        number_of_questions = findViewById(R.id.number_of_questions);
        questionText = findViewById(R.id.questionText);
        answer_one = findViewById(R.id.answer_one);
        answer_two = findViewById(R.id.answer_two);
        answer_three = findViewById(R.id.answer_three);
        answer_four = findViewById(R.id.answer_four);

        // Load an ad into the AdMob banner view.
        mAdView = findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // These assignments must stay above the copy loop, because the loop copies column 5 as it
        // is at that moment.
        quizData[0][5] = getResources().getString(R.string.science_answer_171);
        quizData[1][5] = getResources().getString(R.string.science_answer_172);
        quizData[2][5] = getResources().getString(R.string.science_answer_173);
        quizData[3][5] = getResources().getString(R.string.science_answer_174);
        quizData[4][5] = getResources().getString(R.string.science_answer_175);
        quizData[5][5] = getResources().getString(R.string.science_answer_176);
        quizData[6][5] = getResources().getString(R.string.science_answer_177);
        quizData[7][5] = getResources().getString(R.string.science_answer_178);
        quizData[8][5] = getResources().getString(R.string.science_answer_179);
        quizData[9][5] = getResources().getString(R.string.science_answer_180);

        //get a shared preferences element with a name quizApp
        SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        //read the total number of stars (0 by default)
        int totalStars = sharedPreferences.getInt("totalStars", 0);
        //set a text for number of total stars on the screen
        stars_score.setText("" + totalStars);
        //set the level name for textView
        level_name.setText(R.string.level_18);

        // Each row becomes a new six-element list: question, right answer, three wrong answers,
        // explanation.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> a = new ArrayList<String>();
            a.add(quizData[i][0]);
            a.add(quizData[i][1]);
            a.add(quizData[i][2]);
            a.add(quizData[i][3]);
            a.add(quizData[i][4]);
            a.add(quizData[i][5]);
            quizArray.add(a);
        }
        // The menu is set up before the first question is drawn, and questions() must run before
        // any answer tap so rightAnswer is set.
        setMenuItems();
        questions();
    }

    // method for random questions
    void questions() {
        // The "/10" total is written as a literal and matches QUIZ_COUNT.
        number_of_questions.setText(""+(questionNumber)+"/10");
        Random random = new Random();
        // The bound is the current list size, which shrinks by one each call. Ten rows therefore
        // last exactly ten questions, and nextInt would throw on an empty list if more were
        // requested.
        int randomIndex = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomIndex);

        questionText.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        // Read before the removals below, while the explanation is still at index 5.
        textAnswer = quiz.get(5);
        // Removing index 0 shifts everything left, so the explanation moves from 5 to 4. For
        // example, [Q, R, W1, W2, W3, E] becomes [R, W1, W2, W3, E] and then [R, W1, W2, W3]. The
        // order of these two removals matters.
        quiz.remove(0);
        quiz.remove(4);

        // Shuffling changes where the right answer lands. Correctness is judged by text, not by
        // position.
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // The drawn row has already been altered in place, so it is dropped from the pool here.
        quizArray.remove(randomIndex);
    }

    public void backToDefaultButton(View view) {
        // Looks the tapped view up again by its id to treat it as a Button for the background
        // change.
        Button buttonToBeChanged = findViewById(view.getId());
        buttonToBeChanged.setBackgroundResource(R.drawable.question_view);
    }
    private String textAnswer;
    public void checkAnswer(View view) {
        Button answerButton = findViewById(view.getId());
        String buttonText = answerButton.getText().toString();
        int answerStatus;
        // Exact string match against the text questions() put on the button, so the answer texts
        // must be unique within a row.
        if (buttonText.equals(rightAnswer)) {
            rightAnswerCount++;
            answerStatus = R.drawable.question_view_true;
            answerButton.setBackgroundResource(answerStatus);
        } else {
            answerStatus = R.drawable.question_view_false;
            answerButton.setBackgroundResource(answerStatus);
        }

        // The dialog cannot be cancelled, so the round only moves on through its positive button.
        new MaterialAlertDialogBuilder(ScienceLevel18Activity.this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checked after answering, so the tenth answer leads to the result screen
                        // instead of drawing an eleventh question.
                        if (questionNumber == QUIZ_COUNT) {
                            Intent intent = new Intent(getApplicationContext(), ScienceLevel18Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            // Finishing removes the quiz from the back stack, so going back from
                            // the result screen does not return here.
                            finish();
                        } else {
                            questionNumber++;
                            questions();
                            // Restores the neutral background on the tapped button only. The other
                            // buttons were never recoloured.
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
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();

                // Shares a plain-text store link built from this app's package name through the
                // system chooser.
                if (id == R.id.share_us) {
                    // Handle share functionality here
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // Get the package name
                    String packageName = getPackageName();
                    String text = "https://play.google.com/store/apps/details?id=";
                    // Concatenate the text with the package name
                    String extraText = text + packageName;
                    intent.putExtra(Intent.EXTRA_TEXT,extraText);
                    // for chooser
                    startActivity(Intent.createChooser(intent, "Share Via"));
                    return true;
                } else if (id == R.id.rate_us) {
                    try {
                        // Tries the store app's own URI scheme first. If no activity can handle
                        // it, the catch falls back to the web page for the same package.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinking = new Intent(Intent.ACTION_VIEW, uri);
                        myAppLinking.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myAppLinking);
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent myAppLinking = new Intent(Intent.ACTION_VIEW, uri);
                        myAppLinking.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myAppLinking);
                    }
                    //store will be opened
                    return true;
                } else {
                    // Returning false leaves any other menu item unhandled here.
                    return false;
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon behaves like the system back action.
                onBackPressed();
            }
        });
    }
}
