/*
 * Binds the activity_nav_demand_screen layout to typed, non-null references: two containers, a set
 * of guidelines, an image, three UniboxAgencyBold labels, a progress bar and an EditText. inflate
 * creates the tree and passes its root to bind. bind finds each child by ID, stops at the first
 * one that is absent and throws, and otherwise hands them all to the private constructor. Every
 * field is final, so the references point into the tree that existed when bind ran.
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
import com.teltenor.custom.UniboxAgencyBold;

public final class ActivityNavDemandScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout and containerMovies as FrameLayout; bind casts to these exact types, so
   * changing either element in the layout requires changing the field type too.
   */
  @NonNull
  public final LinearLayout containerKeyboard;

  @NonNull
  public final FrameLayout containerMovies;

  /**
   * The guidelines are required views: if one is removed from the layout, bind throws even though
   * nothing else here refers to it.
   */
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
  public final UniboxAgencyBold lblError;

  @NonNull
  public final UniboxAgencyBold lblSelectOption;

  @NonNull
  public final UniboxAgencyBold lblTotalMovies;

  @NonNull
  public final ProgressBar progressBarMovie;

  /**
   * Declared as EditText, so the view with ID searchText must be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText searchText;

  /**
   * Private so that only bind, after verifying every argument, can create an instance.
   */
  private ActivityNavDemandScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerKeyboard, @NonNull FrameLayout containerMovies,
      @NonNull Guideline guideline100, @NonNull Guideline guideline101,
      @NonNull Guideline guideline114, @NonNull Guideline guideline115,
      @NonNull Guideline guideline117, @NonNull ImageView imageView10,
      @NonNull UniboxAgencyBold lblError, @NonNull UniboxAgencyBold lblSelectOption,
      @NonNull UniboxAgencyBold lblTotalMovies, @NonNull ProgressBar progressBarMovie,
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
    // The same root is returned every time; it is the view to place on screen.
    return rootView;
  }

  @NonNull
  public static ActivityNavDemandScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavDemandScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call; attaching is done below so that the root handed to
    // bind is the layout root itself.
    View root = inflater.inflate(R.layout.activity_nav_demand_screen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavDemandScreenBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when a lookup breaks out, it holds the missing view's
    // ID.
    int id;
    // Only when every lookup succeeds does control reach the return; any failure skips to the code
    // after the block.
    missingId: {
      id = R.id.containerKeyboard;
      LinearLayout containerKeyboard = (LinearLayout) rootView.findViewById(id);
      if (containerKeyboard == null) {
        break missingId;
      }

      id = R.id.containerMovies;
      // A view found under this ID but of another type throws ClassCastException here, before the
      // null check.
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

      id = R.id.imageView10;
      ImageView imageView10 = (ImageView) rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.lblError;
      UniboxAgencyBold lblError = (UniboxAgencyBold) rootView.findViewById(id);
      if (lblError == null) {
        break missingId;
      }

      id = R.id.lblSelectOption;
      UniboxAgencyBold lblSelectOption = (UniboxAgencyBold) rootView.findViewById(id);
      if (lblSelectOption == null) {
        break missingId;
      }

      id = R.id.lblTotalMovies;
      UniboxAgencyBold lblTotalMovies = (UniboxAgencyBold) rootView.findViewById(id);
      if (lblTotalMovies == null) {
        break missingId;
      }

      id = R.id.progressBarMovie;
      ProgressBar progressBarMovie = (ProgressBar) rootView.findViewById(id);
      if (progressBarMovie == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = (EditText) rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      // This casts the root as well, so the layout root must be a ConstraintLayout.
      return new ActivityNavDemandScreenBinding((ConstraintLayout) rootView, containerKeyboard,
          containerMovies, guideline100, guideline101, guideline114, guideline115, guideline117,
          imageView10, lblError, lblSelectOption, lblTotalMovies, progressBarMovie, searchText);
    }
    // Resolves the ID to its resource name. For example, if both lblError and searchText are
    // missing, the message ends in id/lblError, because lookups run in field order.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing any listed view fails as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
