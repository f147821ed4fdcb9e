/*
 * Binds the movie_category_fragment layout's root ConstraintLayout and its single
 * VerticalGridView, movieGridView, to final fields. With only one child to find, bind uses no
 * labeled block. It throws directly when the grid is missing and otherwise builds the binding.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
public final class MovieCategoryFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final VerticalGridView movieGridView;

    /**
     * The constructor is private; bind calls it only after the grid lookup has succeeded.
     */
    private MovieCategoryFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull VerticalGridView movieGridView) {
        this.rootView = rootView;
        this.movieGridView = movieGridView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MovieCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MovieCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout params for the root, while false leaves attaching to
        // addView, so the inflated layout is what gets bound.
        View root = inflater.inflate(R.layout.movie_category_fragment, parent, false);
        // This branch requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MovieCategoryFragmentBinding bind(@NonNull View rootView) {
        // With one lookup there is nothing to report but this id, so no break is needed.
        int id = R.id.movieGridView;
        VerticalGridView movieGridView = rootView.findViewById(id);
        if (movieGridView == null) {
            // getResourceName turns the numeric id into a readable name for the exception message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new MovieCategoryFragmentBinding((ConstraintLayout) rootView, movieGridView);
    }
}
