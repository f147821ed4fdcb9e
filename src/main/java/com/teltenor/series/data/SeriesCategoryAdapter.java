/*
 * Binds category models into a list of upper-cased names for a VerticalGridView and posts a
 * SeriesCategoryClickEvent when a row is clicked. selectedPosition decides which bound row
 * requests focus: -1 means the first row bound, a position means only that row, and null means
 * none. A click records its row, rebinds every row and posts the event, so focus returns to the
 * clicked category after the refresh. Focused rows switch to black text and run their marquee; the
 * others show white.
 */
package com.teltenor.series.data;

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
import com.teltenor.series.events.SeriesCategoryClickEvent;
import com.teltenor.utils.AppPreferences;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SeriesCategoryAdapter extends RecyclerView.Adapter<SeriesCategoryAdapter.ViewHolder> implements Serializable {
    private static final String TAG = SeriesCategoryAdapter.class.getSimpleName();

    private final List<LiveCatModel> movieCatModels;
    private final Context mContext;
    private final VerticalGridView verticalGridView;
    private final AppPreferences appPreferences;
    /**
     * Starts at -1 so the first bound row receives focus when the list first appears. It becomes
     * null once any row has taken focus.
     */
    private Integer selectedPosition = -1;

    public SeriesCategoryAdapter(List<LiveCatModel> movieCatModels, Context context, VerticalGridView mVerticalGridView) {
        this.movieCatModels = movieCatModels;
        mContext = context;
        verticalGridView = mVerticalGridView;
        appPreferences = new AppPreferences(context);
    }

    /**
     * Unlike the -1 default, a position set here is matched exactly, e.g. 4 waits until row 4 is
     * bound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,
                                 final int position) {

        try {

            // The name is upper-cased and kept on one line with an endless marquee, which scrolls
            // only while the row is selected.
            holder.categoryName.setText(movieCatModels.get(position).getCategoryName().toUpperCase());
            holder.itemView.setTag(movieCatModels.get(position));
            holder.categoryName.setSingleLine();
            holder.categoryName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.categoryName.setMarqueeRepeatLimit(-1);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position must be set before notifyDataSetChanged: it makes the rebind
                    // request focus on the clicked row again.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    // The event carries the model from the view tag and the captured position,
                    // e.g. clicking row 3 posts that row's category with 3.
                    EventBus.getDefault().post(new SeriesCategoryClickEvent((LiveCatModel) view.getTag(), position));

                }
            });

            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        holder.categoryName.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                        holder.categoryName.setSelected(true);
                    } else {
                        holder.categoryName.setSelected(false);
                        holder.categoryName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    }
                }
            });


            // Either -1 or an exact match triggers focus, and the reset to null stops later binds
            // from taking it. For example, after a click on row 3, the other rows rebind without
            // focus and row 3 takes it.
            if (selectedPosition != null && (selectedPosition == -1 || selectedPosition == position)) {
                holder.itemView.requestFocus();
                selectedPosition = null;
            }

        } catch (Resources.NotFoundException e) {
        }

    }

    @Override
    public SeriesCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_live_cat_adapter, parent, false);
        SeriesCategoryAdapter.ViewHolder vh = new SeriesCategoryAdapter.ViewHolder(v);
        return vh;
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
