/*
 * Shows channels as rows with a logo, a marquee name, a play button and a favorite button, and
 * keeps each row's favorite icon matched to the favorite-channel table of the app database.
 * Binding resets the recycled row, loads the logo with Glide, queries the table through
 * checkIfIsOnFavorites and wires the listeners. A play click posts a
 * FullScreenChannelSelectedEvent, and a favorite click rechecks the table and then calls
 * deleteChannel or insertChannel. checkIfIsOnFavorites and insertChannel also set the adapter-wide
 * channelsIsOnFavorite field that the favorite click reads.
 */
package com.teltenor.live.data;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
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
import com.teltenor.live.event.FullScreenChannelSelectedEvent;
import com.teltenor.live.model.LiveChanModel;
import com.teltenor.utils.AppPreferences;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelLiveAdapter extends RecyclerView.Adapter<ChannelLiveAdapter.ViewHolder> implements Serializable {
    private static final String TAG = ChannelLiveAdapter.class.getSimpleName();
    private Context mContext;
    private AppPreferences appPreferences;
    private List<LiveChanModel> liveChannelModels;
    private VerticalGridView verticalGridView;
    /**
     * Focus request flag set by setSelectedPosition and cleared by a bind or by the play click;
     * the -1 start value arms it from the start.
     */
    private Integer selectedPosition = -1;
    /**
     * There is one flag for the whole adapter, not one per row: each check on any row overwrites
     * it, so it only describes the row checked last.
     */
    private Boolean channelsIsOnFavorite = false;

    public ChannelLiveAdapter(List<LiveChanModel> liveChannelModels, Context context, VerticalGridView verticalGridView) {
        this.appPreferences = new AppPreferences(context);
        this.mContext = context;
        this.liveChannelModels = liveChannelModels;
        this.verticalGridView = verticalGridView;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout constraintLayout;
        public TextView channelName;
        public ImageView imgChannel, imgFavorite, imgPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            constraintLayout = itemView.findViewById(R.id.container);
            channelName = itemView.findViewById(R.id.lblChannel);
            imgFavorite = itemView.findViewById(R.id.imgFavorite);
            imgPlay = itemView.findViewById(R.id.imgPlay);
            imgChannel = itemView.findViewById(R.id.imgChannel);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_full_screen_ch_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // A recycled holder keeps the previous row's favorite icon, so the bind restores the
            // default add icon before checkIfIsOnFavorites sets the real one.
            holder.imgFavorite.setVisibility(View.VISIBLE);
            holder.imgFavorite.setImageDrawable(mContext.getDrawable(R.mipmap.ic_add_favorites_focus));
            holder.imgPlay.setImageDrawable(mContext.getDrawable(R.mipmap.ic_play_hover));
            // Makes the play button a focus target of its own, so focus can move onto it
            // separately from the row.
            holder.imgPlay.setFocusable(true);
            holder.channelName.setText(liveChannelModels.get(position).getName().toUpperCase());
            holder.channelName.setSingleLine();
            holder.channelName.setMarqueeRepeatLimit(-1);
            holder.channelName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.itemView.setTag(liveChannelModels.get(position));
            // Runs a table query on every bind to pick the favorite icon for this row's stream id.
            checkIfIsOnFavorites(liveChannelModels.get(position).getStreamId(), holder);
            RequestOptions requestOptions = new RequestOptions();
            // When the logo load fails, Glide shows no_channel_ instead.
            requestOptions.error(R.drawable.no_channel_);
            requestOptions.isDiskCacheStrategySet();
            // Loading into the same ImageView replaces any earlier Glide request on it, so a
            // recycled holder does not end up showing the previous row's logo.
            Glide.with(mContext).load(liveChannelModels.get(position).getStreamIcon()).apply(requestOptions).into(holder.imgChannel);

            holder.imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves no focus request armed, so no focus request follows a later bind. The
                    // event carries the model from the list, not the view tag.
                    ChannelLiveAdapter.this.selectedPosition = null;
                    EventBus.getDefault().post(new FullScreenChannelSelectedEvent(liveChannelModels.get(position),position));
                }
            });
            holder.imgPlay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Focus on the play button swaps in the focused play icon, starts the name
                        // marquee, turns the name yellow and highlights the row background; losing
                        // focus reverses all four.
                        holder.imgPlay.setImageDrawable(mContext.getDrawable(R.mipmap.ic_play));
                        holder.channelName.setSelected(true);
                        holder.channelName.setTextColor(ContextCompat.getColor(mContext,R.color.unibox_yellow));
                        holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_focus));
                    } else {
                        holder.imgPlay.setImageDrawable(mContext.getDrawable(R.mipmap.ic_play_hover));
                        holder.channelName.setSelected(false);
                        holder.channelName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                        holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_unfocus));
                    }
                }
            });

            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // The row itself only changes the name's color and marquee, and leaves the
                        // background to the two buttons.
                        holder.channelName.setSelected(true);
                        holder.channelName.setTextColor(ContextCompat.getColor(mContext,R.color.unibox_yellow));
                    } else {
                        holder.channelName.setSelected(false);
                        holder.channelName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    }
                }
            });

            holder.imgFavorite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // This icon is a first guess: checkIfIsOnFavorites below replaces it with
                        // the remove or add variant that matches the table and the button's focus.
                        holder.imgFavorite.setImageDrawable(mContext.getDrawable(R.mipmap.ic_add_favorite_select));
                        holder.channelName.setSelected(true);
                        holder.channelName.setTextColor(ContextCompat.getColor(mContext,R.color.unibox_yellow));
                        holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_focus));
                        checkIfIsOnFavorites(liveChannelModels.get(position).getStreamId(), holder);
                    } else {
                        holder.imgFavorite.setImageDrawable(mContext.getDrawable(R.mipmap.ic_add_favorites_focus));
                        holder.channelName.setSelected(false);
                        holder.channelName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                        holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_unfocus));
                        checkIfIsOnFavorites(liveChannelModels.get(position).getStreamId(), holder);
                    }
                }
            });

            holder.imgFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared flag may hold another row's result, so the table is queried again
                    // here before choosing. Example: if this stream id has an entry in the table,
                    // the flag becomes true and the click deletes it; otherwise the click inserts
                    // one.
                    checkIfIsOnFavorites(liveChannelModels.get(position).getStreamId(), holder);
                    if (channelsIsOnFavorite) {
                        deleteChannel(liveChannelModels.get(position).getStreamId(), holder);
                    } else {
                        insertChannel(liveChannelModels.get(position).getStreamId(), holder, liveChannelModels.get(position).getStreamIcon(), liveChannelModels.get(position).getName());
                    }
                }
            });

            // The number held is not compared with position: the first row bound while the flag is
            // non-null requests focus, and clearing the flag keeps later binds from taking focus.
            if (selectedPosition != null) {
                holder.itemView.requestFocus();
                selectedPosition = null;
            }
        } catch (Resources.NotFoundException ex) {

        }
    }

    /**
     * Inserts a FavoriteChannel keyed by the stream id with the given name and icon. It then shows
     * the remove icon, focused or unfocused by whether the favorite button holds focus, and marks
     * the flag true. If the insert throws, the exception is dropped and the icon and flag stay as
     * they were.
     */
    private void insertChannel(int channelSource, ViewHolder holder, String icon, String name) {
        try {
            FavoriteChannel favoriteChannel = new FavoriteChannel();
            favoriteChannel.channelSource = channelSource;
            favoriteChannel.channelName = name;
            favoriteChannel.channelIcon = icon;
            FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().insertFavoriteChannel(favoriteChannel);
            if (holder.imgFavorite.isFocused()) {
                holder.imgFavorite.setImageDrawable(mContext.getDrawable(R.mipmap.ic_remove_favorite_default));
                holder.channelName.setTextColor(ContextCompat.getColor(mContext,R.color.unibox_yellow));
                holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_focus));
            } else {
                holder.imgFavorite.setImageDrawable(mContext.getDrawable(R.mipmap.ic_remove_favorites_focus));
                holder.channelName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_unfocus));
            }
            channelsIsOnFavorite = true;
            holder.imgFavorite.refreshDrawableState();
        } catch (Exception e) {

        }
    }

    /**
     * Asks the DAO to delete the favorite for this stream id and restores the add icon in its
     * focused or unfocused variant. It leaves channelsIsOnFavorite as it was; the next favorite
     * focus change or click recomputes it from the table.
     */
    private void deleteChannel(int channelSource, ViewHolder holder) {
        try {
            FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().deleteFavoriteChannel(channelSource);
            if (holder.imgFavorite.isFocused()) {
                holder.imgFavorite.setImageDrawable(mContext.getDrawable(R.mipmap.ic_add_favorite_default));
                holder.channelName.setTextColor(ContextCompat.getColor(mContext,R.color.unibox_yellow));
                holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_focus));
            } else {
                holder.imgFavorite.setImageDrawable(mContext.getDrawable(R.mipmap.ic_add_favorites_focus));
                holder.channelName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_unfocus));
            }
            holder.imgFavorite.refreshDrawableState();
        } catch (Exception e) {

        }
    }

    /**
     * Maps the table state and the button's focus to one of four icons. Favorite and focused gives
     * ic_remove_favorite_default, favorite and unfocused gives ic_remove_favorites_focus, not
     * favorite and focused gives ic_add_favorite_select, and not favorite and unfocused gives
     * ic_add_favorites_focus. The name color and the row background follow focus. Any exception,
     * such as one from the query, is dropped and leaves the flag unchanged.
     */
    private void checkIfIsOnFavorites(int channelSource, ViewHolder holder) {
        try {
            // A result list with one or more entries counts as a favorite; an empty list sets the
            // flag to false.
            if (FlexIptvApp.getInstance().getDatabase().favoriteChannelDao().getFavoriteChannel(channelSource).size() > 0) {
                channelsIsOnFavorite = true;
                if (holder.imgFavorite.isFocused()) {
                    holder.imgFavorite.setImageDrawable(mContext.getDrawable(R.mipmap.ic_remove_favorite_default));
                    holder.channelName.setTextColor(ContextCompat.getColor(mContext,R.color.unibox_yellow));
                    holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_focus));
                } else {
                    holder.imgFavorite.setImageDrawable(mContext.getDrawable(R.mipmap.ic_remove_favorites_focus));
                    holder.channelName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_unfocus));
                }
            } else {
                if (holder.imgFavorite.isFocused()) {
                    holder.imgFavorite.setImageDrawable(mContext.getDrawable(R.mipmap.ic_add_favorite_select));
                    holder.channelName.setTextColor(ContextCompat.getColor(mContext,R.color.unibox_yellow));
                    holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_focus));
                } else {
                    holder.imgFavorite.setImageDrawable(mContext.getDrawable(R.mipmap.ic_add_favorites_focus));
                    holder.channelName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    holder.constraintLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selector_unfocus));
                }
                channelsIsOnFavorite = false;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Any int arms the focus request, and the next row bound takes focus whether or not it is at
     * this position.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        // Read from the caller's list on each call, so changes to that list show up after a notify
        // call.
        return liveChannelModels.size();
    }
}
