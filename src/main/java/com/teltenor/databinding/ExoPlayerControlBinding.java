/*
 * Gives typed access to the views of the exo_player_control layout: playback buttons, time labels,
 * a progress bar and a title. A caller either inflates the layout with one of the inflate methods,
 * which pass the new tree to bind, or hands an existing tree straight to bind. bind looks up each
 * required view by ID and throws at the first one absent. Otherwise it builds the instance through
 * the private constructor, so every field is set once and is non-null. getRoot returns the
 * LinearLayout at the top of the tree.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyBold;

public final class ExoPlayerControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final ImageButton btnRatio;

  @NonNull
  public final ImageButton btnReports;

  @NonNull
  public final UniboxAgencyBold exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final UniboxAgencyBold exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final UniboxAgencyBold playerMovieTitle;

  /**
   * Private, so bind is the only caller and each argument has already passed its null check.
   */
  private ExoPlayerControlBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnOptions,
      @NonNull ImageButton btnRatio, @NonNull ImageButton btnReports,
      @NonNull UniboxAgencyBold exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull UniboxAgencyBold exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoRew, @NonNull UniboxAgencyBold playerMovieTitle) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.btnRatio = btnRatio;
    this.btnReports = btnReports;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.playerMovieTitle = playerMovieTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into layout
    // parameters, so its size settings wait until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always left to the step below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.exo_player_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // A failed lookup breaks out of the labeled block past the constructor call. id always holds
    // the last ID tried, so the error names the first missing view in this order.
    missingId: {
      id = R.id.btnOptions;
      ImageButton btnOptions = rootView.findViewById(id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btnRatio;
      ImageButton btnRatio = rootView.findViewById(id);
      if (btnRatio == null) {
        break missingId;
      }

      id = R.id.btnReports;
      ImageButton btnReports = rootView.findViewById(id);
      if (btnReports == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      UniboxAgencyBold exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = rootView.findViewById(id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      UniboxAgencyBold exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = rootView.findViewById(id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.playerMovieTitle;
      UniboxAgencyBold playerMovieTitle = rootView.findViewById(id);
      if (playerMovieTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new ExoPlayerControlBinding((LinearLayout) rootView, btnOptions, btnRatio, btnReports,
          exoDuration, exoFfwd, exoPause, exoPlay, exoPosition, exoProgress, exoRew,
          playerMovieTitle);
    }
    // getResourceName gives a name of the form package:id/entry. If btnOptions is found but
    // btnRatio is not, id still equals R.id.btnRatio here, and the message ends in id/btnRatio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
