/*
 * Shows the popcorn section's side menu of six labels and reports each click as a
 * PopcornMenuClickEvent carrying a fixed key: "new", "search", "genre", "alphabet", "year" or
 * "demand". onCreateView inflates the layout and keeps the application context. onViewCreated then
 * styles the six caption TextViews and gives each menu label a click listener and a focus
 * listener. Each focus listener swaps its label's left icon between a focused and an unfocused
 * drawable, and sets the matching caption to the focus color or back to white. The fragment keeps
 * no record of which entry was chosen.
 */
package com.teltenor.popcorn.fragment;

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
import com.teltenor.popcorn.event.PopcornMenuClickEvent;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class PopcornMenuFragment extends Fragment{
    private Context mContext;
    private AppPreferences appPreferences;
    /**
     * Clickable menu labels, each showing its icon as a left compound drawable that its focus
     * listener replaces.
     */
    public TextView lblNewPopcorn, lblSearchPopcorn, lblGenrePopcorn,  lblAlphabetPopcorn, lblYearPopcorn, lblDemand;
    /**
     * Caption text views, each paired with one label above and recolored only by that label's
     * focus listener.
     */
    public TextView lNews, lSearch, lGenres, lNames, lYears, lRequest;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields come from the activity, which is attached by the time onCreateView runs.
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        // The application context is what onViewCreated uses to load the typeface and resolve
        // colors.
        mContext  = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.popcorn_menu_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every caption gets the same 14 sp size (setTextSize with a plain float uses sp) and the
        // light typeface from AppUtils, before any focus change recolors it.
        lNews = view.findViewById(R.id.lNews);
        lNews.setTextSize(14f);
        lNews.setTypeface(AppUtils.setTypeAgencyLight(mContext),Typeface.NORMAL);

        lSearch = view.findViewById(R.id.lSearch);
        lSearch.setTextSize(14f);
        lSearch.setTypeface(AppUtils.setTypeAgencyLight(mContext),Typeface.NORMAL);

        lGenres = view.findViewById(R.id.lGenres);
        lGenres.setTextSize(14f);
        lGenres.setTypeface(AppUtils.setTypeAgencyLight(mContext),Typeface.NORMAL);

        lNames = view.findViewById(R.id.lNames);
        lNames.setTextSize(14f);
        lNames.setTypeface(AppUtils.setTypeAgencyLight(mContext),Typeface.NORMAL);

        lYears = view.findViewById(R.id.lYears);
        lYears.setTextSize(14f);
        lYears.setTypeface(AppUtils.setTypeAgencyLight(mContext),Typeface.NORMAL);

        lRequest = view.findViewById(R.id.lRequest);
        lRequest.setTextSize(14f);
        lRequest.setTypeface(AppUtils.setTypeAgencyLight(mContext),Typeface.NORMAL);

        lblNewPopcorn = view.findViewById(R.id.lblNewPopcorn);
        // Only this label is made focusable and given initial focus here, so the menu opens on
        // "new"; the other labels get no setFocusable call in this method.
        lblNewPopcorn.setFocusable(true);
        lblNewPopcorn.requestFocus();
        lblNewPopcorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The key string is the only data a click sends; "alphabet", "year", "genre" and
                // "search" are also searchType values that PopcornGlobalSearchFragment turns into
                // endpoints.
                EventBus.getDefault().post(new PopcornMenuClickEvent("new"));
            }
        });

        // Both branches set the icon and the caption color, so losing focus restores the unfocused
        // look; the zero arguments leave the top, right and bottom without a drawable.
        lblNewPopcorn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    lblNewPopcorn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_new_movie_focus, 0,0,0);
                    lNews.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                }else{
                    lblNewPopcorn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_new_movie_selected, 0,0,0);
                    lNews.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        });


        // Search label: posts "search" and drives the lSearch caption.
        lblSearchPopcorn = view.findViewById(R.id.lblSearchPopcorn);
        lblSearchPopcorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new PopcornMenuClickEvent("search"));
            }
        });


        lblSearchPopcorn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    lblSearchPopcorn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_search_movie_selected, 0,0,0);
                    lSearch.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                }
                else{
                    lblSearchPopcorn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_search_movie_normal, 0,0,0);
                    lSearch.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        });


        // Genre label: posts "genre" and drives the lGenres caption.
        lblGenrePopcorn = view.findViewById(R.id.lblGenrePopcorn);
        lblGenrePopcorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new PopcornMenuClickEvent("genre"));
            }
        });

        lblGenrePopcorn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    lblGenrePopcorn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.genre_selected, 0,0,0);
                    lGenres.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                }else{
                    lblGenrePopcorn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.genre_normal, 0,0,0);
                    lGenres.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        });


        // Alphabet label: posts "alphabet" but drives the lNames caption, not one named after it.
        lblAlphabetPopcorn = view.findViewById(R.id.lblAlphabetPopcorn);
        lblAlphabetPopcorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new PopcornMenuClickEvent("alphabet"));
            }
        });

        lblAlphabetPopcorn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    lblAlphabetPopcorn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_alphabet_selected, 0,0,0);
                    lNames.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                }else{
                    lblAlphabetPopcorn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_alphabet_default, 0,0,0);
                    lNames.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        });

        // Year label: posts "year" and drives the lYears caption.
        lblYearPopcorn = view.findViewById(R.id.lblYearPopcorn);
        lblYearPopcorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new PopcornMenuClickEvent("year"));
            }
        });

        lblYearPopcorn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    lblYearPopcorn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_year_selected, 0,0,0);
                    lYears.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                }else{
                    lblYearPopcorn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_year_default, 0,0,0);
                    lYears.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        });


        // Demand label: posts "demand" and drives the lRequest caption.
        lblDemand = view.findViewById(R.id.lblDemand);
        lblDemand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new PopcornMenuClickEvent("demand"));
            }
        });

        // Like the other focus listeners, this one only changes the label's icon and its caption's
        // color and posts no event, so focus alone never changes the menu's choice.
        lblDemand.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    lblDemand.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ondemand_selected, 0,0,0);
                    lRequest.setTextColor(ContextCompat.getColor(mContext, R.color.ico_focus));
                }else{
                    lblDemand.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ondemand_default, 0,0,0);
                    lRequest.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }

            }
        });


    }
}
