/*
 * Fetches the on-demand movie list once with Volley, lays it out as a grid of five- or six-card
 * leanback rows, and narrows it by title prefix when a MovieGlobalSearchEvent arrives. Progress,
 * counts and failures go out as DemandLoadMovieEvent, and card focus and clicks go out as
 * DemandMovieFocusEvent and DemandMovieSelectEvent. mItemsClone keeps the full downloaded list
 * that filtering reads, while each load or filter rebuilds mListRowAdapter before setData slices
 * it into rows. Lifecycle callbacks cancel requests tagged with TAG, keep the fragment registered
 * on EventBus only while started, and refetch on start if no list was stored when it stopped.
 */
package com.teltenor.demand.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.custom.IconHeaderItemPresenter;
import com.teltenor.demand.event.DemandLoadMovieEvent;
import com.teltenor.demand.event.DemandMovieFocusEvent;
import com.teltenor.demand.event.DemandMovieSelectEvent;
import com.teltenor.movie.subfragment.event.MovieGlobalSearchEvent;
import com.teltenor.popcorn.model.PopcornMovieModel;
import com.teltenor.popcorn.ui.PopcornCardPresenter;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DemandBrowserFragment extends BrowseFragment {
    private static final String TAG = DemandBrowserFragment.class.getSimpleName();
    private AppPreferences appPreferences;
    private int catId;
    /**
     * Passed to loadEnglishMovie and compared in its response handler; the request URL does not
     * use it.
     */
    private final String searchWord = "allmovies";
    /**
     * Flat list of cards for the current load or filter; setData reads it to build the rows.
     */
    private ArrayObjectAdapter mListRowAdapter;
    private Context mContext;
    private ArrayObjectAdapter mRowsAdapter;
    private RequestQueue mRequestQueue;
    /**
     * Full list from the last non-empty response; it is the filter source and the header count,
     * and it stays null until such a response arrives.
     */
    private ArrayList<PopcornMovieModel> mItemsClone;
    /**
     * Count sent with the final DemandLoadMovieEvent: the full size after a load, the match count
     * after a filter.
     */
    private int totalMovies = 0;
    /**
     * Set by onStop when no list has been stored yet, so onStart fetches again.
     */
    private boolean mReloadOnStart = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Volley queue and AppPreferences are built from the application context, which
        // outlives the activity.
        mContext = getActivity().getApplicationContext();
        appPreferences = new AppPreferences(mContext);
        try {
            // onStart registers again after onStop unregisters, so search events resume when the
            // fragment is shown again.
            EventBus.getDefault().register(this);
            // The fetch only starts here; Volley delivers the response later on the main thread,
            // after setupUiElements and setupEventListeners have run.
            loadEnglishMovie(searchWord);
            setupUiElements();
            setupEventListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadEnglishMovie(String word) {
        try {
            if (mRequestQueue != null) {
                // Drops any in-flight fetch with the same tag, so an older response cannot rebuild
                // the grid after this one starts.
                mRequestQueue.cancelAll(TAG);
            }
            EventBus.getDefault().post(new DemandLoadMovieEvent(0, true, "PLEASE WAIT ...", ""));
            // A fresh adapter per load discards cards left from an earlier load or filter.
            mListRowAdapter = new ArrayObjectAdapter(new PopcornCardPresenter());
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            StringBuilder movieEnglishSearchEndpoint = new StringBuilder();
            movieEnglishSearchEndpoint.append(AppEndpoint.serverApi);
            movieEnglishSearchEndpoint.append(String.format("api/pop/demand/filter"));
            Log.i("ApplicationService", "demand" + movieEnglishSearchEndpoint);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, movieEnglishSearchEndpoint.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Bodies of 10 characters or fewer are treated as a server failure,
                            // except the empty list "[]", which shows NO MOVIE FOUND.
                            if (response.length() > 10 || response.equals("[]")) {
                                Gson gson = new GsonBuilder().create();
                                TypeToken<List<PopcornMovieModel>> token = new TypeToken<List<PopcornMovieModel>>() {
                                };
                                ArrayList<PopcornMovieModel> moviesModels;
                                try {
                                    // Gson builds an ArrayList for a List target type, which is
                                    // why the result fits the ArrayList variable.
                                    moviesModels = gson.fromJson(response, token.getType());
                                } catch (JsonParseException e) {
                                    EventBus.getDefault().post(new DemandLoadMovieEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER", "FATAL ERROR"));
                                    return;
                                }
                                // An empty "[]" ends here, leaving mItemsClone unset, so a later
                                // onStop marks the fragment for reload.
                                if (moviesModels.size() == 0) {
                                    EventBus.getDefault().post(new DemandLoadMovieEvent(0, false, "NO MOVIE FOUND", ""));
                                } else {
                                    mItemsClone = moviesModels;
                                    totalMovies = moviesModels.size();
                                    // searchWord is fixed to "allmovies", so this branch is the
                                    // one taken.
                                    if (searchWord.equals("ALL MOVIES") || searchWord.equals("allmovies")) {
                                        // Above 200 movies, only the first 150 become cards. For
                                        // example, 250 downloaded gives 30 rows of 5, while the
                                        // header and totalMovies still say 250. From 151 to 200,
                                        // every movie is shown.
                                        if (moviesModels.size() > 200) {
                                            mListRowAdapter.addAll(0, moviesModels.subList(0, 150));
                                            // setData lays out mListRowAdapter, not this list
                                            // argument.
                                            setData(moviesModels, true);
                                        } else {
                                            mListRowAdapter.addAll(0, moviesModels);
                                            setData(moviesModels, true);
                                        }
                                    } else {
                                        mListRowAdapter.addAll(0, moviesModels);
                                        setData(moviesModels, true);
                                    }
                                }
                            } else {
                                // Non-empty bodies of up to 10 characters, other than "[]", land
                                // here.
                                EventBus.getDefault().post(new DemandLoadMovieEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER", "FATAL ERROR"));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Reached after the retries below are used up; errorMessage carries Volley's
                    // own message.
                    EventBus.getDefault().post(new DemandLoadMovieEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER", "VOLLEY ERROR" + error.getMessage()));
                }
            });
            int socketTimeout = 2500;
            // The first attempt waits 2500 ms, then up to 3 retries follow, each with a timeout
            // enlarged by the 1.5 backoff multiplier.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1.5f);
            stringRequest.setRetryPolicy(policy);
            // The tag is what cancelAll(TAG) in the reload and lifecycle callbacks matches.
            stringRequest.setTag(TAG);
            mRequestQueue.add(stringRequest);
        } catch (Exception e) {
            EventBus.getDefault().post(new DemandLoadMovieEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER", "FATAL ERROR"));
        }
    }

    /**
     * Keeps the movies whose title starts with the text, ignoring case, so "the" matches "The
     * Matrix" but not "Into the Wild". An empty text matches every movie, with no 150 cap. A
     * search before any list is stored hits the null mItemsClone and is reported through the
     * catch.
     */
    private void loadApiDataFilter(CharSequence charSequence) {
        try {
            EventBus.getDefault().post(new DemandLoadMovieEvent(0, true, "", ""));
            mListRowAdapter = new ArrayObjectAdapter(new PopcornCardPresenter());
            String charString = charSequence.toString();
            List<PopcornMovieModel> result = new ArrayList<>();
            for (PopcornMovieModel movie : mItemsClone) {
                if (movie.getTitle().toLowerCase().startsWith(charString.toLowerCase())) {
                    result.add(movie);
                }
            }
            // The header still shows the full downloaded count; only the event count becomes the
            // match count.
            totalMovies = result.size();
            EventBus.getDefault().post(new DemandLoadMovieEvent(0, true, "", ""));
            mListRowAdapter.addAll(0, result);
            setData(result, true);
        } catch (Exception e) {
            EventBus.getDefault().post(new DemandLoadMovieEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER", "FATAL ERROR"));
        }
    }

    /**
     * Replaces the whole grid with rows cut from mListRowAdapter. The response argument is
     * appended to mListRowAdapter only after the rows are copied.
     */
    private void setData(Object response, boolean loadMore) {
        try {
            ListRowPresenter mRowPresenter = new ListRowPresenter();
            mRowPresenter.setShadowEnabled(false);
            mRowsAdapter = new ArrayObjectAdapter(mRowPresenter);
            // Built from mItemsClone, so a filtered grid still shows the full count.
            HeaderItem gridHeader = new HeaderItem(mItemsClone.size() + " MOVIES");
            int i, rows, NUM_COLS = 5;
            if (mContext.getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_MEDIUM)
                NUM_COLS = 5;
            // The search-screens preference makes each row six cards instead of five.
            if (appPreferences.getSearchScreens() == true) {
                NUM_COLS += 1;
            }
            // Ceiling division: 23 cards at 5 per row gives 4 full rows plus 1 row of 3, so 5
            // rows. Zero cards gives no rows and no header.
            rows = mListRowAdapter.size() / NUM_COLS;
            if (mListRowAdapter.size() % NUM_COLS > 0) {
                rows++;
            }
            for (i = 0; i < rows; i++) {
                ArrayObjectAdapter subCategoryAdapter = new ArrayObjectAdapter(new PopcornCardPresenter());

                // The second bound stops the last row early when the cards run out.
                for (int j = i * NUM_COLS; j < i * NUM_COLS + NUM_COLS && j < mListRowAdapter.size(); j++) {
                    subCategoryAdapter.add(mListRowAdapter.get(j));
                }
                // Only the first row carries the count header.
                if (i > 0) {
                    mRowsAdapter.add(new ListRow(subCategoryAdapter));
                } else {
                    mRowsAdapter.add(new ListRow(gridHeader, subCategoryAdapter));
                }
            }
            mListRowAdapter.add(response);
            // loaded=false with the count tells listeners the load or filter has finished.
            EventBus.getDefault().post(new DemandLoadMovieEvent(totalMovies, false, "", ""));
            setAdapter(mRowsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives search events only while registered, from onCreate or onStart until onStop.
     */
    @Subscribe
    public void onReceiveSearchWords(MovieGlobalSearchEvent event) {
        try {
            loadApiDataFilter(event.charSequence);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupUiElements() {
        // With headers disabled there is no side header column; the presenter below still renders
        // the row header item.
        setHeadersState(HEADERS_DISABLED);
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object o) {
                return new IconHeaderItemPresenter();
            }
        });
    }

    private void setupEventListeners() {
        setOnItemViewClickedListener(new ItemViewClickedListener());
        setOnItemViewSelectedListener(new ItemViewSelectedListener());
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if a subscriber registers twice, and onCreate has already registered
        // before the first onStart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Refetches only when the last stop came before any list was stored, for example when the
        // stop cancelled the first request.
        if (mReloadOnStart) {
            mReloadOnStart = false;
            loadEnglishMovie(searchWord);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here means a fetch cut off by the stop leaves mItemsClone null, which the
        // next line turns into a reload.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
        mReloadOnStart = mItemsClone == null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            // Stopping also ends the queue's dispatcher threads, so the queue is not used again.
            mRequestQueue.stop();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Repeats the onDestroy cleanup; the isRegistered check keeps a second unregister from
        // reaching the bus.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Every row from setData is a ListRow over an ArrayObjectAdapter, which the casts rely on.
     * Clicks on anything other than a movie post nothing.
     */
    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter) listRow.getAdapter();
            int selectedPosition = currentRowAdapter.indexOf(item);
            // The fragment's selected position is the index of the row in mRowsAdapter, narrowed
            // to int for the event.
            long selectedRow = getSelectedPosition();
            if (item instanceof PopcornMovieModel) {
                EventBus.getDefault().post(new DemandMovieSelectEvent((PopcornMovieModel) item, true, selectedPosition, (int)selectedRow));
            }
        }
    }

    /**
     * Fires as focus moves between cards and posts the same data as a click, as a focus event.
     */
    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter) listRow.getAdapter();
            int selectedPosition = currentRowAdapter.indexOf(item);
            long selectedRow = getSelectedPosition();
            if (item instanceof PopcornMovieModel) {
                EventBus.getDefault().post(new DemandMovieFocusEvent((PopcornMovieModel) item, true, selectedPosition, (int)selectedRow));
            }
        }
    }
}
