/*
 * Shows the details of one movie, passed in through setMovies before the view is created: title,
 * genres, runtime, year, rating and plot in text views, with its fanart as a backdrop. The fanart
 * is loaded a second time as a bitmap, and the accent color that VibrantUtils derives from it
 * tints the title. Then a display-sized background bitmap with a gradient edge is built and set on
 * the mask view.
 */
package com.teltenor.home.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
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
import com.teltenor.home.model.MovieHomeModel;
import com.teltenor.module.GlideApp;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.util.Random;

public class HomeMoviePreview extends Fragment {

    private static final String TAG = HomeMoviePreview.class.getSimpleName();

    public static final String RESUME_MOVIE = "resume";
    public TextView lblMovieTitle, lblGenre, lblDuration, lblRates, lblMoviePlot, lblMovieIds, lblYear, lblError;
    public ImageView posterMovies;
    private View mMainFrame;

    private Drawable mBackgroundWithPreview;
    private android.content.Context mContext;
    private ColorStateList list;
    private AppPreferences appPreferences;

    /**
     * Read only in onViewCreated, so it must be set before the view is created; a later setMovies
     * call does not refresh views that are already shown.
     */
    private MovieHomeModel movieModel;

    public void setMovies(MovieHomeModel mModel) {
        movieModel = mModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.home_movie_preview_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainFrame = view.findViewById(R.id.maskImage);
        posterMovies = (ImageView) view.findViewById(R.id.backdropImage);
        lblMovieTitle = (TextView) view.findViewById(R.id.lblMovieTitle);
        lblGenre = (TextView) view.findViewById(R.id.lblGenre);
        lblRates = (TextView) view.findViewById(R.id.lblRates);
        lblDuration = (TextView) view.findViewById(R.id.lblDuration);
        lblYear = (TextView) view.findViewById(R.id.lblCcv2);
        lblMoviePlot = (TextView) view.findViewById(R.id.lblMoviePlot);
        lblMovieIds = (TextView) view.findViewById(R.id.lblMovieIds);
        // The IMDb id label stays hidden but is still filled in below.
        lblMovieIds.setVisibility(View.INVISIBLE);
        // A fragment that the system recreates has no movie set; it stays empty.
        if (movieModel == null) {
            return;
        }
        // Only NumberFormatException is caught here; any other exception thrown in this block
        // leaves onViewCreated.
        try {
            // Titles shorter than 20 characters get extra letter spacing of 0.2 em, and longer
            // ones keep the default; the title then scrolls as an endless marquee, which runs only
            // while the view is selected.
            if (movieModel.getTitle().length() < 20)
                lblMovieTitle.setLetterSpacing(0.2F);
            lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), 1);
            lblMovieTitle.setText(movieModel.getTitle().toUpperCase());
            lblMovieTitle.setSingleLine();
            lblMovieTitle.setMarqueeRepeatLimit(-1);
            lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitle.setSelected(true);

            if (movieModel.getGenres() == null) {
                lblGenre.setText("no information");
            } else {
                // Commas become spaces, so "Drama,Comedy" shows as "Drama Comedy".
                lblGenre.setText(movieModel.getGenres().replace(",", " "));
                lblGenre.setSingleLine();
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }

            if (movieModel.getRuntime().length() > 0) {
                try {
                    // Runtime is given in minutes and converted to seconds: "95" becomes 95 * 60 =
                    // 5700 for timeConversion, while a non-numeric or empty value shows 0h00min.
                    lblDuration.setText(AppUtils.timeConversion(Integer.parseInt(movieModel.getRuntime()) * 60));
                } catch (NumberFormatException e) {
                    lblDuration.setText("0h00min");
                }
            } else {
                lblDuration.setText("0h00min");
            }

            // Keeps the first four characters, so "2019-05-01" shows as "2019"; a shorter value is
            // shown as it is.
            lblYear.setText(movieModel.getYear().length() >= 4 ? movieModel.getYear().substring(0, 4) : movieModel.getYear());
            // Values above 1 are shown followed by "/10", and anything at or below 1 shows "0.0".
            if (movieModel.getPercentage() > 1) {
                lblRates.setText(String.format("%s/10", movieModel.getPercentage() + ""));
            } else {
                lblRates.setText("0.0");
            }
            try {
                lblMovieIds.setText(movieModel.getImdbId() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (movieModel.getSynopsys().equals("no information") || movieModel.getSynopsys().isEmpty()) {
                lblMoviePlot.setText(movieModel.getSynopsys());
            } else {
                lblMoviePlot.setText(movieModel.getSynopsys());
            }
            // Shows the fanart directly with a 500 ms cross-fade and Glide's automatic disk cache
            // strategy.
            GlideApp.with(mContext)
                    .load(movieModel.getFanart())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(posterMovies);

            // The second load is tied to this fragment's lifecycle; when the bitmap arrives, the
            // accent color that VibrantUtils derives from it, with v3_accent passed as the default
            // color, recolors the title.
            GlideApp.with(this).asBitmap().load(movieModel.getFanart()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(mContext, R.color.v3_accent));
                    list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                    lblMovieTitle.setTextColor(list);
                }
            });
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point displaySize = new Point();
            display.getSize(displaySize);
            // The views are not laid out yet, so the window takes the display's size.
            int imageWidth = displaySize.x;
            int imageHeight = displaySize.y;
            // getDimension returns pixels as a float, which is truncated to whole pixels here.
            int gradientEdge = (int) getResources().getDimension(R.dimen.content_image_gradient_size);
            Bitmap bitmap = BackgroundImageUtils.createBackgroundWithPreviewWindow(displaySize.x, displaySize.y,
                    imageWidth, imageHeight, gradientEdge, ContextCompat.getColor(mContext, R.color.black));
            mBackgroundWithPreview = new BitmapDrawable(getResources(), bitmap);
            mMainFrame.setBackground(mBackgroundWithPreview);
        } catch (NumberFormatException exp) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
