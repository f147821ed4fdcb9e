/*
 * Shows movie cards (MovieNativeModel) with an uppercased marquee title and a poster loaded by
 * Glide. A click posts MovieRandomClickEvent with the bound movie and its position. On focus the
 * card plays a scale-in animation and is raised to Z 10 so it draws over its neighbours, and on
 * losing focus it scales back out and returns to Z 0.
 */
package com.teltenor.movie.data;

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
import com.teltenor.movie.event.MovieRandomClickEvent;
import com.teltenor.movie.model.MovieNativeModel;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MovieRandomAdapter extends RecyclerView.Adapter<MovieRandomAdapter.ViewHolder> implements Serializable {

    private final List<MovieNativeModel> movieNativeModels;
    private final RecyclerView mRecyclerView;
    private final Context mContext;
    private Integer selectedPosition;

    public MovieRandomAdapter(List<MovieNativeModel> movieNativeModels, Context mContext, RecyclerView recyclerView) {
        this.movieNativeModels = movieNativeModels;
        this.mContext = mContext;
        this.mRecyclerView = recyclerView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_movie_random, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {

            holder.itemView.setTag(movieNativeModels.get(position));
            holder.lblMovieName.setText(movieNativeModels.get(position).getName().toUpperCase());
            holder.lblMovieName.setSingleLine();
            holder.lblMovieName.setMarqueeRepeatLimit(-1);
            holder.lblMovieName.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is taken from the list at the captured bind position when clicked,
                    // not from the view tag.
                    EventBus.getDefault().post(new MovieRandomClickEvent(movieNativeModels.get(position), position));
                }
            });

            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        holder.lblMovieName.setSelected(true);
                        // A new animation is loaded on each focus change, so each card runs its
                        // own instance.
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_in_tv_uhd);
                        v.startAnimation(animation);
                        // fillAfter keeps the scaled-in size after the animation ends instead of
                        // snapping back.
                        animation.setFillAfter(true);
                        // Raising the elevation lets the enlarged card overlap the cards next to
                        // it.
                        v.setZ(10);
                    } else {
                        holder.lblMovieName.setSelected(false);
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_out_tv_uhd);
                        v.startAnimation(animation);
                        animation.setFillAfter(true);
                        // Resetting Z to 0 returns the card to its neighbours' level once it
                        // shrinks.
                        v.setZ(0);
                    }
                }
            });
            // When the icon cannot be loaded, Glide shows the cover_small drawable instead.
            Glide.with(holder.itemView.getContext()).load(movieNativeModels.get(position).getStreamIcon()).error(R.drawable.cover_small).into(holder.movieImage);
        } catch (Resources.NotFoundException e) {
        }
    }

    @Override
    public int getItemCount() {
        return movieNativeModels.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout containerChannels;
        public TextView lblMovieName;
        public ImageView movieImage;

        /**
         * The holder caches the container, poster and title views once, so binding needs no
         * repeated lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            containerChannels = (ConstraintLayout) itemView.findViewById(R.id.containerChannels);
            movieImage = (ImageView) itemView.findViewById(R.id.imgMovies);
            lblMovieName = (TextView) itemView.findViewById(R.id.moviesName);
        }
    }
}
