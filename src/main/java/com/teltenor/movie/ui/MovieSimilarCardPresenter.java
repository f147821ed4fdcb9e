/*
 * Builds focusable leanback image cards for MovieNativeModel items, with a smaller poster and
 * different colors and fallback image than the main movie cards. onCreateViewHolder has to run
 * first: it loads the colors and the banner fallback and keeps the context that onBindViewHolder
 * later uses for density and typeface. Each bind picks a poster size from the screen density,
 * formats a one-line scrolling title, hides the content line and asks Glide for the stream icon.
 * An overridden setSelected recolors a card on selection, and unbinding clears its images for
 * reuse.
 */
package com.teltenor.movie.ui;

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
import com.teltenor.movie.model.MovieNativeModel;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

public class MovieSimilarCardPresenter extends Presenter {

    private static final String TAG = MovieSimilarCardPresenter.class.getSimpleName();
    /**
     * Shared by all instances through being static; reassigned on every onCreateViewHolder and
     * read later by each card's selection override.
     */
    private static int sSelectedBackgroundColor;
    private static int sDefaultBackgroundColor;
    private Drawable mDefaultCardImage;
    private AppPreferences appPreferences;
    /**
     * Initial values only, since every bind replaces them through one of the three density
     * branches, which cover all values.
     */
    private int CARD_WIDTH = 185;
    private int CARD_HEIGHT = 278;
    private Context mContext;

    /**
     * Sets the background color of the whole card and of its info field.
     *
     * @param view     : the card to color
     * @param selected : whether the card is selected
     */
    private static void updateCardBackgroundColor(ImageCardView view, boolean selected) {
        int color = selected ? sSelectedBackgroundColor : sDefaultBackgroundColor;

        view.setBackgroundColor(color);
        // Needs a child view with id info_field in the card layout, or findViewById yields null.
        view.findViewById(R.id.info_field).setBackgroundColor(color);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        sDefaultBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.default_app_background);
        sSelectedBackgroundColor =
                ContextCompat.getColor(parent.getContext(), R.color.card_background);
        mDefaultCardImage = ContextCompat.getDrawable(parent.getContext(), R.drawable.banner);

        appPreferences = new AppPreferences(parent.getContext());
        mContext = parent.getContext();

        // Subclassed inline so the card repaints itself whenever its selection state changes,
        // before the base class reacts.
        ImageCardView cardView = new ImageCardView(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {
                updateCardBackgroundColor(this, selected);
                super.setSelected(selected);
            }
        };

        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // Gives a fresh card the unselected color from the start.
        updateCardBackgroundColor(cardView, false);
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {

        MovieNativeModel movie = (MovieNativeModel) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;

        cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_XY);

        // DENSITY_MEDIUM is 160 dpi. Example: 160 or 240 dpi gives 140x200, and 320 dpi gives
        // 160x220.
        if (mContext.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            CARD_WIDTH = 140;
            CARD_HEIGHT = 200;
        }

        if (mContext.getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_MEDIUM &&
                mContext.getResources().getDisplayMetrics().densityDpi < 300) {
            CARD_WIDTH = 140;
            CARD_HEIGHT = 200;
        }

        if (mContext.getResources().getDisplayMetrics().densityDpi >= 300) {
            CARD_WIDTH = 160;
            CARD_HEIGHT = 220;
        }

        cardView.hasOverlappingRendering();

        TextView txtMovieTitle = viewHolder.view.findViewById(R.id.title_text);
        txtMovieTitle.setPadding(5, 0, 5, 0);
        // Expects a non-null name, shown upper-cased using the default locale.
        txtMovieTitle.setText(movie.getName().toUpperCase());
        txtMovieTitle.setTypeface(AppUtils.setTypeAgencyLight(mContext));
        txtMovieTitle.setSingleLine();
        txtMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 keeps an overlong title scrolling indefinitely.
        txtMovieTitle.setMarqueeRepeatLimit(-1);
        txtMovieTitle.setTextSize(14);
        txtMovieTitle.setVisibility(View.VISIBLE);

        TextView txtMovieGenres = viewHolder.view.findViewById(R.id.content_text);
        // These cards show the title alone, so the content line is hidden.
        txtMovieGenres.setVisibility(View.GONE);

        cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
        cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_XY);

        cardView.getMainImageView().setPadding(8, 8, 8, 0);

        // The load runs asynchronously; a failed image falls back to the banner drawable, and
        // exceptions thrown while setting up the request are just printed.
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
        // Remove references to images
        cardView.setBadgeImage(null);
        // Dropping both images keeps a recycled card from holding or showing the previous movie's
        // pictures.
        cardView.setMainImage(null);
    }
}
