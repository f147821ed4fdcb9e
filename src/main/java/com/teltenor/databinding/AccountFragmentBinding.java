/*
 * Binds the account_fragment layout and exposes its four buttons, two linear layouts, five
 * guidelines and many views of two custom classes as public final fields. inflate builds the tree
 * from the resource and hands the root to bind. bind looks up each child by id in field order and
 * throws on the first one it does not find. btnChangeInfo is the one field bind does not look up;
 * it takes the root view itself. To add or remove a view, keep the field, the constructor
 * parameter and assignment, the lookup and the constructor call in matching order.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonLight;
import com.teltenor.custom.UniboxAmazonThin;

public final class AccountFragmentBinding implements ViewBinding {
  /**
   * Same object as btnChangeInfo, because bind uses the view it received for both. getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each Button field is found by its own id in bind and checked for null before the binding is
   * built.
   */
  @NonNull
  public final Button btnCancelSubscription;

  /**
   * Not looked up by id: bind assigns the root view itself. This is therefore the same
   * ConstraintLayout that getRoot returns, and anything set on it, such as a click listener, is
   * set on the root.
   */
  @NonNull
  public final ConstraintLayout btnChangeInfo;

  @NonNull
  public final Button btnOrderSubscription;

  @NonNull
  public final Button btnRenewSubscription;

  @NonNull
  public final Button btnUserInfo;

  /**
   * firstLine and secondLine are LinearLayouts found by id, like the other child views.
   */
  @NonNull
  public final LinearLayout firstLine;

  @NonNull
  public final Guideline guideline27;

  @NonNull
  public final Guideline guideline41;

  @NonNull
  public final Guideline guideline42;

  @NonNull
  public final Guideline guideline43;

  @NonNull
  public final Guideline guideline44;

  /**
   * These two are UniboxAmazonThin, while the txt fields are UniboxAmazonLight. The declared type
   * in bind decides what findViewById's result is cast to.
   */
  @NonNull
  public final UniboxAmazonThin lblStripeCusId;

  @NonNull
  public final UniboxAmazonThin lblStripeSubsId;

  @NonNull
  public final LinearLayout secondLine;

  /**
   * txtAppVersion through txtValidTo are eleven UniboxAmazonLight views found by id. Because they
   * share one type, the compiler cannot catch two of them swapped in the constructor call.
   */
  @NonNull
  public final UniboxAmazonLight txtAppVersion;

  @NonNull
  public final UniboxAmazonLight txtCustomerId;

  @NonNull
  public final UniboxAmazonLight txtDeviceModel;

  @NonNull
  public final UniboxAmazonLight txtFullName;

  @NonNull
  public final UniboxAmazonLight txtIpAddress;

  @NonNull
  public final UniboxAmazonLight txtMacAddress;

  @NonNull
  public final UniboxAmazonLight txtPassword;

  @NonNull
  public final UniboxAmazonLight txtSubscriptionType;

  @NonNull
  public final UniboxAmazonLight txtUsername;

  @NonNull
  public final UniboxAmazonLight txtValidFrom;

  @NonNull
  public final UniboxAmazonLight txtValidTo;

  /**
   * Eleven more UniboxAmazonLight fields follow, ordered as strings (15 to 18 before 2 to 8). The
   * constructor parameters and bind's lookups use the same order.
   */
  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight15;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight16;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight17;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight18;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight2;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight3;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight4;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight5;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight6;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight7;

  @NonNull
  public final UniboxAmazonLight uniboxAmazonLight8;

  /**
   * Private and positional, with 36 view arguments after the root. bind's call must list them in
   * exactly this order, and many neighbouring parameters share a type, so a misordering compiles
   * silently.
   */
  private AccountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelSubscription, @NonNull ConstraintLayout btnChangeInfo,
      @NonNull Button btnOrderSubscription, @NonNull Button btnRenewSubscription,
      @NonNull Button btnUserInfo, @NonNull LinearLayout firstLine, @NonNull Guideline guideline27,
      @NonNull Guideline guideline41, @NonNull Guideline guideline42,
      @NonNull Guideline guideline43, @NonNull Guideline guideline44,
      @NonNull UniboxAmazonThin lblStripeCusId, @NonNull UniboxAmazonThin lblStripeSubsId,
      @NonNull LinearLayout secondLine, @NonNull UniboxAmazonLight txtAppVersion,
      @NonNull UniboxAmazonLight txtCustomerId, @NonNull UniboxAmazonLight txtDeviceModel,
      @NonNull UniboxAmazonLight txtFullName, @NonNull UniboxAmazonLight txtIpAddress,
      @NonNull UniboxAmazonLight txtMacAddress, @NonNull UniboxAmazonLight txtPassword,
      @NonNull UniboxAmazonLight txtSubscriptionType, @NonNull UniboxAmazonLight txtUsername,
      @NonNull UniboxAmazonLight txtValidFrom, @NonNull UniboxAmazonLight txtValidTo,
      @NonNull UniboxAmazonLight uniboxAmazonLight15,
      @NonNull UniboxAmazonLight uniboxAmazonLight16,
      @NonNull UniboxAmazonLight uniboxAmazonLight17,
      @NonNull UniboxAmazonLight uniboxAmazonLight18, @NonNull UniboxAmazonLight uniboxAmazonLight2,
      @NonNull UniboxAmazonLight uniboxAmazonLight3, @NonNull UniboxAmazonLight uniboxAmazonLight4,
      @NonNull UniboxAmazonLight uniboxAmazonLight5, @NonNull UniboxAmazonLight uniboxAmazonLight6,
      @NonNull UniboxAmazonLight uniboxAmazonLight7,
      @NonNull UniboxAmazonLight uniboxAmazonLight8) {
    this.rootView = rootView;
    this.btnCancelSubscription = btnCancelSubscription;
    this.btnChangeInfo = btnChangeInfo;
    this.btnOrderSubscription = btnOrderSubscription;
    this.btnRenewSubscription = btnRenewSubscription;
    this.btnUserInfo = btnUserInfo;
    this.firstLine = firstLine;
    this.guideline27 = guideline27;
    this.guideline41 = guideline41;
    this.guideline42 = guideline42;
    this.guideline43 = guideline43;
    this.guideline44 = guideline44;
    this.lblStripeCusId = lblStripeCusId;
    this.lblStripeSubsId = lblStripeSubsId;
    this.secondLine = secondLine;
    this.txtAppVersion = txtAppVersion;
    this.txtCustomerId = txtCustomerId;
    this.txtDeviceModel = txtDeviceModel;
    this.txtFullName = txtFullName;
    this.txtIpAddress = txtIpAddress;
    this.txtMacAddress = txtMacAddress;
    this.txtPassword = txtPassword;
    this.txtSubscriptionType = txtSubscriptionType;
    this.txtUsername = txtUsername;
    this.txtValidFrom = txtValidFrom;
    this.txtValidTo = txtValidTo;
    this.uniboxAmazonLight15 = uniboxAmazonLight15;
    this.uniboxAmazonLight16 = uniboxAmazonLight16;
    this.uniboxAmazonLight17 = uniboxAmazonLight17;
    this.uniboxAmazonLight18 = uniboxAmazonLight18;
    this.uniboxAmazonLight2 = uniboxAmazonLight2;
    this.uniboxAmazonLight3 = uniboxAmazonLight3;
    this.uniboxAmazonLight4 = uniboxAmazonLight4;
    this.uniboxAmazonLight5 = uniboxAmazonLight5;
    this.uniboxAmazonLight6 = uniboxAmazonLight6;
    this.uniboxAmazonLight7 = uniboxAmazonLight7;
    this.uniboxAmazonLight8 = uniboxAmazonLight8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching. The root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself is returned and the parent only supplies
    // layout params. addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id set to the missing one.
    int id;
    missingId: {
      // id is set before each lookup, so when a break runs it holds the id that just returned
      // null. Only the first missing view is reported.
      id = R.id.btnCancelSubscription;
      Button btnCancelSubscription = rootView.findViewById(id);
      if (btnCancelSubscription == null) {
        break missingId;
      }

      // No id and no null check here: the root passed to bind is reused. This cast fails only when
      // the root is not a ConstraintLayout, and then the ClassCastException comes from this line
      // before any remaining lookups run. id still holds R.id.btnCancelSubscription here, but it
      // is read only after a later lookup fails, and that lookup sets id first.
      ConstraintLayout btnChangeInfo = (ConstraintLayout) rootView;

      id = R.id.btnOrderSubscription;
      Button btnOrderSubscription = rootView.findViewById(id);
      if (btnOrderSubscription == null) {
        break missingId;
      }

      id = R.id.btnRenewSubscription;
      Button btnRenewSubscription = rootView.findViewById(id);
      if (btnRenewSubscription == null) {
        break missingId;
      }

      id = R.id.btnUserInfo;
      Button btnUserInfo = rootView.findViewById(id);
      if (btnUserInfo == null) {
        break missingId;
      }

      id = R.id.firstLine;
      LinearLayout firstLine = rootView.findViewById(id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.guideline27;
      Guideline guideline27 = rootView.findViewById(id);
      if (guideline27 == null) {
        break missingId;
      }

      id = R.id.guideline41;
      Guideline guideline41 = rootView.findViewById(id);
      if (guideline41 == null) {
        break missingId;
      }

      id = R.id.guideline42;
      Guideline guideline42 = rootView.findViewById(id);
      if (guideline42 == null) {
        break missingId;
      }

      id = R.id.guideline43;
      Guideline guideline43 = rootView.findViewById(id);
      if (guideline43 == null) {
        break missingId;
      }

      id = R.id.guideline44;
      Guideline guideline44 = rootView.findViewById(id);
      if (guideline44 == null) {
        break missingId;
      }

      // findViewById is generic, so its result is cast to the declared local type. If the layout
      // element with this id has a different class, the assignment throws ClassCastException
      // instead of taking the null path.
      id = R.id.lblStripeCusId;
      UniboxAmazonThin lblStripeCusId = rootView.findViewById(id);
      if (lblStripeCusId == null) {
        break missingId;
      }

      id = R.id.lblStripeSubsId;
      UniboxAmazonThin lblStripeSubsId = rootView.findViewById(id);
      if (lblStripeSubsId == null) {
        break missingId;
      }

      id = R.id.secondLine;
      LinearLayout secondLine = rootView.findViewById(id);
      if (secondLine == null) {
        break missingId;
      }

      // Example: if txtAppVersion through txtFullName are found but txtIpAddress is missing, id is
      // R.id.txtIpAddress when the break runs. txtMacAddress and all later lookups are then
      // skipped.
      id = R.id.txtAppVersion;
      UniboxAmazonLight txtAppVersion = rootView.findViewById(id);
      if (txtAppVersion == null) {
        break missingId;
      }

      id = R.id.txtCustomerId;
      UniboxAmazonLight txtCustomerId = rootView.findViewById(id);
      if (txtCustomerId == null) {
        break missingId;
      }

      id = R.id.txtDeviceModel;
      UniboxAmazonLight txtDeviceModel = rootView.findViewById(id);
      if (txtDeviceModel == null) {
        break missingId;
      }

      id = R.id.txtFullName;
      UniboxAmazonLight txtFullName = rootView.findViewById(id);
      if (txtFullName == null) {
        break missingId;
      }

      id = R.id.txtIpAddress;
      UniboxAmazonLight txtIpAddress = rootView.findViewById(id);
      if (txtIpAddress == null) {
        break missingId;
      }

      id = R.id.txtMacAddress;
      UniboxAmazonLight txtMacAddress = rootView.findViewById(id);
      if (txtMacAddress == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      UniboxAmazonLight txtPassword = rootView.findViewById(id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtSubscriptionType;
      UniboxAmazonLight txtSubscriptionType = rootView.findViewById(id);
      if (txtSubscriptionType == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      UniboxAmazonLight txtUsername = rootView.findViewById(id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.txtValidFrom;
      UniboxAmazonLight txtValidFrom = rootView.findViewById(id);
      if (txtValidFrom == null) {
        break missingId;
      }

      id = R.id.txtValidTo;
      UniboxAmazonLight txtValidTo = rootView.findViewById(id);
      if (txtValidTo == null) {
        break missingId;
      }

      // Order 15, 16, 17, 18, then 2 to 8, matching the fields. Reordering the lookups alone
      // changes only which missing view is reported first. The binding built on success is the
      // same, because each result is held in its own named variable.
      id = R.id.uniboxAmazonLight15;
      UniboxAmazonLight uniboxAmazonLight15 = rootView.findViewById(id);
      if (uniboxAmazonLight15 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight16;
      UniboxAmazonLight uniboxAmazonLight16 = rootView.findViewById(id);
      if (uniboxAmazonLight16 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight17;
      UniboxAmazonLight uniboxAmazonLight17 = rootView.findViewById(id);
      if (uniboxAmazonLight17 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight18;
      UniboxAmazonLight uniboxAmazonLight18 = rootView.findViewById(id);
      if (uniboxAmazonLight18 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight2;
      UniboxAmazonLight uniboxAmazonLight2 = rootView.findViewById(id);
      if (uniboxAmazonLight2 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight3;
      UniboxAmazonLight uniboxAmazonLight3 = rootView.findViewById(id);
      if (uniboxAmazonLight3 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight4;
      UniboxAmazonLight uniboxAmazonLight4 = rootView.findViewById(id);
      if (uniboxAmazonLight4 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight5;
      UniboxAmazonLight uniboxAmazonLight5 = rootView.findViewById(id);
      if (uniboxAmazonLight5 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight6;
      UniboxAmazonLight uniboxAmazonLight6 = rootView.findViewById(id);
      if (uniboxAmazonLight6 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight7;
      UniboxAmazonLight uniboxAmazonLight7 = rootView.findViewById(id);
      if (uniboxAmazonLight7 == null) {
        break missingId;
      }

      id = R.id.uniboxAmazonLight8;
      UniboxAmazonLight uniboxAmazonLight8 = rootView.findViewById(id);
      if (uniboxAmazonLight8 == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameter order. The cast and btnChangeInfo
      // refer to the same root object, so the binding's root and btnChangeInfo are identical.
      return new AccountFragmentBinding((ConstraintLayout) rootView, btnCancelSubscription,
          btnChangeInfo, btnOrderSubscription, btnRenewSubscription, btnUserInfo, firstLine,
          guideline27, guideline41, guideline42, guideline43, guideline44, lblStripeCusId,
          lblStripeSubsId, secondLine, txtAppVersion, txtCustomerId, txtDeviceModel, txtFullName,
          txtIpAddress, txtMacAddress, txtPassword, txtSubscriptionType, txtUsername, txtValidFrom,
          txtValidTo, uniboxAmazonLight15, uniboxAmazonLight16, uniboxAmazonLight17,
          uniboxAmazonLight18, uniboxAmazonLight2, uniboxAmazonLight3, uniboxAmazonLight4,
          uniboxAmazonLight5, uniboxAmazonLight6, uniboxAmazonLight7, uniboxAmazonLight8);
    }
    // The message carries the full resource name of the missing view, for example
    // package:id/txtIpAddress in the case above, rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
