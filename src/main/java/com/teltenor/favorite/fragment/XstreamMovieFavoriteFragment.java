/*
 * Shows the favorite movies of one source as a grid of card rows in a leanback BrowseFragment.
 * onCreate picks the source from the "movie_type" argument (1 for the Xstream list, anything else
 * for the Popcorn list) and loads the matching favorites from the database. setData then splits
 * them into rows, after which headers are turned off and the click and selection listeners are
 * installed. Results go out over the default EventBus: a load event tells whether favorites were
 * found, and focus and click events carry the movie together with its position in its row and the
 * row index.
 */
package com.teltenor.favorite.fragment;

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

import com.teltenor.FlexIptvApp;
import com.teltenor.custom.IconHeaderItemPresenter;
import com.teltenor.database.dao.FavoriteMovies;
import com.teltenor.favorite.event.FavoriteChannelLoadEvents;
import com.teltenor.favorite.event.FavoriteMovieFocusEvent;
import com.teltenor.favorite.event.FavoriteMovieSelectEvent;
import com.teltenor.favorite.ui.MovieFavoriteCardPresenter;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XstreamMovieFavoriteFragment extends BrowseFragment {
    public AppPreferences appPreferences;
    private static final String TAG = XstreamMovieFavoriteFragment.class.getSimpleName();
    private ArrayObjectAdapter mRowsAdapter;
    private ArrayObjectAdapter mListRowAdapter;
    private Context mContext;
    private List<FavoriteMovies> favoriteMovies;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = getActivity().getApplicationContext();
        appPreferences = new AppPreferences(mContext);
        try {
            // getArguments() must be non-null. Without arguments the NullPointerException is
            // caught below and printed, and setupUiElements and setupEventListeners are then
            // skipped.
            if (getArguments().getInt("movie_type") == 1)
                LoadFavoriteXstream();
            else
                LoadFavoritePopcorn();
            setupUiElements();
            setupEventListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void LoadFavoriteXstream() {
        try {

            // An empty result posts a not-found load event and leaves the fragment without an
            // adapter.
            if (FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().getXstreamMovies().size() > 0) {

                favoriteMovies = FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().getXstreamMovies();
                mListRowAdapter = new ArrayObjectAdapter(new MovieFavoriteCardPresenter());
                mListRowAdapter.addAll(0, favoriteMovies);
                // setData reads mListRowAdapter rather than its parameters, so that adapter must
                // be filled first.
                setData(favoriteMovies, true);
                if (favoriteMovies.size() == 0) {
                    EventBus.getDefault().post(new FavoriteChannelLoadEvents(false, "NO FAVORITE MOVIES  FOUND"));
                } else {
                    EventBus.getDefault().post(new FavoriteChannelLoadEvents(true, "done"));
                }


            } else {
                EventBus.getDefault().post(new FavoriteChannelLoadEvents(false, "NO FAVORITE MOVIES  FOUND"));
            }

        } catch (Exception e) {
            // Any database or adapter failure is reported as a failed load event instead of being
            // thrown.
            EventBus.getDefault().post(new FavoriteChannelLoadEvents(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }
    }

    /**
     * Follows the same flow as LoadFavoriteXstream, but over the Popcorn favorites.
     */
    private void LoadFavoritePopcorn() {
        try {

            if (FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().getPopcornMovies().size() > 0) {

                favoriteMovies = FlexIptvApp.getInstance().getDatabase().favoriteMovieDao().getPopcornMovies();
                mListRowAdapter = new ArrayObjectAdapter(new MovieFavoriteCardPresenter());
                mListRowAdapter.addAll(0, favoriteMovies);
                setData(favoriteMovies, true);
                if (favoriteMovies.size() == 0) {
                    EventBus.getDefault().post(new FavoriteChannelLoadEvents(false, "NO FAVORITE MOVIES  FOUND"));
                } else {
                    EventBus.getDefault().post(new FavoriteChannelLoadEvents(true, "done"));
                }


            } else {
                EventBus.getDefault().post(new FavoriteChannelLoadEvents(false, "NO FAVORITE MOVIES  FOUND"));
            }

        } catch (Exception e) {
            EventBus.getDefault().post(new FavoriteChannelLoadEvents(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }
    }

    /**
     * Splits the flat mListRowAdapter into ListRows of at most 9 cards when the display is at
     * least 1280 pixels wide, or 8 otherwise, and installs them as the fragment's adapter.
     */
    private void setData(Object items, boolean isChannel) {
        try {

            ListRowPresenter listRow = new ListRowPresenter();
            listRow.setShadowEnabled(false);
            listRow.setSelectEffectEnabled(false);
            mRowsAdapter = new ArrayObjectAdapter(listRow);
            HeaderItem headerItem = new HeaderItem("");
            // Number of cards per row depends on the display width
            int elements;
            if(AppUtils.getDisplay(mContext).widthPixels >= 1280)
                elements = 9;
            else
                elements = 8;
            // This is ceiling division. With 20 movies and 9 per row, 20 / 9 gives 2, and the
            // remainder of 2 adds one more row, so the rows hold 9, 9 and 2 cards.
            int rows = mListRowAdapter.size() / elements;
            if (mListRowAdapter.size() % elements > 0) {
                ++rows;
            }
            int index = 0;
            for (int i = 0; i < rows; i++) {
                ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new MovieFavoriteCardPresenter());
                // The bound on the adapter size stops the last row short when the count is not a
                // multiple of elements.
                for (int j = index; j < index + elements && j < mListRowAdapter.size(); j++) {
                    listRowAdapter.add(mListRowAdapter.get(j));
                }
                // Only the first row carries the empty-titled header item, and later rows have
                // none.
                if (i > 0) {
                    mRowsAdapter.add(new ListRow(listRowAdapter));
                } else {
                    mRowsAdapter.add(new ListRow(headerItem, listRowAdapter));
                }
                index = index + elements;
            }
            setAdapter(mRowsAdapter);
        } catch (Exception e) {
            // On failure no adapter is set and the rest of the method is skipped.
            e.printStackTrace();
            return;
        }
        try {
            if (appPreferences.getLastFavoriteLiveChannelRow() >= 0) {
                if (appPreferences.getLastFavoriteLiveChannelItem() >= 0) {

                }
            }
        } catch (Exception e) {

        }
    }


    private void setupUiElements() {
        // With headers disabled the side header list is not shown, and the selector still returns
        // a new IconHeaderItemPresenter for any header item.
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Posts a focus event for each focused movie card, with its index inside its row and the
     * browse fragment's selected row index.
     */
    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row) {
            // The casts assume every row is a ListRow backed by an ArrayObjectAdapter, which holds
            // for the rows setData builds.
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) listRow.getAdapter();
            int currentPosition = adapter.indexOf(item);
            // For the third card in the second row, the event gets position 2 and row 1.
            long currentRow = getSelectedPosition();

            if (item instanceof FavoriteMovies) {

                EventBus.getDefault().post(new FavoriteMovieFocusEvent((FavoriteMovies) item, true, currentPosition, (int) currentRow));
            }
        }
    }

    /**
     * Computes the same position and row as the selection listener, but posts a select event when
     * a movie card is clicked.
     */
    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) listRow.getAdapter();
            int currentPosition = adapter.indexOf(item);
            long currentRow = getSelectedPosition();

            if (item instanceof FavoriteMovies) {
                EventBus.getDefault().post(new FavoriteMovieSelectEvent((FavoriteMovies) item, true, currentPosition, (int) currentRow));
            }
        }
    }
}
