/*
 * Fetches the list of new movies for one category id from the server API with Volley, parses the
 * JSON array with Gson and lays the movies out in a leanback browse screen as rows of eight cards.
 * Load progress and outcome go out as MovieNewLoadEvent posts on EventBus, not as return values.
 * Card focus and clicks are posted as events that carry the movie, its index within its row and
 * the selected row. mLoadPending and mLoadStopped together let a request cancelled in onStop be
 * sent again in onStart. Once rows are set, the row and item saved in AppPreferences are selected
 * again.
 */
package com.teltenor.movie.fragment;

import android.content.Context;
import android.net.Uri;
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
import com.teltenor.movie.event.MovieNewLastRowClickEvent;
import com.teltenor.movie.event.MovieNewLastRowFocusEvent;
import com.teltenor.movie.event.MovieNewLoadEvent;
import com.teltenor.movie.model.MovieNativeModel;
import com.teltenor.movie.ui.MovieCardPresenter;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MovieNewFragment extends BrowseFragment {
    private static final String TAG = MovieNewFragment.class.getSimpleName();
    /**
     * Holds one ListRow per row of cards and is replaced on every setData call.
     */
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Flat list of all fetched movies, recreated empty by loadNewMovies before each request;
     * setData slices it into rows.
     */
    private ArrayObjectAdapter mListRowAdapter;
    /**
     * Set to the size of the last non-empty response; nothing in this class reads it.
     */
    private int totalMovies = 0;
    public AppPreferences appPreferences;
    private RequestQueue mRequestQueue;
    private Context mContext;
    private int catId;
    /**
     * True from the moment a request is queued until either of its listeners runs.
     */
    private boolean mLoadPending;
    /**
     * Records in onStop whether a request was still in flight, so onStart knows to issue it again.
     */
    private boolean mLoadStopped;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getActivity().getApplicationContext();
        appPreferences = new AppPreferences( mContext);
        try {
            // catId must be in the arguments; if getArguments returns null the
            // NullPointerException is caught below, and no load, UI setup or listeners happen.
            catId = getArguments().getInt("catId");
            // The request is queued before UI setup, but Volley delivers responses on the main
            // thread, so setupUiElements and setupEventListeners run before any response is
            // handled.
            loadNewMovies(catId);
            setupUiElements();
            setupEventListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole rows adapter from mListRowAdapter each time, so it must run after the
     * movies are added to that adapter.
     */
    private void setData(Object object, boolean status) {
        try {
            ListRowPresenter listRowPresenter = new ListRowPresenter();
            listRowPresenter.setShadowEnabled(false);
            listRowPresenter.setSelectEffectEnabled(false);
            mRowsAdapter = new ArrayObjectAdapter(listRowPresenter);
            HeaderItem header = new HeaderItem("NEW MOVIES");
            // Both branches of the width check give 8 items per row.
            int itemsPerRow = 8;
            if (AppUtils.getDisplay(mContext).widthPixels >= 1280) {
                itemsPerRow = 8;
            } else {
                itemsPerRow = 8;
            }
            // nr of rows
            double numberOfRows = mListRowAdapter.size() / itemsPerRow;
            int mRemainder = mListRowAdapter.size() % itemsPerRow;
            if (mRemainder > 0) {
                numberOfRows++;
            }
            // index of the first item in the current row
            int startItem = 0;
            ArrayObjectAdapter rowAdapter = null;
            for (int i = 0; i < numberOfRows; i++) {
                rowAdapter = new ArrayObjectAdapter(new MovieCardPresenter());
                for (int j = startItem; j < startItem + itemsPerRow; j++) {
                    // The bound check lets the last row hold fewer than itemsPerRow cards.
                    if (j < mListRowAdapter.size()) {
                        rowAdapter.add(mListRowAdapter.get(j));
                    }
                }
                // Only the first row carries the "NEW MOVIES" header; later rows are built without
                // one.
                if (i > 0) {
                    mRowsAdapter.add(new ListRow(rowAdapter));
                } else {
                    mRowsAdapter.add(new ListRow(header, rowAdapter));
                }
                startItem += itemsPerRow;
            }
            mListRowAdapter.add(object);
            setAdapter(mRowsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Focus is restored in a separate try block, so a failure here is swallowed and leaves the
        // new adapter in place. Negative saved values skip the restore; saved row 1 and item 3
        // select the fourth card of the second row.
        try {
            if ((appPreferences.getLastRowNewMovie() >= 0) && (appPreferences.getSetLastItemNewMovie() >= 0)) {
                getRowsFragment().setSelectedPosition(appPreferences.getLastRowNewMovie(), true, new ListRowPresenter.SelectItemViewHolderTask(appPreferences.getSetLastItemNewMovie()));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds and queues a GET request tagged with TAG. The listener hands parsed movies to setData
     * and posts a MovieNewLoadEvent with the outcome.
     */
    private void loadNewMovies(Integer categoryId) {
        try {
            // Cancels any earlier request with the same tag, so a response for a previous load
            // cannot fill the fresh adapter created below.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            EventBus.getDefault().post(new MovieNewLoadEvent(false, "LOADING MOVIES"));
            // The adapter is replaced before the request, so each response starts from an empty
            // list.
            mListRowAdapter = new ArrayObjectAdapter(new MovieCardPresenter());

            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            // URL is serverApi + "api/mov/new?" with langCat, serverAddress, user and pass; only
            // user and pass go through Uri.encode.
            String url = AppEndpoint.serverApi;
            url = url + String.format("api/mov/new?");
            url = url + "langCat=" + categoryId;
            url = url + "&serverAddress=" + appPreferences.getEndpointXstreamHttps();
            url = url + "&user=" + Uri.encode(appPreferences.getXusername());
            url = url + "&pass=" + Uri.encode(appPreferences.getXpassword());
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            mLoadPending = false;
                            ArrayList<MovieNativeModel> data = null;
                            // Accepts bodies longer than 10 characters or exactly "[]". "[]"
                            // parses to an empty list and ends in "NO MOVIES FOUND"; any other
                            // short body posts the error message.
                            if (response.length() > 10 || response.equals("[]")) {
                                final Gson gson = new GsonBuilder().create();
                                final Type itemsListType = new TypeToken<List<MovieNativeModel>>() {
                                }.getType();
                                try {
                                    data = gson.fromJson(response, itemsListType);
                                } catch (JsonParseException e) {
                                    EventBus.getDefault().post(new MovieNewLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                                    return;
                                }
                                if (data.size() > 0) {
                                    totalMovies = data.size();
                                    // Inserts at index 0 of the adapter that loadNewMovies just
                                    // emptied, so the adapter order matches the response order.
                                    mListRowAdapter.addAll(0, data);
                                    setData(data, true);
                                    EventBus.getDefault().post(new MovieNewLoadEvent(true, "done"));
                                } else {
                                    EventBus.getDefault().post(new MovieNewLoadEvent(false, "NO MOVIES FOUND"));
                                }
                            } else {
                                EventBus.getDefault().post(new MovieNewLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mLoadPending = false;
                    EventBus.getDefault().post(new MovieNewLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                }
            });

            // With Volley's DefaultRetryPolicy each retry adds timeout times 1.5, so the timeouts
            // run 5000, 12500, 31250 ms and so on, for up to 5 retries.
            int socketTimeout = 5000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    5,
                    1.5f);
            stringRequest.setRetryPolicy(policy);
            // The tag is what cancelAll(TAG) in this method and the lifecycle callbacks matches
            // on.
            stringRequest.setTag(TAG);
            // Set just before queueing so that onStop sees a pending request.
            mLoadPending = true;
            mRequestQueue.add(stringRequest);
        } catch (Exception ex) {
            EventBus.getDefault().post(new MovieNewLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }
    }

    private void setupUiElements() {
        // Headers are hidden; the selector returns a new IconHeaderItemPresenter for any header
        // item.
        setHeadersState(BrowseFragment.HEADERS_DISABLED);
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
        // Reloads only when onStop cancelled a pending request; a load that already finished is
        // not repeated.
        if (mLoadStopped) {
            mLoadStopped = false;
            loadNewMovies(catId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Captured before cancelling, because a cancelled Volley request calls neither listener,
        // so mLoadPending is never cleared for it.
        mLoadStopped = mLoadPending;
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            // stop halts the queue's dispatch threads; the field keeps the stopped queue.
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

    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        public ItemViewSelectedListener() {
        }

        @Override
        public void onItemSelected(
                Presenter.ViewHolder itemViewHolder, Object item,
                RowPresenter.ViewHolder rowViewHolder, Row row) {
            // Every row setData builds is a ListRow backed by an ArrayObjectAdapter, so these
            // casts hold for rows from this fragment.
            ListRow ldp = (ListRow) row;
            ArrayObjectAdapter aoa = (ArrayObjectAdapter) ldp.getAdapter();
            // The index is within the card's own row, not the full list: the 11th movie (overall
            // index 10) in row 1 gives 2.
            int selectedCat = aoa.indexOf(item);
            // getSelectedPosition is the index of the selected row.
            long selectedRow = getSelectedPosition();
            if (item instanceof MovieNativeModel) {
                // The boolean is true for focus events, while the click listener below passes
                // false.
                EventBus.getDefault().post(new  MovieNewLastRowFocusEvent((MovieNativeModel) item, true,selectedCat ,(int) selectedRow));
            }
        }
    }

    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
            ListRow ldp = (ListRow) row;
            ArrayObjectAdapter aoa = (ArrayObjectAdapter) ldp.getAdapter();
            int selectedCat = aoa.indexOf(item);
            long selectedRow = getSelectedPosition();
            if (item instanceof MovieNativeModel) {
                EventBus.getDefault().post(new MovieNewLastRowClickEvent((MovieNativeModel) item, false,selectedCat ,(int) selectedRow));
            }
        }
    }
}
