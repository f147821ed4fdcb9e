/*
 * Binds season models into menu rows that show the season name and an episode count. Focus on a
 * row colors its name and posts a SeasonFocusEvent, and a click posts a SeasonSelectedEvent; both
 * carry the model and bound position. As in the episode list, selectedPosition starts at 0 and
 * acts as a one-shot flag that makes the next bound row request focus.
 */
package com.teltenor.series.data;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltenor.R;
import com.teltenor.series.events.SeasonFocusEvent;
import com.teltenor.series.events.SeasonSelectedEvent;
import com.teltenor.series.model.SeasonsModel;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeasonMenuAdapter extends RecyclerView.Adapter<SeasonMenuAdapter.ViewHolder> implements Serializable {
    private static final String TAG = SeasonMenuAdapter.class.getSimpleName();

    private List<SeasonsModel> seasonModelList;
    private Context mContext;
    /**
     * Only null is tested, so any value set through setSelectedPosition makes the next bound row
     * request focus, whatever its index.
     */
    private Integer selectedPosition = 0;
    private RecyclerView mRecyclerView;

    public SeasonMenuAdapter(List<SeasonsModel> seasonModelList, Context context, RecyclerView recyclerView) {
        this.seasonModelList = seasonModelList;
        mContext = context;
        mRecyclerView = recyclerView;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public SeasonMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_menu_season, parent, false);
        SeasonMenuAdapter.ViewHolder vh = new SeasonMenuAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SeasonMenuAdapter.ViewHolder holder,
                                 final int position) {

        try {

            holder.seasonName.setText(seasonModelList.get(position).getName());
            // The count is followed directly by the word, e.g. 8 gives "8episodes".
            holder.episodeTotal.setText(seasonModelList.get(position).getEpisodeCount() + "episodes");
            // Stores the model on the view so that both listeners read the item currently bound to
            // it.
            holder.itemView.setTag(seasonModelList.get(position));


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new SeasonSelectedEvent((SeasonsModel) view.getTag(), position));

                }
            });

            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        holder.seasonName.setTextColor(ContextCompat.getColor(mContext, R.color.unibox_yellow));
                        // Posting on focus gain, not only on click, lets listeners follow the
                        // focused season as the user moves through the list.
                        EventBus.getDefault().post(new SeasonFocusEvent((SeasonsModel) view.getTag(), position));
                    } else {
                        holder.seasonName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                }
            });


            // Clearing to null after the request stops later binds from taking focus until
            // setSelectedPosition is called again.
            if (selectedPosition != null) {
                holder.itemView.requestFocus();
                selectedPosition = null;
            }

        } catch (Resources.NotFoundException e) {
        }

    }

    @Override
    public int getItemCount() {
        return seasonModelList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView seasonName, episodeTotal, seasonId;

        public ViewHolder(View itemView) {
            super(itemView);
            seasonName = (TextView) itemView.findViewById(R.id.seasonName);
            episodeTotal = (TextView) itemView.findViewById(R.id.episodeTotal);
        }
    }
}
