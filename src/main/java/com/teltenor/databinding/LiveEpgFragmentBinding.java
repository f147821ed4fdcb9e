/*
 * Binds the views of the live_epg_fragment layout to typed final fields so callers can reach them
 * without looking them up. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up twelve child ids in a fixed order and constructs the binding only when every one is
 * found. The first absent id ends the lookup with a NullPointerException naming that id's
 * resource, so a layout edit that drops or renames a view fails at bind time rather than on first
 * use. Once built, the binding never changes: it holds the root ConstraintLayout returned by
 * getRoot and one field per child.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonBold;

/**
 * Exposes a generated ViewBinding for a layout file, turning a View into strong characteristic
 * fields to make them easier to access.
 */
@SuppressWarnings("all")
public final class LiveEpgFragmentBinding implements ViewBinding {
    /**
     * The root of the bound tree: the same object bind received, cast to ConstraintLayout. It is
     * private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView channelLogo;

    /**
     * A Guideline only positions other views, but it is looked up and null-checked like every
     * other child, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline61;

    @NonNull
    public final UniboxAmazonBold lblBottomNext;

    @NonNull
    public final UniboxAmazonBold lblBottomNow;

    @NonNull
    public final UniboxAmazonBold lblChNumbers;

    @NonNull
    public final UniboxAmazonBold lblChannelName;

    @NonNull
    public final UniboxAmazonBold lblEpgNext;

    @NonNull
    public final UniboxAmazonBold lblEpgNow;

    @NonNull
    public final UniboxAmazonBold lblNextHour;

    @NonNull
    public final UniboxAmazonBold lblNowHour;

    @NonNull
    public final ProgressBar progressBar9;

    @NonNull
    public final TextClock textClock;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every child for null; the constructor stores the references without checking them again.
     */
    private LiveEpgFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView channelLogo,
            @NonNull Guideline guideline61, @NonNull UniboxAmazonBold lblBottomNext,
            @NonNull UniboxAmazonBold lblBottomNow, @NonNull UniboxAmazonBold lblChNumbers,
            @NonNull UniboxAmazonBold lblChannelName, @NonNull UniboxAmazonBold lblEpgNext,
            @NonNull UniboxAmazonBold lblEpgNow, @NonNull UniboxAmazonBold lblNextHour,
            @NonNull UniboxAmazonBold lblNowHour, @NonNull ProgressBar progressBar9,
            @NonNull TextClock textClock) {
        this.rootView = rootView;
        this.channelLogo = channelLogo;
        this.guideline61 = guideline61;
        this.lblBottomNext = lblBottomNext;
        this.lblBottomNow = lblBottomNow;
        this.lblChNumbers = lblChNumbers;
        this.lblChannelName = lblChannelName;
        this.lblEpgNext = lblEpgNext;
        this.lblEpgNow = lblEpgNow;
        this.lblNextHour = lblNextHour;
        this.lblNowHour = lblNowHour;
        this.progressBar9 = progressBar9;
        this.textClock = textClock;
    }

    /**
     * Returns the exact view passed to bind, not a copy. Callers that inflated without attaching
     * must add this view to a hierarchy themselves.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes get no container to build layout params from,
     * and the tree is attached nowhere.
     */
    @NonNull
    public static LiveEpgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveEpgFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that suit that container, while
        // false stops it from attaching. The attach happens below instead, so the value returned
        // here is always the inflated layout and never the parent.
        View root = inflater.inflate(R.layout.live_epg_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so the lookups see the same subtree either way.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. The cast that checks this runs only after all twelve
     * lookups succeed, so a wrong root type with missing children reports the missing child first.
     */
    @NonNull
    public static LiveEpgFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            // Example: if channelLogo and guideline61 are found but lblBottomNext is absent, id
            // was last set to R.id.lblBottomNext before the break. The message names that view,
            // and the nine later ids are never searched.
            id = R.id.channelLogo;
            ImageView channelLogo = rootView.findViewById(id);
            if (channelLogo == null) {
                break missingId;
            }

            id = R.id.guideline61;
            Guideline guideline61 = rootView.findViewById(id);
            if (guideline61 == null) {
                break missingId;
            }

            id = R.id.lblBottomNext;
            UniboxAmazonBold lblBottomNext = rootView.findViewById(id);
            if (lblBottomNext == null) {
                break missingId;
            }

            id = R.id.lblBottomNow;
            UniboxAmazonBold lblBottomNow = rootView.findViewById(id);
            if (lblBottomNow == null) {
                break missingId;
            }

            id = R.id.lblChNumbers;
            UniboxAmazonBold lblChNumbers = rootView.findViewById(id);
            if (lblChNumbers == null) {
                break missingId;
            }

            id = R.id.lblChannelName;
            UniboxAmazonBold lblChannelName = rootView.findViewById(id);
            if (lblChannelName == null) {
                break missingId;
            }

            id = R.id.lblEpgNext;
            UniboxAmazonBold lblEpgNext = rootView.findViewById(id);
            if (lblEpgNext == null) {
                break missingId;
            }

            id = R.id.lblEpgNow;
            UniboxAmazonBold lblEpgNow = rootView.findViewById(id);
            if (lblEpgNow == null) {
                break missingId;
            }

            id = R.id.lblNextHour;
            UniboxAmazonBold lblNextHour = rootView.findViewById(id);
            if (lblNextHour == null) {
                break missingId;
            }

            id = R.id.lblNowHour;
            UniboxAmazonBold lblNowHour = rootView.findViewById(id);
            if (lblNowHour == null) {
                break missingId;
            }

            id = R.id.progressBar9;
            ProgressBar progressBar9 = rootView.findViewById(id);
            if (progressBar9 == null) {
                break missingId;
            }

            id = R.id.textClock;
            TextClock textClock = rootView.findViewById(id);
            if (textClock == null) {
                break missingId;
            }

            // Every local here has passed its null check. A wrong root type fails on this cast
            // with ClassCastException.
            return new LiveEpgFragmentBinding((ConstraintLayout) rootView, channelLogo, guideline61,
                    lblBottomNext, lblBottomNow, lblChNumbers, lblChannelName, lblEpgNext,
                    lblEpgNow, lblNextHour, lblNowHour, progressBar9, textClock);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into its
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
