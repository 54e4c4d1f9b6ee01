/*
 * Tests the geography topic screen: how its grid shows stored stars and locks, and how a tap opens
 * a level or offers to unlock it for stars. It also covers the rewarded-ad star, the info dialog
 * and the toolbar items. Each test writes the preferences it needs, then builds the screen with
 * open(). Results are read back from the same quizApp preferences and from Robolectric's records
 * of toasts, logs and started activities. Unlocking goes through tapCell and then the dialog's
 * positive button.
 */
package com.zennovia.quizgame.topics;

import static com.zennovia.quizgame.QuizTestSupport.cellImages;
import static com.zennovia.quizgame.QuizTestSupport.clickDialogButton;
import static com.zennovia.quizgame.QuizTestSupport.STORE_PAGE;
import static com.zennovia.quizgame.QuizTestSupport.idle;
import static com.zennovia.quizgame.QuizTestSupport.navigationButton;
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

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toolbar;

import com.zennovia.quizgame.R;
import com.zennovia.quizgame.levels.geography.level1.GeographyLevelOneActivity;
import com.zennovia.quizgame.levels.geography.level3.GeographyLevel3Activity;
import com.zennovia.quizgame.levels.geography.level4.GeographyLevel4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GeographyActivityTest {

    private static GeographyActivity open() {
        return Robolectric.buildActivity(GeographyActivity.class).setup().get();
    }

    @Test
    public void gridShowsEachLevelsStoredState() {
        // Levels 1 and 2 show their stored stars without any flag. Level 3 is flagged with a best
        // of 2, so level 4 right after it shows the open lock, and levels 5 to 9 show the closed
        // one.
        prefs().edit().putInt("totalStars", 7).putInt("stars_1_1", 3).putInt("stars_1_2", 1)
                .putBoolean("geo_level_3_available", true).putInt("stars_1_3", 2).commit();
        GeographyActivity activity = open();
        assertEquals("7", text(activity, R.id.stars_score));
        assertEquals(activity.getString(R.string.topic_geography), text(activity, R.id.level_name));
        assertArrayEquals(new int[]{R.drawable.level_complete_3_stars, R.drawable.level_complete_1_stars,
                R.drawable.level_complete_2_stars, R.drawable.level_close_lock_open, R.drawable.level_close_lock,
                R.drawable.level_close_lock, R.drawable.level_close_lock, R.drawable.level_close_lock,
                R.drawable.level_close_lock}, cellImages(activity));
    }

    @Test
    public void openLevelStartsWithInterstitial() {
        // Clearing the log first makes get(0) the first Ads line written during this test.
        ShadowLog.clear();
        GeographyActivity activity = open();
        tapCell(activity, 0);
        assertEquals(GeographyLevelOneActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
        // That first Ads line must name the screen that tapped the level.
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.contains("GeographyActivity"));
    }

    @Test
    public void unlockTakesTwoStarsAndOpensTheLevel() {
        prefs().edit().putInt("totalStars", 5).commit();
        GeographyActivity activity = open();
        // Level 3 is locked here, so the tap shows the unlock dialog instead of starting the
        // level.
        tapCell(activity, 2);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The total drops from 5 to 3: unlocking costs two stars, sets the level's flag and stores
        // a best of 0 for it.
        assertEquals(3, prefs().getInt("totalStars", 0));
        assertTrue(prefs().getBoolean("geo_level_3_available", false));
        assertEquals(0, prefs().getInt("stars_1_3", -1));
        assertEquals(GeographyLevel3Activity.class.getName(), nextStarted(activity));

        // A new screen reads the updated flags. With level 3 now flagged, level 4 can be unlocked
        // for two more stars, leaving 3 - 2 = 1.
        activity = open();
        tapCell(activity, 3);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, prefs().getInt("totalStars", 0));
        assertTrue(prefs().getBoolean("geo_level_4_available", false));
        assertEquals(GeographyLevel4Activity.class.getName(), nextStarted(activity));
    }

    @Test
    public void unlockIsRefusedWithoutStarsOrTheLevelBefore() {
        prefs().edit().putInt("totalStars", 1).commit();
        GeographyActivity activity = open();
        // One star is less than the cost of two, so confirming only shows the toast and changes
        // nothing.
        tapCell(activity, 2);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.you_dont_have_enough_stars), ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs().getInt("totalStars", 0));
        assertFalse(prefs().getBoolean("geo_level_3_available", false));

        // enough stars, but level 4 needs level 3 unlocked first
        prefs().edit().putInt("totalStars", 6).commit();
        // Resetting the toast record makes the next check see only the toast from this tap.
        ShadowToast.reset();
        activity = open();
        tapCell(activity, 3);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.you_dont_have_enough_stars), ShadowToast.getTextOfLatestToast());
        assertEquals(6, prefs().getInt("totalStars", 0));
        assertFalse(prefs().getBoolean("geo_level_4_available", false));
        // The refused unlock starts no level.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rewardedAdAddsOneStar() {
        prefs().edit().putInt("totalStars", 2).commit();
        GeographyActivity activity = open();
        // The first tap shows the rewarded ad. runOneTask below then runs just the queued reward,
        // taking the total from 2 to 3.
        activity.findViewById(R.id.add_stars_button).performClick();
        // the ad's reward arrives through the main looper, as the real ad's does
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        assertEquals(3, prefs().getInt("totalStars", 0));
        // the shown ad is used up; until the next one loads, a tap only shows the toast
        activity.findViewById(R.id.add_stars_button).performClick();
        assertEquals(activity.getString(R.string.the_rewarded_ad_wasnt_ready), ShadowToast.getTextOfLatestToast());
        // Running every queued task after the refused tap shows that nothing later adds a star.
        idle();
        assertEquals(3, prefs().getInt("totalStars", 0));
    }

    @Test
    public void infoDialogOpensAndCloses() {
        GeographyActivity activity = open();
        activity.findViewById(R.id.infoButton1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.infoText) != null);
        dialog.findViewById(R.id.closeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void toolbarSharesRatesAndGoesBack() {
        GeographyActivity activity = open();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.share_us, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        // no store app: the rate item falls back to the web page
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, startActivity throws ActivityNotFoundException for an intent
        // no activity resolves, so the market URI launch fails.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only a VIEW intent on STORE_PAGE gets a resolving activity, so the fallback launch
        // succeeds and is recorded.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        toolbar.getMenu().performIdentifierAction(R.id.rate_us, 0);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // Back is checked last, since it finishes the screen.
        navigationButton(toolbar).performClick();
        assertTrue(activity.isFinishing());
    }
}
