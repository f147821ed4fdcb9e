/*
 * Loads movies from the server for one search mode and shows them as a leanback grid of
 * fixed-width rows. It also narrows that list by title prefix when search words arrive on the
 * EventBus. onCreate reads searchType and searchWord from the arguments and calls
 * loadEnglishMovie, whose Volley response fills mItemsClone and mListRowAdapter before setData
 * splits that flat adapter into ListRows. loadApiDataFilter reuses mItemsClone, so filtering has
 * nothing to scan until a response has succeeded. Progress, counts and errors go out as
 * MovieGlobalDataLoadEvent posts, and card clicks and focus go out as PopcornMovieGlobalClick and
 * PopcornMovieGlobalFocus posts. Requests carry TAG so onStop, onDestroy and onDetach can cancel
 * them, and onStart reissues a cancelled request.
 */
package com.teltenor.popcorn.fragment;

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
import com.teltenor.movie.subfragment.event.MovieGlobalDataLoadEvent;
import com.teltenor.movie.subfragment.event.MovieGlobalSearchEvent;
import com.teltenor.popcorn.event.PopcornMovieGlobalClick;
import com.teltenor.popcorn.event.PopcornMovieGlobalFocus;
import com.teltenor.popcorn.model.PopcornMovieModel;
import com.teltenor.popcorn.ui.PopcornCardPresenter;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PopcornGlobalSearchFragment extends BrowseFragment {
    private static final String TAG = PopcornGlobalSearchFragment.class.getSimpleName();
    private Context mContext;
    /**
     * Flat list of every card for the current result, replaced on each load or filter; setData
     * slices it into rows of elementsInRow cards.
     */
    private ArrayObjectAdapter mListRowAdapter;
    /**
     * One ListRow per slice of mListRowAdapter, rebuilt and handed to setAdapter on every setData
     * call.
     */
    private ArrayObjectAdapter mRowsAdapter;
    private RequestQueue mRequestQueue;
    /**
     * Last request queued by loadEnglishMovie; onStart reloads when it finds this request
     * cancelled, which is what onStop's cancelAll(TAG) leaves behind.
     */
    private StringRequest mSearchRequest;
    private String searchWord, searchType;
    /**
     * Full parsed result of the last successful response; the prefix filter always scans this list
     * rather than the cards shown, and the header count reads its size.
     */
    private ArrayList<PopcornMovieModel> mItemsClone;
    private int catId;
    /**
     * Count sent with the final load event: the whole result after a load, the number of matches
     * after a filter.
     */
    private int totalMovies = 0;
    private AppPreferences appPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity().getApplicationContext();
        appPreferences = new AppPreferences(mContext);
        try {
            // Registration happens here, before the first request, and again in onStart, so
            // onReceiveSearchWords can filter once results exist. Any exception in this block is
            // only printed, and the setup calls after it do not run.
            EventBus.getDefault().register(this);
            searchType = getArguments().getString("searchType");
            searchWord = getArguments().getString("searchWord");
            loadEnglishMovie(searchType, searchWord);

            setupUiElements();
            setupEventListeners();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the endpoint from searchType, queues a GET, and on success fills mListRowAdapter and
     * calls setData. A searchType matching none of the five values leaves AppEndpoint.serverApi
     * alone as the URL. An exception while building or queuing becomes a FATAL ERROR event instead
     * of being thrown.
     */
    private void loadEnglishMovie(String searchType, String searchWord) {
        try {
            if (mRequestQueue != null) {
                // Cancelling earlier requests from this fragment means Volley will not deliver
                // their late responses over the new result.
                mRequestQueue.cancelAll(TAG);
            }
            // The true flag goes out before the request; the later posts from the response, error
            // and catch paths carry false.
            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, true, "", ""));
            mListRowAdapter = new ArrayObjectAdapter(new PopcornCardPresenter());

            // The queue is created once and reused; onDestroy nulls it, so a later load builds a
            // new one.
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            StringBuilder movieEnglishSearchEndpoint = new StringBuilder();
            movieEnglishSearchEndpoint.append(AppEndpoint.serverApi);

            if (searchType.equals("alphabet")) {
                movieEnglishSearchEndpoint.append(String.format("api/pop/alphabet/filter?word=%s", searchWord));
            }

            if (searchType.equals("year")) {
                movieEnglishSearchEndpoint.append(String.format("api/pop/year/filter?year=%s", searchWord));
            }

            if (searchType.equals("genre")) {
                movieEnglishSearchEndpoint.append(String.format("api/pop/genre/filter?genId=%s", searchWord));
            }

            if (searchType.equals("search")) {
                movieEnglishSearchEndpoint.append(String.format("api/pop/global/filter"));
                // Only the free-text search mode stores a preference value, written through
                // prefsEditor.apply.
                appPreferences.setLastSearchTypePopcorn("new");
                appPreferences.prefsEditor.apply();
            }

            if (searchType.equals("allmovies")) {
                movieEnglishSearchEndpoint.append(String.format("api/mov/search/all"));
                Log.i("ApplicationService", " ENGLISH FRAGMENT ALL MOVIES " + movieEnglishSearchEndpoint.toString());
            }


            StringRequest stringRequest = new StringRequest(Request.Method.GET, movieEnglishSearchEndpoint.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Bodies of 5 characters or fewer count as a failure, except the empty list
                    // "[]", which shows NO MOVIE FOUND.
                    if (response.length() > 5 || response.equals("[]")) {
                        Gson gson = new GsonBuilder().create();
                        Type listType = new TypeToken<List<PopcornMovieModel>>() {
                        }.getType();
                        ArrayList<PopcornMovieModel> moviesModels;
                        try {
                            moviesModels = gson.fromJson(response, listType);
                        } catch (JsonParseException e) {
                            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER", "VOLLEY ERROR"));
                            return;
                        }

                        if (moviesModels.size() == 0) {
                            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, false, "NO MOVIE FOUND", ""));
                        } else {
                            mItemsClone = moviesModels;
                            totalMovies = moviesModels.size();

                            // For the all-movies word with more than 200 results, only the first
                            // 150 become cards, while mItemsClone keeps them all, so the header
                            // and the filter see the full list. Example: 340 results give 150
                            // cards in 30 rows of 5, and totalMovies is 340.
                            if (searchWord.equals("ALL MOVIES") || searchWord.equals("allmovies")) {
                                if (moviesModels.size() > 200) {
                                    mListRowAdapter.addAll(0, moviesModels.subList(0, 150));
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
                        EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER", "VOLLEY ERROR"));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER", "VOLLEY ERROR" + error.getMessage()));
                }
            });
            // Each retry adds 1.5 times the current timeout, so one try and three retries wait
            // 2500, 6250, 15625 and 39062 ms.
            int socketTimeout = 2500; // 2.5 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1.5f);
            stringRequest.setRetryPolicy(policy);
            // The tag ties this request to cancelAll(TAG) at the top of this method and in the
            // lifecycle callbacks.
            stringRequest.setTag(TAG);
            mSearchRequest = stringRequest;
            mRequestQueue.add(stringRequest);


        } catch (Exception e) {
            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER", "FATAL ERROR"));
        }
    }

    /**
     * Narrows the last full result to titles that start with the given text, ignoring case, and
     * redraws the grid. Empty text matches every title. If no response has filled mItemsClone yet,
     * the loop fails on null and the catch posts FATAL ERROR. Example: "th" keeps "The Road" and
     * "Thor" but not "Path".
     */
    private void loadApiDataFilter(CharSequence charSequence) {
        try {

            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, true, "", ""));
            mListRowAdapter = new ArrayObjectAdapter(new PopcornCardPresenter());


            String charString = charSequence.toString();
            List<PopcornMovieModel> result = new ArrayList<>();
            for (PopcornMovieModel movie : mItemsClone) {
                if (movie.getTitle().toLowerCase().startsWith(charString.toLowerCase())) {
                    result.add(movie);
                }
            }

            totalMovies = result.size();
            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, true, "", ""));
            mListRowAdapter.addAll(0, result);

            setData(result, true);
        } catch (Exception e) {
            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER", "FATAL ERROR"));
        }
    }

    /**
     * Splits mListRowAdapter into rows, puts the count header on the first row only, posts the
     * final count and installs the new rows adapter. The data argument is appended to
     * mListRowAdapter only after the rows are built.
     */
    private void setData(Object data, boolean done) {
        try {

            ListRowPresenter listRowPresenter = new ListRowPresenter();
            listRowPresenter.setShadowEnabled(false);
            mRowsAdapter = new ArrayObjectAdapter(listRowPresenter);

            HeaderItem header = new HeaderItem(mItemsClone.size() + " MOVIES");
            int elementsInRow;
            int displayDensity = mContext.getResources().getDisplayMetrics().densityDpi;
            // Both density branches choose 5 cards per row; the getSearchScreens preference below
            // is what changes the width, to 6.
            if(displayDensity > DisplayMetrics.DENSITY_MEDIUM){
                elementsInRow =  5;
            }else{
                elementsInRow =  5;
            }


            if(appPreferences.getSearchScreens()){
                elementsInRow = 6;
            }
            // Ceiling division: 23 cards at 5 per row give 4 full rows plus a row of 3, so rows is
            // 5.
            int rows = mListRowAdapter.size() / elementsInRow;
            if (mListRowAdapter.size() % elementsInRow > 0) {
                rows++;
            }
            // index is the first card of row i; the bound j < size keeps the last row short
            // instead of reading past the end.
            for (int i = 0, index = 0; i < rows; i++) {
                ArrayObjectAdapter row = new ArrayObjectAdapter(new PopcornCardPresenter());
                for (int j = index; j < index + elementsInRow && j < mListRowAdapter.size(); j++) {
                    row.add(mListRowAdapter.get(j));
                }
                // Only the first row has a header, so the count appears once above the grid; its
                // number is mItemsClone's size, which stays the unfiltered count after a filter.
                if (i > 0) {
                    mRowsAdapter.add(new ListRow(row));
                } else {
                    mRowsAdapter.add(new ListRow(header, row));
                }
                index += elementsInRow;
            }

            mListRowAdapter.add(data);
            // totalMovies here is the loaded or filtered count, not the header's number.
            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(totalMovies, false, "", ""));
            setAdapter(mRowsAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the posting thread, EventBus's default mode, for each search-words event while
     * registered, and re-filters the held result without a new request.
     */
    @Subscribe
    public void onReceiveSearchWords(MovieGlobalSearchEvent event) {
        try {
            loadApiDataFilter(event.charSequence);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns off the leanback side header panel and gives row headers the icon header presenter;
     * the selector builds a new presenter on each call.
     */
    private void setupUiElements() {
        setHeadersState(HEADERS_DISABLED);

        // Use the icon header presenter for row headers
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
     * Posts the clicked movie with its index inside its own row, not in the full list; indexOf
     * gives -1 if the item is not in that row's adapter.
     */
    private final class ItemViewClickedListener implements OnItemViewClickedListener {

        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            int selectPos;
            // Every row setData builds is a ListRow over an ArrayObjectAdapter, which is what
            // makes these casts hold.
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter) listRow.getAdapter();

            selectPos = currentRowAdapter.indexOf(item);

            long selectedRow = getSelectedPosition();

            if (item instanceof PopcornMovieModel) {
                EventBus.getDefault().post(new PopcornMovieGlobalClick((PopcornMovieModel) item, selectPos));
            }
        }
    }

    /**
     * Posts focus on a movie with its index in its row and the fragment's selected row number,
     * which together give a row and column.
     */
    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            int selectPos;
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter) listRow.getAdapter();
            selectPos = currentRowAdapter.indexOf(item);
            long selectedRow = getSelectedPosition();

            if (item instanceof PopcornMovieModel) {
                EventBus.getDefault().post(new PopcornMovieGlobalFocus((PopcornMovieModel) item, true, selectPos, (int) selectedRow));
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mSearchRequest != null && mSearchRequest.isCanceled()) {
            loadEnglishMovie(searchType, searchWord);
        }
    }

    /**
     * Registration is restored in onStart, so this instance receives search events again when it
     * returns.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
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
            mRequestQueue = null;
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
}
