/*
 * Binds the cancel_fragments layout: inflate builds the view tree from R.layout.cancel_fragments
 * and hands its root to bind, which finds 12 required child views by id and stores them, with the
 * root ConstraintLayout, in public final fields. bind is the only caller of the private
 * constructor, and it returns only once every lookup has found a view. The first null lookup ends
 * it with a NullPointerException naming that id.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonLight;

public final class CancelFragmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubsCancel;

  /**
   * The three Guideline fields are required like the rest, so taking one out of the layout makes
   * bind throw even if nothing reads the field.
   */
  @NonNull
  public final Guideline guideline55;

  @NonNull
  public final Guideline guideline56;

  @NonNull
  public final Guideline guideline78;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final UniboxAmazonLight lblInfoOne;

  @NonNull
  public final UniboxAmazonLight lblInfoOne2;

  @NonNull
  public final UniboxAmazonLight lblInfoOne3;

  @NonNull
  public final UniboxAmazonLight lblInfoOne4;

  @NonNull
  public final UniboxAmazonLight lblInfoOne5;

  @NonNull
  public final UniboxAmazonLight lblStatusCancel;

  @NonNull
  public final ProgressBar progressBarCancel;

  /**
   * Arguments arrive in the same order as the field list and the call in bind. The five lblInfoOne
   * values share a type, so a mix-up among them would still compile and bind the wrong views.
   */
  private CancelFragmentsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubsCancel,
      @NonNull Guideline guideline55, @NonNull Guideline guideline56,
      @NonNull Guideline guideline78, @NonNull ImageView imageView14,
      @NonNull UniboxAmazonLight lblInfoOne, @NonNull UniboxAmazonLight lblInfoOne2,
      @NonNull UniboxAmazonLight lblInfoOne3, @NonNull UniboxAmazonLight lblInfoOne4,
      @NonNull UniboxAmazonLight lblInfoOne5, @NonNull UniboxAmazonLight lblStatusCancel,
      @NonNull ProgressBar progressBarCancel) {
    this.rootView = rootView;
    this.btnSubsCancel = btnSubsCancel;
    this.guideline55 = guideline55;
    this.guideline56 = guideline56;
    this.guideline78 = guideline78;
    this.imageView14 = imageView14;
    this.lblInfoOne = lblInfoOne;
    this.lblInfoOne2 = lblInfoOne2;
    this.lblInfoOne3 = lblInfoOne3;
    this.lblInfoOne4 = lblInfoOne4;
    this.lblInfoOne5 = lblInfoOne5;
    this.lblStatusCancel = lblStatusCancel;
    this.progressBarCancel = progressBarCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static CancelFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, not the parent. Attaching,
    // when asked, is done by addView below, which needs a non-null parent or throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.cancel_fragments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelFragmentsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report the id that was not found.
    int id;
    // id always holds the id of the latest lookup, so a break reports the view that was missing.
    // When several are missing, the first in this order wins, starting with btnSubsCancel.
    missingId: {
      id = R.id.btnSubsCancel;
      Button btnSubsCancel = rootView.findViewById(id);
      if (btnSubsCancel == null) {
        break missingId;
      }

      id = R.id.guideline55;
      Guideline guideline55 = rootView.findViewById(id);
      if (guideline55 == null) {
        break missingId;
      }

      id = R.id.guideline56;
      Guideline guideline56 = rootView.findViewById(id);
      if (guideline56 == null) {
        break missingId;
      }

      id = R.id.guideline78;
      Guideline guideline78 = rootView.findViewById(id);
      if (guideline78 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.lblInfoOne;
      UniboxAmazonLight lblInfoOne = rootView.findViewById(id);
      if (lblInfoOne == null) {
        break missingId;
      }

      id = R.id.lblInfoOne2;
      UniboxAmazonLight lblInfoOne2 = rootView.findViewById(id);
      if (lblInfoOne2 == null) {
        break missingId;
      }

      id = R.id.lblInfoOne3;
      UniboxAmazonLight lblInfoOne3 = rootView.findViewById(id);
      if (lblInfoOne3 == null) {
        break missingId;
      }

      id = R.id.lblInfoOne4;
      UniboxAmazonLight lblInfoOne4 = rootView.findViewById(id);
      if (lblInfoOne4 == null) {
        break missingId;
      }

      id = R.id.lblInfoOne5;
      UniboxAmazonLight lblInfoOne5 = rootView.findViewById(id);
      if (lblInfoOne5 == null) {
        break missingId;
      }

      id = R.id.lblStatusCancel;
      UniboxAmazonLight lblStatusCancel = rootView.findViewById(id);
      if (lblStatusCancel == null) {
        break missingId;
      }

      id = R.id.progressBarCancel;
      ProgressBar progressBarCancel = rootView.findViewById(id);
      if (progressBarCancel == null) {
        break missingId;
      }

      // The root cast happens only after all 12 views are found; a root of another class throws
      // ClassCastException here.
      return new CancelFragmentsBinding((ConstraintLayout) rootView, btnSubsCancel, guideline55,
          guideline56, guideline78, imageView14, lblInfoOne, lblInfoOne2, lblInfoOne3, lblInfoOne4,
          lblInfoOne5, lblStatusCancel, progressBarCancel);
    }
    // The message carries the resource name, such as "com.teltenor:id/btnSubsCancel". An id with
    // no name in these resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
