/*
 * Shared helpers drive level, result and topic screens under Robolectric the way a player does,
 * and assert what each screen shows and stores. checkTopicLevels finds each level's play and
 * result classes by name and passes them to checkLevel. checkLevel calls playLevel to answer ten
 * questions with a fixed right and wrong pattern, then checkResult to take a result screen through
 * a series of scores. The helpers share state only through the app's quizApp preferences, the main
 * looper and Robolectric's records of started activities, dialogs and logs. Each
 * getNextStartedActivity call therefore consumes one started intent, in the order the taps
 * produced them.
 */
package com.zennovia.quizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/** Drives the app's screens the way a player does. */
public final class QuizTestSupport {
    /**
     * This is the text every share intent must carry. In the geography topic test it is also the
     * page the rate item falls back to.
     */
    public static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.zennovia.quizgame";
    /**
     * These are the four answer button ids. playLevel reads all four for every question to pick
     * one right and one wrong button.
     */
    public static final int[] ANSWERS = {R.id.answer_one, R.id.answer_two, R.id.answer_three, R.id.answer_four};

    private QuizTestSupport() {
    }

    /**
     * Every star total, best-stars key and unlock flag the tests set or read lives in this one
     * file. A value committed here is what a screen sees the next time it reads.
     */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("quizApp", Context.MODE_PRIVATE);
    }

    public static void idle() {
        // Runs every task queued on the main looper, so posted work such as dialog callbacks and
        // activity starts has happened before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int drawableOf(ImageView view) {
        // Returns the resource id Robolectric recorded for the view's drawable, so images can be
        // compared with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    public static int backgroundOf(View view) {
        // Works like drawableOf but for the background; playLevel uses it to read the colour of an
        // answer button.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    public static AlertDialog latestAlert() {
        // Takes the most recent dialog Robolectric saw. It fails with a message if none was shown,
        // and throws ClassCastException if that dialog is not an androidx AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return (AlertDialog) dialog;
    }

    public static void clickDialogButton(int which) {
        // which is a DialogInterface.BUTTON_* constant. The idle() afterwards lets the click's
        // effects land before the caller checks them.
        latestAlert().getButton(which).performClick();
        idle();
    }

    /** Lays the grid out large enough for every cell, then taps the cell at position. */
    public static void tapCell(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The grid must be laid out first; otherwise findViewByPosition returns null for the cell.
        layOut(grid);
        View cell = grid.getLayoutManager().findViewByPosition(position);
        // The cell's left and top are relative to the grid, so this centre point is already in the
        // coordinates the grid's touch dispatch expects.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, go through the grid's own touch
        // dispatch instead of clicking the cell view directly.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static RecyclerView layOut(RecyclerView grid) {
        // Uses an exact size of 1080 by 8000 pixels. A cell outside the laid-out area would come
        // back null from findViewByPosition, and the callers would throw NullPointerException.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 8000);
        return grid;
    }

    /** The image resource of each grid cell, in order. */
    public static int[] cellImages(Activity activity) {
        RecyclerView grid = layOut(activity.findViewById(R.id.recyclerView));
        // There is one entry per adapter item, so the array length is the number of levels the
        // topic offers.
        int[] images = new int[grid.getAdapter().getItemCount()];
        for (int i = 0; i < images.length; i++) {
            images[i] = drawableOf(grid.getLayoutManager().findViewByPosition(i).findViewById(R.id.imageView));
        }
        return images;
    }

    public static String[][] quizData(Activity level) throws Exception {
        // getDeclaredField looks only at the level class itself, so that class must declare a
        // field named quizData. playLevel reads each row's question text from index 0 and its
        // right answer from index 1.
        Field field = level.getClass().getDeclaredField("quizData");
        field.setAccessible(true);
        return (String[][]) field.get(level);
    }

    /**
     * Plays a level to its end, answering right where the question number's bit in rightMask is set.
     * Checks each question's four different answers, the colours and the explanation of its own row
     * (prefix_answer_k with k = 10 * (level - 1) + row + 1), then returns the Intent that starts the
     * Result screen.
     */
    public static Intent playLevel(Class<? extends Activity> levelClass, String prefix, int level, int rightMask)
            throws Exception {
        // The total is stored before either screen is built so that checkLevelToolbar can expect
        // the header to read 12.
        prefs().edit().putInt("totalStars", 12).commit();
        // This first instance is used only for the header and toolbar, because checkToolbar ends
        // by finishing it. The level is played on a second, fresh instance.
        checkLevelToolbar(Robolectric.buildActivity(levelClass).setup().get(), level);
        Activity activity = Robolectric.buildActivity(levelClass).setup().get();
        String[][] rows = quizData(activity);
        Set<Integer> asked = new HashSet<>();
        // Question numbers run from 1 to 10, matching both the n/10 counter and the bit positions
        // read from rightMask.
        for (int question = 1; question <= 10; question++) {
            assertEquals(question + "/10", text(activity, R.id.number_of_questions));
            String questionText = text(activity, R.id.questionText);
            int row = -1;
            for (int i = 0; i < rows.length; i++) {
                // The row is matched by exact question text. If two rows shared a text, the later
                // index would win.
                if (rows[i][0].equals(questionText)) row = i;
            }
            // asked.add returns false for a row already seen, so a repeated question fails the
            // same way an unknown one does.
            assertTrue(levelClass.getSimpleName() + " asked an unknown or repeated question: " + questionText,
                    row >= 0 && asked.add(row));
            Set<String> answers = new HashSet<>();
            Button right = null, wrong = null;
            for (int id : ANSWERS) {
                Button button = activity.findViewById(id);
                answers.add(button.getText().toString());
                // wrong ends up as the last button whose text differs from the right answer.
                if (button.getText().toString().equals(rows[row][1])) right = button;
                else wrong = button;
            }
            // Four distinct texts prove no answer was duplicated, and assertNotNull then proves
            // the right answer is among them.
            assertEquals(levelClass.getSimpleName() + " row " + row + " answers", 4, answers.size());
            assertNotNull(right);

            // Bit q of rightMask decides question q, and bit 0 is never read. For 0b1111100100,
            // questions 2, 5, 6, 7, 8 and 9 are answered right and questions 1, 3, 4 and 10 wrong.
            boolean answerRight = (rightMask & (1 << question)) != 0;
            Button tapped = answerRight ? right : wrong;
            tapped.performClick();
            // The colour is checked before the dialog is dismissed, while the answer feedback is
            // still showing.
            assertEquals(answerRight ? R.drawable.question_view_true : R.drawable.question_view_false,
                    backgroundOf(tapped));

            AlertDialog dialog = latestAlert();
            // Explanation strings are numbered across levels in blocks of ten. For example, level
            // 3, row 4 gives k = 10 * 2 + 4 + 1 = 25, which is the string prefix_answer_25. If no
            // such string exists, getIdentifier returns 0 and getString throws.
            int k = 10 * (level - 1) + row + 1;
            int explanation = activity.getResources().getIdentifier(prefix + "_answer_" + k, "string",
                    activity.getPackageName());
            assertEquals(levelClass.getSimpleName() + " row " + row,
                    activity.getString(explanation),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // Dismissing the dialog moves the level on. After the tenth question the level
            // finishes and starts its result screen.
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            if (question < 10) {
                // Before the next question, the tapped button must be back on its neutral
                // background. The tenth question is skipped because no question follows it.
                assertEquals(R.drawable.question_view, backgroundOf(tapped));
            }
        }
        assertTrue(activity.isFinishing());
        // Returns the first activity the played instance started, which callers expect to be its
        // result screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The level screen's header and toolbar. */
    static void checkLevelToolbar(Activity activity, int level) {
        String name = activity.getClass().getSimpleName();
        assertEquals(name, "Level " + level, text(activity, R.id.level_name));
        // 12 is the total that playLevel stored just before building this screen.
        assertEquals(name, "12", text(activity, R.id.stars_score));
        checkToolbar(activity);
    }

    /** The toolbar's share and rate items open the store page, and its back button finishes the screen. */
    public static void checkToolbar(Activity activity) {
        String name = activity.getClass().getSimpleName();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Share is checked first because each getNextStartedActivity call takes the next started
        // intent, and the back button at the end finishes the screen.
        toolbar.getMenu().performIdentifierAction(R.id.share_us, 0);
        // The text is read from the intent inside EXTRA_INTENT, so the share item starts a wrapper
        // around the send intent rather than the send intent itself.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(name, STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
        toolbar.getMenu().performIdentifierAction(R.id.rate_us, 0);
        assertEquals(name, "market://details?id=com.zennovia.quizgame",
                shadowOf(activity).getNextStartedActivity().getDataString());
        navigationButton(toolbar).performClick();
        assertTrue(name + " back", activity.isFinishing());
    }

    public static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Returns the first ImageButton child, which is the widget Toolbar uses for its
            // navigation icon. Throws AssertionError if there is none.
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no navigation button");
    }

    public static String text(Activity activity, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts a Result screen for the given score and returns it after onCreate. */
    public static Activity showResult(Class<? extends Activity> resultClass, int rightAnswers) {
        // RIGHT_ANSWER_COUNT carries the score the result screen grades. A finished level sends
        // the same extra, as checkLevel asserts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), resultClass)
                .putExtra("RIGHT_ANSWER_COUNT", rightAnswers);
        return Robolectric.buildActivity(resultClass, intent).setup().get();
    }

    /**
     * Checks a Result screen's star rules, its medal and stars images and where its buttons go.
     * starsKey is the level's best-stars key.
     */
    public static void checkResult(Class<? extends Activity> resultClass, Class<?> levelClass, Class<?> topicClass,
                                   String starsKey) {
        String name = resultClass.getSimpleName();
        // clear drops every best-stars key, so the level starts with no best. The total then
        // starts at 4, so each row's expected total is 4 plus the level's best.
        prefs().edit().clear().putInt("totalStars", 4).commit();
        // 9-10 gold 3, 7-8 silver 2, 5-6 bronze 1, else none; a lower score never takes stars away
        int[][] steps = {
                // score, medal, stars image, best after, total after
                {4, R.drawable.try_again, R.drawable.level_complete_0_stars, 0, 4},
                {5, R.drawable.medal_bronze, R.drawable.level_complete_1_stars, 1, 5},
                {8, R.drawable.medal_silver, R.drawable.level_complete_2_stars, 2, 6},
                {6, R.drawable.medal_bronze, R.drawable.level_complete_1_stars, 2, 6},
                {9, R.drawable.medal_gold, R.drawable.level_complete_3_stars, 3, 7},
                {10, R.drawable.medal_gold, R.drawable.level_complete_3_stars, 3, 7},
                {7, R.drawable.medal_silver, R.drawable.level_complete_2_stars, 3, 7},
        };
        // The rows run in order, and each depends on the preferences the row before left behind.
        // For example, 8 after 5 raises the best from 1 to 2 and adds one star, 6 after 8 keeps
        // the best at 2, and 7 after 10 keeps it at 3.
        for (int[] step : steps) {
            Activity result = showResult(resultClass, step[0]);
            assertEquals(name + " medal for " + step[0], step[1], drawableOf(result.findViewById(R.id.medalImage)));
            assertEquals(name + " stars for " + step[0], step[2], drawableOf(result.findViewById(R.id.starsImage)));
            assertTrue(name, text(result, R.id.resultScore).startsWith("Right answers: " + step[0] + " / 10"));
            assertEquals(name + " best after " + step[0], step[3], prefs().getInt(starsKey, -1));
            assertEquals(name + " total after " + step[0], step[4], prefs().getInt("totalStars", -1));
        }
        // a jump from nothing straight to gold adds all three stars
        prefs().edit().clear().commit();
        showResult(resultClass, 10);
        assertEquals(name, 3, prefs().getInt(starsKey, -1));
        assertEquals(name, 3, prefs().getInt("totalStars", -1));
        // Here the best is 1 and the total is 3, carried over from the run above. A 10 adds only
        // the difference, 3 - 1 = 2, giving a total of 5.
        prefs().edit().putInt(starsKey, 1).commit();
        showResult(resultClass, 10);
        assertEquals(name + " from 1 to 3 adds 2", 5, prefs().getInt("totalStars", -1));
        prefs().edit().clear().commit();
        // Silver from an emptied store adds its full two stars.
        showResult(resultClass, 8);
        assertEquals(name + " from 0 to 2 adds 2", 2, prefs().getInt("totalStars", -1));

        // A score of 3 earns no medal, so these navigation checks add no stars. Each button is
        // tried on a fresh result screen.
        Activity result = showResult(resultClass, 3);
        result.findViewById(R.id.continueButton).performClick();
        assertEquals(name + " Continue", topicClass.getName(), nextStarted(result));
        assertTrue(result.isFinishing());
        result = showResult(resultClass, 3);
        result.findViewById(R.id.repeatButton).performClick();
        assertEquals(name + " Repeat", levelClass.getName(), nextStarted(result));
        result = showResult(resultClass, 3);
        // Back leads to the topic screen, the same as Continue.
        result.onBackPressed();
        assertEquals(name + " Back", topicClass.getName(), nextStarted(result));
    }

    /** levels.<topic>.level<n>.<Topic>Level<n><suffix>, the naming every topic but Geography uses. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> levelClass(String topic, int level, String suffix) throws Exception {
        // Only the first letter is capitalised. For example, topic art, level 2 and suffix Result
        // give levels.art.level2.ArtLevel2Result, and a missing class throws
        // ClassNotFoundException.
        String name = Character.toUpperCase(topic.charAt(0)) + topic.substring(1);
        return (Class<? extends Activity>) Class.forName("com.zennovia.quizgame.levels." + topic + ".level" + level
                + "." + name + "Level" + level + suffix);
    }

    /** Plays every level of a topic and checks every Result screen. */
    public static void checkTopicLevels(String topic, String prefix, int levels, int topicNumber,
                                        Class<?> topicClass) throws Exception {
        // topicNumber and level form the best-stars key stars_<topicNumber>_<level>, and prefix
        // names the explanation strings.
        for (int level = 1; level <= levels; level++) {
            checkLevel(levelClass(topic, level, "Activity"), levelClass(topic, level, "Result"), prefix, level,
                    topicNumber, topicClass);
        }
    }

    /** Plays one level to its own Result with the right count, then checks that Result screen. */
    public static void checkLevel(Class<? extends Activity> levelClass, Class<? extends Activity> resultClass,
                                  String prefix, int level, int topicNumber, Class<?> topicClass) throws Exception {
        // right on questions 2, 5, 6, 7, 8 and 9
        Intent result = playLevel(levelClass, prefix, level, 0b1111100100);
        // The level must start its own result class, with 6 right answers: the set bits of the
        // mask from question 2 to question 10.
        assertEquals(resultClass.getName(), result.getComponent().getClassName());
        assertEquals(6, result.getIntExtra("RIGHT_ANSWER_COUNT", -1));
        checkResult(resultClass, levelClass, topicClass, "stars_" + topicNumber + "_" + level);
    }

    public static String nextStarted(Activity activity) {
        // Takes the next intent off the activity's record of starts, so two calls in a row return
        // two different starts.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getClass().getSimpleName() + " started nothing", next);
        return next.getComponent().getClassName();
    }
}
