/*
 * Loads the live channels of the category stored in preferences from the streaming server and
 * shows them as a leanback grid of fixed-width rows. loadChannels sends one tagged Volley request;
 * on a parsed non-empty list it fills the flat mListRowAdapter and calls setData, which splits
 * that list into ListRows and restores the last saved row and card. Progress and outcome go out as
 * ChannelLoadedEvent, and focus and clicks on cards go out as ChannelFocusEvent and
 * ChannelPressEvent, all on the default EventBus. mChannelsPending and mReloadOnStart carry an
 * in-flight request across onStop and onStart, so a load cut short by stopping is sent again on
 * restart.
 */
package com.teltenor.live.fragment;

import android.content.Context;
import android.net.Uri;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.teltenor.custom.IconHeaderItemPresenter;
import com.teltenor.live.event.ChannelFocusEvent;
import com.teltenor.live.event.ChannelLoadedEvent;
import com.teltenor.live.event.ChannelPressEvent;
import com.teltenor.live.model.LiveChanModel;
import com.teltenor.live.ui.ChannelCardPresenter;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelFragment extends BrowseFragment
{
    private final static String TAG = ChannelFragment.class.getSimpleName();
    private RequestQueue mRequestQueue;
    public AppPreferences appPreferences;
    private ArrayObjectAdapter mRowsAdapter;
    private ArrayObjectAdapter mListRowAdapter;
    private Context mContext;
    private int totalMovies = 0;
    /**
     * True from the moment a request is queued until either of its listeners runs; a request
     * cancelled in onStop never reaches a listener, so the flag stays true.
     */
    private boolean mChannelsPending = false;
    /**
     * Set by onStop from mChannelsPending and consumed by onStart to resend a load that stopping
     * interrupted.
     */
    private boolean mReloadOnStart = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = getActivity().getApplicationContext();
        appPreferences = new AppPreferences(mContext);

        // The Volley response is delivered later on the main thread, so by the time it arrives the
        // header presenter and listeners set up below are already in place.
        try
        {
            loadChannels();
            setupUiElements();
            setupEventListeners();

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void loadChannels()
    {
        try
        {
            // Cancelling by tag drops any earlier channel request, so a stale response cannot fill
            // the new adapter created below.
            if (mRequestQueue != null)
            {
                mRequestQueue.cancelAll(TAG);
            }

            EventBus.getDefault().post(new ChannelLoadedEvent(false, "LOADING CHANNELS"));
            // A fresh flat adapter for each load, so a reload starts from an empty list instead of
            // adding to the previous channels.
            mListRowAdapter = new ArrayObjectAdapter(new ChannelCardPresenter());
            if (mRequestQueue == null)
                mRequestQueue = Volley.newRequestQueue(mContext);

            // The URL is server +
            // /player_api.php?username=..&password=..&action=get_live_streams&category_id=<id>,
            // with the username and password URL encoded.
            final String server = appPreferences.getEndpointXstreamHttps();
            final String endpoint = "/player_api.php?username=" + Uri.encode(appPreferences.getXusername());
            final String pass = "&password=" + Uri.encode(appPreferences.getXpassword());
            final String action = String.format("&action=get_live_streams&category_id=");
            final String catID = String.valueOf(appPreferences.getLiveSelectedCatId());

            StringRequest stringRequest = new StringRequest(Request.Method.GET, server + endpoint + pass + action + catID,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            // Cleared first, so an onStop after this point does not schedule a
                            // reload.
                            mChannelsPending = false;
                            try
                            {
                                // Bodies of 10 characters or fewer are never parsed, except the
                                // empty JSON array "[]" of an empty category. A literal "null"
                                // lands in the failure branch.
                                if (response.length() > 10 || response.equals("[]"))
                                {
                                    Gson gson = new GsonBuilder().create();
                                    TypeToken<List<LiveChanModel>> token = new TypeToken<List<LiveChanModel>>()
                                    {
                                    };
                                    ArrayList<LiveChanModel> liveChanModels = gson.fromJson(response, token.getType());
                                    if (liveChanModels.size() == 0)
                                    {
                                        EventBus.getDefault().post(new ChannelLoadedEvent(false, "NO CHANNEL FOUND"));
                                    }
                                    else
                                    {
                                        // The flat adapter is empty here, so addAll at index 0
                                        // simply fills it; setData then reads it to build the
                                        // rows.
                                        totalMovies = liveChanModels.size();
                                        mListRowAdapter.addAll(0, liveChanModels);
                                        setData(liveChanModels, true);
                                        appPreferences.setNetworkStatus(1);
                                        EventBus.getDefault().post(new ChannelLoadedEvent(true, "done"));
                                    }
                                } else
                                {
                                    EventBus.getDefault().post(new ChannelLoadedEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                                }
                            } catch (JsonSyntaxException e)
                            {
                                EventBus.getDefault().post(new ChannelLoadedEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                            }
                        }
                    }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    mChannelsPending = false;
                    EventBus.getDefault().post(new ChannelLoadedEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
                }
            }
            );

            // 20 second timeout per attempt, with Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            stringRequest.setTag(TAG);
            // Marked pending just before queuing, so onStop can tell whether a load is still in
            // flight.
            mChannelsPending = true;
            mRequestQueue.add(stringRequest);

        } catch (Exception e)
        {
            EventBus.getDefault().post(new ChannelLoadedEvent(false, "SOMETHING WENT WRONG  ON OUR END\nPLEASE TRY  AGAIN LATER"));
        }
    }

    /**
     * Rebuilds mRowsAdapter from the flat mListRowAdapter, putting elementsInRow cards in each
     * ListRow, then sets it as the fragment's adapter and tries to restore the saved selection. It
     * must run after mListRowAdapter is filled, since the rows are copied from it.
     */
    private void setData(Object obj, boolean getInner)
    {
        try
        {
            final ListRowPresenter listRowPresenter = new ListRowPresenter();
            listRowPresenter.setShadowEnabled(false);
            listRowPresenter.setSelectEffectEnabled(false);

            mRowsAdapter = new ArrayObjectAdapter(listRowPresenter);
            HeaderItem header = new HeaderItem(appPreferences.getLiveSelectedCatName());

            // Split the channels into rows sized to the screen width
            int elementsInRow;
            // Example: a width of 1920 gives 6 per row; 13 channels give 13 / 6 = 2 full rows plus
            // 1 for the remainder of 1, so rows of 6, 6 and 1.
            if (AppUtils.getDisplay(mContext).widthPixels > 1280)
                elementsInRow = 6;
            else
                elementsInRow = 5;
            int rows = mListRowAdapter.size() / elementsInRow;

            if (mListRowAdapter.size() % elementsInRow > 0)
                rows++;

            int index = 0;
            for (int i = 0; i < rows; i++)
            {
                ArrayObjectAdapter row = new ArrayObjectAdapter(new ChannelCardPresenter());
                // The second bound ends the last, shorter row at the end of the list.
                for (int j = index; j < index + elementsInRow && j < mListRowAdapter.size(); j++)
                    row.add(mListRowAdapter.get(j));

                // Only the first row gets the category-name header; later rows have none.
                if (i > 0)
                {
                    mRowsAdapter.add(new ListRow(row));
                } else
                {
                    mRowsAdapter.add(new ListRow(header, row));
                }
                index = index + elementsInRow;
            }

            mListRowAdapter.add(obj);
            setAdapter(mRowsAdapter);

        } catch (Exception e)
        {
            e.printStackTrace();
            return;
        }

        // Selection restore has its own try, so a failure here leaves the adapter already set
        // above in place; any exception is ignored.
        try
        {
            // A negative stored row or card position skips the restore; otherwise
            // SelectItemViewHolderTask selects the saved card inside the saved row.
            if (appPreferences.getLastLiveChannelRow() >= 0 && appPreferences.getLastLiveChannelPosition() >= 0)
            {
                getRowsFragment().setSelectedPosition(appPreferences.getLastLiveChannelRow(), true,
                        new ListRowPresenter.SelectItemViewHolderTask(
                                appPreferences.getLastLiveChannelPosition()));
            }
        } catch (Exception e)
        {

        }

    }

    private void setupUiElements()
    {

        // The header side panel is turned off, and every header object gets a new
        // IconHeaderItemPresenter.
        setHeadersState(HEADERS_DISABLED);
        setHeaderPresenterSelector(new PresenterSelector()
        {
            @Override
            public Presenter getPresenter(Object o)
            {
                return new IconHeaderItemPresenter();
            }
        });
    }

    private void setupEventListeners()
    {
        setOnItemViewClickedListener(new ItemViewClickedListener());
        setOnItemViewSelectedListener(new ItemViewSelectedListener());
    }

    /**
     * Turns focus on a card into a ChannelFocusEvent carrying the card's index within its row
     * adapter and the fragment's selected row index.
     */
    private final class ItemViewSelectedListener implements OnItemViewSelectedListener
    {

        @Override
        public void onItemSelected(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row
        )
        {

            // Every row built by setData is a ListRow over an ArrayObjectAdapter, so these casts
            // hold for rows from this fragment.
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter)listRow.getAdapter();
            // The column inside this row, not the index in the flat list: with 6 per row, the 8th
            // channel is column 1 of row 1.
            int selectedPosition = currentRowAdapter.indexOf(item);
            long selectedRow = getSelectedPosition();

            // Items other than channels are ignored; the movieFocused flag is always true here.
            if (item instanceof LiveChanModel)
            {
                EventBus.getDefault().post(new ChannelFocusEvent((LiveChanModel) item, true,selectedPosition,(int) selectedRow));
            }
        }
    }

    /**
     * Posts the same row and column coordinates as the focus listener, as a ChannelPressEvent when
     * a card is clicked.
     */
    private final class ItemViewClickedListener implements OnItemViewClickedListener
    {
        @Override
        public void onItemClicked(
                Presenter.ViewHolder itemViewHolder,
                Object item,
                RowPresenter.ViewHolder rowViewHolder,
                Row row
        )
        {
            ListRow listRow = (ListRow) row;
            ArrayObjectAdapter currentRowAdapter = (ArrayObjectAdapter)listRow.getAdapter();
            int selectedPosition = currentRowAdapter.indexOf(item);
            long selectedRow = getSelectedPosition();

            if (item instanceof LiveChanModel)
            {
                EventBus.getDefault().post(new ChannelPressEvent((LiveChanModel) item, true,selectedPosition,(int) selectedRow));
            }
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Captured before cancelling: a cancelled request never calls its listeners, so the flag
        // still shows whether a load was cut off.
        mReloadOnStart = mChannelsPending;
        if (mRequestQueue != null)
        {
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Reset first, so one restart resends the load only once.
        if (mReloadOnStart)
        {
            mReloadOnStart = false;
            loadChannels();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Cancels the tagged requests and stops the queue's dispatch threads.
        if (mRequestQueue != null)
        {
            mRequestQueue.cancelAll(TAG);
            mRequestQueue.stop();
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cancelling here means no response listener runs after the fragment is detached.
        if (mRequestQueue != null)
            mRequestQueue.cancelAll(TAG);
    }
}
