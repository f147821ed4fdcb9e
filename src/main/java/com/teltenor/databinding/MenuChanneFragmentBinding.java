/*
 * Binds the menu_channe_fragment layout's root ConstraintLayout, a leanback VerticalGridView and a
 * ProgressBar to final fields. Inflation goes through bind, which looks up channelMenuGrid and
 * then progressBar6. If either is missing, bind throws a NullPointerException naming the first one
 * it could not find.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;

/**
 * Exposes a generated ViewBinding for a layout file, turning a View into strong characteristic
 * fields to make them easier to access.
 */
@SuppressWarnings("all")
public final class MenuChanneFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final VerticalGridView channelMenuGrid;

    @NonNull
    public final ProgressBar progressBar6;

    /**
     * The constructor is private, so instances exist only after bind has found both children.
     */
    private MenuChanneFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull VerticalGridView channelMenuGrid, @NonNull ProgressBar progressBar6) {
        this.rootView = rootView;
        this.channelMenuGrid = channelMenuGrid;
        this.progressBar6 = progressBar6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuChanneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuChanneFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout params, while false leaves attaching to addView. The
        // returned view is therefore the menu layout, not the parent.
        View root = inflater.inflate(R.layout.menu_channe_fragment, parent, false);
        // This path needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast of rootView to ConstraintLayout happens only after both lookups succeed. A
     * non-ConstraintLayout root then throws ClassCastException.
     */
    @NonNull
    public static MenuChanneFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.channelMenuGrid;
            VerticalGridView channelMenuGrid = rootView.findViewById(id);
            if (channelMenuGrid == null) {
                break missingId;
            }

            // If channelMenuGrid was found but this lookup fails, id now holds R.id.progressBar6,
            // so the error names progressBar6 rather than the grid.
            id = R.id.progressBar6;
            ProgressBar progressBar6 = rootView.findViewById(id);
            if (progressBar6 == null) {
                break missingId;
            }

            return new MenuChanneFragmentBinding((ConstraintLayout) rootView, channelMenuGrid,
                    progressBar6);
        }
        // This line is reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
