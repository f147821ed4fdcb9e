/*
 * Binds the activity_nav_update_screen layout's views to typed final fields. The inflate overloads
 * build the layout and pass its root to bind. bind finds ten required children in field order. If
 * any is absent, bind throws a NullPointerException naming the first one; otherwise it returns the
 * binding.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonBold;

public final class ActivityNavUpdateScreenBinding implements ViewBinding {
  /**
   * getRoot returns this root, under which bind found every public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final UniboxAmazonBold lblAvailableVersion;

  @NonNull
  public final UniboxAmazonBold lblCurrentVersion;

  @NonNull
  public final UniboxAmazonBold lblMacAddress;

  @NonNull
  public final UniboxAmazonBold lblUpdateInfo;

  @NonNull
  public final ImageView logoCenter;

  @NonNull
  public final ProgressBar progressUpdate;

  /**
   * Private, so only bind creates instances, after checking each view for null.
   */
  private ActivityNavUpdateScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline18, @NonNull Guideline guideline19, @NonNull Guideline guideline20,
      @NonNull Guideline guideline21, @NonNull UniboxAmazonBold lblAvailableVersion,
      @NonNull UniboxAmazonBold lblCurrentVersion, @NonNull UniboxAmazonBold lblMacAddress,
      @NonNull UniboxAmazonBold lblUpdateInfo, @NonNull ImageView logoCenter,
      @NonNull ProgressBar progressUpdate) {
    this.rootView = rootView;
    this.guideline18 = guideline18;
    this.guideline19 = guideline19;
    this.guideline20 = guideline20;
    this.guideline21 = guideline21;
    this.lblAvailableVersion = lblAvailableVersion;
    this.lblCurrentVersion = lblCurrentVersion;
    this.lblMacAddress = lblMacAddress;
    this.lblUpdateInfo = lblUpdateInfo;
    this.logoCenter = logoCenter;
    this.progressUpdate = progressUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavUpdateScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavUpdateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater fit layout params to it while attachment waits
    // for the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nav_update_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root may already be added to parent, so a missing child throws after
    // that attachment.
    return bind(root);
  }

  @NonNull
  public static ActivityNavUpdateScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each id is assigned before its lookup; e.g. if lblMacAddress is absent, the four guidelines
    // and the two version labels are found, id holds lblMacAddress's id and the return is skipped.
    missingId: {
      id = R.id.guideline18;
      // findViewById checks rootView and then its descendants, so nesting depth does not matter.
      Guideline guideline18 = rootView.findViewById(id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = rootView.findViewById(id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guideline20 = rootView.findViewById(id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = rootView.findViewById(id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.lblAvailableVersion;
      UniboxAmazonBold lblAvailableVersion = rootView.findViewById(id);
      if (lblAvailableVersion == null) {
        break missingId;
      }

      id = R.id.lblCurrentVersion;
      UniboxAmazonBold lblCurrentVersion = rootView.findViewById(id);
      if (lblCurrentVersion == null) {
        break missingId;
      }

      id = R.id.lblMacAddress;
      UniboxAmazonBold lblMacAddress = rootView.findViewById(id);
      if (lblMacAddress == null) {
        break missingId;
      }

      id = R.id.lblUpdateInfo;
      UniboxAmazonBold lblUpdateInfo = rootView.findViewById(id);
      if (lblUpdateInfo == null) {
        break missingId;
      }

      id = R.id.logoCenter;
      ImageView logoCenter = rootView.findViewById(id);
      if (logoCenter == null) {
        break missingId;
      }

      id = R.id.progressUpdate;
      // progressUpdate is checked last, so it is named only if the other nine lookups succeeded.
      ProgressBar progressUpdate = rootView.findViewById(id);
      if (progressUpdate == null) {
        break missingId;
      }

      // All ten lookups returned views; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityNavUpdateScreenBinding((ConstraintLayout) rootView, guideline18, guideline19,
          guideline20, guideline21, lblAvailableVersion, lblCurrentVersion, lblMacAddress,
          lblUpdateInfo, logoCenter, progressUpdate);
    }
    // Converts the id to its full name, e.g. "com.teltenor:id/guideline18", so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // In the lblMacAddress case, the message is the fixed prefix followed by that view's resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
