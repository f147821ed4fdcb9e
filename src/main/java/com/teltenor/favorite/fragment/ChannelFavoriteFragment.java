/*
 * Shows the user's favorite channels as a grid of card rows in a Leanback browse screen and
 * reports load results, card clicks and card focus changes over the default EventBus. onCreate
 * reads the favorites from the app database in loadChannels, which copies them into a flat adapter
 * and calls setData to split that adapter into rows of five or seven cards. setupUiElements hides
 * the header column and setupEventListeners attaches the click and selection listeners. Both
 * listeners post the channel with its position inside its row and the index of the selected row.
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
import com.teltenor.database.dao.FavoriteChannel;
import com.teltenor.favorite.event.FavoriteChannelFocusEvent;
import com.teltenor.favorite.event.FavoriteChannelLoadEvents;
import com.teltenor.favorite.event.FavoriteChannelPressEvent;
import com.teltenor.favorite.ui.ChannelFavoriteCardPresenter;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Any exception from loading or setup is printed rather than rethrown, so the fragment can end up
 * with no adapter and no rows.
 */
public class ChannelFavoriteFragment extends BrowseFragment {

    private Context mContext;
    private final static String TAG = ChannelFavoriteFragment.class.getSimpleName();
    public AppPreferences appPreferences;

    /**
     * Outer adapter holding one ListRow per visual row; it is rebuilt on every setData call and
     * handed to setAdapter.
     */
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Flat adapter holding every favorite in database order; setData reads it to fill the rows, so
     * it must be filled first.
     */
    private ArrayObjectAdapter mListRowAdapter;
    private List<FavoriteChannel> favoriteChannels;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept instead of the activity, so it stays valid for the
        // display-width lookup in setData.
        mContext = getActivity().getApplicationContext();
        appPreferences = new AppPreferences(mContext);

        // Loading runs before the UI setup, so setAdapter has already been called when the header
        // state and listeners are applied.
        try {
            loadChannels();
            setupUiElements();
            setupEventListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts exactly one FavoriteChannelLoadEvents: true with "done" when cards were built, false
     * with a message when the table is empty, ends up empty, or any step throws.
     */
    private void loadChannels() {

        try {
            boolean isFavExist = false;
            if (FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().getAllChannel().size() > 0) {
                isFavExist = true;
            }

            // The fixed-id delete runs only when the table already has rows, and the list is then
            // read again, so the size check below decides whether anything is left to show.
            if (isFavExist) {

                FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().deleteFavoriteChannel(661974);
                favoriteChannels = FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().getAllChannel();
                mListRowAdapter = new ArrayObjectAdapter(new ChannelFavoriteCardPresenter());
                mListRowAdapter.addAll(0, favoriteChannels);
                // setData is reached only on this branch, so with no favorites mListRowAdapter
                // stays null and no adapter is set on the fragment.
                setData(favoriteChannels, true);
                if (favoriteChannels.size() == 0) {
                    EventBus.getDefault().post(new FavoriteChannelLoadEvents(false, "NO FAVORITE CHANNEL  FOUND"));

                } else {
                    EventBus.getDefault().post(new FavoriteChannelLoadEvents(true, "done"));
                }
            } else {
                EventBus.getDefault().post(new FavoriteChannelLoadEvents(false, "NO FAVORITE CHANNEL  FOUND"));
            }

        } catch (Exception ex) {
            EventBus.getDefault().post(new FavoriteChannelLoadEvents(false, "SOMETHING WENT WRONG  ON OUR END" +
                    "\nPLEASE TRY  AGAIN LATER"));
        }

    }


    /**
     * Builds a grid from mListRowAdapter by cutting it into fixed-width rows; only the first row
     * gets a header, an empty one, and the header column is hidden by setupUiElements.
     */
    private void setData(Object items, boolean isItem) {
        try {


            ListRowPresenter listRowPresenter = new ListRowPresenter();
            listRowPresenter.setShadowEnabled(false);
            listRowPresenter.setSelectEffectEnabled(false);
            mRowsAdapter = new ArrayObjectAdapter(listRowPresenter);


            HeaderItem header = new HeaderItem("");

            int noOfElementInRow = 5;

            // Wide screens fit more cards: 1920 pixels gives 7 per row, while exactly 1280 stays
            // at 5 because the test is strictly greater.
            if (AppUtils.getDisplay(mContext).widthPixels > 1280) {
                noOfElementInRow = 7;
            }

            // Ceiling division: 12 channels at 7 per row gives 12 / 7 = 1 with remainder 5, so 2
            // rows; 0 channels gives 0 rows and an empty grid.
            int noOfRows = mListRowAdapter.size() / noOfElementInRow;
            if (mListRowAdapter.size() % noOfElementInRow > 0) {
                noOfRows++;
            }

            int index = 0;
            for (int i = 0; i < noOfRows; i++) {
                ArrayObjectAdapter adapter2 = new ArrayObjectAdapter(new ChannelFavoriteCardPresenter());
                // The inner bound stops at the adapter size, so the last row takes only the rest:
                // with 12 channels and 7 per row, row 0 holds items 0 to 6 and row 1 holds items 7
                // to 11.
                for (int j = index; j < (index + noOfElementInRow) && j < mListRowAdapter.size(); j++) {
                    adapter2.add(mListRowAdapter.get(j));
                }
                if (i > 0) {
                    mRowsAdapter.add(new ListRow(adapter2));
                } else {
                    mRowsAdapter.add(new ListRow(header, adapter2));
                }
                index = index + noOfElementInRow;
            }


            mListRowAdapter.add(items);
            setAdapter(mRowsAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void setupUiElements() {

        // Rows are shown without the side header list; the presenter selector below still renders
        // every header with IconHeaderItemPresenter.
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
     * Posts a FavoriteChannelPressEvent only for FavoriteChannel items; the casts assume every row
     * is a ListRow backed by an ArrayObjectAdapter, which is how setData builds them.
     */
    private final class ItemViewClickedListener implements OnItemViewClickedListener {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter carRowAdapter = (ArrayObjectAdapter) listRow.getAdapter();
            // Position inside this row's own adapter, not in the full list: with 7 per row, row 1
            // position 2 is the tenth favorite.
            int selectedItemPosition = carRowAdapter.indexOf(item);
            long selectedRow = getSelectedPosition();
            if (item instanceof FavoriteChannel) {
                EventBus.getDefault().post(new FavoriteChannelPressEvent((FavoriteChannel) item, true, selectedItemPosition, (int) selectedRow));
            }

        }
    }


    /**
     * Same lookup as the click listener, but it fires whenever focus moves to a card and posts a
     * FavoriteChannelFocusEvent.
     */
    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter carRowAdapter = (ArrayObjectAdapter) listRow.getAdapter();
            int selectedItemPosition = carRowAdapter.indexOf(item);
            long selectedRow = getSelectedPosition();

            if (item instanceof FavoriteChannel) {
                EventBus.getDefault().post(new FavoriteChannelFocusEvent((FavoriteChannel) item, true, selectedItemPosition, (int) selectedRow));
            }
        }

    }


}
