/*
 * Loads movies grouped by category from the server endpoint chosen by the type argument and shows
 * one leanback row for each non-empty category. loadApiData posts a loading HomeMovieLoadEvent and
 * requests the JSON. It parses the response into the static sMovieList, keyed by upper-cased
 * category name, and hands that map to setData. setData builds the rows and restores the last
 * genre selection stored in preferences. Focus and click on a card are posted as
 * MovieGenreFocusEvent and MovieGenreClickEvent. mStopped, together with mRowsAdapter, lets
 * onStart restart a load that onStop canceled before any rows were built.
 */
package com.teltenor.movie.subfragment;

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
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.teltenor.custom.IconHeaderItemPresenter;
import com.teltenor.home.event.HomeMovieLoadEvent;
import com.teltenor.movie.model.MovieNativeModel;
import com.teltenor.movie.subfragment.event.MovieGenreClickEvent;
import com.teltenor.movie.subfragment.event.MovieGenreFocusEvent;
import com.teltenor.movie.ui.MovieCardPresenter;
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

public class MovieGenreFragment extends BrowseFragment {

    /**
     * Static, so the last parsed map is shared by every instance and readable through
     * getMovieList. Each response replaces it, and insertion order keeps the server's category
     * order.
     */
    private static LinkedHashMap<String, List<MovieNativeModel>> sMovieList;
    private static final String TAG = MovieGenreFragment.class.getSimpleName();
    private static final String TAG_HOME_COLLECTION = "homecollection";
    private static final String TAG_CATEGORY_NAME = "category_name";
    private static final String TAG_MEDIA_CONTENT = "MoviesFiltered";


    private ArrayObjectAdapter mRowsAdapter;
    private Context mContext;
    private RequestQueue mRequestQueue;
    private AppPreferences appPreferences;

    private String type;
    private int catId;
    private boolean mStopped;

    public static LinkedHashMap<String, List<MovieNativeModel>> getMovieList() {
        return sMovieList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            mContext = getActivity().getApplicationContext();
            appPreferences = new AppPreferences(mContext);
            Bundle bundle = getArguments();
            // Both values come from the arguments; a null bundle ends onCreate in the catch before
            // the UI and listeners are set up.
            catId = bundle.getInt("catId");
            type = bundle.getString("type");
            loadApiData(catId, type);

            /*SET UP THE VIEW*/
            setupUiElements();

            /*LISTEN FOR ITEM SELECTION AND CLICK*/
            setupEventListeners();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void loadApiData(final int catId, final String type) {
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            // The loading event is posted on every load, before the request is queued.
            EventBus.getDefault().post(new HomeMovieLoadEvent(false, "LOADING MOVIES"));
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            // For example, type "top" and catId 3 append "api/mov/top?langCat=3" to
            // AppEndpoint.serverApi.
            final String url = AppEndpoint.serverApi + "api/mov/" + (type + "?") + "langCat=" + catId;

            final StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    response -> {
                        try {
                            // The new map is assigned before parsing, so a JSONException partway
                            // through leaves sMovieList holding only the categories parsed so far.
                            sMovieList = new LinkedHashMap<>();
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONArray throws JSONException when the key is missing, and the
                            // catch turns that into the error event.
                            JSONArray moviesCollection = jsonObject.getJSONArray(TAG_HOME_COLLECTION);

                            if (moviesCollection != null) {
                                for (int i = 0; i < moviesCollection.length(); i++) {
                                    JSONObject jsonCatMovie = moviesCollection.getJSONObject(i);

                                    String category = jsonCatMovie.getString(TAG_CATEGORY_NAME);
                                    JSONArray moviesList = jsonCatMovie.getJSONArray(TAG_MEDIA_CONTENT);

                                    List<MovieNativeModel> categoryMovies = new ArrayList<>();

                                    if (moviesList != null) {

                                        for (int ii = 0; ii < moviesList.length(); ii++) {
                                            JSONObject jsonMovie = moviesList.getJSONObject(ii);

                                            MovieNativeModel movieNativeModel = new MovieNativeModel();

                                            // Every field read here is required; a missing or
                                            // mistyped one throws JSONException and aborts the
                                            // whole parse.
                                            movieNativeModel.setNum(jsonMovie.getInt("num"));
                                            movieNativeModel.setName(jsonMovie.getString("name"));
                                            movieNativeModel.setStreamId(jsonMovie.getInt("stream_id"));
                                            movieNativeModel.setStreamIcon(jsonMovie.getString("stream_icon"));
                                            movieNativeModel.setRating(jsonMovie.getString("rating"));
                                            movieNativeModel.setAdded(jsonMovie.getString("added"));
                                            movieNativeModel.setContainerExtension(jsonMovie.getString("container_extension"));
                                            categoryMovies.add(movieNativeModel);

                                        }

                                        // Keys are upper-cased, so two categories whose names
                                        // differ only in case share one key, and the later list
                                        // replaces the earlier one in the first one's position.
                                        sMovieList.put(category.toUpperCase(), categoryMovies);

                                    }


                                }
                            }
                            // Success is posted before the rows are built, and setData reads the
                            // map back through getMovieList.
                            EventBus.getDefault().post(new HomeMovieLoadEvent(true, "done"));
                            setData(getMovieList());

                        } catch (JSONException e) {
                            EventBus.getDefault().post(new HomeMovieLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                        }
                    }, error -> EventBus.getDefault().post(new HomeMovieLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER")));

            int socketTimeout = 30000;//30 seconds
            // A 30 second timeout with a single retry and a backoff multiplier of 1.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            strReq.setRetryPolicy(policy);
            strReq.setTag(TAG);
            mRequestQueue.add(strReq);

        } catch (Exception e) {
            EventBus.getDefault().post(new HomeMovieLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }

    }

    /**
     * Builds one ListRow per map entry, sharing one MovieCardPresenter across rows, installs the
     * adapter, then restores the saved selection; any exception is only printed.
     */
    private void setData(LinkedHashMap<String, List<MovieNativeModel>> moviesList) {
        try {

            ListRowPresenter listRowPresenter = new ListRowPresenter();
            listRowPresenter.setShadowEnabled(false);
            mRowsAdapter = new ArrayObjectAdapter(listRowPresenter);
            MovieCardPresenter cardPresenter = new MovieCardPresenter();

            int j = 0; // COUNTER
            int i = 0; // COUNTER
            for (Map.Entry<String, List<MovieNativeModel>> entry : moviesList.entrySet()) {
                ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);
                List<MovieNativeModel> movieListedd = entry.getValue();
                for (j = 0; j < movieListedd.size(); j++) {
                    listRowAdapter.add(movieListedd.get(j));
                }
                // The header id counts only the rows actually added. With categories A (3 movies),
                // B (empty) and C (2 movies), A gets id 0 and C gets id 1, matching their
                // positions in mRowsAdapter.
                HeaderItem header = new HeaderItem(i, entry.getKey());
                if (listRowAdapter.size() > 0) {
                    i++;
                    mRowsAdapter.add(new ListRow(header, listRowAdapter));
                }

            }

            setAdapter(mRowsAdapter);

            try {

                // Both saved values must be non-negative. The selection scrolls to the saved row
                // and then, through SelectItemViewHolderTask, to the saved card inside it.
                if (appPreferences.getGenreLastRow()  >= 0 && appPreferences.getGenreLastItem() >= 0) {
                    getRowsFragment().setSelectedPosition(appPreferences.getGenreLastRow(), true,
                            new ListRowPresenter.SelectItemViewHolderTask(appPreferences.getGenreLastItem()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
    public void onStart() {
        super.onStart();
        // Reloads only after a stop that left no rows built while a queue exists, which means a
        // load was started but produced no rows, for example because onStop canceled it.
        if (mStopped && mRowsAdapter == null && mRequestQueue != null) {
            loadApiData(catId, type);
        }
        // Reset on every start, so the next reload needs another onStop first.
        mStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set before cancelling, so the next onStart knows the fragment was stopped.
        mStopped = true;
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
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

    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {

            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter arrayObject = ((ArrayObjectAdapter) listRow.getAdapter());
            int lastItem = arrayObject.indexOf(item);
            // Row.getId falls back to the header id set in setData, which equals the row's
            // position. The event carries that id with the card's index inside the row.
            long lastRow = rowViewHolder.getRow().getId();

            if (item instanceof MovieNativeModel) {
                EventBus.getDefault().post(new MovieGenreFocusEvent((MovieNativeModel) item, true, lastItem, (int) lastRow));
            }


        }
    }

    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {

            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter arrayObject = ((ArrayObjectAdapter) listRow.getAdapter());
            int lastItem = arrayObject.indexOf(item);
            long lastRow = rowViewHolder.getRow().getId();


            if (item instanceof MovieNativeModel) {
                // Unlike the focus and click events of the similar-movies grid, the click event
                // here carries true, the same flag as the focus event.
                EventBus.getDefault().post(new MovieGenreClickEvent((MovieNativeModel) item, true, lastItem, (int) lastRow));

            }

        }
    }


}
