/*
 * Binds movie categories (LiveCatModel) into rows showing the uppercased name with a repeating
 * marquee. A click stores the position, rebinds every row and posts MovieCategoryPressedEvent.
 * Gaining focus turns the text black, starts the marquee and posts MovieCategoryFocusedEvent, and
 * losing focus stops it and turns the text white. selectedPosition works as a one-shot focus
 * request: the first row bound while it is non-null requests focus and resets it to null.
 */
package com.teltenor.movie.data;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.teltenor.R;
import com.teltenor.live.model.LiveCatModel;
import com.teltenor.movie.event.MovieCategoryFocusedEvent;
import com.teltenor.movie.event.MovieCategoryPressedEvent;
import com.teltenor.utils.AppPreferences;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MovieCategoryAdapter extends RecyclerView.Adapter<MovieCategoryAdapter.ViewHolder> implements Serializable {

    private final List<LiveCatModel> movieCatModels;
    private final Context mContext;
    private final AppPreferences appPreferences;
    private final VerticalGridView verticalGridView;
    /**
     * Starts at -1 rather than null, so the first row bound after creation requests focus.
     */
    private Integer selectedPosition = -1;
    private static final String TAG = MovieCategoryAdapter.class.getSimpleName();

    public MovieCategoryAdapter(List<LiveCatModel> movieCatModels, Context context, VerticalGridView verticalGridView) {
        this.movieCatModels = movieCatModels;
        this.mContext = context;
        this.verticalGridView = verticalGridView;
        appPreferences = new AppPreferences(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            holder.categoryName.setText(movieCatModels.get(position).getCategoryName().toUpperCase());
            // The model is stored as the view's tag, and the click and focus listeners read it
            // back from there.
            holder.itemView.setTag(movieCatModels.get(position));
            holder.categoryName.setSingleLine();
            holder.categoryName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee scroll indefinitely while the row is
            // selected.
            holder.categoryName.setMarqueeRepeatLimit(-1);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Assigning a non-null position before notifyDataSetChanged makes the next
                    // bind request focus again.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    // position is the value captured at bind time, so it is the row's adapter
                    // position at the moment the listener was set.
                    EventBus.getDefault().post(new MovieCategoryPressedEvent((LiveCatModel) v.getTag(), position));
                }
            });

            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        holder.categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                        EventBus.getDefault().post(new MovieCategoryFocusedEvent((LiveCatModel) v.getTag(), position));
                        holder.categoryName.setSelected(true);
                    } else {
                        holder.categoryName.setSelected(false);
                        holder.categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                }
            });

            // Only whether selectedPosition is non-null matters here, not its value. The row bound
            // next requests focus, and nulling the field stops every later bind from doing the
            // same.
            if (selectedPosition != null) {
                holder.itemView.requestFocus();
                selectedPosition = null;
            }
        } catch (Resources.NotFoundException e) {
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows reuse the nav_live_cat_adapter layout. The holder looks up only categoryName in it.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.nav_live_cat_adapter, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return movieCatModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryName, totalCh;

        public ViewHolder(View itemView) {
            super(itemView);
            categoryName = (TextView) itemView.findViewById(R.id.categoryName);
        }
    }
}
