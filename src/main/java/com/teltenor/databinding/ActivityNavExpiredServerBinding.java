/*
 * Wraps the view tree of the activity_nav_expired_server layout and gives callers a typed,
 * non-null reference to each of its twenty required child views. Either inflate overload inflates
 * the layout and passes the root to bind, or bind can be called directly on a root inflated
 * elsewhere. bind looks up the children by id in a fixed order and builds the object only if every
 * lookup succeeds; the first missing id ends the search and is reported in a NullPointerException.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonBold;

/**
 * The constructor is private, so bind is the only place instances are made, and all the final
 * fields then hold views found under one root.
 */
public final class ActivityNavExpiredServerBinding implements ViewBinding {
  /**
   * The View that bind received, narrowed to ConstraintLayout; getRoot returns it so the caller
   * can attach or display the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView imageView3;

  /**
   * In bind, the findViewById result is assigned to a variable of this type, so a view with this
   * id but of an unrelated class fails that assignment with a ClassCastException.
   */
  @NonNull
  public final UniboxAmazonBold lblAvailableVersion;

  @NonNull
  public final UniboxAmazonBold lblAvailableVersion2;

  @NonNull
  public final UniboxAmazonBold lblAvailableVersion3;

  @NonNull
  public final UniboxAmazonBold lblCurrentVersion;

  @NonNull
  public final UniboxAmazonBold lblMacAddress;

  @NonNull
  public final UniboxAmazonBold lblUpdateAccount;

  @NonNull
  public final UniboxAmazonBold lblUserAccountStatus;

  @NonNull
  public final UniboxAmazonBold lblUserExpiration;

  @NonNull
  public final UniboxAmazonBold lblUserServer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final UniboxAmazonBold userServerAddress;

  /**
   * Parameter order must match the argument order of the one call in bind: many neighbouring
   * parameters share a type, so swapping two would still compile but store the wrong view in a
   * field.
   */
  private ActivityNavExpiredServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline18, @NonNull Guideline guideline19,
      @NonNull Guideline guideline20, @NonNull Guideline guideline21,
      @NonNull Guideline guideline4, @NonNull ImageView imageView3,
      @NonNull UniboxAmazonBold lblAvailableVersion,
      @NonNull UniboxAmazonBold lblAvailableVersion2,
      @NonNull UniboxAmazonBold lblAvailableVersion3,
      @NonNull UniboxAmazonBold lblCurrentVersion, @NonNull UniboxAmazonBold lblMacAddress,
      @NonNull UniboxAmazonBold lblUpdateAccount,
      @NonNull UniboxAmazonBold lblUserAccountStatus,
      @NonNull UniboxAmazonBold lblUserExpiration, @NonNull UniboxAmazonBold lblUserServer,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull UniboxAmazonBold userServerAddress) {
    this.rootView = rootView;
    this.guideline18 = guideline18;
    this.guideline19 = guideline19;
    this.guideline20 = guideline20;
    this.guideline21 = guideline21;
    this.guideline4 = guideline4;
    this.imageView3 = imageView3;
    this.lblAvailableVersion = lblAvailableVersion;
    this.lblAvailableVersion2 = lblAvailableVersion2;
    this.lblAvailableVersion3 = lblAvailableVersion3;
    this.lblCurrentVersion = lblCurrentVersion;
    this.lblMacAddress = lblMacAddress;
    this.lblUpdateAccount = lblUpdateAccount;
    this.lblUserAccountStatus = lblUserAccountStatus;
    this.lblUserExpiration = lblUserExpiration;
    this.lblUserServer = lblUserServer;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.userServerAddress = userServerAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not built
   * from any parent, and the caller must attach the root itself.
   */
  @NonNull
  public static ActivityNavExpiredServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavExpiredServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always turned off here and done by hand below, so the returned View is the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_nav_expired_server, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing, the exception is thrown while the
    // root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNavExpiredServerBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that failed.
    int id;
    // A break from this labeled block skips the return and falls through to the single throw
    // below, so no lookup needs its own error code.
    missingId: {
      // Lookups stop at the first null, so when several views are missing, only the earliest in
      // this order is reported.
      id = R.id.guideline18;
      Guideline guideline18 = rootView.findViewById(id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = rootView.findViewById(id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guideline20 = rootView.findViewById(id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = rootView.findViewById(id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.lblAvailableVersion;
      UniboxAmazonBold lblAvailableVersion = rootView.findViewById(id);
      if (lblAvailableVersion == null) {
        break missingId;
      }

      id = R.id.lblAvailableVersion2;
      UniboxAmazonBold lblAvailableVersion2 = rootView.findViewById(id);
      if (lblAvailableVersion2 == null) {
        break missingId;
      }

      id = R.id.lblAvailableVersion3;
      UniboxAmazonBold lblAvailableVersion3 = rootView.findViewById(id);
      if (lblAvailableVersion3 == null) {
        break missingId;
      }

      id = R.id.lblCurrentVersion;
      UniboxAmazonBold lblCurrentVersion = rootView.findViewById(id);
      if (lblCurrentVersion == null) {
        break missingId;
      }

      id = R.id.lblMacAddress;
      UniboxAmazonBold lblMacAddress = rootView.findViewById(id);
      if (lblMacAddress == null) {
        break missingId;
      }

      id = R.id.lblUpdateAccount;
      UniboxAmazonBold lblUpdateAccount = rootView.findViewById(id);
      if (lblUpdateAccount == null) {
        break missingId;
      }

      id = R.id.lblUserAccountStatus;
      UniboxAmazonBold lblUserAccountStatus = rootView.findViewById(id);
      if (lblUserAccountStatus == null) {
        break missingId;
      }

      id = R.id.lblUserExpiration;
      UniboxAmazonBold lblUserExpiration = rootView.findViewById(id);
      if (lblUserExpiration == null) {
        break missingId;
      }

      id = R.id.lblUserServer;
      UniboxAmazonBold lblUserServer = rootView.findViewById(id);
      if (lblUserServer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.userServerAddress;
      UniboxAmazonBold userServerAddress = rootView.findViewById(id);
      if (userServerAddress == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The cast still throws
      // ClassCastException if rootView is some other kind of view.
      return new ActivityNavExpiredServerBinding((ConstraintLayout) rootView, guideline18,
          guideline19, guideline20, guideline21, guideline4, imageView3, lblAvailableVersion,
          lblAvailableVersion2, lblAvailableVersion3, lblCurrentVersion, lblMacAddress,
          lblUpdateAccount, lblUserAccountStatus, lblUserExpiration, lblUserServer, textView,
          textView2, textView4, textView5, userServerAddress);
    }
    // Reached only by a break. getResourceName turns the id into its package:type/entry form; for
    // example, if guideline18 is found but guideline19 is not, id still holds R.id.guideline19 and
    // the message ends in id/guideline19.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
