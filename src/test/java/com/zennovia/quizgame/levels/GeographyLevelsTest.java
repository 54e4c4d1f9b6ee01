/*
 * Plays all nine geography levels through the shared checkLevel helper. checkLevel answers six of
 * ten questions right, then takes each result screen through its star rules. The play and result
 * classes are listed by hand because their names do not follow the pattern levelClass builds:
 * level 1 pairs with ResultActivity, and level 2 uses spelled-out names. Every level checks
 * explanation strings named geography_answer_k and stores its best stars under stars_1_<level>.
 * Continue and Back lead to the geography topic screen.
 */
package com.zennovia.quizgame.levels;

import static com.zennovia.quizgame.QuizTestSupport.checkLevel;

import android.app.Activity;

import com.zennovia.quizgame.levels.geography.level1.GeographyLevelOneActivity;
import com.zennovia.quizgame.levels.geography.level1.ResultActivity;
import com.zennovia.quizgame.levels.geography.level2.GeographyLevelTwoActivity;
import com.zennovia.quizgame.levels.geography.level2.GeographyLevelTwoResult;
import com.zennovia.quizgame.levels.geography.level3.GeographyLevel3Activity;
import com.zennovia.quizgame.levels.geography.level3.GeographyLevel3Result;
import com.zennovia.quizgame.levels.geography.level4.GeographyLevel4Activity;
import com.zennovia.quizgame.levels.geography.level4.GeographyLevel4Result;
import com.zennovia.quizgame.levels.geography.level5.GeographyLevel5Activity;
import com.zennovia.quizgame.levels.geography.level5.GeographyLevel5Result;
import com.zennovia.quizgame.levels.geography.level6.GeographyLevel6Activity;
import com.zennovia.quizgame.levels.geography.level6.GeographyLevel6Result;
import com.zennovia.quizgame.levels.geography.level7.GeographyLevel7Activity;
import com.zennovia.quizgame.levels.geography.level7.GeographyLevel7Result;
import com.zennovia.quizgame.levels.geography.level8.GeographyLevel8Activity;
import com.zennovia.quizgame.levels.geography.level8.GeographyLevel8Result;
import com.zennovia.quizgame.levels.geography.level9.GeographyLevel9Activity;
import com.zennovia.quizgame.levels.geography.level9.GeographyLevel9Result;
import com.zennovia.quizgame.topics.GeographyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeographyLevelsTest {
    /**
     * Row i holds the play screen and result screen of level i + 1. The loop relies on this order
     * to pass each pair its level number.
     */
    private static final Class<?>[][] LEVELS = {
            {GeographyLevelOneActivity.class, ResultActivity.class},
            {GeographyLevelTwoActivity.class, GeographyLevelTwoResult.class},
            {GeographyLevel3Activity.class, GeographyLevel3Result.class},
            {GeographyLevel4Activity.class, GeographyLevel4Result.class},
            {GeographyLevel5Activity.class, GeographyLevel5Result.class},
            {GeographyLevel6Activity.class, GeographyLevel6Result.class},
            {GeographyLevel7Activity.class, GeographyLevel7Result.class},
            {GeographyLevel8Activity.class, GeographyLevel8Result.class},
            {GeographyLevel9Activity.class, GeographyLevel9Result.class},
    };

    @SuppressWarnings("unchecked")
    @Test
    public void everyLevelPlaysToItsOwnResult() throws Exception {
        for (int level = 1; level <= LEVELS.length; level++) {
            // The casts are unchecked because the array holds plain Class values. Topic number 1
            // makes the best-stars keys stars_1_1 to stars_1_9.
            checkLevel((Class<? extends Activity>) LEVELS[level - 1][0],
                    (Class<? extends Activity>) LEVELS[level - 1][1], "geography", level, 1, GeographyActivity.class);
        }
    }
}
