/*
 * Uses the leanback vertical grid with fixed padding and a grid view that fills its parent in both
 * directions.
 */
package com.teltenor.custom;

import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;

/**
 * This is the custom vertical grid presenter to change the Recycler view padding
 */

public class CustomVerticalGridPresenter extends VerticalGridPresenter {


    public CustomVerticalGridPresenter(int numberOfColumns, boolean useFocusDimmer) {
        super(numberOfColumns, useFocusDimmer);
    }

    @Override
    protected void initializeGridViewHolder(ViewHolder vh) {
        super.initializeGridViewHolder(vh);

        // These go to setPadding and are therefore raw pixels, not density-independent units: 50
        // left, 40 top, 0 right, 25 bottom.
        int topPadding = 40;
        int bottomPadding = 25;
        int rightPadding = 0;
        int leftPadding = 50;

        VerticalGridView gridView = vh.getGridView();

        gridView.getPaddingBottom();
        gridView.getPaddingRight();
        gridView.getPaddingLeft();

        gridView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // MATCH_PARENT on both axes makes the grid take all the space its parent gives; the params
        // from the superclass setup are edited and set back.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        gridView.setLayoutParams(params);
    }
}
