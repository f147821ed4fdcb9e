/*
 * Binds the account_contact layout. inflate builds the view tree from that resource and passes its
 * root to bind. bind finds three guidelines, one ImageView and five views of custom classes by id,
 * and stores them in public final fields. It checks each lookup in turn and throws on the first
 * one that comes back null, so a returned binding never holds a null view. getRoot returns the
 * same top view that bind received, cast to ConstraintLayout.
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
import com.teltenor.custom.UniboxAgencyBold;
import com.teltenor.custom.UniboxAmazonBold;
import com.teltenor.custom.UniboxAmazonLight;

public final class AccountContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline66;

  @NonNull
  public final Guideline guideline68;

  @NonNull
  public final Guideline guideline69;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final UniboxAgencyBold uniboxAgencyBold3;

  @NonNull
  public final UniboxAmazonBold uniboxAmazonBold;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight10;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight9;

  /**
   * Private, so only bind creates instances. Several parameters share a type (three Guideline and
   * three UniboxAmazonLight), so swapping two of them in bind's call would still compile and bind
   * the wrong views.
   */
  private AccountContactBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline66,
      @NonNull Guideline guideline68, @NonNull Guideline guideline69,
      @NonNull ImageView imageView5, @NonNull UniboxAgencyBold uniboxAgencyBold3,
      @NonNull UniboxAmazonBold uniboxAmazonBold, @NonNull UniboxAmazonLight uniboxAmazonLight,
      @NonNull UniboxAmazonLight uniboxAmazonLight10,
      @NonNull UniboxAmazonLight uniboxAmazonLight9) {
    this.rootView = rootView;
    this.guideline66 = guideline66;
    this.guideline68 = guideline68;
    this.guideline69 = guideline69;
    this.imageView5 = imageView5;
    this.uniboxAgencyBold3 = uniboxAgencyBold3;
    this.uniboxAmazonBold = uniboxAmazonBold;
    this.uniboxAmazonLight = uniboxAmazonLight;
    this.uniboxAmazonLight10 = uniboxAmazonLight10;
    this.uniboxAmazonLight9 = uniboxAmazonLight9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root itself. The parent, if any, only
    // supplies layout params, and attaching happens explicitly below. That step requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountContactBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id set to the missing one.
    int id;
    missingId: {
      // Lookups run in field order, and id is updated before each one. The error path therefore
      // reports the view being searched for when the first null appeared, and the lookups after it
      // are skipped.
      id = R.id.guideline66;
      Guideline guideline66 = rootView.findViewById(id);
      if (guideline66 == null) {
        break missingId;
      }

      id = R.id.guideline68;
      Guideline guideline68 = rootView.findViewById(id);
      if (guideline68 == null) {
        break missingId;
      }

      id = R.id.guideline69;
      Guideline guideline69 = rootView.findViewById(id);
      if (guideline69 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold3;
      UniboxAgencyBold uniboxAgencyBold3 = rootView.findViewById(id);
      if (uniboxAgencyBold3 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonBold;
      UniboxAmazonBold uniboxAmazonBold = rootView.findViewById(id);
      if (uniboxAmazonBold == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight;
      UniboxAmazonLight uniboxAmazonLight = rootView.findViewById(id);
      if (uniboxAmazonLight == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight10;
      UniboxAmazonLight uniboxAmazonLight10 = rootView.findViewById(id);
      if (uniboxAmazonLight10 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight9;
      UniboxAmazonLight uniboxAmazonLight9 = rootView.findViewById(id);
      if (uniboxAmazonLight9 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here, even when every child was found.
      return new AccountContactBinding((ConstraintLayout) rootView, guideline66, guideline68,
          guideline69, imageView5, uniboxAgencyBold3, uniboxAmazonBold, uniboxAmazonLight,
          uniboxAmazonLight10, uniboxAmazonLight9);
    }
    // getResourceName turns the numeric id into its full name, for example package:id/imageView5
    // if that lookup failed, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
