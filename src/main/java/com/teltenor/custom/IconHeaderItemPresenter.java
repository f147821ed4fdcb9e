/*
 * Inflates and binds leanback row headers that show an optional icon and a label, and fades each
 * header between a dimmed alpha and full alpha as leanback reports its select level. The dimmed
 * alpha is read again on every created view into one field that all holders share.
 */
package com.teltenor.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.teltenor.R;
import com.teltenor.databinding.IconHeaderItemsBinding;

/**
 * Header presenter for the browse screens: a row header drawn from layout icon_header_items, an
 * icon and the header name. The icon shows only for an IconHeaderItem that has one. Unselected
 * headers are dimmed by leanback's header alpha.
 */
public class IconHeaderItemPresenter extends RowHeaderPresenter {

    /**
     * Alpha of a fully unselected header, from 0 to 1; it is set only in onCreateViewHolder, so it
     * holds a value only once a view has been created.
     */
    private float mUnselectedAlpha;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        mUnselectedAlpha = viewGroup.getResources().getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1);
        IconHeaderItemsBinding binding = IconHeaderItemsBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        binding.getRoot().setAlpha(mUnselectedAlpha);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The item must be a Row or null; a null item leaves the label empty and the icon hidden.
        HeaderItem headerItem = item == null ? null : ((Row) item).getHeaderItem();
        IconHeaderItemsBinding binding = IconHeaderItemsBinding.bind(viewHolder.view);
        viewHolder.view.setFocusable(true);
        int iconResId = headerItem instanceof IconHeaderItem
                ? ((IconHeaderItem) headerItem).getIconResId() : IconHeaderItem.ICON_NONE;
        if (iconResId != IconHeaderItem.ICON_NONE) {
            binding.headerIcon.setImageResource(iconResId);
            binding.headerIcon.setVisibility(View.VISIBLE);
        } else {
            // Also drops the previous row's drawable from a reused view.
            binding.headerIcon.setImageDrawable(null);
            binding.headerIcon.setVisibility(View.GONE);
        }
        binding.headerLabel.setText(headerItem == null ? null : headerItem.getName());
    }

    /**
     * Does nothing, so a view keeps its icon and label until the next bind replaces them.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * Alpha moves linearly from the dimmed value at level 0 to 1 at level 1; with a dimmed alpha
     * of 0.5, level 0.5 gives 0.5 + 0.5 * 0.5 = 0.75.
     */
    @Override
    protected void onSelectLevelChanged(RowHeaderPresenter.ViewHolder holder) {
        holder.view.setAlpha(mUnselectedAlpha + holder.getSelectLevel() * (1.0f - mUnselectedAlpha));
    }
}
