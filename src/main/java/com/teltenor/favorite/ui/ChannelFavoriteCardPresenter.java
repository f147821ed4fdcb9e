/*
 * Builds and fills leanback ImageCardView cards for favorite channels. onCreateViewHolder reads
 * the two card colors and the fallback image from the parent's context, then creates a focusable
 * card whose setSelected override recolors it through updateCardBackgroundColor. onBindViewHolder
 * needs mContext from that earlier call; it writes the upper-cased channel name into the card's
 * text lines, sizes the main image to 275 by 120 and loads the icon with Glide. onUnbindViewHolder
 * drops the card's image references when the card is recycled.
 */
package com.teltenor.favorite.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.teltenor.R;
import com.teltenor.database.dao.FavoriteChannel;
import com.teltenor.utils.AppUtils;

public class ChannelFavoriteCardPresenter extends Presenter {
	private static final String TAG = ChannelFavoriteCardPresenter.class.getSimpleName();
	
	/**
	 * Static, so every instance shares both colors, and each onCreateViewHolder call reloads them
	 * from its parent's context.
	 */
	private static int sDefaultBackgroundColor;
	/**
	 * Assigned only in onCreateViewHolder and read in onBindViewHolder for the text size, so a
	 * card must be created before it is bound.
	 */
	private Context mContext;
	private static int sSelectedBackgroundColor;
	/**
	 * Error drawable for Glide, shown when an icon load fails.
	 */
	private Drawable mDefaultCardImage;
	private final int CARD_WIDTH = 275;
	private final int CARD_HEIGHT = 120;
	/**
	 * Applies one color to both the card and its info area, so they match while the card is
	 * selected and while it is not.
	 */
	private static void updateCardBackgroundColor(ImageCardView view, boolean selected) {
		// Both background colors should be set because the view's background
		// is temporarily visible
		// during animations.
		int color = selected ? sSelectedBackgroundColor : sDefaultBackgroundColor;
		view.setBackgroundColor(color);
		view.findViewById(R.id.info_field).setBackgroundColor(color);
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent) {
		sDefaultBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.black);
		sSelectedBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.cardMovieSelected);
		mDefaultCardImage = ContextCompat.getDrawable(parent.getContext(), R.drawable.no_channel_);
		mContext = parent.getContext();
		// setSelected is overridden so each change in selection recolors the card before the
		// default handling runs.
		ImageCardView cardView = new ImageCardView(parent.getContext()) {
			@Override
			public void setSelected(boolean selected) {
				updateCardBackgroundColor(this, selected);
				super.setSelected(selected); }};
		
		cardView.setCardType(ImageCardView.CARD_TYPE_INFO_UNDER);
		cardView.setFocusable(true);
		cardView.setFocusableInTouchMode(true);
		// Sets the unselected color up front, before any selection change has happened.
		updateCardBackgroundColor(cardView, false);
		return new ViewHolder(cardView);
	}
	
	@Override
	public void onBindViewHolder(ViewHolder viewHolder, Object item) {
		// The adapter must hold FavoriteChannel items, or this cast throws ClassCastException.
		FavoriteChannel favoriteChannel = (FavoriteChannel) item;
		
		ImageCardView cardView = (ImageCardView) viewHolder.view;
		cardView.hasOverlappingRendering();
		TextView txtMovieTitle = (TextView) viewHolder.view.findViewById(R.id.title_text);
		txtMovieTitle.setPadding( 10, 5, 10, 0);
		// The title line gets the name but is hidden just below, so content_text is the only line
		// showing it.
		txtMovieTitle.setText(favoriteChannel.getChannelName().toUpperCase());
		txtMovieTitle.setSingleLine();
		txtMovieTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A repeat limit of -1 makes the marquee scroll without end.
		txtMovieTitle.setMarqueeRepeatLimit(-1);
		txtMovieTitle.setTextSize(AppUtils.setTextCard(mContext));
		txtMovieTitle.setVisibility(View.GONE);
		
		TextView secondInfo = (TextView) viewHolder.view.findViewById(R.id.content_text);
		secondInfo.setPadding( 10, 5, 10, 0);
		secondInfo.setText(favoriteChannel.getChannelName().toUpperCase());
		secondInfo.setSingleLine();
		secondInfo.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		secondInfo.setMarqueeRepeatLimit(-1);
		secondInfo.setTextSize(AppUtils.setTextCard(mContext));
		secondInfo.setVisibility(View.VISIBLE);
		
		cardView.setMainImageDimensions( CARD_WIDTH, CARD_HEIGHT );
		cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_XY);
		cardView.getMainImageView().setPadding(8,8,8,0);
		
		// With no icon, clearing the image view stops a recycled card from keeping a previous
		// channel's icon.
		if (  favoriteChannel.getChannelIcon()!= null) {
			Glide.with(viewHolder.view.getContext())
					.load(favoriteChannel.getChannelIcon())
					.error(mDefaultCardImage)
					.into(cardView.getMainImageView());
		} else {
			Glide.with(viewHolder.view.getContext()).clear(cardView.getMainImageView());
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
