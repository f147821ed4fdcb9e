/*
 * Binds the activity_nav_settings layout's root and six required children to final fields. inflate
 * creates the layout, and bind finds the children in a fixed order. bind throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;

public final class ActivityNavSettingsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout accountContainer;

  @NonNull
  public final FrameLayout accountLeftMenu;

  @NonNull
  public final Guideline guideline22;

  @NonNull
  public final Guideline guideline23;

  @NonNull
  public final Guideline guideline24;

  @NonNull
  public final Guideline guideline25;

  /**
   * Private; bind is the only caller and has already rejected null views.
   */
  private ActivityNavSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout accountContainer, @NonNull FrameLayout accountLeftMenu,
      @NonNull Guideline guideline22, @NonNull Guideline guideline23, @NonNull Guideline guideline24,
      @NonNull Guideline guideline25) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountLeftMenu = accountLeftMenu;
    this.guideline22 = guideline22;
    this.guideline23 = guideline23;
    this.guideline24 = guideline24;
    this.guideline25 = guideline25;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only shapes layout params; attaching is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nav_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // id changes before each lookup, so a break carries the failing id; e.g. if guideline24 is
    // missing, four lookups succeed and id is left at guideline24's id.
    missingId: {
      id = R.id.accountContainer;
      FrameLayout accountContainer = rootView.findViewById(id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.accountLeftMenu;
      FrameLayout accountLeftMenu = rootView.findViewById(id);
      if (accountLeftMenu == null) {
        break missingId;
      }

      id = R.id.guideline22;
      Guideline guideline22 = rootView.findViewById(id);
      if (guideline22 == null) {
        break missingId;
      }

      id = R.id.guideline23;
      Guideline guideline23 = rootView.findViewById(id);
      if (guideline23 == null) {
        break missingId;
      }

      id = R.id.guideline24;
      Guideline guideline24 = rootView.findViewById(id);
      if (guideline24 == null) {
        break missingId;
      }

      id = R.id.guideline25;
      Guideline guideline25 = rootView.findViewById(id);
      if (guideline25 == null) {
        break missingId;
      }

      // Reached only when all six children were found; a root that is not a ConstraintLayout
      // throws ClassCastException at the cast.
      return new ActivityNavSettingsBinding((ConstraintLayout) rootView, accountContainer,
          accountLeftMenu, guideline22, guideline23, guideline24, guideline25);
    }
    // The message carries the full resource name, e.g. "com.teltenor:id/accountContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
