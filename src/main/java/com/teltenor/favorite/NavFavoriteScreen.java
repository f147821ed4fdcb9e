/*
 * Runs the favorites screen: a left menu fragment, plus one content fragment picked from a menu
 * position saved in AppPreferences, plus EPG and preview panes beside it. onCreate builds the
 * layout and restores the saved section. After that, most changes arrive as EventBus events. Menu
 * clicks swap the content fragment, focus events refill the EPG or preview pane, and press or
 * select events store the choice and start a player activity. Registration on the default bus
 * lasts from onCreate or onStart until onStop.
 */
package com.teltenor.favorite;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltenor.R;
import com.teltenor.custom.CustomFrameLayout;
import com.teltenor.favorite.event.FavoriteChannelFocusEvent;
import com.teltenor.favorite.event.FavoriteChannelLoadEvents;
import com.teltenor.favorite.event.FavoriteChannelPressEvent;
import com.teltenor.favorite.event.FavoriteMovieFocusEvent;
import com.teltenor.favorite.event.FavoriteMovieSelectEvent;
import com.teltenor.favorite.fragment.ChannelFavoriteFragment;
import com.teltenor.favorite.fragment.FavoriteEpgFragment;
import com.teltenor.favorite.fragment.FavoriteMenuFragment;
import com.teltenor.favorite.fragment.FavoriteMoviePreviewFragment;
import com.teltenor.favorite.fragment.XstreamMovieFavoriteFragment;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.menu.MenuHomeEvents;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavFavoriteScreen extends Activity {
    public static final String TAG = NavFavoriteScreen.class.getSimpleName();
    /**
     * Intent extra key set to true when a stored play time exists for the chosen movie.
     */
    public static final String RESUME_MOVIE = "resume";
    private Context mContext;
    private TextView lblError;
    private ProgressBar progressBar;
    public CustomFrameLayout leftMenu, moviesContainer;
    public FavoriteMenuFragment menuFragment;
    /**
     * Set to true by showMenu and to false by hideMenu.
     */
    public boolean menuVisible = false;
    private ChannelFavoriteFragment channelFavoriteFragment;
    private FavoriteEpgFragment favoriteEpgFragment;
    private FavoriteMoviePreviewFragment favoriteMoviePreviewFragment;
    private XstreamMovieFavoriteFragment movieFavoriteFragment;
    private FrameLayout containerEpg, containerPreview;
    private AppPreferences appPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the slide animation applies to this screen's entry.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_nav_favorite_screen);
        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();
        leftMenu = (CustomFrameLayout) findViewById(R.id.leftMenu);
        moviesContainer = (CustomFrameLayout) findViewById(R.id.moviesContainer);
        containerEpg = (FrameLayout) findViewById(R.id.containerEpg);
        containerPreview = (FrameLayout) findViewById(R.id.previewContainer);
        lblError = (TextView) findViewById(R.id.lblErrors);
        lblError.setText("");
        progressBar = (ProgressBar) findViewById(R.id.progressBar7);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.INVISIBLE);

        // The menu is slid in and given focus before any fragment is added, so focus starts on the
        // menu side.
        try {
            showMenu();
            menuFragment = new FavoriteMenuFragment();
            getFragmentManager().beginTransaction().
                    setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.leftMenu, menuFragment).commit();
            // Restores the last section shown. Positions other than 1, 2 and 3 leave
            // moviesContainer empty until a menu click arrives.
            switch (appPreferences.getFavoriteMenuPosition()) {
                case 1:
                    showFavoriteLive();
                    break;
                case 2:
                    showFavoriteMovie();
                    break;
                case 3:
                    showFavoritePopcorn();
                    break;
            }
            // Registration is the last step in the try block. If menu or fragment setup throws,
            // onStart registers this screen instead.
            EventBus.getDefault().register(NavFavoriteScreen.this);
        } catch (Exception e) {
        }
    }

    private void showFavoriteLive() {
        try {
            // When the box is inactive, only the error label changes, and any fragment already in
            // moviesContainer stays.
            if (appPreferences.getBoxActive()) {
                // Only the preview pane is cleared here, because live channels use the EPG pane,
                // which focus events refill.
                containerPreview.removeAllViews();
                // The position is saved before the fragment transaction, so a later onCreate
                // reopens this section.
                appPreferences.setFavoriteMenuPosition(1);
                appPreferences.prefsEditor.apply();
                channelFavoriteFragment = new ChannelFavoriteFragment();
                getFragmentManager().beginTransaction().
                        setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                        .replace(R.id.moviesContainer, channelFavoriteFragment)
                        .commit();
            } else {
                lblError.setText("PLEASE  CHECK YOUR  ACCOUNT");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFavoriteMovie() {
        try {
            if (appPreferences.getBoxActive()) {
                // Both side panes are cleared, since stale channel EPG or preview content does not
                // belong to the movie list.
                containerEpg.removeAllViews();
                containerPreview.removeAllViews();
                appPreferences.setFavoriteMenuPosition(2);
                appPreferences.prefsEditor.apply();
                movieFavoriteFragment = new XstreamMovieFavoriteFragment();
                Bundle args = new Bundle();
                // The fragment reads "movie_type" to choose its list: 1 here, 2 in
                // showFavoritePopcorn.
                args.putInt("movie_type", 1);
                movieFavoriteFragment.setArguments(args);
                getFragmentManager().beginTransaction().
                        setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                        .replace(R.id.moviesContainer, movieFavoriteFragment)
                        .commit();
            } else {
                lblError.setText("PLEASE  CHECK YOUR  ACCOUNT");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFavoritePopcorn() {
        try {
            if (appPreferences.getBoxActive()) {
                containerPreview.removeAllViews();
                containerEpg.removeAllViews();
                appPreferences.setFavoriteMenuPosition(3);
                appPreferences.prefsEditor.apply();
                // Reuses the movieFavoriteFragment field, so only the latest movie or popcorn
                // fragment is held.
                movieFavoriteFragment = new XstreamMovieFavoriteFragment();
                Bundle args = new Bundle();
                args.putInt("movie_type", 2);
                movieFavoriteFragment.setArguments(args);
                getFragmentManager().beginTransaction().
                        setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                        .replace(R.id.moviesContainer, movieFavoriteFragment)
                        .commit();
            } else {
                lblError.setText("PLEASE  CHECK YOUR  ACCOUNT");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe
    public void onMessageComing(NotificationNewEvent event) {
        try {
            // A new dialog is shown for every NotificationNewEvent, with failures only printed.
            NotificationDialog notificationDialog = new NotificationDialog();
            android.app.FragmentManager fm = getFragmentManager();
            notificationDialog.show(fm, "NotificationDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onLoadChannels(FavoriteChannelLoadEvents event) {
        try {
            // Every event first shows the loading text and spinner. The branches below decide
            // whether they stay.
            lblError.setText("LOADING CHANNELS...");
            progressBar.setVisibility(View.VISIBLE);
            // A loaded event with any message other than "done" leaves the spinner visible and the
            // label empty. A null message throws, and the catch hides the spinner.
            if (event.loaded) {
                lblError.setText("");
                    if (event.message.equals("done")) {
                        lblError.setText("");
                        progressBar.setVisibility(View.INVISIBLE);
                    }

            } else {
                progressBar.setVisibility(View.INVISIBLE);
                lblError.setVisibility(View.VISIBLE);
                lblError.setText(event.message);
            }
        } catch (Exception e) {
            progressBar.setVisibility(View.INVISIBLE);
        }

    }

    @Subscribe
    public void onUserClickMenu(MenuHomeEvents event) {
        try {
            // Matches the exact menu item strings. An unknown string does nothing. Failures are
            // swallowed without logging.
            switch (event.selectedItems) {
                case "live_favorite":
                    appPreferences.setFavoriteMenuPosition(1);
                    appPreferences.prefsEditor.apply();
                    showFavoriteLive();
                    break;
                case "movie_favorite":
                    appPreferences.setFavoriteMenuPosition(2);
                    appPreferences.prefsEditor.apply();
                    showFavoriteMovie();
                    break;
                // Only stores position 3 and shows no fragment.
                case "movie_series":
                    appPreferences.setFavoriteMenuPosition(3);
                    appPreferences.prefsEditor.apply();
                    break;
                case "popcorn_favorite":
                    // Stores 4, but showFavoritePopcorn then overwrites it with 3, so 3 is what
                    // persists.
                    appPreferences.setFavoriteMenuPosition(4);
                    appPreferences.prefsEditor.apply();
                    showFavoritePopcorn();
                    break;
            }

        } catch (Exception e) {

        }
    }


    @Subscribe
    public void onUserClickLiveChannel(FavoriteChannelPressEvent event) {
        try {
            appPreferences.setLastFavoriteLiveChannelRow(event.selectedRow);
            appPreferences.setLastFavoriteLiveChannelItem(event.selectedItem);
            // apply queues the write, and commit then writes synchronously before the player
            // starts.
            appPreferences.prefsEditor.apply();
            appPreferences.prefsEditor.commit();

            // Grid rows hold 7 channels on displays wider than 1280 px, 5 otherwise, as in the grid
            if (event.selectedRow == 0) {
                appPreferences.setFavoriteLastChannelSelected(event.selectedItem);
            }
            // Flat index of the channel across the grid, for example row 2, item 3 gives 2 * 7 + 3
            // = 17 above 1280 px and 2 * 5 + 3 = 13 otherwise. Item 0 gives the same value as the
            // general formula. A negative row matches neither branch and leaves the stored index
            // unchanged.
            if (event.selectedRow > 0) {
                if (event.selectedItem == 0) {
                    if (AppUtils.getDisplay(mContext).widthPixels > 1280) {
                        // Row 2, item 0 stores 14 on wide displays and 10 on others.
                        appPreferences.setFavoriteLastChannelSelected(event.selectedRow * 7);
                    } else {
                        appPreferences.setFavoriteLastChannelSelected(event.selectedRow * 5);
                    }
                } else if (AppUtils.getDisplay(mContext).widthPixels > 1280) {
                    appPreferences.setFavoriteLastChannelSelected((event.selectedRow * 7) + event.selectedItem);
                } else {
                    appPreferences.setFavoriteLastChannelSelected((event.selectedRow * 5) + event.selectedItem);
                }
            }

            // Live playback needs an Xstream account. Without one, only the error text is set and
            // nothing is stored beyond the row, item and index above.
            if (appPreferences.getXstreamAccount()) {
                Intent favoritePlayer = new Intent(mContext, NavFavoriteLivePlayer.class);
                Bundle bundleTrending = new Bundle();
                bundleTrending.putSerializable("channels", event.favoriteChannel);
                bundleTrending.putString("backNavigation", "NavFavoriteScreen");
                favoritePlayer.putExtras(bundleTrending);
                // The player starts in a fresh task that clears this screen's task. Back from
                // there relies on the "backNavigation" extra.
                favoritePlayer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(favoritePlayer);
                lblError.setText("");
            } else {
                lblError.setText("PLEASE CHECK YOUR PLAYLIST ACCOUNT");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe
    public void onUserFocusLiveChannel(FavoriteChannelFocusEvent event) {
        try {
            // Each focus change builds a new EPG fragment for the focused channel and replaces the
            // old one under tag "EpgFragment".
            favoriteEpgFragment = new FavoriteEpgFragment();
            favoriteEpgFragment.setChannels(event.favoriteChannel);
            getFragmentManager().beginTransaction().
                    setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.containerEpg, favoriteEpgFragment, "EpgFragment")
                    .commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe
    public void onUserFocusMovies(FavoriteMovieFocusEvent event) {
        try {
            // Each movie focus replaces the preview pane with a new preview fragment for that
            // movie.
            favoriteMoviePreviewFragment = new FavoriteMoviePreviewFragment();
            favoriteMoviePreviewFragment.setMovies(event.favoriteMovies);
            getFragmentManager().beginTransaction().
                    setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.previewContainer, favoriteMoviePreviewFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe
    public void onUserClickMovies(FavoriteMovieSelectEvent event) {
        try {
            // mediaType 1 plays through the Xstream movie player and needs an Xstream account.
            // mediaType 2 uses the popcorn player with no account check. Any other value does
            // nothing.
            if (event.favoriteMovies.mediaType == 1) {
                if (appPreferences.getXstreamAccount()) {
                    Intent moviePlayer = new Intent(this, NavFavoriteMoviePlayer.class);
                    Bundle bundleTrending = new Bundle();
                    bundleTrending.putSerializable("movie", event.favoriteMovies);
                    // Saved play time is looked up by movie source here but by movie id for
                    // mediaType 2. A nonzero time adds the resume flag.
                    long time = AppUtils.getMoviePlayTime(String.valueOf(event.favoriteMovies.getMovieSource()), getBaseContext());
                    if (time != 0) {
                        moviePlayer.putExtra(RESUME_MOVIE, true);
                    }
                    // The player reads "backScreen" to return here. The value must match what the
                    // player compares against, spelling included.
                    moviePlayer.putExtra("backScreen", "NavFavoriteSscreen");
                    moviePlayer.putExtras(bundleTrending);
                    startActivity(moviePlayer);
                } else {
                    lblError.setText("PLEASE CHECK YOUR PLAYLIST ACCOUNT");
                }
            }
            if (event.favoriteMovies.mediaType == 2) {
                Intent popcornPlayer = new Intent(this, NavFavoritePopcornPlayer.class);
                Bundle bundleTrending = new Bundle();
                bundleTrending.putSerializable("movie", event.favoriteMovies);
                long time = AppUtils.getMoviePlayTime(String.valueOf(event.favoriteMovies.getMovieId()), getBaseContext());
                if (time != 0) {
                    popcornPlayer.putExtra(RESUME_MOVIE, true);
                }
                popcornPlayer.putExtra("backScreen", "NavFavoriteSscreen");
                popcornPlayer.putExtras(bundleTrending);
                startActivity(popcornPlayer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        // The check stops a second register call when onCreate has already registered, because
        // EventBus throws on double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // After stop this screen receives no bus events until onStart registers it again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void hideMenu() {
        menuVisible = false;
        // The target x is computed from the current position before the start action runs. From x
        // = 0, the target is -600, the same place the start action jumps to.
        leftMenu.animate().x(leftMenu.getX() - 600).y(0).setDuration(1000)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        leftMenu.setX(-600);
                        leftMenu.setY(0);
                    }
                }).start();
        // Focus moves to the content container once the menu is no longer focusable.
        moviesContainer.requestFocus();
        leftMenu.setFocusable(false);

    }

    private void showMenu() {
        menuVisible = true;
        // Slides the menu to x = 0 over 1000 ms, and the end action pins it there in case the
        // animation is cut short.
        leftMenu.animate().x(0).y(0).setDuration(1000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        leftMenu.setX(0);
                        leftMenu.setY(0);
                    }
                })
                .start();
        leftMenu.requestFocus();
        leftMenu.setFocusable(true);
        // Making the content container unfocusable keeps D-pad focus inside the menu while it is
        // shown.
        moviesContainer.setFocusable(false);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
        }
        // Back opens the home screen in a new, cleared task. The call then falls through to super,
        // so default back handling still gets the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent navFavScreen = new Intent(getBaseContext(), NavHomeScreen.class);
            navFavScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(navFavScreen);
        }
        return super.onKeyDown(keyCode, event);
    }


}
