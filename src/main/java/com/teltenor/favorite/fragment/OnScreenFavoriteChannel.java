/*
 * Lists the user's favorite channels in a vertical leanback grid. onViewCreated reads all favorite
 * channels from the app database, adds item spacing of 10 in the vertical direction and hands the
 * list to loadFavoriteChannels. That method builds the adapter and restores the highlight to the
 * last selected favorite channel stored in AppPreferences. The lifecycle overrides cancel queued
 * Volley requests tagged with this class name whenever a queue is present.
 */
package com.teltenor.favorite.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;

import com.android.volley.RequestQueue;
import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.custom.EqualSpacingItemDecoration;
import com.teltenor.database.dao.FavoriteChannel;
import com.teltenor.favorite.data.FavoriteChannelLiveAdapter;
import com.teltenor.utils.AppPreferences;

import java.util.List;
import java.util.Objects;

public class OnScreenFavoriteChannel extends Fragment {

    private static final String TAG = OnScreenFavoriteChannel.class.getSimpleName();
    private Context mContext;
    private AppPreferences appPreferences;
    private List<FavoriteChannel> listFavoriteChannel;
    private VerticalGridView verticalGridView;
    private FavoriteChannelLiveAdapter favoriteChannelLiveAdapter;
    private ProgressBar progressBar;
    private RequestQueue mRequestQueue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Objects.requireNonNull makes a detached fragment fail here with a NullPointerException
        // instead of further down.
        appPreferences = new AppPreferences(Objects.requireNonNull(getActivity()).getApplicationContext());
        mContext = getActivity().getBaseContext();
        return inflater.inflate(R.layout.menu_channe_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            progressBar = view.findViewById(R.id.progressBar6);
            // The query runs synchronously during view creation. Any failure here or in the grid
            // setup is caught below and only printed, which leaves the grid without an adapter.
            listFavoriteChannel = FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().getAllChannel();
            verticalGridView = view.findViewById(R.id.channelMenuGrid);
            verticalGridView.addItemDecoration(new EqualSpacingItemDecoration(10, EqualSpacingItemDecoration.VERTICAL));
            loadFavoriteChannels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadFavoriteChannels() {
        try {
            // On an empty list no adapter is set and the progress bar is hidden.
            if (listFavoriteChannel.size() > 0) {
                favoriteChannelLiveAdapter = new FavoriteChannelLiveAdapter(listFavoriteChannel, getActivity().getApplicationContext(), verticalGridView);
                verticalGridView.setAdapter(favoriteChannelLiveAdapter);
                // The same stored index drives both the scroll and the adapter's highlighted item,
                // so a saved value of 3 scrolls to and marks the fourth channel.
                verticalGridView.scrollToPosition(appPreferences.getFavoriteLastChannelSelected());
                favoriteChannelLiveAdapter.setSelectedPosition(appPreferences.getFavoriteLastChannelSelected());
                // Forces a rebind so the new selection highlight is drawn.
                favoriteChannelLiveAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling by tag only reaches requests that were added with this class's simple name as
        // their tag. The null check lets the fragment work without a queue.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(TAG);
        }
    }



}
