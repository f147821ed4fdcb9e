/*
 * Wraps the views of the account_billing_fragment layout in one object that holds typed, non-null
 * references to them. The inflate overloads build the view tree from that layout resource and pass
 * its root to bind. bind looks up each required child by id and either returns a new binding or
 * throws, naming the first id it could not find. Callers then use the button, guidelines and two
 * custom views through the public final fields, and get the top of the tree through getRoot.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonBold;

public final class AccountBillingFragmentBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout whose top element has another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelSubs;

  @NonNull
  public final Guideline contItems;

  @NonNull
  public final Guideline guideline80;

  @NonNull
  public final Guideline guideline81;

  @NonNull
  public final Guideline guideline82;

  @NonNull
  public final Guideline guideline84;

  @NonNull
  public final Guideline guideline86;

  @NonNull
  public final UniboxAmazonBold lblInformation;

  @NonNull
  public final UniboxAmazonBold textView;

  /**
   * Private, so bind is the only way an instance is made. Arguments are positional and must follow
   * the order bind passes them in.
   */
  private AccountBillingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelSubs, @NonNull Guideline contItems, @NonNull Guideline guideline80,
      @NonNull Guideline guideline81, @NonNull Guideline guideline82,
      @NonNull Guideline guideline84, @NonNull Guideline guideline86,
      @NonNull UniboxAmazonBold lblInformation, @NonNull UniboxAmazonBold textView) {
    this.rootView = rootView;
    this.btnCancelSubs = btnCancelSubs;
    this.contItems = contItems;
    this.guideline80 = guideline80;
    this.guideline81 = guideline81;
    this.guideline82 = guideline82;
    this.guideline84 = guideline84;
    this.guideline86 = guideline86;
    this.lblInformation = lblInformation;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBillingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBillingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that suit it.
    // attachToRoot is false, so the new root is returned rather than the parent, and attaching is
    // done explicitly below. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.account_billing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBillingFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id set to the missing one.
    int id;
    missingId: {
      id = R.id.btnCancelSubs;
      Button btnCancelSubs = rootView.findViewById(id);
      if (btnCancelSubs == null) {
        break missingId;
      }

      id = R.id.contItems;
      Guideline contItems = rootView.findViewById(id);
      if (contItems == null) {
        break missingId;
      }

      id = R.id.guideline80;
      Guideline guideline80 = rootView.findViewById(id);
      if (guideline80 == null) {
        break missingId;
      }

      id = R.id.guideline81;
      Guideline guideline81 = rootView.findViewById(id);
      if (guideline81 == null) {
        break missingId;
      }

      id = R.id.guideline82;
      Guideline guideline82 = rootView.findViewById(id);
      if (guideline82 == null) {
        break missingId;
      }

      id = R.id.guideline84;
      Guideline guideline84 = rootView.findViewById(id);
      if (guideline84 == null) {
        break missingId;
      }

      id = R.id.guideline86;
      Guideline guideline86 = rootView.findViewById(id);
      if (guideline86 == null) {
        break missingId;
      }

      id = R.id.lblInformation;
      UniboxAmazonBold lblInformation = rootView.findViewById(id);
      if (lblInformation == null) {
        break missingId;
      }

      id = R.id.textView;
      UniboxAmazonBold textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new AccountBillingFragmentBinding((ConstraintLayout) rootView, btnCancelSubs,
          contItems, guideline80, guideline81, guideline82, guideline84, guideline86, lblInformation,
          textView);
    }
    // Example: if btnCancelSubs is found but contItems is not, id still holds R.id.contItems here.
    // The message then ends with that id's full resource name, in the form package:id/contItems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
