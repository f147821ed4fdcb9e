/*
 * Shows movies fetched from a server as a Leanback grid of card rows and filters that grid by
 * search text. onCreate reads searchType, searchWord and catId from the arguments, builds a GET
 * URL and queues a Volley request, whose JSON reply is parsed into MovieNativeModel items kept in
 * mItemsClone. setData then splits mListRowAdapter into rows of 5 or 7 cards. Loading state,
 * counts and errors go out as MovieGlobalDataLoadEvent on EventBus, and an incoming
 * MovieGlobalSearchEvent re-filters the kept list. Focus and click post their own events, and the
 * lifecycle methods register or unregister with EventBus and cancel requests tagged TAG.
 */
package com.teltenor.movie.subfragment;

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
import com.teltenor.movie.model.MovieNativeModel;
import com.teltenor.movie.subfragment.event.MovieGlobalClickEvent;
import com.teltenor.movie.subfragment.event.MovieGlobalDataLoadEvent;
import com.teltenor.movie.subfragment.event.MovieGlobalFocusEvent;
import com.teltenor.movie.subfragment.event.MovieGlobalSearchEvent;
import com.teltenor.movie.ui.MovieCardPresenter;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MovieGlobalSearchFragment extends BrowseFragment {
    /**
     * Used both as the log tag and as the Volley request tag, so cancelAll(TAG) targets only the
     * requests this fragment queued.
     */
    private static final String TAG = MovieGlobalSearchFragment.class.getSimpleName();
    /**
     * Count shown in the first row's header and posted with the finished load event; set from the
     * full reply or from the filter result.
     */
    private int totalMovies = 0;
    /**
     * Full list from the last non-empty parsed reply and the source for every filter; stays null
     * until then, and onStart uses that null to decide on a reload.
     */
    private ArrayList<MovieNativeModel> mItemsClone;
    /**
     * Holds the ListRows handed to setAdapter; rebuilt on every setData call.
     */
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Flat list of cards that setData chunks into rows; replaced with a new adapter before each
     * load or filter.
     */
    private ArrayObjectAdapter mListRowAdapter;

    private Context mContext;
    private AppPreferences appPreferences;
    private RequestQueue mRequestQueue;
    private String searchWord;
    private String searchType;
    private int catId;
    /**
     * Set in onStop and cleared at the end of onStart, so onStart can tell a restart from the
     * first start.
     */
    private boolean mStopped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept, so the request queue and preferences do not hold on to
        // the activity.
        mContext = getActivity().getApplicationContext();
        appPreferences = new AppPreferences(mContext);
        // Any exception here, such as missing arguments, is only printed, and the screen stays
        // empty.
        try {
            EventBus.getDefault().register(this);
            searchType = getArguments().getString("searchType");
            searchWord = getArguments().getString("searchWord");
            catId = getArguments().getInt("catId");
            // Volley delivers replies on the main thread, so the response handler runs after
            // onCreate has finished setupUiElements and setupEventListeners.
            loadEnglishMovie(searchType, searchWord, catId);
            setupUiElements(); //Create the header menu
            setupEventListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request URL from preferences and the search type, then sends it. The reply
     * handler turns the JSON into the card rows, or posts an error event with a user-facing
     * message.
     */
    private void loadEnglishMovie(String searchType, String searchWord, int catId) {
        try {
            // Cancels any request still pending from an earlier load, so an older reply cannot
            // rebuild the grid after a newer one.
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            // Posts the loading state with a count of 0 before any network work starts.
            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, true, "", ""));
            // A fresh adapter per load keeps cards from a previous load out of the new rows.
            mListRowAdapter = new ArrayObjectAdapter(new MovieCardPresenter());
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(mContext);
            }
            final StringBuilder movieEnglishSearchEndpoint = new StringBuilder();
            movieEnglishSearchEndpoint.append(AppEndpoint.serverApi);
            // Only "search" and "allmovies" add a path and query; with any other searchType the
            // URL stays the bare server base.
            if (searchType.equals("search")) {
                movieEnglishSearchEndpoint.append(String.format("api/mov/list?"));
                movieEnglishSearchEndpoint.append("serverAddress=" + appPreferences.getEndpointXstreamHttps());
                // URL-encoding keeps characters in the credentials from breaking the query; for
                // example, "a b&c" becomes "a+b%26c".
                movieEnglishSearchEndpoint.append("&user=" + URLEncoder.encode(appPreferences.getXusername(), "UTF-8"));
                movieEnglishSearchEndpoint.append("&pass=" + URLEncoder.encode(appPreferences.getXpassword(), "UTF-8"));
                movieEnglishSearchEndpoint.append("&catId=" + catId);
                appPreferences.setLastSearchType("new");
                appPreferences.prefsEditor.apply();
            }
            if (searchType.equals("allmovies")) {
                movieEnglishSearchEndpoint.append(String.format("api/mov/all?"));
                movieEnglishSearchEndpoint.append("serverAddress=" + appPreferences.getEndpointXstreamHttps());
                movieEnglishSearchEndpoint.append("&user=" + URLEncoder.encode(appPreferences.getXusername(), "UTF-8"));
                movieEnglishSearchEndpoint.append("&pass=" + URLEncoder.encode(appPreferences.getXpassword(), "UTF-8"));
            }
            StringRequest stringRequest = new StringRequest(Request.Method.GET, movieEnglishSearchEndpoint.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // A zero-length body skips parsing and goes straight to the error event at the
                    // end of this handler.
                    if (response.length() > 0) {
                        Gson gson = new GsonBuilder().create();
                        Type type = new TypeToken<List<MovieNativeModel>>() {
                        }.getType();
                        ArrayList<MovieNativeModel> moviesModels;
                        try {
                            moviesModels = gson.fromJson(response, type);
                        } catch (JsonParseException e) {
                            // A reply that is not a JSON movie array ends the load here, without
                            // touching mItemsClone.
                            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER", "VOLLEY ERROR" + e.getMessage()));
                            return;
                        }
                        // An empty array such as "[]" gives an empty list and the "no movie found"
                        // message instead of an empty grid.
                        if (moviesModels.size() == 0) {
                            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, false, "NO MOVIE FOUND", ""));
                        } else {
                            // The full parsed list is kept even when fewer cards are shown, so
                            // filtering searches every movie.
                            mItemsClone = moviesModels;
                            totalMovies = moviesModels.size();
                            if (searchWord.equals("allmovies")) {
                                Log.i(TAG, "TOTAL MOVIES " + moviesModels.size());
                                // Above 200 results only the first 50 become cards. For example,
                                // 350 movies show 50 cards in 10 rows of 5 while the header still
                                // reads "350 MOVIES".
                                if (moviesModels.size() > 200) {
                                    mListRowAdapter.addAll(0, moviesModels.subList(0, 50));
                                    setData(moviesModels, true);
                                } else {
                                    mListRowAdapter.addAll(0, moviesModels);
                                    setData(moviesModels, true);
                                }

                            } else {
                                mListRowAdapter.addAll(0, moviesModels);
                                setData(moviesModels, true);
                                Log.i(TAG, "TOTAL MOVIES ON CATEGORY SELECTED IS" + moviesModels.size());
                            }
                        }
                    } else {
                        EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER PETER", ""));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Reached for network failures, HTTP error statuses and timeouts once the
                    // retries below are used up.
                    EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER", "VOLLEY ERROR" + error.getMessage()));
                }
            });
            // With Volley's DefaultRetryPolicy, each retry adds 1.5 times the current timeout, so
            // the three retries wait 12500, 31250 and 78125 ms after the first 5000 ms try.
            int socketTimeout = 5000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1.5f);
            stringRequest.setRetryPolicy(policy);
            // The tag lets the next load and onStop, onDestroy and onDetach cancel this request.
            stringRequest.setTag(TAG);
            mRequestQueue.add(stringRequest);
        } catch (Exception e) {
            // Catches setup failures before the request is queued, such as a null searchType or an
            // encoding exception.
            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER", "FATAL ERROR"));
        }
    }


    /*
      Filter Api List
     */
    private void loadApiDataFilter(CharSequence charSequence) {
        // Matches case-insensitively by substring against every name in mItemsClone; for example,
        // "star" matches "Lone Star". An empty string matches all movies, and a null mItemsClone
        // throws into the catch below.
        try {
            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, true, "", ""));
            mListRowAdapter = new ArrayObjectAdapter(new MovieCardPresenter());
            String charString = charSequence.toString();
            List<MovieNativeModel> result = new ArrayList<>();
            for (MovieNativeModel movieModel : mItemsClone) {
                if (movieModel.getName().toLowerCase().contains(charString.toLowerCase()))
                    result.add(movieModel);
            }
            // The header count follows the filtered result, not the full list.
            totalMovies = result.size();
            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, true, "", ""));
            mListRowAdapter.addAll(0, result);
            setData(result, true);

        } catch (Exception e) {
            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(0, false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER", "FATAL ERROR"));
        }
    }


    /**
     * Rebuilds the whole grid from mListRowAdapter, gives it to the fragment, posts the final
     * count and then tries to restore the saved focus position.
     */
    private void setData(Object object, boolean bool) {
        try {
            final ListRowPresenter mRowPresenter = new ListRowPresenter();
            // Cards are drawn without the row shadow.
            mRowPresenter.setShadowEnabled(false);
            mRowsAdapter = new ArrayObjectAdapter(mRowPresenter);
            HeaderItem headerItem = new HeaderItem(totalMovies + " MOVIES");
            int maxNoItem;
            if (mContext.getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_MEDIUM) {
                maxNoItem = 5;
            } else {
                maxNoItem = 5;
            }
            // When the search-screens preference is on, rows hold 7 cards instead of 5.
            if(appPreferences.getSearchScreens()){
                maxNoItem = 7;
            }
            // Ceiling division; for example, 23 cards at 5 per row give 4 full rows plus 1, so 5
            // rows.
            int mTotalRow = mListRowAdapter.size() / maxNoItem;
            if (mListRowAdapter.size() % maxNoItem > 0)
                mTotalRow++;
            int i = 0;
            for (int j = 0; j < mTotalRow; j++) {
                ArrayObjectAdapter oneRowMovie = new ArrayObjectAdapter(new MovieCardPresenter());
                // The bound k < size lets the last row stay partial, so the fifth row in that
                // example holds 3 cards.
                for (int k = i; k < i + maxNoItem && k < mListRowAdapter.size(); k++) {
                    oneRowMovie.add(mListRowAdapter.get(k));
                }
                // Only the first row carries the header with the movie count.
                if (j > 0) {
                    mRowsAdapter.add(new ListRow(oneRowMovie));
                } else {
                    mRowsAdapter.add(new ListRow(headerItem, oneRowMovie));
                }
                i += maxNoItem;
            }
            mListRowAdapter.add(object);
            // Posted after the rows are built, with loading false and the real count.
            EventBus.getDefault().post(new MovieGlobalDataLoadEvent(totalMovies, false, "", ""));
            setAdapter(mRowsAdapter);
            try {
                // Restores the saved row and item only when both stored values are 0 or more; any
                // failure here is only logged, so the grid still shows.
                if (appPreferences.getLastRowFullMovie() >= 0 && appPreferences.getSetLastItemFullMovie() >= 0) {
                    getRowsFragment().setSelectedPosition(appPreferences.getLastRowFullMovie(), true, new ListRowPresenter.SelectItemViewHolderTask(appPreferences.getSetLastItemFullMovie()));
                }
            } catch (Exception e) {
                Log.i("ApplicationMovie", e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onReceiveSearchWords(MovieGlobalSearchEvent event) {
        //Called when a MovieGlobalSearchEvent is posted; filters the loaded movies
        try {
            // Each event filters the full kept list rather than the previous result, so successive
            // searches do not narrow each other.
            loadApiDataFilter(event.charSequence);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupUiElements() {
        // Headers are disabled, so only the card rows show; any header that is shown uses
        // IconHeaderItemPresenter.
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
        // Registers again because onStop unregisters; the check avoids registering twice on the
        // first start after onCreate.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Reloads only when the fragment was stopped before any data had been kept, since onStop
        // cancelled that request.
        if (mStopped && mItemsClone == null && mRequestQueue != null) {
            loadEnglishMovie(searchType, searchWord, catId);
        }
        mStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        mStopped = true;
        if (mRequestQueue != null) {
            // Cancelling here stops a reply from rebuilding the grid while the fragment is
            // stopped.
            mRequestQueue.cancelAll(TAG);
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            // Also stops the queue's dispatcher threads, since this queue belongs to the fragment
            // and is not used after destroy.
            mRequestQueue.stop();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Repeats the cancel and unregister; the checks make a second call harmless.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            // The cast holds because setData adds only ListRows.
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter) listRow.getAdapter();
            // Index within the focused row, not within the whole list; for example, the third card
            // of a row gives 2, paired with the row from getSelectedPosition.
            int focusedItemIndex = currentRowAdapter.indexOf(item);// index of the item in its row
            long currentRowNum = getSelectedPosition();//getting the row
            if (item instanceof MovieNativeModel) {
                EventBus.getDefault().post(new MovieGlobalFocusEvent((MovieNativeModel) item, true, focusedItemIndex, (int) currentRowNum));
            }
        }
    }

    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter) listRow.getAdapter();
            // The click event carries only the in-row index, without the row number.
            int clickedItemIndex = currentRowAdapter.indexOf(item);// index of the item in its row
            long currentRowNum = getSelectedPosition(); //getting the row
            if (item instanceof MovieNativeModel) {
                EventBus.getDefault().post(new MovieGlobalClickEvent((MovieNativeModel) item, clickedItemIndex));
            }
        }
    }
}
