/*
 * Binds the card_menu_episode layout to seven required child views, found by id under a
 * ConstraintLayout root and kept in public final fields whose capitalised names match their ids.
 * inflate builds the tree from R.layout.card_menu_episode and passes its root to bind, the only
 * caller of the private constructor. A null lookup stops bind with a NullPointerException naming
 * that id, so a returned binding has no null field.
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
import com.teltenor.custom.UniboxAgencyBold;
import com.teltenor.custom.UniboxAgencyLight;

public final class CardMenuEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UniboxAgencyBold Duration;

  @NonNull
  public final ImageView EpisodeWatched;

  @NonNull
  public final ImageView MovieImage;

  @NonNull
  public final UniboxAgencyLight Plot;

  @NonNull
  public final UniboxAgencyBold ReleaseDate;

  @NonNull
  public final UniboxAgencyBold SeasonSeries;

  @NonNull
  public final UniboxAgencyBold Title;

  /**
   * Four arguments share one type (Duration, ReleaseDate, SeasonSeries, Title). Their order must
   * therefore match the fields and the call in bind, because a swap would still compile.
   */
  private CardMenuEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull UniboxAgencyBold Duration, @NonNull ImageView EpisodeWatched,
      @NonNull ImageView MovieImage, @NonNull UniboxAgencyLight Plot,
      @NonNull UniboxAgencyBold ReleaseDate, @NonNull UniboxAgencyBold SeasonSeries,
      @NonNull UniboxAgencyBold Title) {
    this.rootView = rootView;
    this.Duration = Duration;
    this.EpisodeWatched = EpisodeWatched;
    this.MovieImage = MovieImage;
    this.Plot = Plot;
    this.ReleaseDate = ReleaseDate;
    this.SeasonSeries = SeasonSeries;
    this.Title = Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMenuEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMenuEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root, not the parent, reaches bind. A given parent
    // only supplies layout params; attaching is done by addView, which throws NullPointerException
    // on a null parent.
    View root = inflater.inflate(R.layout.card_menu_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMenuEpisodeBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report the id that was not found.
    int id;
    // The lookups run from Duration first to Title last. Because id is overwritten before each
    // lookup, only the first missing view in this order is reported when several are missing.
    missingId: {
      id = R.id.Duration;
      UniboxAgencyBold Duration = rootView.findViewById(id);
      if (Duration == null) {
        break missingId;
      }

      id = R.id.EpisodeWatched;
      ImageView EpisodeWatched = rootView.findViewById(id);
      if (EpisodeWatched == null) {
        break missingId;
      }

      id = R.id.MovieImage;
      ImageView MovieImage = rootView.findViewById(id);
      if (MovieImage == null) {
        break missingId;
      }

      id = R.id.Plot;
      UniboxAgencyLight Plot = rootView.findViewById(id);
      if (Plot == null) {
        break missingId;
      }

      id = R.id.ReleaseDate;
      UniboxAgencyBold ReleaseDate = rootView.findViewById(id);
      if (ReleaseDate == null) {
        break missingId;
      }

      id = R.id.SeasonSeries;
      UniboxAgencyBold SeasonSeries = rootView.findViewById(id);
      if (SeasonSeries == null) {
        break missingId;
      }

      id = R.id.Title;
      UniboxAgencyBold Title = rootView.findViewById(id);
      if (Title == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a ConstraintLayout, and is reached only
      // after all seven views are found.
      return new CardMenuEpisodeBinding((ConstraintLayout) rootView, Duration, EpisodeWatched,
          MovieImage, Plot, ReleaseDate, SeasonSeries, Title);
    }
    // The message names the id, for example "com.teltenor:id/Duration", rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
