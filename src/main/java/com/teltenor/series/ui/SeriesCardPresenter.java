/*
 * Builds and fills leanback ImageCardView cards for series items. onCreateViewHolder loads the two
 * background colors into static fields, caches the fallback drawable and the context, and creates
 * a card whose background follows its selection state. onBindViewHolder then sizes the card by
 * screen density, styles the uppercase title, hides the second text line and loads the cover with
 * Glide. onUnbindViewHolder drops the images again. Binding reads mContext, so onCreateViewHolder
 * must have run on the same presenter first.
 */
package com.teltenor.series.ui;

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
import com.teltenor.series.model.SeriesModel;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

public class SeriesCardPresenter extends Presenter {
    private static final String TAG = SeriesCardPresenter.class.getSimpleName();

    /**
     * Static, so every presenter instance shares these colors; each onCreateViewHolder call
     * rewrites them from the parent's context before any card is painted.
     */
    private static int sDefaultBackgroundColor;
    private static int sSelectedBackgroundColor;
    private Drawable mDefaultCardImage;
    private Context mContext;
    /**
     * Paints both the card and its info area under the image, so the title strip changes color
     * together with the rest of the card.
     */
    private static void updateCardBackgroundColor(ImageCardView view, boolean selected) {
        int color = selected ? sSelectedBackgroundColor : sDefaultBackgroundColor;

        view.setBackgroundColor(color);
        view.findViewById(R.id.info_field).setBackgroundColor(color);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        sDefaultBackgroundColor =
                ContextCompat.getColor(parent.getContext(), R.color.black);
        sSelectedBackgroundColor =
                ContextCompat.getColor(parent.getContext(), R.color.cardMovieSelected);

        mDefaultCardImage = ContextCompat.getDrawable(parent.getContext(), R.drawable.cover_small);
        appPreferences = new AppPreferences(parent.getContext());
        mContext = parent.getContext();
        ImageCardView cardView =
                new ImageCardView(parent.getContext()) {
                    @Override
                    public void setSelected(boolean selected) {
                        updateCardBackgroundColor(this, selected);
                        super.setSelected(selected);
                    }
                };

        cardView.setCardType(ImageCardView.CARD_TYPE_INFO_UNDER);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // New cards start in the unselected color, since setSelected has not been called yet.
        updateCardBackgroundColor(cardView, false);
        return new Presenter.ViewHolder(cardView);
    }
    /**
     * These are instance fields rather than constants: each bind overwrites them from the screen
     * density, and the values stay in place for later binds.
     */
    private int CARD_WIDTH = 185;
    private int CARD_HEIGHT = 278;
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        SeriesModel movie = (SeriesModel) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_XY);

        // The three checks cover every dpi value. Up to 160 (DENSITY_MEDIUM) and from 161 to 299
        // both give 140 by 220, and 300 and above gives 200 by 270. For example, a 240 dpi screen
        // binds cards at 140 by 220 and a 320 dpi screen at 200 by 270.
        if (mContext.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            CARD_WIDTH = 140;
            CARD_HEIGHT = 220;
        }
        if (mContext.getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_MEDIUM && mContext.getResources().getDisplayMetrics().densityDpi < 300) {
            CARD_WIDTH = 140;
            CARD_HEIGHT = 220;
        }

        if (mContext.getResources().getDisplayMetrics().densityDpi >= 300) {
            CARD_WIDTH = 200;
            CARD_HEIGHT = 270;
        }

        cardView.hasOverlappingRendering();
        TextView txtMovieTitle = (TextView) viewHolder.view.findViewById(R.id.title_text);
        txtMovieTitle.setPadding(5,0,5,0);
        txtMovieTitle.setText(movie.getName().toUpperCase());
        txtMovieTitle.setTypeface(AppUtils.setTypeAgencyLight(mContext));
        txtMovieTitle.setSingleLine();
        // A single line with marquee ellipsizing lets a long title scroll instead of wrapping, and
        // a repeat limit of -1 repeats the scroll without end.
        txtMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtMovieTitle.setMarqueeRepeatLimit(-1);
        txtMovieTitle.setTextSize(14f);
        txtMovieTitle.setVisibility(View.VISIBLE);

        TextView txtMovieGenre = (TextView) viewHolder.view.findViewById(R.id.content_text);
        // Only the title is shown; the content line under it is removed from the layout.
        txtMovieGenre.setVisibility(View.GONE);

        // card
        cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
        // The scale type is set again after the image is resized; FIT_XY stretches the cover to
        // fill the box exactly, inset by 8 pixels on each side.
        cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        cardView.getMainImageView().setPadding(8,8,8,8);

        // Glide loads the cover into the main image view using the card's context; if the load
        // fails, the cached default cover drawable is shown instead.
        Glide.with(viewHolder.view.getContext())
                .load(movie.getCover())
                .error(mDefaultCardImage)
                .into(cardView.getMainImageView());

    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        // Remove references to images so that the garbage collector can free up memory.
        cardView.setBadgeImage(null);
        cardView.setMainImage(null);
    }
    private AppPreferences appPreferences;
}
