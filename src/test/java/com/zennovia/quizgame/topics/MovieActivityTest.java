/*
 * Robolectric tests for the movie topic screen, which shows a grid of eight level cells. The level
 * state lives in shared preferences: a "stars_3_<n>" count and a "movie_level_<n>_available" flag
 * for each level, plus a "totalStars" balance. Each test writes preferences first and then builds
 * the activity, so the grid is drawn from those values.
 */
package com.zennovia.quizgame.topics;

import static com.zennovia.quizgame.QuizTestSupport.cellImages;
import static com.zennovia.quizgame.QuizTestSupport.checkTopicLevels;
import static com.zennovia.quizgame.QuizTestSupport.clickDialogButton;
import static com.zennovia.quizgame.QuizTestSupport.nextStarted;
import static com.zennovia.quizgame.QuizTestSupport.prefs;
import static com.zennovia.quizgame.QuizTestSupport.tapCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.zennovia.quizgame.R;
import com.zennovia.quizgame.levels.movie.level8.MovieLevel8Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    /**
     * Runs the activity through its lifecycle up to resumed, so the grid exists before any cell is
     * read or tapped.
     */
    private static MovieActivity open() {
        return Robolectric.buildActivity(MovieActivity.class).setup().get();
    }

    @Test
    public void gridShowsEightLevels() {
        // Level 1 has 2 stars. Level 7 is available but has no stars entry, so cell index 6
        // expects the 0-star image and index 7 expects the open lock.
        prefs().edit().putInt("stars_3_1", 2).putBoolean("movie_level_7_available", true).commit();
        int[] images = cellImages(open());
        assertEquals(8, images.length);
        assertEquals(R.drawable.level_complete_2_stars, images[0]);
        assertEquals(R.drawable.level_complete_0_stars, images[6]);
        assertEquals(R.drawable.level_close_lock_open, images[7]);
    }

    @Test
    public void lastLevelUnlocksOnlyAfterTheOneBefore() {
        // The balance of 3 stars is not the limit here: level 7 is not yet available, so the
        // unlock is refused with the not-enough-stars toast.
        prefs().edit().putInt("totalStars", 3).commit();
        MovieActivity activity = open();
        tapCell(activity, 7);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.you_dont_have_enough_stars), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("movie_level_8_available", false));

        // A new activity is built after the flag is written, so the screen is set up again from
        // the updated preferences.
        prefs().edit().putBoolean("movie_level_7_available", true).commit();
        activity = open();
        tapCell(activity, 7);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The balance drops from 3 to 1, so this unlock costs 2 stars. The new level starts with a
        // stars entry of 0.
        assertEquals(1, prefs().getInt("totalStars", -1));
        assertTrue(prefs().getBoolean("movie_level_8_available", false));
        assertEquals(0, prefs().getInt("stars_3_8", -1));
        assertEquals(MovieLevel8Activity.class.getName(), nextStarted(activity));
    }

    @Test
    public void everyLevelPlaysToItsOwnResult() throws Exception {
        // The 3 passed here is the same number that appears in the "stars_3_" keys above.
        checkTopicLevels("movie", "movie", 8, 3, MovieActivity.class);
    }
}
