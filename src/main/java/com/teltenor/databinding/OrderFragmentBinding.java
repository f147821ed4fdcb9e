/*
 * Binds the order_fragment layout, giving callers direct fields for its root ConstraintLayout, two
 * Guidelines, one ImageView and fifteen UniboxAmazonThin views. Both inflate overloads create the
 * view tree and hand it to bind, which can also be used on its own for a view inflated elsewhere.
 * bind finds the eighteen children one by one, in the same order as the constructor parameters. A
 * binding is created only after every lookup has succeeded, so no field of an instance is null.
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
import com.teltenor.custom.UniboxAmazonThin;

public final class OrderFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are looked up the same way as the visible children, so a layout without either
   * guideline makes bind throw.
   */
  @NonNull
  public final Guideline guideline64;

  @NonNull
  public final Guideline guideline65;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final UniboxAmazonThin lblBucket;

  @NonNull
  public final UniboxAmazonThin lblCancelAt;

  @NonNull
  public final UniboxAmazonThin lblCustStripe;

  @NonNull
  public final UniboxAmazonThin lblCustSubs;

  @NonNull
  public final UniboxAmazonThin lblEndss;

  @NonNull
  public final UniboxAmazonThin lblStartsd;

  @NonNull
  public final UniboxAmazonThin lblStatusess;

  @NonNull
  public final UniboxAmazonThin textView10;

  @NonNull
  public final UniboxAmazonThin textView11;

  @NonNull
  public final UniboxAmazonThin textView12;

  @NonNull
  public final UniboxAmazonThin textView13;

  @NonNull
  public final UniboxAmazonThin textView14;

  @NonNull
  public final UniboxAmazonThin textView15;

  @NonNull
  public final UniboxAmazonThin textView9;

  @NonNull
  public final UniboxAmazonThin uniboxAmazonThin2;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null. The
   * argument order in bind must match these parameters: neighbouring UniboxAmazonThin parameters
   * share a type, so a swap would still compile.
   */
  private OrderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline64, @NonNull Guideline guideline65,
      @NonNull ImageView imageView15, @NonNull UniboxAmazonThin lblBucket,
      @NonNull UniboxAmazonThin lblCancelAt, @NonNull UniboxAmazonThin lblCustStripe,
      @NonNull UniboxAmazonThin lblCustSubs, @NonNull UniboxAmazonThin lblEndss,
      @NonNull UniboxAmazonThin lblStartsd, @NonNull UniboxAmazonThin lblStatusess,
      @NonNull UniboxAmazonThin textView10, @NonNull UniboxAmazonThin textView11,
      @NonNull UniboxAmazonThin textView12, @NonNull UniboxAmazonThin textView13,
      @NonNull UniboxAmazonThin textView14, @NonNull UniboxAmazonThin textView15,
      @NonNull UniboxAmazonThin textView9, @NonNull UniboxAmazonThin uniboxAmazonThin2) {
    this.rootView = rootView;
    this.guideline64 = guideline64;
    this.guideline65 = guideline65;
    this.imageView15 = imageView15;
    this.lblBucket = lblBucket;
    this.lblCancelAt = lblCancelAt;
    this.lblCustStripe = lblCustStripe;
    this.lblCustSubs = lblCustSubs;
    this.lblEndss = lblEndss;
    this.lblStartsd = lblStartsd;
    this.lblStatusess = lblStatusess;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView9 = textView9;
    this.uniboxAmazonThin2 = uniboxAmazonThin2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent type from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match the
    // parent without adding the view. addView then attaches the view only when asked, and in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Control never
    // falls off its end, because its last statement returns.
    missingId: {
      // id is reassigned before each findViewById so that after a break it still names the lookup
      // that failed. For example, if lblBucket is absent, id equals R.id.lblBucket, the message
      // names that ID, and the later views are never searched.
      id = R.id.guideline64;
      Guideline guideline64 = rootView.findViewById(id);
      if (guideline64 == null) {
        break missingId;
      }

      id = R.id.guideline65;
      Guideline guideline65 = rootView.findViewById(id);
      if (guideline65 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = rootView.findViewById(id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.lblBucket;
      UniboxAmazonThin lblBucket = rootView.findViewById(id);
      if (lblBucket == null) {
        break missingId;
      }

      id = R.id.lblCancelAt;
      UniboxAmazonThin lblCancelAt = rootView.findViewById(id);
      if (lblCancelAt == null) {
        break missingId;
      }

      id = R.id.lblCustStripe;
      UniboxAmazonThin lblCustStripe = rootView.findViewById(id);
      if (lblCustStripe == null) {
        break missingId;
      }

      id = R.id.lblCustSubs;
      UniboxAmazonThin lblCustSubs = rootView.findViewById(id);
      if (lblCustSubs == null) {
        break missingId;
      }

      id = R.id.lblEndss;
      UniboxAmazonThin lblEndss = rootView.findViewById(id);
      if (lblEndss == null) {
        break missingId;
      }

      id = R.id.lblStartsd;
      UniboxAmazonThin lblStartsd = rootView.findViewById(id);
      if (lblStartsd == null) {
        break missingId;
      }

      id = R.id.lblStatusess;
      UniboxAmazonThin lblStatusess = rootView.findViewById(id);
      if (lblStatusess == null) {
        break missingId;
      }

      id = R.id.textView10;
      UniboxAmazonThin textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      UniboxAmazonThin textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      UniboxAmazonThin textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      UniboxAmazonThin textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      UniboxAmazonThin textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      UniboxAmazonThin textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView9;
      UniboxAmazonThin textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds are all eighteen references known to be non-null.
      id = R.id.uniboxAmazonThin2;
      UniboxAmazonThin uniboxAmazonThin2 = rootView.findViewById(id);
      if (uniboxAmazonThin2 == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other view
      // passed to bind fails here with ClassCastException.
      return new OrderFragmentBinding((ConstraintLayout) rootView, guideline64, guideline65,
          imageView15, lblBucket, lblCancelAt, lblCustStripe, lblCustSubs, lblEndss, lblStartsd,
          lblStatusess, textView10, textView11, textView12, textView13, textView14, textView15,
          textView9, uniboxAmazonThin2);
    }
    // getResourceName returns the full package:type/entry form of the ID, so the exception names
    // the absent view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
