/*
 * Holds typed references to the views of the activity_nav_movie_search_screen layout: a search
 * EditText, a LinearLayout and a FrameLayout container, three labels, a progress bar and five
 * guidelines. Both inflate methods end in bind, which resolves the twelve ids one by one. It
 * builds the binding only when all of them are found, and reports the first missing id by its
 * resource name in a NullPointerException.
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
import com.teltenor.custom.UniboxAmazonBold;

/**
 * Built only by bind through the private constructor. Its fields are final, so one binding always
 * points at the same views.
 */
public final class ActivityNavMovieSearchScreenBinding implements ViewBinding {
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

  /**
   * lblError, lblSelectOption and lblTotalMovies all use UniboxAmazonBold, and bind casts each of
   * them to that type.
   */
  @NonNull
  public final UniboxAmazonBold lblError;

  @NonNull
  public final UniboxAmazonBold lblSelectOption;

  @NonNull
  public final UniboxAmazonBold lblTotalMovies;

  @NonNull
  public final ProgressBar progressBarMovie;

  /**
   * Typed as the platform EditText, so a subclass declared in the layout still passes the cast in
   * bind.
   */
  @NonNull
  public final EditText searchText;

  private ActivityNavMovieSearchScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerKeyboard, @NonNull FrameLayout containerMovies,
      @NonNull Guideline guideline100, @NonNull Guideline guideline101,
      @NonNull Guideline guideline114, @NonNull Guideline guideline115,
      @NonNull Guideline guideline117, @NonNull UniboxAmazonBold lblError,
      @NonNull UniboxAmazonBold lblSelectOption, @NonNull UniboxAmazonBold lblTotalMovies,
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

  @NonNull
  public static ActivityNavMovieSearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root has no container layout parameters until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavMovieSearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, which is
    // what bind needs. Attaching, if asked for, is done afterwards by addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_nav_movie_search_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavMovieSearchScreenBinding bind(@NonNull View rootView) {
    // Declared before the block so its last value survives a break and identifies the failing
    // lookup.
    int id;
    // Each null result leaves the block early, skipping the constructor call and dropping to the
    // throw below.
    missingId: {
      id = R.id.containerKeyboard;
      LinearLayout containerKeyboard = (LinearLayout) rootView.findViewById(id);
      if (containerKeyboard == null) {
        break missingId;
      }

      id = R.id.containerMovies;
      FrameLayout containerMovies = (FrameLayout) rootView.findViewById(id);
      if (containerMovies == null) {
        break missingId;
      }

      id = R.id.guideline100;
      Guideline guideline100 = (Guideline) rootView.findViewById(id);
      if (guideline100 == null) {
        break missingId;
      }

      id = R.id.guideline101;
      Guideline guideline101 = (Guideline) rootView.findViewById(id);
      if (guideline101 == null) {
        break missingId;
      }

      id = R.id.guideline114;
      Guideline guideline114 = (Guideline) rootView.findViewById(id);
      if (guideline114 == null) {
        break missingId;
      }

      id = R.id.guideline115;
      Guideline guideline115 = (Guideline) rootView.findViewById(id);
      if (guideline115 == null) {
        break missingId;
      }

      id = R.id.guideline117;
      Guideline guideline117 = (Guideline) rootView.findViewById(id);
      if (guideline117 == null) {
        break missingId;
      }

      id = R.id.lblError;
      UniboxAmazonBold lblError = (UniboxAmazonBold) rootView.findViewById(id);
      if (lblError == null) {
        break missingId;
      }

      id = R.id.lblSelectOption;
      UniboxAmazonBold lblSelectOption = (UniboxAmazonBold) rootView.findViewById(id);
      if (lblSelectOption == null) {
        break missingId;
      }

      id = R.id.lblTotalMovies;
      UniboxAmazonBold lblTotalMovies = (UniboxAmazonBold) rootView.findViewById(id);
      if (lblTotalMovies == null) {
        break missingId;
      }

      id = R.id.progressBarMovie;
      ProgressBar progressBarMovie = (ProgressBar) rootView.findViewById(id);
      if (progressBarMovie == null) {
        break missingId;
      }

      // Last lookup: if only searchText is absent, all eleven earlier checks pass and the message
      // names searchText.
      id = R.id.searchText;
      EditText searchText = (EditText) rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top view. Any other type throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivityNavMovieSearchScreenBinding((ConstraintLayout) rootView, containerKeyboard,
          containerMovies, guideline100, guideline101, guideline114, guideline115, guideline117,
          lblError, lblSelectOption, lblTotalMovies, progressBarMovie, searchText);
    }
    // Only reached after a break, with id set to the id of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
