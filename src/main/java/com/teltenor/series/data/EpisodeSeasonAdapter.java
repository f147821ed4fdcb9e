/*
 * Binds episode models into cards for a RecyclerView, showing the title, a season and episode
 * label, plot, release date, duration and a poster loaded through Glide. Clicking a card posts an
 * EpisodeSelectedEvent with its model and bound position, and focus tints the title and runs its
 * marquee. selectedPosition works as a one-shot flag: it starts at 0, the first bind that finds it
 * non-null requests focus and clears it, and setSelectedPosition arms it again.
 */
package com.teltenor.series.data;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.teltenor.R;
import com.teltenor.database.dao.SeriesWatched;
import com.teltenor.module.GlideApp;
import com.teltenor.series.events.EpisodeSelectedEvent;
import com.teltenor.series.model.EpisodesModel;
import com.teltenor.utils.AppPreferences;
import com.teltenor.utils.AppUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EpisodeSeasonAdapter extends RecyclerView.Adapter<EpisodeSeasonAdapter.ViewHolder> implements Serializable {
    private static final String TAG = EpisodeSeasonAdapter.class.getSimpleName();

    public List<EpisodesModel> episodeModels;
    private Context mContext;
    /**
     * Only its null state is read, so any stored value, not just a matching position, lets the
     * next bound row take focus.
     */
    private Integer selectedPosition = 0;
    private RecyclerView mRecyclerView;
    private AppPreferences appPreferences;
    private List<SeriesWatched> seriesWatched;

    public EpisodeSeasonAdapter(List<EpisodesModel> episodeModelList, Context context, RecyclerView recyclerView) {
        episodeModels = episodeModelList;
        mContext = context;
        mRecyclerView = recyclerView;
        appPreferences = new AppPreferences(context);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public EpisodeSeasonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_menu_episode, parent, false);
        EpisodeSeasonAdapter.ViewHolder vh = new EpisodeSeasonAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final EpisodeSeasonAdapter.ViewHolder holder, final int position) {
        try {

            // The title is upper-cased and set to a single line with an endless marquee. The
            // marquee scrolls only while the view is selected, which the focus listener toggles.
            holder.Title.setText(episodeModels.get(position).getTitle().toUpperCase());
            holder.Title.setSingleLine();
            holder.Title.setMarqueeRepeatLimit(-1);
            holder.Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // The model is kept on the view so the click handler reads the item bound to it now,
            // even after the view is recycled.
            holder.itemView.setTag(episodeModels.get(position));
            // The season and episode number are joined as text, e.g. season 2 and episode 5 give
            // "S2EP:5".
            holder.SeasonSeries.setText("S" + episodeModels.get(position).getSeasons() + "EP:" + episodeModels.get(position).getEpisodeNum());
            holder.Plot.setText((episodeModels.get(position).getPlot()));
            holder.ReleaseDate.setText("Release Date" + episodeModels.get(position).getReleasedate());
            // AppUtils.timeConversion formats the duration, and the result is wrapped in
            // parentheses.
            String times = AppUtils.timeConversion(episodeModels.get(position).getDuration());
            holder.Duration.setText("(" + times + ")");

            // Loads the poster with automatic disk caching and a 500 ms cross-fade, and shows the
            // no-logo drawable if loading fails.
            GlideApp.with(mContext)
                    .load(episodeModels.get(position).getMovieImage())
                    .error(R.drawable.no_channel_logo)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.MovieImage);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is the index captured at bind time. It is sent with the model
                    // so listeners know which row was chosen.
                    EventBus.getDefault().post(new EpisodeSelectedEvent((EpisodesModel) view.getTag(), position));


                }
            });

            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        holder.Title.setTextColor(ContextCompat.getColor(mContext,R.color.unibox_yellow));
                        holder.Title.setSelected(true);
                    } else {
                        holder.Title.setTextColor(ContextCompat.getColor(mContext,R.color.key_ash_gray));
                        holder.Title.setSelected(false);
                    }
                }
            });


            // Focus is requested in at most one bind per arming, because selectedPosition is set
            // to null right after the request.
            if (selectedPosition != null) {
                holder.itemView.requestFocus();
                selectedPosition = null;
            }

        } catch (Resources.NotFoundException e) {
        }

    }

    @Override
    public int getItemCount() {
        // The count follows episodeModels, a public list that callers can replace or edit.
        return episodeModels.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView Title, Plot, SeasonSeries, Duration, ReleaseDate;
        public ImageView MovieImage, EpisodeWatched;

        public ViewHolder(View itemView) {
            super(itemView);
            Title = itemView.findViewById(R.id.Title);
            Plot = itemView.findViewById(R.id.Plot);
            SeasonSeries = itemView.findViewById(R.id.SeasonSeries);
            Duration = itemView.findViewById(R.id.Duration);
            MovieImage = itemView.findViewById(R.id.MovieImage);
            ReleaseDate = itemView.findViewById(R.id.ReleaseDate);
            EpisodeWatched = itemView.findViewById(R.id.EpisodeWatched);

            // The watched marker starts hidden on every card this adapter creates.
            EpisodeWatched.setVisibility(View.INVISIBLE);

        }
    }
}
