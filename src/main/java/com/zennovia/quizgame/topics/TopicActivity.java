/*
 * Builds a topic's level grid from the "quizApp" preferences. checkStars reads the star balance
 * and each level's best stars and unlock flag into the stars and level arrays. levels() then turns
 * those into the titles and images that Adapter shows. A tap on an open cell starts that level's
 * screen and closes this one, while a tap on a locked cell goes through openLevel, which can spend
 * 2 stars and store the unlock flag. Watching a rewarded ad adds one star to the stored balance.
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

import java.util.ArrayList;
import java.util.List;

/**
 * A topic screen: the star balance and a two-column grid of the topic's levels. Levels 1 and 2 are
 * always open; level 3 is unlocked for 2 stars, and each later level for 2 stars once the level
 * before it is unlocked. Subclasses give only their level screens, title and preference names.
 */
public abstract class TopicActivity extends AppCompatActivity {
    /**
     * Indexed by best star count: a level with 2 stored stars shows level_complete_2_stars.
     */
    private static final int[] STAR_IMAGES = {R.drawable.level_complete_0_stars, R.drawable.level_complete_1_stars,
            R.drawable.level_complete_2_stars, R.drawable.level_complete_3_stars};

    /**
     * titleId is the string resource shown in the level_name header; the two prefixes build the
     * keys in starsKey and levelKey.
     */
    private final int titleId;
    private final String starsPrefix;
    private final String levelPrefix;
    /** The level screens, level 1 first. */
    private final Class<?>[] levelActivities;

    /**
     * Filled once by levels() in onCreate and handed to Adapter, which reads both lists by
     * position.
     */
    List<String> titles;
    List<Integer> images;
    RecyclerView recyclerView;
    Adapter adapter;
    Button add_stars_button, infoButton1, infoButton2;
    TextView stars_score, level_name;
    Toolbar toolbar;
    AdRequest adRequest;
    /**
     * Set by the load callbacks in loadReward. They are null until an ad loads and after a failed
     * load, and the rewarded ad is also cleared once dismissed.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    private final String TAG = "TopicActivity";
    Dialog dialog;

    /**
     * Backed by the private "quizApp" preferences; totalStars caches the balance kept under the
     * "totalStars" key, which openLevel and the reward handler also write.
     */
    SharedPreferences settings;
    int totalStars;
    /** stars[i] holds the best stars earned on level i + 1. */
    final int[] stars;
    /** level[i] is true once level i + 1 is open. Levels 1 and 2 are always open. */
    final boolean[] level;

    /**
     * @param starsPrefix the best stars key of level n is starsPrefix + n
     * @param levelPrefix the unlock flag of level n is levelPrefix + n + "_available"
     */
    protected TopicActivity(int titleId, String starsPrefix, String levelPrefix, Class<?>... levelActivities) {
        // Needs at least two level screens, because indices 0 and 1 are set below; both arrays get
        // one slot per level screen.
        this.titleId = titleId;
        this.starsPrefix = starsPrefix;
        this.levelPrefix = levelPrefix;
        this.levelActivities = levelActivities;
        stars = new int[levelActivities.length];
        level = new boolean[levelActivities.length];
        // checkStars reads unlock flags only from index 2, and openLevel only runs for locked
        // cells, so levels 1 and 2 keep this open state.
        level[0] = true;
        level[1] = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);

        // Sets light mode as the app-wide default before the views are looked up.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Ad loading starts before the grid is built, so an ad may already be ready when a level
        // is tapped.
        loadReward();

        recyclerView = findViewById(R.id.recyclerView);
        toolbar = findViewById(R.id.toolbar);
        stars_score = findViewById(R.id.stars_score);
        add_stars_button = findViewById(R.id.add_stars_button);
        level_name = findViewById(R.id.level_name);
        level_name.setText(titleId);
        infoButton1 = findViewById(R.id.infoButton1);
        infoButton2 = findViewById(R.id.infoButton2);

        titles = new ArrayList<>();
        images = new ArrayList<>();
        settings = this.getSharedPreferences("quizApp", Context.MODE_PRIVATE);
        // levels() picks the images from the stars and flags that checkStars loads.
        checkStars();
        levels();

        adapter = new Adapter(this, titles, images);
        // Two columns filled row by row: positions 0 and 1 share the first row, and positions 2
        // and 3 the second.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        addOnItemTouchListener();
        setMenuItems();
    }

    /**
     * Position 0 is level 1: with the prefix stars_6_, position 2 gives stars_6_3.
     */
    String starsKey(int position) {
        return starsPrefix + (position + 1);
    }

    /**
     * With the prefix art_level_, position 2 gives art_level_3_available.
     */
    String levelKey(int position) {
        return levelPrefix + (position + 1) + "_available";
    }

    void addOnItemTouchListener() {
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Position p is level p + 1: an open level starts, a locked one offers the
                        // unlock dialog.
                        if (level[position]) {
                            // Starts the level screen and closes this grid, so onCreate rebuilds
                            // it with fresh stars and flags on the next visit. An interstitial is
                            // then shown if one has loaded.
                            startActivity(new Intent(TopicActivity.this, levelActivities[position]));
                            finish();
                            showInter();
                        } else openLevel(position);
                    }

                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );
    }

    /**
     * One title and one image per level: an open level shows its stars (a stored count outside 0
     * to 3 adds no image), a locked level the open lock when the level before is open, and the
     * closed lock otherwise.
     */
    void levels() {
        // Example: stars {3, 1, 0, 0} and open flags {true, true, true, false} give three stars
        // for level 1, one star for level 2, zero stars for level 3 and the open lock for level 4.
        // The i - 1 lookup never runs for i = 0, because level[0] is true from the constructor.
        for (int i = 0; i < levelActivities.length; i++) {
            titles.add((i + 1) + " Level");
            if (level[i]) {
                if (stars[i] >= 0 && stars[i] <= 3) images.add(STAR_IMAGES[stars[i]]);
            } else if (level[i - 1]) images.add(R.drawable.level_close_lock_open);
            else images.add(R.drawable.level_close_lock);
        }
    }

    void checkStars() {
        // Refreshes the header balance and copies each level's best stars and, from level 3 on,
        // its unlock flag into the arrays; missing keys read as 0 stars and locked.
        totalStars = settings.getInt("totalStars", 0);
        stars_score.setText(totalStars + "");
        for (int i = 0; i < levelActivities.length; i++) {
            stars[i] = settings.getInt(starsKey(i), 0);
            if (i >= 2) level[i] = settings.getBoolean(levelKey(i), false);
        }
    }

    /** The unlock dialog for the locked level at position. */
    public void openLevel(final int position) {
        // Re-reads the balance and this level's flag from storage, because the cached values can
        // be older than what another screen wrote.
        totalStars = settings.getInt("totalStars", 0);
        level[position] = settings.getBoolean(levelKey(position), false);
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.open_this_for_2_stars)
                .setMessage(R.string.you_can_open_this_level)
                .setPositiveButton(R.string.open_this_level, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only locked cells reach here, and those are index 2 or higher, so
                        // position - 1 is a valid level. Example: with a balance of 3 and level 3
                        // open, tapping level 4 stores a balance of 1, zero stars for level 4 and
                        // its flag true, then starts level 4. With a balance of 1, only the toast
                        // shows and nothing is stored.
                        if (totalStars >= 2 && level[position - 1]) {
                            totalStars -= 2;
                            SharedPreferences.Editor edit = settings.edit();
                            edit.putInt("totalStars", totalStars);
                            // Resets the new level's best stars to 0 so its cell shows the
                            // zero-star image.
                            edit.putInt(starsKey(position), 0);
                            edit.putBoolean(levelKey(position), true);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so the level screen started next already reads
                            // the new values.
                            edit.apply();
                            startActivity(new Intent(TopicActivity.this, levelActivities[position]));
                            finish();
                        } else Toast.makeText(getApplicationContext(), R.string.you_dont_have_enough_stars, Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(R.string.no_maybe_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(true)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a level or an ad refreshes the balance label and the arrays that taps
        // read; the grid's images are built only in onCreate. Ads are requested again here.
        checkStars();
        loadReward();
    }

    void setMenuItems() {
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.share_us) {
                    // Shares a store link built from this app's package name through the system
                    // chooser.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Share Via"));
                    return true;
                } else if (itemId == R.id.rate_us) {
                    try {
                        // Tries the store app's market scheme first; when no app handles it,
                        // startActivity throws ActivityNotFoundException and the web page for the
                        // same listing opens instead.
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
                    return true;
                }
                return false;
            }
        });
        // The toolbar's navigation icon acts like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Requests a rewarded and an interstitial ad; a null field means that ad is not ready. */
    void loadReward() {
        // One AdRequest serves both loads, and each callback sets only its own field, so the two
        // ads become ready independently.
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.admob_reward),
                adRequest, new RewardedAdLoadCallback() {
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
        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    void showInter() {
        // Shows the interstitial over this activity only if a load has finished; otherwise it only
        // logs.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(TopicActivity.this);
        } else {
            Log.d(TAG, "The ad failed to show.");
        }
    }

    /**
     * Public with a View parameter so the layout's button can call it. The reward adds one star in
     * storage: a stored balance of 4 becomes 5, and the label shows it the next time checkStars
     * runs.
     */
    public void reward_click(View view) {
        if (mRewardedAd != null) {
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Log.d(TAG, "The user earned the reward.");
                    // Reads the stored balance, so stars earned on other screens are kept.
                    int current_coins = settings.getInt("totalStars", 0);
                    current_coins += 1;
                    SharedPreferences.Editor edit = settings.edit();
                    edit.putInt("totalStars", current_coins);
                    edit.apply();
                }
            });
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad was shown.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(TAG, "Ad failed to show.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // A rewarded ad is shown once: drop it and request the next.
                    Log.d(TAG, "Ad was dismissed.");
                    mRewardedAd = null;
                    loadReward();
                }
            });
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
            // Without a loaded ad, the user gets a short toast and no star.
            Toast.makeText(getApplicationContext(), R.string.the_rewarded_ad_wasnt_ready, Toast.LENGTH_SHORT).show();
        }
    }

    public void infoButton(View view) {
        // A new dialog is made on each tap, with no title bar and a transparent window so only
        // info_layout's own background shows; closeDialog dismisses the one stored here.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.info_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
    }

    public void closeDialog(View view) {
        // Requires infoButton to have run first; otherwise dialog is null.
        dialog.dismiss();
    }
}
