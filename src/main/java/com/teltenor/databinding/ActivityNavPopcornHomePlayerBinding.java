/*
 * Binds the player-screen layout to typed fields: ExoPlayer's PlayerView and SubtitleView, a
 * progress bar, action buttons, labels, guidelines and a mask frame. Both inflate overloads end in
 * bind, which resolves every required view by id in a fixed order. Only when every view is found
 * does bind build the object through the private constructor. Callers then attach or show getRoot
 * and drive playback and labels through the public final fields, which are set once.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyBold;
import com.teltenor.custom.UniboxAmazonLight;

/**
 * A held instance proves every listed view was present in the tree it was bound to.
 */
public final class ActivityNavPopcornHomePlayerBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final Button btnAddToList;

  /**
   * Unlike the other controls named btn, this one is an ImageView, so Button text and styling do
   * not apply to it.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnMovieRequest;

  @NonNull
  public final Button btnPlayFromStart;

  @NonNull
  public final Button btnSendReport;

  @NonNull
  public final Button btnWatchTrailer;

  /**
   * Only the reference is stored; nothing here connects this subtitle view to a player.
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

  /**
   * Required like every other view: bind throws if this guideline is absent, even though
   * guidelines only position other views.
   */
  @NonNull
  public final Guideline guideline48;

  @NonNull
  public final Guideline guideline87;

  @NonNull
  public final UniboxAgencyBold lblCcv2;

  @NonNull
  public final UniboxAgencyBold lblDuration;

  @NonNull
  public final UniboxAgencyBold lblGenre;

  @NonNull
  public final UniboxAgencyBold lblImdb;

  @NonNull
  public final UniboxAgencyBold lblMovieError;

  /**
   * Declared as UniboxAmazonLight while the other labels are UniboxAgencyBold, so the layout must
   * use that exact class under this id, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final UniboxAmazonLight lblMoviePlot;

  @NonNull
  public final UniboxAgencyBold lblMovieTitle;

  @NonNull
  public final UniboxAgencyBold lblRates;

  /**
   * Looked up under the layout id player_view, not playerView, so the field name and the XML id
   * differ.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Stored as found; its visibility is not changed here.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so every instance comes from bind with views already checked for null.
   */
  private ActivityNavPopcornHomePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backdropImage, @NonNull Button btnAddToList, @NonNull ImageView btnBack,
      @NonNull Button btnMovieRequest, @NonNull Button btnPlayFromStart,
      @NonNull Button btnSendReport, @NonNull Button btnWatchTrailer,
      @NonNull SubtitleView exoSubtitle, @NonNull FrameLayout frameMask,
      @NonNull Guideline guideline14, @NonNull Guideline guideline15, @NonNull Guideline guideline16,
      @NonNull Guideline guideline17, @NonNull Guideline guideline48,
      @NonNull Guideline guideline87, @NonNull UniboxAgencyBold lblCcv2,
      @NonNull UniboxAgencyBold lblDuration, @NonNull UniboxAgencyBold lblGenre,
      @NonNull UniboxAgencyBold lblImdb, @NonNull UniboxAgencyBold lblMovieError,
      @NonNull UniboxAmazonLight lblMoviePlot, @NonNull UniboxAgencyBold lblMovieTitle,
      @NonNull UniboxAgencyBold lblRates, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backdropImage = backdropImage;
    this.btnAddToList = btnAddToList;
    this.btnBack = btnBack;
    this.btnMovieRequest = btnMovieRequest;
    this.btnPlayFromStart = btnPlayFromStart;
    this.btnSendReport = btnSendReport;
    this.btnWatchTrailer = btnWatchTrailer;
    this.exoSubtitle = exoSubtitle;
    this.frameMask = frameMask;
    this.guideline14 = guideline14;
    this.guideline15 = guideline15;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.guideline48 = guideline48;
    this.guideline87 = guideline87;
    this.lblCcv2 = lblCcv2;
    this.lblDuration = lblDuration;
    this.lblGenre = lblGenre;
    this.lblImdb = lblImdb;
    this.lblMovieError = lblMovieError;
    this.lblMoviePlot = lblMoviePlot;
    this.lblMovieTitle = lblMovieTitle;
    this.lblRates = lblRates;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  /**
   * Returns the same root each time; this is the view a caller sets as content or adds to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavPopcornHomePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // parent-resolved layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavPopcornHomePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while passing false lets parent supply layout params, while
    // the return value stays the layout root instead of parent.
    View root = inflater.inflate(R.layout.activity_nav_popcorn_home_player, parent, false);
    // Attaching with a null parent throws NullPointerException here, so a non-null parent is a
    // precondition when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional attach, so a missing view throws with root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root, such as one inflated by other code, provided it is itself a
   * ConstraintLayout; otherwise the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityNavPopcornHomePlayerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error below.
    int id;
    // Lookups run in field order and stop at the first failure: if exoSubtitle is absent, the
    // seven views before it are found, frameMask onward is never searched, and id still holds
    // exoSubtitle's id.
    missingId: {
      id = R.id.backdropImage;
      // findViewById searches rootView and all its descendants; with a repeated id, whichever
      // match it finds first is bound.
      ImageView backdropImage = rootView.findViewById(id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.btnAddToList;
      Button btnAddToList = rootView.findViewById(id);
      if (btnAddToList == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMovieRequest;
      Button btnMovieRequest = rootView.findViewById(id);
      if (btnMovieRequest == null) {
        break missingId;
      }

      id = R.id.btnPlayFromStart;
      Button btnPlayFromStart = rootView.findViewById(id);
      if (btnPlayFromStart == null) {
        break missingId;
      }

      id = R.id.btnSendReport;
      Button btnSendReport = rootView.findViewById(id);
      if (btnSendReport == null) {
        break missingId;
      }

      id = R.id.btnWatchTrailer;
      Button btnWatchTrailer = rootView.findViewById(id);
      if (btnWatchTrailer == null) {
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

      id = R.id.lblCcv2;
      UniboxAgencyBold lblCcv2 = rootView.findViewById(id);
      if (lblCcv2 == null) {
        break missingId;
      }

      id = R.id.lblDuration;
      UniboxAgencyBold lblDuration = rootView.findViewById(id);
      if (lblDuration == null) {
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
      UniboxAgencyBold lblMovieTitle = rootView.findViewById(id);
      if (lblMovieTitle == null) {
        break missingId;
      }

      id = R.id.lblRates;
      UniboxAgencyBold lblRates = rootView.findViewById(id);
      if (lblRates == null) {
        break missingId;
      }

      // The resource id is player_view while the local and field are playerView, so a search for
      // either name alone misses the other.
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

      // Reached only after all twenty-five lookups succeed; the cast fixes the root type getRoot
      // exposes.
      return new ActivityNavPopcornHomePlayerBinding((ConstraintLayout) rootView, backdropImage,
          btnAddToList, btnBack, btnMovieRequest, btnPlayFromStart, btnSendReport, btnWatchTrailer,
          exoSubtitle, frameMask, guideline14, guideline15, guideline16, guideline17, guideline48,
          guideline87, lblCcv2, lblDuration, lblGenre, lblImdb, lblMovieError, lblMoviePlot,
          lblMovieTitle, lblRates, playerView, progressBar);
    }
    // Names the first absent id in lookup order as package:type/entry, e.g.
    // com.teltenor:id/player_view. Callers that handle this failure must catch
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix plus the resource name forms the whole message; the id value itself is not
    // included.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
