/*
 * Wraps the card_update_fragment layout: a ConstraintLayout root holding one button, five
 * guidelines, two images, five EditText inputs, four labels of a custom text type and a progress
 * bar. inflate builds the hierarchy and passes it to bind, which resolves all eighteen children by
 * id in a fixed order and stops at the first one missing. Callers then use the public final fields
 * directly. The binding keeps no state beyond these view references, so anything read through it,
 * such as typed input, comes from the live widgets.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonThin;

/**
 * Construction goes only through bind, so every instance has all eighteen references non-null.
 */
public final class CardUpdateFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayNow;

  /**
   * Guidelines only position other views, yet they are required like any other id, so deleting one
   * from the XML makes bind throw.
   */
  @NonNull
  public final Guideline guideline29;

  @NonNull
  public final Guideline guideline51;

  @NonNull
  public final Guideline guideline52;

  @NonNull
  public final Guideline guideline53;

  @NonNull
  public final Guideline guideline54;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView7;

  /**
   * The five EditText fields are references, not copies; text read through them is whatever the
   * widget holds at that moment.
   */
  @NonNull
  public final EditText lblCardCcv;

  @NonNull
  public final EditText lblCardMonth;

  @NonNull
  public final EditText lblCardNumber;

  @NonNull
  public final EditText lblCardYear;

  @NonNull
  public final EditText lblFullName;

  /**
   * Field types must match the XML element classes, because findViewById's generic result is cast
   * on assignment in bind and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final UniboxAmazonThin lblInfoSuccess;

  @NonNull
  public final UniboxAmazonThin lblone;

  @NonNull
  public final UniboxAmazonThin lblone2;

  @NonNull
  public final UniboxAmazonThin paymentStatus;

  @NonNull
  public final ProgressBar progressBar5;

  /**
   * Parameter order must match the new-expression in bind. Adding a view means changing the field,
   * this list and that call together.
   */
  private CardUpdateFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPayNow,
      @NonNull Guideline guideline29, @NonNull Guideline guideline51, @NonNull Guideline guideline52,
      @NonNull Guideline guideline53, @NonNull Guideline guideline54, @NonNull ImageView imageView4,
      @NonNull ImageView imageView7, @NonNull EditText lblCardCcv, @NonNull EditText lblCardMonth,
      @NonNull EditText lblCardNumber, @NonNull EditText lblCardYear,
      @NonNull EditText lblFullName, @NonNull UniboxAmazonThin lblInfoSuccess,
      @NonNull UniboxAmazonThin lblone, @NonNull UniboxAmazonThin lblone2,
      @NonNull UniboxAmazonThin paymentStatus, @NonNull ProgressBar progressBar5) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.guideline29 = guideline29;
    this.guideline51 = guideline51;
    this.guideline52 = guideline52;
    this.guideline53 = guideline53;
    this.guideline54 = guideline54;
    this.imageView4 = imageView4;
    this.imageView7 = imageView7;
    this.lblCardCcv = lblCardCcv;
    this.lblCardMonth = lblCardMonth;
    this.lblCardNumber = lblCardNumber;
    this.lblCardYear = lblCardYear;
    this.lblFullName = lblFullName;
    this.lblInfoSuccess = lblInfoSuccess;
    this.lblone = lblone;
    this.lblone2 = lblone2;
    this.paymentStatus = paymentStatus;
    this.progressBar5 = progressBar5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent-derived layout params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.card_update_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardUpdateFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup break out to the single error path below.
    // Reaching the return means every lookup succeeded.
    missingId: {
      // When several ids are missing, lookup order decides which one is reported: the earliest in
      // this sequence wins.
      id = R.id.btnPayNow;
      Button btnPayNow = rootView.findViewById(id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.guideline29;
      Guideline guideline29 = rootView.findViewById(id);
      if (guideline29 == null) {
        break missingId;
      }

      id = R.id.guideline51;
      Guideline guideline51 = rootView.findViewById(id);
      if (guideline51 == null) {
        break missingId;
      }

      id = R.id.guideline52;
      Guideline guideline52 = rootView.findViewById(id);
      if (guideline52 == null) {
        break missingId;
      }

      id = R.id.guideline53;
      Guideline guideline53 = rootView.findViewById(id);
      if (guideline53 == null) {
        break missingId;
      }

      id = R.id.guideline54;
      Guideline guideline54 = rootView.findViewById(id);
      if (guideline54 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.lblCardCcv;
      EditText lblCardCcv = rootView.findViewById(id);
      if (lblCardCcv == null) {
        break missingId;
      }

      id = R.id.lblCardMonth;
      EditText lblCardMonth = rootView.findViewById(id);
      if (lblCardMonth == null) {
        break missingId;
      }

      id = R.id.lblCardNumber;
      EditText lblCardNumber = rootView.findViewById(id);
      if (lblCardNumber == null) {
        break missingId;
      }

      id = R.id.lblCardYear;
      EditText lblCardYear = rootView.findViewById(id);
      if (lblCardYear == null) {
        break missingId;
      }

      id = R.id.lblFullName;
      EditText lblFullName = rootView.findViewById(id);
      if (lblFullName == null) {
        break missingId;
      }

      id = R.id.lblInfoSuccess;
      UniboxAmazonThin lblInfoSuccess = rootView.findViewById(id);
      if (lblInfoSuccess == null) {
        break missingId;
      }

      id = R.id.lblone;
      UniboxAmazonThin lblone = rootView.findViewById(id);
      if (lblone == null) {
        break missingId;
      }

      id = R.id.lblone2;
      UniboxAmazonThin lblone2 = rootView.findViewById(id);
      if (lblone2 == null) {
        break missingId;
      }

      id = R.id.paymentStatus;
      UniboxAmazonThin paymentStatus = rootView.findViewById(id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = rootView.findViewById(id);
      if (progressBar5 == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a wrong root type shows up as
      // ClassCastException, not as the missing-id error.
      return new CardUpdateFragmentBinding((ConstraintLayout) rootView, btnPayNow, guideline29,
          guideline51, guideline52, guideline53, guideline54, imageView4, imageView7, lblCardCcv,
          lblCardMonth, lblCardNumber, lblCardYear, lblFullName, lblInfoSuccess, lblone, lblone2,
          paymentStatus, progressBar5);
    }
    // getResourceName turns the failed id into its package:type/entry name, e.g. a layout lacking
    // progressBar5 yields a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
