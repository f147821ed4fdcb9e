/*
 * Fetches the list of recently added movies and lays it out on a leanback browse screen as a grid
 * of fixed-width rows, with a header on the first row only. loadNewMovies sends a Volley GET and
 * parses the returned array with Gson into a fresh mListRowAdapter. It then calls setData, which
 * slices that adapter into rows of eight cards and restores the last selected row and card from
 * AppPreferences. Load state goes out as EventBus events, and the item listeners post focus and
 * click events with card and row positions. onStop cancels the request and marks a reload for
 * onStart if no rows have been built yet.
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.teltenor.custom.IconHeaderItemPresenter;
import com.teltenor.popcorn.event.PopcornLastRowFocusEvent;
import com.teltenor.popcorn.event.PopcornLastRowSelectEvent;
import com.teltenor.popcorn.event.PopcornMovieLoadEvent;
import com.teltenor.popcorn.model.PopcornMovieModel;
import com.teltenor.popcorn.ui.PopcornCardPresenter;
import com.teltenor.utils.AppEndpoint;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopcornMovieNewFragment extends BrowseFragment {
    /**
     * Also serves as the request tag used by cancelAll.
     */
    private static final String TAG = PopcornMovieNewFragment.class.getSimpleName();

    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Flat list of the movies from the last response; setData cuts its rows from this list.
     */
    private ArrayObjectAdapter mListRowAdapter;


    private int totalMovies = 0;

    private int catId;
    public AppPreferences appPreferences;

    private RequestQueue mRequestQueue;
    private Context mContext;
    /**
     * Set by onStop while no rows exist; onStart clears it and fetches again.
     */
    private boolean mReloadOnStart;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity().getApplicationContext();
        appPreferences = new AppPreferences(mContext);
try {
    loadNewMovies();
    setupUiElements();
    setupEventListeners();
}
catch (Exception e)
{
    e.printStackTrace();
}
    }


    private void loadNewMovies() {
        try {
            if (mRequestQueue != null) {
                mRequestQueue.cancelAll(TAG);
            }
            EventBus.getDefault().post(new PopcornMovieLoadEvent(false, "LOADING MOVIES"));
            // Recreated on each call, so a reload starts from an empty list instead of adding to
            // the previous response.
            mListRowAdapter = new ArrayObjectAdapter(new PopcornCardPresenter());
            if (mRequestQueue == null) {
                this.mRequestQueue = Volley.newRequestQueue(mContext);
            }
            String url = AppEndpoint.serverApi+String.format("api/pop/new");

            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Gson gson = new GsonBuilder().create();
                            // Gson maps a top-level JSON array of movie objects field by field
                            // onto PopcornMovieModel.
                            ArrayList<PopcornMovieModel> movies = gson.fromJson(response, new TypeToken<List<PopcornMovieModel>>() {
                            }.getType());


                            // An empty array posts a no-movies message and builds no rows, so
                            // mRowsAdapter stays null and onStop will schedule a reload.
                            if (movies.size() > 0) {
                                totalMovies = movies.size();

                                // Must run before setData, because setData slices its rows from
                                // mListRowAdapter.
                                mListRowAdapter.addAll(0, movies);
                                setData(movies, true);
                                EventBus.getDefault().post(new PopcornMovieLoadEvent(true, "done"));

                            } else {
                                EventBus.getDefault().post(new PopcornMovieLoadEvent(false, "NO MOVIES FOUND"));

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    EventBus.getDefault().post(new PopcornMovieLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                }
            });
            int socketTimeout = 5000;
            // Five retries with multiplier 1.5: each failure adds 1.5 times the current timeout,
            // so the attempts wait 5 s, 12.5 s, 31.25 s, about 78 s and so on.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 5, 1.5f);
            strReq.setRetryPolicy(policy);
            strReq.setTag(TAG);
            mRequestQueue.add(strReq);
        } catch (Exception e) {
            EventBus.getDefault().post(new PopcornMovieLoadEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }
    }

    /**
     * Rebuilds every row from mListRowAdapter. The data argument is not read while laying out
     * the rows.
     */
    private void setData(Object data, boolean isList) {
        try {
            ListRowPresenter listRowPresenter=new ListRowPresenter();
            listRowPresenter.setShadowEnabled(false);
            // Also turns off the dimming effect on the selected row, besides the shadows.
            listRowPresenter.setSelectEffectEnabled(false);
            mRowsAdapter = new ArrayObjectAdapter(listRowPresenter);



         HeaderItem headerItem = new HeaderItem("RECENT MOVIES");



            int ELEMENTS_IN_ROW = 8;

            if(AppUtils.getDisplay(mContext).widthPixels>1280)
            {
                ELEMENTS_IN_ROW=8;
            }else {
                ELEMENTS_IN_ROW = 8;
            }

            // Rounds up: 19 movies give 19 / 8 = 2 remainder 3, so 3 rows of 8, 8 and 3 cards,
            // while 16 movies give exactly 2 rows.
            int rows = mListRowAdapter.size() / ELEMENTS_IN_ROW;
            if (mListRowAdapter.size() % ELEMENTS_IN_ROW > 0)
                ++rows;

            // Split the movie list into rows of ELEMENTS_IN_ROW cards; only the first row gets a header
            for (int i = 0, k = 0; i < rows; ++i) {

                ArrayObjectAdapter row = new ArrayObjectAdapter(new PopcornCardPresenter());
                // The j < size bound shortens the last row. Because k advances by ELEMENTS_IN_ROW,
                // row i starts at index i × 8.
                for (int j = k; j < k + ELEMENTS_IN_ROW && j < mListRowAdapter.size(); ++j) {
                    row.add(mListRowAdapter.get(j));
                }

                k += ELEMENTS_IN_ROW;

                if (i > 0)
                    mRowsAdapter.add(new ListRow(row));
                else
                    mRowsAdapter.add(new ListRow(headerItem, row));
            }

            mListRowAdapter.add(data);


            setAdapter(mRowsAdapter);


        } catch (Exception e) {
            e.printStackTrace();
            // Skips restoring the selection when the rows could not be set.
            return;
        }

        try {
            // Row positions count every slice row, so a stored row index points to a block of
            // eight cards, not to a category.
            if (appPreferences.getPopcornLastRow() >= 0 && appPreferences.getPopcornLastItem() >= 0)
                getRowsFragment()
                        .setSelectedPosition(appPreferences.getPopcornLastRow(), true, new ListRowPresenter.SelectItemViewHolderTask(appPreferences.getPopcornLastItem()));
        } catch (Exception e) {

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

        if (mReloadOnStart) {
            mReloadOnStart = false;
            loadNewMovies();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
        // Rows exist only after a non-empty response. A stop before one arrives, or after an empty
        // or failed response, therefore fetches again on the next start.
        mReloadOnStart = mRowsAdapter == null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
            // Stops the queue's dispatcher threads once the fragment is destroyed.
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
            ArrayObjectAdapter currentRowAdapter = ((ArrayObjectAdapter) listRow.getAdapter());
            int selectedPosition = currentRowAdapter.indexOf(item);
            // The fragment's selected row position counts every slice row, including those without
            // a header, which matches the index setSelectedPosition uses in setData.
            long selectedRow = getSelectedPosition();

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
            long selectedRow = getSelectedPosition();

            if (item instanceof PopcornMovieModel) {
                // Passes false as the second argument, where the focus listener passes true.
                EventBus.getDefault().post(new PopcornLastRowSelectEvent((PopcornMovieModel) item, false, selectedPosition, (int) selectedRow));
            }
        }
    }

}
