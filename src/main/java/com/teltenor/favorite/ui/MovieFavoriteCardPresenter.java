/*
 * Builds and fills leanback ImageCardView cards for favorite movies. onCreateViewHolder loads the
 * shared colors and a fallback cover, then creates a focusable card that recolors itself when
 * selected. Each bind picks the poster size from the screen density, shows the upper-cased title
 * and hides the second text line, then loads the poster with Glide. The size fields live on the
 * presenter, so each bind overwrites the values used by the cards bound after it.
 */
package com.teltenor.favorite.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.teltenor.R;
import com.teltenor.database.dao.FavoriteMovies;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

public class MovieFavoriteCardPresenter extends Presenter {

    private static final String TAG = MovieFavoriteCardPresenter.class.getSimpleName();

    /**
     * Static and shared by every instance; each onCreateViewHolder call reloads it.
     */
    private static int sDefaultBackgroundColor;
    private static int sSelectedBackgroundColor;
    private Drawable mDefaultCardImage;
    private Context mContext;
    private AppPreferences appPreferences;

    /**
     * Each bind replaces these starting values, because the three density checks in
     * onBindViewHolder cover every dpi value. The starting 185 by 278 is never used for sizing.
     */
    private int CARD_WIDTH = 185;
    private int CARD_HEIGHT = 278;

    private static void updateCardBackgroundColor(ImageCardView view, boolean selected) {
        int color = selected ? sSelectedBackgroundColor : sDefaultBackgroundColor;

        // Both background colors should be set because the view's background is temporarily visible
        // during animations.
        view.setBackgroundColor(color);
        view.findViewById(R.id.info_field).setBackgroundColor(color);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {


        sDefaultBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.black);
        sSelectedBackgroundColor =
                ContextCompat.getColor(parent.getContext(), R.color.cardMovieSelected);
        // Cover image that Glide shows when a poster load fails.
        mDefaultCardImage = ContextCompat.getDrawable(parent.getContext(), R.drawable.cover_small);



		appPreferences = new AppPreferences(parent.getContext());


        mContext = parent.getContext();

        // setSelected is overridden so each change in selection recolors the card before the
        // default handling runs.
        ImageCardView cardView =  new ImageCardView(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {

                updateCardBackgroundColor( this , selected);

                super.setSelected(selected);
            }
        };


        cardView.setCardType(ImageCardView.CARD_TYPE_INFO_UNDER);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);


        updateCardBackgroundColor(cardView, false);
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The adapter must hold FavoriteMovies items, or this cast throws ClassCastException.
        FavoriteMovies movie = (FavoriteMovies) item;

        ImageCardView cardView = (ImageCardView) viewHolder.view;
        cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_XY);


        // Card size depends on the screen density
        if (mContext.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_MEDIUM )
        {
            // Densities up to medium (160 dpi) get 140 by 220.
            CARD_WIDTH = 140;
            CARD_HEIGHT = 220;

        }
        // Densities from 161 to 299 dpi, such as 240, also get 140 by 220.
        if (mContext.getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_MEDIUM && mContext.getResources().getDisplayMetrics().densityDpi < 300 )
        {
            CARD_WIDTH = 140;
            CARD_HEIGHT = 220;

        }



        // Densities of 300 dpi and up, such as 320, get the larger 200 by 270 card.
        if (mContext.getResources().getDisplayMetrics().densityDpi >= 300 )
        {
            CARD_WIDTH = 200;
            CARD_HEIGHT = 270;
        }




        cardView.hasOverlappingRendering();

        TextView txtMovieTitle = (TextView) viewHolder.view.findViewById(R.id.title_text);
        txtMovieTitle.setPadding( 5, 0, 5, 0);
        // A null title would throw here, outside the try block below.
        txtMovieTitle.setText(movie.getMovieTitle().toUpperCase());
        txtMovieTitle.setTypeface(AppUtils.setTypeAgencyLight(mContext));
        txtMovieTitle.setSingleLine();
        txtMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee scroll without end.
        txtMovieTitle.setMarqueeRepeatLimit(-1);
        txtMovieTitle.setTextSize(AppUtils.setTextCard(mContext));
        txtMovieTitle.setVisibility(View.VISIBLE);


        TextView secondInfo = (TextView) viewHolder.view.findViewById(R.id.content_text);

        // Only the title line is shown on movie cards.
        secondInfo.setVisibility(View.GONE);
        // Any exception from sizing or from starting the Glide load is printed, and the bind
        // returns with the text already set.
        try {


            cardView.setMainImageDimensions( CARD_WIDTH, CARD_HEIGHT );
            cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_XY);
            cardView.getMainImageView().setPadding(8,8,8,8);


            // mDefaultCardImage appears in place of the poster if loading fails.
            Glide.with(viewHolder.view.getContext())
                    .load(movie.getMoviePoster())
                    .error(mDefaultCardImage)
                    .into(cardView.getMainImageView());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onUnbindViewHolder( Presenter.ViewHolder viewHolder) {

        // Nulls the badge and main image so a recycled card holds no image references.
        ImageCardView cardView = (ImageCardView) viewHolder.view;

        // Remove references to images so that the garbage collector can free up memory
        cardView.setBadgeImage(null);
        cardView.setMainImage(null);
    }







}
