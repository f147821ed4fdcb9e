/*
 * Binds the renew_fragment_blank layout in the same way: an inflate overload builds the tree, and
 * bind resolves each of its thirteen required ids in a fixed order. It then either returns a
 * binding whose final fields all hold non-null views or throws, naming the first id it could not
 * find. The fields mix three custom view classes with platform widgets, and each cast in bind must
 * match the class the layout declares for that id.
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
import com.teltenor.custom.UniboxAmazonBold;
import com.teltenor.custom.UniboxAmazonLight;
import com.teltenor.custom.UniboxAmazonThin;

/**
 * The constructor is private, so bind is the only way to obtain an instance.
 */
public final class RenewFragmentBlankBinding implements ViewBinding {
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

  /**
   * The only UniboxAmazonBold field, so the layout's view for this id must be that class or a
   * subclass.
   */
  @NonNull
  public final UniboxAmazonBold lblMacAddress2;

  @NonNull
  public final UniboxAmazonLight lblWebPass2;

  @NonNull
  public final UniboxAmazonLight lblWebUser2;

  /**
   * The cast in bind requires this view to be a UniboxAmazonLight, whatever the field name
   * suggests. The declared type, not the name, decides which class the layout must use.
   */
  @NonNull
  public final UniboxAmazonLight uniboxAgencyBold19;

  @NonNull
  public final UniboxAmazonLight uniboxAgencyBold22;

  @NonNull
  public final UniboxAmazonLight uniboxAgencyBold23;

  @NonNull
  public final UniboxAmazonThin uniboxAmazonThin4;

  @NonNull
  public final UniboxAmazonThin uniboxAmazonThin5;

  /**
   * Only stores references. bind has already checked every one for null before calling this.
   */
  private RenewFragmentBlankBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline74, @NonNull Guideline guideline75,
      @NonNull Guideline guideline76, @NonNull Guideline guideline77,
      @NonNull ImageView imageView18, @NonNull UniboxAmazonBold lblMacAddress2,
      @NonNull UniboxAmazonLight lblWebPass2, @NonNull UniboxAmazonLight lblWebUser2,
      @NonNull UniboxAmazonLight uniboxAgencyBold19, @NonNull UniboxAmazonLight uniboxAgencyBold22,
      @NonNull UniboxAmazonLight uniboxAgencyBold23, @NonNull UniboxAmazonThin uniboxAmazonThin4,
      @NonNull UniboxAmazonThin uniboxAmazonThin5) {
    this.rootView = rootView;
    this.guideline74 = guideline74;
    this.guideline75 = guideline75;
    this.guideline76 = guideline76;
    this.guideline77 = guideline77;
    this.imageView18 = imageView18;
    this.lblMacAddress2 = lblMacAddress2;
    this.lblWebPass2 = lblWebPass2;
    this.lblWebUser2 = lblWebUser2;
    this.uniboxAgencyBold19 = uniboxAgencyBold19;
    this.uniboxAgencyBold22 = uniboxAgencyBold22;
    this.uniboxAgencyBold23 = uniboxAgencyBold23;
    this.uniboxAmazonThin4 = uniboxAmazonThin4;
    this.uniboxAmazonThin5 = uniboxAmazonThin5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, which after inflate is the layout root, not the parent.
    return rootView;
  }

  @NonNull
  public static RenewFragmentBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewFragmentBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, while parent still supplies
    // suitable LayoutParams.
    View root = inflater.inflate(R.layout.renew_fragment_blank, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewFragmentBlankBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below with its id.
    int id;
    // Reached past this block only through a break, with id naming the lookup that returned null.
    missingId: {
      // Checks run in this order, so if both guideline74 and imageView18 are absent, only
      // guideline74 is reported.
      id = R.id.guideline74;
      Guideline guideline74 = (Guideline) rootView.findViewById(id);
      if (guideline74 == null) {
        break missingId;
      }

      id = R.id.guideline75;
      Guideline guideline75 = (Guideline) rootView.findViewById(id);
      if (guideline75 == null) {
        break missingId;
      }

      id = R.id.guideline76;
      Guideline guideline76 = (Guideline) rootView.findViewById(id);
      if (guideline76 == null) {
        break missingId;
      }

      id = R.id.guideline77;
      Guideline guideline77 = (Guideline) rootView.findViewById(id);
      if (guideline77 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = (ImageView) rootView.findViewById(id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.lblMacAddress2;
      UniboxAmazonBold lblMacAddress2 = (UniboxAmazonBold) rootView.findViewById(id);
      if (lblMacAddress2 == null) {
        break missingId;
      }

      id = R.id.lblWebPass2;
      UniboxAmazonLight lblWebPass2 = (UniboxAmazonLight) rootView.findViewById(id);
      if (lblWebPass2 == null) {
        break missingId;
      }

      id = R.id.lblWebUser2;
      UniboxAmazonLight lblWebUser2 = (UniboxAmazonLight) rootView.findViewById(id);
      if (lblWebUser2 == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold19;
      UniboxAmazonLight uniboxAgencyBold19 = (UniboxAmazonLight) rootView.findViewById(id);
      if (uniboxAgencyBold19 == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold22;
      UniboxAmazonLight uniboxAgencyBold22 = (UniboxAmazonLight) rootView.findViewById(id);
      if (uniboxAgencyBold22 == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold23;
      UniboxAmazonLight uniboxAgencyBold23 = (UniboxAmazonLight) rootView.findViewById(id);
      if (uniboxAgencyBold23 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonThin4;
      UniboxAmazonThin uniboxAmazonThin4 = (UniboxAmazonThin) rootView.findViewById(id);
      if (uniboxAmazonThin4 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonThin5;
      UniboxAmazonThin uniboxAmazonThin5 = (UniboxAmazonThin) rootView.findViewById(id);
      if (uniboxAmazonThin5 == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed. A root that is not a
      // ConstraintLayout passes every check and then throws ClassCastException here.
      return new RenewFragmentBlankBinding((ConstraintLayout) rootView, guideline74, guideline75,
          guideline76, guideline77, imageView18, lblMacAddress2, lblWebPass2, lblWebUser2,
          uniboxAgencyBold19, uniboxAgencyBold22, uniboxAgencyBold23, uniboxAmazonThin4,
          uniboxAmazonThin5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName. The exception type is
    // NullPointerException, which is what a caller must catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
