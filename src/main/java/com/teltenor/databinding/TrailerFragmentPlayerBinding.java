/*
 * Turns the trailer_fragment_player layout into twenty typed fields: an ExoPlayer PlayerView, a
 * back ImageView, poster and border images, a progress bar, five guidelines and nine labels typed
 * UniboxAgencyLight or UniboxAgencyBold. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind resolves the views one after another by ID and either constructs
 * the binding or throws, naming the first ID it could not find. The fields are final and set once,
 * so the holder does not change after creation.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyBold;
import com.teltenor.custom.UniboxAgencyLight;

public final class TrailerFragmentPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackRemote;

  /**
   * The guideline fields exist so their presence is checked too. Removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline104;

  @NonNull
  public final Guideline guideline105;

  @NonNull
  public final Guideline guideline106;

  @NonNull
  public final Guideline guideline107;

  @NonNull
  public final Guideline guideline119;

  @NonNull
  public final ImageView imageBorder;

  /**
   * Each label's declared type must match the class used in the layout under its ID. A mismatch
   * throws ClassCastException at the assignment in bind, not the missing-view exception.
   */
  @NonNull
  public final UniboxAgencyLight lblCast2;

  @NonNull
  public final UniboxAgencyLight lblDirectors;

  @NonNull
  public final UniboxAgencyBold lblErrorTrailer;

  @NonNull
  public final UniboxAgencyBold lblGenre;

  @NonNull
  public final UniboxAgencyBold lblImdb;

  @NonNull
  public final UniboxAgencyLight lblMoviePlot;

  @NonNull
  public final UniboxAgencyBold lblMovieTitle;

  @NonNull
  public final UniboxAgencyBold lblStart;

  @NonNull
  public final UniboxAgencyBold lblYear;

  /**
   * Filled from the layout ID player_view, so the field name and the ID differ.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView posterMovie;

  @NonNull
  public final ImageView posterSmall;

  @NonNull
  public final ProgressBar progresBarTrailer;

  /**
   * Private, so bind is the only caller, and its checks guarantee every argument is non-null.
   */
  private TrailerFragmentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBackRemote, @NonNull Guideline guideline104,
      @NonNull Guideline guideline105, @NonNull Guideline guideline106,
      @NonNull Guideline guideline107, @NonNull Guideline guideline119,
      @NonNull ImageView imageBorder, @NonNull UniboxAgencyLight lblCast2,
      @NonNull UniboxAgencyLight lblDirectors, @NonNull UniboxAgencyBold lblErrorTrailer,
      @NonNull UniboxAgencyBold lblGenre, @NonNull UniboxAgencyBold lblImdb,
      @NonNull UniboxAgencyLight lblMoviePlot, @NonNull UniboxAgencyBold lblMovieTitle,
      @NonNull UniboxAgencyBold lblStart, @NonNull UniboxAgencyBold lblYear,
      @NonNull PlayerView playerView, @NonNull ImageView posterMovie,
      @NonNull ImageView posterSmall, @NonNull ProgressBar progresBarTrailer) {
    this.rootView = rootView;
    this.btnBackRemote = btnBackRemote;
    this.guideline104 = guideline104;
    this.guideline105 = guideline105;
    this.guideline106 = guideline106;
    this.guideline107 = guideline107;
    this.guideline119 = guideline119;
    this.imageBorder = imageBorder;
    this.lblCast2 = lblCast2;
    this.lblDirectors = lblDirectors;
    this.lblErrorTrailer = lblErrorTrailer;
    this.lblGenre = lblGenre;
    this.lblImdb = lblImdb;
    this.lblMoviePlot = lblMoviePlot;
    this.lblMovieTitle = lblMovieTitle;
    this.lblStart = lblStart;
    this.lblYear = lblYear;
    this.playerView = playerView;
    this.posterMovie = posterMovie;
    this.posterSmall = posterSmall;
    this.progresBarTrailer = progresBarTrailer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrailerFragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrailerFragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is done by hand just below. So
    // attachToParent true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.trailer_fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrailerFragmentPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is overwritten before each lookup, in field order. If btnBackRemote and guideline104
    // resolve but guideline105 does not, the break leaves id at R.id.guideline105, and only that
    // name is reported even if later views are also missing.
    missingId: {
      id = R.id.btnBackRemote;
      ImageView btnBackRemote = rootView.findViewById(id);
      if (btnBackRemote == null) {
        break missingId;
      }

      id = R.id.guideline104;
      Guideline guideline104 = rootView.findViewById(id);
      if (guideline104 == null) {
        break missingId;
      }

      id = R.id.guideline105;
      Guideline guideline105 = rootView.findViewById(id);
      if (guideline105 == null) {
        break missingId;
      }

      id = R.id.guideline106;
      Guideline guideline106 = rootView.findViewById(id);
      if (guideline106 == null) {
        break missingId;
      }

      id = R.id.guideline107;
      Guideline guideline107 = rootView.findViewById(id);
      if (guideline107 == null) {
        break missingId;
      }

      id = R.id.guideline119;
      Guideline guideline119 = rootView.findViewById(id);
      if (guideline119 == null) {
        break missingId;
      }

      id = R.id.imageBorder;
      ImageView imageBorder = rootView.findViewById(id);
      if (imageBorder == null) {
        break missingId;
      }

      id = R.id.lblCast2;
      UniboxAgencyLight lblCast2 = rootView.findViewById(id);
      if (lblCast2 == null) {
        break missingId;
      }

      id = R.id.lblDirectors;
      UniboxAgencyLight lblDirectors = rootView.findViewById(id);
      if (lblDirectors == null) {
        break missingId;
      }

      id = R.id.lblErrorTrailer;
      UniboxAgencyBold lblErrorTrailer = rootView.findViewById(id);
      if (lblErrorTrailer == null) {
        break missingId;
      }

      id = R.id.lblGenre;
      UniboxAgencyBold lblGenre = rootView.findViewById(id);
      if (lblGenre == null) {
        break missingId;
      }

      id = R.id.lblImdb;
      UniboxAgencyBold lblImdb = rootView.findViewById(id);
      if (lblImdb == null) {
        break missingId;
      }

      id = R.id.lblMoviePlot;
      UniboxAgencyLight lblMoviePlot = rootView.findViewById(id);
      if (lblMoviePlot == null) {
        break missingId;
      }

      id = R.id.lblMovieTitle;
      UniboxAgencyBold lblMovieTitle = rootView.findViewById(id);
      if (lblMovieTitle == null) {
        break missingId;
      }

      id = R.id.lblStart;
      UniboxAgencyBold lblStart = rootView.findViewById(id);
      if (lblStart == null) {
        break missingId;
      }

      id = R.id.lblYear;
      UniboxAgencyBold lblYear = rootView.findViewById(id);
      if (lblYear == null) {
        break missingId;
      }

      // This is the only lookup whose ID differs from its field name. A layout that gave the
      // player the ID playerView would fail here.
      id = R.id.player_view;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.posterMovie;
      ImageView posterMovie = rootView.findViewById(id);
      if (posterMovie == null) {
        break missingId;
      }

      id = R.id.posterSmall;
      ImageView posterSmall = rootView.findViewById(id);
      if (posterSmall == null) {
        break missingId;
      }

      id = R.id.progresBarTrailer;
      ProgressBar progresBarTrailer = rootView.findViewById(id);
      if (progresBarTrailer == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. It still throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new TrailerFragmentPlayerBinding((ConstraintLayout) rootView, btnBackRemote,
          guideline104, guideline105, guideline106, guideline107, guideline119, imageBorder,
          lblCast2, lblDirectors, lblErrorTrailer, lblGenre, lblImdb, lblMoviePlot, lblMovieTitle,
          lblStart, lblYear, playerView, posterMovie, posterSmall, progresBarTrailer);
    }
    // Runs only after a break, when id names the absent view. getResourceName gives the
    // package:type/entry form, for example ending in id/guideline105 for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
