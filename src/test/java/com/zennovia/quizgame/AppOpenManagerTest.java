package com.zennovia.quizgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /** How often an app-open ad was shown over this activity. */
    private static long adsShownOver(Activity activity) {
        long shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.equals("App open ad shown over " + activity)) shown++;
        }
        return shown;
    }

    @Test
    public void appOpenAdIsShownWhenTheAppComesBack() {
        // as Android does at start, before any activity
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        // first start: no ad is ready yet, so one is requested
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adsShownOver(main.get()));

        // the app leaves the foreground and comes back: the loaded ad covers the current activity
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adsShownOver(main.get()));
    }
}
