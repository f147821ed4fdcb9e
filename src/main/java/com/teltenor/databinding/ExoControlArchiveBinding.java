/*
 * Binds the exo_control_archive layout, whose root is a LinearLayout, to typed references for
 * eight children: three text labels, four image buttons and a DefaultTimeBar. inflate creates the
 * tree and bind checks each id in order, throwing with the first missing one's resource name. The
 * binding only stores references and gives the root back through getRoot.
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

/**
 * Field names are the camel-case form of the layout ids, e.g. exoFfwd comes from R.id.exo_ffwd, so
 * renaming an id in the XML renames both the field and the constant used in bind.
 */
public final class ExoControlArchiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * exoProgress must be a DefaultTimeBar in the XML, the ExoPlayer UI class; a plain progress
   * widget under this id would throw ClassCastException in bind.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final UniboxAgencyBold playerMovieTitle;

  private ExoControlArchiveBinding(@NonNull LinearLayout rootView,
      @NonNull UniboxAgencyBold exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
      @NonNull UniboxAgencyBold exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoRew, @NonNull UniboxAgencyBold playerMovieTitle) {
    this.rootView = rootView;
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

  /**
   * Inflates with no parent and no attach; the returned root has no parent-derived layout params.
   */
  @NonNull
  public static ExoControlArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoControlArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.exo_control_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoControlArchiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup that returns null breaks to the shared throw below. Reaching the return means
    // all eight views were found.
    missingId: {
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

      // exo_play and exo_pause are both required, so the layout must contain both buttons even if
      // only one is shown at a time.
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

      // The root is cast to LinearLayout only after all lookups pass, so a different root type
      // fails here with ClassCastException.
      return new ExoControlArchiveBinding((LinearLayout) rootView, exoDuration, exoFfwd, exoPause,
          exoPlay, exoPosition, exoProgress, exoRew, playerMovieTitle);
    }
    // id still holds the failed lookup, so a missing exo_rew, for example, is reported by that
    // resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
