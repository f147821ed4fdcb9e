/*
 * Binds the activity_nav_favorite_screen layout to 11 typed child views. inflate creates the tree,
 * bind finds each child by id and fails on the first one absent, and the private constructor
 * stores the results in final fields. The guideline ids skip guideline4, so the set of ids must
 * match the layout exactly rather than follow a sequence.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.CustomFrameLayout;
import com.teltenor.custom.UniboxAgencyBold;

public final class ActivityNavFavoriteScreenBinding implements ViewBinding {
  /**
   * The root is exposed through getRoot; bind casts it to ConstraintLayout, so the layout's top
   * element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerEpg;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final UniboxAgencyBold lblErrors;

  /**
   * Typed as CustomFrameLayout, so the element with this id must be that class or a subclass, or
   * bind's cast throws ClassCastException. containerEpg and previewContainer only need to be
   * FrameLayout.
   */
  @NonNull
  public final CustomFrameLayout leftMenu;

  @NonNull
  public final CustomFrameLayout moviesContainer;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ProgressBar progressBar7;

  /**
   * Private, reached only through bind once every view has been found non-null.
   */
  private ActivityNavFavoriteScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerEpg, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull UniboxAgencyBold lblErrors, @NonNull CustomFrameLayout leftMenu,
      @NonNull CustomFrameLayout moviesContainer, @NonNull FrameLayout previewContainer,
      @NonNull ProgressBar progressBar7) {
    this.rootView = rootView;
    this.containerEpg = containerEpg;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.lblErrors = lblErrors;
    this.leftMenu = leftMenu;
    this.moviesContainer = moviesContainer;
    this.previewContainer = previewContainer;
    this.progressBar7 = progressBar7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes get no layout params from a container.
   */
  @NonNull
  public static ActivityNavFavoriteScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavFavoriteScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; with true the inflater would
    // return parent and bind would work on the wrong view.
    View root = inflater.inflate(R.layout.activity_nav_favorite_screen, parent, false);
    // parent must be non-null when attachToParent is true. Because the view is added before bind
    // runs, it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing all 11 ids, since findViewById
   * searches the whole subtree under rootView.
   */
  @NonNull
  public static ActivityNavFavoriteScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out of this block with id still naming that view. Falling
    // through to the return means every lookup succeeded.
    missingId: {
      // Assigning id before each lookup is what lets the error name the exact missing view.
      // Lookups follow field order, so with both guideline and lblErrors absent, guideline is
      // reported.
      id = R.id.containerEpg;
      FrameLayout containerEpg = (FrameLayout) rootView.findViewById(id);
      if (containerEpg == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = (Guideline) rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = (Guideline) rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.lblErrors;
      UniboxAgencyBold lblErrors = (UniboxAgencyBold) rootView.findViewById(id);
      if (lblErrors == null) {
        break missingId;
      }

      id = R.id.leftMenu;
      CustomFrameLayout leftMenu = (CustomFrameLayout) rootView.findViewById(id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.moviesContainer;
      CustomFrameLayout moviesContainer = (CustomFrameLayout) rootView.findViewById(id);
      if (moviesContainer == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      FrameLayout previewContainer = (FrameLayout) rootView.findViewById(id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.progressBar7;
      ProgressBar progressBar7 = (ProgressBar) rootView.findViewById(id);
      if (progressBar7 == null) {
        break missingId;
      }

      // The root cast happens only now, after every child was found.
      return new ActivityNavFavoriteScreenBinding((ConstraintLayout) rootView, containerEpg,
          guideline, guideline2, guideline3, guideline5, guideline6, lblErrors, leftMenu,
          moviesContainer, previewContainer, progressBar7);
    }
    // Yields a name of the form package:id/entry, for example ending in id/progressBar7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
