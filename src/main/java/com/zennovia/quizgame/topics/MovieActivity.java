/*
 * Shows the movie topic's level picker: a two-column grid of eight level tiles. Each tile's
 * picture comes from star counts and unlock flags kept in the "quizApp" SharedPreferences.
 * onCreate reads those values through checkStars, then levels fills the parallel titles and images
 * lists that feed the Adapter, and a touch listener sends each tapped position to its level
 * activity. A locked level from 3 to 8 instead opens a dialog that spends 2 stars from the shared
 * totalStars count and marks the level available before launching it. Rewarded and interstitial
 * ads load on create and resume; a rewarded ad adds one star, and an interstitial is shown after a
 * level is opened from the grid.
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
import com.zennovia.quizgame.levels.movie.level1.MovieLevel1Activity;
import com.zennovia.quizgame.levels.movie.level2.MovieLevel2Activity;
import com.zennovia.quizgame.levels.movie.level3.MovieLevel3Activity;
import com.zennovia.quizgame.levels.movie.level4.MovieLevel4Activity;
import com.zennovia.quizgame.levels.movie.level5.MovieLevel5Activity;
import com.zennovia.quizgame.levels.movie.level6.MovieLevel6Activity;
import com.zennovia.quizgame.levels.movie.level7.MovieLevel7Activity;
import com.zennovia.quizgame.levels.movie.level8.MovieLevel8Activity;

import java.util.ArrayList;
import java.util.List;

public class MovieActivity extends AppCompatActivity {
    /**
     * Tag used by the ad callbacks and reward_click when they write log messages.
     */
    private final String TAG = "MainActivity";
    RecyclerView recyclerView;
    Toolbar toolbar;
    TextView stars_score;
    Button add_stars_button;
    TextView level_name;
    Button infoButton1,infoButton2;
    /**
     * The "quizApp" preferences file. It holds totalStars, the per-level star counts under keys
     * stars_3_1 to stars_3_8 and the flags movie_level_N_available. checkStars and the unlock
     * dialogs read it, and the unlock dialogs and the reward listener write it.
     */
    SharedPreferences settings;
    /**
     * Cached copy of the saved star total. Each unlock dialog reads it again from settings before
     * its positive button compares it, so a star earned since onCreate counts.
     */
    int totalStars;
    AdRequest adRequest;
    /**
     * Holds the most recent info dialog so that closeDialog can dismiss that same instance. It
     * stays null until infoButton has run once.
     */
    Dialog dialog;

    /**
     * Star count for each level, read from the stars_3_N keys. levels adds a picture only for the
     * values 0 to 3, so these counts are expected to stay in that range.
     */
    int stars_1_1,stars_1_2,stars_1_3,stars_1_4, stars_1_5, stars_1_6, stars_1_7, stars_1_8;
    /**
     * Starts true and is never loaded from preferences, so a locked third tile always shows the
     * open-lock picture. Levels 1 and 2 have no flag of their own, and the tap handler opens them
     * without a check.
     */
    boolean level_2 = true;
    /**
     * Unlock flags for levels 3 to 8. checkStars loads them, and they default to false when the
     * key has never been written.
     */
    boolean level_3,level_4,level_5,level_6,level_7,level_8;
    /**
     * titles and images are parallel lists indexed by grid position 0 to 7. The Adapter receives
     * both lists, and levels fills them in the same order.
     */
    List<String> titles;
    List<Integer> images;
    Adapter adapter;
    /**
     * Stays null until a rewarded ad loads, and is set back to null on a failed load or after the
     * ad is dismissed. reward_click checks for null before showing it.
     */
    private RewardedAd mRewardedAd;
    /**
     * Stays null until an interstitial ad loads. showInter checks it before showing.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        // Forces light mode for the app by setting the default night mode, rather than only for
        // this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Starts both ad loads early so they may be ready by the time a tile is tapped. onResume
        // starts them again.
        loadReward();

        recyclerView = findViewById(R.id.recyclerView);
        toolbar = findViewById(R.id.toolbar);
        stars_score = findViewById(R.id.stars_score);
        add_stars_button = findViewById(R.id.add_stars_button);
        level_name = findViewById(R.id.level_name);
        infoButton1 = findViewById(R.id.infoButton1);
        infoButton2 = findViewById(R.id.infoButton2);


        level_name.setText(R.string.topic_movie);

        titles = new ArrayList<>();
        images = new ArrayList<>();
        // settings must be assigned before checkStars, which reads every value from it.
        settings = getSharedPreferences("quizApp", MODE_PRIVATE);
        // checkStars must run before levels, because levels picks its pictures from the star and
        // flag fields that checkStars fills. It also writes to stars_score, so it needs the view
        // lookups above.
        checkStars();

        levels();

        // Built only after levels has filled titles and images, so the grid starts with all eight
        // tiles.
        adapter = new Adapter(MovieActivity.this, titles, images);

        // Two columns with vertical scrolling, so the eight tiles form four rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MovieActivity.this, 2, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        addOnItemTouchListener();
        setMenuItems();
    }

    /**
     * Maps a tap at adapter position 0 to 7 onto level 1 to 8. Long presses are ignored.
     */
    void addOnItemTouchListener() {
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(MovieActivity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            public void onItemClick(View view, int position) {

                // Positions 0 and 1 open their levels directly. Positions 2 to 7 first check the
                // unlock flag loaded by checkStars.
                switch (position) {
                    case 0:

                        // The level starts, finish removes this picker from the back stack, and
                        // showInter is then called with this activity as the context.
                        startActivity(new Intent(MovieActivity.this, MovieLevel1Activity.class));
                        finish();
                        showInter();

                        break;
                    case 1:

                        startActivity(new Intent(MovieActivity.this, MovieLevel2Activity.class));
                        finish();
                        showInter();

                        break;

                    case 2:
                        // For example, tapping the third tile while level_3 is false opens the
                        // 2-star unlock dialog instead of the level.
                        if (!level_3) {
                            open3Level(view);
                        } else {
                            startActivity(new Intent(MovieActivity.this, MovieLevel3Activity.class));
                            finish();
                            showInter();

                        }
                        break;

                    case 3:
                        if (!level_4) {
                            open4Level(view);
                        } else {
                            startActivity(new Intent(MovieActivity.this, MovieLevel4Activity.class));
                            finish();
                            showInter();
                        }
                        break;

                    case 4:
                        if (!level_5) {
                            open5Level(view);
                        } else {
                            startActivity(new Intent(MovieActivity.this, MovieLevel5Activity.class));
                            finish();
                            showInter();
                        }
                        break;
                    case 5:
                        if (!level_6) {
                            open6Level(view);
                        } else {
                            startActivity(new Intent(MovieActivity.this, MovieLevel6Activity.class));
                            finish();
                            showInter();
                        }
                        break;
                    case 6:
                        if (!level_7) {
                            open7Level(view);
                        } else {
                            startActivity(new Intent(MovieActivity.this, MovieLevel7Activity.class));
                            finish();
                            showInter();
                        }
                        break;
                    case 7:
                        if (!level_8) {
                            open8Level(view);
                        } else {
                            startActivity(new Intent(MovieActivity.this, MovieLevel8Activity.class));
                            finish();
                            showInter();
                        }
                        break;


                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    /**
     * Appends one title and one picture per level, in grid order. It must run once per new list,
     * because a second call would append eight more entries to each list. An unlocked level shows
     * the star picture that matches its count. A locked level N shows the open-lock picture when
     * level N-1 is available, and the closed-lock picture otherwise.
     */
    void levels() {

        titles.add("1 Level");
        titles.add("2 Level");
        titles.add("3 Level");
        titles.add("4 Level");
        titles.add("5 Level");
        titles.add("6 Level");
        titles.add("7 Level");
        titles.add("8 Level");



        // Levels 1 and 2 have no unlock flag, so they always show a star picture.
        if (stars_1_1 == 0) {
            images.add(R.drawable.level_complete_0_stars);
        } else if (stars_1_1 == 1) {
            images.add(R.drawable.level_complete_1_stars);
        } else if (stars_1_1 == 2) {
            images.add(R.drawable.level_complete_2_stars);
        } else if (stars_1_1 == 3) {
            images.add(R.drawable.level_complete_3_stars);
        }

        if (stars_1_2 == 0) {
            images.add(R.drawable.level_complete_0_stars);
        } else if (stars_1_2 == 1) {
            images.add(R.drawable.level_complete_1_stars);
        } else if (stars_1_2 == 2) {
            images.add(R.drawable.level_complete_2_stars);
        } else if (stars_1_2 == 3) {
            images.add(R.drawable.level_complete_3_stars);
        }

        if (level_3) {
            if (stars_1_3 == 0) {
                images.add(R.drawable.level_complete_0_stars);
            } else if (stars_1_3 == 1) {
                images.add(R.drawable.level_complete_1_stars);
            } else if (stars_1_3 == 2) {
                images.add(R.drawable.level_complete_2_stars);
            } else if (stars_1_3 == 3) {
                images.add(R.drawable.level_complete_3_stars);
            }
        } else {
            // Because level_2 is always true, a locked level 3 always shows the open-lock picture.
            if (level_2) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        if (level_4) {
            if (stars_1_4 == 0) {
                images.add(R.drawable.level_complete_0_stars);
            } else if (stars_1_4 == 1) {
                images.add(R.drawable.level_complete_1_stars);
            } else if (stars_1_4 == 2) {
                images.add(R.drawable.level_complete_2_stars);
            } else if (stars_1_4 == 3) {
                images.add(R.drawable.level_complete_3_stars);
            }
        } else {
            // Example: with level_3 true, level_4 false and level_5 false, tile 4 gets the
            // open-lock picture and tile 5 gets the closed-lock picture.
            if (level_3) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        if (level_5) {
            if (stars_1_5 == 0) {
                images.add(R.drawable.level_complete_0_stars);
            } else if (stars_1_5 == 1) {
                images.add(R.drawable.level_complete_1_stars);
            } else if (stars_1_5 == 2) {
                images.add(R.drawable.level_complete_2_stars);
            } else if (stars_1_5 == 3) {
                images.add(R.drawable.level_complete_3_stars);
            }
        } else {
            if (level_4) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }

        if (level_6) {
            if (stars_1_6 == 0) {
                images.add(R.drawable.level_complete_0_stars);
            } else if (stars_1_6 == 1) {
                images.add(R.drawable.level_complete_1_stars);
            } else if (stars_1_6 == 2) {
                images.add(R.drawable.level_complete_2_stars);
            } else if (stars_1_6 == 3) {
                images.add(R.drawable.level_complete_3_stars);
            }
        } else {
            if (level_5) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }
        if (level_7) {
            if (stars_1_7 == 0) {
                images.add(R.drawable.level_complete_0_stars);
            } else if (stars_1_7 == 1) {
                images.add(R.drawable.level_complete_1_stars);
            } else if (stars_1_7 == 2) {
                images.add(R.drawable.level_complete_2_stars);
            } else if (stars_1_7 == 3) {
                images.add(R.drawable.level_complete_3_stars);
            }
        } else {
            if (level_6) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }
        // The last tile follows the same rule, keyed on level_8 and level_7.
        if (level_8) {
            if (stars_1_8 == 0) {
                images.add(R.drawable.level_complete_0_stars);
            } else if (stars_1_8 == 1) {
                images.add(R.drawable.level_complete_1_stars);
            } else if (stars_1_8 == 2) {
                images.add(R.drawable.level_complete_2_stars);
            } else if (stars_1_8 == 3) {
                images.add(R.drawable.level_complete_3_stars);
            }
        } else {
            if (level_7) {
                images.add(R.drawable.level_close_lock_open);
            } else {
                images.add(R.drawable.level_close_lock);
            }
        }
    }

    /**
     * Loads the star total and shows it, then copies the saved per-level counts and unlock flags
     * into fields for levels and the tap handler. Any key that is missing reads as 0 stars or
     * false.
     */
    void checkStars() {
        totalStars = settings.getInt("totalStars", 0);
        // Appending "" turns the int into a String. TextView.setText(int) would treat a bare int
        // as a string resource id.
        stars_score.setText(totalStars + "");



        // The stars_3_N keys are read into the stars_1_N fields as named. The unlock dialogs reset
        // these same keys.
        stars_1_1 = settings.getInt("stars_3_1", 0);
        stars_1_2 = settings.getInt("stars_3_2", 0);
        stars_1_3 = settings.getInt("stars_3_3", 0);
        stars_1_4 = settings.getInt("stars_3_4", 0);
        stars_1_5 = settings.getInt("stars_3_5", 0);
        stars_1_6 = settings.getInt("stars_3_6", 0);
        stars_1_7 = settings.getInt("stars_3_7", 0);
        stars_1_8 = settings.getInt("stars_3_8", 0);
        level_3 = settings.getBoolean("movie_level_3_available", false);
        level_4 = settings.getBoolean("movie_level_4_available", false);
        level_5 = settings.getBoolean("movie_level_5_available", false);
        level_6 = settings.getBoolean("movie_level_6_available", false);
        level_7 = settings.getBoolean("movie_level_7_available", false);
        level_8 = settings.getBoolean("movie_level_8_available",false);
    }

    /**
     * Opens a dialog offering to unlock level 3 for 2 stars. The total is read again here so the
     * check uses the latest saved count. The positive button subtracts 2, saves the new total,
     * resets the level's stars to 0, sets the flag, then starts the level and finishes this
     * screen. With too few stars it shows a toast, and the negative button does nothing.
     */
    public void open3Level(View v) {
        totalStars = settings.getInt("totalStars", 0);
        level_3 = settings.getBoolean("movie_level_3_available", false);
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
        materialAlertDialogBuilder.setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Level 3 needs only stars, because the level before it is always open.
                        // Example: a total of 5 becomes 3 and is saved.
                        if (totalStars >= 2) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            // Resets the new level's count to 0 so its tile shows the zero-star
                            // picture once unlocked.
                            editor.putInt("stars_3_3", 0);
                            editor.putBoolean("movie_level_3_available", true);
                            // apply writes to disk in the background, but the in-memory
                            // preferences change at once, so the level activity started next sees
                            // the new values.
                            editor.apply();
                            startActivity(new Intent(MovieActivity.this, MovieLevel3Activity.class));
                            // This unlock path goes straight to the level and does not call
                            // showInter.
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_SHORT).show();
                        }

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

    /**
     * Same unlock dialog for level 4, but it also requires level_3 to be available. The level_3
     * value comes from checkStars.
     */
    public void open4Level(View v) {
        totalStars = settings.getInt("totalStars", 0);
        level_4 = settings.getBoolean("movie_level_4_available", false);
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
        materialAlertDialogBuilder.setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The single & evaluates both boolean operands, and with booleans it gives
                        // the same result as &&. Example: a total of 4 with level_3 true saves 2.
                        // A total of 4 with level_3 false shows the toast instead.
                        if (totalStars >= 2 & level_3) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_3_4", 0);
                            editor.putBoolean("movie_level_4_available", true);
                            editor.apply();
                            startActivity(new Intent(MovieActivity.this, MovieLevel4Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_LONG).show();
                        }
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

    /**
     * Unlock dialog for level 5. It needs 2 stars and level_4 available, and it resets stars_3_5
     * before starting the level.
     */
    public void open5Level(View v) {
        totalStars = settings.getInt("totalStars", 0);
        level_5 = settings.getBoolean("movie_level_5_available", false);
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
        materialAlertDialogBuilder.setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (totalStars >= 2 & level_4) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_3_5", 0);
                            editor.putBoolean("movie_level_5_available", true);
                            editor.apply();
                            startActivity(new Intent(MovieActivity.this, MovieLevel5Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_LONG).show();
                        }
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

    /**
     * Unlock dialog for level 6. It needs 2 stars and level_5 available, and it resets stars_3_6.
     */
    public void open6Level(View v) {
        totalStars = settings.getInt("totalStars", 0);
        level_6 = settings.getBoolean("movie_level_6_available", false);
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
        materialAlertDialogBuilder.setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (totalStars >= 2 & level_5) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_3_6", 0);
                            editor.putBoolean("movie_level_6_available", true);
                            editor.apply();
                            startActivity(new Intent(MovieActivity.this, MovieLevel6Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_LONG).show();
                        }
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

    /**
     * Unlock dialog for level 7. It needs 2 stars and level_6 available, and it resets stars_3_7.
     */
    public void open7Level(View v) {
        totalStars = settings.getInt("totalStars", 0);
        level_7 = settings.getBoolean("movie_level_7_available", false);
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
        materialAlertDialogBuilder.setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (totalStars >= 2 & level_6) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_3_7", 0);
                            editor.putBoolean("movie_level_7_available", true);
                            editor.apply();
                            startActivity(new Intent(MovieActivity.this, MovieLevel7Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_LONG).show();
                        }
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

    /**
     * Unlock dialog for level 8. It needs 2 stars and level_7 available, and it resets stars_3_8.
     */
    public void open8Level(View v) {
        totalStars = settings.getInt("totalStars", 0);
        level_8 = settings.getBoolean("movie_level_8_available", false);
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this);
        materialAlertDialogBuilder.setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton("Open this level", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The last level in the chain, so level_7 has to be unlocked first.
                        if (totalStars >= 2 & level_7) {
                            totalStars = totalStars - 2;
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("totalStars", totalStars);
                            editor.putInt("stars_3_8", 0);
                            editor.putBoolean("movie_level_8_available", true);
                            editor.apply();
                            startActivity(new Intent(MovieActivity.this, MovieLevel8Activity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_LONG).show();
                        }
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

    /**
     * Keeps the default back behaviour, which finishes this activity. The toolbar's navigation
     * icon also routes here.
     */
    public void onBackPressed() {
        super.onBackPressed();


    }

    /**
     * Reloads the star total into stars_score and the fields, for example after a star is earned
     * from a rewarded ad. It also starts fresh ad loads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkStars();
        loadReward();

    }

    /**
     * Adds share and rate actions to the toolbar menu and makes the navigation icon act as back.
     */
    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Shares the app's store listing address, built from the package name, as plain
                // text through a system chooser.
                if (id == R.id.share_us) {

                        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));

                        return true;
                } else if (id == R.id.rate_us) {
                        // Tries the market: scheme first. If no installed app handles it,
                        // startActivity throws ActivityNotFoundException and the web address is
                        // opened instead.
                        try {
                            Uri uri2 = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket2 = new Intent(Intent.ACTION_VIEW, uri2);
                            // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task instead
                            // of this app's task.
                            goToMarket2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket2);
                        } catch (ActivityNotFoundException e) {
                            Uri uri3 = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket3 = new Intent(Intent.ACTION_VIEW, uri3);
                            goToMarket3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(goToMarket3);
                        }

                        return true;

                }

                // Returning false tells the toolbar that this listener did not handle the item.
                return false;
            }
        };

        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds one AdRequest and uses it for both the rewarded and interstitial loads. The ad unit
     * ids come from string resources. Each load callback sets its field when the load succeeds and
     * clears it when the load fails, so the fields change only after the loads finish.
     */
    void loadReward(){
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.admob_reward), adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d(TAG, "Ad was loaded.");
                    }
                });
        // The interstitial load runs alongside the rewarded load and does not wait for it.
        InterstitialAd.load(this,getString(R.string.admob_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });


    }

    /**
     * Shows the interstitial if one has loaded, otherwise only logs. It does not clear
     * mInterstitialAd, so the same reference stays until loadReward runs again.
     */
    void showInter() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The ad failed to show.");
        }
    }

    /**
     * Shows the rewarded ad if one is ready. Earning the reward reads the saved total again, adds
     * 1 and saves it; for example, 3 becomes 4. The totalStars field and stars_score are not
     * changed here. With no ad ready, it shows a toast.
     */
    public void reward_click(View view) {
        if (mRewardedAd != null) {

            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d(TAG, "The user earned the reward.");
                    // Reads the total from settings instead of the totalStars field, so stars
                    // spent by an unlock since the last refresh are not written back.
                    int stars = settings.getInt("totalStars",0);
                    stars = stars + 1;
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("totalStars",stars);
                    editor.apply();

                }
            });


            // Clears the reference and starts a new load once the ad closes, so the next tap can
            // show a new ad.
            mRewardedAd.setFullScreenContentCallback( new FullScreenContentCallback() {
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
                    // Set the ad reference to null so you don't show the ad a second time.
                    Log.d(TAG, "Ad was dismissed.");
                    mRewardedAd = null;
                    loadReward();
                }
            });
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_wasnt_ready, Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Builds a new untitled dialog from info_layout on each call and replaces the field. The
     * transparent window background leaves only the layout's own drawing visible, and the dialog
     * can be cancelled with back or an outside touch.
     */
    public void infoButton(View view) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //---set the layout for the dialog----
        dialog.setContentView(R.layout.info_layout);
        //---background for the dialog----
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Dismisses the dialog most recently created by infoButton. This needs infoButton to have run
     * first, because dialog starts as null.
     */
    public void closeDialog(View view) {
        dialog.dismiss();
    }


}
