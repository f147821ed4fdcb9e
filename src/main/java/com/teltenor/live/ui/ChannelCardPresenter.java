/*
 * Shows live channels as Leanback image cards. onCreateViewHolder builds a focusable card and
 * caches the colors and fallback image in fields. onBindViewHolder fills the card from a
 * LiveChanModel and starts a Glide load of its stream icon. onUnbindViewHolder cancels that load
 * and clears the images before the view is reused. The two static color fields are shared by every
 * instance and rewritten each time a card is created, and the card's setSelected override reads
 * them on every selection change.
 */
package com.teltenor.live.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.teltenor.live.model.LiveChanModel;
import com.teltenor.utils.AppUtils;

public class ChannelCardPresenter extends Presenter {

    private static final String TAG = ChannelCardPresenter.class.getSimpleName();
    /**
     * Main image size passed to setMainImageDimensions on every bind, in pixels.
     */
    private final int CARD_WIDTH = 275;
    private final int CARD_HEIGHT = 120;
    /**
     * Static, so these hold the colors from the most recent onCreateViewHolder call and are read
     * for every card, whichever presenter created it.
     */
    private static int sSelectedBackgroundColor;
    private static int sDefaultBackgroundColor;
    private Drawable mDefaultCardImage;
    private Context mContext;

    /**
     * Called once with false when the card is built, then from the card's setSelected override on
     * each selection change.
     */
    private static void updateCardBackgroundColor(ImageCardView view, boolean selected) {
        int color = selected ? sSelectedBackgroundColor : sDefaultBackgroundColor;

        // Color both the card and its info area.
        view.setBackgroundColor(color);
        view.findViewById(R.id.info_field).setBackgroundColor(color);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        sDefaultBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.black);
        sSelectedBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.cardMovieSelected);
        mDefaultCardImage = ContextCompat.getDrawable(parent.getContext(), R.drawable.no_channel_);
        mContext=parent.getContext();

        // Anonymous subclass so each selection change recolors the card before the default
        // selection handling runs.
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

        // New cards start with the default color until they are first selected.
        updateCardBackgroundColor(cardView, false);
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The cast throws ClassCastException for any item that is not a LiveChanModel, and getName
        // must be non-null because toUpperCase is called on it.
        LiveChanModel channel = (LiveChanModel) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        cardView.hasOverlappingRendering();
        TextView txtChannelName = (TextView) viewHolder.view.findViewById(R.id.title_text);

        txtChannelName.setPadding(10,0,10,0);

        txtChannelName.setText(channel.getName().toUpperCase());

        txtChannelName.setSingleLine();

        txtChannelName.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        // A limit of -1 repeats the marquee forever; a TextView marquee scrolls only while the
        // view is selected.
        txtChannelName.setMarqueeRepeatLimit(-1);

        txtChannelName.setTextSize(AppUtils.setTextCard(mContext));

        txtChannelName.setVisibility(View.VISIBLE);

        TextView secondInfo = (TextView) viewHolder.view.findViewById(R.id.content_text);

        secondInfo.setPadding(10,5,10,0);
        secondInfo.setText(channel.getName().toUpperCase());

        secondInfo.setSingleLine();

        secondInfo.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        secondInfo.setMarqueeRepeatLimit(-1);

        secondInfo.setTextSize(AppUtils.setTextCard(mContext));

        // The content line is filled but set GONE, so only the title shows under the image and the
        // hidden line takes no space.
        secondInfo.setVisibility(View.GONE);

        cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
        cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        cardView.getMainImageView().setPadding(8,8,8,0);


        // With a null icon no load starts and the main image stays unset; a failed load shows the
        // no-channel drawable instead.
        if (channel.getStreamIcon() != null) {
            Glide.with(viewHolder.view.getContext())
                    .load(channel.getStreamIcon())
                    .error(mDefaultCardImage)
                    .into(cardView.getMainImageView());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        // Clear the card's image references
        cardView.setBadgeImage(null);
        // Cancel any pending image load so it cannot paint this card after it is rebound.
        Glide.with(cardView.getContext()).clear(cardView.getMainImageView());
        // Runs after the Glide clear so the recycled view keeps no drawable from the previous
        // channel.
        cardView.setMainImage(null);
    }
}
