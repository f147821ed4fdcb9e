/*
 * Binds the menu_series_fragment layout's root ConstraintLayout, three ImageViews and three
 * TextViews to final fields. Both inflate overloads route to bind. bind searches for btnNewMovie,
 * btnSearchAll, btnSearchMovie, lblAllMovie, lblNewMov and lblSearchCat in that order. If all six
 * are found, it builds the binding; otherwise it throws a NullPointerException naming the first id
 * it could not find.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;

/**
 * Exposes a generated ViewBinding for a layout file, turning a View into strong characteristic
 * fields to make them easier to access.
 */
@SuppressWarnings("all")
public final class MenuSeriesFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three btn fields are typed ImageView. If the layout changes one of these tags to a view
     * type that is not an ImageView, the findViewById assignment in bind throws ClassCastException
     * instead of returning null.
     */
    @NonNull
    public final ImageView btnNewMovie;

    @NonNull
    public final ImageView btnSearchAll;

    @NonNull
    public final ImageView btnSearchMovie;

    @NonNull
    public final TextView lblAllMovie;

    @NonNull
    public final TextView lblNewMov;

    @NonNull
    public final TextView lblSearchCat;

    /**
     * The constructor is private, so each field is set once, from a lookup in bind that has
     * already been null-checked.
     */
    private MenuSeriesFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnNewMovie, @NonNull ImageView btnSearchAll,
            @NonNull ImageView btnSearchMovie, @NonNull TextView lblAllMovie,
            @NonNull TextView lblNewMov, @NonNull TextView lblSearchCat) {
        this.rootView = rootView;
        this.btnNewMovie = btnNewMovie;
        this.btnSearchAll = btnSearchAll;
        this.btnSearchMovie = btnSearchMovie;
        this.lblAllMovie = lblAllMovie;
        this.lblNewMov = lblNewMov;
        this.lblSearchCat = lblSearchCat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuSeriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuSeriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root container-specific layout params, while false leaves the
        // attach to addView. This keeps the returned view as the inflated layout rather than the
        // parent.
        View root = inflater.inflate(R.layout.menu_series_fragment, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are searched under rootView in declaration order. rootView itself must be a
     * ConstraintLayout, which the cast checks only after all six are found.
     */
    @NonNull
    public static MenuSeriesFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.btnNewMovie;
            ImageView btnNewMovie = rootView.findViewById(id);
            if (btnNewMovie == null) {
                break missingId;
            }

            id = R.id.btnSearchAll;
            ImageView btnSearchAll = rootView.findViewById(id);
            if (btnSearchAll == null) {
                break missingId;
            }

            id = R.id.btnSearchMovie;
            ImageView btnSearchMovie = rootView.findViewById(id);
            if (btnSearchMovie == null) {
                break missingId;
            }

            // The TextView lookups follow the same pattern. If, for example, lblAllMovie is
            // absent, id is R.id.lblAllMovie at the break, and lblNewMov and lblSearchCat are
            // never searched.
            id = R.id.lblAllMovie;
            TextView lblAllMovie = rootView.findViewById(id);
            if (lblAllMovie == null) {
                break missingId;
            }

            id = R.id.lblNewMov;
            TextView lblNewMov = rootView.findViewById(id);
            if (lblNewMov == null) {
                break missingId;
            }

            id = R.id.lblSearchCat;
            TextView lblSearchCat = rootView.findViewById(id);
            if (lblSearchCat == null) {
                break missingId;
            }

            return new MenuSeriesFragmentBinding((ConstraintLayout) rootView, btnNewMovie,
                    btnSearchAll, btnSearchMovie, lblAllMovie, lblNewMov, lblSearchCat);
        }
        // This line is reached only via a break; the message carries the resource name of the id
        // that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
