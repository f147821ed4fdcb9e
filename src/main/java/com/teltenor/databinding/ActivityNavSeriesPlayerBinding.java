/*
 * Holds typed references to the views of the activity_nav_series_player layout. These include an
 * ExoPlayer PlayerView with a separately bound SubtitleView, a backdrop image, playback and
 * navigation buttons, episode labels, a mask frame and a progress bar. inflate inflates that
 * layout and delegates to bind, which can also wrap a tree inflated elsewhere. bind checks twenty
 * ids one by one in declaration order and builds the binding only when all of them resolve, so
 * every field of an instance is set and final. The first missing id aborts with an exception that
 * names it.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyBold;
import com.teltenor.custom.UniboxAmazonBold;
import com.teltenor.custom.UniboxAmazonLight;

public final class ActivityNavSeriesPlayerBinding implements ViewBinding {
  /**
   * This is the layout root that getRoot returns. It must be a ConstraintLayout, because bind
   * casts the incoming view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final Button btnAutoPlay;

  /**
   * Typed as ImageView, not Button, so the layout must use an image view under this id or the
   * lookup's cast fails.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnMovieRequest2;

  @NonNull
  public final Button btnPlayFromStarts;

  /**
   * Looked up under its own id, exoSubtitle, and held as a field apart from playerView. Code can
   * therefore reach it without going through the player view.
   */
  @NonNull
  public final SubtitleView exoSubtitle;

  @NonNull
  public final FrameLayout frameMask;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final Guideline guideline48;

  @NonNull
  public final Guideline guideline87;

  @NonNull
  public final TextView lblEpisodeNum;

  @NonNull
  public final UniboxAgencyBold lblMovieError;

  @NonNull
  public final UniboxAmazonLight lblMoviePlot;

  @NonNull
  public final UniboxAmazonBold lblMovieTitle;

  @NonNull
  public final TextView lblPositionEpisode;

  /**
   * Resolved from the layout id player_view; the layout must keep that spelling even though the
   * field is camel-cased.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so the only way to get an instance is bind, which passes in nothing until all twenty
   * views are found.
   */
  private ActivityNavSeriesPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backdropImage, @NonNull Button btnAutoPlay, @NonNull ImageView btnBack,
      @NonNull Button btnMovieRequest2, @NonNull Button btnPlayFromStarts,
      @NonNull SubtitleView exoSubtitle, @NonNull FrameLayout frameMask,
      @NonNull Guideline guideline14, @NonNull Guideline guideline15, @NonNull Guideline guideline16,
      @NonNull Guideline guideline17, @NonNull Guideline guideline48, @NonNull Guideline guideline87,
      @NonNull TextView lblEpisodeNum, @NonNull UniboxAgencyBold lblMovieError,
      @NonNull UniboxAmazonLight lblMoviePlot, @NonNull UniboxAmazonBold lblMovieTitle,
      @NonNull TextView lblPositionEpisode, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backdropImage = backdropImage;
    this.btnAutoPlay = btnAutoPlay;
    this.btnBack = btnBack;
    this.btnMovieRequest2 = btnMovieRequest2;
    this.btnPlayFromStarts = btnPlayFromStarts;
    this.exoSubtitle = exoSubtitle;
    this.frameMask = frameMask;
    this.guideline14 = guideline14;
    this.guideline15 = guideline15;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.guideline48 = guideline48;
    this.guideline87 = guideline87;
    this.lblEpisodeNum = lblEpisodeNum;
    this.lblMovieError = lblMovieError;
    this.lblMoviePlot = lblMoviePlot;
    this.lblMovieTitle = lblMovieTitle;
    this.lblPositionEpisode = lblPositionEpisode;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The caller is then responsible for placing
   * getRoot() into a container, for example through setContentView.
   */
  @NonNull
  public static ActivityNavSeriesPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavSeriesPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater while passing false lets the root receive layout params
    // matching parent, and still returns the root itself. Example: with parent set and
    // attachToParent true, the root is sized for parent, added to it, and then bound.
    View root = inflater.inflate(R.layout.activity_nav_series_player, parent, false);
    // If attachToParent is true, parent cannot be null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavSeriesPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backdropImage;
      // findViewById's generic result is cast to the declared type at this assignment. A view
      // under this id that is not an ImageView throws ClassCastException instead of reaching the
      // null check.
      ImageView backdropImage = rootView.findViewById(id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.btnAutoPlay;
      Button btnAutoPlay = rootView.findViewById(id);
      if (btnAutoPlay == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMovieRequest2;
      Button btnMovieRequest2 = rootView.findViewById(id);
      if (btnMovieRequest2 == null) {
        break missingId;
      }

      id = R.id.btnPlayFromStarts;
      Button btnPlayFromStarts = rootView.findViewById(id);
      if (btnPlayFromStarts == null) {
        break missingId;
      }

      id = R.id.exoSubtitle;
      SubtitleView exoSubtitle = rootView.findViewById(id);
      if (exoSubtitle == null) {
        break missingId;
      }

      id = R.id.frameMask;
      FrameLayout frameMask = rootView.findViewById(id);
      if (frameMask == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = rootView.findViewById(id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = rootView.findViewById(id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = rootView.findViewById(id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = rootView.findViewById(id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.guideline48;
      Guideline guideline48 = rootView.findViewById(id);
      if (guideline48 == null) {
        break missingId;
      }

      id = R.id.guideline87;
      Guideline guideline87 = rootView.findViewById(id);
      if (guideline87 == null) {
        break missingId;
      }

      id = R.id.lblEpisodeNum;
      TextView lblEpisodeNum = rootView.findViewById(id);
      if (lblEpisodeNum == null) {
        break missingId;
      }

      id = R.id.lblMovieError;
      UniboxAgencyBold lblMovieError = rootView.findViewById(id);
      if (lblMovieError == null) {
        break missingId;
      }

      id = R.id.lblMoviePlot;
      UniboxAmazonLight lblMoviePlot = rootView.findViewById(id);
      if (lblMoviePlot == null) {
        break missingId;
      }

      id = R.id.lblMovieTitle;
      UniboxAmazonBold lblMovieTitle = rootView.findViewById(id);
      if (lblMovieTitle == null) {
        break missingId;
      }

      id = R.id.lblPositionEpisode;
      TextView lblPositionEpisode = rootView.findViewById(id);
      if (lblPositionEpisode == null) {
        break missingId;
      }

      // One of two lookups here whose resource name is in snake_case; renaming the id in the
      // layout requires changing this reference as well.
      id = R.id.player_view;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Runs only after all twenty lookups returned non-null. The root cast throws
      // ClassCastException if bind was handed a view that is not a ConstraintLayout.
      return new ActivityNavSeriesPlayerBinding((ConstraintLayout) rootView, backdropImage,
          btnAutoPlay, btnBack, btnMovieRequest2, btnPlayFromStarts, exoSubtitle, frameMask,
          guideline14, guideline15, guideline16, guideline17, guideline48, guideline87,
          lblEpisodeNum, lblMovieError, lblMoviePlot, lblMovieTitle, lblPositionEpisode, playerView,
          progressBar);
    }
    // Reached by any break, with id left at the lookup that failed, so later missing views go
    // unreported. The resource name comes back in package:id/name form, for example ending in
    // id/player_view when the player view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
