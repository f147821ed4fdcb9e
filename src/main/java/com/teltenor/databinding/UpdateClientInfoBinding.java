/*
 * Binds the update_client_info layout to typed fields, giving callers direct references to its two
 * buttons, two guidelines, progress bar, five text inputs and ten custom text views. Both inflate
 * overloads go through bind, which looks up every child by ID in a fixed order and hands the
 * results to the private constructor. If any lookup comes back null, bind throws before an object
 * exists. So every binding that is returned holds a complete, non-null set of views under one
 * ConstraintLayout root.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonLight;
import com.teltenor.custom.UniboxAmazonThin;

/**
 * A view binding for a {@link android.view.View} object.
 */
public final class UpdateClientInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, this is set once by the constructor. bind only reaches the
   * constructor after all twenty lookups succeed, so these fields are never null.
   */
  @NonNull
  public final Button btnCancels;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Guideline guideline26;

  @NonNull
  public final Guideline guideline46;

  @NonNull
  public final UniboxAmazonThin lblUpdateInfos;

  @NonNull
  public final ProgressBar progressBar8;

  @NonNull
  public final UniboxAmazonLight textView6;

  @NonNull
  public final UniboxAmazonLight textView8;

  /**
   * The five EditText fields are the layout's editable inputs. Callers read and write their text
   * directly through these references.
   */
  @NonNull
  public final EditText txtEmailAddress;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtUserName;

  @NonNull
  public final UniboxAmazonLight uniboxAgencyBold;

  @NonNull
  public final UniboxAmazonLight uniboxAgencyBold10;

  @NonNull
  public final UniboxAmazonLight uniboxAgencyBold11;

  @NonNull
  public final UniboxAmazonLight uniboxAgencyBold13;

  @NonNull
  public final UniboxAmazonLight uniboxAgencyBold14;

  @NonNull
  public final UniboxAmazonLight uniboxAgencyBold15;

  @NonNull
  public final UniboxAmazonLight uniboxAgencyBold4;

  /**
   * Private, so bind is the only way to create an instance. That keeps the all-non-null guarantee
   * of the fields.
   */
  private UpdateClientInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancels,
      @NonNull Button btnSave, @NonNull Guideline guideline26, @NonNull Guideline guideline46,
      @NonNull UniboxAmazonThin lblUpdateInfos, @NonNull ProgressBar progressBar8,
      @NonNull UniboxAmazonLight textView6, @NonNull UniboxAmazonLight textView8,
      @NonNull EditText txtEmailAddress, @NonNull EditText txtFirstName,
      @NonNull EditText txtLastName, @NonNull EditText txtPassword, @NonNull EditText txtUserName,
      @NonNull UniboxAmazonLight uniboxAgencyBold, @NonNull UniboxAmazonLight uniboxAgencyBold10,
      @NonNull UniboxAmazonLight uniboxAgencyBold11, @NonNull UniboxAmazonLight uniboxAgencyBold13,
      @NonNull UniboxAmazonLight uniboxAgencyBold14, @NonNull UniboxAmazonLight uniboxAgencyBold15,
      @NonNull UniboxAmazonLight uniboxAgencyBold4) {
    this.rootView = rootView;
    this.btnCancels = btnCancels;
    this.btnSave = btnSave;
    this.guideline26 = guideline26;
    this.guideline46 = guideline46;
    this.lblUpdateInfos = lblUpdateInfos;
    this.progressBar8 = progressBar8;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.txtEmailAddress = txtEmailAddress;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtPassword = txtPassword;
    this.txtUserName = txtUserName;
    this.uniboxAgencyBold = uniboxAgencyBold;
    this.uniboxAgencyBold10 = uniboxAgencyBold10;
    this.uniboxAgencyBold11 = uniboxAgencyBold11;
    this.uniboxAgencyBold13 = uniboxAgencyBold13;
    this.uniboxAgencyBold14 = uniboxAgencyBold14;
    this.uniboxAgencyBold15 = uniboxAgencyBold15;
    this.uniboxAgencyBold4 = uniboxAgencyBold4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent to read the root's layout attributes
   * against.
   */
  @NonNull
  public static UpdateClientInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateClientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed, so the root gets
    // layout params that fit that parent. Attaching is then done by hand when the caller asks for
    // it.
    View root = inflater.inflate(R.layout.update_client_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound the same way whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static UpdateClientInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, the error message can then name
    // the exact view that was not found.
    int id;
    // Labelled block. Any lookup that returns null breaks out to the exception below, so later
    // views are not looked up. The first absent view in this order is the one reported.
    missingId: {
      id = R.id.btnCancels;
      // findViewById searches rootView and all its descendants. The cast is unchecked, so a view
      // with this ID but of another class throws ClassCastException here rather than the
      // missing-view error.
      Button btnCancels = (Button) rootView.findViewById(id);
      if (btnCancels == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = (Button) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.guideline26;
      Guideline guideline26 = (Guideline) rootView.findViewById(id);
      if (guideline26 == null) {
        break missingId;
      }

      id = R.id.guideline46;
      Guideline guideline46 = (Guideline) rootView.findViewById(id);
      if (guideline46 == null) {
        break missingId;
      }

      id = R.id.lblUpdateInfos;
      // The label and several texts below are app-specific view classes. The layout must declare
      // exactly these types for the casts to succeed.
      UniboxAmazonThin lblUpdateInfos = (UniboxAmazonThin) rootView.findViewById(id);
      if (lblUpdateInfos == null) {
        break missingId;
      }

      id = R.id.progressBar8;
      ProgressBar progressBar8 = (ProgressBar) rootView.findViewById(id);
      if (progressBar8 == null) {
        break missingId;
      }

      id = R.id.textView6;
      UniboxAmazonLight textView6 = (UniboxAmazonLight) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      UniboxAmazonLight textView8 = (UniboxAmazonLight) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.txtEmailAddress;
      EditText txtEmailAddress = (EditText) rootView.findViewById(id);
      if (txtEmailAddress == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      EditText txtFirstName = (EditText) rootView.findViewById(id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      EditText txtLastName = (EditText) rootView.findViewById(id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = (EditText) rootView.findViewById(id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      EditText txtUserName = (EditText) rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold;
      UniboxAmazonLight uniboxAgencyBold = (UniboxAmazonLight) rootView.findViewById(id);
      if (uniboxAgencyBold == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold10;
      UniboxAmazonLight uniboxAgencyBold10 = (UniboxAmazonLight) rootView.findViewById(id);
      if (uniboxAgencyBold10 == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold11;
      UniboxAmazonLight uniboxAgencyBold11 = (UniboxAmazonLight) rootView.findViewById(id);
      if (uniboxAgencyBold11 == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold13;
      UniboxAmazonLight uniboxAgencyBold13 = (UniboxAmazonLight) rootView.findViewById(id);
      if (uniboxAgencyBold13 == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold14;
      UniboxAmazonLight uniboxAgencyBold14 = (UniboxAmazonLight) rootView.findViewById(id);
      if (uniboxAgencyBold14 == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold15;
      UniboxAmazonLight uniboxAgencyBold15 = (UniboxAmazonLight) rootView.findViewById(id);
      if (uniboxAgencyBold15 == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyBold4;
      UniboxAmazonLight uniboxAgencyBold4 = (UniboxAmazonLight) rootView.findViewById(id);
      if (uniboxAgencyBold4 == null) {
        break missingId;
      }

      // Reached only when all lookups found a view. rootView is cast here, so a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new UpdateClientInfoBinding((ConstraintLayout) rootView, btnCancels, btnSave,
          guideline26, guideline46, lblUpdateInfos, progressBar8, textView6, textView8,
          txtEmailAddress, txtFirstName, txtLastName, txtPassword, txtUserName, uniboxAgencyBold,
          uniboxAgencyBold10, uniboxAgencyBold11, uniboxAgencyBold13, uniboxAgencyBold14,
          uniboxAgencyBold15, uniboxAgencyBold4);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry, for example
    // com.teltenor:id/btnSave. The message then points at the layout entry rather than at a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
