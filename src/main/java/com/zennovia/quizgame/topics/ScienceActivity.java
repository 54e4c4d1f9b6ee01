/*
 * Shows a two-column grid of 24 levels for one topic, drawing each tile as a star rating, an open
 * lock or a closed lock, and routes taps to the matching level screen. Progress lives in the
 * private preferences file quizApp. onCreate and onResume call checkStars to copy the star
 * balance, per-level star counts and unlock flags into fields, and levels turns those fields into
 * the parallel titles and images lists that the Adapter shows. Tapping a locked tile opens a
 * dialog that spends 2 stars to unlock it, writing the new balance and flag back before launching
 * the level. A rewarded ad adds one star to the stored balance, and an interstitial is shown after
 * a direct level launch when one has loaded.
 */
package com.zennovia.quizgame.topics;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import com.zennovia.quizgame.levels.science.level1.ScienceLevel1Activity;
import com.zennovia.quizgame.levels.science.level10.ScienceLevel10Activity;
import com.zennovia.quizgame.levels.science.level11.ScienceLevel11Activity;
import com.zennovia.quizgame.levels.science.level12.ScienceLevel12Activity;
import com.zennovia.quizgame.levels.science.level13.ScienceLevel13Activity;
import com.zennovia.quizgame.levels.science.level14.ScienceLevel14Activity;
import com.zennovia.quizgame.levels.science.level15.ScienceLevel15Activity;
import com.zennovia.quizgame.levels.science.level16.ScienceLevel16Activity;
import com.zennovia.quizgame.levels.science.level17.ScienceLevel17Activity;
import com.zennovia.quizgame.levels.science.level18.ScienceLevel18Activity;
import com.zennovia.quizgame.levels.science.level19.ScienceLevel19Activity;
import com.zennovia.quizgame.levels.science.level2.ScienceLevel2Activity;
import com.zennovia.quizgame.levels.science.level20.ScienceLevel20Activity;
import com.zennovia.quizgame.levels.science.level21.ScienceLevel21Activity;
import com.zennovia.quizgame.levels.science.level22.ScienceLevel22Activity;
import com.zennovia.quizgame.levels.science.level23.ScienceLevel23Activity;
import com.zennovia.quizgame.levels.science.level24.ScienceLevel24Activity;
import com.zennovia.quizgame.levels.science.level3.ScienceLevel3Activity;
import com.zennovia.quizgame.levels.science.level4.ScienceLevel4Activity;
import com.zennovia.quizgame.levels.science.level5.ScienceLevel5Activity;
import com.zennovia.quizgame.levels.science.level6.ScienceLevel6Activity;
import com.zennovia.quizgame.levels.science.level7.ScienceLevel7Activity;
import com.zennovia.quizgame.levels.science.level8.ScienceLevel8Activity;
import com.zennovia.quizgame.levels.science.level9.ScienceLevel9Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * All screen state lives in plain fields that onCreate rebuilds from preferences, so an activity
 * recreated by the system starts again from the stored keys; savedInstanceState is only passed on
 * to super.
 */
public class ScienceActivity extends AppCompatActivity {
    /**
     * Log tag for the ad load callbacks and the reward handler; showInter logs under its own
     * literal tag, so a log filter on this value alone misses that message.
     */
    private final String TAG = "MainActivity";

    /**
     * Grid of level tiles; its layout manager, adapter and touch listener are attached at the end
     * of onCreate, after both lists have been filled.
     */
    RecyclerView recyclerView;
    /**
     * This is the framework android.widget.Toolbar, not the androidx one, so the view with id
     * toolbar in the layout must be of that class for the findViewById assignment to succeed, and
     * setMenuItems uses the framework menu listener type.
     */
    Toolbar toolbar;
    /**
     * stars_score shows the star balance as text and is written only by checkStars; level_name
     * shows the topic heading set once in onCreate.
     */
    TextView stars_score, level_name;
    /**
     * Looked up in onCreate; the public methods reward_click and infoButton take a single View,
     * which is the signature layout onClick attributes require, so buttons can reach them without
     * listeners set in this class.
     */
    Button infoButton1, infoButton2, add_stars_button;
    /**
     * Parallel lists read by Adapter: index i holds the title and drawable for grid position i,
     * which is level i + 1, so levels must add exactly one entry to each list per level, in level
     * order, for titles and pictures to stay paired.
     */
    List<String> titles;
    List<Integer> images;
    /**
     * Created once in onCreate over the titles and images lists filled just before it.
     */
    Adapter adapter;
    //SharedPreferences
    SharedPreferences settings;
    /**
     * Cached star balance. The preferences field above holds the balance, the star counts and the
     * unlock flags and must be assigned before checkStars or any open method runs. Each open
     * method rereads the balance from preferences before its dialog, because reward_click updates
     * only the stored value and not this field.
     */
    int totalStars;
    /**
     * Rebuilt on each loadReward call and passed to both the rewarded and the interstitial load.
     */
    AdRequest adRequest;
    /**
     * Null until a rewarded load succeeds, and set back to null on load failure and after the ad
     * is dismissed; reward_click tests it to choose between showing the ad and a not-ready toast.
     */
    private RewardedAd mRewardedAd;
    /**
     * Null until an interstitial load succeeds and after a failed load; showInter tests it before
     * showing.
     */
    private InterstitialAd mInterstitialAd;
    //Levels
    int stars_2_1, stars_2_2, stars_2_3, stars_2_4, stars_2_5, stars_2_6, stars_2_7, stars_2_8, stars_2_9, stars_2_10,
            stars_2_11, stars_2_12, stars_2_13, stars_2_14, stars_2_15, stars_2_16, stars_2_17, stars_2_18, stars_2_19,
            stars_2_20, stars_2_21, stars_2_22, stars_2_23, stars_2_24;
    /**
     * Unlock flags for levels 3 to 24, read by checkStars from keys science_level_N_available with
     * default false. level_2 starts true and is not read from preferences, and level 1 has no
     * flag. The int fields above hold each level's star count under keys stars_2_N, and levels
     * maps the values 0 to 3 onto the four rating drawables.
     */
    boolean level_2 = true, level_3, level_4, level_5, level_6, level_7, level_8, level_9, level_10,
            level_11, level_12, level_13, level_14, level_15, level_16, level_17, level_18, level_19, level_20,
            level_21, level_22, level_23, level_24;

    //Dialog
    Dialog dialog;

    /**
     * Order matters here: views must be found before checkStars writes the balance text,
     * checkStars must fill the fields before levels reads them, and levels must fill both lists
     * before the adapter is built over them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);

        // Sets the process-wide default night mode, so light mode applies to every AppCompat
        // activity in the app, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Starts both ad loads; results arrive later through callbacks, so mRewardedAd and
        // mInterstitialAd may still be null if the user taps right after the screen opens.
        loadReward();
        //Hooks
        recyclerView = findViewById(R.id.recyclerView);
        toolbar = findViewById(R.id.toolbar);
        // Must be found before checkStars runs, because checkStars calls setText on it; moving
        // checkStars above this lookup would throw a NullPointerException.
        stars_score = findViewById(R.id.stars_score);
        add_stars_button = findViewById(R.id.add_stars_button);
        level_name = findViewById(R.id.level_name);
        // The heading comes from a string resource, so it follows the device language, unlike the
        // literal tile titles built in levels.
        level_name.setText(R.string.topic_science);
        infoButton1 = findViewById(R.id.infoButton1);
        infoButton2 = findViewById(R.id.infoButton2);

        //Create a new array list
        titles = new ArrayList<>();
        // Both lists start empty and are filled only by levels, which runs once per onCreate, so
        // each instance gets exactly one set of entries.
        images = new ArrayList<>();

        //SharedPreferences
        settings = getSharedPreferences("quizApp", MODE_PRIVATE);
        // Fills the fields that levels reads. With an empty preferences file every count is 0 and
        // every flag false, so the grid shows zero-star tiles for levels 1 and 2, an open lock at
        // level 3 because level_2 is true, and closed locks for levels 4 to 24.
        checkStars();
        levels();

        // The adapter receives the two list objects filled above.
        adapter = new Adapter(this, titles, images);
        // Two spans, vertical, not reversed: position p lands in row p / 2 and column p % 2, so
        // level 5 at position 4 sits in row 2, left column, counting rows and columns from 0.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2,RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Turns a tap into a grid position that the switch inside maps to a level.
        addOnItemTouchListener();
        // Inflates the toolbar menu and wires its items and navigation icon; toolbar must already
        // be found, which the hooks above ensure.
        setMenuItems();
    }

    /**
     * Registers one RecyclerItemClickListener on the grid; it reports the tapped view and adapter
     * position, and only short taps act.
     */
    void addOnItemTouchListener(){
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Position p stands for level p + 1. Positions 0 and 1 launch without any check;
                // positions 2 to 23 launch only if the matching level flag from checkStars is true
                // and otherwise open the unlock dialog. A position outside 0 to 23 matches no case
                // and does nothing.
                switch (position) {
                    // Position 0 is level 1, the top-left tile.
                    case 0:
                        Intent intent_1 = new Intent(ScienceActivity.this, ScienceLevel1Activity.class);
                        // Launch order in every direct branch: start the level, finish this grid
                        // so it leaves the back stack, then show an interstitial if one has
                        // loaded.
                        startActivity(intent_1);
                        finish();
                        // When no interstitial has loaded, showInter only logs, so the level still
                        // opens, just without an ad.
                        showInter();
                        break;
                    // Position 1 is level 2, the top-right tile; it has no flag check in this
                    // switch, so it opens directly like level 1.
                    case 1:
                        Intent intent_2 = new Intent(ScienceActivity.this, ScienceLevel2Activity.class);
                        startActivity(intent_2);
                        finish();
                        showInter();
                        break;
                    // Position 2 is level 3, the first tile that can be locked.
                    case 2:
                        // Reads the level_3 field as last set by checkStars in onCreate or
                        // onResume; when false, open3Level shows the 2-star unlock dialog instead
                        // of launching.
                        if (level_3 == false) {
                            open3Level(v);
                        } else {
                            // Direct launches of unlocked levels cost nothing; stars are spent
                            // only inside the open methods' dialogs.
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel3Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 3 is level 4; from here on each case tests level_N for level N =
                    // position + 1.
                    case 3:
                        if (level_4 == false) {
                            // open4Level also requires level_3 to be true before it spends stars,
                            // so a tap here while level 3 is locked ends in the not-enough-stars
                            // toast even with a large balance.
                            open4Level(v);
                        } else {
                            // Each else block declares its own intent_3 inside braces, so reusing
                            // the name across cases does not clash; only the launched class
                            // differs.
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel4Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 4 is level 5, left column of row 2 counting from 0; a locked tile
                    // goes to open5Level.
                    case 4:
                        if (level_5 == false) {
                            open5Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel5Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 5 is level 6; its dialog needs level_5 true and a balance of at
                    // least 2.
                    case 5:
                        if (level_6 == false) {
                            open6Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel6Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 6 is level 7, left column of row 3 counting from 0.
                    case 6:
                        if (level_7 == false) {
                            open7Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel7Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 7 is level 8, right column of the same row as level 7.
                    case 7:
                        if (level_8 == false) {
                            open8Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel8Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 8 maps to level 9 and the flag level_9.
                    case 8:
                        if (level_9 == false) {
                            open9Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel9Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 9 is level 10, the first two-digit level; its keys are stars_2_10
                    // and science_level_10_available.
                    case 9:
                        if (level_10 == false) {
                            open10Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel10Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 10 is level 11, gated by level_11.
                    case 10:
                        if (level_11 == false) {
                            open11Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel11Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 11 is level 12, gated by level_12.
                    case 11:
                        if (level_12 == false) {
                            open12Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel12Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 12 is level 13, gated by level_13.
                    case 12:
                        if (level_13 == false) {
                            open13Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel13Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 13 is level 14, gated by level_14.
                    case 13:
                        if (level_14 == false) {
                            open14Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel14Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 14 is level 15, gated by level_15.
                    case 14:
                        if (level_15 == false) {
                            open15Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel15Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 15 is level 16, gated by level_16.
                    case 15:
                        if (level_16 == false) {
                            open16Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel16Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 16 is level 17, gated by level_17.
                    case 16:
                        if (level_17 == false) {
                            open17Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel17Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 17 is level 18, gated by level_18.
                    case 17:
                        if (level_18 == false) {
                            open18Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel18Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 18 is level 19, gated by level_19.
                    case 18:
                        if (level_19 == false) {
                            open19Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel19Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 19 is level 20, gated by level_20.
                    case 19:
                        if (level_20 == false) {
                            open20Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel20Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 20 is level 21, gated by level_21.
                    case 20:
                        if (level_21 == false) {
                            open21Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel21Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 21 is level 22, gated by level_22.
                    case 21:
                        if (level_22 == false) {
                            open22Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel22Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 22 is level 23, gated by level_23.
                    case 22:
                        if (level_23 == false) {
                            open23Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel23Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                    // Position 23 is the last tile, level 24; it is gated by level_24 and bought
                    // through open24Level, which checks level_23.
                    case 23:
                        if (level_24 == false) {
                            open24Level(v);
                        } else {
                            Intent intent_3 = new Intent(ScienceActivity.this, ScienceLevel24Activity.class);
                            startActivity(intent_3);
                            finish();
                            showInter();
                        }
                        break;
                }
            }

            // Long presses are reported by the listener but ignored here.
            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    /**
     * Builds the 24 titles, then one image per level in the same order. Levels 1 and 2 show their
     * star rating directly; each later level shows its rating once unlocked, otherwise an open
     * lock when the level before it is unlocked and a closed lock when it is not.
     */
    void levels() {
        //headings
        titles.add("1 Level");
        // Titles are literal text, not string resources, so they stay the same in every language;
        // each title's list index is its level number minus one.
        titles.add("2 Level");
        titles.add("3 Level");
        titles.add("4 Level");
        titles.add("5 Level");
        titles.add("6 Level");
        titles.add("7 Level");
        titles.add("8 Level");
        titles.add("9 Level");
        titles.add("10 Level");
        titles.add("11 Level");
        titles.add("12 Level");
        titles.add("13 Level");
        titles.add("14 Level");
        titles.add("15 Level");
        titles.add("16 Level");
        titles.add("17 Level");
        titles.add("18 Level");
        titles.add("19 Level");
        titles.add("20 Level");
        titles.add("21 Level");
        titles.add("22 Level");
        titles.add("23 Level");
        titles.add("24 Level");
        //images
        Integer three_stars = R.drawable.level_complete_3_stars;
        // Four rating drawables keyed by star count. The chains below add one of them only when
        // the count is exactly 0, 1, 2 or 3, so titles and images stay aligned only while every
        // stored count is in that range.
        Integer two_stars = R.drawable.level_complete_2_stars;
        Integer one_star = R.drawable.level_complete_1_stars;
        Integer zero_stars = R.drawable.level_complete_0_stars;
        // Level 1 has no unlock flag, so its tile shows the rating directly; a level never played
        // reads 0 from checkStars and gets the zero-star image at index 0.
        if (stars_2_1 == 0) {
            images.add(zero_stars);
        } else if (stars_2_1 == 1) {
            images.add(one_star);
        } else if (stars_2_1 == 2) {
            images.add(two_stars);
        } else if (stars_2_1 == 3) {
            images.add(three_stars);
        }

        // Same mapping for level 2; for example, a stored stars_2_2 of 2 adds the two-star
        // drawable at index 1.
        if (stars_2_2 == 0) {
            images.add(zero_stars);
        } else if (stars_2_2 == 1) {
            images.add(one_star);
        } else if (stars_2_2 == 2) {
            images.add(two_stars);
        } else if (stars_2_2 == 3) {
            images.add(three_stars);
        }

        // From level 3 on, an unlocked level shows its rating; a locked one shows an open lock
        // when the previous level is unlocked, meaning the dialog can sell it, or a closed lock
        // otherwise.
        if (level_3 == true) {
            if (stars_2_3 == 0) {
                images.add(zero_stars);
            } else if (stars_2_3 == 1) {
                images.add(one_star);
            } else if (stars_2_3 == 2) {
                images.add(two_stars);
            } else if (stars_2_3 == 3) {
                images.add(three_stars);
            }
        } else {
            // level_2 is true from its field initializer and is not changed in this class, so a
            // locked level 3 gets the open lock.
            if (level_2 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Example: level_4 false and level_3 true adds the open lock at index 3, matching
        // open4Level, which needs level_3 true to sell level 4.
        if (level_4 == true) {
            if (stars_2_4 == 0) {
                images.add(zero_stars);
            } else if (stars_2_4 == 1) {
                images.add(one_star);
            } else if (stars_2_4 == 2) {
                images.add(two_stars);
            } else if (stars_2_4 == 3) {
                images.add(three_stars);
            }
        } else {
            // With level_3 false as well, level 4 gets the closed lock, and open4Level would
            // refuse the purchase.
            if (level_3 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Example: level_5 true with stars_2_5 equal to 3 adds the three-star drawable at index 4,
        // the position that opens ScienceLevel5Activity.
        if (level_5 == true) {
            if (stars_2_5 == 0) {
                images.add(zero_stars);
            } else if (stars_2_5 == 1) {
                images.add(one_star);
            } else if (stars_2_5 == 2) {
                images.add(two_stars);
            } else if (stars_2_5 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_4 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 6 at index 5, with level_5 as the predecessor that decides between the two lock
        // images.
        if (level_6 == true) {
            if (stars_2_6 == 0) {
                images.add(zero_stars);
            } else if (stars_2_6 == 1) {
                images.add(one_star);
            } else if (stars_2_6 == 2) {
                images.add(two_stars);
            } else if (stars_2_6 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_5 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 7 at index 6; a freshly bought level shows zero stars because open7Level writes
        // stars_2_7 as 0.
        if (level_7 == true) {
            if (stars_2_7 == 0) {
                images.add(zero_stars);
            } else if (stars_2_7 == 1) {
                images.add(one_star);
            } else if (stars_2_7 == 2) {
                images.add(two_stars);
            } else if (stars_2_7 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_6 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 8 at index 7, predecessor flag level_7.
        if (level_8 == true) {
            if (stars_2_8 == 0) {
                images.add(zero_stars);
            } else if (stars_2_8 == 1) {
                images.add(one_star);
            } else if (stars_2_8 == 2) {
                images.add(two_stars);
            } else if (stars_2_8 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_7 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 9 at index 8, predecessor flag level_8.
        if (level_9 == true) {
            if (stars_2_9 == 0) {
                images.add(zero_stars);
            } else if (stars_2_9 == 1) {
                images.add(one_star);
            } else if (stars_2_9 == 2) {
                images.add(two_stars);
            } else if (stars_2_9 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_8 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 10 at index 9, predecessor flag level_9.
        if (level_10 == true) {
            if (stars_2_10 == 0) {
                images.add(zero_stars);
            } else if (stars_2_10 == 1) {
                images.add(one_star);
            } else if (stars_2_10 == 2) {
                images.add(two_stars);
            } else if (stars_2_10 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_9 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 11 at index 10, predecessor flag level_10.
        if (level_11 == true) {
            if (stars_2_11 == 0) {
                images.add(zero_stars);
            } else if (stars_2_11 == 1) {
                images.add(one_star);
            } else if (stars_2_11 == 2) {
                images.add(two_stars);
            } else if (stars_2_11 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_10 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 12 at index 11, predecessor flag level_11.
        if (level_12 == true) {
            if (stars_2_12 == 0) {
                images.add(zero_stars);
            } else if (stars_2_12 == 1) {
                images.add(one_star);
            } else if (stars_2_12 == 2) {
                images.add(two_stars);
            } else if (stars_2_12 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_11 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 13 at index 12, predecessor flag level_12.
        if (level_13 == true) {
            if (stars_2_13 == 0) {
                images.add(zero_stars);
            } else if (stars_2_13 == 1) {
                images.add(one_star);
            } else if (stars_2_13 == 2) {
                images.add(two_stars);
            } else if (stars_2_13 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_12 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 14 at index 13, predecessor flag level_13.
        if (level_14 == true) {
            if (stars_2_14 == 0) {
                images.add(zero_stars);
            } else if (stars_2_14 == 1) {
                images.add(one_star);
            } else if (stars_2_14 == 2) {
                images.add(two_stars);
            } else if (stars_2_14 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_13 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 15 at index 14, predecessor flag level_14.
        if (level_15 == true) {
            if (stars_2_15 == 0) {
                images.add(zero_stars);
            } else if (stars_2_15 == 1) {
                images.add(one_star);
            } else if (stars_2_15 == 2) {
                images.add(two_stars);
            } else if (stars_2_15 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_14 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 16 at index 15, predecessor flag level_15.
        if (level_16 == true) {
            if (stars_2_16 == 0) {
                images.add(zero_stars);
            } else if (stars_2_16 == 1) {
                images.add(one_star);
            } else if (stars_2_16 == 2) {
                images.add(two_stars);
            } else if (stars_2_16 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_15 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 17 at index 16, predecessor flag level_16.
        if (level_17 == true) {
            if (stars_2_17 == 0) {
                images.add(zero_stars);
            } else if (stars_2_17 == 1) {
                images.add(one_star);
            } else if (stars_2_17 == 2) {
                images.add(two_stars);
            } else if (stars_2_17 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_16 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 18 at index 17, predecessor flag level_17.
        if (level_18 == true) {
            if (stars_2_18 == 0) {
                images.add(zero_stars);
            } else if (stars_2_18 == 1) {
                images.add(one_star);
            } else if (stars_2_18 == 2) {
                images.add(two_stars);
            } else if (stars_2_18 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_17 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 19 at index 18, predecessor flag level_18.
        if (level_19 == true) {
            if (stars_2_19 == 0) {
                images.add(zero_stars);
            } else if (stars_2_19 == 1) {
                images.add(one_star);
            } else if (stars_2_19 == 2) {
                images.add(two_stars);
            } else if (stars_2_19 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_18 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 20 at index 19, predecessor flag level_19.
        if (level_20 == true) {
            if (stars_2_20 == 0) {
                images.add(zero_stars);
            } else if (stars_2_20 == 1) {
                images.add(one_star);
            } else if (stars_2_20 == 2) {
                images.add(two_stars);
            } else if (stars_2_20 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_19 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 21 at index 20, predecessor flag level_20.
        if (level_21 == true) {
            if (stars_2_21 == 0) {
                images.add(zero_stars);
            } else if (stars_2_21 == 1) {
                images.add(one_star);
            } else if (stars_2_21 == 2) {
                images.add(two_stars);
            } else if (stars_2_21 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_20 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 22 at index 21, predecessor flag level_21.
        if (level_22 == true) {
            if (stars_2_22 == 0) {
                images.add(zero_stars);
            } else if (stars_2_22 == 1) {
                images.add(one_star);
            } else if (stars_2_22 == 2) {
                images.add(two_stars);
            } else if (stars_2_22 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_21 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Level 23 at index 22, predecessor flag level_22.
        if (level_23 == true) {
            if (stars_2_23 == 0) {
                images.add(zero_stars);
            } else if (stars_2_23 == 1) {
                images.add(one_star);
            } else if (stars_2_23 == 2) {
                images.add(two_stars);
            } else if (stars_2_23 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_22 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        // Last entry, level 24 at index 23; after it both lists hold 24 items as long as every
        // count was in range.
        if (level_24 == true) {
            if (stars_2_24 == 0) {
                images.add(zero_stars);
            } else if (stars_2_24 == 1) {
                images.add(one_star);
            } else if (stars_2_24 == 2) {
                images.add(two_stars);
            } else if (stars_2_24 == 3) {
                images.add(three_stars);
            }
        } else {
            if (level_23 == true) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

    }

    /**
     * Copies the balance, star counts and unlock flags from preferences into fields and refreshes
     * the balance text. Called from onCreate and onResume, so values written to preferences while
     * this screen was in the background reach the fields when it returns to the front.
     */
    void checkStars() {
        totalStars = settings.getInt("totalStars", 0);
        // Concatenating with an empty string turns the int into its decimal text; passing the int
        // itself to setText would be taken as a string resource id.
        stars_score.setText(totalStars + "");

        // Missing keys default to 0, so unplayed levels read as zero stars.
        stars_2_1 = settings.getInt("stars_2_1", 0);
        stars_2_2 = settings.getInt("stars_2_2", 0);
        stars_2_3 = settings.getInt("stars_2_3", 0);
        stars_2_4 = settings.getInt("stars_2_4", 0);
        stars_2_5 = settings.getInt("stars_2_5", 0);
        stars_2_6 = settings.getInt("stars_2_6", 0);
        stars_2_7 = settings.getInt("stars_2_7", 0);
        stars_2_8 = settings.getInt("stars_2_8", 0);
        stars_2_9 = settings.getInt("stars_2_9", 0);
        stars_2_10 = settings.getInt("stars_2_10", 0);
        stars_2_11 = settings.getInt("stars_2_11", 0);
        stars_2_12 = settings.getInt("stars_2_12", 0);
        stars_2_13 = settings.getInt("stars_2_13", 0);
        stars_2_14 = settings.getInt("stars_2_14", 0);
        stars_2_15 = settings.getInt("stars_2_15", 0);
        stars_2_16 = settings.getInt("stars_2_16", 0);
        stars_2_17 = settings.getInt("stars_2_17", 0);
        stars_2_18 = settings.getInt("stars_2_18", 0);
        stars_2_19 = settings.getInt("stars_2_19", 0);
        stars_2_20 = settings.getInt("stars_2_20", 0);
        stars_2_21 = settings.getInt("stars_2_21", 0);
        stars_2_22 = settings.getInt("stars_2_22", 0);
        stars_2_23 = settings.getInt("stars_2_23", 0);
        stars_2_24 = settings.getInt("stars_2_24", 0);

        // Missing keys default to false; there are no keys for levels 1 and 2, which this class
        // does not gate.
        level_3 = settings.getBoolean("science_level_3_available", false);
        level_4 = settings.getBoolean("science_level_4_available", false);
        level_5 = settings.getBoolean("science_level_5_available", false);
        level_6 = settings.getBoolean("science_level_6_available", false);
        level_7 = settings.getBoolean("science_level_7_available", false);
        level_8 = settings.getBoolean("science_level_8_available", false);
        level_9 = settings.getBoolean("science_level_9_available", false);
        level_10 = settings.getBoolean("science_level_10_available", false);
        level_11 = settings.getBoolean("science_level_11_available", false);
        level_12 = settings.getBoolean("science_level_12_available", false);
        level_13 = settings.getBoolean("science_level_13_available", false);
        level_14 = settings.getBoolean("science_level_14_available", false);
        level_15 = settings.getBoolean("science_level_15_available", false);
        level_16 = settings.getBoolean("science_level_16_available", false);
        level_17 = settings.getBoolean("science_level_17_available", false);
        level_18 = settings.getBoolean("science_level_18_available", false);
        level_19 = settings.getBoolean("science_level_19_available", false);
        level_20 = settings.getBoolean("science_level_20_available", false);
        level_21 = settings.getBoolean("science_level_21_available", false);
        level_22 = settings.getBoolean("science_level_22_available", false);
        level_23 = settings.getBoolean("science_level_23_available", false);
        level_24 = settings.getBoolean("science_level_24_available", false);

    }

    /**
     * Offers level 3 for 2 stars. Rereads the balance from preferences first, since the cached
     * field may predate a reward earned after the last checkStars. The positive button spends the
     * stars, marks the level available, resets its star count and launches it; the negative button
     * and cancelling do nothing.
     */
    public void open3Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        // Also refreshes level_3 from storage before the dialog opens.
        level_3 = settings.getBoolean("science_level_3_available", false);

        // Title and message come from string resources; the button labels in open3Level to
        // open23Level are literal text, while open24Level uses resources.
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Level 3 needs only the balance, with no check on the previous level,
                        // since level 2 is open from the start. The test uses totalStars as held
                        // when the button is tapped.
                        if (totalStars >= 2) {
                            // Example: a balance of 5 becomes 3 and is stored below; a balance of
                            // exactly 2 becomes 0.
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            // Starts the new level's rating at 0 so its tile shows zero stars once
                            // unlocked.
                            editor.putInt("stars_2_3", 0);
                            editor.putBoolean("science_level_3_available", true);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so the level screen started next already reads
                            // the new balance and flag.
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel3Activity.class));
                            // Finishing removes this grid from the back stack; unlike the direct
                            // launch path, no interstitial is shown after a purchase.
                            finish();
                        } else {
                            // A balance below 2 leaves preferences unchanged and keeps the user on
                            // this screen.
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        // Empty listener: the dialog button dismisses the dialog on its own, so declining spends
        // nothing.
        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // A back press or a tap outside also dismisses without spending.
        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Same purchase flow for level 4, but the sale also requires level 3 to be unlocked.
     */
    public void open4Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        // Refreshes level_4 only; the condition below reads level_3, which keeps the value
        // checkStars last loaded.
        level_4 = settings.getBoolean("science_level_4_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The non-short-circuit & on two booleans evaluates both sides and gives
                        // the same result as &&. Example: balance 3 with level_3 true sells the
                        // level and leaves 1; balance 3 with level_3 false falls to the else
                        // branch, which shows the same not-enough-stars toast for either failure.
                        if (totalStars >= 2 & level_3 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            // Resets stars_2_4 to 0 so the tile shows no stars right after
                            // unlocking.
                            editor.putInt("stars_2_4", 0);
                            editor.putBoolean("science_level_4_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel4Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 5 for 2 stars, gated on level_4; only the keys stars_2_5 and science_level_5_available
     * and the launched class differ from open4Level.
     */
    public void open5Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_5 = settings.getBoolean("science_level_5_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: balance 2 with level_4 true unlocks level 5 and leaves 0, so
                        // another purchase right after would fail the balance test.
                        if (totalStars >= 2 & level_4 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_5", 0);
                            editor.putBoolean("science_level_5_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel5Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 6 purchase, requiring level_5.
     */
    public void open6Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_6 = settings.getBoolean("science_level_6_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // level_5 here is the field last set by checkStars; this method refreshes
                        // only level_6 before the dialog.
                        if (totalStars >= 2 & level_5 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_6", 0);
                            editor.putBoolean("science_level_6_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel6Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 7 purchase, requiring level_6.
     */
    public void open7Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_7 = settings.getBoolean("science_level_7_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: a balance of 1 fails whatever level_6 holds, and nothing is
                        // written.
                        if (totalStars >= 2 & level_6 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_7", 0);
                            editor.putBoolean("science_level_7_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel7Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 8 purchase, requiring level_7.
     */
    public void open8Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_8 = settings.getBoolean("science_level_8_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The sale goes through only when the balance is at least 2 and level_7 is
                        // true.
                        if (totalStars >= 2 & level_7 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_8", 0);
                            editor.putBoolean("science_level_8_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel8Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 9 purchase, requiring level_8.
     */
    public void open9Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_9 = settings.getBoolean("science_level_9_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: balance 4 with level_8 true stores 2 and opens
                        // ScienceLevel9Activity.
                        if (totalStars >= 2 & level_8 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_9", 0);
                            editor.putBoolean("science_level_9_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel9Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 10 purchase, requiring level_9; its keys use the two-digit suffix 10.
     */
    public void open10Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_10 = settings.getBoolean("science_level_10_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same two-part test, on the balance and level_9.
                        if (totalStars >= 2 & level_9 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_10", 0);
                            editor.putBoolean("science_level_10_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel10Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 11 purchase, requiring level_10.
     */
    public void open11Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_11 = settings.getBoolean("science_level_11_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: balance 2 with level_10 false shows the toast and keeps both
                        // stars.
                        if (totalStars >= 2 & level_10 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_11", 0);
                            editor.putBoolean("science_level_11_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel11Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 12 purchase, requiring level_11.
     */
    public void open12Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_12 = settings.getBoolean("science_level_12_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same two-part test, on the balance and level_11.
                        if (totalStars >= 2 & level_11 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_12", 0);
                            editor.putBoolean("science_level_12_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel12Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 13 purchase, requiring level_12.
     */
    public void open13Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_13 = settings.getBoolean("science_level_13_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same two-part test, on the balance and level_12.
                        if (totalStars >= 2 & level_12 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_13", 0);
                            editor.putBoolean("science_level_13_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel13Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 14 purchase, requiring level_13.
     */
    public void open14Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_14 = settings.getBoolean("science_level_14_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same two-part test, on the balance and level_13.
                        if (totalStars >= 2 & level_13 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_14", 0);
                            editor.putBoolean("science_level_14_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel14Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 15 purchase, requiring level_14.
     */
    public void open15Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_15 = settings.getBoolean("science_level_15_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same two-part test, on the balance and level_14.
                        if (totalStars >= 2 & level_14 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_15", 0);
                            editor.putBoolean("science_level_15_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel15Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 16 purchase, requiring level_15.
     */
    public void open16Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_16 = settings.getBoolean("science_level_16_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same two-part test, on the balance and level_15.
                        if (totalStars >= 2 & level_15 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_16", 0);
                            editor.putBoolean("science_level_16_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel16Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 17 purchase, requiring level_16.
     */
    public void open17Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_17 = settings.getBoolean("science_level_17_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same two-part test, on the balance and level_16.
                        if (totalStars >= 2 & level_16 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_17", 0);
                            editor.putBoolean("science_level_17_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel17Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 18 purchase, requiring level_17.
     */
    public void open18Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_18 = settings.getBoolean("science_level_18_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same two-part test, on the balance and level_17.
                        if (totalStars >= 2 & level_17 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_18", 0);
                            editor.putBoolean("science_level_18_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel18Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 19 purchase, requiring level_18.
     */
    public void open19Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_19 = settings.getBoolean("science_level_19_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same two-part test, on the balance and level_18.
                        if (totalStars >= 2 & level_18 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_19", 0);
                            editor.putBoolean("science_level_19_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel19Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 20 purchase, requiring level_19.
     */
    public void open20Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_20 = settings.getBoolean("science_level_20_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same two-part test, on the balance and level_19.
                        if (totalStars >= 2 & level_19 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_20", 0);
                            editor.putBoolean("science_level_20_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel20Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 21 purchase, requiring level_20.
     */
    public void open21Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_21 = settings.getBoolean("science_level_21_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same two-part test, on the balance and level_20.
                        if (totalStars >= 2 & level_20 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_21", 0);
                            editor.putBoolean("science_level_21_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel21Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 22 purchase, requiring level_21.
     */
    public void open22Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_22 = settings.getBoolean("science_level_22_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same two-part test, on the balance and level_21.
                        if (totalStars >= 2 & level_21 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_22", 0);
                            editor.putBoolean("science_level_22_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel22Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Level 23 purchase, requiring level_22.
     */
    public void open23Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_23 = settings.getBoolean("science_level_23_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same two-part test, on the balance and level_22.
                        if (totalStars >= 2 & level_22 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_23", 0);
                            editor.putBoolean("science_level_23_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel23Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        materialAlertDialogBuilder.setNegativeButton("No, maybe later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Last purchase method, for level 24, gated on level_23; its button labels come from string
     * resources rather than literal text.
     */
    public void open24Level(View view) {
        totalStars = settings.getInt("totalStars", 0);
        level_24 = settings.getBoolean("science_level_24_available", false);

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton(R.string.open_this_level, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: balance 6 with level_23 true stores 4, marks level 24 available
                        // and opens ScienceLevel24Activity.
                        if (totalStars >= 2 & level_23 == true) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_2_24", 0);
                            editor.putBoolean("science_level_24_available", true);
                            editor.apply();
                            startActivity(new Intent(ScienceActivity.this, ScienceLevel24Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        // The negative label is also a resource; its empty listener still just lets the dialog
        // close.
        materialAlertDialogBuilder.setNegativeButton(R.string.no_maybe_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        materialAlertDialogBuilder.setCancelable(true);
        materialAlertDialogBuilder.show();
    }

    /**
     * Delegates to the default back handling, which finishes this activity; the toolbar navigation
     * icon routes here too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs after onCreate on first start and on each return to the front. checkStars refreshes the
     * balance text and the fields used by the tap switch, while the tile images stay as levels
     * built them in onCreate. loadReward also runs here, so on first start the loads are requested
     * twice, and whichever callback arrives last sets each ad field.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkStars();
        loadReward();
    }

    /**
     * Fills the toolbar from menu_main and wires its two items and the navigation icon.
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                // Switch on resource ids; any id other than the two cases falls through to return
                // false.
                switch (id) {
                    case R.id.rate_us:
                        // Builds a store-app URI from this app's package name, so it points at the
                        // app's own listing without a hard-coded id.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            // NEW_TASK starts the store in its own task rather than on top of this
                            // activity's stack.
                            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // No store app installed: open the store page in a browser
                            Intent goToWeb = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            // The fallback opens the same listing as a web page in whatever app
                            // handles https links, with the same task flag.
                            goToWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToWeb);
                        }
                        // true tells the toolbar the click was handled.
                        return true;

                    case R.id.share_us:
                        Intent sendIntent = new Intent();
                        // ACTION_SEND with a plain-text extra carrying the listing link built from
                        // the package name.
                        sendIntent.setAction(Intent.ACTION_SEND);
                        String shareMsg = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                        sendIntent.setType("text/plain");
                        // createChooser shows the app picker each time, even if the user set a
                        // default app for sharing text.
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                        return true;
                }
                // Unhandled items return false so other handlers can process them.
                return false;
            }
        });

        // The navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
    //Load reward
    void loadReward(){
        // One new request per call, shared by both loads below.
        adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource; the callback runs later, after this method
        // returns.
        RewardedAd.load(this, getString(R.string.admob_reward), adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d(TAG, loadAdError.getMessage());
                        // Null on failure so reward_click takes its not-ready branch instead of
                        // showing an older ad.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // Stores the loaded ad for reward_click; a later load replaces it.
                        mRewardedAd = rewardedAd;
                        Log.d(TAG, "Ad was loaded.");
                    }
                });


        // The interstitial loads in parallel with the rewarded ad, reusing the same request.
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Stores the loaded interstitial for showInter.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }


                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Null on failure so showInter takes its logging branch.
                        mInterstitialAd = null;

                    }
                });
    }

    /**
     * Shows the loaded interstitial using this activity when one is ready; otherwise it only logs.
     * Callers have already started the level and finished this screen by the time it runs.
     */
    void showInter() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Shows the rewarded ad when one is loaded and grants one star when the ad reports an earned
     * reward; otherwise shows a not-ready toast. On dismissal the ad reference is dropped and both
     * ads are reloaded.
     */
    public void reward_click(View view){
        if (mRewardedAd != null) {
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d(TAG, "The user earned the reward.");
                    int oldscore;
                    // Reads the balance from preferences, not from totalStars, so it adds to the
                    // latest stored value; for example, a stored 4 becomes 5.
                    oldscore = settings.getInt("totalStars", 0);
                    // Adds exactly one star; the RewardItem amount and type are not read.
                    int newscore = oldscore + 1;
                    //在settings存入新Scores
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("totalStars", newscore);
                    // Neither totalStars nor the balance text changes here; the next checkStars
                    // call picks up the new value.
                    editor.apply();
                }
            });

            // Attached right after show; it logs show events and handles dismissal.
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d(TAG, "Ad was shown.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.d(TAG, "Ad failed to show.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d(TAG, "Ad was dismissed.");
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    mRewardedAd = null;
                    // Dismissal nulls the field and reloads, and since loadReward loads both ads,
                    // the interstitial is requested again too.
                    loadReward();
                }
            });
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
            // Shown when no rewarded ad has loaded yet, or the last one was dismissed before its
            // reload finished.
            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_wasnt_ready, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a new untitled dialog from info_layout on every call and keeps the latest one in the
     * dialog field for closeDialog.
     */
    public void infoButton(View view){
        dialog = new Dialog(ScienceActivity.this);
        // requestWindowFeature must come before setContentView; the window rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.info_layout);
        // A transparent window background means only the layout's own drawing shows around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A back press or a tap outside also closes it.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Dismisses the dialog stored by the most recent infoButton call; infoButton must have run
     * first, because the dialog field starts out null.
     */
    public void closeDialog(View view){
        dialog.dismiss();
    }
}
