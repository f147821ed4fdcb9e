/*
 * Wraps the views of the activity_nav_popcorn_search_screen layout in one object, with one typed,
 * final field per view, so callers avoid repeated id lookups. Callers get an instance from either
 * inflate overload, which inflates the layout and hands its root to bind. They can also call bind
 * directly on a tree that was inflated elsewhere. bind resolves every id in a fixed order and
 * builds the object only once all of them are found; otherwise it throws, naming the first absent
 * id.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyBold;

public final class ActivityNavPopcornSearchScreenBinding implements ViewBinding {
  /**
   * This is the root of the layout. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be one.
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
  public final UniboxAgencyBold lblError;

  @NonNull
  public final UniboxAgencyBold lblSelectOption;

  @NonNull
  public final UniboxAgencyBold lblTotalMovies;

  @NonNull
  public final ProgressBar progressBarMovie;

  @NonNull
  public final EditText searchText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityNavPopcornSearchScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerKeyboard, @NonNull FrameLayout containerMovies,
      @NonNull Guideline guideline100, @NonNull Guideline guideline101,
      @NonNull Guideline guideline114, @NonNull Guideline guideline115,
      @NonNull Guideline guideline117, @NonNull UniboxAgencyBold lblError,
      @NonNull UniboxAgencyBold lblSelectOption, @NonNull UniboxAgencyBold lblTotalMovies,
      @NonNull ProgressBar progressBarMovie, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.containerKeyboard = containerKeyboard;
    this.containerMovies = containerMovies;
    this.guideline100 = guideline100;
    this.guideline101 = guideline101;
    this.guideline114 = guideline114;
    this.guideline115 = guideline115;
    this.guideline117 = guideline117;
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

  /**
   * Shorthand with no parent: the root then gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static ActivityNavPopcornSearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavPopcornSearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false keeps the
    // returned view as the layout root rather than the parent; attaching is done by hand below.
    // Example: inflate(inflater, container, true) sizes the root from container's params, adds the
    // root to container, and still binds the root.
    View root = inflater.inflate(R.layout.activity_nav_popcorn_search_screen, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavPopcornSearchScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.containerKeyboard;
      // findViewById searches the root and all its descendants and casts the result to the
      // declared type. An id that sits on a view of another class therefore throws
      // ClassCastException here, instead of failing the null check.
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

      id = R.id.lblError;
      UniboxAgencyBold lblError = rootView.findViewById(id);
      if (lblError == null) {
        break missingId;
      }

      id = R.id.lblSelectOption;
      UniboxAgencyBold lblSelectOption = rootView.findViewById(id);
      if (lblSelectOption == null) {
        break missingId;
      }

      id = R.id.lblTotalMovies;
      UniboxAgencyBold lblTotalMovies = rootView.findViewById(id);
      if (lblTotalMovies == null) {
        break missingId;
      }

      id = R.id.progressBarMovie;
      ProgressBar progressBarMovie = rootView.findViewById(id);
      if (progressBarMovie == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new ActivityNavPopcornSearchScreenBinding((ConstraintLayout) rootView,
          containerKeyboard, containerMovies, guideline100, guideline101, guideline114,
          guideline115, guideline117, lblError, lblSelectOption, lblTotalMovies, progressBarMovie,
          searchText);
    }
    // Every break lands here with id still holding the failing lookup, so only the first absent
    // view is reported. getResourceName turns the id into package:id/name form; for example, a
    // missing searchText gives a message ending in id/searchText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
