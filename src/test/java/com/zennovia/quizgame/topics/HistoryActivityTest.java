/*
 * Tests the history topic screen's twelve-cell grid, level opening, star-paid unlocking,
 * rewarded-ad star, info dialog and toolbar. It then plays all twelve history levels. Best-stars
 * keys use topic number 4, and unlock flags are named history_level_<n>_available; the grid and
 * the unlock rules read both. Each test writes the preferences it needs before building its
 * screen.
 */
package com.zennovia.quizgame.topics;

import static com.zennovia.quizgame.QuizTestSupport.cellImages;
import static com.zennovia.quizgame.QuizTestSupport.checkToolbar;
import static com.zennovia.quizgame.QuizTestSupport.checkTopicLevels;
import static com.zennovia.quizgame.QuizTestSupport.clickDialogButton;
import static com.zennovia.quizgame.QuizTestSupport.nextStarted;
import static com.zennovia.quizgame.QuizTestSupport.prefs;
import static com.zennovia.quizgame.QuizTestSupport.tapCell;
import static com.zennovia.quizgame.QuizTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.zennovia.quizgame.R;
import com.zennovia.quizgame.levels.history.level2.HistoryLevel2Activity;
import com.zennovia.quizgame.levels.history.level3.HistoryLevel3Activity;
import com.zennovia.quizgame.levels.history.level4.HistoryLevel4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private static HistoryActivity open() {
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    @Test
    public void gridShowsEachLevelsStoredState() {
        // Levels 3, 4 and 6 are flagged. Level 4 has no best and shows zero stars. Levels 5 and 7
        // each follow a flagged level and show the open lock, and levels 8 to 12 stay locked.
        prefs().edit().putInt("totalStars", 9).putInt("stars_4_1", 2).putInt("stars_4_2", 3)
                .putBoolean("history_level_3_available", true).putInt("stars_4_3", 1)
                .putBoolean("history_level_4_available", true)
                .putBoolean("history_level_6_available", true).putInt("stars_4_6", 3).commit();
        HistoryActivity activity = open();
        assertEquals("9", text(activity, R.id.stars_score));
        assertEquals(activity.getString(R.string.topic_history), text(activity, R.id.level_name));
        int lock = R.drawable.level_close_lock;
        assertArrayEquals(new int[]{R.drawable.level_complete_2_stars, R.drawable.level_complete_3_stars,
                R.drawable.level_complete_1_stars, R.drawable.level_complete_0_stars, R.drawable.level_close_lock_open,
                R.drawable.level_complete_3_stars, R.drawable.level_close_lock_open, lock, lock, lock, lock, lock},
                cellImages(activity));
    }

    @Test
    public void openLevelStartsWithInterstitial() {
        ShadowLog.clear();
        HistoryActivity activity = open();
        // Level 2 is open with nothing stored, so the tap starts it directly and finishes the
        // topic screen.
        tapCell(activity, 1);
        assertEquals(HistoryLevel2Activity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.contains("HistoryActivity"));
    }

    @Test
    public void levelThreeNeedsOnlyStarsLaterLevelsAlsoTheLevelBefore() {
        // With only 1 star, unlocking level 3 is refused and nothing starts.
        prefs().edit().putInt("totalStars", 1).commit();
        HistoryActivity activity = open();
        tapCell(activity, 2);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.you_dont_have_enough_stars), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 4 stars would cover the cost, but level 4 is refused because level 3 is not flagged yet,
        // and the total stays at 4.
        prefs().edit().putInt("totalStars", 4).commit();
        ShadowToast.reset();
        activity = open();
        tapCell(activity, 3);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.you_dont_have_enough_stars), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("history_level_4_available", false));
        assertEquals(4, prefs().getInt("totalStars", 0));

        activity = open();
        // Level 3 needs only stars: the total goes from 4 to 2, its flag is set and its best
        // starts at 0.
        tapCell(activity, 2);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, prefs().getInt("totalStars", -1));
        assertTrue(prefs().getBoolean("history_level_3_available", false));
        assertEquals(0, prefs().getInt("stars_4_3", -1));
        assertEquals(HistoryLevel3Activity.class.getName(), nextStarted(activity));

        activity = open();
        // With level 3 now flagged, level 4 unlocks too, taking the total from 2 to 0.
        tapCell(activity, 3);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, prefs().getInt("totalStars", -1));
        assertTrue(prefs().getBoolean("history_level_4_available", false));
        assertEquals(0, prefs().getInt("stars_4_4", -1));
        assertEquals(HistoryLevel4Activity.class.getName(), nextStarted(activity));
    }

    @Test
    public void rewardedAdAddsOneStar() {
        prefs().edit().putInt("totalStars", 5).commit();
        HistoryActivity activity = open();
        activity.findViewById(R.id.add_stars_button).performClick();
        // One queued task delivers the reward and takes the total from 5 to 6. The second tap then
        // finds no ad ready.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(6, prefs().getInt("totalStars", 0));
        activity.findViewById(R.id.add_stars_button).performClick();
        assertEquals(activity.getString(R.string.the_rewarded_ad_wasnt_ready), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoDialogAndToolbar() {
        HistoryActivity activity = open();
        activity.findViewById(R.id.infoButton2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.closeButton).performClick();
        assertFalse(dialog.isShowing());

        // checkToolbar finishes the screen with its back button, so it has to come after the
        // dialog check.
        checkToolbar(activity);
    }

    @Test
    public void everyLevelPlaysToItsOwnResult() throws Exception {
        // The twelve levels are found by name as levels.history.level<n>.HistoryLevel<n>Activity
        // and HistoryLevel<n>Result. They use best-stars keys stars_4_<n> and explanation strings
        // history_answer_k.
        checkTopicLevels("history", "history", 12, 4, HistoryActivity.class);
    }
}
