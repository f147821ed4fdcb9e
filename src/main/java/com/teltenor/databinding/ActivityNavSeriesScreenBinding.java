/*
 * Binds the views of the activity_nav_series_screen layout to typed final fields so callers skip
 * repeated id lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up eleven required children by id in a fixed order and builds the binding only when all
 * are found. Otherwise it throws a NullPointerException naming the first id that was not found.
 * getRoot returns the ConstraintLayout that all of those children were found under.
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

public final class ActivityNavSeriesScreenBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to ConstraintLayout, so the root must be
   * one.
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
  public final CustomFrameLayout leftSubmenu;

  @NonNull
  public final CustomFrameLayout moviesContainer;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor itself checks nothing.
   */
  private ActivityNavSeriesScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framePreview, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline39, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull Guideline guidelineLeftMovies,
      @NonNull UniboxAmazonBold lblErrors, @NonNull CustomFrameLayout leftMenu,
      @NonNull CustomFrameLayout leftSubmenu, @NonNull CustomFrameLayout moviesContainer) {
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
    this.leftSubmenu = leftSubmenu;
    this.moviesContainer = moviesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavSeriesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached anywhere and gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavSeriesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while
    // leaving attachment to the addView below, so the root is added once at most; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nav_series_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNavSeriesScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the failing view; e.g. with
    // guideline39 absent, framePreview, guideline2 and guideline3 are found, id holds
    // guideline39's id and control skips the return.
    missingId: {
      id = R.id.framePreview;
      // findViewById checks rootView itself and then its descendants, so each view may sit at any
      // depth.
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

      id = R.id.leftSubmenu;
      CustomFrameLayout leftSubmenu = rootView.findViewById(id);
      if (leftSubmenu == null) {
        break missingId;
      }

      id = R.id.moviesContainer;
      CustomFrameLayout moviesContainer = rootView.findViewById(id);
      if (moviesContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups gave non-null views; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityNavSeriesScreenBinding((ConstraintLayout) rootView, framePreview,
          guideline2, guideline3, guideline39, guideline5, guideline6, guidelineLeftMovies,
          lblErrors, leftMenu, leftSubmenu, moviesContainer);
    }
    // getResourceName gives the full name, e.g. "com.teltenor:id/framePreview", rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // For the guideline39 case above, the message is the fixed prefix followed by guideline39's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
