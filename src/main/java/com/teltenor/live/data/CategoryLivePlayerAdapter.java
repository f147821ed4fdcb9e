/*
 * Binds live-TV categories into marquee text rows for the player screen, with yellow text on focus
 * and white otherwise. A click re-arms focus, rebinds all rows, posts a
 * LiveCategoryPlayerSelectedEvent and saves only the last menu position. The focus request in
 * onBindViewHolder is tied to a row: it fires for the row whose position matches selectedPosition,
 * or for the first row bound when the value is -1. Binds of other rows leave it armed.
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
import com.teltenor.live.event.LiveCategoryPlayerSelectedEvent;
import com.teltenor.live.model.LiveCatModel;
import com.teltenor.utils.AppPreferences;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryLivePlayerAdapter extends RecyclerView.Adapter<CategoryLivePlayerAdapter.ViewHolder> implements Serializable {
    private static final String TAG = CategoryLivePlayerAdapter.class.getSimpleName();
    private List<LiveCatModel> liveCatModels;
    private Context mContext;
    private VerticalGridView verticalGridView;
    private AppPreferences appPreferences;
    /**
     * While it is non-null, the row bound at this position requests focus and clears it.
     * The -1 start value gives focus to the first row bound.
     */
    private Integer selectedPosition = -1;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryName, totalCh;

        public ViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.categoryName);
        }
    }

    public CategoryLivePlayerAdapter(List<LiveCatModel> liveCatModels, Context context, VerticalGridView mVerticalGridView) {
        this.liveCatModels = liveCatModels;
        this.mContext = context;
        this.verticalGridView = mVerticalGridView;
        appPreferences = new AppPreferences(this.mContext);
    }

    @Override
    public CategoryLivePlayerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nav_live_cat_adapter, parent, false);
        CategoryLivePlayerAdapter.ViewHolder vh = new CategoryLivePlayerAdapter.ViewHolder(v);
        return vh;
    }

    /**
     * Arms focus for the row at this position, and the request stays pending until that row is
     * bound. Example: after setSelectedPosition(3) and a rebind, rows 0 to 2 skip, row 3 requests
     * focus and clears the flag, and rows after it skip.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    @Override
    public void onBindViewHolder(final CategoryLivePlayerAdapter.ViewHolder holder, final int position) {
        try {
            holder.categoryName.setText(liveCatModels.get(position).getCategoryName().toUpperCase());
            // Tagged with its model so the click handler can read it back from the clicked view.
            holder.itemView.setTag(liveCatModels.get(position));
            // Each bind starts from the white unfocused style because holders are recycled; the
            // focus listener switches between yellow and white.
            holder.categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.categoryName.setSingleLine();
            holder.categoryName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.categoryName.setMarqueeRepeatLimit(-1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-null value plus a full rebind hands focus to the row at that position.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    // The event carries the tagged model and the bind-time position. Only the menu
                    // position is stored, and the editor is flushed with apply and then commit.
                    EventBus.getDefault().post(new LiveCategoryPlayerSelectedEvent((LiveCatModel) v.getTag(),position));
                    appPreferences.setLastCategoryMenuPosition(position);
                    appPreferences.prefsEditor.apply();
                    appPreferences.prefsEditor.commit();
                }
            });

            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        holder.categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.unibox_yellow));
                        // Selecting the TextView starts its marquee, which the repeat limit of -1
                        // keeps running until focus leaves.
                        holder.categoryName.setSelected(true);

                    } else {
                        holder.categoryName.setSelected(false);
                        holder.categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                }
            });

            // Comparing an Integer with an int unboxes it, so both tests are numeric; the null
            // check has to come first because unboxing null would throw.
            if (selectedPosition != null && (selectedPosition == -1 || selectedPosition == position)) {
                holder.itemView.requestFocus();
                selectedPosition = null;
            }
        } catch (Resources.NotFoundException ex) {

        }
    }

    @Override
    public int getItemCount() {
        // Size is read from the caller's list on each call.
        return liveCatModels.size();
    }
}
