/*
 * Runs one ten-question art quiz level. onCreate fills each question row's explanation from string
 * resources, copies the rows into quizArray, sets up the toolbar menu and shows the first
 * question. questions() draws a random remaining row, shows its text and four shuffled answers,
 * and deletes the row so it cannot repeat. checkAnswer() colours the pressed button, counts a hit
 * and opens a dialog whose button either loads the next question or, after the tenth, passes the
 * count to ArtLevel2Result. questionNumber, rightAnswer, textAnswer and rightAnswerCount carry
 * state between these calls.
 */
package com.zennovia.quizgame.levels.art.level2;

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

public class ArtLevel2Activity extends AppCompatActivity {
    Toolbar toolbar;
    TextView level_name;
    TextView stars_score;
    TextView number_of_questions;
    TextView questionText;
    TextView answer_one;
    TextView answer_two;
    TextView answer_three;
    TextView answer_four;
    /**
     * Text of the correct choice for the question on screen; checkAnswer compares button labels
     * against it.
     */
    private String rightAnswer;
    /**
     * Explanation for the question on screen, shown as the message of the answer dialog.
     */
    private String textAnswer;
    private AdView mAdView;
    /**
     * 1-based index of the question on screen, running from 1 to QUIZ_COUNT.
     */
    private int questionNumber = 1;
    /**
     * Questions per round; it equals the ten rows of quizData, so every row is asked once and the
     * pool only runs out after the last one.
     */
    private static final int QUIZ_COUNT = 10;
    private int rightAnswerCount = 0;

    /**
     * Pool of questions not yet asked, each a mutable six-item list copied from a quizData row;
     * questions() edits and removes its entries.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Each row is the question, the correct answer, three wrong answers, then an empty explanation
     * slot that onCreate fills from string resources. The correct answer must stay in column 1
     * because questions() reads it from there before shuffling.
     */
    String[][] quizData = {
            {"To which artistic movement does Paul Gauguin's The Yellow Christ belong?","CLOISONNISM","BAUHAUS","CONTEXTUAL MODERNISM","ORPHISM",""},
            {"According to Vatican researcher Sabrina Sforza Galitzia, what does Leonardo da Vinci's The Last Supper predict?","AN APOCALYPTIC FLOOD","FIRST CONTACT WITH ALIENS","RETURN OF THE MESSIAH","LOCATION OF THE GARDEN OF EDEN",""},
            {"Actor James Franco once sold a sculpture made of _____.","AIR","CIGARETTE BUTTS","DRYER LINT","LEGO BRICKS",""},
            {"What was the name of Andy Warhol's New York art studio?","THE FACTORY","THE LAB","THE GARAGE","THE FIRM",""},
            {"What landmark work came about from a friend's request for a self-portrait of Rene Magritte?","THE SON OF MAN","BLACK MAGIC","EVIL OF THE COUNTRY","THE RED MODEL",""},
            {"Who was the court sculptor of Alexander the Great?","LYSIPPUS","APELLES","VITRUVIUS","PRAXITELES",""},
            {"What painter was married to Mexican artist Diego Rivera?","FRIDA KAHLO","TINA MODOTTI","LEONORA CARRINGTON","CLARA MONTALBA",""},
            {"Who painted \"Sunday Afternoon on the Island of La Grande Jatte\" (1884-1886)?","GEORGES SEURAT","HENRI LE SIDANER","HENRI MARTIN","VINCENT GEORGE",""},
            {"Who painted \"The Scream\"?","EDVARD MUNCH","OTTO MEULLER","WASSILY KANDINSKY","VINCENT VAN GOGH",""},
            {"What school of art grew out of the poetry of Romanian-born Tristan Tzara?","DADA","FUTURISM","EXPRESSIONISM","LUMINISM","",}
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        // Forces the light theme; the default night mode applies to the whole app, not only to
        // this screen.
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
        mAdView = (AdView) findViewById(R.id.ad_view_container);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Explanations must be written into column 5 before the loop below copies the rows, or the
        // pool would hold the empty placeholders.
        quizData[0][5] = getResources().getString(R.string.art_answer_11);
        quizData[1][5] = getResources().getString(R.string.art_answer_12);
        quizData[2][5] = getResources().getString(R.string.art_answer_13);
        quizData[3][5] = getResources().getString(R.string.art_answer_14);
        quizData[4][5] = getResources().getString(R.string.art_answer_15);
        quizData[5][5] = getResources().getString(R.string.art_answer_16);
        quizData[6][5] = getResources().getString(R.string.art_answer_17);
        quizData[7][5] = getResources().getString(R.string.art_answer_18);
        quizData[8][5] = getResources().getString(R.string.art_answer_19);
        quizData[9][5] = getResources().getString(R.string.art_answer_20);

        final SharedPreferences sharedPreferences = getSharedPreferences("quizApp", MODE_PRIVATE);
        // Running star total shared with the result screens through the same preference file and
        // key; it is 0 when nothing is saved yet.
        int totalStars = sharedPreferences.getInt("totalStars", 0);

        stars_score.setText(totalStars + "");
        level_name.setText(R.string.level_2);

        // Copies each row into an ArrayList so questions() can remove and shuffle items without
        // touching quizData.
        for(int i = 0;i < quizData.length;i++){

            ArrayList<String> tmpArr = new ArrayList<>();
            tmpArr.add(quizData[i][0]);
            tmpArr.add(quizData[i][1]);
            tmpArr.add(quizData[i][2]);
            tmpArr.add(quizData[i][3]);
            tmpArr.add(quizData[i][4]);
            tmpArr.add(quizData[i][5]);

            quizArray.add(tmpArr);
        }

        setMenuItems();

        // Shows question 1; later questions are loaded from the answer dialog in checkAnswer.
        questions();
    }

    void questions(){
        number_of_questions.setText(questionNumber + "/"+QUIZ_COUNT);
        Random random = new Random();
        // The bound is the pool size, which shrinks by one per call; with ten rows and ten calls
        // it is 1 on the last question and never reaches 0.
        int randomQuestion = random.nextInt(quizArray.size());

        ArrayList<String> quiz = quizArray.get(randomQuestion);

        questionText.setText(quiz.get(0));
        // The correct answer and explanation are saved before the list is rearranged, because
        // their positions change below.
        rightAnswer = (quiz.get(1));
        textAnswer = (quiz.get(5));

        // Removing the question shifts the explanation from index 5 to 4, so the second remove
        // drops it and leaves only the four answers. Example: [Q, A, B, C, D, E] becomes [A, B, C,
        // D, E], then [A, B, C, D].
        quiz.remove(0);
        quiz.remove(4);

        // Shuffling moves the correct answer off the first button; checkAnswer finds it by text,
        // not by position.
        Collections.shuffle(quiz);

        answer_one.setText(quiz.get(0));
        answer_two.setText(quiz.get(1));
        answer_three.setText(quiz.get(2));
        answer_four.setText(quiz.get(3));

        // Removed by index after use so the same question cannot be drawn again this round.
        quizArray.remove(randomQuestion);
    }

    /**
     * Restores the neutral background on the button that checkAnswer coloured.
     */
    public void backToDefaultButton(View view) {
        Button button = findViewById(view.getId());
        button.setBackgroundResource(R.drawable.question_view);
    }

    /**
     * Click handler for the four answer buttons: a label equal to rightAnswer counts as a hit and
     * gets the true background, anything else gets the false one.
     */
    public void checkAnswer(final View view) {
        Button buttonSelected = findViewById(view.getId());
        String buttonText = buttonSelected.getText().toString();
        if (buttonText.equals(rightAnswer)){
            rightAnswerCount++;
            buttonSelected.setBackgroundResource(R.drawable.question_view_true);
        }else{
            buttonSelected.setBackgroundResource(R.drawable.question_view_false);
        }

        // The dialog cannot be dismissed without its button, so the round only moves on through
        // onClick below.
        new MaterialAlertDialogBuilder(this).setTitle(getString(R.string.correct_answer) + " " + rightAnswer)
                .setMessage(textAnswer)
                .setPositiveButton(R.string.next_quiz, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // On the tenth question the count goes to the result screen and this
                        // activity closes; otherwise the next question loads and the pressed
                        // button's background is reset.
                        if (questionNumber == QUIZ_COUNT) {
                            // when quiz is finished then show the final result to user
                            Intent intent = new Intent(getApplicationContext(), ArtLevel2Result.class);
                            intent.putExtra("RIGHT_ANSWER_COUNT", rightAnswerCount);
                            startActivity(intent);
                            finish();
                        } else {
                            // quiz must go on
                            // increase questionCount and show next question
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
     * Adds share and rate actions to the toolbar menu and makes the navigation icon act like Back.
     */
    void setMenuItems(){
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Handle item selection
                switch (menuItem.getItemId()) {
                    case R.id.share_us: {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Via"));
                        return true;
                    }
                    case R.id.rate_us: {
                        try {
                            // Tries the store app first; if no app can open that link, the catch
                            // opens the same listing as a web page.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        }
                        return true;
                    }
                    default:
                        // Returning false leaves any other menu item to default handling.
                        return false;
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
