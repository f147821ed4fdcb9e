/*
 * Binds the activity_nav_series_search_screen layout's views to typed final fields. The inflate
 * overloads create the layout and hand the root to bind. bind searches for thirteen required
 * children in field order and throws a NullPointerException naming the first absent one. When all
 * of them are present, it builds the binding around the root.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonBold;

public final class ActivityNavSeriesSearchScreenBinding implements ViewBinding {
  /**
   * getRoot returns this, and every public field below was found inside it by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerKeyboard;

  @NonNull
  public final FrameLayout containerMovies;

  @NonNull
  public final Guideline guideline100;

  @NonNull
  public final Guideline guideline101;

  @NonNull
  public final Guideline guideline114;

  @NonNull
  public final Guideline guideline115;

  @NonNull
  public final Guideline guideline117;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final UniboxAmazonBold lblError;

  @NonNull
  public final UniboxAmazonBold lblSelectOption;

  @NonNull
  public final UniboxAmazonBold lblTotalMovies;

  @NonNull
  public final ProgressBar progressBarMovie;

  @NonNull
  public final EditText searchText;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private ActivityNavSeriesSearchScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerKeyboard, @NonNull FrameLayout containerMovies,
      @NonNull Guideline guideline100, @NonNull Guideline guideline101,
      @NonNull Guideline guideline114, @NonNull Guideline guideline115,
      @NonNull Guideline guideline117, @NonNull ImageView imageView10,
      @NonNull UniboxAmazonBold lblError, @NonNull UniboxAmazonBold lblSelectOption,
      @NonNull UniboxAmazonBold lblTotalMovies, @NonNull ProgressBar progressBarMovie,
      @NonNull EditText searchText) {
    this.rootView = rootView;
    this.containerKeyboard = containerKeyboard;
    this.containerMovies = containerMovies;
    this.guideline100 = guideline100;
    this.guideline101 = guideline101;
    this.guideline114 = guideline114;
    this.guideline115 = guideline115;
    this.guideline117 = guideline117;
    this.imageView10 = imageView10;
    this.lblError = lblError;
    this.lblSelectOption = lblSelectOption;
    this.lblTotalMovies = lblTotalMovies;
    this.progressBarMovie = progressBarMovie;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavSeriesSearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavSeriesSearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size layout params because attachment is false here; when
    // attachToParent is true the explicit addView attaches the root, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_nav_series_search_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child is found only now, after the root may already be in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNavSeriesSearchScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // The lookups run in the field order, which decides which id is reported when several are
    // absent; e.g. if both imageView10 and searchText are missing, the first seven lookups succeed
    // and id stops at imageView10's id.
    missingId: {
      id = R.id.containerKeyboard;
      // findViewById searches rootView and all of its descendants.
      LinearLayout containerKeyboard = rootView.findViewById(id);
      if (containerKeyboard == null) {
        break missingId;
      }

      id = R.id.containerMovies;
      FrameLayout containerMovies = rootView.findViewById(id);
      if (containerMovies == null) {
        break missingId;
      }

      id = R.id.guideline100;
      Guideline guideline100 = rootView.findViewById(id);
      if (guideline100 == null) {
        break missingId;
      }

      id = R.id.guideline101;
      Guideline guideline101 = rootView.findViewById(id);
      if (guideline101 == null) {
        break missingId;
      }

      id = R.id.guideline114;
      Guideline guideline114 = rootView.findViewById(id);
      if (guideline114 == null) {
        break missingId;
      }

      id = R.id.guideline115;
      Guideline guideline115 = rootView.findViewById(id);
      if (guideline115 == null) {
        break missingId;
      }

      id = R.id.guideline117;
      Guideline guideline117 = rootView.findViewById(id);
      if (guideline117 == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.lblError;
      UniboxAmazonBold lblError = rootView.findViewById(id);
      if (lblError == null) {
        break missingId;
      }

      id = R.id.lblSelectOption;
      UniboxAmazonBold lblSelectOption = rootView.findViewById(id);
      if (lblSelectOption == null) {
        break missingId;
      }

      id = R.id.lblTotalMovies;
      UniboxAmazonBold lblTotalMovies = rootView.findViewById(id);
      if (lblTotalMovies == null) {
        break missingId;
      }

      id = R.id.progressBarMovie;
      ProgressBar progressBarMovie = rootView.findViewById(id);
      if (progressBarMovie == null) {
        break missingId;
      }

      id = R.id.searchText;
      // searchText is checked last, so it is reported only when the twelve views before it were
      // all found.
      EditText searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityNavSeriesSearchScreenBinding((ConstraintLayout) rootView, containerKeyboard,
          containerMovies, guideline100, guideline101, guideline114, guideline115, guideline117,
          imageView10, lblError, lblSelectOption, lblTotalMovies, progressBarMovie, searchText);
    }
    // Turns the integer id into a readable name such as "com.teltenor:id/containerKeyboard" for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // In the example above, the message ends with imageView10's resource name, not searchText's.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
