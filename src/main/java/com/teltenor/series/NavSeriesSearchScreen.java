/*
 * Hosts a series search screen driven by an on-screen keyboard rather than the system input
 * method. On create it reads the search parameters from the intent extras, shows a category label
 * and places a SeriesGlobalSearchFragment built from those parameters in the movie container. Key
 * clicks edit the search field, and a text watcher debounces the edits: after a 600 ms pause, an
 * empty field reloads the fragment with the original parameters, while other text is posted as a
 * MovieGlobalSearchEvent. EventBus subscriptions, live only between onStart and onStop, update the
 * progress and error labels, open the details screen for a clicked series and show notification
 * dialogs.
 */
package com.teltenor.series;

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
import com.teltenor.movie.subfragment.event.MovieGlobalSearchEvent;
import com.teltenor.notification.NotificationDialog;
import com.teltenor.notification.events.NotificationNewEvent;
import com.teltenor.series.subfragment.SeriesGlobalSearchFragment;
import com.teltenor.series.subfragment.event.SeriesGlobalClickEvent;
import com.teltenor.series.subfragment.event.SeriesGlobalDataLoadEvent;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavSeriesSearchScreen extends Activity implements KeyboardHelper.OnKeyClickListener {

    public static final String RESUME_MOVIE = "resume";
    private static final String TAG = NavSeriesSearchScreen.class.getSimpleName();
    public EditText searchText;
    private TextView lblError, lblSelectedOptions, lblTotalMovies;
    private ProgressBar progressBarMovie;
    private Context mContext;
    private AppPreferences appPreferences;
    private String navigationBack;
    /**
     * These three values are set from the intent extras in onCreate. They are reused to reload the
     * fragment when the field is emptied and are passed on to the details screen.
     */
    private String searchType;
    private String searchWord;
    private int catId;

    private SeriesGlobalSearchFragment seriesGlobalSearchFragment;
    /**
     * Holds the pending debounce timer. Each edit replaces it, and it is cancelled by the next
     * edit and in onDestroy.
     */
    private Timer timer;
    private LinearLayout containerKeyboard;
    private Bundle extras;
    private Button btnClear;
    private RecyclerView recyclerKeyboard;
    public Boolean reverse = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_nav_series_search_screen);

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

        KeyboardHelper keyboardHelper = new KeyboardHelper(mContext, this);

        // Builds the search keyboard as a RecyclerView. Its key presses come back through
        // onKeyClick because this activity was passed in as the listener.
        recyclerKeyboard = keyboardHelper.requestKeyboard(KeyboardHelper.KB_SEARCH);

        containerKeyboard.addView(recyclerKeyboard);

        // Hides the system soft keyboard so that only the on-screen keyboard above edits the
        // field.
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // empty .. not needed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit cancels the timer from the previous edit, so a burst of keystrokes ends
                // in one search instead of one per key.
                if (timer != null) {
                    timer.cancel();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // debounce: search only after typing pauses
                timer = new Timer();
                // Each edit starts a fresh Timer with a 600 ms delay. For example, typing "abc"
                // with gaps under 600 ms runs the task once, 600 ms after the "c".
                final long DELAY = 600;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // A TimerTask runs on the timer's own background thread, so reading the
                        // field and starting a fragment transaction are moved to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing the field restores the original listing by rebuilding
                                // the fragment from the intent parameters, instead of searching
                                // for an empty string.
                                if (searchText.getText().toString().isEmpty()) {
                                    loadSeriesFragment(searchWord, searchType, catId);
                                } else {
                                    // Non-empty text goes out as a MovieGlobalSearchEvent, and the
                                    // search itself is left to whichever subscriber handles that
                                    // event.
                                    EventBus.getDefault().post(new MovieGlobalSearchEvent(searchText.getText()));
                                }
                            }
                        });

                    }
                }, DELAY);
            }
        });

        extras = getIntent().getExtras();
        // Without extras there are no search parameters, so the screen closes. The return skips
        // the reads below, although the text watcher is already attached.
        if (extras == null) {
            finish();
            return;
        }

        searchWord = extras.getString("searchWord");
        searchType = extras.getString("searchType");
        catId = extras.getInt("catId");
        navigationBack = extras.getString("navigationBack");


        progressBarMovie.setVisibility(View.VISIBLE);
        // ALLSERIES marks the full listing. Any other value labels the screen with the last
        // category name saved in preferences, upper-cased.
        if (searchWord.equals("ALLSERIES")) {
            lblSelectedOptions.setText("ALL SERIES");
        } else {
            lblSelectedOptions.setText(appPreferences.getLastSeriesCategoryName().toUpperCase());
        }

        lblSelectedOptions.setVisibility(View.VISIBLE);

        // This is the first load of results, using the same parameters that the empty-field case
        // reuses later.
        loadSeriesFragment(searchWord, searchType, catId);

        // Resets the stored last row and last item values to 0 and applies them, so the saved
        // browsing position starts over for this search.
        appPreferences.setLastRowFullMovie(0);
        appPreferences.setSetLastItemFullMovie(0);
        appPreferences.prefsEditor.apply();


    }

    /**
     * Builds a new SeriesGlobalSearchFragment with searchType, searchWord and catId as arguments
     * and replaces the movie container's content with a fade. Each call discards the previous
     * fragment, and any exception is printed and otherwise ignored.
     */
    private void loadSeriesFragment(String searchWord, String searchType, int catId) {
        try {
            seriesGlobalSearchFragment = new SeriesGlobalSearchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("searchType", searchType);
            bundle.putString("searchWord", searchWord);
            bundle.putInt("catId", catId);
            seriesGlobalSearchFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).replace(R.id.containerMovies, seriesGlobalSearchFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    @Subscribe
    public void onLoadingSeries(SeriesGlobalDataLoadEvent event) {
        try {
            if (event.loaded) {
                progressBarMovie.setVisibility(View.VISIBLE);
                lblError.setVisibility(View.INVISIBLE);
                lblError.setText("");
            } else {
                progressBarMovie.setVisibility(View.INVISIBLE);
                lblError.setVisibility(View.VISIBLE);
                lblError.setText(event.message);
                lblTotalMovies.setText(event.totalMovie + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onUserClickOnSeries(SeriesGlobalClickEvent event) {

        try {
            Intent seriesDetails = new Intent(this, NavSeriesDetails.class);
            Bundle bundleTrending = new Bundle();
            bundleTrending.putSerializable("series", event.seriesModel);
            bundleTrending.putString("navigationBack", navigationBack);
            bundleTrending.putString("searchWord", searchWord);
            bundleTrending.putString("searchType", searchType);
            bundleTrending.putInt("catId", catId);

            seriesDetails.putExtras(bundleTrending);
            startActivity(seriesDetails);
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
        // Registration is checked first because EventBus throws when a subscriber that is already
        // registered is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop means events posted while the screen is hidden are not delivered
        // here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending debounce so its task does not read the field or start a fragment
        // transaction after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_MENU:

                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onKeyClick(Keyboard.Key clickedKey) {
        // Only the key's first code decides the action.
        int type = clickedKey.codes[0];
        switch (type) {
            case Keyboard.KEYCODE_DELETE:
                deleteCharacter(searchText);
                break;

            case Keyboard.KEYCODE_SHIFT:
                // I left out shift and all the other special keys.
                return;
            case KeyboardHelper.KEY_CODE_SPECIAL_CHARACTER:
                return;
            // Space leaves the switch here and is appended by the check below, so a literal space
            // is added instead of the key's label.
            case KeyboardHelper.KEY_CODE_SPACE:
                break;
            // Any key without a case of its own appends its label, e.g. a field holding "AB" plus
            // key "C" becomes "ABC".
            default:
                setText(searchText, clickedKey.label);
        }

        // Unless its code matches a case above, a clear key first passes through default, and then
        // this line empties the field. The debounce then turns that empty field into a reload of
        // the original listing.
        if (type == KeyboardHelper.KEY_CODE_CLEAR) {
            searchText.getText().clear();
        }

        if (type == KeyboardHelper.KEY_CODE_SPACE) {
            setText(searchText, " ");
        }


    }

    /**
     * Appends to the end by rebuilding the whole string and setting it, whatever the cursor
     * position. Each call fires the text watcher.
     */
    private void setText(EditText textView, CharSequence charSequence) {

        String existing = textView.getText().toString();

        StringBuilder sb = new StringBuilder();
        sb.append(existing);
        sb.append(charSequence);

        textView.setText(sb.toString());
    }

    private void deleteCharacter(EditText textView) {
        String oldText = textView.getText().toString();
        // An empty field is left as it is; otherwise the last character is dropped, e.g. "ABC"
        // becomes "AB".
        if (oldText.length() > 0) {
            textView.setText(oldText.substring(0, oldText.length() - 1));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {

            try {
                Intent seriesScreen = new Intent(getBaseContext(), NavSeriesScreen.class);
                if (appPreferences.getLastSearchTypeSeries().equals("search")) {
                    appPreferences.setLastSearchTypeSeries("new");
                    appPreferences.prefsEditor.apply();
                }

                // Together these flags clear the existing task, so the series screen starts as a
                // new task's root.
                seriesScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(seriesScreen);
            } catch (Exception e) {
            }

            // Returning false without calling super keeps the back key-up away from the activity's
            // default key handling. Any failure in the block above is ignored silently.
            return false;
        }
        // All other events, including the back key-down, get the default dispatch.
        return super.dispatchKeyEvent(event);
    }
}
