/*
 * Configures TopicActivity for the Comics topic: the topic_comics title, best-star keys stars_5_1
 * to stars_5_9, and unlock flags comics_level_3_available to comics_level_9_available.
 */
package com.zennovia.quizgame.topics;

import com.zennovia.quizgame.R;
import com.zennovia.quizgame.levels.comics.level1.ComicsLevel1Activity;
import com.zennovia.quizgame.levels.comics.level2.ComicsLevel2Activity;
import com.zennovia.quizgame.levels.comics.level3.ComicsLevel3Activity;
import com.zennovia.quizgame.levels.comics.level4.ComicsLevel4Activity;
import com.zennovia.quizgame.levels.comics.level5.ComicsLevel5Activity;
import com.zennovia.quizgame.levels.comics.level6.ComicsLevel6Activity;
import com.zennovia.quizgame.levels.comics.level7.ComicsLevel7Activity;
import com.zennovia.quizgame.levels.comics.level8.ComicsLevel8Activity;
import com.zennovia.quizgame.levels.comics.level9.ComicsLevel9Activity;

/** The Comics topic screen: 9 levels. */
public class ComicsActivity extends TopicActivity {

    public ComicsActivity() {
        // The list order sets each cell's screen: position 0 opens ComicsLevel1Activity and
        // position 8 opens ComicsLevel9Activity.
        super(R.string.topic_comics, "stars_5_", "comics_level_",
                ComicsLevel1Activity.class,
                ComicsLevel2Activity.class,
                ComicsLevel3Activity.class,
                ComicsLevel4Activity.class,
                ComicsLevel5Activity.class,
                ComicsLevel6Activity.class,
                ComicsLevel7Activity.class,
                ComicsLevel8Activity.class,
                ComicsLevel9Activity.class);
    }
}
