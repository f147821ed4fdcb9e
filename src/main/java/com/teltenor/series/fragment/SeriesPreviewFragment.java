/*
 * Shows the details of one series set through setMovies: title, genre, year, rating, plot, cast,
 * director and a backdrop image inside a dark frame with a preview window. onCreateView inflates
 * the layout and takes the application context and preferences, and onViewCreated binds the views
 * and fills them only if a series was set. setMovies therefore has to be called before the view is
 * created. The backdrop is loaded twice with Glide, once into the image view and once as a bitmap
 * that yields the colour for the title.
 */
package com.teltenor.series.fragment;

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
import com.teltenor.series.model.SeriesModel;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class SeriesPreviewFragment extends Fragment {
    public static final String RESUME_MOVIE = "resume";
    private static final String TAG = SeriesPreviewFragment.class.getSimpleName();
    /**
     * Set from outside through setMovies and read only in onViewCreated.
     */
    private SeriesModel seriesModel;


    public void setMovies(SeriesModel movie) {
        this.seriesModel = movie;
    }

    public TextView lblMovieTitle, lblGenre, lblRates, lblYear, lblMovieIds;
    public TextView lblMoviePlot, lblCast, lblDirector, lblTotalSeason;
    public ImageView posterMovies;
    public TextView lblError;
    private View mMainFrame;
    private ColorStateList list;
    private Drawable mBackgroundWithPreview;
    private Context mContext;
    private AppPreferences appPreferences;
    /**
     * URL shown as the backdrop: the first backdrop entry, or the cover when there is none.
     */
    private String finalBackdrop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The backdrop request, made with the application context, follows the application
        // lifecycle; the bitmap load in onViewCreated follows this fragment's.
        this.appPreferences = new AppPreferences(getActivity().getApplicationContext());
        this.mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.series__new_preview_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mMainFrame = view.findViewById(R.id.maskImage);
        posterMovies = view.findViewById(R.id.backdropImage);
        lblMovieTitle = view.findViewById(R.id.lblMovieTitle);
        lblGenre = view.findViewById(R.id.lblGenre);
        lblRates = view.findViewById(R.id.lblRates);
        lblTotalSeason = view.findViewById(R.id.lblTotalSeason);
        lblYear = view.findViewById(R.id.lblYears);
        lblMoviePlot = view.findViewById(R.id.lblMoviePlot);
        lblCast = view.findViewById(R.id.lblCast3);
        // Cast and director text is appended, so each label keeps its layout text and reads
        // "<label> : value".
        lblCast.setVisibility(View.VISIBLE);
        lblDirector = view.findViewById(R.id.lblInfo2);
        lblDirector.setVisibility(View.VISIBLE);
        lblMovieIds = view.findViewById(R.id.lblMovieIds);
        // A fragment that the system recreates has no series set; it stays empty.
        if (seriesModel == null) {
            return;
        }

        // Concatenating with "" turns the id into a string, so setText treats it as text and not
        // as a resource id.
        lblMovieIds.setText(seriesModel.getSeriesId() + "");
        try {

            // Only titles shorter than 20 characters get the wider letter spacing, so longer
            // titles keep normal spacing.
            if (seriesModel.getName().length() < 20) {
                lblMovieTitle.setLetterSpacing(0.2f);
            }
            lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            lblMovieTitle.setText(this.seriesModel.getName().toUpperCase());

            // A marquee scrolls only on a single-line view that is selected; a repeat limit of -1
            // makes it loop forever.
            lblMovieTitle.setSingleLine();
            lblMovieTitle.setMarqueeRepeatLimit(-1);
            lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitle.setSelected(true);

            if (this.seriesModel.getGenre() == null) {
                lblGenre.setText("no information");
            } else {
                // Slashes become spaces, so "Drama/Crime" shows as "Drama Crime".
                lblGenre.setText(seriesModel.getGenre().replace("/", " "));

                lblGenre.setSingleLine();
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
            // The year is the first four characters, so "2014-05-01" shows "2014"; shorter values
            // get a fixed year.
            if (seriesModel.getReleaseDate().length() < 4) {
                lblYear.setText("2012");
            } else {
                lblYear.setText(seriesModel.getReleaseDate().substring(0, 4));
            }
            if (this.seriesModel.getRating() == null) {
                lblRates.setText("0.0");
            } else {
                // A rating of "7.5" shows as "7.5/10".
                lblRates.setText(String.format("%s/10", seriesModel.getRating()));
            }

            if (seriesModel.getPlot().isEmpty()) {
                lblMoviePlot.setText("no information");
            } else {
                lblMoviePlot.setText(seriesModel.getPlot());
            }

            if (seriesModel.getCast().isEmpty()) {
                lblCast.append(String.format(" : %s", "no information"));
            } else {
                lblCast.append(String.format(" : %s", seriesModel.getCast()));
            }

            if (seriesModel.getDirector().isEmpty()) {
                lblDirector.append(String.format(" : %s", "no information"));
            } else {
                lblDirector.append(String.format(" : %s", seriesModel.getDirector()));
            }

            // An empty list prints as "[]" (length 2), so only a list whose printed form is longer
            // than three characters gives the first backdrop entry; otherwise the cover is used.
            if (seriesModel.getBackdropPath() != null) {
                if (seriesModel.getBackdropPath().toString().length() > 3) {
                    finalBackdrop = seriesModel.getBackdropPath().get(0);
                } else {
                    finalBackdrop = seriesModel.getCover();
                }
            } else {
                finalBackdrop = seriesModel.getCover();
            }

            // Made with the application context, so this load runs on the application lifecycle;
            // it crossfades over 500 ms and caches on disk automatically.
            GlideApp.with(mContext)
                    .load(finalBackdrop)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(posterMovies);


            // Tied to this fragment, so the load stops with it; the bitmap and the v3_accent
            // colour go to VibrantUtils, and the title then takes VibrantUtils.getAccentColor().
            GlideApp.with(this).asBitmap().load(finalBackdrop).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(mContext, R.color.v3_accent));
                    list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                    lblMovieTitle.setTextColor(list);
                }
            });

            try {
                // The views are not laid out yet, so the window takes the display's size.
                int w = getResources().getDisplayMetrics().widthPixels;
                int h = getResources().getDisplayMetrics().heightPixels;
                // Passes the display size and black to the helper; the bitmap it returns becomes
                // the mask view's background.
                Bitmap b = BackgroundImageUtils.createBackgroundWithPreviewWindow(1920, 1080, w, h, 100, ContextCompat.getColor(mContext, R.color.black));
                mBackgroundWithPreview = new BitmapDrawable(mContext.getResources(), b);
                mMainFrame.setBackground(mBackgroundWithPreview);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } catch (NumberFormatException nfe) {
        }


    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }
}
