/*
 * Shows the geography topic's menu as a two-column grid of nine level tiles, and lets the player
 * open a level, unlock one with stars, or earn stars from a rewarded ad. Star counts and unlock
 * flags live in the "quizApp" shared preferences: checkStars copies them into fields, levels()
 * turns those fields into one title and one image per tile, and the adapter displays both lists.
 * Tapping an unlocked tile starts that level's activity, closes this screen and shows an
 * interstitial if one has loaded. Tapping a locked tile opens a dialog that charges two stars and
 * writes the new balance and unlock flag back before starting the level. Watching the rewarded ad
 * adds one star to the same "totalStars" key, and the toolbar menu offers share and rate actions.
 */
package com.zennovia.quizgame.topics;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zennovia.quizgame.Adapter;
import com.zennovia.quizgame.R;
import com.zennovia.quizgame.RecyclerItemClickListener;
import com.zennovia.quizgame.levels.geography.level1.GeographyLevelOneActivity;
import com.zennovia.quizgame.levels.geography.level2.GeographyLevelTwoActivity;
import com.zennovia.quizgame.levels.geography.level3.GeographyLevel3Activity;
import com.zennovia.quizgame.levels.geography.level4.GeographyLevel4Activity;
import com.zennovia.quizgame.levels.geography.level5.GeographyLevel5Activity;
import com.zennovia.quizgame.levels.geography.level6.GeographyLevel6Activity;
import com.zennovia.quizgame.levels.geography.level7.GeographyLevel7Activity;
import com.zennovia.quizgame.levels.geography.level8.GeographyLevel8Activity;
import com.zennovia.quizgame.levels.geography.level9.GeographyLevel9Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for the geography topic; the fields below are filled in onCreate and read by the click
 * handlers, so onCreate must finish before any of them runs.
 */
public class GeographyActivity extends AppCompatActivity {
    /**
     * Parallel with images: entry i of each list belongs to tile i, which is also the position
     * passed to onItemClick.
     */
    List<String> titles;
    /**
     * Drawable resource ids, one per level, appended in level order by levels(); a missing entry
     * would shift every later tile's image.
     */
    List<Integer> images;
    RecyclerView recyclerView;
    Adapter adapter;
    Button add_stars_button, infoButton1, infoButton2;
    /**
     * stars_score shows the current totalStars as plain text, set by checkStars; level_name is the
     * heading set once in onCreate.
     */
    TextView stars_score, level_name;
    Toolbar toolbar;
    AdRequest adRequest;
    /**
     * Stays null until the interstitial load callback succeeds, and is reset to null on a failed
     * load; showInter checks for null before use.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set by the rewarded load callback, cleared on failure and after the ad is dismissed, so
     * reward_click can tell whether an ad is ready.
     */
    private RewardedAd mRewardedAd;
    /**
     * Log tag used by the ad callbacks and the reward flow.
     */
    private final String TAG = "MainActivity";
    /**
     * Holds the info dialog so closeDialog can dismiss the same instance; it is null until
     * infoButton has run once.
     */
    Dialog dialog;

    /**
     * Preferences file "quizApp" in private mode; it is the single source for stars and unlock
     * flags, shared with the level screens through the same keys.
     */
    SharedPreferences settings;
    /**
     * totalStars is the spendable balance; stars_1_N is the best star count for level N, which
     * levels() expects to be 0 to 3.
     */
    int totalStars, stars_1_1, stars_1_2, stars_1_3, stars_1_4, stars_1_5, stars_1_6,
            stars_1_7, stars_1_8, stars_1_9;
    /**
     * Unlock flags for levels 3 to 9, read from "geo_level_N_available"; level_2 is never read
     * from preferences and only serves as the "previous level open" check for tile 3.
     */
    boolean level_2, level_3, level_4, level_5, level_6, level_7, level_8, level_9;
    /**
     * Marks level 2 as open from construction, so tile 3 shows the open-lock image even before
     * level 3 is bought.
     */
    public GeographyActivity() {
        level_2 = true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every view lookup
        // returns null.
        setContentView(R.layout.activity_topic);

        // Forces light mode for the whole app process, not just this activity, whatever the system
        // setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Starts both ad loads as early as possible, since they finish asynchronously and must be
        // ready by the time a tile or the reward button is tapped.
        loadReward();

        recyclerView = findViewById(R.id.recyclerView);
        toolbar = findViewById(R.id.toolbar);
        stars_score = findViewById(R.id.stars_score);
        add_stars_button = findViewById(R.id.add_stars_button);
        level_name = findViewById(R.id.level_name);
        // Reuses the shared topic layout, so the heading text is what marks this screen as the
        // geography topic.
        level_name.setText(R.string.topic_geography);
        infoButton1 = findViewById(R.id.infoButton1);
        infoButton2 = findViewById(R.id.infoButton2);

        titles = new ArrayList<>();
        images = new ArrayList<>();
        //sharedpref for save info
        settings = this.getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        //check info about levels from sharedpref
        checkStars();

        // Must run after checkStars, because it picks each tile image from the star and unlock
        // fields that checkStars has just filled.
        levels();


        // The tile lists are built only once here; onResume refreshes the fields and the star
        // label but does not rebuild titles or images.
        adapter = new Adapter(this, titles, images);
        // Two columns, scrolling vertically: nine tiles fill four full rows plus one tile on a
        // fifth row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Tap handling is attached as a touch listener on the RecyclerView rather than inside the
        // adapter.
        addOnItemTouchListener();
        // The toolbar menu is inflated in code here, not through the options menu callbacks.
        setMenuItems();
    }

    /**
     * Maps a tapped tile position 0 to 8 onto the level it stands for; unlocked tiles start the
     * level, locked ones open the unlock dialog.
     */
    void addOnItemTouchListener() {
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Position is the adapter index, which matches the order in which levels()
                        // appended titles and images.
                        switch (position){
                            // Levels 1 and 2 have no unlock check and always open.
                            case 0:
                                startActivity(new Intent(GeographyActivity.this, GeographyLevelOneActivity.class));
                                // finish() removes this menu from the back stack, so the level
                                // screen is left on top when the player goes back.
                                finish();
                                // The interstitial is shown after the level activity is started,
                                // and only if one has loaded; otherwise only a log line is
                                // written.
                                showInter();
                                break;
                            case 1:
                                startActivity(new Intent(GeographyActivity.this, GeographyLevelTwoActivity.class));
                                finish();
                                showInter();
                                break;
                            case 2:
                                // level_3 comes from preferences as of the last checkStars call;
                                // when false the unlock dialog decides instead.
                                if (level_3) {
                                    startActivity(new Intent(GeographyActivity.this, GeographyLevel3Activity.class));
                                    finish();
                                    showInter();
                                }
                                    else open3Level(view);

                                break;
                            case 3:
                                if (level_4) {
                                    startActivity(new Intent(GeographyActivity.this, GeographyLevel4Activity.class));
                                    finish();
                                    showInter();
                                }
                                else open4Level(view);

                                break;
                            case 4:
                                if (level_5) {
                                    startActivity(new Intent(GeographyActivity.this, GeographyLevel5Activity.class));
                                    finish();
                                    showInter();
                                }
                                else open5Level(view);

                                break;
                            case 5:
                                if (level_6) {
                                    startActivity(new Intent(GeographyActivity.this, GeographyLevel6Activity.class));
                                    finish();
                                    showInter();
                                }
                                else open6Level(view);

                                break;
                            case 6:
                                if (level_7) {
                                    startActivity(new Intent(GeographyActivity.this, GeographyLevel7Activity.class));
                                    finish();
                                    showInter();
                                    break;
                                }else open7Level(view);

                                break;
                            case 7:
                                if (level_8) {
                                    startActivity(new Intent(GeographyActivity.this, GeographyLevel8Activity.class));
                                    finish();
                                    showInter();
                                    break;
                                }
                                else open8Level(view);

                                break;
                            case 8:
                                if (level_9) {
                                    startActivity(new Intent(GeographyActivity.this, GeographyLevel9Activity.class));
                                    finish();
                                    showInter();
                                    break;
                                }
                                else open9Level(view);

                                break;
                        }
                    }

                    // Long presses are deliberately ignored.
                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );
    }
    //this create titles and images for item from list view
    void levels(){
        // Fixed labels for the nine tiles; their order sets which position each level occupies.
        titles.add("1 Level");
        titles.add("2 Level");
        titles.add("3 Level");
        titles.add("4 Level");
        titles.add("5 Level");
        titles.add("6 Level");
        titles.add("7 Level");
        titles.add("8 Level");
        titles.add("9 Level");


        // Levels 1 and 2 always show their star image; for example a stored stars_1_1 of 2 adds
        // level_complete_2_stars.
        if (stars_1_1 == 0) images.add(R.drawable.level_complete_0_stars);
        else if (stars_1_1 == 1) images.add(R.drawable.level_complete_1_stars);
        else if (stars_1_1 == 2) images.add(R.drawable.level_complete_2_stars);
        else if (stars_1_1 == 3) images.add(R.drawable.level_complete_3_stars);

        // Level 2 follows the same 0 to 3 mapping as level 1 and needs no unlock check.
        if (stars_1_2 == 0) images.add(R.drawable.level_complete_0_stars);
        else if (stars_1_2 == 1) images.add(R.drawable.level_complete_1_stars);
        else if (stars_1_2 == 2) images.add(R.drawable.level_complete_2_stars);
        else if (stars_1_2 == 3) images.add(R.drawable.level_complete_3_stars);

        // Tiles 3 to 9 follow one rule: an unlocked level shows its stars, a locked level whose
        // predecessor is open shows the open-lock image, and anything further down shows the
        // closed lock.
        if (level_3) {
            if (stars_1_3 == 0) images.add(R.drawable.level_complete_0_stars);
            else if (stars_1_3 == 1) images.add(R.drawable.level_complete_1_stars);
            else if (stars_1_3 == 2) images.add(R.drawable.level_complete_2_stars);
            else if (stars_1_3 == 3) images.add(R.drawable.level_complete_3_stars);
        }
        else if (level_2) images.add(R.drawable.level_close_lock_open);
        else images.add(R.drawable.level_close_lock);

        // Example: with level_3 true and level_4 and level_5 false, tile 4 shows
        // level_close_lock_open and tile 5 shows level_close_lock.
        if (level_4) {
            if (stars_1_4 == 0) images.add(R.drawable.level_complete_0_stars);
            else if (stars_1_4 == 1) images.add(R.drawable.level_complete_1_stars);
            else if (stars_1_4 == 2) images.add(R.drawable.level_complete_2_stars);
            else if (stars_1_4 == 3) images.add(R.drawable.level_complete_3_stars);
        }
        else if (level_3) images.add(R.drawable.level_close_lock_open);
        else images.add(R.drawable.level_close_lock);

        if (level_5) {
            if (stars_1_5 == 0) images.add(R.drawable.level_complete_0_stars);
            else if (stars_1_5 == 1) images.add(R.drawable.level_complete_1_stars);
            else if (stars_1_5 == 2) images.add(R.drawable.level_complete_2_stars);
            else if (stars_1_5 == 3) images.add(R.drawable.level_complete_3_stars);
        }
        else if (level_4) images.add(R.drawable.level_close_lock_open);
        else images.add(R.drawable.level_close_lock);

        if (level_6) {
            if (stars_1_6 == 0) images.add(R.drawable.level_complete_0_stars);
            else if (stars_1_6 == 1) images.add(R.drawable.level_complete_1_stars);
            else if (stars_1_6 == 2) images.add(R.drawable.level_complete_2_stars);
            else if (stars_1_6 == 3) images.add(R.drawable.level_complete_3_stars);
        }
        else if (level_5) images.add(R.drawable.level_close_lock_open);
        else images.add(R.drawable.level_close_lock);

        if (level_7) {
            if (stars_1_7 == 0) images.add(R.drawable.level_complete_0_stars);
            else if (stars_1_7 == 1) images.add(R.drawable.level_complete_1_stars);
            else if (stars_1_7 == 2) images.add(R.drawable.level_complete_2_stars);
            else if (stars_1_7 == 3) images.add(R.drawable.level_complete_3_stars);
        }
        else if (level_6) images.add(R.drawable.level_close_lock_open);
        else images.add(R.drawable.level_close_lock);

        if (level_8) {
            if (stars_1_8 == 0) images.add(R.drawable.level_complete_0_stars);
            else if (stars_1_8 == 1) images.add(R.drawable.level_complete_1_stars);
            else if (stars_1_8 == 2) images.add(R.drawable.level_complete_2_stars);
            else if (stars_1_8 == 3) images.add(R.drawable.level_complete_3_stars);
        }
        else if (level_7) images.add(R.drawable.level_close_lock_open);
        else images.add(R.drawable.level_close_lock);

        if (level_9) {
            if (stars_1_9 == 0) images.add(R.drawable.level_complete_0_stars);
            else if (stars_1_9 == 1) images.add(R.drawable.level_complete_1_stars);
            else if (stars_1_9 == 2) images.add(R.drawable.level_complete_2_stars);
            else if (stars_1_9 == 3) images.add(R.drawable.level_complete_3_stars);
        }
        else if (level_8) images.add(R.drawable.level_close_lock_open);
        else images.add(R.drawable.level_close_lock);
    }
    //check level status from sharedpref
    void checkStars() {
        // Missing keys default to 0 stars and to locked levels, which is the state of a fresh
        // install.
        totalStars = settings.getInt("totalStars", 0);
        // Concatenating with an empty string turns the int into text; passing the bare int would
        // be treated as a string resource id.
        stars_score.setText(totalStars + "");
        stars_1_1 = settings.getInt("stars_1_1", 0);
        stars_1_2 = settings.getInt("stars_1_2", 0);
        stars_1_3 = settings.getInt("stars_1_3", 0);
        stars_1_4 = settings.getInt("stars_1_4", 0);
        stars_1_5 = settings.getInt("stars_1_5", 0);
        stars_1_6 = settings.getInt("stars_1_6", 0);
        stars_1_7 = settings.getInt("stars_1_7", 0);
        stars_1_8 = settings.getInt("stars_1_8", 0);
        stars_1_9 = settings.getInt("stars_1_9", 0);

        // Only the flags for levels 3 to 9 are stored; levels 1 and 2 need no key.
        level_3 = settings.getBoolean("geo_level_3_available", false);
        level_4 = settings.getBoolean("geo_level_4_available", false);
        level_5 = settings.getBoolean("geo_level_5_available", false);
        level_6 = settings.getBoolean("geo_level_6_available", false);
        level_7 = settings.getBoolean("geo_level_7_available", false);
        level_8 = settings.getBoolean("geo_level_8_available", false);
        level_9 = settings.getBoolean("geo_level_9_available", false);

    }
    //3level start
    public void open3Level(View view) {
        // Reads the balance again from preferences instead of trusting the field, so stars earned
        // from a rewarded ad since the last checkStars are counted.
        totalStars = settings.getInt("totalStars", 0);
        level_3 = settings.getBoolean("geo_level_3_available", false);
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Costs two stars. Example: a balance of 5 stores 3 and starts the level,
                        // a balance of exactly 2 stores 0, and a balance of 1 only shows the toast
                        // and writes nothing.
                        if (totalStars >= 2){
                            totalStars -= 2;
                            SharedPreferences.Editor edit = settings.edit();
                            edit.putInt("totalStars", totalStars);
                            // A newly bought level starts at zero stars, so its tile shows the
                            // empty star image next time the list is built.
                            edit.putInt("stars_1_3", 0);
                            edit.putBoolean("geo_level_3_available", true);
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background, so the level screen started next already sees the
                            // new values.
                            edit.apply();
                            // A bought level is started directly, without the interstitial that a
                            // normal tile tap shows.
                            startActivity(new Intent(GeographyActivity.this, GeographyLevel3Activity.class));
                            finish();
                        } else Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();

                    }
                })

                .setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(true)
                .show();
    }
    //3level end
    //4level start
    public void open4Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_4 = settings.getBoolean("geo_level_4_available", false);
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Both conditions must hold: at least two stars and level 3 already open;
                        // if either fails, the same not-enough-stars toast is shown, here in its
                        // long form.
                        if (totalStars >= 2 & level_3){
                            totalStars -= 2;
                            SharedPreferences.Editor edit = settings.edit();
                            edit.putInt("totalStars", totalStars);
                            // Clears any earlier star count for level 4 so its tile starts empty.
                            edit.putInt("stars_1_4", 0);
                            edit.putBoolean("geo_level_4_available", true);
                            edit.apply();
                            startActivity(new Intent(GeographyActivity.this, GeographyLevel4Activity.class));
                            finish();
                        } else Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_LONG).show();

                    }
                })

                .setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(true)
                .show();
    }
    //4level end
    //5level start
    public void open5Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_5 = settings.getBoolean("geo_level_5_available", false);
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: with 4 stars but level 4 still locked, the toast is shown and
                        // the balance stays at 4.
                        if (totalStars >= 2 & level_4){
                            totalStars -= 2;
                            SharedPreferences.Editor edit = settings.edit();
                            edit.putInt("totalStars", totalStars);
                            edit.putInt("stars_1_5", 0);
                            edit.putBoolean("geo_level_5_available", true);
                            edit.apply();
                            startActivity(new Intent(GeographyActivity.this, GeographyLevel5Activity.class));
                            finish();
                        } else Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_LONG).show();

                    }
                })

                .setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(true)
                .show();
    }
    //5level end
    //6level start
    public void open6Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_6 = settings.getBoolean("geo_level_6_available", false);
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Level 6 can only be bought once level 5 is open, so purchases have to go
                        // in level order.
                        if (totalStars >= 2 & level_5){
                            totalStars -= 2;
                            SharedPreferences.Editor edit = settings.edit();
                            edit.putInt("totalStars", totalStars);
                            edit.putInt("stars_1_6", 0);
                            edit.putBoolean("geo_level_6_available", true);
                            edit.apply();
                            startActivity(new Intent(GeographyActivity.this, GeographyLevel6Activity.class));
                            finish();
                        } else Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_LONG).show();

                    }
                })

                .setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(true)
                .show();
    }
    //6level end
    //7level start
    public void open7Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_7 = settings.getBoolean("geo_level_7_available", false);
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Level 7 can only be bought once level 6 is open.
                        if (totalStars >= 2 & level_6){
                            totalStars -= 2;
                            SharedPreferences.Editor edit = settings.edit();
                            edit.putInt("totalStars", totalStars);
                            edit.putInt("stars_1_7", 0);
                            edit.putBoolean("geo_level_7_available", true);
                            edit.apply();
                            startActivity(new Intent(GeographyActivity.this, GeographyLevel7Activity.class));
                            finish();
                        } else Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_LONG).show();

                    }
                })

                .setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(true)
                .show();
    }
    //7level end
    //8level start
    public void open8Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_8 = settings.getBoolean("geo_level_8_available", false);
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Level 8 can only be bought once level 7 is open.
                        if (totalStars >= 2 & level_7){
                            totalStars -= 2;
                            SharedPreferences.Editor edit = settings.edit();
                            edit.putInt("totalStars", totalStars);
                            edit.putInt("stars_1_8", 0);
                            edit.putBoolean("geo_level_8_available", true);
                            edit.apply();
                            startActivity(new Intent(GeographyActivity.this, GeographyLevel8Activity.class));
                            finish();
                        } else Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_LONG).show();

                    }
                })

                .setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(true)
                .show();
    }
    //8level end
    //9level start
    public void open9Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_9 = settings.getBoolean("geo_level_9_available", false);
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Level 9 can only be bought once level 8 is open; success stores the
                        // balance minus two and the level 9 flag.
                        if (totalStars >= 2 & level_8){
                            totalStars -= 2;
                            SharedPreferences.Editor edit = settings.edit();
                            edit.putInt("totalStars", totalStars);
                            edit.putInt("stars_1_9", 0);
                            edit.putBoolean("geo_level_9_available", true);
                            edit.apply();
                            startActivity(new Intent(GeographyActivity.this, GeographyLevel9Activity.class));
                            finish();
                        } else Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_LONG).show();

                    }
                })

                .setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(true)
                .show();
    }
    //9level end
    @Override
    public void onBackPressed() {
        // Keeps the default behaviour; the toolbar navigation icon also routes here.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the fields and the star label whenever the screen returns, for example after a
        // rewarded ad has added a star.
        checkStars();
        // Loads fresh ads on every resume; since onResume also follows onCreate, a fresh start
        // requests each ad twice and whichever callback runs last sets the field.
        loadReward();
    }

    /**
     * Inflates the toolbar menu and handles its share and rate items, and sends the navigation
     * icon to back handling.
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.share_us) {
                    // Shares a plain-text store link built from this app's own package name,
                    // through the system chooser.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Share Via"));
                    return true;
                }else if (itemId == R.id.rate_us){
                    // Tries the market: scheme first, which opens a store app if one is installed.
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    }
                    // Returning true marks the item as handled for both the share and rate items.
                    return true;
                }
                // Any other menu item is reported as not handled.
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The navigation icon behaves exactly like the system back button.
               onBackPressed();
            }
        });

    }
    /**
     * Requests one rewarded and one interstitial ad with a shared request; results arrive later
     * through the callbacks, which set or clear the ad fields.
     */
    void loadReward(){
        adRequest = new AdRequest.Builder().build();

        // Ad unit ids come from string resources, so each placement can be configured without
        // touching this class.
        RewardedAd.load(this, getString(R.string.admob_reward),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        // A null reference makes reward_click show the "not ready" toast instead
                        // of an ad.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d(TAG, "Ad was loaded.");
                    }
                });
        // The interstitial uses the same request object as the rewarded ad.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // A null reference makes showInter skip showing and only log.
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * Shows the loaded interstitial if there is one; with no ad loaded the tap still goes through
     * and only a log line is written.
     */
    void showInter(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(GeographyActivity.this);
        } else {
            // Logs under the literal tag "TAG", not the TAG field used elsewhere.
            Log.d("TAG", "The ad failed to show.");
        }
    }
    /**
     * Shows the rewarded ad if it has loaded; when the player earns the reward, one star is added
     * to the stored balance.
     */
    public void reward_click(View view) {
        if (mRewardedAd != null) {
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Log.d(TAG, "The user earned the reward.");
                    // Reads the balance from preferences at reward time rather than using the
                    // field; for example a stored 3 becomes 4.
                    int current_coins = settings.getInt("totalStars", 0);
                    current_coins += 1;
                    SharedPreferences.Editor edit = settings.edit();
                    edit.putInt("totalStars", current_coins);
                    // Only preferences change here; the star label shows the new balance after
                    // checkStars runs again in onResume.
                    edit.apply();
                }
            });
            // Lifecycle callbacks for the ad on screen; only dismissal changes state.
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                /** Called when the ad is shown. */
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d(TAG, "Ad was shown.");
                }

                /**
                 * Called when ad fails to show.
                 *
                 * @param adError the error object containing the ad's error code and message.
                 */
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.d(TAG, "Ad failed to show.");
                }

                /** Called when ad is dismissed. */
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    Log.d(TAG, "Ad was dismissed.");
                    // Clearing the reference stops the same rewarded ad from being shown twice,
                    // and the next load replaces it.
                    mRewardedAd = null;
                    // Starts loading the next rewarded ad at once, so the reward button works
                    // again later.
                    loadReward();
                }
            });
        } else {
            // No rewarded ad has loaded yet, or the last load failed; the player is told with a
            // short toast.
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_wasnt_ready, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds a new untitled dialog from info_layout each time it is called and keeps it in the
     * dialog field.
     */
    public void infoButton(View view) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.info_layout);
        // A transparent window background lets only the layout's own background show, with no
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
    }
    /**
     * Dismisses the dialog stored by the most recent infoButton call, so infoButton must have run
     * before this is called.
     */
    public void closeDialog(View view) {
        dialog.dismiss();
    }
}
