/*
 * Binds the views of the activity_nav_home_screen layout to typed fields, so callers reach each
 * required child without looking it up themselves. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes a root inflated elsewhere straight
 * to bind. bind resolves ten child ids under the root, and only when every one is found does it
 * build the holder; the first missing id stops the search and raises an exception naming it. The
 * root must be a ConstraintLayout, since bind casts it to one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.CustomFrameLayout;
import com.teltenor.custom.UniboxAgencyBold;

/**
 * Holds final references, fixed at construction, to the root ConstraintLayout and the ten child
 * views found under it.
 */
public final class ActivityNavHomeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout framePreview;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guidelineLefts;

  @NonNull
  public final UniboxAgencyBold lblErrors;

  @NonNull
  public final CustomFrameLayout leftMenu;

  @NonNull
  public final CustomFrameLayout moviesContainer;

  @NonNull
  public final RecyclerView recyclerChannel;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private ActivityNavHomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framePreview, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guidelineLefts, @NonNull UniboxAgencyBold lblErrors,
      @NonNull CustomFrameLayout leftMenu, @NonNull CustomFrameLayout moviesContainer,
      @NonNull RecyclerView recyclerChannel) {
    this.rootView = rootView;
    this.framePreview = framePreview;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guidelineLefts = guidelineLefts;
    this.lblErrors = lblErrors;
    this.leftMenu = leftMenu;
    this.moviesContainer = moviesContainer;
    this.recyclerChannel = recyclerChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so this returns the layout's own root rather than
    // parent; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_nav_home_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavHomeScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Any break out of this labelled block skips the constructor and falls through to the error,
    // with id still holding the id that failed.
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

      id = R.id.guidelineLefts;
      Guideline guidelineLefts = rootView.findViewById(id);
      if (guidelineLefts == null) {
        break missingId;
      }

      id = R.id.lblErrors;
      UniboxAgencyBold lblErrors = rootView.findViewById(id);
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

      id = R.id.recycler_channel;
      RecyclerView recyclerChannel = rootView.findViewById(id);
      if (recyclerChannel == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityNavHomeScreenBinding((ConstraintLayout) rootView, framePreview, guideline2,
          guideline3, guideline5, guideline6, guidelineLefts, lblErrors, leftMenu, moviesContainer,
          recyclerChannel);
    }
    // getResourceName turns the failed int id into its full resource name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
