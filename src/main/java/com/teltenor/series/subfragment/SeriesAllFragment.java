/*
 * Fetches series grouped into categories from the server for the category id and type passed in
 * the fragment arguments, and shows each category as a horizontal Leanback row of series cards.
 * onCreate reads the arguments and starts loadApiData. The Volley response is parsed into the
 * static insertion-ordered map returned by getMovieList, and setData then builds one row per
 * category and restores the last row and item selection stored in AppPreferences. Load progress,
 * failures and card focus and clicks are only posted on EventBus for other code to handle. The
 * lifecycle callbacks cancel requests tagged with TAG, and onStart reloads once when a stop cut a
 * load short before any rows were built.
 */
package com.teltenor.series.subfragment;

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
import com.teltenor.custom.IconHeaderItemPresenter;
import com.teltenor.movie.event.MovieNewLoadEvent;
import com.teltenor.series.events.SeriesLastRowFocusEvent;
import com.teltenor.series.events.SeriesLastRowSelectEvent;
import com.teltenor.series.model.SeriesModel;
import com.teltenor.series.ui.SeriesCardPresenter;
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

public class SeriesAllFragment extends BrowseFragment {
    private static final String TAG = SeriesAllFragment.class.getSimpleName();
    /**
     * Static, so every instance shares it and getMovieList reads it. Each successful response
     * replaces it with a fresh map, and its insertion order (the server's category order) becomes
     * the row order. Keys are upper-cased category names, so two names that differ only in case
     * share one entry and the later list wins.
     */
    private static LinkedHashMap<String, List<SeriesModel>> sMovieList;
    private RequestQueue mRequestQueue;
    private static String TAG_MEDIA_CONTENT = "SeriesFilteredList";
    private static String TAG_HOME_COLLECTION = "homecollection";
    private static String TAG_CATEGORY_NAME = "category_name";
    private Context mContext;
    private int catId;
    private String type;
    private AppPreferences appPreferences;
    /**
     * Null until setData runs for the first time; onStop uses that to decide whether a reload is
     * needed.
     */
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Set by onStop only when no rows were built yet, and cleared by onStart before it reloads, so
     * each stop causes at most one reload.
     */
    private boolean mReloadOnStart;

    /**
     * Returns null until a first response has been parsed.
     */
    public static LinkedHashMap<String, List<SeriesModel>> getMovieList() {
        return sMovieList;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure here, such as missing arguments, is only printed, and the fragment stays
        // empty.
        try{
            mContext = getActivity().getApplicationContext();
            appPreferences = new AppPreferences(mContext);
            Bundle args = getArguments();
            catId  = args.getInt("catId");
            String type = this.type = args.getString("type");
            // The request is asynchronous, so the UI setup and listeners below are in place before
            // its response arrives on the main thread.
            loadApiData(catId, type);
            setupUiElements();
            setupEventListeners();
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Cancels any earlier request, posts a loading event and queues a GET for the given type and
     * category. With type "new" and catId 5 the URL is the server base followed by
     * "api/ser/new?catId=5".
     */
    public void loadApiData(int catId, String type) {
        try{
            // Dropping the earlier tagged request keeps a stale response from replacing the rows
            // of this newer load.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            EventBus.getDefault().post(new MovieNewLoadEvent(false, "LOADING SERIES"));
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }

            String seriesUrl = AppEndpoint.serverApi + "api/ser/" + type+ "?"+"catId="+catId;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, seriesUrl,  new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        sMovieList = new LinkedHashMap<>();
                        JSONObject jsonObj = new JSONObject(response);
                        JSONArray categories = jsonObj.getJSONArray(TAG_HOME_COLLECTION);
                            if(categories!=null){
                                for (int i = 0; i < categories.length(); i++) {
                                    JSONObject catObj = categories.getJSONObject(i);
                                    String category_name = catObj.getString(TAG_CATEGORY_NAME);
                                    JSONArray movies = catObj.getJSONArray(TAG_MEDIA_CONTENT);
                                    List<SeriesModel> list = new ArrayList<>();
                                    if(movies!= null){
                                        for(int j =0;j<movies.length(); j++){
                                            JSONObject movieObj = movies.getJSONObject(j);
                                            // Each series object is deserialized by Gson from its
                                            // JSON text.
                                            list.add(new Gson().fromJson(movieObj.toString(), SeriesModel.class));
                                        }
                                        sMovieList.put(category_name.toUpperCase(), list);
                                        // Posted once per category, so a response with three
                                        // categories posts three done events.
                                        EventBus.getDefault().post(new MovieNewLoadEvent(true, "done"));
                                    }
                                }
                            }
                            // Runs even when there are no categories, which leaves an empty
                            // adapter.
                            setData(SeriesAllFragment.getMovieList());
                    } catch (JSONException e) {
                        EventBus.getDefault().post(new MovieNewLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));

                    }


                }
            },  new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EventBus.getDefault().post(new MovieNewLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                }
            });

            int socketTimeout = 30000;
            // A 30 s first timeout with one retry and multiplier 1 gives at most two attempts, the
            // second allowed 60 s, because Volley adds timeout times multiplier before retrying.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            stringRequest.setRetryPolicy(policy);
            // The tag is what every cancelAll(TAG) call in this class matches.
            stringRequest.setTag(TAG);
            mRequestQueue.add(stringRequest);
        }catch (Exception e){
            EventBus.getDefault().post(new MovieNewLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));

        }
        }

    /**
     * Builds one ListRow per map entry in map order. The header id i counts every entry, including
     * empty ones that get no row, so ids can skip numbers. For example, entries A (3 items), B (0)
     * and C (2) give two rows with ids 0 and 2.
     */
    private void setData(LinkedHashMap<String, List<SeriesModel>> sMovieList) {
        try {
            ListRowPresenter listRowPresenter = new ListRowPresenter();
            listRowPresenter.setShadowEnabled(false);
            mRowsAdapter = new ArrayObjectAdapter(listRowPresenter);
            SeriesCardPresenter cardPresenter = new SeriesCardPresenter();
            int i = 0;
            for (Map.Entry<String, List<SeriesModel>> entry : sMovieList.entrySet()) {
                ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);
                List<SeriesModel> list = entry.getValue();
                for (int j = 0; j < list.size(); j++) {
                    listRowAdapter.add(list.get(j));
                }
                HeaderItem header = new HeaderItem(i, entry.getKey());
                i++;
                if (list.size() > 0) {
                    mRowsAdapter.add(new ListRow(header, listRowAdapter));
                }
            }
            // The adapter is set before the selection restore, because setSelectedPosition needs
            // the rows in place.
            setAdapter(mRowsAdapter);
            // Restore the last selected row and item, if any
            try{
                // Restores only when both the stored row and the stored item index are zero or
                // above. The item task moves focus to that card once the row view is bound.
                if(appPreferences.getLastSeriesRowSelected()>= 0 && appPreferences.getLastSeriesItemSelected()>= 0){
                    getRowsFragment().setSelectedPosition(appPreferences.getLastSeriesRowSelected(), true, new ListRowPresenter.SelectItemViewHolderTask(appPreferences.getLastSeriesItemSelected()));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupUiElements() {
        setHeadersState(HEADERS_DISABLED);
        // Every header is drawn by a new IconHeaderItemPresenter, whatever the row.
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object o) {
                return new IconHeaderItemPresenter();
            }
        });
    }

    private void setupEventListeners() {
        setOnItemViewClickedListener(new SeriesAllFragment.ItemViewClickedListener());
        setOnItemViewSelectedListener(new SeriesAllFragment.ItemViewSelectedListener());

    }

    @Override
    public void onStart() {
        super.onStart();
        if (mReloadOnStart) {
            mReloadOnStart = false;
            loadApiData(catId, type);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            // Set only when the stop came before any rows were built; rows that are already built
            // are kept and not refetched.
            mReloadOnStart = mRowsAdapter == null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            // The queue is stopped and dropped, so any later loadApiData call creates a new one.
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

    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            // The cast holds because setData adds only ListRow instances.
            ListRow listRow = (ListRow)row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter)listRow.getAdapter();
            // Index of the card within its own row's adapter, not across the whole screen.
            int selectedPosition = currentRowAdapter.indexOf(item);
            // The row id is the header id given in setData, i.e. the map entry index.
            long selectedRow = rowViewHolder.getRow().getId();

            if (item instanceof SeriesModel) {
                // The flag is true for focus, while the click listener below sends false with the
                // same fields.
                EventBus.getDefault().post(new SeriesLastRowFocusEvent((SeriesModel)item,true, selectedPosition, (int)selectedRow));
            }
        }
    }

    private final class ItemViewClickedListener implements OnItemViewClickedListener {

        @Override
        public void onItemClicked(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row) {
            ListRow listRow = (ListRow)row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter)listRow.getAdapter();
            int selectedPosition = currentRowAdapter.indexOf(item);
            long selectedRow = rowViewHolder.getRow().getId();

            if (item instanceof SeriesModel) {
                EventBus.getDefault().post(new SeriesLastRowSelectEvent((SeriesModel)item, false, selectedPosition, (int)selectedRow));
            }
        }
    }

}
