/*
 * Binds the activity_nav_full_search_screen layout to 13 typed child views, including the
 * LinearLayout containerKeyboard and the EditText searchText. The inflate overloads build the view
 * tree and pass its root to bind. bind looks each id up in a fixed order and either builds the
 * object through the private constructor or throws naming the first id it could not find. Every
 * public field is therefore set exactly once and is non-null, and getRoot returns the
 * ConstraintLayout at the top.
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

public final class ActivityNavFullSearchScreenBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a LinearLayout or subclass, since bind casts the found view to that type and would
   * throw ClassCastException otherwise.
   */
  @NonNull
  public final LinearLayout containerKeyboard;

  @NonNull
  public final FrameLayout containerMovies;

  @NonNull
  public final FrameLayout framePreview;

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
  public final Guideline guideline40;

  @NonNull
  public final UniboxAmazonBold lblError;

  @NonNull
  public final UniboxAmazonBold lblTotalMovies;

  @NonNull
  public final ProgressBar progressBarMovie;

  /**
   * Held as EditText; any view under this id that is not an EditText makes bind fail at its cast.
   */
  @NonNull
  public final EditText searchText;

  /**
   * Called only by bind with views it has already checked for null. The parameter order must stay
   * in step with bind's call.
   */
  private ActivityNavFullSearchScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerKeyboard, @NonNull FrameLayout containerMovies,
      @NonNull FrameLayout framePreview, @NonNull Guideline guideline100,
      @NonNull Guideline guideline101, @NonNull Guideline guideline114,
      @NonNull Guideline guideline115, @NonNull Guideline guideline117,
      @NonNull Guideline guideline40, @NonNull UniboxAmazonBold lblError,
      @NonNull UniboxAmazonBold lblTotalMovies, @NonNull ProgressBar progressBarMovie,
      @NonNull EditText searchText) {
    this.rootView = rootView;
    this.containerKeyboard = containerKeyboard;
    this.containerMovies = containerMovies;
    this.framePreview = framePreview;
    this.guideline100 = guideline100;
    this.guideline101 = guideline101;
    this.guideline114 = guideline114;
    this.guideline115 = guideline115;
    this.guideline117 = guideline117;
    this.guideline40 = guideline40;
    this.lblError = lblError;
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
  public static ActivityNavFullSearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are built for the root from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavFullSearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent, which is the view bind
    // needs to search and cast.
    View root = inflater.inflate(R.layout.activity_nav_full_search_screen, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true. The
    // view is attached before bind, so it remains attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout that contains all 13 ids; findViewById
   * searches rootView and everything beneath it.
   */
  @NonNull
  public static ActivityNavFullSearchScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this block with id still holding the missing resource; only the return inside
    // proves every lookup succeeded.
    missingId: {
      // id is set before each lookup so that the error names this view. The order is by field, not
      // by number: guideline40 is looked up after guideline117, so if guideline40 and guideline100
      // are both absent, guideline100 is reported.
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

      id = R.id.framePreview;
      FrameLayout framePreview = (FrameLayout) rootView.findViewById(id);
      if (framePreview == null) {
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

      id = R.id.guideline40;
      Guideline guideline40 = (Guideline) rootView.findViewById(id);
      if (guideline40 == null) {
        break missingId;
      }

      id = R.id.lblError;
      UniboxAmazonBold lblError = (UniboxAmazonBold) rootView.findViewById(id);
      if (lblError == null) {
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

      id = R.id.searchText;
      EditText searchText = (EditText) rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      // The root cast comes only after all 13 lookups, so a root of another type fails here with
      // ClassCastException.
      return new ActivityNavFullSearchScreenBinding((ConstraintLayout) rootView, containerKeyboard,
          containerMovies, framePreview, guideline100, guideline101, guideline114, guideline115,
          guideline117, guideline40, lblError, lblTotalMovies, progressBarMovie, searchText);
    }
    // getResourceName gives the full name in the form package:type/entry, so a missing searchText
    // yields a message ending in id/searchText.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException although nothing was dereferenced; it means the layout lacks
    // one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
