/*
 * Shows a favorites menu with three entries: live, movie and series. Clicking an entry posts a
 * MenuHomeEvents with the keys "live_favorite", "movie_favorite" or "popcorn_favorite", which
 * other code handles. Each entry's focus listener switches its icon between a select and a default
 * mipmap and recolours its caption between ico_focus and key_ash_gray.
 */
package com.teltenor.favorite.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltenor.R;
import com.teltenor.menu.MenuHomeEvents;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class FavoriteMenuFragment extends Fragment {

    /**
     * Application context from onCreateView, used for fonts and colours in the listeners;
     * onCreateView must run before onViewCreated for it to be set.
     */
    private Context mContext;
    private TextView lblLiveTv;
    private TextView lblMovie;
    private TextView lblSeries;
    private AppPreferences appPreferences;
    private TextView lblHollywood;
    private TextView favLive;
    private TextView favMovie;
    private TextView favSeries;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.favorite_menu_fragment, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lblLiveTv = (TextView) view.findViewById(R.id.lblLiveTv);
        favLive = (TextView) view.findViewById(R.id.favLive);
        // Each caption gets the same light font at 14sp, so the three entries look alike apart
        // from their icon.
        favLive.setTypeface(AppUtils.setTypeAgencyLight(mContext), Typeface.NORMAL);
        favLive.setTextSize(14.0f);
        // Live TV takes the initial focus, and its selected icon is set directly because the focus
        // listener is attached only afterwards and so does not run for this first focus.
        lblLiveTv.requestFocus();
        lblLiveTv.setFocusable(true);
        lblLiveTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_live_select, 0, 0, 0);
        lblLiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key string is the only thing telling the receiver which favorites list to
                // open.
                EventBus.getDefault().post(new MenuHomeEvents("live_favorite"));
            }
        });

        // Focus gained gives the select icon and ico_focus caption, focus lost gives the default
        // icon and key_ash_gray caption; the movie and series listeners below follow the same
        // pattern.
        lblLiveTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lblLiveTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_live_select, 0, 0, 0);
                    favLive.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                } else {
                    lblLiveTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_live_default, 0, 0, 0);
                    favLive.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                }
            }
        });


        lblMovie = (TextView) view.findViewById(R.id.lblMovie);
        favMovie = (TextView) view.findViewById(R.id.favMovie);
        favMovie.setTypeface(AppUtils.setTypeAgencyLight(mContext), Typeface.NORMAL);
        favMovie.setTextSize(14.0f);

        lblMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MenuHomeEvents("movie_favorite"));
            }
        });

        lblMovie.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lblMovie.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_movie_select, 0, 0, 0);
                    favMovie.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                } else {
                    lblMovie.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_movie_default, 0, 0, 0);
                    favMovie.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                }
            }
        });


        lblSeries = (TextView) view.findViewById(R.id.lblSeriess);
        favSeries = (TextView) view.findViewById(R.id.favSeries);
        favSeries.setTypeface(AppUtils.setTypeAgencyLight(mContext), Typeface.NORMAL);
        favSeries.setTextSize(14.0f);
        lblSeries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The series entry posts "popcorn_favorite" and uses the holywood icons; the view
                // id is lblSeriess, with the double s, so it must match the layout.
                EventBus.getDefault().post(new MenuHomeEvents("popcorn_favorite"));
            }
        });

        lblSeries.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lblSeries.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_holywood_select, 0, 0, 0);
                    favSeries.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                } else {
                    lblSeries.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_holywood_default, 0, 0, 0);
                    favSeries.setTextColor(ContextCompat.getColor(mContext, R.color.key_ash_gray));
                }
            }
        });


    }


}
