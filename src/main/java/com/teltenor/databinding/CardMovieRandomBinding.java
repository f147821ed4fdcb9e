/*
 * Inflates or wraps the card_movie_random layout and keeps typed references to its views. Both
 * inflate overloads end in bind, which finds each required child by id and throws with the
 * resource name of the first id it cannot find.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyLight;

/**
 * Instances come only from bind, and each field is set once in the constructor.
 */
public final class CardMovieRandomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerChannels;

  @NonNull
  public final ImageView imgMovies;

  @NonNull
  public final UniboxAgencyLight moviesName;

  private CardMovieRandomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerChannels, @NonNull ImageView imgMovies,
      @NonNull UniboxAgencyLight moviesName) {
    this.rootView = rootView;
    this.containerChannels = containerChannels;
    this.imgMovies = imgMovies;
    this.moviesName = moviesName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMovieRandomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMovieRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // without adding the view. Adding happens below only on request, so a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.card_movie_random, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMovieRandomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // containerChannels is the root itself, not a looked-up child, so this cast throws
      // ClassCastException if the layout's root element is not a ConstraintLayout.
      ConstraintLayout containerChannels = (ConstraintLayout) rootView;

      id = R.id.imgMovies;
      ImageView imgMovies = rootView.findViewById(id);
      if (imgMovies == null) {
        break missingId;
      }

      id = R.id.moviesName;
      UniboxAgencyLight moviesName = rootView.findViewById(id);
      if (moviesName == null) {
        break missingId;
      }

      return new CardMovieRandomBinding((ConstraintLayout) rootView, containerChannels, imgMovies,
          moviesName);
    }
    // id still holds the lookup that failed, so a layout without moviesName reports that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
