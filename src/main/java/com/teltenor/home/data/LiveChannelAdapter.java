/*
 * Binds a list of FavoriteChannel entries to channel cards in a RecyclerView, each showing its
 * name in upper case as a marquee and its icon loaded through Glide. Clicking a card posts a
 * HomeLiveChannelPress on the default EventBus with the channel and its position. Focus changes
 * scale the card up or down. setSelectedPosition marks one position, and the next bind of that
 * position requests focus and clears the mark.
 */
package com.teltenor.home.data;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltenor.R;
import com.teltenor.database.dao.FavoriteChannel;
import com.teltenor.home.event.HomeLiveChannelPress;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveChannelAdapter extends RecyclerView.Adapter<LiveChannelAdapter.ViewHolder> implements Serializable {

    private final List<FavoriteChannel> channelHomeModels;
    private final RecyclerView mRecyclerView;
    private final Context mContext;
    /**
     * Position waiting to take focus, or null when none; onBindViewHolder reads it and clears it.
     */
    private Integer selectedPosition;

    public LiveChannelAdapter(List<FavoriteChannel> channelHomeModels, Context context, RecyclerView mRecyclerView) {
        this.channelHomeModels = channelHomeModels;
        this.mContext = context;
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * @param position corresponding to the the itemView which needs to be focused.
     */
    public void setSelectedPosition(int position) {
        // Only stores the position; focus moves when onBindViewHolder next binds that position.
        this.selectedPosition = position;
    }


    /**
     * Holds the card's views, looked up once when the card is inflated so that binding does not
     * search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout containerChannels;
        public ImageView channelIcon;
        public TextView lblChannelName;

        public ViewHolder(View itemView) {
            super(itemView);
            containerChannels = (ConstraintLayout) itemView.findViewById(R.id.containerChannels);
            channelIcon = (ImageView) itemView.findViewById(R.id.channelIcon);
            lblChannelName = (TextView) itemView.findViewById(R.id.lblChannelNames);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_live_channels, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(LiveChannelAdapter.ViewHolder holder, final int position) {
        try {
            holder.itemView.setTag(channelHomeModels.get(position));
            // channelName must be non-null, since toUpperCase on null throws and only
            // Resources.NotFoundException is caught below.
            holder.lblChannelName.setText(channelHomeModels.get(position).channelName.toUpperCase());
            holder.lblChannelName.setSingleLine();
            // A single line with MARQUEE ellipsizing and a repeat limit of -1 scrolls a long name
            // endlessly, but a TextView scrolls its marquee only while selected, which the focus
            // listener switches.
            holder.lblChannelName.setMarqueeRepeatLimit(-1);
            holder.lblChannelName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time, so the event reports the index
                    // the card had when it was last bound.
                    EventBus.getDefault().post(new HomeLiveChannelPress(channelHomeModels.get(position), position));
                }
            });

            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        holder.lblChannelName.setSelected(true);
                        // setFillAfter keeps the card at the animation's final scale instead of
                        // snapping back. Z of 10 draws the enlarged card above its neighbours, and
                        // losing focus sets it back to 0.
                        Animation scaleInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale_in_tv_uhd);
                        view.startAnimation(scaleInAnimation);
                        scaleInAnimation.setFillAfter(true);
                        view.setZ(10);
                    } else {
                        holder.lblChannelName.setSelected(false);
                        Animation scaleOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale_out_tv_uhd);
                        view.startAnimation(scaleOutAnimation);
                        scaleOutAnimation.setFillAfter(true);
                        view.setZ(0);
                    }
                }
            });

            // Focus is requested once: clearing the field stops later binds of the same position
            // from pulling focus back.
            if (selectedPosition != null && selectedPosition == position) {
                holder.itemView.requestFocus();
                selectedPosition = null;
            }
            // An icon that fails to load shows the no_channel_logo drawable instead.
            Glide.with(holder.itemView.getContext())
                    .load(channelHomeModels.get(position).getChannelIcon())
                    .error(R.drawable.no_channel_logo)
                    .into(holder.channelIcon);
        } catch (Resources.NotFoundException e) {
        }
    }

    @Override
    public int getItemCount() {
        return channelHomeModels.size();
    }
}
