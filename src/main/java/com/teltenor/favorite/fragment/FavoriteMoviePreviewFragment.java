/*
 * Shows a detail preview of one favorite movie. The caller hands the movie in through setMovies,
 * onCreateView inflates the layout and keeps the application context and preferences, and
 * onViewCreated binds the views and fills them from that movie. The backdrop is loaded into the
 * large image with a cross-fade. The poster is fetched as a bitmap only to color the title, and a
 * 1920x1080 background bitmap with a preview window is built and set on the mask frame. The movie
 * is the only state passed in, and it must be set before onViewCreated or the views stay blank.
 */
package com.teltenor.favorite.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.teltenor.R;
import com.teltenor.custom.BackgroundImageUtils;
import com.teltenor.custom.VibrantUtils;
import com.teltenor.database.dao.FavoriteMovies;
import com.teltenor.module.GlideApp;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

public class FavoriteMoviePreviewFragment extends Fragment {

    private static final String TAG = FavoriteMoviePreviewFragment.class.getSimpleName();
    public static final String RESUME_MOVIE = "resume";
    public ImageView posterMovies;
    public TextView lblMovieTitle, lblGenre, lblRates, lblDuration,
            lblYear, lblMoviePlot, lblError;
    private Context mContext;
    private AppPreferences appPreferences;
    private FavoriteMovies favoriteMovies;
    private View mMainFrame;
    private Drawable mBackgroundWithPreview;
    private ColorStateList list;
    /**
     * Stores the movie to show. onViewCreated reads it once, so calling this after the view is
     * built does not refresh the labels.
     */
    public void setMovies(@NonNull FavoriteMovies currentMovie) {
        this.favoriteMovies = currentMovie;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both fields hold the application context, so the backdrop load below is not tied to
        // this fragment's lifecycle.
        appPreferences = new AppPreferences(getActivity().getApplicationContext());
        mContext = getActivity().getApplicationContext();
        return inflater.inflate(R.layout.favorite_movie_preview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainFrame = view.findViewById(R.id.maskImage);
        posterMovies = view.findViewById(R.id.backdropImage);
        lblMovieTitle = view.findViewById(R.id.lblMovieTitle);
        lblGenre = view.findViewById(R.id.lblGenre);
        lblRates = view.findViewById(R.id.lblRates);
        lblDuration = view.findViewById(R.id.lblDuration);
        lblYear = view.findViewById(R.id.lblCcv2);
        lblMoviePlot = view.findViewById(R.id.lblMoviePlot);

        // A fragment that the system recreates has no movie set; it stays empty.
        if (favoriteMovies == null) {
            return;
        }
        try {

            // Titles shorter than 20 characters get wider letter spacing, while longer ones keep
            // the default and rely on the marquee below. The title must be non-null, since its
            // length is read here.
            if (favoriteMovies.getMovieTitle().length() < 20)
                lblMovieTitle.setLetterSpacing(0.2f);

            lblMovieTitle.setTypeface(AppUtils.setTypeAgencyBold(mContext), Typeface.BOLD);
            lblMovieTitle.setText(favoriteMovies.getMovieTitle().toUpperCase());
            lblMovieTitle.setSingleLine(true);
            // A repeat limit of -1 makes the marquee scroll forever, but it only runs while the
            // view is selected, hence setSelected(true) after.
            lblMovieTitle.setMarqueeRepeatLimit(-1);
            lblMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            lblMovieTitle.setSelected(true);

            // Without a genre the placeholder text is shown and no marquee is set up.
            if (favoriteMovies.getMovieGenre() == null) {
                lblGenre.setText("no information");
            } else {
                // Slashes become spaces, so "Action/Comedy" shows as "Action Comedy".
                lblGenre.setText(favoriteMovies.getMovieGenre().replace("/", " "));
                lblGenre.setSingleLine(true);
                lblGenre.setMarqueeRepeatLimit(-1);
                lblGenre.setSelected(true);
                lblGenre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
            lblDuration.setText(favoriteMovies.getMovieRuntime());
            // Concatenating with an empty string turns the year value into a String for setText.
            lblYear.setText(favoriteMovies.getMovieYear() + "");
            lblRates.setText(favoriteMovies.getMovieRating());

            lblMoviePlot.setText(favoriteMovies.getMovieDescription());

            // AUTOMATIC disk caching leaves it to Glide to pick what to cache for this source, and
            // the 500 ms cross-fade blends the backdrop in over the image view's previous content.
            GlideApp.with(mContext).load(favoriteMovies.getMovieBack())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(posterMovies);

            // The poster is loaded as a bitmap only to derive an accent color for the title. The
            // bitmap itself is never displayed. The load belongs to this fragment, so Glide clears
            // it when the fragment goes.
            GlideApp
                    .with(this)
                    .asBitmap()
                    .load(favoriteMovies.getMoviePoster())
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Runs once the poster bitmap is decoded. The color derived from it is
                            // read back through getAccentColor on the next line, so these two
                            // calls must stay in this order.
                            VibrantUtils.setDetailsTextMovie(resource, ContextCompat.getColor(FavoriteMoviePreviewFragment.this.mContext, R.color.v3_accent));
                            // The single accent color is wrapped in a ColorStateList so
                            // setTextColor applies it in every view state.
                            list = ColorStateList.valueOf(VibrantUtils.getAccentColor());
                            lblMovieTitle.setTextColor(list);
                        }
                    });
            try {
                // The window takes the display's size, as the views are not laid out yet. The
                // canvas passed below is always 1920x1080, whatever the display size.
                int previewWidth = getResources().getDisplayMetrics().widthPixels;
                int previewHeight = getResources().getDisplayMetrics().heightPixels;
                // On a 1280x720 display, for example, the helper gets a 1280x720 window on the
                // 1920x1080 canvas with a gradient height of 100.
                int gradientHeight = 100;
                int color = ContextCompat.getColor(mContext, R.color.black);

                Bitmap mBackgroundWithPreviewBitmap = BackgroundImageUtils.
                        createBackgroundWithPreviewWindow(1920, 1080, previewWidth, previewHeight, gradientHeight, color);
                mBackgroundWithPreview = new BitmapDrawable(mContext.getResources(), mBackgroundWithPreviewBitmap);
                mMainFrame.setBackground(mBackgroundWithPreview);
            } catch (Resources.NotFoundException e) {
                // ignored
            }
        } catch (NumberFormatException e) {
            // ignored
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
