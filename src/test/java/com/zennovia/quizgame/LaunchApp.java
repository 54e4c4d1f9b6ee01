/*
 * Prints the visible texts of the start screen, then clicks the first Button found in a
 * depth-first walk of its views. It reads the Intent Robolectric recorded for that click, builds
 * the named activity with that Intent and prints its texts too. Nothing is asserted; the printed
 * output is the result.
 */
package com.zennovia.quizgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app on Robolectric (the Android host here) and prints what its screens show:
 * mvn -B test -Dtest=LaunchApp
 * Then taps the first topic button and prints the topic screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(main);
        // Picks the first Button in the pre-order that views() returns; if the layout has none,
        // performClick below throws NullPointerException.
        Button first = null;
        for (View view : views(main.getWindow().getDecorView())) {
            if (first == null && view instanceof Button) first = (Button) view;
        }
        first.performClick();
        // Under Robolectric a click does not launch the next screen; the shadow records the
        // Intent, whose component names the class to build.
        Intent next = shadowOf(main).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> topic = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(topic, next).setup().get();
        QuizTestSupport.layOut(screen.findViewById(R.id.recyclerView));
        print(screen);
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        for (View view : views(activity.getWindow().getDecorView())) {
            // Only TextViews with text are printed; Buttons, which are TextViews too, get a
            // [button] tag.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println((view instanceof Button ? "[button] " : "") + ((TextView) view).getText());
            }
        }
    }

    /**
     * Returns the root first, then each child's subtree in child order.
     */
    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }
}
