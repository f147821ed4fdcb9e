/*
 * Binds the movie_menu_fragment layout, which holds three ImageView controls and three TextView
 * labels under a ConstraintLayout root. The inflate methods create the view tree and pass it to
 * bind, and bind can also wrap a root inflated elsewhere. bind checks each ID in turn and throws
 * on the first one that is absent, so a returned binding always has every field set.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;

/**
 * Immutable after construction; its only state is the root and the six child references.
 */
public final class MovieMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNewMovie;

  @NonNull
  public final ImageView btnSearchAll;

  @NonNull
  public final ImageView btnSearchMovie;

  @NonNull
  public final TextView lblAllMovie;

  @NonNull
  public final TextView lblNewMov;

  @NonNull
  public final TextView lblSearchCat;

  /**
   * Private, so bind is the only path to an instance.
   */
  private MovieMenuFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNewMovie, @NonNull ImageView btnSearchAll,
      @NonNull ImageView btnSearchMovie, @NonNull TextView lblAllMovie,
      @NonNull TextView lblNewMov, @NonNull TextView lblSearchCat) {
    this.rootView = rootView;
    this.btnNewMovie = btnNewMovie;
    this.btnSearchAll = btnSearchAll;
    this.btnSearchMovie = btnSearchMovie;
    this.lblAllMovie = lblAllMovie;
    this.lblNewMov = lblNewMov;
    this.lblSearchCat = lblSearchCat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() and the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets parent provide layout params even when
    // attachToParent is false; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.movie_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieMenuFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID it searched for,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.btnNewMovie;
      ImageView btnNewMovie = rootView.findViewById(id);
      if (btnNewMovie == null) {
        break missingId;
      }

      id = R.id.btnSearchAll;
      ImageView btnSearchAll = rootView.findViewById(id);
      if (btnSearchAll == null) {
        break missingId;
      }

      id = R.id.btnSearchMovie;
      ImageView btnSearchMovie = rootView.findViewById(id);
      if (btnSearchMovie == null) {
        break missingId;
      }

      id = R.id.lblAllMovie;
      TextView lblAllMovie = rootView.findViewById(id);
      if (lblAllMovie == null) {
        break missingId;
      }

      id = R.id.lblNewMov;
      TextView lblNewMov = rootView.findViewById(id);
      if (lblNewMov == null) {
        break missingId;
      }

      id = R.id.lblSearchCat;
      TextView lblSearchCat = rootView.findViewById(id);
      if (lblSearchCat == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new MovieMenuFragmentBinding((ConstraintLayout) rootView, btnNewMovie, btnSearchAll,
          btnSearchMovie, lblAllMovie, lblNewMov, lblSearchCat);
    }
    // getResourceName gives the package:type/name string, for example one ending in
    // id/lblSearchCat when that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
