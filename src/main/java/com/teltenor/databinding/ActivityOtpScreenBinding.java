/*
 * Wraps one inflated activity_otp_screen view tree and exposes its root plus twenty-three child
 * views as final fields, so callers reach each view without repeated lookups. Every instance comes
 * from bind: the inflate overloads build the tree from the layout resource and pass its root to
 * bind, while bind alone can wrap a tree that already exists. bind looks up each child by ID in a
 * fixed order and constructs the object only once all of them are found, so a returned instance
 * never holds a null view. The fields are set once in the constructor and never reassigned.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyBold;
import com.teltenor.custom.UniboxAmazonBold;
import com.teltenor.custom.UniboxAmazonLight;

public final class ActivityOtpScreenBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same view object that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout botomLine;

  @NonNull
  public final UniboxAmazonLight flexAmazonLight;

  @NonNull
  public final UniboxAmazonLight flexAmazonLight2;

  @NonNull
  public final UniboxAmazonLight flexAmazonLight3;

  @NonNull
  public final UniboxAmazonLight flexAmazonLight4;

  @NonNull
  public final UniboxAmazonLight flexAmazonLight5;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final UniboxAmazonLight lblOr;

  @NonNull
  public final UniboxAmazonBold lblQrCode;

  @NonNull
  public final UniboxAmazonBold lblStatusInfo;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final LinearLayout topLine;

  @NonNull
  public final UniboxAgencyBold uniboxAgencyBold16;

  @NonNull
  public final UniboxAmazonBold uniboxAmazonBold2;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight13;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight14;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor just stores the references and checks nothing itself.
   */
  private ActivityOtpScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout botomLine, @NonNull UniboxAmazonLight flexAmazonLight,
      @NonNull UniboxAmazonLight flexAmazonLight2, @NonNull UniboxAmazonLight flexAmazonLight3,
      @NonNull UniboxAmazonLight flexAmazonLight4, @NonNull UniboxAmazonLight flexAmazonLight5,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull Guideline guideline8, @NonNull ImageView imgQrCode, @NonNull UniboxAmazonLight lblOr,
      @NonNull UniboxAmazonBold lblQrCode, @NonNull UniboxAmazonBold lblStatusInfo,
      @NonNull ProgressBar progressBar2, @NonNull LinearLayout topLine,
      @NonNull UniboxAgencyBold uniboxAgencyBold16, @NonNull UniboxAmazonBold uniboxAmazonBold2,
      @NonNull UniboxAmazonLight uniboxAmazonLight13,
      @NonNull UniboxAmazonLight uniboxAmazonLight14) {
    this.rootView = rootView;
    this.botomLine = botomLine;
    this.flexAmazonLight = flexAmazonLight;
    this.flexAmazonLight2 = flexAmazonLight2;
    this.flexAmazonLight3 = flexAmazonLight3;
    this.flexAmazonLight4 = flexAmazonLight4;
    this.flexAmazonLight5 = flexAmazonLight5;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.imgQrCode = imgQrCode;
    this.lblOr = lblOr;
    this.lblQrCode = lblQrCode;
    this.lblStatusInfo = lblStatusInfo;
    this.progressBar2 = progressBar2;
    this.topLine = topLine;
    this.uniboxAgencyBold16 = uniboxAgencyBold16;
    this.uniboxAmazonBold2 = uniboxAmazonBold2;
    this.uniboxAmazonLight13 = uniboxAmazonLight13;
    this.uniboxAmazonLight14 = uniboxAmazonLight14;
  }

  /**
   * Returns the stored reference itself, so changes made through it show in the live view tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes get no LayoutParams from a
   * container, and the result is not attached anywhere.
   */
  @NonNull
  public static ActivityOtpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true it must be
   * non-null, because addView is called on it directly, so inflate(inflater, null, true) fails
   * before bind runs.
   */
  @NonNull
  public static ActivityOtpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that attaching happens only through the explicit addView below;
    // parent is still handed over so the inflater can build layout parameters for the root from
    // it.
    View root = inflater.inflate(R.layout.activity_otp_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required child is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose own class is ConstraintLayout and whose subtree holds all twenty-three
   * IDs checked below; it inflates nothing and only looks views up.
   */
  @NonNull
  public static ActivityOtpScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one exit for every missing view: a failed lookup breaks to the code
    // after the block, while full success returns from inside it, so the throw below runs only on
    // failure.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the ID that was not
      // found; the remaining lookups never run, so only the first missing view in this order is
      // reported.
      id = R.id.botomLine;
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // type, so a view that has this ID but an incompatible class fails with ClassCastException
      // instead of the missing-ID error.
      LinearLayout botomLine = rootView.findViewById(id);
      if (botomLine == null) {
        break missingId;
      }

      id = R.id.flexAmazonLight;
      UniboxAmazonLight flexAmazonLight = rootView.findViewById(id);
      if (flexAmazonLight == null) {
        break missingId;
      }

      id = R.id.flexAmazonLight2;
      UniboxAmazonLight flexAmazonLight2 = rootView.findViewById(id);
      if (flexAmazonLight2 == null) {
        break missingId;
      }

      id = R.id.flexAmazonLight3;
      UniboxAmazonLight flexAmazonLight3 = rootView.findViewById(id);
      if (flexAmazonLight3 == null) {
        break missingId;
      }

      id = R.id.flexAmazonLight4;
      UniboxAmazonLight flexAmazonLight4 = rootView.findViewById(id);
      if (flexAmazonLight4 == null) {
        break missingId;
      }

      id = R.id.flexAmazonLight5;
      UniboxAmazonLight flexAmazonLight5 = rootView.findViewById(id);
      if (flexAmazonLight5 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = rootView.findViewById(id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView imgQrCode = rootView.findViewById(id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.lblOr;
      UniboxAmazonLight lblOr = rootView.findViewById(id);
      if (lblOr == null) {
        break missingId;
      }

      id = R.id.lblQrCode;
      UniboxAmazonBold lblQrCode = rootView.findViewById(id);
      if (lblQrCode == null) {
        break missingId;
      }

      id = R.id.lblStatusInfo;
      UniboxAmazonBold lblStatusInfo = rootView.findViewById(id);
      if (lblStatusInfo == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.topLine;
      LinearLayout topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold16;
      UniboxAgencyBold uniboxAgencyBold16 = rootView.findViewById(id);
      if (uniboxAgencyBold16 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonBold2;
      UniboxAmazonBold uniboxAmazonBold2 = rootView.findViewById(id);
      if (uniboxAmazonBold2 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight13;
      UniboxAmazonLight uniboxAmazonLight13 = rootView.findViewById(id);
      if (uniboxAmazonLight13 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight14;
      UniboxAmazonLight uniboxAmazonLight14 = rootView.findViewById(id);
      if (uniboxAmazonLight14 == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast requires rootView itself to
      // be a ConstraintLayout and throws ClassCastException otherwise, for example when bind is
      // given an inner view of the layout rather than its root.
      return new ActivityOtpScreenBinding((ConstraintLayout) rootView, botomLine, flexAmazonLight,
          flexAmazonLight2, flexAmazonLight3, flexAmazonLight4, flexAmazonLight5, guideline2,
          guideline3, guideline4, guideline5, guideline6, guideline7, guideline8, imgQrCode, lblOr,
          lblQrCode, lblStatusInfo, progressBar2, topLine, uniboxAgencyBold16, uniboxAmazonBold2,
          uniboxAmazonLight13, uniboxAmazonLight14);
    }
    // Converts the numeric ID into its full resource name in package:type/entry form so the
    // message names the view; for example, a tree lacking topLine reports topLine only if every
    // view checked before it was present.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
