/*
 * Binds the reset_device_fragment layout. inflate builds the view tree and hands the root to bind,
 * which finds two buttons and two UniboxAmazonBold views by id and stores them, with the root, as
 * final fields. A null lookup stops bind at that view and throws with its resource name, so a
 * binding is never built with a missing view. The root must be a ConstraintLayout, or the cast in
 * bind fails.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonBold;

public final class ResetDeviceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNo3;

  @NonNull
  public final Button btnYes2;

  @NonNull
  public final UniboxAmazonBold lblExitApplication;

  @NonNull
  public final UniboxAmazonBold textView5;

  private ResetDeviceFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNo3,
      @NonNull Button btnYes2, @NonNull UniboxAmazonBold lblExitApplication,
      @NonNull UniboxAmazonBold textView5) {
    this.rootView = rootView;
    this.btnNo3 = btnNo3;
    this.btnYes2 = btnYes2;
    this.lblExitApplication = lblExitApplication;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so that the
    // returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.reset_device_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetDeviceFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    // For example, with btnNo3 present and btnYes2 absent, the block exits holding R.id.btnYes2,
    // and lblExitApplication is never searched.
    missingId: {
      id = R.id.btnNo3;
      Button btnNo3 = rootView.findViewById(id);
      if (btnNo3 == null) {
        break missingId;
      }

      id = R.id.btnYes2;
      Button btnYes2 = rootView.findViewById(id);
      if (btnYes2 == null) {
        break missingId;
      }

      id = R.id.lblExitApplication;
      UniboxAmazonBold lblExitApplication = rootView.findViewById(id);
      if (lblExitApplication == null) {
        break missingId;
      }

      id = R.id.textView5;
      UniboxAmazonBold textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // The fields and lookup order match ResetFavoriteFragmentBinding. Only the layout that is
      // inflated differs.
      return new ResetDeviceFragmentBinding((ConstraintLayout) rootView, btnNo3, btnYes2,
          lblExitApplication, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
