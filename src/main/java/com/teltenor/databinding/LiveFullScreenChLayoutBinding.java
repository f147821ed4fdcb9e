/*
 * Binds the live_full_screen_ch_layout layout to typed fields for its root and four children. Both
 * inflate overloads build the tree and hand it to bind. bind looks up imgChannel, imgFavorite,
 * imgPlay and lblChannel in that order and throws a NullPointerException naming the first one that
 * is absent. The container field is not looked up at all: it is the root view itself, so container
 * and getRoot return the same object.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonLight;

/**
 * Exposes a generated ViewBinding for a layout file, turning a View into strong characteristic
 * fields to make them easier to access.
 */
@SuppressWarnings("all")
public final class LiveFullScreenChLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imgChannel;

    @NonNull
    public final ImageView imgFavorite;

    @NonNull
    public final ImageView imgPlay;

    @NonNull
    public final UniboxAmazonLight lblChannel;

    /**
     * The constructor is private, so construction goes through bind, where each child has already
     * been checked for null.
     */
    private LiveFullScreenChLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView imgChannel,
            @NonNull ImageView imgFavorite, @NonNull ImageView imgPlay,
            @NonNull UniboxAmazonLight lblChannel) {
        this.rootView = rootView;
        this.container = container;
        this.imgChannel = imgChannel;
        this.imgFavorite = imgFavorite;
        this.imgPlay = imgPlay;
        this.lblChannel = lblChannel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveFullScreenChLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveFullScreenChLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout params for the root, while false defers the attach to
        // addView below, so the returned view is always the inflated layout.
        View root = inflater.inflate(R.layout.live_full_screen_ch_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. Here the first cast happens at the top of the block, so
     * a wrong root type throws ClassCastException before any child is searched.
     */
    @NonNull
    public static LiveFullScreenChLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // The root serves as the container field, so no findViewById is needed here and this
            // step can never take the missing-view path.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Example: if imgChannel is missing, id still holds R.id.imgChannel at the break, so
            // the error names imgChannel and the three later ids are not searched.
            id = R.id.imgChannel;
            ImageView imgChannel = rootView.findViewById(id);
            if (imgChannel == null) {
                break missingId;
            }

            id = R.id.imgFavorite;
            ImageView imgFavorite = rootView.findViewById(id);
            if (imgFavorite == null) {
                break missingId;
            }

            id = R.id.imgPlay;
            ImageView imgPlay = rootView.findViewById(id);
            if (imgPlay == null) {
                break missingId;
            }

            id = R.id.lblChannel;
            UniboxAmazonLight lblChannel = rootView.findViewById(id);
            if (lblChannel == null) {
                break missingId;
            }

            // The same root is passed twice, once as rootView and once as container.
            return new LiveFullScreenChLayoutBinding((ConstraintLayout) rootView, container,
                    imgChannel, imgFavorite, imgPlay, lblChannel);
        }
        // This line is reached only by a break, with id set to the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
