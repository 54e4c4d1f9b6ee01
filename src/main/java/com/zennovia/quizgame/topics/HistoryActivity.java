/*
 * Configures TopicActivity for the History topic: the topic_history title, best-star keys
 * stars_4_1 to stars_4_12, and unlock flags history_level_3_available to
 * history_level_12_available.
 */
package com.zennovia.quizgame.topics;

import com.zennovia.quizgame.R;
import com.zennovia.quizgame.levels.history.level1.HistoryLevel1Activity;
import com.zennovia.quizgame.levels.history.level2.HistoryLevel2Activity;
import com.zennovia.quizgame.levels.history.level3.HistoryLevel3Activity;
import com.zennovia.quizgame.levels.history.level4.HistoryLevel4Activity;
import com.zennovia.quizgame.levels.history.level5.HistoryLevel5Activity;
import com.zennovia.quizgame.levels.history.level6.HistoryLevel6Activity;
import com.zennovia.quizgame.levels.history.level7.HistoryLevel7Activity;
import com.zennovia.quizgame.levels.history.level8.HistoryLevel8Activity;
import com.zennovia.quizgame.levels.history.level9.HistoryLevel9Activity;
import com.zennovia.quizgame.levels.history.level10.HistoryLevel10Activity;
import com.zennovia.quizgame.levels.history.level11.HistoryLevel11Activity;
import com.zennovia.quizgame.levels.history.level12.HistoryLevel12Activity;

/** The History topic screen: 12 levels. */
public class HistoryActivity extends TopicActivity {

    public HistoryActivity() {
        // Order matters: tapping the twelfth cell, position 11, starts HistoryLevel12Activity and
        // uses stars_4_12 and history_level_12_available, so reordering the classes pairs screens
        // with other cells' stored stars.
        super(R.string.topic_history, "stars_4_", "history_level_",
                HistoryLevel1Activity.class,
                HistoryLevel2Activity.class,
                HistoryLevel3Activity.class,
                HistoryLevel4Activity.class,
                HistoryLevel5Activity.class,
                HistoryLevel6Activity.class,
                HistoryLevel7Activity.class,
                HistoryLevel8Activity.class,
                HistoryLevel9Activity.class,
                HistoryLevel10Activity.class,
                HistoryLevel11Activity.class,
                HistoryLevel12Activity.class);
    }
}
