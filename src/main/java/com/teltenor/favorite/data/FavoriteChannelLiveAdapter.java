/*
 * Binds a list of favorite channels to rows that each have a play button, a favorite toggle and a
 * channel logo, in a grid driven by focus. Each bind restyles the row, loads the logo through
 * Glide and installs click and focus listeners. These listeners share per-row state through the
 * favorite icon's tag. Pressing play posts a full-screen selection event on the default EventBus.
 * Pressing the toggle deletes the channel from the database or inserts it again, and the backing
 * list is never changed. The shared selectedPosition field makes the next row bound after it is
 * set request focus once.
 */
package com.teltenor.favorite.data;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltenor.FlexIptvApp;
import com.teltenor.R;
import com.teltenor.database.dao.FavoriteChannel;
import com.teltenor.favorite.event.FullScreenFavoriteSelectedEvent;
import com.teltenor.utils.AppPreferences;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavoriteChannelLiveAdapter extends RecyclerView.Adapter<FavoriteChannelLiveAdapter.ViewHolder> implements Serializable {
    private static final String TAG = FavoriteChannelLiveAdapter.class.getSimpleName();
    private final Context mContext;
    private final Boolean channelsIsOnFavorite = false;
    private final AppPreferences appPreferences;
    private final List<FavoriteChannel> liveChannelModels;
    private final VerticalGridView verticalGridView;
    /**
     * Any non-null value makes the next bound row, whichever it is, request focus, and the field
     * is then set to null. The starting -1 is non-null, so the first row bound takes focus.
     */
    private Integer selectedPosition = -1;

    public FavoriteChannelLiveAdapter(List<FavoriteChannel> liveChannelModels, Context context, VerticalGridView verticalGridView) {
        this.appPreferences = new AppPreferences(context);
        this.mContext = context;
        // The list is kept by reference, so getItemCount and every bind read its current contents.
        this.liveChannelModels = liveChannelModels;
        this.verticalGridView = verticalGridView;
    }

    @Override
    public FavoriteChannelLiveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favorite_live_channel_adapter, parent, false);
         ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A missing resource throws Resources.NotFoundException, which is swallowed here, so the
        // rest of that row is left unbound with no log.
        try {
            // Holders are recycled, so every bind resets the toggle to the stored state. A null
            // tag means the channel is a favorite and the remove icon shows. A TRUE tag, set by
            // deleteChannel, means it was removed and the add icon shows.
            holder.imgFavorite.setVisibility(View.VISIBLE);
            holder.imgFavorite.setTag(null);
            holder.imgFavorite.setImageDrawable(mContext.getDrawable(R.mipmap.ic_remove_favorites_focus));
            holder.imgPlay.setImageDrawable(mContext.getDrawable(R.mipmap.ic_play_hover));
            holder.imgPlay.setFocusable(true);
            // Only NotFoundException is caught, so a null channel name throws out of the bind; the
            // name is upper-cased with the default locale.
            holder.channelName.setText(liveChannelModels.get(position).getChannelName().toUpperCase());
            // The marquee repeats without limit but only scrolls while the TextView is selected,
            // which the focus listeners below toggle.
            holder.channelName.setSingleLine();
            holder.channelName.setMarqueeRepeatLimit(-1);
            holder.channelName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_unfocus));
            holder.itemView.setTag(liveChannelModels.get(position));

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.drawable.no_channel);
            requestOptions.isDiskCacheStrategySet();
            Glide.with(mContext)
                    .load(liveChannelModels.get(position).getChannelIcon())
                    .apply(requestOptions)
                    .into(holder.imgChannel);

            // position is captured at bind time, so the event carries the index the row had when
            // it was bound. Setting selectedPosition also makes the next bound row request focus.
            holder.imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    EventBus.getDefault().post(new FullScreenFavoriteSelectedEvent(liveChannelModels.get(position), position));
                }
            });

            // Focus on play shows the plain play icon, starts the marquee and highlights the text
            // and background. Losing focus restores the look set at bind.
            holder.imgPlay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        holder.imgPlay.setImageDrawable(mContext.getDrawable(R.mipmap.ic_play));
                        holder.channelName.setSelected(true);
                        holder.channelName.setTextColor(ContextCompat.getColor(mContext, R.color.unibox_yellow));
                        holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_focus));
                    } else {
                        holder.imgPlay.setImageDrawable(mContext.getDrawable(R.mipmap.ic_play_hover));
                        holder.channelName.setSelected(false);
                        holder.channelName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_unfocus));
                    }
                }
            });

            // Focus on the row itself only changes the name's marquee and colour, not the
            // background.
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        holder.channelName.setSelected(true);
                        holder.channelName.setTextColor(ContextCompat.getColor(mContext, R.color.unibox_yellow));
                    } else {
                        holder.channelName.setSelected(false);
                        holder.channelName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                }
            });

            // The icon follows the tag. When focused, a removed row (tag TRUE) shows
            // ic_add_favorite_default and a stored row shows ic_remove_favorite_default. When
            // unfocused, the matching *_focus drawables are used instead.
            holder.imgFavorite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        holder.imgFavorite.setImageDrawable(mContext.getDrawable(Boolean.TRUE.equals(holder.imgFavorite.getTag())
                                ? R.mipmap.ic_add_favorite_default : R.mipmap.ic_remove_favorite_default));
                        holder.channelName.setSelected(true);
                        holder.channelName.setTextColor(ContextCompat.getColor(mContext, R.color.unibox_yellow));
                        holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_focus));
                    } else {
                        holder.imgFavorite.setImageDrawable(mContext.getDrawable(Boolean.TRUE.equals(holder.imgFavorite.getTag())
                                ? R.mipmap.ic_add_favorites_focus : R.mipmap.ic_remove_favorites_focus));
                        holder.channelName.setSelected(false);
                        holder.channelName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_unfocus));
                    }
                }
            });

            holder.imgFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A removed row shows the add icon (tag TRUE); pressing it again stores the
                    // channel back.
                    if (Boolean.TRUE.equals(holder.imgFavorite.getTag())) {
                        // The channel object is still in the list because deleteChannel leaves it
                        // there, so it can be inserted again as is.
                        FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().insertFavoriteChannel(liveChannelModels.get(position));
                        // Clearing the tag returns the row to the stored state, so the next press
                        // deletes again. The icon is picked from the current focus because no
                        // focus change fires here.
                        holder.imgFavorite.setTag(null);
                        holder.imgFavorite.setImageDrawable(mContext.getDrawable(holder.imgFavorite.isFocused()
                                ? R.mipmap.ic_remove_favorite_default : R.mipmap.ic_remove_favorites_focus));
                    } else {
                        // The DAO is called with the channel's source value, not with the channel
                        // object.
                        deleteChannel(liveChannelModels.get(position).getChannelSource(), holder);
                    }
                }
            });

            if (selectedPosition != null) {
                holder.itemView.requestFocus();
                selectedPosition = null;
            }

        }catch (Resources.NotFoundException ignored){}
    }

    /**
     * Deletes the channel from the database and switches the row to the removed look without
     * touching liveChannelModels, so the row stays visible and can be added back. If the DAO
     * throws, the message is logged and the tag stays unchanged.
     */
    private void deleteChannel(int channelSource, ViewHolder holder){
        try {
            FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().deleteFavoriteChannel(channelSource);
            // The tag is set before restyling so the focus listener picks the add icons from now
            // on.
            holder.imgFavorite.setTag(Boolean.TRUE);

            // The row is restyled for its current focus here, since no focus event will fire to do
            // it.
            if (holder.imgFavorite.isFocused()) {
                holder.imgFavorite.setImageDrawable(mContext.getDrawable(R.mipmap.ic_add_favorite_default));
                holder.channelName.setTextColor(ContextCompat.getColor(mContext, R.color.unibox_yellow));
                holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_focus));
            } else {
                holder.imgFavorite.setImageDrawable(mContext.getDrawable(R.mipmap.ic_add_favorites_focus));
                holder.channelName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_unfocus));
            }
            holder.imgFavorite.refreshDrawableState();
        }catch (Exception e){
            Log.i(TAG, "ERROR DELETE CHANNELS"+e.getMessage());
        }
    }

    /**
     * This only stores the value. Focus moves when some row is next bound, so nothing changes
     * until the adapter rebinds.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return liveChannelModels.size();
    }

    /**
     * Looks up the row's views once by id when the holder is created, so binds reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgFavorite, imgPlay;
        public TextView channelName;
        public ImageView imgChannel;
        public ConstraintLayout constraintLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.constraintLayout = itemView.findViewById(R.id.container);
            this.channelName = itemView.findViewById(R.id.lblChannel);
            this.imgFavorite = itemView.findViewById(R.id.imgFavorite);
            this.imgPlay = itemView.findViewById(R.id.imgPlay);
            this.imgChannel = itemView.findViewById(R.id.imgChannel);
        }
    }

}
