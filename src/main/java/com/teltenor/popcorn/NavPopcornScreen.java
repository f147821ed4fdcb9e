/*
 * Runs the movie browsing screen, which holds a left menu fragment, a movie list fragment and a
 * preview fragment in separate frames. Menu picks, list focus, list clicks, load results and
 * notifications arrive as EventBus events. The @Subscribe methods handle them by swapping
 * fragments or by starting the search, demand, player or home activities. AppPreferences holds the
 * shared state: whether the box is active, whether the menu is fixed, and the last listing type
 * with its row and item, which onCreate reads back to restore a listing. showMenu and hideMenu
 * slide the menu and move the guideline, and they keep menuVisible and focusability in step.
 */
package com.teltenor.popcorn;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.teltenor.R;
import com.teltenor.custom.CustomFrameLayout;
import com.teltenor.demand.NavDemandScreen;
import com.teltenor.home.NavHomeScreen;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.popcorn.event.PopcornLastRowFocusEvent;
import com.teltenor.popcorn.event.PopcornLastRowSelectEvent;
import com.teltenor.popcorn.event.PopcornMenuClickEvent;
import com.teltenor.popcorn.event.PopcornMovieLoadEvent;
import com.teltenor.popcorn.fragment.PopcornMenuFragment;
import com.teltenor.popcorn.fragment.PopcornMovieFragment;
import com.teltenor.popcorn.fragment.PopcornMovieNewFragment;
import com.teltenor.popcorn.fragment.PopcornPreviewFragment;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavPopcornScreen extends Activity {

    public static final String TAG = NavPopcornScreen.class.getSimpleName();
    /**
     * Extra key that is set to true on the player intent only when a saved play time exists for
     * the clicked movie.
     */
    public static final String RESUME_MOVIE = "resume";
    /**
     * Records whether the menu was last shown or hidden, so the menu and rewind keys can toggle
     * it; only showMenu and hideMenu change it.
     */
    public boolean menuVisible = false;
    /**
     * Both frames are CustomFrameLayout so that listeners can step in when focus tries to leave
     * them.
     */
    public CustomFrameLayout movieContainer, leftMenu;
    /**
     * These fields hold the most recently created fragments; each load builds a new instance and
     * replaces the one in its frame.
     */
    private PopcornMenuFragment popcornMenuFragment;
    private PopcornMovieFragment popcornMovieFragment;
    private PopcornMovieNewFragment popcornMovieNewFragment;
    private PopcornPreviewFragment popcornPreviewFragment;
    /**
     * Application context used to build the search and demand intents.
     */
    private Context mContext;
    private TextView lblError;
    /**
     * The guideline's percentage sets where the movie area begins; showMenu sets it to 9% and
     * hideMenu to 1%.
     */
    private Guideline guidelineLeftMovies;
    private AppPreferences appPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        setContentView(R.layout.activity_nav_popcorn_screen);

        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();

        lblError = findViewById(R.id.lblErrors);
        movieContainer = findViewById(R.id.moviesContainer);

        leftMenu = findViewById(R.id.leftMenu);
        guidelineLeftMovies = findViewById(R.id.guidelineLeftMovies);

        // Load the popcorn menu
        try {
            // A failed commit is ignored, and setup goes on without a menu.
            popcornMenuFragment = new PopcornMenuFragment();
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.leftMenu, popcornMenuFragment)
                    .commit();
        } catch (Exception e) {
        }

        //check if menu is fixed on the screen
        if (appPreferences.getFixedMenu()) {
            if (Build.MODEL.startsWith("MI") || Build.MODEL.startsWith("Mi")) {
                showMenu();
            } else {
                showMenu();
            }
        } else {
            if (Build.MODEL.startsWith("MI") || Build.MODEL.startsWith("Mi")) {

            } else {
                hideMenu();
            }
        }


        // Registering here, before the first listing loads, lets the fragments' events reach this
        // activity; onStart registers again only after onStop has unregistered.
        EventBus.getDefault().register(this);
        setupCustomFrameMenu();

        // An inactive box shows only the account message and loads no listing.
        if (appPreferences.getBoxActive()) {
            //load a default viewings using valid data
            loadPopcornByOption(appPreferences.getLastSearchTypePopcorn());
        } else {
            lblError.setText(" PLEASE  CHECK  YOUR ACCOUNT");
        }

    }

    /**
     * Moving focus right out of the menu hides it when the menu is not fixed, except on "MI"/"Mi"
     * models, where it stays open. The listener returns null in every case.
     */
    private void setupCustomFrameMenu() {
        leftMenu.setOnFocusSearchListener(new CustomFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                if (direction == View.FOCUS_RIGHT) {
                    if (!appPreferences.getFixedMenu()) {
                        if (Build.MODEL.startsWith("MI") || Build.MODEL.startsWith("Mi")) {

                        } else {
                            hideMenu();
                        }
                    }

                }
                return null;
            }
        });
    }


    /**
     * Shows a new NotificationDialog for each NotificationNewEvent; any error while showing it is
     * printed and ignored.
     */
    @Subscribe
    public void onMessageComing(NotificationNewEvent event) {

        try {
            NotificationDialog notificationDialog = new NotificationDialog();
            FragmentManager fm = getFragmentManager();
            notificationDialog.show(fm, "NotificationDialog");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns a menu item string into a listing. For new, alphabet, year and genre it stores the
     * type, resets the saved row and item to 0 so the listing starts at its top, applies the
     * editor, and then loads the fragment. Search and demand leave the saved position alone and
     * open another activity. Demand stores "new" as the last type, so when this screen is restored
     * it shows the new listing. An unknown item matches no case and does nothing, and a null item
     * throws inside the switch, where the exception is caught.
     */
    @Subscribe
    public void receiveMenuCommand(final PopcornMenuClickEvent events) {
        try {

            switch (events.selectedItems) {
                case "new":
                    if (appPreferences.getBoxActive()) {
                        // Retrieve latest movies list
                        appPreferences.setLastSearchTypePopcorn("new");
                        appPreferences.setPopcornLastRow(0);
                        appPreferences.setPopcornLastItem(0);
                        // apply() persists the stored type and the reset row and item.
                        appPreferences.prefsEditor.apply();
                        loadNewMoviePopcorn();
                    } else {
                        lblError.setText("PLEASE  CHECK  YOUR  ACCOUNT");
                    }
                    break;
                case "alphabet":
                    if (appPreferences.getBoxActive()) {
                        appPreferences.setLastSearchTypePopcorn("alphabet");
                        appPreferences.setPopcornLastRow(0);
                        appPreferences.setPopcornLastItem(0);
                        appPreferences.prefsEditor.apply();
                        loadMovieByType("alphabet");
                    } else {
                        lblError.setText("PLEASE  CHECK  YOUR  ACCOUNT");
                    }
                    break;
                case "year":
                    if (appPreferences.getBoxActive()) {
                        appPreferences.setLastSearchTypePopcorn("year");
                        appPreferences.setPopcornLastRow(0);
                        appPreferences.setPopcornLastItem(0);
                        appPreferences.prefsEditor.apply();
                        loadMovieByType("year");
                    } else {
                        lblError.setText("PLEASE  CHECK  YOUR  ACCOUNT");
                    }
                    break;
                case "genre":
                    if (appPreferences.getBoxActive()) {
                        appPreferences.setLastSearchTypePopcorn("genre");
                        appPreferences.setPopcornLastRow(0);
                        appPreferences.setPopcornLastItem(0);
                        appPreferences.prefsEditor.apply();
                        loadMovieByType("genre");
                    } else {
                        lblError.setText("PLEASE  CHECK  YOUR  ACCOUNT");
                    }
                    break;
                case "search":
                    if (appPreferences.getBoxActive()) {
                        appPreferences.setLastSearchTypePopcorn("search");
                        loadMovieByGlobal();
                    } else {
                        lblError.setText("PLEASE  CHECK  YOUR  ACCOUNT");
                    }
                    break;
                case "demand":
                    if (appPreferences.getBoxActive()) {
                        appPreferences.setLastSearchTypePopcorn("new");
                        loadDemandScreen();
                    } else {
                        lblError.setText("PLEASE  CHECK  YOUR  ACCOUNT");
                    }

                    break;

            }
        } catch (Exception e) {
            // to do nothing
        }

    }

    /**
     * Restores a listing from a saved type name in two steps: the string becomes a code from 0 to
     * 5, and each code then loads its screen. Unlike receiveMenuCommand, it does not reset the
     * saved row and item, so the earlier position is kept. Example: "year" gives 2, which stores
     * "year" and loads the year listing; "demand" gives 5, which stores "new" and opens the demand
     * screen; an unknown name gives -1, which matches no case, so nothing loads; a null name
     * throws in the first switch and is caught.
     */
    public void loadPopcornByOption(String searchType) {
        try {

            int choose;

            switch (searchType) {
                case "alphabet":
                    choose = 1;
                    break;
                case "new":
                    choose = 0;
                    break;
                case "year":
                    choose = 2;
                    break;
                case "genre":
                    choose = 3;
                    break;
                case "search":
                    choose = 4;
                    break;
                case "demand":
                    choose = 5;
                    break;
                default:
                    choose = -1;
                    break;
            }

            switch (choose) {
                case 0:
                    if (appPreferences.getBoxActive()) {
                        appPreferences.setLastSearchTypePopcorn("new");
                        appPreferences.prefsEditor.apply();
                        loadNewMoviePopcorn();
                    } else {
                        lblError.setText("PLEASE  CHECK  YOUR  ACCOUNT");
                    }
                    break;
                case 1:
                    if (appPreferences.getBoxActive()) {
                        appPreferences.setLastSearchTypePopcorn("alphabet");
                        appPreferences.prefsEditor.apply();
                        loadMovieByType("alphabet");
                    } else {
                        lblError.setText("PLEASE  CHECK  YOUR  ACCOUNT");
                    }
                    break;
                case 2:
                    if (appPreferences.getBoxActive()) {
                        appPreferences.setLastSearchTypePopcorn("year");
                        loadMovieByType("year");
                    } else {
                        lblError.setText("PLEASE  CHECK  YOUR  ACCOUNT");
                    }
                    break;
                case 3:
                    if (appPreferences.getBoxActive()) {
                        appPreferences.setLastSearchTypePopcorn("genre");
                        loadMovieByType("genre");
                    } else {
                        lblError.setText("PLEASE  CHECK  YOUR  ACCOUNT");
                    }
                    break;
                case 4:
                    if (appPreferences.getBoxActive()) {
                        appPreferences.setLastSearchTypePopcorn("search");
                        loadMovieByGlobal();
                    } else {
                        lblError.setText("PLEASE  CHECK  YOUR  ACCOUNT");
                    }
                    break;
                case 5:
                    if (appPreferences.getBoxActive()) {
                        appPreferences.setLastSearchTypePopcorn("new");
                        loadDemandScreen();
                    } else {
                        lblError.setText("PLEASE  CHECK  YOUR  ACCOUNT");
                    }
                    break;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Replaces whatever fragment is in moviesContainer with a new PopcornMovieNewFragment and
     * fades between the two.
     */
    private void loadNewMoviePopcorn() {
        try {
            popcornMovieNewFragment = new PopcornMovieNewFragment();
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.moviesContainer, popcornMovieNewFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same container, but with a PopcornMovieFragment whose "type" argument names the
     * listing, such as "genre"; the arguments are attached before the transaction commits.
     */
    private void loadMovieByType(String searchType) {
        try {
            popcornMovieFragment = new PopcornMovieFragment();
            Bundle args = new Bundle();
            args.putString("type", searchType);
            popcornMovieFragment.setArguments(args);
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.moviesContainer, popcornMovieFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the search screen with the search word "ALL MOVIES", the stored last type, and
     * "NavPopcornScreen" as the back target. NEW_TASK together with CLEAR_TASK clears the existing
     * task first, so this screen is not left underneath.
     */
    private void loadMovieByGlobal() {
        try {
            Intent popcornSearch = new Intent(mContext, NavPopcornSearchScreen.class);
            popcornSearch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle args = new Bundle();
            args.putString("searchWord", "ALL MOVIES");
            args.putString("searchType", appPreferences.getLastSearchTypePopcorn());
            args.putString("navigationBack", "NavPopcornScreen");
            popcornSearch.putExtras(args);
            startActivity(popcornSearch);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the demand screen in a fresh task with the same flags and no extras.
     */
    private void loadDemandScreen() {
        try {
            Intent demandScreen = new Intent(mContext, NavDemandScreen.class);
            demandScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(demandScreen);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the error label, then shows the event message unless the load succeeded with "done".
     * Example: loaded true with "done" leaves the label empty, while loaded true with any other
     * text, or loaded false, shows that text. A null message with loaded true throws and is
     * caught, which leaves the label empty.
     */
    @Subscribe
    public void onLoadPopcornMovies(PopcornMovieLoadEvent event) {
        try {
            lblError.setText("");
            if (event.loaded) {
                //process load movies
                if (!event.message.equals("done")) {
                    lblError.setText(event.message);
                }
            } else {
                // Failed to load the movies
                lblError.setText(event.message);
            }
        } catch (Exception e) {
            // Nothing to do
        }
    }

    /**
     * Runs on each focus change in the movie list. It first replaces the movie frame's
     * focus-search listener with one bound to this event, so only the latest focused item decides
     * what a left move does.
     */
    @Subscribe
    public void onPopcornMovieFocus(final PopcornLastRowFocusEvent event) {
        movieContainer.setOnFocusSearchListener(new CustomFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {

                // Pressing left on the first item of a row (selectedItem 0) opens the menu unless
                // it is fixed; on any other item the left move is left to the list.
                if (direction == View.FOCUS_LEFT) {
                    //show menu
                    if (event.selectedItem == 0) {
                        if (!appPreferences.getFixedMenu()) {
                            showMenu();
                        }
                    }
                }

                return null;
            }
        });

        // Show the preview
        try {

            // An entry whose IMDb id string is "661974" gets no preview and does not update the
            // saved row and item.
            if (!event.moviePopcornModel.getImdbId().equals("661974")) {

                appPreferences.setPopcornLastItem(event.selectedItem);
                appPreferences.setPopcornLastRow(event.selectedRow);

                // A new preview fragment replaces the previous one in framePreview on every focus
                // change.
                popcornPreviewFragment = new PopcornPreviewFragment();
                popcornPreviewFragment.setMovies(event.moviePopcornModel);

                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                        .replace(R.id.framePreview, popcornPreviewFragment)
                        .commit();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Branches on the clicked entry. When both the IMDb id string and the numeric id equal 661974,
     * it stores the row, resets the item to 0, and opens search using the entry's genres as the
     * search word. Otherwise it stores the row and item and starts the player with the movie
     * model.
     */
    @Subscribe
    public void onPopcornMovieClick(PopcornLastRowSelectEvent event) {
        try {

            if (event.moviePopcornModel.getImdbId().equals("661974")
                    && event.moviePopcornModel.getId().intValue() == 661974) {

                // Load genres movies
                appPreferences.setPopcornLastRow(event.selectedRow);
                appPreferences.setPopcornLastItem(0);
                appPreferences.prefsEditor.apply();

                Intent popcornSearch = new Intent(mContext, NavPopcornSearchScreen.class);
                popcornSearch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Bundle args = new Bundle();
                // Genres are uppercased for the search word, so "drama" becomes "DRAMA"; a null
                // genres value throws here and the exception is caught, so nothing opens.
                args.putString("searchWord", event.moviePopcornModel.getGenres().toUpperCase());
                args.putString("searchType", appPreferences.getLastSearchTypePopcorn());
                args.putString("navigationBack", "NavPopcornScreen");
                popcornSearch.putExtras(args);
                startActivity(popcornSearch);

            } else {

                appPreferences.setPopcornLastRow(event.selectedRow);
                appPreferences.setPopcornLastItem(event.selectedItem);
                appPreferences.prefsEditor.apply();

                // The player intent carries none of the task-clearing flags, so the player opens
                // on top of this screen in the same task.
                Intent moviePlayer = new Intent(this, NavPopcornPlayer.class);
                Bundle bundleTrending = new Bundle();
                bundleTrending.putSerializable("movie", event.moviePopcornModel);

                // The saved play time is looked up by the movie id as a string; any nonzero value
                // adds RESUME_MOVIE as true, and zero leaves the extra out.
                long resumeTime = AppUtils.getMoviePlayTime(String.valueOf(event.moviePopcornModel.getId()), mContext);
                if (resumeTime != 0) {
                    moviePlayer.putExtra(RESUME_MOVIE, true);
                }

                moviePlayer.putExtra("navigationBack", "NavPopcornScreen");
                // putExtras adds the movie under "movie" next to the navigationBack extra that is
                // already set.
                moviePlayer.putExtras(bundleTrending);
                startActivity(moviePlayer);

            }

        } catch (Exception e) {
            // Nothing to do here
        }
    }

    /**
     * Slides the menu to (0,0) over 1000 ms and snaps it there at the end. It gives the menu focus
     * and makes the movie frame unfocusable so D-pad moves stay in the menu. The guideline moves
     * to 9%, so the movie area starts to the right of the menu.
     */
    private void showMenu() {
        menuVisible = true;
        leftMenu.animate()
                .x(0f)
                .y(0f)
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
        leftMenu.setFocusable(true);
        movieContainer.setFocusable(false);

        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) guidelineLeftMovies.getLayoutParams();
        leftParams.guidePercent = 0.09f; // 9% // range: 0 <-> 1
        guidelineLeftMovies.setLayoutParams(leftParams);

    }

    /**
     * The start action places the menu at x -600 before the animation runs, so the menu leaves the
     * screen at once and the 1000 ms animation has no distance left to cover. Focus then goes to
     * the movie frame, the menu becomes unfocusable, and the guideline drops to 1% so the movies
     * take almost the full width.
     */
    private void hideMenu() {
        menuVisible = false;
        leftMenu.animate()
                .x(-600f)
                .y(0)
                .setDuration(1000)
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        leftMenu.setX(-600);
                        leftMenu.setY(0);
                    }
                })
                .start();

        movieContainer.requestFocus();
        leftMenu.setFocusable(false);

        ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) guidelineLeftMovies.getLayoutParams();
        leftParams.guidePercent = 0.01f; // 1% // range: 0 <-> 1
        guidelineLeftMovies.setLayoutParams(leftParams);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus rejects registering the same subscriber twice, so this check avoids clashing
        // with the registration already made in onCreate on the first start.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because the screen unregisters on stop, events posted while it is in the background are
        // not delivered to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The menu and media rewind keys act the same: with a fixed menu they move focus into it, and
     * otherwise they toggle it according to menuVisible. Every key, Back included, is still passed
     * to super.onKeyDown afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            if (appPreferences.getFixedMenu()) {
                // Menu is static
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

        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND) {
            if (appPreferences.getFixedMenu()) {
                // Menu is static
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
        // Back starts the home screen with the task-clearing flags, which replaces this task
        // instead of returning to whichever activity opened this screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            Intent homeScreen = new Intent(this, NavHomeScreen.class);
            homeScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeScreen);

        }
        return super.onKeyDown(keyCode, event);
    }


}
