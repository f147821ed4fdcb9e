/*
 * Fetches a list of recent movies from the server with Volley and lays them out as a leanback
 * browse grid of rows with eight cards each, with a header on the first row only. Loading starts
 * in onCreate, and its progress goes out as MovieNewLoadEvent posts on the default EventBus: a
 * loading message first, then success or one of two failure messages. Once the grid is set, the
 * row and item last stored in AppPreferences are selected again. Clicks and focus changes on movie
 * cards are posted as events that carry the card's index within its row and the selected row. Each
 * request is tagged with the class name so that the stop and teardown callbacks can cancel it, and
 * onStart loads again if the last request was cancelled.
 */
package com.teltenor.home.fragment;

import android.content.Context;
import android.os.Bundle;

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
import com.teltenor.home.ui.HomeMovieCardPresenter;
import com.teltenor.movie.event.MovieNewLastRowClickEvent;
import com.teltenor.movie.event.MovieNewLastRowFocusEvent;
import com.teltenor.movie.event.MovieNewLoadEvent;
import com.teltenor.movie.model.MovieNativeModel;
import com.teltenor.movie.ui.MovieCardPresenter;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMovieNewFragment extends BrowseFragment {
    private static final String TAG = HomeMovieNewFragment.class.getSimpleName();
    public static final String RESUME_MOVIE = "resume";
    /**
     * Created lazily on the first load and reused by later loads; onDestroy cancels its requests
     * and stops it.
     */
    private RequestQueue mRequestQueue;
    /**
     * The most recently queued request, kept so that onStart can see whether onStop cancelled it
     * before it finished.
     */
    private StringRequest mLoadRequest;
    private int totalMovies = 0;
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Flat list of every fetched movie, replaced on each load; setData slices it into rows of
     * cards.
     */
    private ArrayObjectAdapter mListRowAdapter;
    public AppPreferences appPreferences;
    private Context mContext;
    private int catId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context, not the activity, backs the preferences here and the request
        // queue created in loadNewMovies.
        mContext = getActivity().getApplicationContext();
        appPreferences = new AppPreferences(mContext);
        // The request is asynchronous, so its response arrives after the UI setup and listeners
        // below are in place; an exception from any step is only printed, and the fragment then
        // shows no rows.
        try {
            loadNewMovies();
            setupUiElements();
            setupEventListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadNewMovies() {
        try {
            // Drops any request still pending under this tag, so an earlier response cannot also
            // build the grid.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            EventBus.getDefault().post(new MovieNewLoadEvent(false, "LOADING RECENT MOVIES"));
            // A fresh adapter on each load means a reload starts from an empty list instead of
            // appending to the old one.
            mListRowAdapter = new ArrayObjectAdapter(new MovieCardPresenter());
            if (mRequestQueue == null)
                mRequestQueue = Volley.newRequestQueue(mContext);
            // The user name and password are URL-encoded as UTF-8, while the server address from
            // preferences is appended as stored; an exception while building the URL is handled by
            // the outer catch.
            final StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    AppEndpoint.serverApi + String.format("api/home/new?") +
                            "&serverAddress=" + appPreferences.getEndpointXstreamHttps() +
                            "&user=" + URLEncoder.encode(appPreferences.getXusername(), "UTF-8") +
                            "&pass=" + URLEncoder.encode(appPreferences.getXpassword(), "UTF-8"),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Gson gson = new GsonBuilder().create();
                            TypeToken<List<MovieNativeModel>> token = new TypeToken<List<MovieNativeModel>>() {
                            };
                            ArrayList<MovieNativeModel> movieNativeModels = null;
                            try {
                                // A parse failure leaves the list null; an empty response body
                                // also gives null with Gson, and both cases fall through to the
                                // not-found branch.
                                movieNativeModels = gson.fromJson(response, token.getType());
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                            // A null list and an empty list both report that no movies were found,
                            // and the grid is left untouched.
                            if (movieNativeModels != null && movieNativeModels.size() > 0) {
                                totalMovies = movieNativeModels.size();
                                mListRowAdapter.addAll(0, movieNativeModels);
                                // setData reads the movies from mListRowAdapter, which has just
                                // been filled, so the order of these two calls matters.
                                setData(movieNativeModels, true);
                                EventBus.getDefault().post(new MovieNewLoadEvent(true, "done"));
                            } else {
                                EventBus.getDefault().post(new MovieNewLoadEvent(false, "NO MOVIES FOUND\nPLEASE  CHECK  YOUR PLAYLIST"));
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Reached on a network or HTTP error once the retry policy has run out
                            // of attempts.
                            EventBus.getDefault().post(new MovieNewLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                        }
                    });
            int socketTimeout = 5000;
            // The first timeout is 5000 ms, with up to five retries after the first attempt; the
            // 1.5 backoff multiplier makes the timeout grow on each retry.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 5, 1.5f);
            stringRequest.setRetryPolicy(policy); // optional request policy
            // The tag is what each cancelAll(TAG) call in this class matches.
            stringRequest.setTag(TAG);
            mLoadRequest = stringRequest;
            mRequestQueue.add(stringRequest);
        } catch (Exception e) {
            // Reached when building the request throws, for example when a stored credential is
            // null.
            EventBus.getDefault().post(new MovieNewLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }
    }

    /**
     * Rebuilds the whole row adapter from mListRowAdapter; the argument o is appended to
     * mListRowAdapter only after the rows are copied out, so it is not part of this grid.
     */
    private void setData(Object o, boolean last) {
        try {
            ListRowPresenter lpr = new ListRowPresenter();
            lpr.setShadowEnabled(false);
            lpr.setSelectEffectEnabled(false);
            mRowsAdapter = new ArrayObjectAdapter(lpr);
            HeaderItem header = null;

            header = new HeaderItem("RECENT MOVIES");
            int elementsInRow = 0;
            if (AppUtils.getDisplay(mContext).widthPixels >= 1280)
                elementsInRow = 8;
            else
                elementsInRow = 8;
            // Ceiling division: 20 movies split into rows of 8 give 20 / 8 = 2 with remainder 4,
            // so rows becomes 3, holding 8, 8 and 4 cards.
            int rows = mListRowAdapter.size() / elementsInRow;

            if (mListRowAdapter.size() % elementsInRow > 0) {
                rows++;
            }
            int n = 0;
            for (int i = 0; i < rows; i++) {
                ArrayObjectAdapter adapter = new ArrayObjectAdapter(new HomeMovieCardPresenter());
                // The second bound stops the last row short when fewer than elementsInRow movies
                // remain.
                for (int j = n; j < n + elementsInRow && j < mListRowAdapter.size(); j++) {
                    adapter.add(mListRowAdapter.get(j));
                }
                // Only the first row carries the header item.
                if (i > 0) {
                    mRowsAdapter.add(new ListRow(adapter));
                } else {
                    mRowsAdapter.add(new ListRow(header, adapter));
                }
                n += elementsInRow;
            }
            mListRowAdapter.add(o);
            setAdapter(mRowsAdapter);

        } catch (Exception e) {
            // Returning here skips the selection restore, because the grid may not have been set.
            e.printStackTrace();
            return;
        }
        try {
            // Both stored positions must be non-negative before the stored row and the stored item
            // inside it are selected; an exception while restoring is ignored, so the grid still
            // shows.
            if (appPreferences.getLastRowNewMovie() >= 0 && appPreferences.getSetLastItemNewMovie() >= 0) {
                getRowsFragment().setSelectedPosition(appPreferences.getLastRowNewMovie(), true, new ListRowPresenter.SelectItemViewHolderTask(appPreferences.getSetLastItemNewMovie()));
            }
        } catch (Exception e) {

        }

    }

    private void setupUiElements() {
        // The header column is hidden, and every header gets a new IconHeaderItemPresenter.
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
        // Only a request that was cancelled, as onStop does to a pending one, is reissued; a load
        // that already completed is not fetched again.
        if (mLoadRequest != null && mLoadRequest.isCanceled()) {
            loadNewMovies();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            mRequestQueue.stop();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row) {
            // Every row built by setData is a ListRow backed by an ArrayObjectAdapter, which these
            // casts rely on.
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter) listRow.getAdapter();
            // The index is counted within the clicked row, not within the flat list: the third
            // card of the second row gives item 2 and row 1.
            int currentSelectedItem = currentRowAdapter.indexOf(item);
            long currentRow = getSelectedPosition();

            if (item instanceof MovieNativeModel) {
                // Posts false where the selection listener posts true, together with the same item
                // and row indexes.
                EventBus.getDefault().post(new MovieNewLastRowClickEvent((MovieNativeModel) item, false, currentSelectedItem, (int) currentRow));
            }
        }

    }

    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row) {
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter) listRow.getAdapter();
            int currentSelectedItem = currentRowAdapter.indexOf(item);
            long currentRow = getSelectedPosition();
            if (item instanceof MovieNativeModel) {
                EventBus.getDefault().post(new MovieNewLastRowFocusEvent((MovieNativeModel) item, true, currentSelectedItem, (int) currentRow));
            }
        }
    }
}
