/*
 * Holds a typed reference to each view the renew_fragment layout declares with an id, so callers
 * read fields instead of searching the view tree. Both inflate overloads build the layout and pass
 * its root to bind. bind looks up each required id in a fixed order. If an id is absent it throws,
 * naming that id; otherwise it passes every view it found to the private constructor. Each field
 * is final and non-null after construction, so a binding describes exactly one inflated tree, and
 * inflating again produces a new, independent binding.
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
import com.teltenor.custom.UniboxAmazonThin;

/**
 * The constructor is private, so instances can only come from bind. ViewBinding asks only for
 * getRoot.
 */
public final class RenewFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPayNow;

  /**
   * The six guidelines are bound like any other view. Removing one from the layout makes bind
   * throw, even if no code reads that field.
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
  public final Guideline guideline57;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView7;

  /**
   * Each UniboxAmazonThin field is cast from a findViewById result, so the layout must declare
   * that id with this class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final UniboxAmazonThin lbExpMonth;

  @NonNull
  public final UniboxAmazonThin lbExpYear;

  @NonNull
  public final UniboxAmazonThin lbLastFour;

  @NonNull
  public final UniboxAmazonThin lblCardType;

  @NonNull
  public final UniboxAmazonThin lblEnds;

  @NonNull
  public final UniboxAmazonThin lblFullPackage;

  @NonNull
  public final UniboxAmazonThin lblInfoSuccess;

  @NonNull
  public final UniboxAmazonThin lblStarts;

  @NonNull
  public final UniboxAmazonThin lblStatuses;

  @NonNull
  public final UniboxAmazonThin lbls;

  @NonNull
  public final UniboxAmazonThin lbls001;

  @NonNull
  public final UniboxAmazonThin lbls2;

  @NonNull
  public final UniboxAmazonThin lbls3;

  @NonNull
  public final UniboxAmazonThin lbls4;

  @NonNull
  public final UniboxAmazonThin lbls5;

  @NonNull
  public final UniboxAmazonThin lbls6;

  @NonNull
  public final UniboxAmazonThin lbls7;

  @NonNull
  public final UniboxAmazonThin lbls8;

  @NonNull
  public final UniboxAmazonThin paymentStatus;

  /**
   * Typed as ProgressBar, so the layout's view for this id must be a ProgressBar or a subclass for
   * the cast in bind to succeed.
   */
  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final UniboxAmazonThin uniboxAmazonThin;

  private RenewFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPayNow,
      @NonNull Guideline guideline29, @NonNull Guideline guideline51,
      @NonNull Guideline guideline52, @NonNull Guideline guideline53,
      @NonNull Guideline guideline54, @NonNull Guideline guideline57,
      @NonNull ImageView imageView17, @NonNull ImageView imageView4, @NonNull ImageView imageView7,
      @NonNull UniboxAmazonThin lbExpMonth, @NonNull UniboxAmazonThin lbExpYear,
      @NonNull UniboxAmazonThin lbLastFour, @NonNull UniboxAmazonThin lblCardType,
      @NonNull UniboxAmazonThin lblEnds, @NonNull UniboxAmazonThin lblFullPackage,
      @NonNull UniboxAmazonThin lblInfoSuccess, @NonNull UniboxAmazonThin lblStarts,
      @NonNull UniboxAmazonThin lblStatuses, @NonNull UniboxAmazonThin lbls,
      @NonNull UniboxAmazonThin lbls001, @NonNull UniboxAmazonThin lbls2,
      @NonNull UniboxAmazonThin lbls3, @NonNull UniboxAmazonThin lbls4,
      @NonNull UniboxAmazonThin lbls5, @NonNull UniboxAmazonThin lbls6,
      @NonNull UniboxAmazonThin lbls7, @NonNull UniboxAmazonThin lbls8,
      @NonNull UniboxAmazonThin paymentStatus, @NonNull ProgressBar progressBar5,
      @NonNull UniboxAmazonThin uniboxAmazonThin) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.guideline29 = guideline29;
    this.guideline51 = guideline51;
    this.guideline52 = guideline52;
    this.guideline53 = guideline53;
    this.guideline54 = guideline54;
    this.guideline57 = guideline57;
    this.imageView17 = imageView17;
    this.imageView4 = imageView4;
    this.imageView7 = imageView7;
    this.lbExpMonth = lbExpMonth;
    this.lbExpYear = lbExpYear;
    this.lbLastFour = lbLastFour;
    this.lblCardType = lblCardType;
    this.lblEnds = lblEnds;
    this.lblFullPackage = lblFullPackage;
    this.lblInfoSuccess = lblInfoSuccess;
    this.lblStarts = lblStarts;
    this.lblStatuses = lblStatuses;
    this.lbls = lbls;
    this.lbls001 = lbls001;
    this.lbls2 = lbls2;
    this.lbls3 = lbls3;
    this.lbls4 = lbls4;
    this.lbls5 = lbls5;
    this.lbls6 = lbls6;
    this.lbls7 = lbls7;
    this.lbls8 = lbls8;
    this.paymentStatus = paymentStatus;
    this.progressBar5 = progressBar5;
    this.uniboxAmazonThin = uniboxAmazonThin;
  }

  /**
   * Returns the view handed to bind. Through inflate this is the layout's own root, never the
   * parent passed in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no LayoutParams from a container and the caller must attach
   * it somewhere later.
   */
  @NonNull
  public static RenewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build LayoutParams suited
    // to the parent while still returning the layout root itself. With true it would return
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.renew_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, not only one made by inflate. findViewById
   * searches the root and all its descendants, so a match may sit at any depth.
   */
  @NonNull
  public static RenewFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below with its id.
    int id;
    // The block is left either by the return, with all views found, or by a break, with id holding
    // the lookup that failed. The code after the block therefore runs only when a view is missing.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first one in this
      // sequence is reported. Example: btnPayNow is found and guideline29 is absent, so id equals
      // R.id.guideline29 at the break and the later checks never run.
      id = R.id.btnPayNow;
      Button btnPayNow = (Button) rootView.findViewById(id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.guideline29;
      Guideline guideline29 = (Guideline) rootView.findViewById(id);
      if (guideline29 == null) {
        break missingId;
      }

      id = R.id.guideline51;
      Guideline guideline51 = (Guideline) rootView.findViewById(id);
      if (guideline51 == null) {
        break missingId;
      }

      id = R.id.guideline52;
      Guideline guideline52 = (Guideline) rootView.findViewById(id);
      if (guideline52 == null) {
        break missingId;
      }

      id = R.id.guideline53;
      Guideline guideline53 = (Guideline) rootView.findViewById(id);
      if (guideline53 == null) {
        break missingId;
      }

      id = R.id.guideline54;
      Guideline guideline54 = (Guideline) rootView.findViewById(id);
      if (guideline54 == null) {
        break missingId;
      }

      id = R.id.guideline57;
      Guideline guideline57 = (Guideline) rootView.findViewById(id);
      if (guideline57 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = (ImageView) rootView.findViewById(id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = (ImageView) rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.lbExpMonth;
      UniboxAmazonThin lbExpMonth = (UniboxAmazonThin) rootView.findViewById(id);
      if (lbExpMonth == null) {
        break missingId;
      }

      id = R.id.lbExpYear;
      UniboxAmazonThin lbExpYear = (UniboxAmazonThin) rootView.findViewById(id);
      if (lbExpYear == null) {
        break missingId;
      }

      id = R.id.lbLastFour;
      UniboxAmazonThin lbLastFour = (UniboxAmazonThin) rootView.findViewById(id);
      if (lbLastFour == null) {
        break missingId;
      }

      id = R.id.lblCardType;
      UniboxAmazonThin lblCardType = (UniboxAmazonThin) rootView.findViewById(id);
      if (lblCardType == null) {
        break missingId;
      }

      id = R.id.lblEnds;
      UniboxAmazonThin lblEnds = (UniboxAmazonThin) rootView.findViewById(id);
      if (lblEnds == null) {
        break missingId;
      }

      id = R.id.lblFullPackage;
      UniboxAmazonThin lblFullPackage = (UniboxAmazonThin) rootView.findViewById(id);
      if (lblFullPackage == null) {
        break missingId;
      }

      id = R.id.lblInfoSuccess;
      UniboxAmazonThin lblInfoSuccess = (UniboxAmazonThin) rootView.findViewById(id);
      if (lblInfoSuccess == null) {
        break missingId;
      }

      id = R.id.lblStarts;
      UniboxAmazonThin lblStarts = (UniboxAmazonThin) rootView.findViewById(id);
      if (lblStarts == null) {
        break missingId;
      }

      id = R.id.lblStatuses;
      UniboxAmazonThin lblStatuses = (UniboxAmazonThin) rootView.findViewById(id);
      if (lblStatuses == null) {
        break missingId;
      }

      id = R.id.lbls;
      UniboxAmazonThin lbls = (UniboxAmazonThin) rootView.findViewById(id);
      if (lbls == null) {
        break missingId;
      }

      id = R.id.lbls001;
      UniboxAmazonThin lbls001 = (UniboxAmazonThin) rootView.findViewById(id);
      if (lbls001 == null) {
        break missingId;
      }

      id = R.id.lbls2;
      UniboxAmazonThin lbls2 = (UniboxAmazonThin) rootView.findViewById(id);
      if (lbls2 == null) {
        break missingId;
      }

      id = R.id.lbls3;
      UniboxAmazonThin lbls3 = (UniboxAmazonThin) rootView.findViewById(id);
      if (lbls3 == null) {
        break missingId;
      }

      id = R.id.lbls4;
      UniboxAmazonThin lbls4 = (UniboxAmazonThin) rootView.findViewById(id);
      if (lbls4 == null) {
        break missingId;
      }

      id = R.id.lbls5;
      UniboxAmazonThin lbls5 = (UniboxAmazonThin) rootView.findViewById(id);
      if (lbls5 == null) {
        break missingId;
      }

      id = R.id.lbls6;
      UniboxAmazonThin lbls6 = (UniboxAmazonThin) rootView.findViewById(id);
      if (lbls6 == null) {
        break missingId;
      }

      id = R.id.lbls7;
      UniboxAmazonThin lbls7 = (UniboxAmazonThin) rootView.findViewById(id);
      if (lbls7 == null) {
        break missingId;
      }

      id = R.id.lbls8;
      UniboxAmazonThin lbls8 = (UniboxAmazonThin) rootView.findViewById(id);
      if (lbls8 == null) {
        break missingId;
      }

      id = R.id.paymentStatus;
      UniboxAmazonThin paymentStatus = (UniboxAmazonThin) rootView.findViewById(id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = (ProgressBar) rootView.findViewById(id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonThin;
      UniboxAmazonThin uniboxAmazonThin = (UniboxAmazonThin) rootView.findViewById(id);
      if (uniboxAmazonThin == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after every lookup has succeeded. A root of another
      // type passes all the checks and then fails here with ClassCastException rather than the
      // missing-view exception.
      return new RenewFragmentBinding((ConstraintLayout) rootView, btnPayNow, guideline29,
          guideline51, guideline52, guideline53, guideline54, guideline57, imageView17, imageView4,
          imageView7, lbExpMonth, lbExpYear, lbLastFour, lblCardType, lblEnds, lblFullPackage,
          lblInfoSuccess, lblStarts, lblStatuses, lbls, lbls001, lbls2, lbls3, lbls4, lbls5, lbls6,
          lbls7, lbls8, paymentStatus, progressBar5, uniboxAmazonThin);
    }
    // getResourceName returns the full package:type/entry form, so the example above yields a name
    // ending in id/guideline29. The local variable shares the block label's name, which Java
    // allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so a caller that wants to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
