/*
 * Runs a movie search screen: it starts from a search word and type passed in the launching
 * intent, shows results in a fragment, and takes input from an on-screen keyboard built by
 * KeyboardHelper. Each edit restarts a 600 ms timer, and when the timer fires the screen either
 * reloads the starting results (empty field) or posts a global search event. EventBus is
 * registered from onStart to onStop, so load, notification and movie-click events reach the screen
 * only while it is visible. Back presses and movie clicks leave by starting new activities that
 * clear the task.
 */
package com.teltenor.popcorn;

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
import com.teltenor.movie.subfragment.event.MovieGlobalDataLoadEvent;
import com.teltenor.movie.subfragment.event.MovieGlobalSearchEvent;
import com.teltenor.notification.NavNotificationScreen;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.popcorn.event.PopcornMovieGlobalClick;
import com.teltenor.popcorn.fragment.PopcornGlobalSearchFragment;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavPopcornSearchScreen extends Activity implements KeyboardHelper.OnKeyClickListener {

    public static final String RESUME_MOVIE = "resume";
    private static final String TAG = NavPopcornSearchScreen.class.getSimpleName();
    private Context mContext;
    public EditText searchText;
    public Boolean reverse = false;
    private String searchWord;
    private String searchType, navigationBack;
    private PopcornGlobalSearchFragment popcornGlobalSearchFragment;
    private int catId;

    private Bundle extras;
    private ProgressBar progressBarMovie;
    private TextView lblError, lblSelectedOptions, lblTotalMovies;
    private LinearLayout containerKeyboard;
    private RecyclerView recyclerKeyboard;
    /**
     * Debounce timer for the latest edit; it is replaced on every change and cancelled by the next
     * change or by onStop.
     */
    private Timer timer;
    /**
     * True from an edit until its delayed search runs on the UI thread; onStart uses it to
     * reschedule a search that onStop cancelled.
     */
    private boolean searchPending;
    private Button btnClear;
    private AppPreferences appPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_popcorn_search_screen);
        appPreferences = new AppPreferences(getApplicationContext());
        mContext = getApplicationContext();

        lblError = findViewById(R.id.lblError);
        lblError.setVisibility(View.INVISIBLE);

        lblSelectedOptions = findViewById(R.id.lblSelectOption);
        lblSelectedOptions.setVisibility(View.INVISIBLE);

        lblTotalMovies = findViewById(R.id.lblTotalMovies);
        lblTotalMovies.setText("");

        progressBarMovie = findViewById(R.id.progressBarMovie);
        searchText = findViewById(R.id.searchText);

        searchText.setTypeface(AppUtils.setTypeFaceAmazonBold(mContext), Typeface.BOLD);

        containerKeyboard = findViewById(R.id.containerKeyboard);
        // Passing this activity as the listener routes key presses on the built-in keyboard to
        // onKeyClick.
        KeyboardHelper keyboard = new KeyboardHelper(mContext, this);
        recyclerKeyboard = keyboard.requestKeyboard(KeyboardHelper.KB_SEARCH);

        containerKeyboard.addView(recyclerKeyboard);

        // The system soft keyboard is hidden because text is entered through the on-screen
        // keyboard view.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);

        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Cancelling here and rescheduling in afterTextChanged debounces typing: keys a,
                // b, c pressed 200 ms apart run one search, 600 ms after the c.
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchPending = true;
                timer = new Timer();
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // A TimerTask runs on the timer's background thread, so reading
                                // the field and loading the fragment or posting the event are
                                // moved onto the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        searchPending = false;
                                        // An emptied field restores the results for the word and
                                        // type the screen was opened with; otherwise the current
                                        // text is posted as the query.
                                        if(searchText.getText().toString().isEmpty()){
                                            loadMovieFragment(searchWord, searchType, catId);
                                        }else {
                                            EventBus.getDefault().post(new MovieGlobalSearchEvent(searchText.getText()));
                                        }
                                    }
                                });
                            }
                        },
                        600
                );

            }
        });

        extras = getIntent().getExtras();

        // Without extras there is no word or type to show, so the screen closes; the text watcher
        // is already attached by this point.
        if (extras == null) {
            finish();
            return;
        }
        searchWord = extras.getString("searchWord");
        searchType = extras.getString("searchType");
        navigationBack = extras.getString("navigationBack");


        progressBarMovie.setVisibility(View.VISIBLE);

        // When opened from a notification, the word goes into the editable field, which schedules
        // a search through the watcher, and it is then blanked, so the label reads "POPCORN /" and
        // the first fragment loads with an empty word.
        if (navigationBack.startsWith("notificationScreen")) {
            searchText.setText(searchWord);
            searchWord = "";
        }

        lblSelectedOptions.setText("POPCORN /" + searchWord);
        lblSelectedOptions.setVisibility(View.VISIBLE);

        loadMovieFragment(searchWord, searchType, catId);
        // Resets the saved row and item positions to 0; apply is called on the editor after both
        // setters.
        appPreferences.setPopcornLastRow(0);
        appPreferences.setPopcornLastItem(0);
        appPreferences.prefsEditor.apply();
    }


    /**
     * Replaces the fragment in containerMovies with a new search fragment that gets the word and
     * type as arguments; on failure the exception is printed and the old content stays.
     */
    private void loadMovieFragment(String searchWord, String searchType, int catId) {

        try {
            popcornGlobalSearchFragment = new PopcornGlobalSearchFragment();

            Bundle bundle = new Bundle();
            bundle.putString("searchType", searchType);
            bundle.putString("searchWord", searchWord);
            popcornGlobalSearchFragment.setArguments(bundle);

            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.containerMovies, popcornGlobalSearchFragment)
                    .commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onMessageComing(NotificationNewEvent event) {
        try {
            NotificationDialog dialog = new NotificationDialog();
            FragmentManager fm = getFragmentManager();
            dialog.show(fm, "NotificationDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onLoadingMovies(MovieGlobalDataLoadEvent event) {
        try {
            // When loaded is true, the progress bar shows and the error text clears; when it is
            // false, the bar hides and the event's message and total count (e.g. "12") are shown.
            if (event.loaded) {
                progressBarMovie.setVisibility(View.VISIBLE);
                lblError.setVisibility(View.INVISIBLE);
                lblError.setText("");
            } else {
                progressBarMovie.setVisibility(View.INVISIBLE);
                lblError.setVisibility(View.VISIBLE);
                lblError.setText(event.message);
                lblTotalMovies.setText("" + event.totalMovie);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Subscribe
    public void onUserClickOnMovie(PopcornMovieGlobalClick event) {
        try {
            // On the notification path, the field and word are cleared before leaving; clearing
            // the field fires the watcher, and onStop then cancels the timer that this starts.
            if (navigationBack.startsWith("notificationScreen")) {
                searchText.setText("");
                searchWord = "";
            }
            Intent intentMoviePlayer = new Intent(mContext, NavPopcornPlayer.class);
            // These flags start the player in a fresh task, so the word, type and origin travel in
            // the bundle for the way back.
            intentMoviePlayer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            Bundle bundle = new Bundle();
            bundle.putString("searchWord", searchWord);
            bundle.putString("searchType", searchType);
            bundle.putString("navigationBack", navigationBack);
            bundle.putSerializable("movie", event.popcornMovieModel);

            // A stored play time other than 0 for this movie id sets the resume flag for the
            // player.
            long playTime = AppUtils.getMoviePlayTime(String.valueOf(event.popcornMovieModel.getId()), mContext);
            if (playTime != 0) {
                intentMoviePlayer.putExtra(RESUME_MOVIE, true);
            }
            intentMoviePlayer.putExtras(bundle);
            startActivity(intentMoviePlayer);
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

        // The isRegistered check stops a repeated onStart from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A search still waiting when the screen stopped is scheduled again.
        if (searchPending) {
            // Setting the same text fires the watcher again, which starts a fresh 600 ms timer in
            // place of the one onStop cancelled.
            searchText.setText(searchText.getText());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Stops a scheduled search from running while the screen is hidden; searchPending stays
        // set for onStart.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the menu key so it has no effect on this screen.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onKeyClick(final Keyboard.Key key) {
        int keyCode = key.codes[0];

        if (keyCode == Keyboard.KEYCODE_DELETE) {
            deleteCharacter(searchText);
            return;
        }
        if (keyCode == Keyboard.KEYCODE_SHIFT) {
            return;
        }
        // Any key other than delete, shift, space or the ignored special key appends its label;
        // the clear key's label is appended here and then wiped by the clear below.
        if (keyCode != KeyboardHelper.KEY_CODE_SPACE) {
            // custom key code 123123 is ignored
            if (keyCode == KeyboardHelper.KEY_CODE_SPECIAL_CHARACTER) {
                return;
            }
            setText(searchText, key.label);
        }
        // custom key code 123124 clears the search field
        if (keyCode == KeyboardHelper.KEY_CODE_CLEAR) {
            searchText.getText().clear();
        }
        if (keyCode == KeyboardHelper.KEY_CODE_SPACE) {
            setText(searchText, " ");
        }
    }

    // Append text to the provided EditText
    private void setText(EditText editText, CharSequence text) {
        String oldText = editText.getText().toString();
        editText.setText(oldText + text);
    }

    // Remove last character from the provided EditText
    private void deleteCharacter(EditText editText) {
        String oldText = editText.getText().toString();
        // An empty field is left untouched, so pressing delete on it schedules no search.
        if (oldText.length() > 0) {
            editText.setText(oldText.substring(0, oldText.length() - 1));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Acting only on key release makes one back press navigate once; super is never called for
        // it, so the default back handling does not run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            try {
                // Only an exact "notificationScreen" origin returns there and clears the stored
                // notification movie; longer values pass the startsWith checks elsewhere but
                // return to NavPopcornScreen here.
                if (navigationBack.equals("notificationScreen")) {
                    appPreferences.setNotificationMovie("");
                    Intent navNotificationScreen = new Intent(getBaseContext(), NavNotificationScreen.class);
                    navNotificationScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(navNotificationScreen);
                } else {
                    Intent navMovieScreen = new Intent(getBaseContext(), NavPopcornScreen.class);
                    navMovieScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(navMovieScreen);
                }
            } catch (Exception e) {

            }
            return false;
        }

        return super.dispatchKeyEvent(event);
    }
}
