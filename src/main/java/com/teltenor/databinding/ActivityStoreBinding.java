/*
 * Wraps one inflated activity_store view tree, holding its ConstraintLayout root and thirteen
 * child views in final fields. Both inflate overloads inflate the layout resource and then call
 * bind, and bind resolves every child by ID before it constructs anything. As a result, a
 * constructed instance has all fields non-null and fixed for its lifetime.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonLight;
import com.teltenor.custom.UniboxAmazonThin;

public final class ActivityStoreBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view passed to bind, after a cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline74;

  @NonNull
  public final Guideline guideline75;

  @NonNull
  public final Guideline guideline76;

  @NonNull
  public final Guideline guideline77;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final UniboxAmazonLight lblWebPass2;

  @NonNull
  public final UniboxAmazonLight lblWebUser2;

  @NonNull
  public final UniboxAmazonLight uniboxAgencyBold19;

  @NonNull
  public final UniboxAmazonLight uniboxAgencyBold22;

  @NonNull
  public final UniboxAmazonLight uniboxAgencyBold23;

  @NonNull
  public final UniboxAmazonThin uniboxAmazonThin3;

  @NonNull
  public final UniboxAmazonThin uniboxAmazonThin4;

  @NonNull
  public final UniboxAmazonThin uniboxAmazonThin5;

  /**
   * Only bind calls this, after confirming each view exists, so the constructor stores the
   * references without checking them.
   */
  private ActivityStoreBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline74,
      @NonNull Guideline guideline75, @NonNull Guideline guideline76,
      @NonNull Guideline guideline77, @NonNull ImageView imageView18,
      @NonNull UniboxAmazonLight lblWebPass2, @NonNull UniboxAmazonLight lblWebUser2,
      @NonNull UniboxAmazonLight uniboxAgencyBold19,
      @NonNull UniboxAmazonLight uniboxAgencyBold22,
      @NonNull UniboxAmazonLight uniboxAgencyBold23,
      @NonNull UniboxAmazonThin uniboxAmazonThin3, @NonNull UniboxAmazonThin uniboxAmazonThin4,
      @NonNull UniboxAmazonThin uniboxAmazonThin5) {
    this.rootView = rootView;
    this.guideline74 = guideline74;
    this.guideline75 = guideline75;
    this.guideline76 = guideline76;
    this.guideline77 = guideline77;
    this.imageView18 = imageView18;
    this.lblWebPass2 = lblWebPass2;
    this.lblWebUser2 = lblWebUser2;
    this.uniboxAgencyBold19 = uniboxAgencyBold19;
    this.uniboxAgencyBold22 = uniboxAgencyBold22;
    this.uniboxAgencyBold23 = uniboxAgencyBold23;
    this.uniboxAmazonThin3 = uniboxAmazonThin3;
    this.uniboxAmazonThin4 = uniboxAmazonThin4;
    this.uniboxAmazonThin5 = uniboxAmazonThin5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the root then receives no
   * layout parameters from a container.
   */
  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null, since addView is invoked on it without
   * a check.
   */
  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; passing parent here only lets it derive layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and contains all thirteen IDs; lookups
   * stop at the first one missing.
   */
  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Storing the ID before the lookup is what lets the code after the block report which view
      // was absent.
      id = R.id.guideline74;
      Guideline guideline74 = rootView.findViewById(id);
      if (guideline74 == null) {
        break missingId;
      }

      id = R.id.guideline75;
      Guideline guideline75 = rootView.findViewById(id);
      if (guideline75 == null) {
        break missingId;
      }

      id = R.id.guideline76;
      Guideline guideline76 = rootView.findViewById(id);
      if (guideline76 == null) {
        break missingId;
      }

      id = R.id.guideline77;
      Guideline guideline77 = rootView.findViewById(id);
      if (guideline77 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = rootView.findViewById(id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.lblWebPass2;
      UniboxAmazonLight lblWebPass2 = rootView.findViewById(id);
      if (lblWebPass2 == null) {
        break missingId;
      }

      id = R.id.lblWebUser2;
      UniboxAmazonLight lblWebUser2 = rootView.findViewById(id);
      if (lblWebUser2 == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold19;
      UniboxAmazonLight uniboxAgencyBold19 = rootView.findViewById(id);
      if (uniboxAgencyBold19 == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold22;
      UniboxAmazonLight uniboxAgencyBold22 = rootView.findViewById(id);
      if (uniboxAgencyBold22 == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold23;
      UniboxAmazonLight uniboxAgencyBold23 = rootView.findViewById(id);
      if (uniboxAgencyBold23 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonThin3;
      UniboxAmazonThin uniboxAmazonThin3 = rootView.findViewById(id);
      if (uniboxAmazonThin3 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonThin4;
      UniboxAmazonThin uniboxAmazonThin4 = rootView.findViewById(id);
      if (uniboxAmazonThin4 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonThin5;
      UniboxAmazonThin uniboxAmazonThin5 = rootView.findViewById(id);
      if (uniboxAmazonThin5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not itself a ConstraintLayout, even
      // though every child was found.
      return new ActivityStoreBinding((ConstraintLayout) rootView, guideline74, guideline75,
          guideline76, guideline77, imageView18, lblWebPass2, lblWebUser2, uniboxAgencyBold19,
          uniboxAgencyBold22, uniboxAgencyBold23, uniboxAmazonThin3, uniboxAmazonThin4,
          uniboxAmazonThin5);
    }
    // getResourceName turns the failing ID into a readable name such as package:id/entry, and the
    // resulting NullPointerException ends bind without returning an object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
