/*
 * Activity for requesting movies. A browser fragment lists titles, and an app-drawn keyboard types
 * into a search field. Each key press rewrites the field's text, and a text watcher debounces
 * those changes with a 600 ms timer. When the timer fires, the watcher reloads the browser if the
 * field is empty, or posts a global search event otherwise. While the screen is started it is
 * registered on the default EventBus. Load-status events drive the progress bar and labels, and
 * movie-selection events open a request fragment for the chosen movie. Back leaves for
 * NavPopcornScreen in a fresh task.
 */
package com.teltenor.demand;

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
import com.teltenor.demand.event.DemandLoadMovieEvent;
import com.teltenor.demand.event.DemandMovieSelectEvent;
import com.teltenor.demand.fragment.DemandBrowserFragment;
import com.teltenor.demand.fragment.DemandRequestFragment;
import com.teltenor.movie.subfragment.event.MovieGlobalSearchEvent;
import com.teltenor.popcorn.NavPopcornScreen;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Movie request screen with an on-screen search keyboard.
 */
public class NavDemandScreen extends Activity implements KeyboardHelper.OnKeyClickListener {

    private final static String TAG = NavDemandScreen.class.getSimpleName();
    public static final String RESUME_MOVIE = "resume";
    /**
     * Holds the application context, not the activity. It is used for typefaces, the keyboard
     * helper and system services.
     */
    private Context mContext;
    public EditText searchText;
    private RecyclerView recyclerKeyboard;
    private LinearLayout containerKeyboard;
    private TextView lblError;
    private ProgressBar progressBarMovie;
    /**
     * Pending debounce timer. onTextChanged cancels it, afterTextChanged replaces it, and
     * onDestroy cancels it, so at most the latest edit can still trigger a search.
     */
    private Timer timer;
    private TextView lblSelectedOptions, lblTotalMovies;
    private Button btnClear;
    private AppPreferences appPreferences;
    private DemandBrowserFragment demandBrowserFragment;
    private DemandRequestFragment demandRequestFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the slide animations used for this activity's entry transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_demand_screen);

        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();

        lblError = (TextView) findViewById(R.id.lblError);
        lblError.setVisibility(View.INVISIBLE);
        lblSelectedOptions = (TextView) findViewById(R.id.lblSelectOption);
        lblSelectedOptions.setVisibility(View.VISIBLE);
        lblTotalMovies = (TextView) findViewById(R.id.lblTotalMovies);
        lblTotalMovies.setText("");


        progressBarMovie = (ProgressBar) findViewById(R.id.progressBarMovie);

        //region search text
        searchText = (EditText) findViewById(R.id.searchText);
        searchText.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext), Typeface.BOLD);
        //endregion


        //region keyboard
        containerKeyboard = (LinearLayout) findViewById(R.id.containerKeyboard);
        // The helper builds a RecyclerView keyboard and reports presses to this activity through
        // onKeyClick.
        KeyboardHelper keyboardHelper = new KeyboardHelper(mContext, this);
        recyclerKeyboard = keyboardHelper.requestKeyboard(KeyboardHelper.KB_SEARCH);
        containerKeyboard.addView(recyclerKeyboard);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the system soft keyboard unless it was shown explicitly, so only the on-screen
        // keyboard is used for input.
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        //endregion

        // search movies based on the search text
        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int length) {
                // onTextChanged runs before afterTextChanged on every edit. Cancelling here stops
                // the previous edit's search before a new timer is scheduled.
                if (timer != null) timer.cancel();
                if (s.length() <= 0) {
                } else {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // wait until typing pauses before searching
                timer = new Timer();
                // Debounce: typing "a" then "b" 300 ms apart schedules a search, cancels it, and
                // schedules again. Only one search runs, 600 ms after "b".
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's own thread. Reading the field and
                        // replacing fragments are moved to the UI thread.
                        NavDemandScreen.this.runOnUiThread(new Runnable() {
                            public void run() {
                                if (searchText.getText().toString().isEmpty())
                                    loadMovieFragment();
                                else
                                    EventBus.getDefault().post(new MovieGlobalSearchEvent(searchText.getText()));
                            }
                        });
                    }
                }, 600);
            }
        });

        // Shows the full browser list before any search text exists.
        loadMovieFragment();

        // Resets both stored popcorn positions to 0, then applies the pending edits held in
        // prefsEditor.
        appPreferences.setPopcornLastRow(0);
        appPreferences.setPopcornLastItem(0);
        appPreferences.prefsEditor.apply();
    }

    //region movie Fragment
    private void loadMovieFragment() {
        try {
            // Each call creates a new browser fragment and replaces whatever occupies
            // containerMovies, with a fade. Failures are printed and ignored, leaving the
            // container as it was.
            demandBrowserFragment = new DemandBrowserFragment();
            Bundle bundle = new Bundle();
            getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in,
                    android.R.animator.fade_out).replace(R.id.containerMovies, demandBrowserFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region EventBus
    @Subscribe
    public void onLoadingMovies(DemandLoadMovieEvent demandLoadMovieEvent) {
        // With loaded set, the progress bar is shown and the label hidden. Otherwise the progress
        // bar is hidden, the message is shown, and the total is written as "Movies :" followed by
        // totalMovie. Either branch overwrites the label text with the event's message.
        try {
            lblError.setText("PLEASE WAIT ...");
            if (demandLoadMovieEvent.loaded) {
                progressBarMovie.setVisibility(View.VISIBLE);
                lblError.setVisibility(View.INVISIBLE);
                lblError.setText(demandLoadMovieEvent.message);
            } else {
                progressBarMovie.setVisibility(View.INVISIBLE);
                lblError.setVisibility(View.VISIBLE);
                lblError.setText(demandLoadMovieEvent.message);
                lblTotalMovies.setText("Movies :" + demandLoadMovieEvent.totalMovie);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe
    public void onUserClickOnMovie(DemandMovieSelectEvent demandMovieSelectEvent) {
        try {
            // A new request fragment is made for every selection. It is given the event's movie
            // model and shown under the tag "DemandRequestFragment".
            demandRequestFragment = new DemandRequestFragment();
            demandRequestFragment.setMovies(demandMovieSelectEvent.popcornMovieModel);
            FragmentManager fragmentManager = getFragmentManager();
            demandRequestFragment.show(fragmentManager, "DemandRequestFragment");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is guarded because EventBus rejects registering the same subscriber twice.
        // Events are only handled between onStart and onStop.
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
        // Cancels a pending search so it cannot run on a destroyed activity.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }


    // swallow the menu key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the menu key as consumed, so the default handling never sees it.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onKeyClick(Keyboard.Key key) {
        // Handle the keyboard keys
        int primaryCode = key.codes[0];

        // The key's first code selects the action. Shift and the special-character key return
        // without changing the text.
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                deleteCharacter(searchText);
                break;
            case Keyboard.KEYCODE_SHIFT:
                return;
            case KeyboardHelper.KEY_CODE_SPECIAL_CHARACTER:
                return;
            case KeyboardHelper.KEY_CODE_CLEAR: // clear key
                // The label is appended, then the whole field is cleared, so the field ends empty.
                setText(searchText, key.label);
                searchText.getText().clear();
                break;
            case KeyboardHelper.KEY_CODE_SPACE: // Space key
                // Space appends a literal space rather than the key's label.
                setText(searchText, " ");
                break;
            default:
                setText(searchText, key.label);
                break;
        }
    }

    private void setText(EditText editText, CharSequence text) {
        // Rebuilds the whole text as old text plus the new text, for example "ab" plus "c" gives
        // "abc". Each press therefore fires the text watcher once.
        String currentText = editText.getText().toString();
        // Append the text of the clicked button to the existing text in EditText
        editText.setText(currentText + text);
    }

    private void deleteCharacter(EditText editText) {
        String currentText = editText.getText().toString();
        // Remove the last character from the existing text in EditText
        if (currentText.length() > 0) {
            // Drops the final character, so "abc" becomes "ab". Empty text is left unchanged
            // because of the length check.
            editText.setText(currentText.substring(0, currentText.length() - 1));
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity. The new task is then started with NavPopcornScreen and the
        // old task's activities cleared, so back does not return here.
        super.onBackPressed();
        Intent navEnglishMovie = new Intent(getBaseContext(), NavPopcornScreen.class);
        navEnglishMovie.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(navEnglishMovie);
    }
}
