/*
 * Checks the comics topic screen's nine-cell grid. Then plays all nine comics levels through
 * checkTopicLevels with topic number 5 and explanation strings named comic_answer_k.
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
public class ComicsActivityTest {

    @Test
    public void gridShowsNineLevels() {
        // Level 9 has a best of 3 stored but no available flag, so its cell still shows the open
        // lock that follows flagged level 8. Level 8 has no stored best, so it shows zero stars.
        prefs().edit().putInt("stars_5_9", 3).putBoolean("comics_level_8_available", true).commit();
        ComicsActivity activity = Robolectric.buildActivity(ComicsActivity.class).setup().get();
        assertEquals(activity.getString(R.string.topic_comics), text(activity, R.id.level_name));
        int[] images = cellImages(activity);
        assertEquals(9, images.length);
        assertEquals(R.drawable.level_complete_0_stars, images[7]);
        assertEquals(R.drawable.level_close_lock_open, images[8]);
    }

    @Test
    public void everyLevelPlaysToItsOwnResult() throws Exception {
        checkTopicLevels("comics", "comic", 9, 5, ComicsActivity.class);
    }
}
