/*
 * Configures TopicActivity for the Art topic: the topic_art title, best-star keys stars_6_1 to
 * stars_6_11, and unlock flags art_level_3_available to art_level_11_available. The order of the
 * varargs fixes which grid position opens which level screen.
 */
package com.zennovia.quizgame.topics;

import com.zennovia.quizgame.R;
import com.zennovia.quizgame.levels.art.level1.ArtLevel1Activity;
import com.zennovia.quizgame.levels.art.level2.ArtLevel2Activity;
import com.zennovia.quizgame.levels.art.level3.ArtLevel3Activity;
import com.zennovia.quizgame.levels.art.level4.ArtLevel4Activity;
import com.zennovia.quizgame.levels.art.level5.ArtLevel5Activity;
import com.zennovia.quizgame.levels.art.level6.ArtLevel6Activity;
import com.zennovia.quizgame.levels.art.level7.ArtLevel7Activity;
import com.zennovia.quizgame.levels.art.level8.ArtLevel8Activity;
import com.zennovia.quizgame.levels.art.level9.ArtLevel9Activity;
import com.zennovia.quizgame.levels.art.level10.ArtLevel10Activity;
import com.zennovia.quizgame.levels.art.level11.ArtLevel11Activity;

/** The Art topic screen: 11 levels. */
public class ArtActivity extends TopicActivity {

    public ArtActivity() {
        // Position p opens the (p + 1)th class listed, so reordering these moves screens between
        // grid cells and their stored stars.
        super(R.string.topic_art, "stars_6_", "art_level_",
                ArtLevel1Activity.class,
                ArtLevel2Activity.class,
                ArtLevel3Activity.class,
                ArtLevel4Activity.class,
                ArtLevel5Activity.class,
                ArtLevel6Activity.class,
                ArtLevel7Activity.class,
                ArtLevel8Activity.class,
                ArtLevel9Activity.class,
                ArtLevel10Activity.class,
                ArtLevel11Activity.class);
    }
}
