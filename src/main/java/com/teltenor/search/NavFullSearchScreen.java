/*
 * Runs a full-screen movie search driven by an on-screen key grid instead of the system keyboard.
 * Key presses from KeyboardHelper edit searchText. A text watcher waits for a 600 ms pause in
 * edits, then either reloads the all-movies grid fragment when the text is empty or posts a
 * MovieGlobalSearchEvent with the query. Results come back over EventBus: load state drives the
 * progress bar and error label, focus swaps in a MovieFullPreviewFragment, and a click starts the
 * player. Subscriptions are active only between onStart and onStop, and back returns to
 * NavMovieScreen in a fresh task.
 */
package com.teltenor.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenor.R;
import com.teltenor.custom.KeyboardHelper;
import com.teltenor.movie.NavMoviePlayer;
import com.teltenor.movie.NavMovieScreen;
import com.teltenor.movie.subfragment.MovieGlobalSearchFragment;
import com.teltenor.movie.subfragment.event.MovieGlobalClickEvent;
import com.teltenor.movie.subfragment.event.MovieGlobalDataLoadEvent;
import com.teltenor.movie.subfragment.event.MovieGlobalFocusEvent;
import com.teltenor.movie.subfragment.event.MovieGlobalSearchEvent;
import com.teltenor.search.fragment.MovieFullPreviewFragment;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavFullSearchScreen extends Activity implements KeyboardHelper.OnKeyClickListener {

    /**
     * Custom key codes from the search key grid; onKeyClick clears the field on CLEAR and ignores
     * KEYBOARD_CHANGE.
     */
    private static final int CLEAR = 123124;
    private static final int KEYBOARD_CHANGE = 123123;
    /**
     * Key code of the space character (ASCII 32); for this key a literal space is appended, not
     * the key's label.
     */
    private static final int SPACE = 32;
    public EditText searchText;
    private LinearLayout containerKeyboard;
    private RecyclerView recyclerKeyboard;
    /**
     * Pending delay timer; a new one is created after every edit, and it is cancelled by the next
     * edit or on destroy.
     */
    private Timer timer;

    private Context mContext;
    private AppPreferences appPreferences;

    private MovieGlobalSearchFragment movieGlobalSearchFragment;
    private MovieFullPreviewFragment movieFullPreviewFragment;
    private TextView lblTotalMovies, lblError, lblSelectedOptions;
    private ProgressBar progressBarMovie;

    /**
     * Passed on to the player intent, together with catId, when a movie is clicked.
     */
    private String searchWord, searchType, navigationBack;
    private int catId;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_full_search_screen);

        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();

        lblError = findViewById(R.id.lblError);
        lblError.setVisibility(View.INVISIBLE);
        lblTotalMovies = findViewById(R.id.lblTotalMovies);
        lblTotalMovies.setText("");
        progressBarMovie = findViewById(R.id.progressBarMovie);

        searchText = findViewById(R.id.searchText);
        searchText.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext), Typeface.BOLD);
        containerKeyboard = findViewById(R.id.containerKeyboard);
        // The key grid is a RecyclerView built by KeyboardHelper with this activity as its
        // listener, so every key press arrives in onKeyClick.
        KeyboardHelper keyboardHelper = new KeyboardHelper(mContext, this);
        recyclerKeyboard = keyboardHelper.requestKeyboard(KeyboardHelper.KB_SEARCH);
        containerKeyboard.addView(recyclerKeyboard);
        InputMethodManager imm = (InputMethodManager)
                mContext.getSystemService(INPUT_METHOD_SERVICE);

        // Hides the system soft keyboard, since text comes only from the on-screen grid.
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        searchText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Each change cancels the timer scheduled after the previous edit, so only the
                // last edit within 600 ms triggers a search.
                if (timer != null) {
                    timer.cancel();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // run the search once typing has paused
                timer = new Timer();
                // Example: keys at 0 ms and 300 ms; the first timer is cancelled at 300 ms and one
                // search runs at about 900 ms with both characters.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // A TimerTask runs on the Timer's own thread, so the view access and the
                        // event post are moved to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Empty text, for example after CLEAR or after deleting the last
                                // letter, rebuilds the unfiltered grid instead of searching for an
                                // empty string.
                                if (searchText.getText().toString().isEmpty()) {
                                    loadMovieFragment(searchWord, searchType, catId);
                                } else {
                                    // A non-empty query is broadcast as a MovieGlobalSearchEvent
                                    // for whichever subscriber shows the results.
                                    EventBus.getDefault().post(new MovieGlobalSearchEvent(searchText.getText()));
                                }
                            }
                        });
                    }

                }, 600);
            }
        });
        /*******  load movie fragment **/

        loadMovieFragment(searchWord, searchType, catId);
    }

    /**
     * Replaces containerMovies with a new MovieGlobalSearchFragment. Its arguments are fixed to
     * type and word "allmovies" and category 0 whatever is passed in, so each call shows the full
     * list. Any exception from the transaction is only logged.
     */
    private void loadMovieFragment(String searchWord, String searchType, int catId) {

        try {
            movieGlobalSearchFragment = new MovieGlobalSearchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("searchType", "allmovies");
            bundle.putString("searchWord", "allmovies");
            bundle.putInt("catId", 0);
            movieGlobalSearchFragment.setArguments(bundle);
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.containerMovies, movieGlobalSearchFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loaded true shows the progress bar and clears the error; false hides the bar and shows the
     * event's message and movie total, e.g. a totalMovie of 0 displays "0".
     */
    @Subscribe
    public void onLoadingMovies(MovieGlobalDataLoadEvent event) {
        try {
            if (event.loaded) {
                progressBarMovie.setVisibility(View.VISIBLE);
                lblError.setVisibility(View.INVISIBLE);
                lblError.setText("");
            } else {
                progressBarMovie.setVisibility(View.INVISIBLE);
                lblError.setVisibility(View.VISIBLE);
                lblError.setText(event.message);
                lblTotalMovies.setText(event.totalMovie+"");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onUserClickOnMovie(MovieGlobalClickEvent event) {
        try {
            // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
            // start the player from it; CLEAR_TASK also drops this screen from the back stack.
            Intent intent = new Intent(mContext, NavMoviePlayer.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("searchWord", searchWord);
            bundle.putString("searchType", searchType);
            bundle.putString("navigationBack", "NavSearchScreen");
            bundle.putInt("catId", catId);
            bundle.putSerializable("movie", event.movieNativeModel);
            // A stored non-zero play position for the stream id tells the player to resume.
            if (AppUtils.getMoviePlayTime(String.valueOf(event.movieNativeModel.getStreamId()), mContext) != 0) {
                intent.putExtra(NavMovieScreen.RESUME_MOVIE, true);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On focus, resets the saved full-movie row and item to 0 and shows a new preview of the
     * focused movie in framePreview.
     */
    @Subscribe
    public void onUserFocusMovies(MovieGlobalFocusEvent event) {
        try {
            appPreferences.setLastRowFullMovie(0);
            appPreferences.setSetLastItemFullMovie(0);
            movieFullPreviewFragment = new MovieFullPreviewFragment();
            // setMovies has to run before commit, because the preview reads the movie once in
            // onViewCreated and stays empty without it.
            movieFullPreviewFragment.setMovies(event.movieNativeModel);
            movieFullPreviewFragment.loadMovieToday = false;
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.framePreview, movieFullPreviewFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while visible, so events posted while this screen is stopped are not
        // handled here; the isRegistered checks avoid registering or unregistering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending delayed search so it cannot run against the views of a destroyed
        // activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed and does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_MENU)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onKeyClick(Keyboard.Key clickedKey) {

        // Dispatch is on the key's first code. Shift and KEYBOARD_CHANGE return before the checks
        // below. CLEAR falls to default, so its label is appended and then the field is cleared
        // below; SPACE skips default and gets a literal space below.
        switch (clickedKey.codes[0]) {
            case Keyboard.KEYCODE_DELETE:
                deleteCharacter(searchText);
                break;
            case Keyboard.KEYCODE_SHIFT:
                return;
            case KEYBOARD_CHANGE:
                return;
            case SPACE:
                break;
            default:
                setText(searchText, clickedKey.label);
                break;
        }

        if (clickedKey.codes[0] == CLEAR) {
            searchText.getText().clear();
        }
        if (clickedKey.codes[0] == SPACE) {
            setText(searchText, " ");
        }
    }

    /**
     * Replaces the whole text instead of inserting at the cursor, which fires the text watcher and
     * restarts the delay.
     */
    private void setText(EditText editText, CharSequence text) {
        String current = editText.getText().toString();
        editText.setText(current + text);
    }

    /**
     * Drops the last character; an empty field is left as it is, so the watcher does not fire.
     */
    private void deleteCharacter(EditText editText) {
        String current = editText.getText().toString();
        if (current.length() > 0) {
            editText.setText(current.substring(0, current.length() - 1));
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On release, back opens NavMovieScreen in a fresh task and returns false without calling
        // super, so the release never reaches onKeyUp; the press itself still goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                try {
                    Intent intent = new Intent(getBaseContext(), NavMovieScreen.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                }
                return false;
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
        else {
            return super.dispatchKeyEvent(event);
        }
    }
}
