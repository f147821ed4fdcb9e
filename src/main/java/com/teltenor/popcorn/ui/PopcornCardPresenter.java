/*
 * Binds movie models to Leanback poster cards. onCreateViewHolder builds a main-image-only
 * ImageCardView whose background, including its info area, switches between black and a selected
 * colour whenever its selected state changes. onBindViewHolder sizes the poster from the screen
 * density, sets a one-line marquee title in upper case and loads the poster with Glide, falling
 * back to a default cover. onUnbindViewHolder clears the card's images so that recycled cards
 * release their bitmaps.
 */
package com.teltenor.popcorn.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.teltenor.R;
import com.teltenor.popcorn.model.PopcornMovieModel;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

public class PopcornCardPresenter extends Presenter {
    /**
     * These are only defaults. The three density checks in onBindViewHolder cover every dpi value,
     * so every bind overwrites both fields.
     */
    private int CARD_WIDTH = 185;
    private int CARD_HEIGHT = 278;
    private static final String TAG = PopcornCardPresenter.class.getSimpleName();
    private Drawable mDefaultCardImage;
    private AppPreferences appPreferences;
    /**
     * Both colours are static, shared by all instances, refreshed on each onCreateViewHolder and
     * read by updateCardBackgroundColor.
     */
    private static int sDefaultBackgroundColor;
    private Context mContext;
    private static int sSelectedBackgroundColor;

    /**
     * Colours the card and its info_field together so that the text area matches the card's
     * selected state.
     */
    private static void updateCardBackgroundColor(ImageCardView view, boolean selected) {
        int color = selected ? sSelectedBackgroundColor : sDefaultBackgroundColor;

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

        // The override recolours the card each time its selected state changes, before the default
        // selection handling runs.
        ImageCardView cardView = new ImageCardView(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {
                updateCardBackgroundColor(this, selected);
                super.setSelected(selected);
            }
        };

        cardView.setCardType(BaseCardView.CARD_TYPE_MAIN_ONLY);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // New cards start in the unselected colour until their first selection change.
        updateCardBackgroundColor(cardView, false);
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Each item must be a PopcornMovieModel; any other type throws ClassCastException.
        PopcornMovieModel movieModel = (PopcornMovieModel) item;
        final ImageCardView cardView = (ImageCardView) viewHolder.view;
        cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        // 160 dpi or lower and anything below 300 both give 140x220, while 300 dpi or more gives
        // 200x290; for example 320 dpi gives 200x290 and 240 dpi gives 140x220.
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
            CARD_HEIGHT = 290;
        }

        cardView.hasOverlappingRendering();
        TextView txtMovieTitle = viewHolder.view.findViewById(R.id.title_text);
        txtMovieTitle.setPadding(10, 10, 10, 0);
        txtMovieTitle.setText(movieModel.getTitle().toUpperCase());
        txtMovieTitle.setSingleLine();
        txtMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtMovieTitle.setMarqueeRepeatLimit(-1);
        txtMovieTitle.setTextSize(AppUtils.setTextCard(mContext));
        txtMovieTitle.setVisibility(View.VISIBLE);

        TextView secondInfo = viewHolder.view.findViewById(R.id.content_text);
        secondInfo.setVisibility(View.VISIBLE);
        // The poster is sized before Glide loads into it; a failed load shows cover_small, and any
        // exception thrown while setting up is only printed.
        try {
            cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
            cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_XY);
            cardView.getMainImageView().setPadding(8, 8, 8, 8);
            Glide.with(viewHolder.view.getContext())
                    .load(movieModel.getPoster())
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
