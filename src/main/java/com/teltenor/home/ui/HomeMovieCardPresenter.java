/*
 * Presents native movie items as Leanback cards that show the picture with the movie name beneath
 * it. onCreateViewHolder builds a focusable info-under ImageCardView and caches the context,
 * placeholder image and the two card colors. onBindViewHolder sizes the card by screen density,
 * styles and shows the name, and loads the stream icon with Glide. onUnbindViewHolder clears the
 * images on recycle. The static colors are shared by every instance, and binding depends on
 * mContext having been stored by onCreateViewHolder first.
 */
package com.teltenor.home.ui;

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
import com.teltenor.movie.model.MovieNativeModel;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

public class HomeMovieCardPresenter extends Presenter {
    private static final String TAG = HomeMovieCardPresenter.class.getSimpleName();

    /**
     * Card image size handed to setMainImageDimensions; every bind replaces both values from the
     * density checks below.
     */
    private int CARD_WIDTH = 185;
    private int CARD_HEIGHT = 278;

    /**
     * Static, so all instances share whatever colors the latest onCreateViewHolder call read.
     */
    private static int sSelectedBackgroundColor;
    private static int sDefaultBackgroundColor;

    private Context mContext;

    private Drawable mDefaultCardImage;
    private AppPreferences appPreferences;


    /**
     * Sets one color on both the card and its info field; it depends on the static colors having
     * been loaded, which onCreateViewHolder does before its first call here.
     */
    private static void updateCardBackgroundColor(ImageCardView view, boolean selected) {
        int color = selected ? sSelectedBackgroundColor : sDefaultBackgroundColor;

        // Both background colors should be set because the view's
        // background is temporarily visible during animations.
        view.setBackgroundColor(color);
        view.findViewById(R.id.info_field).setBackgroundColor(color);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        sDefaultBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.black);
        sSelectedBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.cardMovieSelected);

        mDefaultCardImage = ContextCompat.getDrawable(parent.getContext(), R.drawable.cover_small);
        appPreferences = new AppPreferences(parent.getContext());

        mContext = parent.getContext();

        // Overriding setSelected ties the card color to selection, updating it before the base
        // class handles the new state.
        ImageCardView cardView = new ImageCardView(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {
                updateCardBackgroundColor(this, selected);
                super.setSelected(selected);
            }
        };


        // The info area sits under the image, so the title set during bind appears below the
        // picture.
        cardView.setCardType(ImageCardView.CARD_TYPE_INFO_UNDER);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // Applies the default color up front so the card is correct before its first focus change.
        updateCardBackgroundColor(cardView, false);
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, Object item) {
        final MovieNativeModel movie = (MovieNativeModel) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        // Every density falls into exactly one branch: up to 160 dpi and from there below 300 both
        // give 140 by 200, and 300 or above gives 200 by 270; a 240 dpi screen, for example, gets
        // 140 by 200.
        if (mContext.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            CARD_WIDTH = 140;
            CARD_HEIGHT = 200;
        }
        if (mContext.getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_MEDIUM && mContext.getResources().getDisplayMetrics().densityDpi < 300) {
            CARD_WIDTH = 140;
            CARD_HEIGHT = 200;
        }
        if (mContext.getResources().getDisplayMetrics().densityDpi >= 300) {
            CARD_WIDTH = 200;
            CARD_HEIGHT = 270;
        }

        cardView.hasOverlappingRendering();

        // The name is upper-cased, drawn in the light typeface from AppUtils at size 14 on one
        // marquee line that repeats without limit, and left visible; a null name would make
        // toUpperCase throw.
        final TextView txtMovieTitle = (TextView) viewHolder.view.findViewById(R.id.title_text);
        txtMovieTitle.setPadding(5, 0, 5, 0);
        txtMovieTitle.setText(movie.getName().toUpperCase());
        txtMovieTitle.setTypeface(AppUtils.setTypeAgencyLight(mContext));
        txtMovieTitle.setSingleLine();
        txtMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtMovieTitle.setMarqueeRepeatLimit(-1);
        txtMovieTitle.setTextSize(14f);
        txtMovieTitle.setVisibility(View.VISIBLE);

        // Only the title is shown in the info area, so the second line is hidden.
        final TextView secondInfo = (TextView) viewHolder.view.findViewById(R.id.content_text);
        secondInfo.setVisibility(View.GONE);

        cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
        cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_XY);

        // Zero bottom padding keeps the image flush with the title beneath it.
        cardView.getMainImageView().setPadding(8, 8, 8, 0);

        // Any exception thrown while setting up the Glide request is caught and printed, so
        // binding goes on, and a failed load itself shows the cover_small drawable.
        try {
            Glide.with(viewHolder.view.getContext())
                    .load(movie.getStreamIcon())
                    .error(mDefaultCardImage)
                    .into(cardView.getMainImageView());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        // Remove references to images so that the garbage collector can free up memory
        cardView.setBadgeImage(null);
        cardView.setMainImage(null);
    }


}
