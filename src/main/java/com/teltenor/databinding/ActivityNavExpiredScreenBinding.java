/*
 * Binds the activity_nav_expired_screen layout to typed, non-null references: two buttons, a set
 * of guidelines, five UniboxAmazonBold labels and a progress bar. inflate builds the tree from
 * that layout and passes its root to bind. bind looks up each child by ID, casts it and checks it
 * for null, then calls the private constructor with the root and all children. If any child is
 * absent, no instance is created and bind throws with the resource name of the first missing ID.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonBold;

public final class ActivityNavExpiredScreenBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; it must be a ConstraintLayout because
   * bind casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain Button, unlike the toggle buttons used elsewhere; the view with this ID must be a Button
   * or the cast in bind throws.
   */
  @NonNull
  public final Button btnGoToAccount;

  @NonNull
  public final Button btnRecheck;

  /**
   * Each of these guidelines must exist in the layout, even though this class only stores it.
   */
  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline45;

  /**
   * The labels are all UniboxAmazonBold, so every one of them must have that type in the layout.
   */
  @NonNull
  public final UniboxAmazonBold lblAvailableVersion;

  @NonNull
  public final UniboxAmazonBold lblCurrentVersion;

  @NonNull
  public final UniboxAmazonBold lblMacAddress;

  @NonNull
  public final UniboxAmazonBold lblUpdateInfo;

  @NonNull
  public final UniboxAmazonBold lblUpdateInfo2;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Private so that only bind, which has already null-checked every argument, can create an
   * instance.
   */
  private ActivityNavExpiredScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoToAccount, @NonNull Button btnRecheck, @NonNull Guideline guideline18,
      @NonNull Guideline guideline19, @NonNull Guideline guideline20, @NonNull Guideline guideline21,
      @NonNull Guideline guideline4, @NonNull Guideline guideline45,
      @NonNull UniboxAmazonBold lblAvailableVersion, @NonNull UniboxAmazonBold lblCurrentVersion,
      @NonNull UniboxAmazonBold lblMacAddress, @NonNull UniboxAmazonBold lblUpdateInfo,
      @NonNull UniboxAmazonBold lblUpdateInfo2, @NonNull ProgressBar progressBar2) {
    this.rootView = rootView;
    this.btnGoToAccount = btnGoToAccount;
    this.btnRecheck = btnRecheck;
    this.guideline18 = guideline18;
    this.guideline19 = guideline19;
    this.guideline20 = guideline20;
    this.guideline21 = guideline21;
    this.guideline4 = guideline4;
    this.guideline45 = guideline45;
    this.lblAvailableVersion = lblAvailableVersion;
    this.lblCurrentVersion = lblCurrentVersion;
    this.lblMacAddress = lblMacAddress;
    this.lblUpdateInfo = lblUpdateInfo;
    this.lblUpdateInfo2 = lblUpdateInfo2;
    this.progressBar2 = progressBar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is returned unchanged on every call; all public fields are views inside it.
    return rootView;
  }

  @NonNull
  public static ActivityNavExpiredScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavExpiredScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attach is always false so that the returned root is
    // the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_nav_expired_screen, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavExpiredScreenBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the error path knows which ID was missing.
    int id;
    // A missing view breaks out of this labeled block; falling through to the return means every
    // view was found.
    missingId: {
      id = R.id.btnGoToAccount;
      // If a view with this ID exists but is not a Button, this cast throws ClassCastException
      // instead of reaching the null check.
      Button btnGoToAccount = (Button) rootView.findViewById(id);
      if (btnGoToAccount == null) {
        break missingId;
      }

      id = R.id.btnRecheck;
      Button btnRecheck = (Button) rootView.findViewById(id);
      if (btnRecheck == null) {
        break missingId;
      }

      id = R.id.guideline18;
      Guideline guideline18 = (Guideline) rootView.findViewById(id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = (Guideline) rootView.findViewById(id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guideline20 = (Guideline) rootView.findViewById(id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = (Guideline) rootView.findViewById(id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = (Guideline) rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline45;
      Guideline guideline45 = (Guideline) rootView.findViewById(id);
      if (guideline45 == null) {
        break missingId;
      }

      id = R.id.lblAvailableVersion;
      UniboxAmazonBold lblAvailableVersion = (UniboxAmazonBold) rootView.findViewById(id);
      if (lblAvailableVersion == null) {
        break missingId;
      }

      id = R.id.lblCurrentVersion;
      UniboxAmazonBold lblCurrentVersion = (UniboxAmazonBold) rootView.findViewById(id);
      if (lblCurrentVersion == null) {
        break missingId;
      }

      id = R.id.lblMacAddress;
      UniboxAmazonBold lblMacAddress = (UniboxAmazonBold) rootView.findViewById(id);
      if (lblMacAddress == null) {
        break missingId;
      }

      id = R.id.lblUpdateInfo;
      UniboxAmazonBold lblUpdateInfo = (UniboxAmazonBold) rootView.findViewById(id);
      if (lblUpdateInfo == null) {
        break missingId;
      }

      id = R.id.lblUpdateInfo2;
      UniboxAmazonBold lblUpdateInfo2 = (UniboxAmazonBold) rootView.findViewById(id);
      if (lblUpdateInfo2 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = (ProgressBar) rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so bind also depends on the layout root's type.
      return new ActivityNavExpiredScreenBinding((ConstraintLayout) rootView, btnGoToAccount,
          btnRecheck, guideline18, guideline19, guideline20, guideline21, guideline4, guideline45,
          lblAvailableVersion, lblCurrentVersion, lblMacAddress, lblUpdateInfo, lblUpdateInfo2,
          progressBar2);
    }
    // Converts the numeric ID to its resource name. For example, a layout without btnRecheck or
    // progressBar2 reports btnRecheck, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception; it is thrown from bind, so inflate fails the same way.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
