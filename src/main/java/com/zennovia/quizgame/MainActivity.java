/*
 * Shows the activity_main layout, whose topic buttons call the open methods below. Each method
 * starts one topic screen with an explicit Intent and leaves this screen on the back stack.
 */
package com.zennovia.quizgame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zennovia.quizgame.topics.GeographyActivity;
import com.zennovia.quizgame.topics.ArtActivity;
import com.zennovia.quizgame.topics.ComicsActivity;
import com.zennovia.quizgame.topics.HistoryActivity;
import com.zennovia.quizgame.topics.MovieActivity;
import com.zennovia.quizgame.topics.ScienceActivity;

/**
 * Start screen: one button per topic, each opening that topic's screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Public with a single View parameter, the form a layout's android:onClick handler needs; the
     * view itself is not used. MainActivityTest checks that each button reaches its screen.
     */
    public void openGeography(View view) {
        startActivity(new Intent(this, GeographyActivity.class));
    }

    public void openScience(View view) {
        startActivity(new Intent(this, ScienceActivity.class));
    }

    public void openMovie(View view) {
        startActivity(new Intent(this, MovieActivity.class));
    }

    public void openHistory(View view) {
        startActivity(new Intent(this, HistoryActivity.class));
    }

    public void openComics(View view) {
        startActivity(new Intent(this, ComicsActivity.class));
    }

    public void openArt(View view) {
        startActivity(new Intent(this, ArtActivity.class));
    }
}
