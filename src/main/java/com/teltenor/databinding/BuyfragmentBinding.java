/*
 * Binds the buyfragment layout: inflate builds the view tree from R.layout.buyfragment and hands
 * its root to bind, which finds 25 required child views by id and keeps them, with the root
 * ConstraintLayout, in public final fields. Callers either inflate a fresh tree or bind one that
 * already exists, and both paths end in bind, the only caller of the private constructor. A lookup
 * that returns null stops bind at once with a NullPointerException naming that id, so a returned
 * binding never holds a null view.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class BuyfragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once, in the constructor, from a view that bind found under the root,
   * so callers reach the widgets without their own findViewById calls.
   */
  @NonNull
  public final Button btnPayNow;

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
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final EditText lblCardCcv;

  @NonNull
  public final EditText lblCardMonth;

  @NonNull
  public final EditText lblCardNumber;

  @NonNull
  public final EditText lblCardYear;

  @NonNull
  public final EditText lblEmailAddress;

  @NonNull
  public final EditText lblFullName;

  @NonNull
  public final UniboxAmazonThin lblInfoStatus;

  @NonNull
  public final EditText lblLastName;

  @NonNull
  public final CheckBox lblMonthly;

  @NonNull
  public final CheckBox lblYearly;

  @NonNull
  public final UniboxAmazonThin lblone;

  @NonNull
  public final UniboxAmazonThin lblone2;

  @NonNull
  public final UniboxAmazonThin lblone3;

  @NonNull
  public final UniboxAmazonThin lblone4;

  @NonNull
  public final UniboxAmazonThin lblone5;

  @NonNull
  public final ProgressBar progressBar5;

  /**
   * Takes the root and the 25 views in the order bind passes them. Many arguments share a type, so
   * swapping two of them would still compile and bind the wrong views; the order here must match
   * both the field list and the call in bind.
   */
  private BuyfragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPayNow,
      @NonNull Guideline guideline29, @NonNull Guideline guideline51, @NonNull Guideline guideline52,
      @NonNull Guideline guideline53, @NonNull Guideline guideline54, @NonNull ImageView imageView16,
      @NonNull ImageView imageView2, @NonNull ImageView imageView4, @NonNull EditText lblCardCcv,
      @NonNull EditText lblCardMonth, @NonNull EditText lblCardNumber, @NonNull EditText lblCardYear,
      @NonNull EditText lblEmailAddress, @NonNull EditText lblFullName,
      @NonNull UniboxAmazonThin lblInfoStatus, @NonNull EditText lblLastName,
      @NonNull CheckBox lblMonthly, @NonNull CheckBox lblYearly, @NonNull UniboxAmazonThin lblone,
      @NonNull UniboxAmazonThin lblone2, @NonNull UniboxAmazonThin lblone3,
      @NonNull UniboxAmazonThin lblone4, @NonNull UniboxAmazonThin lblone5,
      @NonNull ProgressBar progressBar5) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.guideline29 = guideline29;
    this.guideline51 = guideline51;
    this.guideline52 = guideline52;
    this.guideline53 = guideline53;
    this.guideline54 = guideline54;
    this.imageView16 = imageView16;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.lblCardCcv = lblCardCcv;
    this.lblCardMonth = lblCardMonth;
    this.lblCardNumber = lblCardNumber;
    this.lblCardYear = lblCardYear;
    this.lblEmailAddress = lblEmailAddress;
    this.lblFullName = lblFullName;
    this.lblInfoStatus = lblInfoStatus;
    this.lblLastName = lblLastName;
    this.lblMonthly = lblMonthly;
    this.lblYearly = lblYearly;
    this.lblone = lblone;
    this.lblone2 = lblone2;
    this.lblone3 = lblone3;
    this.lblone4 = lblone4;
    this.lblone5 = lblone5;
    this.progressBar5 = progressBar5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call, the root that was bound.
    return rootView;
  }

  @NonNull
  public static BuyfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no parent to build the root's layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A given parent only lets the inflater build layout params for that root, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.buyfragment, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so
      // callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyfragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report the id that was not found.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that returned
    // null. The lookups run in field order, so when several views are missing only the first is
    // reported: btnPayNow before guideline29, and so on.
    missingId: {
      id = R.id.btnPayNow;
      // findViewById searches rootView and its descendants. Its generic return type is inferred
      // from the local, so a view found under this id but of another class raises
      // ClassCastException here rather than the missing-view error below.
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

      id = R.id.imageView16;
      ImageView imageView16 = rootView.findViewById(id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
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

      id = R.id.lblEmailAddress;
      EditText lblEmailAddress = rootView.findViewById(id);
      if (lblEmailAddress == null) {
        break missingId;
      }

      id = R.id.lblFullName;
      EditText lblFullName = rootView.findViewById(id);
      if (lblFullName == null) {
        break missingId;
      }

      id = R.id.lblInfoStatus;
      UniboxAmazonThin lblInfoStatus = rootView.findViewById(id);
      if (lblInfoStatus == null) {
        break missingId;
      }

      id = R.id.lblLastName;
      EditText lblLastName = rootView.findViewById(id);
      if (lblLastName == null) {
        break missingId;
      }

      id = R.id.lblMonthly;
      // The two CheckBox views are looked up independently; bind only requires that both exist.
      CheckBox lblMonthly = rootView.findViewById(id);
      if (lblMonthly == null) {
        break missingId;
      }

      id = R.id.lblYearly;
      CheckBox lblYearly = rootView.findViewById(id);
      if (lblYearly == null) {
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

      id = R.id.lblone3;
      UniboxAmazonThin lblone3 = rootView.findViewById(id);
      if (lblone3 == null) {
        break missingId;
      }

      id = R.id.lblone4;
      UniboxAmazonThin lblone4 = rootView.findViewById(id);
      if (lblone4 == null) {
        break missingId;
      }

      id = R.id.lblone5;
      UniboxAmazonThin lblone5 = rootView.findViewById(id);
      if (lblone5 == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = rootView.findViewById(id);
      if (progressBar5 == null) {
        break missingId;
      }

      // The root cast runs only after all 25 lookups succeed. A root that is not a
      // ConstraintLayout then throws ClassCastException, not the missing-view
      // NullPointerException.
      return new BuyfragmentBinding((ConstraintLayout) rootView, btnPayNow, guideline29,
          guideline51, guideline52, guideline53, guideline54, imageView16, imageView2, imageView4,
          lblCardCcv, lblCardMonth, lblCardNumber, lblCardYear, lblEmailAddress, lblFullName,
          lblInfoStatus, lblLastName, lblMonthly, lblYearly, lblone, lblone2, lblone3, lblone4,
          lblone5, progressBar5);
    }
    // getResourceName gives the full name, for example "com.teltenor:id/btnPayNow", so the message
    // names the id rather than its number. If the id has no name in these resources,
    // Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
