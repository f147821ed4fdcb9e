/*
 * Fetches the series of one category from the server with Volley, parses the JSON reply with Gson
 * and lays the results out in a leanback browse grid of fixed-width rows. onCreate reads the
 * category id from its arguments, starts the request and wires the listeners. The response
 * callback fills mListRowAdapter, and setData then slices it into rows of col cards each. Loading,
 * empty and failure states go out as MovieNewLoadEvent posts on the default EventBus, and focus or
 * clicks on a card go out as series events carrying its column and row. Every request carries TAG
 * so the lifecycle callbacks can cancel them all in one call, and onStart reissues a load that was
 * cancelled.
 */
package com.teltenor.series.fragment;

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
import com.teltenor.live.ui.ChannelCardPresenter;
import com.teltenor.movie.event.MovieNewLoadEvent;
import com.teltenor.series.events.SeriesLastRowFocusEvent;
import com.teltenor.series.events.SeriesLastRowSelectEvent;
import com.teltenor.series.model.SeriesModel;
import com.teltenor.series.ui.SeriesCardPresenter;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeriesBrowserFragment extends BrowseFragment {
    private static final String TAG = SeriesBrowserFragment.class.getSimpleName();
    public AppPreferences appPreferences;
    private ArrayObjectAdapter mRowsAdapter;
    private Context mContext;
    /**
     * Category id from the "catId" argument, kept so onStart can repeat the same load.
     */
    private int catId;
    private int totalMovies = 0;
    /**
     * Flat list of every parsed series that setData reads by index to fill the grid; loadSeries
     * replaces it with an empty adapter on each load.
     */
    private ArrayObjectAdapter mListRowAdapter;
    private RequestQueue mRequestQueue;
    /**
     * Last request queued; onStart checks whether it was cancelled to decide on a reload.
     */
    private StringRequest mSeriesRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity().getApplicationContext();
        appPreferences = new AppPreferences(mContext);

        try {
            // A missing arguments bundle throws here, and the catch then skips loading, UI setup
            // and listeners alike; a bundle without the key yields 0.
            catId = getArguments().getInt("catId");
            loadSeries(catId);
            setupUiElements();
            setupEventListeners();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadSeries(Integer category_id) {
        try {
            if (mRequestQueue != null) {
                // Drops any request still queued under TAG, so a reload never has two responses
                // filling the same grid.
                mRequestQueue.cancelAll(TAG);
            }
            // The flag is false with a message while loading or after a failure, and true only
            // with "done" once the grid is filled.
            EventBus.getDefault().post(new MovieNewLoadEvent(false, "LOADING SERIES"));

            // Serves only as a data store; setData builds the visible rows with
            // SeriesCardPresenter.
            mListRowAdapter = new ArrayObjectAdapter(new ChannelCardPresenter());
            // The queue is created once and reused across loads until onDestroy stops it and
            // clears the field.
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }


            String request = AppEndpoint.serverApi;
            String ep = String.format("api/tiz/ser/bycat?");
            // Each query value is URL-encoded as UTF-8; a null preference makes encode throw, and
            // the outer catch posts the error message without queuing anything.
            String serverUrlString = "serverAddress=" + URLEncoder.encode(appPreferences.getEndpointXstreamHttps(), "UTF-8");
            String userNameString = "&user=" + URLEncoder.encode(appPreferences.getXusername(), "UTF-8");
            String passwordString = "&pass=" + URLEncoder.encode(appPreferences.getXpassword(), "UTF-8");
            // catId is an int, so it needs no encoding.
            String catIdString = "&catId=" + category_id;

            // The URL is the base address plus "api/tiz/ser/bycat?" plus the four parameters, e.g.
            // ...&pass=...&catId=12.
            StringRequest req = new StringRequest(Request.Method.GET, request + ep + serverUrlString + userNameString + passwordString + catIdString,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Gson gson = new GsonBuilder().create();
                            TypeToken<List<SeriesModel>> token = new TypeToken<List<SeriesModel>>() {
                            };
                            ArrayList<SeriesModel> seriesModels;
                            try {
                                // Gson returns null for an empty body, which falls to the "NO
                                // SERIES FOUND" branch; malformed JSON throws and returns before
                                // any grid is built.
                                seriesModels = gson.fromJson(response, token.getType());
                            } catch (JsonParseException ex) {
                                EventBus.getDefault().post(new MovieNewLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END EX\nPLEASE TRY  AGAIN LATER"));
                                return;
                            }
                            if (seriesModels != null && seriesModels.size() > 0) {
                                totalMovies = seriesModels.size();
                                // Goes into the empty adapter created by loadSeries, so the grid
                                // shows only this response.
                                mListRowAdapter.addAll(0, seriesModels);
                                setData(seriesModels, true);
                                EventBus.getDefault().post(new MovieNewLoadEvent(true, "done"));
                            } else {
                                EventBus.getDefault().post(new MovieNewLoadEvent(false, "NO SERIES FOUND"));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Runs once Volley has used up its retries or got an error status.
                    EventBus.getDefault().post(new MovieNewLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END VO\nPLEASE TRY  AGAIN LATER"));
                }
            });
            int socketTimeout = 5 * 1000;// 5 seconds
            // Volley adds 1.5 times the current timeout after each failure (5 s, then 12.5 s, then
            // 31.25 s), and 5 retries allow up to 6 attempts before the error listener runs.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    5,
                    1.5f);
            req.setRetryPolicy(policy);
            // The tag lets cancelAll(TAG) in loadSeries and the lifecycle callbacks find this
            // request.
            req.setTag(TAG);
            mSeriesRequest = req;
            mRequestQueue.add(req);

        } catch (Exception ex) {
            EventBus.getDefault().post(new MovieNewLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END EX\nPLEASE TRY  AGAIN LATER"));
        }


    }


    /**
     * Rebuilds the whole rows adapter from mListRowAdapter's contents, then restores the saved
     * focus; a failure while building logs and returns before the restore.
     */
    private void setData(Object data, boolean isList) {

        try {
            ListRowPresenter mListRowPresenter = new ListRowPresenter();
            mListRowPresenter.setShadowEnabled(false);
            mListRowPresenter.setSelectEffectEnabled(false);
            mRowsAdapter = new ArrayObjectAdapter(mListRowPresenter);

            // A null saved category name throws here, so no adapter is set and focus is not
            // restored.
            HeaderItem headerItem = new HeaderItem(" " + appPreferences.getLastSeriesCategoryName().toUpperCase());

            // Check for screen width and select the number of items per row
            int col;
            if (AppUtils.getDisplay(mContext).widthPixels >= 1280) {
                col = 8;
            } else {
                col = 8;
            }


            // Ceiling of size / col: 19 series with col 8 give 2 full rows plus 1 for the 3 left
            // over, so 3 rows.
            int rowsToPrepare = mListRowAdapter.size() / col;
            if (mListRowAdapter.size() % col > 0) {
                rowsToPrepare++;
            }

            int totalItemCounter = 0;
            for (int rowNumber = 0; rowNumber < rowsToPrepare; rowNumber++) {
                // create new data row
                ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(new SeriesCardPresenter());

                // Copies indices totalItemCounter to totalItemCounter + col - 1; the break cuts
                // the last row short, so row 2 of 19 takes only indices 16 to 18.
                for (int i = totalItemCounter; i < totalItemCounter + col; i++) {
                    if (i >= mListRowAdapter.size())
                        break;
                    rowAdapter.add(mListRowAdapter.get(i));
                }
                // add row to row adapter depending on the current position
                if (rowNumber > 0)
                    mRowsAdapter.add(new ListRow(rowAdapter));
                else
                    mRowsAdapter.add(new ListRow(headerItem, rowAdapter));

                totalItemCounter += col;
            }

            mListRowAdapter.add(data);
            // Replaces whatever grid a previous load showed.
            setAdapter(mRowsAdapter);


        } catch (Exception eex) {
            eex.printStackTrace();
            return;
        }
        try {
            // Restores focus only when both saved indices are non-negative; any failure in
            // restoring is swallowed and the default focus stays.
            if (appPreferences.getLastSeriesRowSelected() >= 0 && appPreferences.getLastSeriesItemSelected() >= 0) {
                getRowsFragment().setSelectedPosition(appPreferences.getLastSeriesRowSelected(), true,
                        new ListRowPresenter.SelectItemViewHolderTask(appPreferences.getLastSeriesItemSelected())
                );
            }
        } catch (Exception ignore) {
            //ignore
        }
    }

    private void setupUiElements() {
        // Headers are hidden, yet the selector below still decides how any header item is
        // presented.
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


    /**
     * Reports focus on a series card with its column and row, so listeners can follow the focused
     * series and its place in the grid.
     */
    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row) {
            ListRow listRow;
            listRow = (ListRow) row;
            // The casts hold for every row setData builds, since each is a ListRow over an
            // ArrayObjectAdapter.
            ArrayObjectAdapter rowDataObjectAdapter = (ArrayObjectAdapter) listRow.getAdapter();
            // selectPosition is the column within the row. selectedRow is the row index, narrowed to int
            // for the event.
            int selectPosition = rowDataObjectAdapter.indexOf(item);
            long selectedRow = getSelectedPosition();
            if (item instanceof SeriesModel) {
                EventBus.getDefault().post(new SeriesLastRowFocusEvent((SeriesModel) item, true, selectPosition, (int) selectedRow));
            }
        }
    }

    /**
     * Reports a click on a series card; it posts the same position data as focus does, with the
     * flag false instead of true.
     */
    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder,
                                  Object item,
                                  RowPresenter.ViewHolder rowViewHolder,
                                  Row row) {

            ListRow listRow;
            listRow = (ListRow) row;
            ArrayObjectAdapter rowDataObjectAdapter = (ArrayObjectAdapter) listRow.getAdapter();
            int selectPosition = rowDataObjectAdapter.indexOf(item);
            long selectedRow = getSelectedPosition();

            if (item instanceof SeriesModel) {

                EventBus.getDefault().post(new SeriesLastRowSelectEvent((SeriesModel) item, false, selectPosition, (int) selectedRow));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop cancels any queued request, so this reloads only a load cut short by a stop; a
        // request that already finished has left the queue, is not cancelled, and keeps its grid.
        if (mSeriesRequest != null && mSeriesRequest.isCanceled()) {
            loadSeries(catId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here keeps responses from arriving while the fragment is stopped.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            // Stops the queue's worker threads; clearing the field makes a later loadSeries build
            // a fresh queue.
            mRequestQueue.stop();
            mRequestQueue = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }
}
