/*
 * Checks that each of MainActivity's six topic buttons starts the matching topic screen. open
 * builds a fresh MainActivity and clicks the button by id. The started screen's class name, as
 * QuizTestSupport.nextStarted reports it, is then compared with the expected one.
 */
package com.zennovia.quizgame;

import static org.junit.Assert.assertEquals;

import com.zennovia.quizgame.topics.GeographyActivity;
import com.zennovia.quizgame.topics.ArtActivity;
import com.zennovia.quizgame.topics.ComicsActivity;
import com.zennovia.quizgame.topics.HistoryActivity;
import com.zennovia.quizgame.topics.MovieActivity;
import com.zennovia.quizgame.topics.ScienceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds a new activity on every call, so each test clicks on its own screen and sees only the
     * Intent that its click recorded.
     */
    private static String open(int buttonId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(buttonId).performClick();
        return QuizTestSupport.nextStarted(main);
    }

    @Test
    public void geographyButtonOpensGeography() {
        assertEquals(GeographyActivity.class.getName(), open(R.id.geographyButton));
    }

    @Test
    public void scienceButtonOpensScience() {
        assertEquals(ScienceActivity.class.getName(), open(R.id.scienceButton));
    }

    @Test
    public void movieButtonOpensMovie() {
        assertEquals(MovieActivity.class.getName(), open(R.id.movieButton));
    }

    @Test
    public void historyButtonOpensHistory() {
        assertEquals(HistoryActivity.class.getName(), open(R.id.historyButton));
    }

    @Test
    public void comicsButtonOpensComics() {
        assertEquals(ComicsActivity.class.getName(), open(R.id.comicsButton));
    }

    @Test
    public void artButtonOpensArt() {
        assertEquals(ArtActivity.class.getName(), open(R.id.artButton));
    }
}
