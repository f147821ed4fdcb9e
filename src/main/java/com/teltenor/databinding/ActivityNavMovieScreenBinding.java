/*
 * Holds typed references to the views of the activity_nav_movie_screen layout: a preview frame, an
 * error label, three CustomFrameLayout containers and six guidelines. inflate creates the tree and
 * passes its root to bind. bind checks all eleven ids in order and returns the binding only when
 * every one resolves; otherwise it throws with the name of the first missing id.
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
import com.teltenor.custom.UniboxAgencyLight;

public final class ActivityNavMovieScreenBinding implements ViewBinding {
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
  public final UniboxAgencyLight lblErrors;

  /**
   * leftMenu, leftSubmenu and moviesContainer share the CustomFrameLayout type, so bind casts all
   * three to it, and the layout must declare them with that class.
   */
  @NonNull
  public final CustomFrameLayout leftMenu;

  @NonNull
  public final CustomFrameLayout leftSubmenu;

  @NonNull
  public final CustomFrameLayout moviesContainer;

  /**
   * Private, so that a binding exists only after bind has confirmed all eleven views.
   */
  private ActivityNavMovieScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framePreview, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline39, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guidelineLeftMovies, @NonNull UniboxAgencyLight lblErrors,
      @NonNull CustomFrameLayout leftMenu, @NonNull CustomFrameLayout leftSubmenu,
      @NonNull CustomFrameLayout moviesContainer) {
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
  public static ActivityNavMovieScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach. The caller must place getRoot into a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavMovieScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own top view. parent, when
    // given, only supplies layout parameters, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_nav_movie_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavMovieScreenBinding bind(@NonNull View rootView) {
    // Holds the id under test, so the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.framePreview;
      FrameLayout framePreview = (FrameLayout) rootView.findViewById(id);
      if (framePreview == null) {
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

      id = R.id.guideline39;
      Guideline guideline39 = (Guideline) rootView.findViewById(id);
      if (guideline39 == null) {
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

      // Lookups run in field order. With guideline39 and guidelineLeftMovies both absent, the
      // message names guideline39, the first one reached.
      id = R.id.guidelineLeftMovies;
      Guideline guidelineLeftMovies = (Guideline) rootView.findViewById(id);
      if (guidelineLeftMovies == null) {
        break missingId;
      }

      id = R.id.lblErrors;
      UniboxAgencyLight lblErrors = (UniboxAgencyLight) rootView.findViewById(id);
      if (lblErrors == null) {
        break missingId;
      }

      id = R.id.leftMenu;
      CustomFrameLayout leftMenu = (CustomFrameLayout) rootView.findViewById(id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.leftSubmenu;
      CustomFrameLayout leftSubmenu = (CustomFrameLayout) rootView.findViewById(id);
      if (leftSubmenu == null) {
        break missingId;
      }

      id = R.id.moviesContainer;
      CustomFrameLayout moviesContainer = (CustomFrameLayout) rootView.findViewById(id);
      if (moviesContainer == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded. The root cast fails with ClassCastException if the
      // top view is not a ConstraintLayout.
      return new ActivityNavMovieScreenBinding((ConstraintLayout) rootView, framePreview,
          guideline2, guideline3, guideline39, guideline5, guideline6, guidelineLeftMovies,
          lblErrors, leftMenu, leftSubmenu, moviesContainer);
    }
    // getResourceName gives the full resource name of the failing id, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
