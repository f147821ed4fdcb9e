/*
 * Presents movie items as Leanback cards with a visible title under the picture.
 * onCreateViewHolder builds a focusable ImageCardView and caches the context, placeholder image
 * and the two card colors. onBindViewHolder sizes the card by screen density, fills in the name,
 * and loads the stream icon with Glide. onUnbindViewHolder clears the images when the card is
 * recycled. The background colors are static, so every instance shares the values last read in
 * onCreateViewHolder, and onBindViewHolder relies on mContext having been stored there first.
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
import com.teltenor.home.model.MovieHomeModel;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

public class HomeCardPresenter extends Presenter {
    private static final String TAG = HomeCardPresenter.class.getSimpleName();

    /**
     * Card image size handed to setMainImageDimensions; every bind overwrites both values through
     * the density branches below.
     */
    private int CARD_WIDTH = 185;
    private int CARD_HEIGHT = 278;

    /**
     * Shared by all instances of this presenter and reloaded each time a view holder is created,
     * so the most recent parent context decides the colors.
     */
    private static int sSelectedBackgroundColor;
    private static int sDefaultBackgroundColor;

    private Context mContext;

    private Drawable mDefaultCardImage;
    private AppPreferences appPreferences;


    /**
     * Paints the card and its info field with the selected or default color; the static colors
     * must already be loaded, which onCreateViewHolder does before its first call here.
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

        // Recolors the card on every selection change before the base class applies its own
        // selected state.
        ImageCardView cardView = new ImageCardView(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {
                updateCardBackgroundColor(this, selected);
                super.setSelected(selected);
            }
        };


        // Shows only the main image area; bind also sets the title and content text views to GONE.
        cardView.setCardType(ImageCardView.CARD_TYPE_MAIN_ONLY);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // Starts in the unselected color, so a new card looks right before it ever takes focus.
        updateCardBackgroundColor(cardView, false);
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, Object item) {
        final MovieHomeModel movie = (MovieHomeModel) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        // The three ranges together cover every density: up to medium (160 dpi) and from there
        // below 300 both give 140 by 200, and 300 or more gives 200 by 270; a 320 dpi screen, for
        // example, gets 200 by 270.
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

        // The title is upper-cased, set to one line with a marquee that repeats without limit, and
        // then hidden with GONE; a null title from getTitle would make toUpperCase throw.
        final TextView txtMovieTitle = (TextView) viewHolder.view.findViewById(R.id.title_text);
        txtMovieTitle.setPadding(10, 10, 10, 0);
        txtMovieTitle.setText(movie.getTitle().toUpperCase());
        txtMovieTitle.setSingleLine();
        txtMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtMovieTitle.setMarqueeRepeatLimit(-1);
        txtMovieTitle.setTextSize(AppUtils.setTextCard(mContext));
        txtMovieTitle.setVisibility(View.GONE);

        final TextView secondInfo = (TextView) viewHolder.view.findViewById(R.id.content_text);
        secondInfo.setVisibility(View.GONE);
        cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
        cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_XY);

        cardView.getMainImageView().setPadding(8, 8, 8, 8);

        // Glide loads the poster into the main image and falls back to the cover_small drawable
        // cached in onCreateViewHolder if the load fails.
        Glide.with(viewHolder.view.getContext())
                .load(movie.getPoster())
                .error(mDefaultCardImage)
                .into(cardView.getMainImageView());

    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        // Remove references to images so that the garbage collector can free up memory
        cardView.setBadgeImage(null);
        cardView.setMainImage(null);
    }


}
