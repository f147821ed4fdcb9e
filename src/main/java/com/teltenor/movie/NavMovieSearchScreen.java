/*
 * Runs a TV-style movie search screen, with an on-screen keyboard from KeyboardHelper that types
 * into searchText. Each edit restarts a 600 ms timer. When the timer fires, an empty field reloads
 * the search fragment with the search that came in the intent extras, and a non-empty field posts
 * a MovieGlobalSearchEvent with the typed text. EventBus subscribers are registered only between
 * onStart and onStop. They show the loading state, open NavMoviePlayer on a movie click and show a
 * notification dialog. Releasing back clears the task and returns to NavMovieScreen.
 */
package com.teltenor.movie;

import android.app.Activity;
import android.app.FragmentManager;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltenor.R;
import com.teltenor.custom.KeyboardHelper;
import com.teltenor.movie.subfragment.MovieGlobalSearchFragment;
import com.teltenor.movie.subfragment.event.MovieGlobalClickEvent;
import com.teltenor.movie.subfragment.event.MovieGlobalDataLoadEvent;
import com.teltenor.movie.subfragment.event.MovieGlobalSearchEvent;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavMovieSearchScreen extends Activity implements KeyboardHelper.OnKeyClickListener {

    public static final String RESUME_MOVIE = "resume";
    private static final String TAG = NavMovieSearchScreen.class.getSimpleName();
    public EditText searchText;
    public Boolean reverse = false;
    private Context mContext;
    private AppPreferences appPreferences;
    private MovieGlobalSearchFragment movieGlobalSearchFragment;
    private TextView lblError, lblSelectedOptions, lblTotalMovies;
    private ProgressBar progressBarMovie;
    private RecyclerView recyclerKeyboard;
    private LinearLayout containerKeyboard;
    private Button btnClear;
    private Bundle extras;
    private String searchWord, searchType, navigationBack;
    private int catId;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transition is overridden before the content view is set, so it applies to this
        // activity's entry animation.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_nav_movie_search_screen);
        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();

        lblError = (TextView) findViewById(R.id.lblError);
        lblError.setVisibility(View.INVISIBLE);

        lblSelectedOptions = (TextView) findViewById(R.id.lblSelectOption);
        lblSelectedOptions.setVisibility(View.INVISIBLE);

        lblTotalMovies = (TextView) findViewById(R.id.lblTotalMovies);
        lblTotalMovies.setText("");

        progressBarMovie = (ProgressBar) findViewById(R.id.progressBarMovie);

        searchText = (EditText) findViewById(R.id.searchText);
        searchText.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext), Typeface.BOLD);

        containerKeyboard = (LinearLayout) findViewById(R.id.containerKeyboard);
        // The keyboard helper gets this activity as its listener, so each key press on the built
        // RecyclerView arrives in onKeyClick.
        recyclerKeyboard = new KeyboardHelper(mContext, this).requestKeyboard(KeyboardHelper.KB_SEARCH);
        containerKeyboard.addView(recyclerKeyboard);

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any system soft keyboard so that text comes only from the on-screen keyboard view.
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancelling here and rescheduling in afterTextChanged makes a burst of edits fire
                // only once. For example, typing 'a' then 'b' within 600 ms cancels the timer for
                // 'a', so one search runs 600 ms after 'b'.
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A new Timer is needed each time because a cancelled java.util.Timer cannot
                // schedule more tasks.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's background thread, so view access and the
                        // fragment transaction are moved to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (searchText.getText().toString().isEmpty()) {
                                    // Clearing the field restores the results for the original
                                    // searchWord, searchType and catId from the intent rather than
                                    // showing an empty search.
                                    loadMovieFragment(searchWord, searchType, catId);
                                } else {
                                    EventBus.getDefault().post(new MovieGlobalSearchEvent(searchText.getText()));
                                }
                            }
                        });
                    }
                }, 600);
            }
        });

        extras = getIntent().getExtras();

        // Without extras there is no search context to load, so the activity closes. The watcher
        // added above stays idle because no text has been entered.
        if (extras == null) {
            finish();
            return;
        }

        searchWord = extras.getString("searchWord");
        searchType = extras.getString("searchType");
        // getInt returns 0 when catId is missing from the extras.
        catId = extras.getInt("catId");
        navigationBack = extras.getString("navigationBack");

        progressBarMovie.setVisibility(View.VISIBLE);
        // The label shows the stored category name and the search word joined by a slash. For
        // example, "Action" and "star" give "Action/star".
        lblSelectedOptions.setText(appPreferences.getLastMovieCategoryName() + "/" + searchWord);
        lblSelectedOptions.setVisibility(View.VISIBLE);
        loadMovieFragment(searchWord, searchType, catId);

        appPreferences.setLastRowFullMovie(0);
        appPreferences.setSetLastItemFullMovie(0);
        // apply() is called on the shared prefsEditor after both setters, which persists the two
        // zeroed positions asynchronously.
        appPreferences.prefsEditor.apply();
    }


    /**
     * Builds a new fragment on each call and replaces whatever is in containerMovies. The fragment
     * gets the search parameters through its arguments bundle, and any exception is only printed.
     */
    private void loadMovieFragment(String searchWord, String searchType, int catId) {
        try {
            movieGlobalSearchFragment = new MovieGlobalSearchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("searchType", searchType);
            bundle.putString("searchWord", searchWord);
            bundle.putInt("catId", catId);
            movieGlobalSearchFragment.setArguments(bundle);
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.containerMovies, movieGlobalSearchFragment)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onMessageComing(NotificationNewEvent notificationNewEvent) {
        try {
            NotificationDialog notificationDialog = new NotificationDialog();
            FragmentManager fm = getFragmentManager();
            // A new dialog is created for every NotificationNewEvent, all under the same tag.
            notificationDialog.show(fm, "NotificationDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onLoadingMovies(MovieGlobalDataLoadEvent movieGlobalDataLoadEvent) {
        try {
            // A true loaded flag shows the progress bar and clears the error, then returns early,
            // so the total-movie label is left unchanged in that case.
            if (movieGlobalDataLoadEvent.loaded) {
                progressBarMovie.setVisibility(View.VISIBLE);
                lblError.setVisibility(View.INVISIBLE);
                lblError.setText("");
                return;
            }
            progressBarMovie.setVisibility(View.INVISIBLE);
            lblError.setVisibility(View.VISIBLE);
            lblError.setText(movieGlobalDataLoadEvent.message);
            // Concatenating with "" turns the numeric total into the label text.
            lblTotalMovies.setText(movieGlobalDataLoadEvent.totalMovie + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onUserClickOnMovie(MovieGlobalClickEvent movieGlobalClickEvent) {
        try {
            Intent videoIntent = new Intent(mContext, NavMoviePlayer.class);
            // These flags clear the existing task, so this search screen is not kept underneath
            // the player.
            videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Bundle bundle = new Bundle();
            // The search context travels with the movie, which lets the player rebuild this search
            // when it navigates back.
            bundle.putString("searchWord", searchWord);
            bundle.putString("searchType", searchType);
            bundle.putString("navigationBack", "navigationBack");
            bundle.putInt("catId", catId);
            bundle.putSerializable("movie", movieGlobalClickEvent.movieNativeModel);
            // A non-zero stored play time for the stream id marks the movie as resumable, which
            // the player reads from the RESUME_MOVIE extra.
            if (AppUtils.getMoviePlayTime(String.valueOf(movieGlobalClickEvent.movieNativeModel.getStreamId()), mContext) != 0) {
                videoIntent.putExtra(RESUME_MOVIE, true);
            }
            videoIntent.putExtras(bundle);
            startActivity(videoIntent);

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
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops a pending search task from running on the UI thread after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Disable menu key
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onKeyClick(Keyboard.Key key) {
        // Only the key's primary code is checked.
        int code = key.codes[0];
        if (code == Keyboard.KEYCODE_DELETE) {
            deleteCharacter(searchText);
            return;
        }
        if (code == Keyboard.KEYCODE_SHIFT) {
            return;
        }

        // For any key other than space, delete, shift or the special-character key, the label is
        // appended. This includes the clear key, whose label is appended first and then wiped by
        // the clear below, so the field ends empty.
        if (code != KeyboardHelper.KEY_CODE_SPACE) {
            // This key adds no text
            if (code == KeyboardHelper.KEY_CODE_SPECIAL_CHARACTER) {
                return;
            }
            setText(searchText, key.label);
        }

        // Clear key
        if (code == KeyboardHelper.KEY_CODE_CLEAR) {
            searchText.getText().clear();
        }

        if (code == KeyboardHelper.KEY_CODE_SPACE) {
            setText(searchText, " ");
        }
    }

    /**
     * Replaces the whole text with the old text plus the new characters, which triggers the
     * TextWatcher and its debounce.
     */
    private void setText(EditText editText, CharSequence text) {
        String oldText = editText.getText().toString();
        editText.setText(oldText + text);
    }

    private void deleteCharacter(EditText editText) {
        String oldText = editText.getText().toString();
        // Nothing changes on an empty field, so no text-change event or search is triggered.
        if (oldText.length() > 0) {
            editText.setText(oldText.substring(0, oldText.length() - 1));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final int action = event.getAction();
            // Only the release of back navigates. The press goes to super.dispatchKeyEvent
            // unchanged.
            if (action == KeyEvent.ACTION_UP) {
                try {
                    // Any failure to start NavMovieScreen is ignored, and the event is still
                    // reported as not handled.
                    Intent navMovieScreen = new Intent(getBaseContext(), NavMovieScreen.class);
                    navMovieScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(navMovieScreen);
                } catch (Exception e) {

                }
                return false;
            }
        }

        return super.dispatchKeyEvent(event);
    }
}
