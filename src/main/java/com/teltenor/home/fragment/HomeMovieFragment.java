/*
 * Builds the home screen's movie rows in a leanback BrowseFragment from one GET request.
 * loadApiData queues the request on Volley, and the response is parsed into the static sMovieList,
 * a map from category name to movies. setData turns each entry into a ListRow, posts a
 * HomeMovieLoadEvent and restores the row and card saved in AppPreferences, while parse and
 * network failures post a failed HomeMovieLoadEvent instead. Clicking or selecting a card posts a
 * selected or focused event. The lifecycle callbacks cancel, resend or stop the pending request
 * through the shared TAG and the mAwaitingResponse flag.
 */
package com.teltenor.home.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.leanback.app.BackgroundManager;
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.teltenor.custom.IconHeaderItemPresenter;
import com.teltenor.home.event.HomeMovieFocusedEvent;
import com.teltenor.home.event.HomeMovieLoadEvent;
import com.teltenor.home.event.HomeMovieSelectedEvent;
import com.teltenor.home.model.MovieHomeModel;
import com.teltenor.home.ui.HomeCardPresenter;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMovieFragment extends BrowseFragment {

    private static final String TAG = HomeMovieFragment.class.getSimpleName();

    /**
     * JSON keys: the top-level array of categories, each category's name, and its array of movies.
     */
    private static final String TAG_HOME_COLLECTION = "homecollection";
    private static final String TAG_CATEGORY = "name";
    private static final String TAG_MEDIA = "movies";

    private DisplayMetrics mMetrics;
    private BackgroundManager mBackgroundManager;
    private Drawable mDefaultBackground;

    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Static, so the last parsed map outlives this fragment and stays readable through
     * getMovieList; each parse replaces it with a new map before reading the response.
     */
    private static LinkedHashMap<String, List<MovieHomeModel>> sMovieList;
    public static final String RESUME_MOVIE = "resume";
    private RequestQueue mRequestQueue;
    /**
     * True from queuing the request until either listener runs. onStop copies it into
     * mReloadOnStart, because a cancelled request calls neither listener and leaves it true.
     */
    private boolean mAwaitingResponse;
    private boolean mReloadOnStart;

    private Context mContext;
    private AppPreferences appPreferences;

    public static LinkedHashMap<String, List<MovieHomeModel>> getMovieList() {
        return sMovieList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context backs the Volley queue. loadApiData only queues the request, and
        // Volley delivers the response later on the main thread, after setupUiElements and
        // setupEventListeners have run.
        mContext = getActivity().getApplicationContext();
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        loadApiData();
        setupUiElements();
        setupEventListeners();
    }

    private void loadApiData() {
        try {
            // Cancels requests on and stops any earlier queue before a fresh queue replaces it.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
                mRequestQueue.stop();
            }

            mRequestQueue = Volley.newRequestQueue(mContext);
            // The path is appended directly to serverApi, so serverApi has to end with a slash.
            String url = AppEndpoint.serverApi + "api/home/screen";


            StringRequest req = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            mAwaitingResponse = false;

                            // A body of ten characters or fewer is treated as empty and reported
                            // as a failure without parsing.
                            if (response.length() > 10) {
                                JSONObject jObj = null;
                                try {
                                    sMovieList = new LinkedHashMap<String, List<MovieHomeModel>>();
                                    jObj = new JSONObject(response);

                                    // Parsing json object response response will be a json object
                                    JSONArray categories = jObj.getJSONArray(TAG_HOME_COLLECTION);
                                    if (categories != null) {
                                        for (int i = 0; i < categories.length(); i++) {
                                            JSONObject category = categories.getJSONObject(i);
                                            String category_name = category.getString(TAG_CATEGORY);
                                            JSONArray videos = category.getJSONArray(TAG_MEDIA);
                                            List<MovieHomeModel> categoryList = new ArrayList<>();
                                            if (videos != null) {
                                                for (int j = 0; j < videos.length(); j++) {
                                                    JSONObject video = videos.getJSONObject(j);
                                                    MovieHomeModel movie = new MovieHomeModel();
                                                    // Every field is required: a missing key or wrong
                                                    // type throws JSONException, which abandons the rest
                                                    // of the parse and posts the failure event.
                                                    movie.setId(video.getInt("id"));
                                                    movie.setSource(video.getString("source"));
                                                    movie.setImdbId(video.getString("imdb_id"));
                                                    movie.setTitle(video.getString("title"));
                                                    movie.setYear(video.getString("year"));
                                                    movie.setSynopsys(video.getString("synopsys"));
                                                    movie.setRuntime(video.getString("runtime"));
                                                    movie.setCertification(video.getString("certification"));
                                                    movie.setTrailer(video.getString("trailer"));
                                                    movie.setGenres(video.getString("genres"));
                                                    movie.setPoster(video.getString("poster"));
                                                    movie.setFanart(video.getString("fanart"));
                                                    movie.setBanner(video.getString("banner"));
                                                    movie.setPercentage(video.getInt("percentage"));
                                                    movie.setSubtitle_en(video.getString("subtitle_en"));
                                                    movie.setSubtitle_per(video.getString("subtitle_per"));
                                                    categoryList.add(movie);
                                                }

                                                // Keys are upper-cased, so names differing only in
                                                // case share one entry: with "Drama" then "DRAMA",
                                                // the row keeps the first one's place but shows the
                                                // second one's movies.
                                                sMovieList.put(category_name.toUpperCase(), categoryList);
                                            }
                                        }
                                    }

                                    // getMovieList returns the same sMovieList that was just
                                    // filled.
                                    setData(getMovieList());
                                } catch (JSONException e) {
                                    EventBus.getDefault().post(new HomeMovieLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                                }
                            } else {
                                EventBus.getDefault().post(new HomeMovieLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mAwaitingResponse = false;
                    EventBus.getDefault().post(new HomeMovieLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                }
            });
            // Tagged so the lifecycle callbacks can cancel it
            req.setTag(TAG);
            // Adding request to request queue
            mAwaitingResponse = true;
            mRequestQueue.add(req);
        } catch (Exception e) {
            // Any exception while creating the queue or the request is reported as a failed load.
            EventBus.getDefault().post(new HomeMovieLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }
    }

    private void setData(LinkedHashMap<String, List<MovieHomeModel>> data) {
        // Shadows and the select dim effect are turned off for every row.
        ListRowPresenter listRowPresenter = new ListRowPresenter();
        listRowPresenter.setShadowEnabled(false);
        listRowPresenter.setSelectEffectEnabled(false);
        mRowsAdapter = new ArrayObjectAdapter(listRowPresenter);
        HomeCardPresenter cardPresenter = new HomeCardPresenter();
        int i = 0;
        for (Map.Entry<String, List<MovieHomeModel>> entry : data.entrySet()) {
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);
            List<MovieHomeModel> list = entry.getValue();
            for (int j = 0; j < list.size(); j++) {
                listRowAdapter.add(list.get(j));
            }
            // The header id is the row's index in mRowsAdapter, so the listeners' getRow().getId()
            // is the row position: the third category gets id 2.
            HeaderItem header = new HeaderItem(i, entry.getKey());
            i++;
            mRowsAdapter.add(new ListRow(header, listRowAdapter));
        }
        setAdapter(mRowsAdapter);

        try {
            // Success is posted only when at least one row exists, so an empty collection posts no
            // load event at all.
            if (mRowsAdapter.size() > 0) {
                EventBus.getDefault().post(new HomeMovieLoadEvent(true, "done"));
            }

            // A stored row and item of 0 or more restore the last card with smooth scrolling: row
            // 1, item 3 selects the fourth card of the second row. Any exception here is ignored,
            // leaving the default selection.
            if (appPreferences.getHomeLastSelectedRow() >= 0 && appPreferences.getHomeLastSelectedItem() >= 0) {
                getRowsFragment().setSelectedPosition(appPreferences.getHomeLastSelectedRow(), true, new ListRowPresenter.SelectItemViewHolderTask(appPreferences.getHomeLastSelectedItem()));
            }
        } catch (Exception ignored) {
        }

    }

    private void setupUiElements() {
        // Headers are disabled, so rows show without the side header list; the selector still
        // returns a new IconHeaderItemPresenter for every header item.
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
        // Resends the request that onStop cancelled before it was answered; clearing the flag
        // first means one restart sends it once.
        if (mReloadOnStart) {
            mReloadOnStart = false;
            loadApiData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only requests tagged with TAG are cancelled. A request cancelled here before its
        // response arrived is sent again when the fragment restarts.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            mReloadOnStart = mAwaitingResponse;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping after cancelling shuts down this queue's dispatch threads, which onStop leaves
        // running.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            mRequestQueue.stop();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels by TAG again; only onDestroy and loadApiData stop the queue.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    /**
     * Posts a HomeMovieSelectedEvent for clicks on movie cards; other items post nothing.
     */
    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter) listRow.getAdapter();
            // The column comes from the card's index in its row adapter and the row from the
            // header id set in setData: the second card of the first row gives 1 and 0.
            final int selectedPosition = currentRowAdapter.indexOf(item);
            final long selectedRow = (rowViewHolder.getRow().getId());
            if (item instanceof MovieHomeModel) {
                EventBus.getDefault().post(new HomeMovieSelectedEvent((MovieHomeModel) item, true, selectedPosition, (int) selectedRow));
            }
        }
    }

    /**
     * Does the same lookup as the click listener, but runs on each selection change and posts
     * HomeMovieFocusedEvent.
     */
    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter) listRow.getAdapter();
            final int selectedPosition = currentRowAdapter.indexOf(item);
            final long selectedRow = (rowViewHolder.getRow().getId());
            if (item instanceof MovieHomeModel) {
                EventBus.getDefault().post(new HomeMovieFocusedEvent((MovieHomeModel) item, true, selectedPosition, (int) selectedRow));
            }
        }
    }

}
