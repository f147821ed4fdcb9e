/*
 * Holds direct references to the views of the activity_nav_popcorn_screen layout, found once and
 * then exposed as final fields. inflate creates the layout, optionally adds it to a parent, and
 * hands the root to bind. bind looks up the 10 child views in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned instance always has every
 * field set.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.CustomFrameLayout;
import com.teltenor.custom.UniboxAmazonBold;

public final class ActivityNavPopcornScreenBinding implements ViewBinding {
  /**
   * The layout root itself; bind casts it to ConstraintLayout, so a layout with another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout framePreview;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline39;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guidelineLeftMovies;

  @NonNull
  public final UniboxAmazonBold lblErrors;

  @NonNull
  public final CustomFrameLayout leftMenu;

  @NonNull
  public final CustomFrameLayout moviesContainer;

  /**
   * Reachable only from bind after every view has been null-checked; the parameter order must
   * match bind's argument list.
   */
  private ActivityNavPopcornScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framePreview, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline39, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guidelineLeftMovies, @NonNull UniboxAmazonBold lblErrors,
      @NonNull CustomFrameLayout leftMenu, @NonNull CustomFrameLayout moviesContainer) {
    this.rootView = rootView;
    this.framePreview = framePreview;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline39 = guideline39;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guidelineLeftMovies = guidelineLeftMovies;
    this.lblErrors = lblErrors;
    this.leftMenu = leftMenu;
    this.moviesContainer = moviesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavPopcornScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so root layout attributes that need parent LayoutParams are dropped and
    // the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavPopcornScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so this returns the layout root rather than the parent; the
    // parent only supplies LayoutParams, and attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_nav_popcorn_screen, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree of rootView, and each result must match its declared
   * class or the assignment throws ClassCastException.
   */
  @NonNull
  public static ActivityNavPopcornScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    // id is updated before each lookup, so a break leaves the failing id in place. For example, if
    // leftMenu is missing, the message names leftMenu and moviesContainer is never looked up.
    missingId: {
      id = R.id.framePreview;
      FrameLayout framePreview = rootView.findViewById(id);
      if (framePreview == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline39;
      Guideline guideline39 = rootView.findViewById(id);
      if (guideline39 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guidelineLeftMovies;
      Guideline guidelineLeftMovies = rootView.findViewById(id);
      if (guidelineLeftMovies == null) {
        break missingId;
      }

      id = R.id.lblErrors;
      UniboxAmazonBold lblErrors = rootView.findViewById(id);
      if (lblErrors == null) {
        break missingId;
      }

      id = R.id.leftMenu;
      CustomFrameLayout leftMenu = rootView.findViewById(id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.moviesContainer;
      CustomFrameLayout moviesContainer = rootView.findViewById(id);
      if (moviesContainer == null) {
        break missingId;
      }

      return new ActivityNavPopcornScreenBinding((ConstraintLayout) rootView, framePreview,
          guideline2, guideline3, guideline39, guideline5, guideline6, guidelineLeftMovies,
          lblErrors, leftMenu, moviesContainer);
    }
    // getResourceName turns the numeric id into a readable name such as com.teltenor:id/leftMenu
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
