/*
 * Checks the art topic screen's eleven-cell level grid against stored unlock and star values. Then
 * plays all eleven art levels through checkTopicLevels with topic number 6 and explanation prefix
 * art.
 */
package com.zennovia.quizgame.topics;

import static com.zennovia.quizgame.QuizTestSupport.cellImages;
import static com.zennovia.quizgame.QuizTestSupport.checkTopicLevels;
import static com.zennovia.quizgame.QuizTestSupport.prefs;
import static com.zennovia.quizgame.QuizTestSupport.text;
import static org.junit.Assert.assertEquals;

import com.zennovia.quizgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArtActivityTest {

    @Test
    public void gridShowsElevenLevels() {
        // Only level 10 is flagged, with a best of 2, so its cell shows two stars. Level 11, right
        // after it, shows the open lock. Level 9 comes after a level with no flag, so it keeps the
        // closed lock.
        prefs().edit().putBoolean("art_level_10_available", true).putInt("stars_6_10", 2).commit();
        ArtActivity activity = Robolectric.buildActivity(ArtActivity.class).setup().get();
        assertEquals(activity.getString(R.string.topic_art), text(activity, R.id.level_name));
        int[] images = cellImages(activity);
        assertEquals(11, images.length);
        assertEquals(R.drawable.level_close_lock, images[8]);
        assertEquals(R.drawable.level_complete_2_stars, images[9]);
        assertEquals(R.drawable.level_close_lock_open, images[10]);
    }

    /** Also checks that each question's four answers are four different texts. */
    @Test
    public void everyLevelPlaysToItsOwnResult() throws Exception {
        checkTopicLevels("art", "art", 11, 6, ArtActivity.class);
    }
}
