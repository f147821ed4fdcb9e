/*
 * Shows live-TV categories as focusable text rows, then records and announces the one the user
 * picks. onBindViewHolder fills each row from the caller's model list and styles its marquee text
 * by focus. It also wires a click handler that arms a focus request, rebinds every row, posts a
 * LiveCategorySelectedEvent on the default EventBus and saves the pick in AppPreferences. The
 * selectedPosition field, shared by bind and click, decides which bind asks for focus.
 */
package com.teltenor.live.data;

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
import com.teltenor.live.event.LiveCategorySelectedEvent;
import com.teltenor.live.model.LiveCatModel;
import com.teltenor.utils.AppPreferences;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryLiveAdapter extends RecyclerView.Adapter<CategoryLiveAdapter.ViewHolder> implements Serializable {
    private static final String TAG = CategoryLiveAdapter.class.getSimpleName();
    private List<LiveCatModel> liveCatModels;
    private Context mContext;
    private VerticalGridView verticalGridView;
    private AppPreferences appPreferences;
    /**
     * Focus request flag whose number is never compared with a position here: the first row bound
     * while it is non-null requests focus, and the -1 start value arms it for the very first bind.
     */
    private Integer selectedPosition = -1;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryName, totalCh;

        public ViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.categoryName);
        }
    }

    public CategoryLiveAdapter(List<LiveCatModel> liveCatModels, Context context, VerticalGridView mVerticalGridView) {
        this.liveCatModels = liveCatModels;
        this.mContext = context;
        this.verticalGridView = mVerticalGridView;
        appPreferences = new AppPreferences(this.mContext);
    }

    @Override
    public CategoryLiveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nav_live_cat_adapter, parent, false);
        CategoryLiveAdapter.ViewHolder vh = new CategoryLiveAdapter.ViewHolder(v);
        return vh;
    }

    /**
     * Any int arms the focus request, and the next row bound takes focus, which need not be the
     * row at this position.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    @Override
    public void onBindViewHolder(final CategoryLiveAdapter.ViewHolder holder, final int position) {
        try {
            holder.categoryName.setText(liveCatModels.get(position).getCategoryName().toUpperCase());
            // The click handler reads the model back from this tag for the event it posts.
            holder.itemView.setTag(liveCatModels.get(position));
            // Resetting to white on each bind gives a recycled holder the unfocused style; the
            // focus listener below switches between black and white.
            holder.categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.categoryName.setSingleLine();
            holder.categoryName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 keeps the marquee scrolling without end, but it only runs while
            // the TextView is selected, which the focus listener toggles.
            holder.categoryName.setMarqueeRepeatLimit(-1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Arms the focus request, then rebinds every row so that one of them takes
                    // focus.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new LiveCategorySelectedEvent((LiveCatModel) v.getTag(),position));
                    // Stores the position, the category id passed through Integer.valueOf and the
                    // name, then flushes the shared editor with apply followed by commit.
                    appPreferences.setLastCategoryMenuPosition(position);
                    appPreferences.setLiveSelectedCatId(Integer.valueOf(liveCatModels.get(position).getCategoryId()));
                    appPreferences.setLiveSelectedCatName(liveCatModels.get(position).getCategoryName());
                    appPreferences.prefsEditor.apply();
                    appPreferences.prefsEditor.commit();
                }
            });

            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        holder.categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                        holder.categoryName.setSelected(true);

                    } else {
                        holder.categoryName.setSelected(false);
                        holder.categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                }
            });

            // Disarming right after the request keeps the rows bound later in the same pass from
            // taking focus away again.
            if (selectedPosition != null) {
                holder.itemView.requestFocus();
                selectedPosition = null;
            }
        } catch (Resources.NotFoundException ex) {

        }
    }

    @Override
    public int getItemCount() {
        // Reads the size from the caller's list on each call, so changes to that list show up
        // after a notify call.
        return liveCatModels.size();
    }
}
