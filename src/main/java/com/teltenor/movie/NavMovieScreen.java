/*
 * Hosts the movie section on a TV-style screen: a left category menu, a central movie container
 * and a preview pane, all swapped in as fragments. Fragments and other screens talk back through
 * EventBus events, which arrive only between onStart and onStop. Most handlers persist the last
 * category, search type and row/item positions in AppPreferences, and onLoadMovieCategory reads
 * them back to restore the previous view. Remote keys and D-pad focus leaving a pane toggle the
 * left menu unless the fixed-menu preference pins it open. Selecting a movie launches the player,
 * and other choices launch the search screens.
 */
package com.teltenor.movie;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.teltenor.R;
import com.teltenor.custom.CustomFrameLayout;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.home.event.HomeMovieLoadEvent;
import com.teltenor.movie.event.MenuMovieCommandEvents;
import com.teltenor.movie.event.MovieCategoryFocusedEvent;
import com.teltenor.movie.event.MovieCategoryLoadEvent;
import com.teltenor.movie.event.MovieCategoryPressedEvent;
import com.teltenor.movie.event.MovieNewLastRowClickEvent;
import com.teltenor.movie.event.MovieNewLastRowFocusEvent;
import com.teltenor.movie.event.MovieNewLoadEvent;
import com.teltenor.movie.fragment.MenuMovieCategory;
import com.teltenor.movie.fragment.MenuMovieSubmenu;
import com.teltenor.movie.fragment.MovieNewFragment;
import com.teltenor.movie.fragment.MoviePreviewFragment;
import com.teltenor.movie.subfragment.event.MovieGenreClickEvent;
import com.teltenor.movie.subfragment.event.MovieGenreFocusEvent;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.search.NavFullSearchScreen;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavMovieScreen extends Activity {
    public static final String TAG = NavMovieScreen.class.getSimpleName();
    /**
     * Intent extra key that tells NavMoviePlayer a saved play position exists, so playback can
     * resume.
     */
    public static final String RESUME_MOVIE = "resume";
    private MovieNewFragment movieNewFragment;
    private MenuMovieCategory menuMovieCategory;
    private MenuMovieSubmenu menuMovieSubmenu;
    private MoviePreviewFragment moviePreviewFragment;
    private TextView lblError;
    private Guideline guidelineLeftMovies;
    public CustomFrameLayout movieContainer, leftMenu, leftSubmenu;
    private AppPreferences appPreferences;
    /**
     * Tracks whether the sliding left menu is currently shown. Only showMenu and hideMenu change
     * menuVisible, and the menu and rewind keys read it to decide which of the two to call.
     */
    public boolean menuVisible = false, submenuVisible = false;
    private Context mContext;
    int height, width;
    /**
     * Stream id of the most recently focused movie, set just before a preview fragment is built
     * for it.
     */
    private int streamId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run right after super.onCreate so the slide-in animation applies to this activity's
        // entry transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_nav_movie_screen);

        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();
        lblError = findViewById(R.id.lblErrors);
        movieContainer = findViewById(R.id.moviesContainer);
        leftMenu = findViewById(R.id.leftMenu);
        leftSubmenu = findViewById(R.id.leftSubmenu);
        // The submenu frame starts hidden, and showMenu and hideMenu keep it invisible and
        // unfocusable.
        leftSubmenu.setVisibility(View.INVISIBLE);
        guidelineLeftMovies = findViewById(R.id.guidelineLeftMovies);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        // LOAD MENU
        try {
            // Any failure while committing the category menu is swallowed, so the screen still
            // opens, just without a left menu.
            menuMovieCategory = new MenuMovieCategory();
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.leftMenu, menuMovieCategory)
                    .commit();
        } catch (Exception ex) {
        }


        // With a pinned menu it is slid in at once; otherwise it stays where the layout puts it
        // until a key or a focus move opens it.
        if (appPreferences.getFixedMenu()) {
            showMenu();
        }
        setupCustomFrameMenu();
    }

    // SET MOVIE MENU
    private void setupCustomFrameMenu() {
        // When D-pad focus tries to leave the menu to the right, the menu slides away unless it is
        // pinned. Returning null leaves the choice of the next focused view to CustomFrameLayout.
        leftMenu.setOnFocusSearchListener(new CustomFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                if (direction == View.FOCUS_RIGHT) {
                    if (!appPreferences.getFixedMenu()) {
                        hideMenu();
                    }
                }
                return null;
            }
        });
    }

    // NOTIFICATION
    @Subscribe
    public void onMessageComing(NotificationNewEvent notificationNewEvent) {
        NotificationDialog notificationDialog;
        try {
            // A new dialog is created for every event, so several notifications arriving close
            // together each show their own dialog.
            notificationDialog = new NotificationDialog();
            FragmentManager fm = getFragmentManager();
            notificationDialog.show(fm, "NotificationDialog");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // MOVIE CATEGORY  LOAD EVENT
    @Subscribe
    public void onLoadMovieCategory(MovieCategoryLoadEvent movieCategoryLoadEvent) {
        try {
            // The incoming message is shown first, so an event with loaded false leaves its
            // message visible.
            lblError.setText(movieCategoryLoadEvent.message);
            if (movieCategoryLoadEvent.loaded) {
                lblError.setText("");
                // Only a "done" load tries to restore state. For example, a saved category id of 5
                // on an active box reloads using the saved search type, while an id of 0 or less
                // opens the menu so a category can be picked.
                if (movieCategoryLoadEvent.message.equals("done")) {
                    if (appPreferences.getLastMovieCategoryId() > 0) {
                        if (appPreferences.getBoxActive()) {
                            loadFragments(appPreferences.getLastMovieCategoryId(), appPreferences.getLastSearchType());
                        } else {
                            lblError.setText("PLEASE  CHECK YOUR ACCOUNT");
                        }
                    } else {
                        showMenu();
                    }
                } else {
                    // A loaded event with any other message shows that message as an error.
                    lblError.setText(movieCategoryLoadEvent.message);
                }
            }
        } catch (Exception e) {
        }
    }

    //MOVIE CATEGORY FOCUSED EVENT
    public void onFocusMovieCategory(MovieCategoryFocusedEvent movieCategoryFocusedEvent) {
    }

    // MOVIE CATEGORY CLICK EVENT
    @Subscribe
    public void onClickMovieCategory(MovieCategoryPressedEvent event) {
        try {
            // Picking a new category resets the saved row and item of the new-movie grid to 0, so
            // it opens at the top.
            appPreferences.setLastRowNewMovie(0);
            appPreferences.setSetLastItemNewMovie(0);
            appPreferences.setLastMovieCategoryPosition(event.position);
            appPreferences.setLastMovieCategoryName(event.movieCatModel.getCategoryName());
            // getCategoryId is parsed as an integer. A non-numeric id throws here, the catch
            // swallows it, and the apply and submenu below never run.
            appPreferences.setLastMovieCategoryId(Integer.valueOf(event.movieCatModel.getCategoryId()));
            // Setters above are followed by one apply on the shared editor, so all four values are
            // saved together.
            appPreferences.prefsEditor.apply();
            showMovieMenu();
        } catch (Exception e) {
        }
    }

    // LOAD  FRAGMENTS
    public void loadFragments(Integer catId, String searchType) {
        try {
            switch (searchType) {
                case "new":
                    appPreferences.setLastSearchType("new");
                    loadNewMovie(appPreferences.getLastMovieCategoryId());
                    break;

                case "search":
                    appPreferences.setLastSearchType("search");
                    loadMovieByCategory(appPreferences.getLastMovieCategoryId());
                    break;

                case "fullMovie":
                    // "fullMovie" stores "new" as the last search type, so a later restore through
                    // onLoadMovieCategory opens the new-movie fragment rather than the full search
                    // screen.
                    appPreferences.setLastSearchType("new");
                    loadAllMovie();
                    break;
            }
        } catch (Exception e) {
        }
    }

    // RECEIVE COMMAND FROM MENU BUTTONS
    @Subscribe
    public void receiveMenuCommand(MenuMovieCommandEvents menuCommandEvents) {
        try {
            // Same mapping as loadFragments, driven by buttons in the category submenu.
            switch (menuCommandEvents.command) {
                case "new":
                    appPreferences.setLastSearchType("new");
                    loadNewMovie(appPreferences.getLastMovieCategoryId());
                    break;

                case "search":
                    appPreferences.setLastSearchType("search");
                    loadMovieByCategory(appPreferences.getLastMovieCategoryId());
                    break;

                case "fullMovie":
                    appPreferences.setLastSearchType("new");
                    loadAllMovie();
                    break;
            }
        } catch (Exception e) {
        }
    }

    // LOAD NEW MOVIE FRAGMENT
    public void loadNewMovie(Integer catId) {
        try {
            // A fresh fragment is built each time and replaces whatever occupies moviesContainer.
            // The category id reaches it through the "catId" argument.
            movieNewFragment = new MovieNewFragment();
            Bundle args = new Bundle();
            args.putInt("catId", catId);
            movieNewFragment.setArguments(args);

            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.moviesContainer, movieNewFragment)
                    .commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // LOAD MOVI SEARCH BY CATEGPRY ID
    private void loadMovieByCategory(Integer catId) {
        try {
            Intent intent;
            intent = new Intent(mContext, NavMovieSearchScreen.class);
            // These flags clear the task, so this screen is not kept on the back stack.
            // NavMovieSearchScreen receives "NavMovieScreen" under navigationBack to know where to
            // return.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundleTrending = new Bundle();
            bundleTrending.putString("searchWord", "search");
            bundleTrending.putString("searchType", appPreferences.getLastSearchType());
            bundleTrending.putInt("catId", catId);
            bundleTrending.putString("navigationBack", "NavMovieScreen");
            intent.putExtras(bundleTrending);
            startActivity(intent);
        } catch (Exception ex) {
            Log.i(TAG, "ERROR" + ex.getMessage());
        }
    }

    /**
     * Opens the full search screen in a cleared task, passing no extras.
     */
    public void loadAllMovie() {
        try {
            Intent intent;
            intent = new Intent(getBaseContext(), NavFullSearchScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception ex) {
            Log.i(TAG, "ERROR" + ex.getMessage());
        }
    }

    // LOAD MOVIE FRAGMENTS EVENT
    @Subscribe
    public void onLoadNewMovie(MovieNewLoadEvent movieNewFragmentLoadEvent) {
        try {
            lblError.setText("");
            if (movieNewFragmentLoadEvent.loaded) {
                // Clears the error label and shows the event's message unless the load both
                // succeeded and reported "done".
                if (movieNewFragmentLoadEvent.message.equals("done")) {
                } else {
                    lblError.setText(movieNewFragmentLoadEvent.message);
                }
            } else {
                lblError.setText(movieNewFragmentLoadEvent.message);
            }
        } catch (Exception ex) {
        }
    }

    // FOCUS NEW MOVIE LAST ROW
    @Subscribe
    public void onFocusNewMovie(MovieNewLastRowFocusEvent event) {
        try {
            // The focus listener is replaced on every focus event so it captures the latest event.
            // Moving left from the first item (selectedItem 0) opens the menu unless it is pinned.
            movieContainer.setOnFocusSearchListener(new CustomFrameLayout.OnFocusSearchListener() {
                @Override
                public View onFocusSearch(View focused, int direction) {
                    if (direction == View.FOCUS_LEFT) {
                        if (event.selectedItem == 0) {
                            if (!appPreferences.getFixedMenu()) {
                                showMenu();
                            }
                        }
                    }
                    return null;
                }
            });
            streamId = event.movieNativeModel.getStreamId();
            // Each focus change replaces the preview pane with a new fragment carrying the movie's
            // stream id, name and icon.
            moviePreviewFragment = new MoviePreviewFragment();
            Bundle args = new Bundle();
            args.putInt("streamId", streamId);
            args.putString("movName", event.movieNativeModel.getName());
            args.putString("movBack", event.movieNativeModel.getStreamIcon());
            moviePreviewFragment.setArguments(args);

            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.framePreview, moviePreviewFragment)
                    .commit();

        } catch (Exception ex) {
        }
    }

    // PRESS NEW MOVIE LAST ROW
    @Subscribe
    public void onPressNewMovie(MovieNewLastRowClickEvent event) {
        try {
            // The row and item are saved so the grid can reopen on the same movie when the user
            // returns.
            appPreferences.setLastRowNewMovie(event.selectedRow);
            appPreferences.setSetLastItemNewMovie(event.selectedItem);
            appPreferences.prefsEditor.apply();
            Intent intent = new Intent(mContext, NavMoviePlayer.class);
            Bundle bundleTrending = new Bundle();
            bundleTrending.putSerializable("movie", event.movieNativeModel);
            // A non-zero stored play time for this stream id sets the resume flag; zero means play
            // from the start.
            if (AppUtils.getMoviePlayTime(String.valueOf(event.movieNativeModel.getStreamId()), mContext) != 0) {
                intent.putExtra(RESUME_MOVIE, true);
            }
            // The movie is passed as a Serializable in the bundle, and navigationBack tells the
            // player which screen to return to.
            intent.putExtra("navigationBack", "NavMovieScreen");
            intent.putExtras(bundleTrending);
            startActivity(intent);
        } catch (Exception ex) {
        }
    }

    // HOME LAST ROW LOAD MOVIES
    @Subscribe
    public void onLoadMoviesFragments(HomeMovieLoadEvent homeMovieLoadEvent) {
        try {
            // Only a failed load changes the label to the event's message; a successful one clears
            // it, whatever the message.
            if (homeMovieLoadEvent.loaded) {
                lblError.setText("");
                if (homeMovieLoadEvent.message.equals("done")) {
                    lblError.setText("");
                }
            } else {
                lblError.setText(homeMovieLoadEvent.message);
            }
        } catch (Exception e) {
        }
    }

    // FOCUS GENTE MOVIE ITEM
    @Subscribe
    public void onFocusGenreMovie(MovieGenreFocusEvent event) {
        try {
            // Same left-edge rule as onFocusNewMovie, applied to the genre grid.
            movieContainer.setOnFocusSearchListener(new CustomFrameLayout.OnFocusSearchListener() {
                @Override
                public View onFocusSearch(View focused, int direction) {
                    if (direction == View.FOCUS_LEFT) {
                        if (event.selectedItem == 0) {
                            if (!appPreferences.getFixedMenu()) {
                                showMenu();
                            }
                        }
                    }
                    return null;
                }
            });
            // Items whose num equals 661974 get no preview, so the pane keeps showing the
            // previously focused movie.
            if (event.movieNativeModel.getNum() != 661974) {
                // Unlike the new-movie preview, only the stream id is passed here.
                streamId = event.movieNativeModel.getStreamId();
                moviePreviewFragment = new MoviePreviewFragment();
                Bundle args = new Bundle();
                args.putInt("streamId", streamId);
                moviePreviewFragment.setArguments(args);

                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                        .replace(R.id.framePreview, moviePreviewFragment)
                        .commit();
            }
        } catch (Exception e) {
        }
    }

    // CLICKED GENRE MOVIE ITEM
    @Subscribe
    public void onClickGenreMovie(MovieGenreClickEvent event) {
        try {
            // A stream id of 661974 opens the movie search screen instead of the player. The item
            // position is saved as 0 while the row is kept.
            if (event.movieNativeModel.getStreamId() == 661974) {
                appPreferences.setGenreLastRow(event.selectedRow);
                appPreferences.setGenreLastItem(0);
                appPreferences.prefsEditor.apply();
                Intent intent;
                intent = new Intent(mContext, NavMovieSearchScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Bundle bundleTrending = new Bundle();
                bundleTrending.putString("navigationBack", "NavMovieScreen");
                intent.putExtras(bundleTrending);
                startActivity(intent);
            } else {
                // Regular items save both row and item, then start the player with the same resume
                // check as onPressNewMovie.
                appPreferences.setGenreLastRow(event.selectedRow);
                appPreferences.setGenreLastItem(event.selectedItem);
                appPreferences.prefsEditor.apply();

                Intent intent = new Intent(mContext, NavMoviePlayer.class);
                Bundle bundleTrending = new Bundle();
                bundleTrending.putSerializable("movie", event.movieNativeModel);
                if (AppUtils.getMoviePlayTime(String.valueOf(event.movieNativeModel.getStreamId()), mContext) != 0) {
                    intent.putExtra(RESUME_MOVIE, true);
                }
                intent.putExtra("navigationBack", "NavMovieScreen");
                intent.putExtras(bundleTrending);
                startActivity(intent);
            }
        } catch (Exception ex) {
        }
    }

    //  HIDE MENU
    private void hideMenu() {
        // The flag is cleared before the animation runs, so the menu and rewind keys treat the
        // menu as hidden at once.
        menuVisible = false;
        // The menu slides to x = -600 over 2000 ms. The start action places it at that position as
        // soon as the animation starts.
        leftMenu.animate()
                .x(-600)
                .y(0)
                .setDuration(2000)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        leftMenu.setX(-600);
                        leftMenu.setY(0);
                    }
                })
                .start();
        // Focus moves to the movie container before the menu becomes unfocusable, so focus is not
        // left on a view that can no longer hold it.
        movieContainer.requestFocus();
        leftMenu.setFocusable(false);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) guidelineLeftMovies.getLayoutParams();
        // Moving the guideline to 3% of the width lets the movie content widen into the space the
        // menu freed.
        lp.guidePercent = 0.03f;
        guidelineLeftMovies.setLayoutParams(lp);
        leftSubmenu.setVisibility(View.INVISIBLE);
        leftSubmenu.setFocusable(false);
    }

    // SHOW MOVIE MENU
    private void showMenu() {
        // Slides the menu to x = 32 over 1000 ms and pins it there in the end action. The movie
        // container then becomes unfocusable, keeping D-pad focus inside the menu.
        menuVisible = true;
        leftMenu.animate()
                .x(32)
                .y(0)
                .setDuration(1000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        leftMenu.setX(32);
                        leftMenu.setY(0);
                    }
                })
                .start();
        leftMenu.requestFocus();
        leftMenu.setFocusable(true);
        movieContainer.setFocusable(false);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) guidelineLeftMovies.getLayoutParams();
        // A guideline at 18% of the width narrows the movie area to make room for the menu.
        lp.guidePercent = 0.18f;
        guidelineLeftMovies.setLayoutParams(lp);

        leftSubmenu.setVisibility(View.INVISIBLE);
        leftSubmenu.setFocusable(false);
    }

    // SHOW SUBMENU
    private void showMovieMenu() {
        try {
            // The submenu dialog opens only for an active box; otherwise an account warning
            // appears in the error label.
            if (appPreferences.getBoxActive()) {
                menuMovieSubmenu = new MenuMovieSubmenu();
                FragmentManager fm = getFragmentManager();
                menuMovieSubmenu.show(fm, "MovieMenuFragment");
            } else {
                lblError.setText("PLEASE  CHECK YOUR ACCOUNT");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guarded registration prevents EventBus from throwing when onStart runs while this
        // instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here means events posted while the screen is stopped are not delivered to
        // it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    // KEY DOWN BUTTONS
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a pinned menu, the menu key only moves focus into it; otherwise it toggles between
        // showMenu and hideMenu.
        if(event.getKeyCode() == KeyEvent.KEYCODE_MENU){
            if (appPreferences.getFixedMenu()) {
                leftMenu.requestFocus();
                leftMenu.setFocusable(true);
                movieContainer.setFocusable(false);
            } else {
                if (menuVisible) {
                    hideMenu();
                } else {
                    showMenu();
                }
            }
        }

        // Fast-forward opens the category submenu dialog, subject to the same box-active check.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            showMovieMenu();
        }

        // Rewind behaves exactly like the menu key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND) {
            if (appPreferences.getFixedMenu()) {
                leftMenu.requestFocus();
                leftMenu.setFocusable(true);
                movieContainer.setFocusable(false);
            } else {
                if (menuVisible) {
                    hideMenu();
                } else {
                    showMenu();
                }
            }
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back opens the home screen in a cleared task. The key is still passed on to
            // super.onKeyDown below, like every other key.
            Intent intent = new Intent(this, NavHomeScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
