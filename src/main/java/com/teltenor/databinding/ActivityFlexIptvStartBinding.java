/*
 * Binds the activity_flex_iptv_start layout to typed, non-null view references. inflate builds the
 * tree and passes its root to bind, which finds each child by ID, checks that it is present and
 * casts it, then builds the instance through the private constructor. A missing child makes bind
 * throw with that child's resource name, so no instance ever holds a null field.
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
import com.teltenor.custom.UniboxAmazonLight;

public final class ActivityFlexIptvStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline36;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView6;

  /**
   * lblMacAddress and lblVersion are UniboxAmazonBold while lblStatusInfo is UniboxAmazonLight;
   * the layout must use these exact types or bind fails on the cast.
   */
  @NonNull
  public final UniboxAmazonBold lblMacAddress;

  @NonNull
  public final UniboxAmazonLight lblStatusInfo;

  @NonNull
  public final UniboxAmazonBold lblVersion;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private so that only bind, after all its null checks, can create an instance.
   */
  private ActivityFlexIptvStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline36, @NonNull ImageView imageView19, @NonNull ImageView imageView6,
      @NonNull UniboxAmazonBold lblMacAddress, @NonNull UniboxAmazonLight lblStatusInfo,
      @NonNull UniboxAmazonBold lblVersion, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.guideline36 = guideline36;
    this.imageView19 = imageView19;
    this.imageView6 = imageView6;
    this.lblMacAddress = lblMacAddress;
    this.lblStatusInfo = lblStatusInfo;
    this.lblVersion = lblVersion;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlexIptvStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlexIptvStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here; the root is added by hand below, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_flex_iptv_start, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlexIptvStartBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any null lookup jumps past the return to the error path.
    missingId: {
      id = R.id.guideline36;
      Guideline guideline36 = (Guideline) rootView.findViewById(id);
      if (guideline36 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = (ImageView) rootView.findViewById(id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.lblMacAddress;
      UniboxAmazonBold lblMacAddress = (UniboxAmazonBold) rootView.findViewById(id);
      if (lblMacAddress == null) {
        break missingId;
      }

      id = R.id.lblStatusInfo;
      UniboxAmazonLight lblStatusInfo = (UniboxAmazonLight) rootView.findViewById(id);
      if (lblStatusInfo == null) {
        break missingId;
      }

      id = R.id.lblVersion;
      UniboxAmazonBold lblVersion = (UniboxAmazonBold) rootView.findViewById(id);
      if (lblVersion == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, since it is cast here.
      return new ActivityFlexIptvStartBinding((ConstraintLayout) rootView, guideline36, imageView19,
          imageView6, lblMacAddress, lblStatusInfo, lblVersion, progressBar);
    }
    // The message uses the resource name, not the number; for example, a missing progressBar
    // yields a name ending in id/progressBar. Only the first missing view in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
