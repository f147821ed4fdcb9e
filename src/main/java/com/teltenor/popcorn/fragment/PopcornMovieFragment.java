/*
 * Loads the movies for one category type, given in the fragment's "type" argument, and shows them
 * on a leanback browse screen with one horizontal row per category. loadApiData sends a Volley
 * GET. Its response callback parses the JSON into the static sMovieList map, which maps category
 * name to movies in server order, and then passes that map to setData. setData builds the rows and
 * restores the last selected row and card from AppPreferences. Progress and failures go out only
 * as EventBus load events. The lifecycle methods cancel requests tagged with TAG, and use
 * mRequestPending and mReloadOnStart to repeat a load that onStop cut off.
 */
package com.teltenor.popcorn.fragment;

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
import com.teltenor.custom.IconHeaderItemPresenter;
import com.teltenor.popcorn.event.PopcornLastRowFocusEvent;
import com.teltenor.popcorn.event.PopcornLastRowSelectEvent;
import com.teltenor.popcorn.event.PopcornMovieLoadEvent;
import com.teltenor.popcorn.model.PopcornMovieModel;
import com.teltenor.popcorn.ui.PopcornCardPresenter;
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

public class PopcornMovieFragment extends BrowseFragment {
   /**
    * Kept so that onStart can repeat the same request after an interrupted load.
    */
   private String type ;
    private static final String TAG_MEDIA_CONTENT = "MoviePopcornFiltered";

    /**
     * The response is expected to be an object whose homecollection array holds categories, each
     * with a category_name and a MoviePopcornFiltered array of movies.
     */
    private static final String TAG_HOME_COLLECTION = "homecollection";
    private static final String TAG_CATEGORY_NAME = "category_name";
    /**
     * Also serves as the Volley request tag, so cancelAll(TAG) drops only requests queued by this
     * class.
     */
    private static final String TAG = PopcornMovieFragment.class.getSimpleName();

    private ArrayObjectAdapter mRowsAdapter;
    private int catId;
    private AppPreferences appPreferences;

    /**
     * Static, so every instance shares it. Each parse replaces it with a new map, and getMovieList
     * returns whichever map was built last.
     */
    private static LinkedHashMap<String, List<PopcornMovieModel>> sMovieList;

    private RequestQueue mRequestQueue;
    private Context mContext;
    /**
     * True from the moment a request is queued until its response or error callback runs.
     */
    private boolean mRequestPending;
    private boolean mReloadOnStart;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception here, such as from missing arguments, is only printed, and the fragment is
        // left with no rows.
        try {

                mContext = getActivity().getApplicationContext();


                appPreferences = new AppPreferences(mContext);
                 type =  getArguments().getString("type");
                // The request is asynchronous and Volley delivers callbacks on the main thread, so
                // both setup calls finish before setData can run.
                loadApiData(type);
                setupUiElements();

                setupEventListeners();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Returns null before the first response arrives.
     */
    public static LinkedHashMap<String, List<PopcornMovieModel>> getMovieList() {
        return sMovieList;
    }

    public void loadApiData(String type) {
        try {
            // A new load replaces any request still in flight, and cancelled Volley requests never
            // reach their listeners.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            EventBus.getDefault().post(new PopcornMovieLoadEvent(false, "LOADING MOVIES"));
            // The queue is created on the first call and reused by later ones.
            if (mRequestQueue == null)
                this.mRequestQueue = Volley.newRequestQueue(mContext);
            String url = AppEndpoint.serverApi+"api/pop/"+type;

            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Cleared first, so any delivered response, even one that fails to parse,
                    // stops onStop from scheduling a reload.
                    mRequestPending = false;
                    try {
                        // Replaced before parsing, so a JSONException partway through leaves
                        // getMovieList returning only the categories parsed before the failure.
                        sMovieList = new LinkedHashMap<>();

                        JSONObject root = new JSONObject(response);
                        JSONArray jsonArrayCat = root.getJSONArray(TAG_HOME_COLLECTION);

                        if (jsonArrayCat != null)
                            for (int i = 0; i < jsonArrayCat.length(); i++) {

                                JSONObject catObject = jsonArrayCat.getJSONObject(i);

                                String catName = catObject.getString(TAG_CATEGORY_NAME);

                                // getJSONArray, getString and getInt throw JSONException on a
                                // missing key or a wrong type. One bad category or movie therefore
                                // aborts the whole response and ends in the failure event below.
                                JSONArray videoJsonArray = catObject.getJSONArray(TAG_MEDIA_CONTENT);


                                List<PopcornMovieModel> categoryMovies = new ArrayList<PopcornMovieModel>();
                                if (videoJsonArray != null) {
                                    for (int j = 0; j < videoJsonArray.length(); j++) {

                                        JSONObject videoObject = videoJsonArray.getJSONObject(j);
                                        PopcornMovieModel popMoveModel = new PopcornMovieModel();
                                        popMoveModel.setId(videoObject.getInt("id"));
                                        popMoveModel.setImdbId(videoObject.getString("imdb_id"));
                                        popMoveModel.setPages(videoObject.getInt("pages"));
                                        popMoveModel.setTitle(videoObject.getString("title"));
                                        popMoveModel.setYear(videoObject.getString("year"));
                                        popMoveModel.setSynopsys(videoObject.getString("synopsys"));
                                        popMoveModel.setRuntime(videoObject.getString("runtime"));
                                        popMoveModel.setCertification(videoObject.getString("certification"));
                                        popMoveModel.setTrailer(videoObject.getString("trailer"));
                                        popMoveModel.setGenres(videoObject.getString("genres"));
                                        popMoveModel.setPoster(videoObject.getString("poster"));
                                        popMoveModel.setFanart(videoObject.getString("fanart"));
                                        popMoveModel.setBanner(videoObject.getString("banner"));
                                        popMoveModel.setPercentage(videoObject.getInt("percentage"));
                                        popMoveModel.setSubtitle_en(videoObject.getString("subtitle_en"));
                                        popMoveModel.setSubtitle_per(videoObject.getString("subtitle_per"));

                                        categoryMovies.add(popMoveModel);


                                    }

                                    // Keys are upper-cased, so "Drama" and "DRAMA" share one
                                    // entry: the later list replaces the earlier one, but the
                                    // entry keeps its first position. Empty lists are stored here
                                    // too.
                                    sMovieList.put(catName.toUpperCase(), categoryMovies);
                                    // Posted once per stored category, so three categories post
                                    // three done events before setData runs.
                                    EventBus.getDefault().post(new PopcornMovieLoadEvent(true, "done"));
                                }

                            }


                        setData(PopcornMovieFragment.getMovieList());


                    } catch (JSONException e) {
                        EventBus.getDefault().post(new PopcornMovieLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mRequestPending = false;
                    EventBus.getDefault().post(new PopcornMovieLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                }
            });
            int socketTimeout = 30000;// 30 seconds
            // One retry with backoff multiplier 1.0: Volley adds timeout × multiplier after a
            // failure, so the first attempt waits 30 s and the retry 60 s.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            request.setRetryPolicy(policy);
            request.setTag(TAG);
            mRequestQueue.add(request);
            mRequestPending = true;
        } catch (Exception e) {
            // Only errors raised while building or queueing the request reach this catch; network
            // and parse errors are reported by the callbacks.
            EventBus.getDefault().post(new PopcornMovieLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }
    }

    private void setData(LinkedHashMap<String, List<PopcornMovieModel>> movieList) {
        try {
            // A fresh rows adapter is built on each call, so a reload rebuilds the screen rather
            // than appending to it.
            ListRowPresenter listRowPresenter=new ListRowPresenter();
            listRowPresenter.setShadowEnabled(false);
            mRowsAdapter = new ArrayObjectAdapter(listRowPresenter);

        PopcornCardPresenter cardPresenter = new PopcornCardPresenter();
         int i = 0;
        for (Map.Entry<String, List<PopcornMovieModel>> entry : movieList.entrySet()) {
            ArrayObjectAdapter loadedMovieRowAdapter = new ArrayObjectAdapter(cardPresenter);
            List<PopcornMovieModel> list = entry.getValue();

            for (int j = 0; j < list.size(); j++) {
                loadedMovieRowAdapter.add(list.get(j));


            }

            // The id counts only categories that get a row, so it matches the row's adapter
            // position.
            HeaderItem headerItem = new HeaderItem(i, entry.getKey());

            // Empty categories get no row and do not advance i. With A (2 movies), B (0) and C
            // (3), A gets id 0 and C gets id 1.
            if (loadedMovieRowAdapter.size() > 0) {
                mRowsAdapter.add(new ListRow(headerItem, loadedMovieRowAdapter));
                i++;
            }
        }

        setAdapter(mRowsAdapter);
            try {
                // Restoring is skipped when either stored value is negative. Any exception it
                // throws is printed, and the rows stay shown.
                if (appPreferences.getPopcornLastRow() >= 0 && appPreferences.getPopcornLastItem() >= 0)
                    getRowsFragment()
                            .setSelectedPosition(appPreferences.getPopcornLastRow(), true,
                                    new ListRowPresenter.SelectItemViewHolderTask(appPreferences.getPopcornLastItem()));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }}
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void setupUiElements() {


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

        // Set only when onStop interrupted a request, so an ordinary restart does not fetch again.
        if (mReloadOnStart) {
            mReloadOnStart = false;
            loadApiData(type);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            // A cancelled request never calls back, so mRequestPending stays true; copying it here
            // makes onStart repeat that load.
            mReloadOnStart = mRequestPending;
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

    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            // The casts assume every row is a ListRow backed by an ArrayObjectAdapter, as setData
            // builds them.
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter currentRowAdapter = ((ArrayObjectAdapter) listRow.getAdapter());
            int selectedPosition = currentRowAdapter.indexOf(item);
            // The row id equals the row's adapter position because setData numbers only the rows
            // it adds. This gives the same kind of row index that setData restores.
            long selectedRow = rowViewHolder.getRow().getId();

            if (item instanceof PopcornMovieModel) {
                EventBus.getDefault().post(new PopcornLastRowFocusEvent((PopcornMovieModel) item, true, selectedPosition, (int) selectedRow));
            }

        }
    }

    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter currentRowAdapter = ((ArrayObjectAdapter) listRow.getAdapter());
            int selectedPosition = currentRowAdapter.indexOf(item);
            long selectedRow = rowViewHolder.getRow().getId();

            if (item instanceof PopcornMovieModel) {
                // Carries the same card and row positions as the focus event, posted when a card
                // is clicked.
                EventBus.getDefault().post(new PopcornLastRowSelectEvent((PopcornMovieModel) item, true, selectedPosition, (int) selectedRow));
            }
        }
    }


}
