/*
 * Plays the app's raw audio resources in a single-screen player, with a title list read from an
 * assets JSON file, a navigation drawer, banner and interstitial ads, and a media notification.
 * onCreate sets up views and state, then a background thread reads the titles and raw resource IDs
 * and hands off to the UI thread, which builds the list and attaches the player controls.
 * playSong1 is the common playback path: it swaps in a new MediaPlayer, updates the title,
 * durations and seek bar, counts plays for interstitials, and chains playSongNext when the track
 * completes. The buttons, list rows and notification broadcasts move currentSongIndex and route
 * through playSong1, so the title list and the resource ID list must stay aligned by index.
 */
package com.sollero.El3arabyFarhan;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.sollero.El3arabyFarhan.Models.Data;
import com.sollero.El3arabyFarhan.Models.Item;
import com.sollero.El3arabyFarhan.NotificationBar.CreateNotification;
import com.sollero.El3arabyFarhan.NotificationBar.OnClearFromRecentService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Implements the drawer's item listener so that onNavigationItemSelected receives menu clicks;
 * prepareDrawer registers this activity as that listener.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    //Seekbar Feature
    public Runnable UpdateSongTime;
    /**
     * Created on the UI thread in initialVars, so every runnable posted to it, UpdateSongTime
     * included, runs on the main thread.
     */
    public Handler myHandler;
    /**
     * Track duration in milliseconds, taken from getDuration; it is cast to long before
     * formatting.
     */
    private double finalTime1;
    public double startTime1;

    /**
     * Every public static field of R.raw, read by reflection; the order of this array sets the
     * order of resourseID1.
     */
    Field[] RawFiles;
    /**
     * Replaced by a fresh instance on every playSong1 call and set to null in onDestroy; the seek
     * bar polling thread and the handler runnables read this field each time they run.
     */
    MediaPlayer mp3;
    /**
     * Last progress reported by the seek bar; it is applied to the player only when the touch
     * ends.
     */
    int seekProgress;

    //Flags
    boolean isActivityIsVisible;

    //lists
    private ArrayList<String> ListContent1;
    /**
     * Index into both ListContent1 and resourseID1; next and previous keep it within 0..size-1 by
     * wrapping around.
     */
    public int currentSongIndex = 0;
    /**
     * Raw resource IDs in the same order as RawFiles; filled on the loader thread.
     */
    private ArrayList<Integer> resourseID1;
    /**
     * The number of R.raw fields, one per track. With 6 raw files, size is 6, so next, previous and
     * shuffle cycle over indexes 0..5.
     */
    public int size = R.raw.class.getFields().length;

    //UI Controls
    private ImageView Next_button1, previous_button1;
    private TextView TotalDuration1;
    public TextView CurrentDuration1;
    private TextView songTitle1;
    public ImageView Play_button1, btnRepeat, btnShuffle;
    SeekBar ProgressBar1;

    //OneTime Only Scoop Var
    public static int oneTimeOnly1 = 0;

    InterstitialAd mInterstitialAd;
    /**
     * Counts playSong1 calls for the interstitial cycle; it is compared with Int_count and reset
     * there.
     */
    int playCount = 0;
    public boolean isShuffle = false;
    public boolean isRepeat = false;

    /**
     * Read only by showAdsbackup, as the ID for MobileAds.initialize and as the interstitial unit
     * ID.
     */
    String app_id, int_id;
    Context mContext = this;
    Timer adTimer;
    NotificationManager notificationManager;
    Bitmap largeIcon;

    //Variables
    ActionBarDrawerToggle toggle;
    DrawerLayout drawer;
    Toolbar toolbar;
    String AppName;

    Boolean fource, unfource;
    /**
     * count_ad_1 is the per-second tick counter in showAdsbackup's timer, and
     * admo_counter_server_player is the threshold it is compared against; initialVars sets the
     * rest to zero.
     */
    int dialog_counter, count_dialog_code, count_ad_1, count_ad, admo_counter_server_list, admo_counter_server_player;
    Boolean is_active_admob;
    /**
     * Number of playSong1 calls between interstitials; playCount in playSong1 is compared
     * against it.
     */
    int Int_count = 3;

    int startapp_counter_server_list, startapp_counter_server_player;
    Boolean is_active_start_app;

    ArrayList<ListItem> arrayList;

    Boolean isRetrunEnable = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initialVars();
        PrepareGsonData();
        prepareDrawer();

        // Initializes the Mobile Ads SDK before the banner request is made.
        MobileAds.initialize(getApplicationContext(), getString(R.string.banner_ad_unit_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Resets all player and ad state and looks up the player views; it must run after
     * setContentView, because findViewById finds nothing before the layout is set.
     */
    private void initialVars() {
        currentSongIndex = 0;
        // An idle player with no data source; the loader thread replaces it with a prepared one.
        mp3 = new MediaPlayer();
        startTime1 = 0;
        finalTime1 = 0;
        myHandler = new Handler();
        isShuffle = false;
        isRepeat = false;
        isActivityIsVisible = true;
        seekProgress = 0;

        fource = false;
        unfource = false;
        dialog_counter = 0;
        count_dialog_code = 0;

        count_ad_1 = 0;
        count_ad = 0;
        admo_counter_server_list = 0;
        admo_counter_server_player = 0;
        is_active_admob = false;

        Int_count = 3;
        playCount = 0;

        startapp_counter_server_list = 0;
        startapp_counter_server_player = 0;
        is_active_start_app = false;

        isRetrunEnable = false;

        // Decoded once here and passed to every notification that is built.
        largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.a);

        // Player
        Play_button1 = findViewById(R.id.Play_butt1);
        Next_button1 = findViewById(R.id.Next_butt1);
        previous_button1 = findViewById(R.id.previous_butt1);
        CurrentDuration1 = findViewById(R.id.CurrentDuration);
        TotalDuration1 = findViewById(R.id.TotalDuration);
        songTitle1 = findViewById(R.id.songTitle);
        btnRepeat = findViewById(R.id.btnRepeat);
        btnShuffle = findViewById(R.id.btnShuffle);
        ProgressBar1 = findViewById(R.id.ProgressBar);

        // Formats the position as whole minutes plus leftover seconds: 125000 ms gives 2 min and
        // 125 − 120 = 5 sec. It reschedules itself every 100 ms, so once posted it keeps running.
        UpdateSongTime = new Runnable() {
            public void run() {
                try {
                    startTime1 = mp3.getCurrentPosition();
                    CurrentDuration1.setText(String.format("%d min, %d sec",
                            TimeUnit.MILLISECONDS.toMinutes((long) startTime1),
                            TimeUnit.MILLISECONDS.toSeconds((long) startTime1) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime1))
                    ));
                    myHandler.postDelayed(this, 100);

                } catch (Exception e) {
                    // The re-post sits inside the try, so an exception here, such as reading a
                    // released player, ends the update chain.
                    Log.i("TAG", "run: " + e.getMessage());
                }
            }
        };

    }

    //load assests file and read json data then prepare view
    private void PrepareGsonData() {
        // Runs off the UI thread and writes ListContent1, resourseID1, RawFiles and mp3;
        // prepareTracksData is only started once this work is done.
        Thread loader = new Thread() {
            @Override
            public void run() {
                super.run();
                AssetManager am = getAssets();
                try {

                    // Both lists are created before data.json is opened, so if the open fails
                    // resourseID1 still exists for the raw loop below and ListContent1 is just
                    // empty.
                    ListContent1 = new ArrayList<String>();
                    resourseID1 = new ArrayList<Integer>();

                    Gson gson = new Gson();
                    // Gson maps the whole JSON document onto Data; the order of getItems sets the
                    // order of the titles.
                    Data data = gson.fromJson(new BufferedReader(
                            new InputStreamReader(am.open("data.json"))), Data.class);

                    // Only the title of each item is kept; the other fields are just printed to
                    // standard output.
                    for (Item obj : data.getItems()) {
                        System.out.println(obj.getFile() + "___" + obj.getTitle() + "___" + obj.getDescription() + "____" + obj.getType());
                        ListContent1.add(obj.getTitle());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("TAG", "run: " + e.getMessage());
                }

                //getting values of raw folder
                RawFiles = R.raw.class.getFields();

                try {
                    // MediaPlayer.create returns a player that is already prepared, so
                    // prepareTracksData can read its duration before any playSong1 call. This line
                    // assumes at least one raw resource exists.
                    mp3 = MediaPlayer.create(getApplicationContext(), RawFiles[0].getInt(RawFiles[0]));
                    for (Field f : RawFiles) {
                        // Because the field is static, the argument to getInt is ignored and the
                        // value is the resource ID.
                        resourseID1.add(f.getInt(f));
                    }
                    // Runs only after both lists are filled, because the adapter rows and
                    // playSong1 index into them. It touches the views, so it runs on the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            prepareTracksData();
                        }
                    });

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        };
        //statrt1 runnable thread
        loader.start();

    }

    //prepare data to show in gui
    private void prepareTracksData() {
        // The same list is later passed to every notification, so the notification and the screen
        // take their titles from one source.
        arrayList = new ArrayList<ListItem>();

        for (String s : ListContent1) {
            // Every row gets the same drawable; only the title differs.
            arrayList.add(new ListItem(s, R.drawable.a));
        }

        MyCustomerAdapter myCustomerAdapter;
        myCustomerAdapter = new MyCustomerAdapter(arrayList);

        ListView list1 = findViewById(R.id.listView);

        //Set Adapter for listView
        list1.setAdapter(myCustomerAdapter);
        // Only shows the tapped title as a toast; playback is started by the click listener that
        // getView sets on each row's root layout.
        list1.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent, View v,
                            int position, long id) {

                        TextView name = v.findViewById(R.id.Bname);
                        Toast.makeText(MainActivity.this, name.getText(), Toast.LENGTH_SHORT).show();

                    }
                });

        try {
            // The duration of the first raw track, which the loader thread prepared.
            finalTime1 = mp3.getDuration();
            startTime1 = mp3.getCurrentPosition();
        } catch (Exception e) {
            Log.i("TAG", "onCreate: " + e.getMessage());
        }
        //Set the seek bar maximum only once
        if (oneTimeOnly1 == 0) {
            // The maximum is in milliseconds, so the progress can be set directly from
            // getCurrentPosition.
            ProgressBar1.setMax((int) finalTime1);
            oneTimeOnly1 = 1;
        }
        //Events of player button listeners here
        addListeners();
    }


    /**
     * Wires up the player buttons and the seek bar, then starts the polling thread; it is called
     * from prepareTracksData once mp3 holds a prepared player.
     */
    private void addListeners() {
        Play_button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The icon shows the action the next tap will take: the play icon while paused and
                // the pause icon while playing.
                if (mp3.isPlaying()) {
                    if (mp3 != null) {
                        mp3.pause();
                        // Posts the time updater again, so the label keeps showing the paused
                        // position.
                        myHandler.postDelayed(UpdateSongTime, 100);
                        Play_button1.setImageResource(R.drawable.ic_play_circle_outline_24);
                    }
                } else {
                    if (mp3 != null) {
                        mp3.start();
                        Play_button1.setImageResource(R.drawable.ic_pause_circle_outline_32);
                    }
                }


            }
        });

        Next_button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With low 0 and high size − 1 this is nextInt(size), a uniform pick from
                // 0..size-1 that can repeat the current track.
                if (isShuffle) {
                    Random r = new Random();
                    int low = 0;
                    int high = size - 1;
                    currentSongIndex = r.nextInt(high - low + 1) + low;
                    playSong1(currentSongIndex);
                    notificationPlay();

                } else {
                    // Steps forward and wraps from the last index to 0; with size 6, index 5 goes
                    // to 0.
                    if (currentSongIndex < size - 1) {
                        currentSongIndex = currentSongIndex + 1;
                        playSong1(currentSongIndex);
                        notificationPlay();
                    } else {
                        currentSongIndex = 0;
                        playSong1(currentSongIndex);
                        notificationPlay();
                    }
                }
            }
        });

        previous_button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isShuffle) {
                    Random r = new Random();
                    int low = 0;
                    int high = size - 1;
                    // With low 0, high + low + 1 equals size, so the range is the same as for the
                    // Next button.
                    currentSongIndex = r.nextInt(high + low + 1) + low;
                    playSong1(currentSongIndex);
                    notificationPlay();

                } else {
                    // Steps backward and wraps from index 0 to size − 1.
                    if (currentSongIndex > 0) {
                        currentSongIndex = currentSongIndex - 1;
                        playSong1(currentSongIndex);
                        notificationPlay();
                    } else {
                        currentSongIndex = size - 1;
                        playSong1(currentSongIndex);
                        notificationPlay();
                    }
                }
            }
        });

        // Repeat and shuffle exclude each other: turning either one on turns the other off and
        // resets its icon to white.
        btnRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRepeat) {
                    isRepeat = false;
                    btnRepeat.setImageResource(R.drawable.ic_repeat_32_white);
                } else {
                    isRepeat = true;
                    isShuffle = false;
                    btnRepeat.setImageResource(R.drawable.ic_repeat_focused_32_blue);
                    btnShuffle.setImageResource(R.drawable.ic_shuffle_32_white);
                }
            }
        });

        btnShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShuffle) {
                    isShuffle = false;
                    btnShuffle.setImageResource(R.drawable.ic_shuffle_32_white);

                } else {
                    isShuffle = true;
                    isRepeat = false;
                    btnShuffle.setImageResource(R.drawable.ic_shuffle_focs_32_blue);
                    btnRepeat.setImageResource(R.drawable.ic_repeat_32_white);
                }
            }
        });

        //Making Progressbar to work
        ProgressBar1.setMax(mp3.getDuration());
        ProgressBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens once, when the user lifts their finger, not on every step of
                // the drag.
                mp3.seekTo(seekProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // fromUser is not checked, so the polling thread's setProgress also overwrites
                // seekProgress; a drag still ends with the value the user chose.
                seekProgress = progress;
            }
        });

        // Once a second it posts a progress update to the UI thread. Because it reads the mp3
        // field on each pass, it follows the new player that playSong1 creates.
        new Thread() {
            @Override
            public void run() {
                while (mp3 != null) {

                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }

                    ProgressBar1.post(new Runnable() {
                        public void run() {
                            // Checked again on the UI thread because onDestroy can null the field
                            // between the post and its run.
                            if (mp3 != null) {
                                ProgressBar1.setProgress(mp3.getCurrentPosition());
                            }
                        }
                    });
                }
            }
        }.start();

    }

    /**
     * Sets up the toolbar, the drawer toggle and the navigation listener, and also registers the
     * notification receiver and starts OnClearFromRecentService.
     */
    private void prepareDrawer() {

        // Find Toolbar and set it as the app bar for the activity
        toolbar = findViewById(R.id.toolbar);
        // An empty title keeps the toolbar free of text next to the drawer icon.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // Find the drawer_layout view
        drawer = findViewById(R.id.drawer_layout);

        // Creating ActionBarDrawerToggle instance
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_Close);

        drawer.addDrawerListener(toggle);
        // Matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState();

        //For Notification Bar Name
        AppName = getString(R.string.app_name);

        NavigationView navigationView = findViewById(R.id.draw_dev);
        navigationView.setNavigationItemSelectedListener(this);

        // Notification buttons broadcast CreateNotification.ACTION, and broadcastReceiver
        // dispatches on the "Name" extra.
        registerReceiver(broadcastReceiver, new IntentFilter(CreateNotification.ACTION));
        startService(new Intent(getBaseContext(), OnClearFromRecentService.class));

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.rateApp:
                String appPackageName1 = getPackageName();
                try {
                    // The market scheme opens the store app; if no activity handles it, the catch
                    // opens the web store page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName1)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName1)));
                }
                break;


            // Shares a store link to this package as plain text through a system chooser.
            case R.id.shareApp:
                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shortDrsc));
                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + appPackageName);
                startActivity(Intent.createChooser(sendIntent, "اختر التطبيق"));

                break;

            case R.id.privacyPolicy:
                String appPackageName2 = getPackageName();
                try {
                    String privac_URL = getResources().getString(R.string.privacyPolicyLink);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(privac_URL));
                    startActivity(browserIntent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    // When no browser handles the privacy policy link, the fallback opens the
                    // app's store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName2)));
                }
                break;


            case R.id.otherApps:
                String moreURL = getString(R.string.developerLink);
                try {
                    // The fallback launches the same URI as the try block.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreURL)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreURL)));
                }
                break;

            case R.id.joinUs:
                String appPackageName5 = getPackageName();
                try {
                    String like_URL = getResources().getString(R.string.groupLink);
                    Intent o_intent = new Intent(Intent.ACTION_VIEW);
                    o_intent.setData(Uri.parse(like_URL));
                    startActivity(o_intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    // When the group link can't be opened, the fallback opens the app's store
                    // page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName5)));
                }
                break;

        }
        return true;
    }

    //show interstetial ad
    public void showAds() {
        // Builds a new interstitial on each call and shows it from onAdLoaded, so it appears
        // whenever loading finishes, not at the time of the call.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });

    }

    //Buttons Controls function when next is pressed
    public void playSongNext() {
        // Every advance requests an interstitial, on top of playCount inside playSong1.
        showAds();
        // Repeat replays the same index; shuffle picks a random one; otherwise the index advances
        // and wraps to 0 after the last track.
        if (isRepeat) {
            playSong1(currentSongIndex);
            // Creating a channel whose ID already exists does not add a second channel, so calling
            // this on every advance is harmless.
            addNotificationBarToNotificationChannel();
            notificationPlay();
        } else if (isShuffle) {

            Random r = new Random();
            int low = 0;
            int high = size - 1;
            currentSongIndex = r.nextInt(high - low + 1) + low;
            playSong1(currentSongIndex);
            addNotificationBarToNotificationChannel();
            notificationPlay();

        } else {
            if (currentSongIndex < size - 1) {
                currentSongIndex = currentSongIndex + 1;
                playSong1(currentSongIndex);
                addNotificationBarToNotificationChannel();
                notificationPlay();
            } else {
                currentSongIndex = 0;
                playSong1(0);
                addNotificationBarToNotificationChannel();
                notificationPlay();
            }
        }
    }

    //Playing song
    public void playSong1(int index) {

        // Releases the old player before its field is replaced, freeing its resources; code that
        // reads mp3 later gets the new instance.
        mp3.release();

        // MediaPlayer.create returns a prepared player, so start can follow right away. The index
        // must be valid for both resourseID1 and ListContent1.
        mp3 = MediaPlayer.create(getApplicationContext(), resourseID1.get(index));
        mp3.start();
        finalTime1 = mp3.getDuration();
        startTime1 = mp3.getCurrentPosition();

        ProgressBar1.setMax(mp3.getDuration());
        songTitle1.setText(ListContent1.get(index));
        Play_button1.setImageResource(R.drawable.ic_pause_circle_outline_32);

        // With Int_count 3, playCount goes 1, 2, 3 (ad shown), 4 (reset to 0), 1, 2, 3 (ad shown),
        // so an interstitial comes on the third call and then on every fourth call after that.
        playCount++;
        if (playCount == Int_count) {
            showAds();
        } else if (playCount > Int_count) {
            playCount = 0;
        }

        //Dispaly currecnt durarion of playing song
        TotalDuration1.setText(String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes((long) finalTime1),
                TimeUnit.MILLISECONDS.toSeconds((long) finalTime1) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime1))
        ));
        CurrentDuration1.setText(String.format("%d min, %d sec",

                TimeUnit.MILLISECONDS.toMinutes((long) startTime1),
                TimeUnit.MILLISECONDS.toSeconds((long) startTime1) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime1))
        ));

        // Starts the self-repeating position updater for the new track.
        myHandler.postDelayed(UpdateSongTime, 100);

        // play the next song when this one finishes
        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                playSongNext();
                addNotificationBarToNotificationChannel();
            }
        });

        addNotificationBarToNotificationChannel();
        notificationPlay();

    }

    //Controlling Back press function while drawer is open
    @Override
    public void onBackPressed() {

        // A back press first closes an open drawer; only when the drawer is closed does it ask
        // whether to exit.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("هل تريد الخروج من التطبيق؟")
                    .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // finish only schedules the activity's destruction, so stop still runs
                            // on the live player, and onDestroy later releases it.
                            finish();
                            mp3.stop();
                        }
                    })
                    .setNegativeButton("لا", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            //do nothing
                        }
                    })
                    .show();
        }
    }

    //Admob interstetial ad
    public void showAdsbackup() {
        // Does nothing unless is_active_admob is true. The timer ticks once a second, so
        // admo_counter_server_player is a count of seconds: a value of 60 shows an ad about every
        // 60 s. A threshold of 0 or below never matches, because the counter is at least 1 when it
        // is compared.
        if (is_active_admob) {
            MobileAds.initialize(getApplicationContext(), app_id);
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(int_id);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Load the next interstitial.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                }
            });

            // The Timer runs on its own thread; runOnUiThread moves the counter update and showAds
            // onto the main thread.
            adTimer = new Timer();
            adTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            count_ad_1++;
                            if (count_ad_1 == admo_counter_server_player) {
                                showAds();
                                count_ad_1 = 0;
                            }
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    public void addNotificationBarToNotificationChannel() {
        // Notification channels exist from API 26 onward; on older versions nothing is created and
        // notifications work without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CreateNotification.CHANNEL_ID, "KOD Dev", NotificationManager.IMPORTANCE_HIGH);
            notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    private void notificationPlay() {
        // Builds the notification for the current index from arrayList; notificationPause differs
        // only in the icon resource it passes.
        CreateNotification.createNotification(getApplicationContext(), arrayList, largeIcon, AppName,
                currentSongIndex, size,
                R.drawable.ic_play_circle_outline_24);

    }

    private void notificationPause() {
        CreateNotification.createNotification(getApplicationContext(), arrayList, largeIcon, AppName,
                currentSongIndex, size,
                R.drawable.ic_pause_circle_outline_32);
    }

    /**
     * Shows a short toast for any broadcast it receives.
     */
    BroadcastReceiver broadcastReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "Hello", Toast.LENGTH_SHORT).show();

        }
    };


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast must carry extras with a "Name" string; a switch on a null String
            // throws NullPointerException.
            String action = intent.getExtras().getString("Name");

            switch (action) {
                case "actionprevious":
                    // The notification's previous action ignores shuffle and just steps back,
                    // wrapping from 0 to size − 1.
                    currentSongIndex--;
                    if (currentSongIndex < 0) {
                        currentSongIndex = size - 1;
                    }
                    playSong1(currentSongIndex);
                    break;

                case "actionplay":
                    // Toggles playback and rebuilds the notification with the matching icon.
                    if (mp3.isPlaying()) {
                        mp3.pause();
                        notificationPause();
                    } else {
                        mp3.start();
                        notificationPlay();
                    }
                    break;

                case "actionnext":
                    // Goes through playSongNext, so it honors repeat and shuffle and also requests
                    // an interstitial.
                    playSongNext();
                    break;
                default:
                    Toast.makeText(context, "No Action", Toast.LENGTH_SHORT).show();
                    break;
            }


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released here and dropped, which ends the seek bar's polling thread.
        // Unregistering below pairs with registerReceiver in prepareDrawer.
        mp3.release();
        mp3 = null;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes the notification posted with ID 1 so it does not outlive the activity.
        notificationManager.cancel(1);
        unregisterReceiver(broadcastReceiver);
    }

    //Custom Adapter class for custom list view
    class MyCustomerAdapter extends BaseAdapter {
        /**
         * The empty list is replaced by the constructor argument, so the adapter holds the same
         * list instance as arrayList.
         */
        ArrayList<ListItem> Items = new ArrayList<ListItem>();

//Constructor of Customer named adapter class
        MyCustomerAdapter(ArrayList<ListItem> Items) {
            this.Items = Items;
        }

//Overriden methods of BaseAdapter class
        public int getCount() {
            return Items.size();

        }

//Overriden methods of BaseAdapter class
        public String getItem(int position) {
            // Returns the row's title string rather than the ListItem itself.
            return Items.get(position).Name;
        }

//Overriden methods of BaseAdapter class
        public long getItemId(int position) {
            // The row position doubles as its ID.
            return position;
        }

//Overriden methods of BaseAdapter class
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View row;
            LayoutInflater inflat = getLayoutInflater();
            row = inflat.inflate(R.layout.row_view, null);
            TextView title;

            title = row.findViewById(R.id.Bname);
            LinearLayout li = row.findViewById(R.id.RootLayout);
            title.setText(Items.get(position).Name);

            li.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The row position is used as the track index, which plays the matching audio
                    // only when the JSON title order matches the R.raw field order.
                    currentSongIndex = position;
                    playSong1(currentSongIndex);

                }
            });
            return row;
        }
    }

}
