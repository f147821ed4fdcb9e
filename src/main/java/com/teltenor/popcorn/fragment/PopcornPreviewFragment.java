/*
 * Shows a full-screen preview of one movie. setMovies has to store the model before the view is
 * created, because onViewCreated reads it only once. onViewCreated fills the text labels from the
 * model and loads the fanart twice with Glide: once into the backdrop, and once as a bitmap whose
 * accent colour tints the title. It then draws a darkened background bitmap onto the mask frame.
 * Only the later text views and the image loads rely on the fields set in onCreateView and
 * onViewCreated, so those two callbacks must run first.
 */
package com.teltenor.popcorn.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.teltenor.R;
import com.teltenor.custom.BackgroundImageUtils;
import com.teltenor.custom.VibrantUtils;
import com.teltenor.module.GlideApp;
import com.teltenor.popcorn.model.PopcornMovieModel;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Stays empty when no model has been supplied, because the only source of data is the model handed
 * to setMovies.
 */
public class PopcornPreviewFragment extends Fragment {

    private static final String TAG = PopcornPreviewFragment.class.getSimpleName();
    public static final String RESUME_MOVIE = "resume";
    /**
     * Holds the background built in onViewCreated, which is also set on mMainFrame.
     */
    private Drawable mBackgroundWithPreview;
    private View mMainFrame;
    private Context mContext;
    /**
     * These views are null until onViewCreated has looked them up.
     */
    public TextView lblError, lblMovieTitle, lblDuration, lblYear, lblRates, lblGenre, lblMoviePlot, lblMovieIds;
    public ImageView posterMovies;
    /**
     * Null until setMovies is called; while it is null the labels keep their layout defaults.
     */
    private PopcornMovieModel movieModel;
    private AppPreferences appPreferences;
    /**
     * Written only in the Glide bitmap callback, after the fanart has been decoded.
     */
    private ColorStateList list;

    /**
     * Has effect only if called before onViewCreated; a later call does not redraw the views.
     */
    public void setMovies(PopcornMovieModel movieModel) {
        this.movieModel = movieModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept so that preferences, fonts and colour lookups do not
        // hold a reference to the activity.
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.movie_popcorn_preview_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainFrame = view.findViewById(R.id.maskImage);
        posterMovies = view.findViewById(R.id.backdropImage);
        lblMovieTitle = view.findViewById(R.id.lblMovieTitle);
        lblGenre = view.findViewById(R.id.lblGenre);
        lblRates = view.findViewById(R.id.lblRates);
        lblDuration = view.findViewById(R.id.lblDuration);
        lblYear = view.findViewById(R.id.lblCcv2);
        lblMoviePlot = view.findViewById(R.id.lblMoviePlot);
        lblMovieIds = view.findViewById(R.id.lblMovieIds);
        // The IMDb id is still written into this view, but it stays hidden.
        lblMovieIds.setVisibility(View.INVISIBLE);
        // A fragment that the system recreates has no movie set; it stays empty.
        if (movieModel == null) {
            return;
        }
        // Only NumberFormatException is caught here.
        try {
            // A title shorter than 20 characters gets extra letter spacing of 0.2 em, so a
            // 12-character title is spaced out and a 25-character one is not.
            if (movieModel.getTitle().length() < 20){
                lblMovieTitle.setLetterSpacing(0.2f);
            }
            lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            lblMovieTitle.setText(movieModel.getTitle().toUpperCase());
            lblMovieTitle.setSingleLine();
            // A repeat limit of -1 makes the marquee run forever, but it scrolls only while the
            // view is selected, which is why setSelected(true) follows.
            lblMovieTitle.setMarqueeRepeatLimit(-1);
            lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitle.setSelected(true);
            if (movieModel.getGenres() == null) {
                lblGenre.setText("no information");
            } else {
                // Commas become spaces, so "Action,Drama" shows "Action Drama".
                String genreCover = movieModel.getGenres().replace(",", " ");
                lblGenre.setText(genreCover);
                lblGenre.setSingleLine();
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }

            // Runtime is in minutes and is multiplied by 60 before conversion, so "95" passes
            // 5700. An empty or non-numeric runtime shows "0h00min".
            if (movieModel.getRuntime().length() > 0) {
                try {
                    lblDuration.setText(AppUtils.timeConversion(Integer.parseInt(movieModel.getRuntime()) * 60));
                } catch (NumberFormatException e) {
                    lblDuration.setText("0h00min");
                }
            } else {
                lblDuration.setText("0h00min");
            }
            // Only the first four characters are kept, so "2014-05-01" shows "2014". A shorter
            // year is shown as it is.
            lblYear.setText(movieModel.getYear().length() >= 4 ? movieModel.getYear().substring(0, 4) : movieModel.getYear());
            // Only the integer part is compared, so 1.9 still shows "0.0", while 7.5 shows its
            // string form followed by "/10".
            if (movieModel.getPercentage().intValue() > 1) {
                lblRates.setText(String.format("%s/10", movieModel.getPercentage() + ""));
            } else {
                lblRates.setText("0.0");
            }

            try {
                // The error is printed here so that a failure does not skip the plot and image
                // steps below.
                lblMovieIds.setText(movieModel.getImdbId() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!movieModel.getSynopsys().equals("no information") && !movieModel.getSynopsys().isEmpty()) {
                lblMoviePlot.setText(movieModel.getSynopsys());
            } else {
                lblMoviePlot.setText(movieModel.getSynopsys());
            }

            // First load: the fanart goes into the backdrop with a 500 ms cross-fade, and Glide
            // chooses the disk caching.
            GlideApp.with(mContext)
                    .load(movieModel.getFanart())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(posterMovies);

            // Second load of the same URL as a bitmap, tied to this fragment's lifecycle.
            // setDetailsTextMovie receives the bitmap and the app accent colour before
            // getAccentColor is read, and the title then takes that colour.
            GlideApp.with(this).asBitmap().load(movieModel.getFanart()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(mContext, R.color.v3_accent));
                    list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                    lblMovieTitle.setTextColor(list);
                }
            });


            try {
                // Darkened 1920x1080 background with a window sized to the display (the views
                // are not laid out yet here)
                int imageBackgroundWith = getResources().getDisplayMetrics().widthPixels;
                int imageBackgroundHeight = getResources().getDisplayMetrics().heightPixels;
                // Passed to the helper cast to int, as an alpha of 100.
                float topAlpha = 100;
                Bitmap bitmap = BackgroundImageUtils.createBackgroundWithPreviewWindow(
                        1920, 1080,
                        imageBackgroundWith, imageBackgroundHeight, (int) topAlpha, ContextCompat.getColor(mContext, R.color.black));
                mBackgroundWithPreview = new BitmapDrawable(mContext.getResources(), bitmap);
                mMainFrame.setBackground(mBackgroundWithPreview);
            } catch (Resources.NotFoundException nf) {
                nf.printStackTrace();
            }
        } catch (NumberFormatException ne) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);

    }
}
