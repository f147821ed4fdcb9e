/*
 * Binds a list of notification models to rows of a leanback vertical grid, each row showing the
 * upper-cased movie title as a one-line scrolling label. Clicking a row stores its position,
 * rebinds every row and posts a NotificationSelectEvent on the default EventBus. When a row gains
 * focus, its label turns black, starts scrolling and a NotificationFocusEvent is posted. The
 * selectedPosition field links the click listener, setSelectedPosition and onBindViewHolder: while
 * it is non-null, the next row bound requests focus and the field is reset to null.
 */
package com.teltenor.notification.data;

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
import com.teltenor.notification.events.NotificationFocusEvent;
import com.teltenor.notification.events.NotificationSelectEvent;
import com.teltenor.notification.model.NotificationModel;
import com.teltenor.utils.AppPreferences;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> implements Serializable {

    private static final String TAG = NotificationAdapter.class.getSimpleName();
    private final Context mContext;
    private final List<NotificationModel> notificationModels;
    private final VerticalGridView verticalGridView;
    private final AppPreferences appPreferences;
    /**
     * Works as a one-shot focus request. Only whether it is null matters, not its value. It starts
     * at -1, so the first row bound after construction requests focus.
     */
    private Integer selectedPosition = -1;

    public NotificationAdapter(List<NotificationModel> notificationModels, Context context, VerticalGridView mVerticalGridView) {
        this.notificationModels = notificationModels;
        this.mContext = context;
        this.verticalGridView = mVerticalGridView;
        appPreferences = new AppPreferences(context);
    }

    /**
     * Re-arms the focus request so the next row bound calls requestFocus. The stored number is not
     * compared with any row position.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.ViewHolder holder, final int position) {
        // If a color resource is missing, ContextCompat.getColor throws
        // Resources.NotFoundException and the rest of that row's binding is skipped with no
        // further handling.
        try {
            String movieTitle = notificationModels.get(position).getMovieTitle();
            // A null title shows as an empty label instead of throwing on toUpperCase.
            holder.categoryName.setText(movieTitle != null ? movieTitle.toUpperCase() : "");
            // The listeners read the model back from this tag through v.getTag() when they build
            // their events.
            holder.itemView.setTag(notificationModels.get(position));
            holder.categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.categoryName.setSingleLine();
            holder.categoryName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A limit of -1 repeats the marquee indefinitely. The text only scrolls while the
            // label is selected, which the focus listener switches on and off.
            holder.categoryName.setMarqueeRepeatLimit(-1);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting a non-null value before notifyDataSetChanged makes the first row
                    // rebound afterwards request focus again.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new NotificationSelectEvent((NotificationModel) v.getTag(), position));
                }
            });
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Black text on focus and white text otherwise matches the white color set at
                    // bind time, so a row that loses focus returns to its bound look.
                    if (hasFocus) {
                        holder.categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                        holder.categoryName.setSelected(true);
                        EventBus.getDefault().post(new NotificationFocusEvent((NotificationModel) v.getTag(), position));
                    } else {
                        holder.categoryName.setSelected(false);
                        holder.categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                }
            });
            // Resetting to null right after the request means each arming produces at most one
            // requestFocus call.
            if (selectedPosition != null) {
                holder.itemView.requestFocus();
                selectedPosition = null;
            }
        } catch (Resources.NotFoundException e) {
        }
    }

    @Override
    public int getItemCount() {
        return notificationModels.size();
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nav_notification_menus, parent, false);

        // create ViewHolder
        NotificationAdapter.ViewHolder vh = new NotificationAdapter.ViewHolder(v);
        return vh;
    }

    /**
     * Caches the title TextView, looked up once for each inflated row layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName;
        public TextView totalCh;

        public ViewHolder(View itemView) {
            super(itemView);

            categoryName = itemView.findViewById(R.id.categoryName);
        }
    }


}
