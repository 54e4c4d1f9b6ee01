/*
 * Robolectric tests for the science topic screen, which shows a grid of twenty-four levels. Each
 * level has a "stars_2_<n>" entry and a "science_level_<n>_available" flag in shared preferences,
 * and unlocks are paid from a "totalStars" balance. The tests set preferences before building the
 * activity, then check either the cell images or the result of tapping the last cell and
 * confirming the dialog.
 */
package com.zennovia.quizgame.topics;

import static com.zennovia.quizgame.QuizTestSupport.cellImages;
import static com.zennovia.quizgame.QuizTestSupport.checkTopicLevels;
import static com.zennovia.quizgame.QuizTestSupport.clickDialogButton;
import static com.zennovia.quizgame.QuizTestSupport.latestAlert;
import static com.zennovia.quizgame.QuizTestSupport.nextStarted;
import static com.zennovia.quizgame.QuizTestSupport.prefs;
import static com.zennovia.quizgame.QuizTestSupport.tapCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.zennovia.quizgame.R;
import com.zennovia.quizgame.levels.science.level24.ScienceLevel24Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScienceActivityTest {

    private static ScienceActivity open() {
        return Robolectric.buildActivity(ScienceActivity.class).setup().get();
    }

    @Test
    public void gridShowsTwentyFourLevels() {
        // Only level 23 is flagged, with 3 stars. Index 21 (level 22) therefore stays locked, and
        // index 23 (level 24) shows the open lock.
        prefs().edit().putBoolean("science_level_23_available", true).putInt("stars_2_23", 3).commit();
        int[] images = cellImages(open());
        assertEquals(24, images.length);
        assertEquals(R.drawable.level_close_lock, images[21]);
        assertEquals(R.drawable.level_complete_3_stars, images[22]);
        assertEquals(R.drawable.level_close_lock_open, images[23]);
    }

    @Test
    public void levelTwentyFourUnlocksOnlyAfterLevelTwentyThree() {
        // Two stars would cover the cost of 2 seen below, so the refusal that follows comes from
        // level 23 not being available.
        prefs().edit().putInt("totalStars", 2).commit();
        ScienceActivity activity = open();
        tapCell(activity, 23);
        // Tapping the last cell opens an alert whose positive button offers to open the level.
        assertEquals(activity.getString(R.string.open_this_level),
                latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.you_dont_have_enough_stars), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("science_level_24_available", false));
        // A refused unlock leaves the balance untouched.
        assertEquals(2, prefs().getInt("totalStars", 0));

        prefs().edit().putBoolean("science_level_23_available", true).commit();
        activity = open();
        tapCell(activity, 23);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Two stars minus the cost of 2 leaves 0. Level 24 is then flagged available, with a stars
        // entry of 0, and its activity is started.
        assertEquals(0, prefs().getInt("totalStars", -1));
        assertTrue(prefs().getBoolean("science_level_24_available", false));
        assertEquals(0, prefs().getInt("stars_2_24", -1));
        assertEquals(ScienceLevel24Activity.class.getName(), nextStarted(activity));
    }

    @Test
    public void everyLevelPlaysToItsOwnResult() throws Exception {
        // The 2 passed here matches the "stars_2_" key prefix used by this topic.
        checkTopicLevels("science", "science", 24, 2, ScienceActivity.class);
    }
}
