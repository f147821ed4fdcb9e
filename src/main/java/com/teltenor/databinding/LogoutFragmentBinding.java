/*
 * Binds the logout_fragment layout's root ConstraintLayout and four children to final fields: two
 * Buttons, a UniboxAgencyBold label and a CheckBox. Inflation always ends in bind. bind finds
 * btnNo3, btnYes2, lblExitApplication and remeberMe in that order and builds the binding only if
 * all four are present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first absent id.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyBold;

/**
 * Exposes a generated ViewBinding for a layout file, turning a View into strong characteristic
 * fields to make them easier to access.
 */
@SuppressWarnings("all")
public final class LogoutFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnNo3;

    @NonNull
    public final Button btnYes2;

    @NonNull
    public final UniboxAgencyBold lblExitApplication;

    @NonNull
    public final CheckBox remeberMe;

    /**
     * The constructor is private; bind is the only caller, and it passes only references it has
     * already checked for null.
     */
    private LogoutFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNo3,
            @NonNull Button btnYes2, @NonNull UniboxAgencyBold lblExitApplication,
            @NonNull CheckBox remeberMe) {
        this.rootView = rootView;
        this.btnNo3 = btnNo3;
        this.btnYes2 = btnYes2;
        this.lblExitApplication = lblExitApplication;
        this.remeberMe = remeberMe;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params suited to that container. The false flag
        // leaves the attach to addView, so the value returned is the inflated layout itself.
        View root = inflater.inflate(R.layout.logout_fragment, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, but that is checked only by the cast at construction,
     * after all four lookups succeed.
     */
    @NonNull
    public static LogoutFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.btnNo3;
            Button btnNo3 = rootView.findViewById(id);
            if (btnNo3 == null) {
                break missingId;
            }

            id = R.id.btnYes2;
            Button btnYes2 = rootView.findViewById(id);
            if (btnYes2 == null) {
                break missingId;
            }

            id = R.id.lblExitApplication;
            UniboxAgencyBold lblExitApplication = rootView.findViewById(id);
            if (lblExitApplication == null) {
                break missingId;
            }

            // This is the last lookup. If only it fails, the three views found above are dropped,
            // and the error names remeberMe.
            id = R.id.remeberMe;
            CheckBox remeberMe = rootView.findViewById(id);
            if (remeberMe == null) {
                break missingId;
            }

            return new LogoutFragmentBinding((ConstraintLayout) rootView, btnNo3, btnYes2,
                    lblExitApplication, remeberMe);
        }
        // id holds whichever lookup broke out of the block, and getResourceName formats it for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
