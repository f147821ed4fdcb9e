/*
 * Loads a full series list, either all series or one category's, from the server and shows it as a
 * grid: a Leanback browse screen whose rows each hold a fixed number of cards, with a count header
 * on the first row. loadSeries builds the request URL from credentials in AppPreferences and keeps
 * the parsed result in mItemsClone as the unfiltered source. A MovieGlobalSearchEvent on EventBus
 * runs loadApiDataFilter, which filters that source by name locally with no new request. Both
 * paths fill mListRowAdapter and end in setData, which splits it into rows. Progress, counts,
 * focus and clicks are posted on EventBus, and the fragment is registered for events from onCreate
 * or onStart until onStop, onDestroy or onDetach.
 */
package com.teltenor.series.subfragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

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
import com.google.gson.reflect.TypeToken;
import com.teltenor.custom.IconHeaderItemPresenter;
import com.teltenor.movie.subfragment.event.MovieGlobalSearchEvent;
import com.teltenor.series.model.SeriesModel;
import com.teltenor.series.subfragment.event.SeriesGlobalClickEvent;
import com.teltenor.series.subfragment.event.SeriesGlobalDataLoadEvent;
import com.teltenor.series.subfragment.event.SeriesGlobalFocusEvent;
import com.teltenor.series.ui.SeriesCardPresenter;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SeriesGlobalSearchFragment extends BrowseFragment {
    private static final String TAG = SeriesGlobalSearchFragment.class.getSimpleName();
    private Context mContext;
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Flat list of the current cards. It is recreated on each load or filter and then split into
     * rows by setData.
     */
    private ArrayObjectAdapter mListRowAdapter;
    /**
     * Unfiltered server result. Every filter starts from it, so a new search word never narrows an
     * earlier filtered result. Null until the first response.
     */
    private ArrayList<SeriesModel> mItemsClone;
    private RequestQueue mRequestQueue;
    private String searchType;
    private String searchWord;
    private int catId;
    private AppPreferences appPreferences;
    /**
     * Full result count, shown in the first row header and posted with the load event.
     */
    private int totalMovies = 0;
    private boolean mReloadOnStart = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity().getApplicationContext();
        appPreferences = new AppPreferences(mContext);
        try{
            // Registering before the load lets search words reach onReceiveSearchWords even before
            // onStart.
            EventBus.getDefault().register(this);
            searchType = getArguments().getString("searchType");
            searchWord = getArguments().getString("searchWord");
            catId = getArguments().getInt("catId");
            loadSeries(searchType, searchWord,catId);
            setupUiElements();
            setupEventListeners();

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Cancels earlier requests, posts a loading event, resets the card list and queues a GET whose
     * path depends on searchWord.
     */
    private void loadSeries(String searchType, String searchWord, int catId) {
        try{
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            EventBus.getDefault().post(new SeriesGlobalDataLoadEvent(0, true, "", ""));
            mListRowAdapter  = new ArrayObjectAdapter(new SeriesCardPresenter());
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            StringBuilder movieEnglishSearchEndpoint = new StringBuilder();
            movieEnglishSearchEndpoint.append(AppEndpoint.serverApi);
            // The two modes are exclusive. "ALLSERIES" asks for every series, while "SERIES" asks
            // for the same list limited by catId.
            if (searchWord.equals("ALLSERIES")) {
                movieEnglishSearchEndpoint.append(String.format("api/tiz/ser/all?"));
                movieEnglishSearchEndpoint.append("serverAddress="+appPreferences.getEndpointXstreamHttps());
                // User name and password are URI-encoded so that characters such as "&" or "=" do
                // not split the query.
                movieEnglishSearchEndpoint.append("&user="+Uri.encode(appPreferences.getXusername()));
                movieEnglishSearchEndpoint.append("&pass="+Uri.encode(appPreferences.getXpassword()));
            }
            if (searchWord.equals("SERIES")) {
                movieEnglishSearchEndpoint.append(String.format("api/tiz/ser/all/cat?"));
                movieEnglishSearchEndpoint.append("serverAddress="+appPreferences.getEndpointXstreamHttps());
                movieEnglishSearchEndpoint.append("&user="+Uri.encode(appPreferences.getXusername()));
                movieEnglishSearchEndpoint.append("&pass="+Uri.encode(appPreferences.getXpassword()));
                movieEnglishSearchEndpoint.append("&catId="+catId);
            }
            appPreferences.setLastSearchTypeSeries("new");
            StringRequest stringRequest = new StringRequest(Request.Method.GET, movieEnglishSearchEndpoint.toString(),  new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Gson gson = new GsonBuilder().create();
                    Type seriesListType = new TypeToken<List<SeriesModel>>(){}.getType();
                    // The body is read as a JSON array of series. Both a null parse result and an
                    // empty array lead to the "NO SERIES FOUND" event.
                    ArrayList<SeriesModel> moviesModels = gson.fromJson(response, seriesListType);
                    mItemsClone = moviesModels;
                    if (moviesModels == null || moviesModels.size() == 0) {
                        EventBus.getDefault().post(new SeriesGlobalDataLoadEvent(0, false, "NO SERIES FOUND", ""));
                    } else {
                        totalMovies = moviesModels.size();
                        if (searchWord.equals("ALLSERIES")) {
                                // Above 200 results in all-series mode, only the first 150 become
                                // cards, but totalMovies keeps the full count. For example, 250
                                // results give the header "250 SERIES" and 150 cards, which is 30
                                // rows of 5.
                                if(moviesModels.size()>200){
                                    mListRowAdapter.addAll(0, moviesModels.subList(0,150));
                                    setData(moviesModels, true);
                                }else{
                                    mListRowAdapter.addAll(0, moviesModels);
                                    setData(moviesModels, true);
                                }
                        } else {
                            mListRowAdapter.addAll(0, moviesModels);
                            setData(moviesModels, true);
                        }
                    }
                }
            },  new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EventBus.getDefault().post(new SeriesGlobalDataLoadEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER","VOLLEY ERROR"+error.getMessage()));
                }
            });

            int socketTimeout = 2500;
            // A 2.5 s first timeout, 3 retries and multiplier 1.5 allow up to four attempts with
            // timeouts of about 2500, 6250, 15625 and 39062 ms, since Volley adds timeout times
            // multiplier before each retry.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1.5f);
            stringRequest.setRetryPolicy(policy);
            stringRequest.setTag(TAG);
            mRequestQueue.add(stringRequest);
        }catch (Exception e){
            EventBus.getDefault().post(new SeriesGlobalDataLoadEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER","FATAL ERROR"));
        }

    }

    /**
     * Keeps the series whose name contains the typed text, ignoring case, so an empty text keeps
     * them all. If no server result has arrived yet, the loop throws and the catch posts the error
     * event.
     */
    private void loadApiDataFilter(CharSequence charSequence) {
        try{
            EventBus.getDefault().post(new SeriesGlobalDataLoadEvent(0, true, "", ""));
            mListRowAdapter  = new ArrayObjectAdapter(new SeriesCardPresenter());
            String charString = charSequence.toString();
            List<SeriesModel> result = new ArrayList<>();
            for (SeriesModel movie : mItemsClone) {
                // Both sides are lower-cased, so "Lost" matches "lost in space".
                if (movie.getName().toLowerCase().contains(charString.toLowerCase())) {
                    result.add(movie);
                }
            }
            // The header count now shows the filtered total, not the server total.
            totalMovies = result.size();
            EventBus.getDefault().post(new SeriesGlobalDataLoadEvent(0, true, "", ""));
            mListRowAdapter.addAll(0, result);
            setData(result, true);
        }catch (Exception e){
            EventBus.getDefault().post(new SeriesGlobalDataLoadEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER","FATAL ERROR"));
        }
    }

    /**
     * Rebuilds the row adapter from mListRowAdapter in chunks of elementsInRow cards. The row
     * count is the ceiling of size over elementsInRow: 12 cards at 5 per row give 2 full rows plus
     * a row of 2, which is 3 rows.
     */
    private void setData(Object result, boolean aBoolean) {
        try{
            ListRowPresenter listRowPresenter = new ListRowPresenter();
            listRowPresenter.setShadowEnabled(false);
            mRowsAdapter = new ArrayObjectAdapter(listRowPresenter);
            HeaderItem header2 = new HeaderItem(totalMovies+" SERIES");
            int elementsInRow = 0;
            if(mContext.getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_MEDIUM){
                elementsInRow = 5;
            }else{
                elementsInRow = 5;
            }

            // The search-screens preference switches the grid to 7 cards per row.
            if(appPreferences.getSearchScreens()){
                elementsInRow = 7;
            }
            // Split the items into rows of elementsInRow cards; only the first row gets the header
            int rows = mListRowAdapter.size()/elementsInRow;
            if(mListRowAdapter.size()%elementsInRow>0){
                rows++;
            }
            int index = 0;
            for(int i = 0; i<rows; i++){
                ArrayObjectAdapter row  = new ArrayObjectAdapter(new SeriesCardPresenter());
                // The second bound stops the last, shorter row at the end of the list.
                for(int j=index; j<index+elementsInRow && j<mListRowAdapter.size();j++){
                    row.add(mListRowAdapter.get(j));
                }
                // Only the first row carries the count header; the rows after it have none.
                if(i>0){
                    mRowsAdapter.add(new ListRow(row));
                }else{
                    mRowsAdapter.add(new ListRow(header2,row));
                }
                index = index+elementsInRow;
            }
            mListRowAdapter.add(result);
            // Posts the total with the loading flag false, so listeners can stop their progress
            // state and show the count.
            EventBus.getDefault().post(new SeriesGlobalDataLoadEvent(totalMovies, false, "", ""));
            setAdapter(mRowsAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Called for each MovieGlobalSearchEvent while registered, on the thread that posted it, since
     * no thread mode is set.
     */
    @Subscribe
    public void onReceiveSearchWords(MovieGlobalSearchEvent movieGlobalSearchEvent) {
        try{
            loadApiDataFilter(movieGlobalSearchEvent.charSequence);
        }catch (Exception e){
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
        setOnItemViewClickedListener(new SeriesGlobalSearchFragment.ItemViewClickedListener());
        setOnItemViewSelectedListener(new SeriesGlobalSearchFragment.ItemViewSelectedListener());

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers again after onStop unregistered, without registering twice on the first start
        // after onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mReloadOnStart) {
            mReloadOnStart = false;
            loadSeries(searchType, searchWord, catId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            // Reload only when no server result has been received yet; a loaded list, filtered or
            // not, is kept.
            mReloadOnStart = mItemsClone == null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            mRequestQueue.stop();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            ListRow listRow = (ListRow)row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter)listRow.getAdapter();
            int selectedPosition = currentRowAdapter.indexOf(item);

            if (item instanceof SeriesModel) {
                // Posts the browse fragment's selected row position with the focused series, not
                // the card's index within its row.
                EventBus.getDefault().post(new SeriesGlobalFocusEvent((SeriesModel)item, getSelectedPosition()));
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

            if (item instanceof SeriesModel) {
                // Posts the card's index within its own row, which resets to zero on each row of
                // the grid.
                EventBus.getDefault().post(new SeriesGlobalClickEvent((SeriesModel)item, selectedPosition));
            }
        }
    }


}
