/*
 * Runs the home screen: a movie list fragment, a left menu fragment, a movie preview fragment and
 * a horizontal row of favourite channels read from the app database. The fragments and the channel
 * adapter talk to this activity through EventBus events, which it receives only between onStart
 * and onStop. Those events update the status label, swap the preview, start the player or jump to
 * other screens. The menu is shown or hidden by showMenu and hideMenu, which keep menuVisible,
 * focusability and the left guideline position in step. Whether the menu may hide depends on the
 * fixed-menu preference and the device model prefix.
 */
package com.teltenor.home;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.custom.CustomFrameLayout;
import com.teltenor.custom.EqualSpacingItemDecoration;
import com.teltenor.database.dao.FavoriteChannel;
import com.teltenor.favorite.NavFavoriteLivePlayer;
import com.teltenor.favorite.NavFavoriteScreen;
import com.teltenor.home.data.LiveChannelAdapter;
import com.teltenor.home.event.HomeLiveChannelPress;
import com.teltenor.home.event.HomeMovieLoadEvent;
import com.teltenor.home.fragment.HomeMovieNewFragment;
import com.teltenor.home.fragment.HomePreviewNewFragment;
import com.teltenor.live.NavLiveScreen;
import com.teltenor.menu.MenuHomeEvents;
import com.teltenor.menu.MenuHomeFocus;
import com.teltenor.menu.MenuHomeFragment;
import com.teltenor.movie.NavMovieScreen;
import com.teltenor.movie.event.MovieNewLastRowClickEvent;
import com.teltenor.movie.event.MovieNewLastRowFocusEvent;
import com.teltenor.movie.event.MovieNewLoadEvent;
import com.teltenor.notification.NavNotificationScreen;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.popcorn.NavPopcornScreen;
import com.teltenor.series.NavSeriesScreen;
import com.teltenor.settings.NavSettingsScreen;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;
import com.nshmura.snappysmoothscroller.SnappyGridLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavHomeScreen extends Activity {
    public static final String TAG = NavHomeScreen.class.getSimpleName();

    private Context                         mContext;
    private HomeMovieNewFragment            homeMovieNewFragment;
    private HomePreviewNewFragment          homePreviewNewFragment;
    public  NotificationDialog              notificationDialog;
    public  MenuHomeFragment                menuFragment;
    private FrameLayout                     framePreview;
    private CustomFrameLayout               leftMenu, moviesContainer;
    private TextView                        lblError, lblMenuFocus;
    private Guideline                       guidelineLefts;
    /**
     * True after showMenu and false after hideMenu; onKeyDown reads it to decide which of the two
     * to call, so it must only change inside those methods.
     */
    public  boolean                         menuVisible = false;
    /**
     * Armed by the first back press and cleared by a delayed runnable 2000 ms later; only a second
     * press while armed leaves the screen.
     */
    private boolean                         doubleBackToExitPressedOnce = false;
    private AppPreferences                  appPreferences;
    private RecyclerView                    recycler_channel;
    private SnappyGridLayoutManager         channelLayoutManager;
    private LiveChannelAdapter              liveChannelAdapter;
    private List<FavoriteChannel>           favoriteChannels;

    /**
     * Overwritten from each MovieNewLastRowFocusEvent; the defaults 0 and ".mkv" hold only until
     * the first focus event arrives.
     */
    private int     streamId = 0;
    private String  container_extension = ".mkv";
    /**
     * Intent extra key, set to true for the movie player when a saved play time exists for the
     * chosen stream.
     */
    public static final String RESUME_MOVIE = "resume";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the slide-in-left / slide-out-right transition to the arrival of this screen.
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);

        // Keeps the display awake for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_home_screen);

        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();

        framePreview    = (FrameLayout)     findViewById(R.id.framePreview);
        leftMenu        = (CustomFrameLayout)     findViewById(R.id.leftMenu);
        moviesContainer = (CustomFrameLayout)     findViewById(R.id.moviesContainer);
        lblError        = (TextView)        findViewById(R.id.lblErrors);
        // Placeholder text that stays until a load event from the movie fragment clears or
        // replaces it.
        lblError.setText("LOADING RECENT MOVIES \nPLEASE WAIT ...");
        guidelineLefts  = (Guideline)   findViewById(R.id.guidelineLefts);

        recycler_channel =  findViewById(R.id.recycler_channel);
        // Adds 25 units of spacing between channel tiles along the horizontal axis.
        recycler_channel.addItemDecoration(new EqualSpacingItemDecoration(25, EqualSpacingItemDecoration.HORIZONTAL));
        // A single-row grid laid out horizontally, so the channels scroll sideways in one line.
        channelLayoutManager = new SnappyGridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false);
        recycler_channel.setLayoutManager(channelLayoutManager);

        // The movie list is attached first because its focus, click and load events drive the
        // preview, the player launch and the status label.
        homeMovieNewFragment = new HomeMovieNewFragment();
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.moviesContainer, homeMovieNewFragment)
                .commit();

        // Any exception while attaching the menu is discarded, and the screen then carries on
        // without a menu fragment.
        try {
            menuFragment = new MenuHomeFragment();
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.leftMenu, menuFragment)
                    .commit();

        } catch (Exception e) { }

        // Starting menu state: shown if the fixed-menu preference is set or the model name starts
        // with "MI" or "Mi", hidden otherwise. For example, with the preference off and a model
        // starting with "Mi", showMenu runs.
        if (appPreferences.getFixedMenu()) { showMenu();

        } else {
            if (Build.MODEL.startsWith("MI") || Build.MODEL.startsWith("Mi")) {
                showMenu();
            } else {
                hideMenu();
            }
        }

        // Both calls come after the menu state is set; setupCustomFrameMenu only installs a focus
        // listener and changes nothing on screen by itself.
        loadLiveChannels();
        setupCustomFrameMenu();

        // The returned value is not stored or used here.
        appPreferences.getBoxActive();
    }

    /**
     * Rebuilds the channel row from the favourite table, keeping a "NO CHANNEL" row with source
     * 661974 only when no other row exists. It compares the total row count with the count of rows
     * using that source. For example, 3 rows of which 1 uses it gives 3 > 1, so those rows are
     * deleted and the adapter gets 2 channels. An empty table gives 0 > 0, so one such row is
     * inserted and the adapter gets that single row.
     */
    public void loadLiveChannels() {
        try {
            if (FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().getAllChannel().size()
                    > FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().getFavoriteChannel(661974).size()) {

                FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().deleteFavoriteChannel(661974);

                favoriteChannels = FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().getAllChannel();
                liveChannelAdapter = new LiveChannelAdapter(favoriteChannels, mContext, recycler_channel);
                recycler_channel.setAdapter(liveChannelAdapter);
                // Resets the scroll so the freshly bound list starts at its first channel.
                recycler_channel.scrollToPosition(0);
                liveChannelAdapter.notifyDataSetChanged();

            } else {

                FavoriteChannel favoriteChannel = new FavoriteChannel();
                favoriteChannel.channelSource = 661974;
                favoriteChannel.channelName = "NO CHANNEL";
                favoriteChannel.channelIcon = AppEndpoint.serverBase + "favorite_channels.png";

                FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().insertFavoriteChannel(favoriteChannel);

                favoriteChannels = FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().getAllChannel();
                liveChannelAdapter = new LiveChannelAdapter(favoriteChannels, mContext, recycler_channel);
                recycler_channel.setAdapter(liveChannelAdapter);
                recycler_channel.scrollToPosition(0);
                liveChannelAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            // A failing database or adapter call is only printed, and the row keeps whatever
            // adapter it had before.
            e.printStackTrace();
        }
    }

    /**
     * When focus tries to leave the menu to the right, the menu is hidden unless the fixed-menu
     * preference is on or the model prefix keeps it open. The listener returns null in every case,
     * so it supplies no target view itself.
     */
    public void setupCustomFrameMenu() {
        leftMenu.setOnFocusSearchListener(new CustomFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                if (direction == View.FOCUS_RIGHT) {
                    if (!appPreferences.getFixedMenu()) {
                        if (Build.MODEL.startsWith("MI") || Build.MODEL.startsWith("Mi")) {
                            // the menu stays visible on MI devices
                        } else {
                            hideMenu();
                        }
                    }
                }
                return null;
            }
        });
    }

    @Subscribe
    public void onMessageComing(NotificationNewEvent event) {
        try {
            // A new dialog is built for each event; this local variable shadows the public
            // notificationDialog field, which is left unchanged.
            NotificationDialog notificationDialog = new NotificationDialog();
            FragmentManager fm = getFragmentManager();
            notificationDialog.show(fm, "NotificationDialog");
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Subscribe
    public void onLiveChannelPress(HomeLiveChannelPress event) {
        // Presses on the 661974 "NO CHANNEL" row are ignored; any other channel is passed to the
        // live player together with a back-navigation name pointing at this screen.
        if (event.favoriteChannel.channelSource != 661974) {
            Intent nextScreen = new Intent(mContext, NavFavoriteLivePlayer.class);
            Bundle bundleTrending = new Bundle();
            bundleTrending.putSerializable("channels", event.favoriteChannel);
            bundleTrending.putString("backNavigation", "NavHomeScreen");
            nextScreen.putExtras(bundleTrending);
            // NEW_TASK together with CLEAR_TASK starts the player as the root of a fresh task,
            // which removes this activity from the back stack.
            nextScreen.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK | Intent. FLAG_ACTIVITY_CLEAR_TOP | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(nextScreen);
        }
    }

    @Subscribe
    public void onLoadCategory(HomeMovieLoadEvent event) {
        try {
            // Any event with loaded set clears the label; otherwise the event's message is shown
            // as the error or progress text.
            if (event.loaded) {
                lblError.setText("");
                if (event.message.equals("done")) {

                }
            } else {
                lblError.setText(event.message);
            }
        } catch (Exception e) {}
    }

    @Subscribe
    public void onLoadNewMovie(MovieNewLoadEvent event) {
        try {
            // The label is cleared only for loaded events whose message is "done". A loaded event
            // with another message, or any unloaded event, shows its message instead.
            if (event.loaded) {
                if (event.message.equals("done")) {
                    lblError.setText("");
                } else {
                    lblError.setText(event.message);
                }
            } else {
                lblError.setText(event.message);
            }
        } catch (Exception e) {}
    }

    @Subscribe
    public void onFocusNewMovie(MovieNewLastRowFocusEvent event) {
        try {

            // Each focus event replaces the listener, which keeps the event it was created with. A
            // left press opens the menu only when that event's selectedItem is 0 and the
            // fixed-menu preference is off. Both model branches call showMenu.
            moviesContainer.setOnFocusSearchListener(new CustomFrameLayout.OnFocusSearchListener() {
                @Override
                public View onFocusSearch(View focused, int direction) {
                    if (direction == View.FOCUS_LEFT) {
                        if (event.selectedItem == 0) {
                            if (!appPreferences.getFixedMenu()) {
                                if (Build.MODEL.startsWith("MI") || Build.MODEL.startsWith("Mi")) {
                                    showMenu();
                                } else {
                                    showMenu();
                                }
                            }
                        }
                    }
                    return null;
                }
            });

            streamId = event.movieNativeModel.getStreamId();
            container_extension = event.movieNativeModel.getContainerExtension();

            // A new preview fragment replaces the old one on every focus change, receiving the
            // stream id, name and icon as arguments.
            homePreviewNewFragment = new HomePreviewNewFragment();
            Bundle args = new Bundle();
            args.putInt("streamId", streamId);
            args.putString("movName", event.movieNativeModel.getName());
            args.putString("movBack", event.movieNativeModel.getStreamIcon());
            homePreviewNewFragment.setArguments(args);
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.framePreview, homePreviewNewFragment)
                    .commit();
        } catch (Exception e) {}
    }

    @Subscribe
    public void onPressNewMovie(MovieNewLastRowClickEvent event) {
        try {
            // Row and item are written to preferences and then applied, so the selected position
            // is saved before the player starts.
            appPreferences.setLastRowNewMovie(event.selectedRow);
            appPreferences.setSetLastItemNewMovie(event.selectedItem);
            appPreferences.prefsEditor.apply();
            Intent nextScreen = new Intent(mContext, NavMovieHomePlayer.class);
            Bundle bundleTrending = new Bundle();
            bundleTrending.putSerializable("movie", event.movieNativeModel);

            // Saved play time is looked up by the stream id as a string. For example, a stored
            // time of 0 adds no resume flag, while any non-zero time adds RESUME_MOVIE set to
            // true.
            long time = AppUtils.getMoviePlayTime(String.valueOf(event.movieNativeModel.getStreamId()), mContext);

            if (time != 0) {
                nextScreen.putExtra(RESUME_MOVIE, true);
            }
            nextScreen.putExtras(bundleTrending);
            // Unlike the menu redirects, this intent adds no task flags, so this screen stays on
            // the back stack under the player.
            startActivity(nextScreen);
        } catch (Exception e) {}
    }

    @Subscribe
    public void onUserClickMenu(MenuHomeEvents event) {
        try {
            // Keys not listed here do nothing. "logout" ends the whole process through
            // System.exit(0) rather than finishing the activity.
            switch (event.selectedItems) {
                case "notification":  redirectToNotification() ;  break;
                case "live":          redirectToLive() ;          break;
                case "movies":        redirectToMovie() ;         break;
                case "series":        redirectToSeries() ;        break;
                case "popcorn":       redirectToPopcorn() ;       break;
                case "favorites":     redirectToFavorites() ;     break;
                case "account":       redirectToAccount() ;       break;
                case "logout":        System.exit(0) ;            break;
            }
        } catch (Exception e) {}
    }

    @Subscribe
    public void onUserFocusMenu(MenuHomeFocus event) {
        try {
            // Only "clear" has an effect; the other listed keys are accepted and ignored.
            switch (event.selectedItems) {
                case "clear":       lblMenuFocus.setText("") ;              break;
                case "notification": break;
                case "live":        break;
                case "movie":       break;
                case "popcorn":     break;
                case "favorites":   break;
                case "account":     break;
                case "logout":      break;
            }
        } catch (Exception e) {}
    }

    /**
     * Every redirect below uses NEW_TASK, CLEAR_TOP and CLEAR_TASK, so the target becomes the root
     * of a new task and this home screen is removed.
     */
    private void redirectToNotification() {
        try {
            Intent nextScreen = new Intent(this, NavNotificationScreen.class);
            nextScreen.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK | Intent. FLAG_ACTIVITY_CLEAR_TOP | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(nextScreen);
        } catch (Exception e) { e.printStackTrace(); }
    }

    private void redirectToLive() {
        try {
            Intent homeScreen = new Intent(this, NavLiveScreen.class);
            homeScreen.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK | Intent. FLAG_ACTIVITY_CLEAR_TOP | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeScreen);
        } catch (Exception e) { e.printStackTrace(); }
    }

    private void redirectToMovie() {
        try {
            Intent homeScreen = new Intent(this, NavMovieScreen.class);
            homeScreen.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK | Intent. FLAG_ACTIVITY_CLEAR_TOP | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            // Errors in this redirect are logged under the "HOME" tag with the exception message
            // instead of being printed as a stack trace.
            startActivity(homeScreen);
        } catch (Exception e) { Log.i("HOME", e.getMessage()); }
    }

    private void redirectToSeries() {
        try {
            Intent homeScreen = new Intent(this, NavSeriesScreen.class);
            homeScreen.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK | Intent. FLAG_ACTIVITY_CLEAR_TOP | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeScreen);
        } catch (Exception e) { Log.i("HOME", e.getMessage()); }
    }

    private void redirectToPopcorn() {
        try {
            // The popcorn screen opens only when the demand preference is active; otherwise a
            // support message is put in the status label and the label is made visible.
            if (appPreferences.getDemandActive()) {
                Intent homeScreen = new Intent(this, NavPopcornScreen.class);
                homeScreen.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK | Intent. FLAG_ACTIVITY_CLEAR_TOP | Intent. FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeScreen);
            } else {
                lblError.setText("PLEASE CONTACT CUSTOMER SUPPORT");
                lblError.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    private void redirectToFavorites() {
        try {
            Intent nextScreen = new Intent(this, NavFavoriteScreen.class);
            nextScreen.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK | Intent. FLAG_ACTIVITY_CLEAR_TOP | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(nextScreen);
        } catch (Exception e) { e.printStackTrace(); }
    }

    private void redirectToAccount() {
        try {
            Intent nextScreen = new Intent(this, NavSettingsScreen.class);
            nextScreen.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK | Intent. FLAG_ACTIVITY_CLEAR_TOP | Intent. FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundleTrending = new Bundle();
            // Tells the settings screen which section to open, here "account".
            bundleTrending.putString("fragment", "account");
            nextScreen.putExtras(bundleTrending);
            startActivity(nextScreen);
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber is registered twice, so registration is guarded
        // for repeated onStart calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here means events posted while this screen is stopped are not delivered to
        // it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void hideMenu() {
        menuVisible = false;
        // The start action sets the menu to x=-800 as soon as the animation begins, so the menu
        // leaves the screen at once rather than sliding over the 1000 ms.
        leftMenu.animate()
                .x(-800)
                .y(0)
                .setDuration(1000)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        leftMenu.setX(-800);
                        leftMenu.setY(0);
                    }
                })
                .start();

        // Focus moves to the movie area before the menu loses focusability, so focus is not left
        // on a view that can no longer hold it.
        moviesContainer.requestFocus();
        leftMenu.setFocusable(false);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) guidelineLefts.getLayoutParams();
        // Narrows the left guideline to 3% of the width while the menu is hidden; showMenu widens
        // it to 8%.
        lp.guidePercent = 0.03F;
        guidelineLefts.setLayoutParams(lp);

    }

    private void showMenu() {
        menuVisible = true;
        leftMenu.animate()
                .x(0)
                .y(0)
                .setDuration(1000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        leftMenu.setX(0);
                        leftMenu.setY(0);
                    }
                })
                .start();

        leftMenu.requestFocus();
        leftMenu.refreshDrawableState();
        leftMenu.setFocusable(true);
        // The movie area is made unfocusable so that focus stays inside the menu while it is
        // shown.
        moviesContainer.setFocusable(false);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) guidelineLefts.getLayoutParams();
        lp.guidePercent = 0.08F;
        guidelineLefts.setLayoutParams(lp);
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first leaves through the default back handling. For
        // example, presses at 0 s and 1.5 s exit, while a press at 2.5 s only shows the toast
        // again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The Handler is created on the UI thread, so the reset runs there after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // MENU and MEDIA_REWIND behave the same. With a fixed menu they only move focus into it;
        // otherwise they toggle it based on menuVisible.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            if (appPreferences.getFixedMenu()) {
                leftMenu.requestFocus();
                leftMenu.setFocusable(true);
                moviesContainer.setFocusable(false);
            } else {
                if (menuVisible) {
                    hideMenu();
                } else {
                    showMenu();
                }
            }
        }

        // Fast-forward sends focus to the favourite channel row.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            recycler_channel.requestFocus();
            recycler_channel.setFocusable(true);
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND) {
            if (appPreferences.getFixedMenu()) {
                leftMenu.requestFocus();
                leftMenu.setFocusable(true);
                moviesContainer.setFocusable(false);
            } else {
                if (menuVisible) {
                    hideMenu();
                } else {
                    showMenu();
                }
            }
        }

        // Each key is still passed to the default handler, so these keys are never reported as
        // consumed here.
        return super.onKeyDown(keyCode, event);
    }
}
