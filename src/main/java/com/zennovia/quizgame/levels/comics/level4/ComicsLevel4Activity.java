/*
 * Runs a ten-question multiple-choice comics quiz. onCreate fills each row's explanation from
 * string resources, copies the rows into quizArray and shows the first question. questions() picks
 * a random remaining entry, shows its question with the four answers shuffled, and removes that
 * entry. checkAnswer() colours the pressed button, counts a right answer and opens a dialog with
 * the correct answer and explanation. The dialog's button loads the next question or, after the
 * tenth, passes rightAnswerCount to ComicsLevel4Result, which writes the "quizApp" star total that
 * the toolbar shows here.
 */
package com.zennovia.quizgame.levels.comics.level4;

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

public class ComicsLevel4Activity extends AppCompatActivity {

    /**
     * Must not exceed the number of rows in quizData: each question uses up one quizArray entry,
     * and an eleventh call to questions() would call nextInt(0), which throws.
     */
    private static final int QUIZ_COUNT = 10; // number of questions in quiz

    /**
     * This is a 1-based counter shown as "n/10". checkAnswer() compares it with QUIZ_COUNT to
     * choose between the next question and the result screen.
     */
    private int questionNumber = 1; // starting from question number 1

    Toolbar toolbar;
    TextView level_name, stars_score, number_of_questions,
            questionText, answer_one, answer_two, answer_three, answer_four;

    /**
     * questions() sets these for the question on screen, and checkAnswer() reads them. textAnswer
     * becomes the dialog message.
     */
    private String rightAnswer, textAnswer;
    private int rightAnswerCount = 0;
    private AdView mAdView;

    /**
     * A working copy of quizData with one six-element list per row. It shrinks by one entry for
     * each question shown.
     */
    ArrayList<ArrayList<String>> quizArray =  new ArrayList<>();

    /**
     * Positions are fixed: questions() reads indexes 0, 1 and 5, and onCreate writes index 5, so
     * every row must keep exactly six entries.
     */
    String [][] quizData = {

            //Question, right answer, three wrong answers, textAnswer (filled in onCreate)
            {"What is Zeitgeist's super power?",
            "HE CAN VOMIT ON COMMAND",
            "HE CAN EAT ANYTHING",
            "HE CAN YELL REALLY LOUD",
            "HE CAN CHANGE COLORS",
            ""},


            {"What is She-Hulk's day job?",
            "LAWYER",
            "DANCER",
            "SCIENTIST",
            "ENGINEER",
            ""},


            {"What newspaper does Peter Parker work for?",
            "THE DAILY BUGLE",
            "THE DAILY PLANET",
            "THE DAILY NEWS",
            "THE DAILY GLOBE",
            ""},

            {"Where is Moira MacTaggert's mutant research lab located?",
            "MUIR ISLAND",
            "SALEM CENTER",
            "DARKMOOR",
            "GENOSHA",
            ""},

            {"Why did Michael Jackson try to buy Marvel Comics in the 1990s?",
            "HE WANTED TO PLAY SPIDER-MAN IN A MOVIE",
            "HE WANTED TO PUBLISH A MICHAEL JACKSON COMIC BOOK",
            "HE WANTED TO SELL ALL THE CHARACTERS TO DC",
            "THEY WOULDN'T LET HIM WRITE COMICS",
            ""},

            {"Patrick O'Brian is the secret identity of what superhero?",
            "PLASTIC MAN",
            "DEADMAN",
            "PHANTOM STRANGER",
            "CAPTAIN ATOM",
            ""},

            {"What was the first graphic novel?",
            "A CONTRACT WITH GOD",
            "BLACKMARK: THE MIND DEMONS",
            "THE NEW MUTANTS",
            "WATCHMEN",
            ""},

            {"What supervillain is the half-brother of the Chameleon?",
            "KRAVEN THE HUNTER",
            "SANDMAN",
            "ELECTRO",
            "SHOCKER",
            ""},

            {"What is Kitty Pryde's superpower?",
            "SHE CAN WALK THROUGH WALLS",
            "SHE HAS PROBABILITY-ALTERING POWERS",
            "SHE HAS A WAY WITH WORDS",
            "SHE CAN TRANSFORM INTO A WOLF",
            ""},

            {"What does the K in MODOK stand for?",
            "KILLING",
            "KNIGHT",
            "KING",
            "KNOWLEDGE",
            ""},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // dark mode disabled

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        level_name = (TextView) findViewById(R.id.level_name);
        stars_score = (TextView) findViewById(R.id.stars_score);
        number_of_questions = (TextView) findViewById(R.id.number_of_questions);
        questionText = (TextView) findViewById(R.id.questionText);
        answer_one = (TextView) findViewById(R.id.answer_one);
        answer_two = (TextView) findViewById(R.id.answer_two);
        answer_three = (TextView) findViewById(R.id.answer_three);
        answer_four = (TextView) findViewById(R.id.answer_four);

        // Banner ad
        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Must run before the copy loop below, which snapshots index 5 of each row into quizArray.
        quizData[0][5] = getResources().getString(R.string.comic_answer_31);
        quizData[1][5] = getResources().getString(R.string.comic_answer_32);
        quizData[2][5] = getResources().getString(R.string.comic_answer_33);
        quizData[3][5] = getResources().getString(R.string.comic_answer_34);
        quizData[4][5] = getResources().getString(R.string.comic_answer_35);
        quizData[5][5] = getResources().getString(R.string.comic_answer_36);
        quizData[6][5] = getResources().getString(R.string.comic_answer_37);
        quizData[7][5] = getResources().getString(R.string.comic_answer_38);
        quizData[8][5] = getResources().getString(R.string.comic_answer_39);
        quizData[9][5] = getResources().getString(R.string.comic_answer_40);

        // Shows the running total that ComicsLevel4Result saves after each finished run. It is 0
        // when nothing has been stored yet.
        SharedPreferences prefs = getSharedPreferences("quizApp", MODE_PRIVATE);
        int totalStars = prefs.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");

        level_name.setText(R.string.level_4);

        // Each row is copied into its own ArrayList because questions() removes elements from the
        // list it gets, which a String[] row cannot do.
        for (int i = 0; i < quizData.length; i++) {

            ArrayList<String> tmpArray = new ArrayList<>();
            tmpArray.add((quizData[i][0]));
            tmpArray.add((quizData[i][1]));
            tmpArray.add((quizData[i][2]));
            tmpArray.add((quizData[i][3]));
            tmpArray.add((quizData[i][4]));
            tmpArray.add((quizData[i][5]));

            quizArray.add(tmpArray);
        }

        setMenuItems();
        questions();
    }

    /**
     * Because each shown entry is dropped, a run of ten shows every row exactly once, in random
     * order.
     */
    void questions(){

        number_of_questions.setText(questionNumber + "/" + QUIZ_COUNT);
        // Preview: 4/10

        Random random = new Random();
        int randomNumber = random.nextInt(quizArray.size());

        // This local list hides the quizData field and is edited in place. Its entry is removed
        // from quizArray below, so the trimmed list is never picked again.
        ArrayList<String> quizData = quizArray.get(randomNumber);

        questionText.setText(quizData.get(0));
        rightAnswer = quizData.get(1);
        textAnswer = quizData.get(5);

        // Example: [Q, R, W1, W2, W3, T] becomes [R, W1, W2, W3, T] after remove(0), so the
        // explanation sits at index 4 and remove(4) leaves only the four answers.
        quizData.remove(0); // removing question from quiz list
        quizData.remove(4); // removing textAnswer from quiz list
        // we now have right answer at quizData.get(0) element
        Collections.shuffle(quizData);
        // shuffle answers 0,1,2,3 positions

        answer_one.setText(quizData.get(0));
        answer_two.setText(quizData.get(1));
        answer_three.setText(quizData.get(2));
        answer_four.setText(quizData.get(3));
        // The entry is removed by index only after all reads, so randomNumber still points at the
        // entry just shown.
        quizArray.remove(randomNumber);
    }

    /**
     * The dialog calls this after loading the next question, so the true/false colour of the
     * pressed button does not carry over.
     */
    public void backToDefaultButton(View view) {

        Button answerButton = (Button) findViewById(view.getId());
        answerButton.setBackgroundResource(R.drawable.question_view);
    }
    /**
     * The answer is judged by exact text equality with rightAnswer. This works because questions()
     * sets the button texts from the same strings.
     */
    public void checkAnswer(final View view) {

        Button answerButton = (Button) findViewById(view.getId());
        String buttonText = answerButton.getText().toString();
        if (buttonText.equals(rightAnswer)) {
            // If answer is right
            rightAnswerCount ++;
            answerButton.setBackgroundResource(R.drawable.question_view_true);
        } else {
            // If the answer is incorrect
            answerButton.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog is not cancelable, so the player can only move on through its positive
        // button.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ComicsLevel4Activity.this)
                .setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)

                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // After the tenth answer this opens the result screen instead of calling
                        // questions(), which would otherwise draw from an empty quizArray.
                        // finish() takes the quiz off the back stack.
                        if (questionNumber == QUIZ_COUNT) {
                            //Go to result screen
                            Intent intent = new Intent(getApplicationContext(), ComicsLevel4Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {

                            questionNumber++;
                            questions();
                            //reset to default color
                            backToDefaultButton(view);
                        }
                    }
                });

        builder.setCancelable(false);
        builder.show();



    }
    void setMenuItems (){

        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.rate_us:
                        // Tries the market: URI first. If no app handles it, the
                        // ActivityNotFoundException branch opens the same listing over https.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;

                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;

                    default:
                        return false;
                }
            }
        });
        // The toolbar's navigation icon behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
