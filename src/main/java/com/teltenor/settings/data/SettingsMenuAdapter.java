/*
 * Shows a row of settings menu entries in a leanback HorizontalGridView, with one TextView per
 * SettingsMenuModel showing the upper-cased name as an endless marquee. A click records the
 * position, rebinds every row and posts a SelectedSettingsMenuEvent on the default EventBus with
 * the clicked model and its position, so that a subscriber elsewhere reacts to the choice. Focus
 * changes switch the text between black and white and start or stop the marquee. The list passed
 * to the constructor is kept by reference, so the caller's later changes to it appear after the
 * next notify call.
 */
package com.teltenor.settings.data;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.teltenor.R;
import com.teltenor.settings.event.SelectedSettingsMenuEvent;
import com.teltenor.settings.model.SettingsMenuModel;
import com.teltenor.utils.AppPreferences;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingsMenuAdapter extends  RecyclerView.Adapter<SettingsMenuAdapter.ViewHolder> implements Serializable {

    private static final String TAG = SettingsMenuAdapter.class.getSimpleName();
    private final Context mContext;
    private final HorizontalGridView horizontalGridView;
    private final List<SettingsMenuModel> settingsMenuModels;
    private final AppPreferences appPreferences;
    /**
     * -1 means no row has been chosen yet. Clicks and setSelectedPosition overwrite it.
     */
    private Integer selectedPosition = -1;

    public SettingsMenuAdapter(List<SettingsMenuModel> settingsMenuModels, Context context, HorizontalGridView horizontalGridView) {
        this.settingsMenuModels = settingsMenuModels;
        this.mContext = context;
        this.horizontalGridView = horizontalGridView;
        appPreferences = new AppPreferences(context);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            holder.categoryName.setText(settingsMenuModels.get(position).getMenuName().toUpperCase());
            // The model is stored as the row's tag, and the click listener reads it back from the
            // clicked view rather than from the list.
            holder.itemView.setTag(settingsMenuModels.get(position));
            holder.categoryName.setSingleLine();
            holder.categoryName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 loops the marquee forever. A TextView only scrolls while it is
            // selected, which is why setSelected(true) follows.
            holder.categoryName.setMarqueeRepeatLimit(-1);
            holder.categoryName.setSelected(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this row was bound. notifyDataSetChanged
                    // rebinds every row, so each row gets fresh listeners with its current
                    // position.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new SelectedSettingsMenuEvent((SettingsMenuModel)view.getTag(), position));
                }
            });

            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        holder.categoryName.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                        holder.categoryName.setSelected(true);
                    } else {
                        holder.categoryName.setSelected(false);
                        holder.categoryName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    }
                }
            });

        }catch (Resources.NotFoundException e){
            // If a colour or other resource is missing, binding stops here and the row keeps
            // whatever was set before the failure.
            return;
        }
    }

    /**
     * Only stores the index. Nothing is redrawn until the next notify call.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Passing false lets the RecyclerView attach the inflated row itself instead of
                // the inflater adding it to parent.
                View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_menu_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return settingsMenuModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName;
        public TextView totalCh;
        public ViewHolder(final View itemView) {
            super(itemView);
            categoryName = (TextView) itemView.findViewById(R.id.categoryName);
        }
    }
}
