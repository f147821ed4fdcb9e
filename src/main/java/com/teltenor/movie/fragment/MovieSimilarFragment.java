/*
 * Shows a grid of movies fetched from the server for the category id passed in the arguments, six
 * cards per row under a single header, and reports focus and click on a card over the EventBus.
 * onCreate reads catId and starts the request through loadNewMovies. A successful response fills
 * mListRowAdapter, and setData splits it into rows for the BrowseFragment. mPendingRequest holds
 * the request while it is in flight, so onStart can reissue it when onStop canceled it before an
 * answer came. Load failures are posted as a MovieNewLoadEvent carrying the error text instead of
 * being thrown.
 */
package com.teltenor.movie.fragment;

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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.teltenor.custom.IconHeaderItemPresenter;
import com.teltenor.movie.event.MovieNewLastRowClickEvent;
import com.teltenor.movie.event.MovieNewLastRowFocusEvent;
import com.teltenor.movie.event.MovieNewLoadEvent;
import com.teltenor.movie.model.MovieNativeModel;
import com.teltenor.movie.ui.MovieSimilarCardPresenter;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MovieSimilarFragment extends BrowseFragment {
    private static final String TAG = MovieSimilarFragment.class.getSimpleName();
    public AppPreferences appPreferences;
    private ArrayObjectAdapter mRowsAdapter;
    private ArrayObjectAdapter mListRowAdapter;
    private Context mContext;
    private RequestQueue mRequestQueue;
    /**
     * Cleared by both the response and the error listener, so it is non-null only while the
     * request is in flight or after it was canceled unanswered.
     */
    private StringRequest mPendingRequest;
    private int catId;
    private int totalMovies = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity().getApplicationContext();
        appPreferences = new AppPreferences(mContext);
        try {
            // With no arguments bundle, the exception lands in the catch below and neither the UI
            // setup nor the listeners run; a missing catId key reads as 0.
            catId = getArguments().getInt("catId");
            loadNewMovies(catId);
            /*SET UP THE VIEW*/
            setupUiElements();

            /*LISTEN FOR ITEM SELECTION AND CLICK*/
            setupEventListeners();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /*TO GET THE LATEST MOVIE FROM SERVER*/
    private void loadNewMovies(final Integer catId) {
        try {
            // Cancels any earlier request with the same tag, so two responses cannot both build
            // rows.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            // A fresh adapter for each load, so a reload does not add to movies kept from an
            // earlier response.
            mListRowAdapter = new ArrayObjectAdapter(new MovieSimilarCardPresenter());
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            // Only the username and password are URL-encoded as UTF-8; the category id and server
            // address are appended as they are.
            String url = AppEndpoint.serverApi + String.format("api/mov/new/rand?") +
                    "langCat=" + catId +
                    "&serverAddress=" +appPreferences.getEndpointXstreamHttps()+
                    "&user=" + URLEncoder.encode(appPreferences.getXusername(), "UTF-8") +
                    "&pass=" + URLEncoder.encode(appPreferences.getXpassword(), "UTF-8");
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url,
                    (new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Cleared first, so onStart will not reload once an answer has
                            // arrived.
                            mPendingRequest = null;
                            // Responses of ten characters or fewer are skipped, so no rows are
                            // built and no event is posted for them.
                            if (response.length() > 10) {
                                Gson gson = new GsonBuilder().create();
                                TypeToken<List<MovieNativeModel>> token = new TypeToken<List<MovieNativeModel>>() {
                                };
                                // The TypeToken keeps the list's element type, so Gson builds
                                // MovieNativeModel objects rather than generic maps.
                                ArrayList<MovieNativeModel> movieModelList = gson.fromJson(response, token.getType());
                                if (movieModelList.size() > 0) {
                                    totalMovies = movieModelList.size();
                                    // The movies must go into mListRowAdapter before setData,
                                    // because setData splits that adapter into rows, not its
                                    // argument.
                                    mListRowAdapter.addAll(0, movieModelList);
                                    setData(movieModelList,true);

                                }
                            }
                        }
                    }), new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mPendingRequest = null;
                    EventBus.getDefault().post(new MovieNewLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                }
            });

            int socketTimeout = 5000;//5 seconds
            // Starts with a 5 second timeout and allows up to five retries, each with a timeout
            // grown by the 1.5 backoff multiplier.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 5, 1.5f);
            stringRequest.setRetryPolicy(policy);
            // The tag lets cancelAll(TAG) in the lifecycle methods reach this request.
            stringRequest.setTag(TAG);
            mRequestQueue.add(stringRequest);
            // Recorded after queuing, so onStart can use isCanceled to tell whether onStop stopped
            // it before it finished.
            mPendingRequest = stringRequest;

        } catch (Exception handle) {
            EventBus.getDefault().post(new MovieNewLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }

    }


    /**
     * Rebuilds mRowsAdapter from scratch on each call by slicing mListRowAdapter into rows of
     * NUM_COLS cards, then installs it with setAdapter.
     */
    private void setData(Object object, boolean populateData) {
        try {
            ListRowPresenter listRowPresenter = new ListRowPresenter();
            listRowPresenter.setShadowEnabled(false);
            listRowPresenter.setSelectEffectEnabled(false);
            mRowsAdapter = new ArrayObjectAdapter(listRowPresenter);

            // The header text is the last movie category name stored in preferences.
            HeaderItem headerItem = new HeaderItem(appPreferences.getLastMovieCategoryName());


            int NUM_COLS = 0;
            // Both branches give six columns, so the row width does not depend on the display
            // width.
            if (AppUtils.getDisplay(mContext).widthPixels > 1280) {
                NUM_COLS = 6;
            } else {
                NUM_COLS = 6;
            }

            //SPLIT THE MOVIES INTO ROWS OF NUM_COLS ITEMS
            int rows = mListRowAdapter.size() / NUM_COLS;
            // Rounds up so a partial last row is kept; for example, 14 movies give 14 / 6 = 2
            // rows, and the remainder 2 adds a third row, so the rows hold 6, 6 and 2 cards.
            if (mListRowAdapter.size() % NUM_COLS > 0) {
                rows++;
            }
            int listn = 0;
            for (int i = 0; i < rows; i++) {
                ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new MovieSimilarCardPresenter());
                // The second bound stops the final partial row at the end of the list.
                for (int j = listn; j < listn + NUM_COLS && j < mListRowAdapter.size(); j++) {
                    listRowAdapter.add(mListRowAdapter.get(j));
                }
                // Only the first row carries the header; the later rows are added without one.
                if (i > 0) {
                    ListRow nextRow = new ListRow(listRowAdapter);
                    mRowsAdapter.add(nextRow);
                } else {
                    ListRow row = new ListRow(headerItem, listRowAdapter);
                    mRowsAdapter.add(row);
                }
                listn = listn + NUM_COLS;

            }
            mListRowAdapter.add(object);
            setAdapter(mRowsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, returns before the preferences step below.
            return;
        }

        try {
            // Errors here are swallowed, so they cannot undo the adapter that is already set.
            if (appPreferences.getLastRowNewMovie() >= 0) {
                appPreferences.getSetLastItemNewMovie();
            }
        } catch (Exception e) {

        }


    }

    /**
     * Turns off the side header column and supplies an IconHeaderItemPresenter for every header
     * item.
     */
    private void setupUiElements() {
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
    public void onStop() {
        super.onStop();
        // Cancelling marks an unanswered mPendingRequest as canceled, which is what onStart checks
        // to decide whether to reload.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only when the last request was canceled before any answer; a request that
        // finished or failed has already cleared mPendingRequest.
        if (mPendingRequest != null && mPendingRequest.isCanceled()) {
            loadNewMovies(catId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            // Pending requests are canceled before stop() halts the queue's dispatchers.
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

    /**
     * lastItem is the card's index inside its own row, and lastRow is the BrowseFragment's
     * selected row index; the third card of the second row posts item 2, row 1, with the focus
     * flag set to true.
     */
    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {

            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter arrayObject = ((ArrayObjectAdapter) listRow.getAdapter());
            int lastItem = arrayObject.indexOf(item);
            long lastRow = getSelectedPosition();

            if (item instanceof MovieNativeModel) {
                EventBus.getDefault().post(new MovieNewLastRowFocusEvent((MovieNativeModel) item, true, lastItem, (int) lastRow));
            }


        }
    }

    /**
     * Posts the same position data as the focus listener, but with the flag set to false to mark a
     * click.
     */
    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {

            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter arrayObject = ((ArrayObjectAdapter) listRow.getAdapter());
            int lastItem = arrayObject.indexOf(item);
            long lastRow = getSelectedPosition();


            if (item instanceof MovieNativeModel) {
                EventBus.getDefault().post(new MovieNewLastRowClickEvent((MovieNativeModel) item, false, lastItem, (int) lastRow));
            }

        }
    }
}
