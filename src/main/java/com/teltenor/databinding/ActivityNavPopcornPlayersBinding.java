/*
 * Holds direct references to the views of the activity_nav_popcorn_players layout, found once and
 * then exposed as final fields. inflate creates the layout, optionally adds it to a parent, and
 * passes the root to bind; bind can also be called directly on a root that was inflated elsewhere.
 * bind resolves all 25 child views by id in a fixed order and builds the object only when all of
 * them exist; otherwise it throws a NullPointerException naming the first id it could not find. In
 * this layout the lblMovieTitle view is looked up as UniboxAmazonBold.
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
import com.teltenor.custom.UniboxAmazonBold;
import com.teltenor.custom.UniboxAmazonLight;

/**
 * Nothing in an instance changes after construction; it only carries references to views that
 * belong to the inflated hierarchy.
 */
public final class ActivityNavPopcornPlayersBinding implements ViewBinding {
  /**
   * The layout root, held separately from the children; bind's cast means the layout root must be
   * a ConstraintLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final Button btnAddToList;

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
  public final UniboxAgencyBold lblCcv2;

  @NonNull
  public final UniboxAgencyBold lblDuration;

  @NonNull
  public final UniboxAgencyBold lblGenre;

  @NonNull
  public final UniboxAgencyBold lblImdb;

  @NonNull
  public final UniboxAgencyBold lblMovieError;

  @NonNull
  public final UniboxAmazonLight lblMoviePlot;

  /**
   * Typed as UniboxAmazonBold, so the view with id lblMovieTitle in this layout must be of that
   * class or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final UniboxAmazonBold lblMovieTitle;

  @NonNull
  public final UniboxAgencyBold lblRates;

  /**
   * Bound from the id player_view, whose name differs from this field's name.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this, and only after every view has passed its null check; keep the parameter
   * list in step with the argument list in bind.
   */
  private ActivityNavPopcornPlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backdropImage, @NonNull Button btnAddToList, @NonNull ImageView btnBack,
      @NonNull Button btnMovieRequest, @NonNull Button btnPlayFromStart,
      @NonNull Button btnSendReport, @NonNull Button btnWatchTrailer,
      @NonNull SubtitleView exoSubtitle, @NonNull FrameLayout frameMask,
      @NonNull Guideline guideline14, @NonNull Guideline guideline15, @NonNull Guideline guideline16,
      @NonNull Guideline guideline17, @NonNull Guideline guideline48, @NonNull Guideline guideline87,
      @NonNull UniboxAgencyBold lblCcv2, @NonNull UniboxAgencyBold lblDuration,
      @NonNull UniboxAgencyBold lblGenre, @NonNull UniboxAgencyBold lblImdb,
      @NonNull UniboxAgencyBold lblMovieError, @NonNull UniboxAmazonLight lblMoviePlot,
      @NonNull UniboxAmazonBold lblMovieTitle, @NonNull UniboxAgencyBold lblRates,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar) {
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
   * Gives back the root that bind received; the caller attaches it unless inflate already added it
   * to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout attributes that need parent LayoutParams are ignored
   * and the view is returned detached.
   */
  @NonNull
  public static ActivityNavPopcornPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavPopcornPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attachToRoot
    // stays false so the returned view is the layout root, and any attaching happens through
    // addView below.
    View root = inflater.inflate(R.layout.activity_nav_popcorn_players, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind comes after addView, a missing view throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids; each typed findViewById result is checked
   * against the declared type on assignment, so an id held by a view of another class throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityNavPopcornPlayersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its id can be reported.
    int id;
    // The id variable always holds the id of the lookup in progress, so breaking out on null
    // leaves exactly that id for the message. For example, a missing frameMask stops the walk
    // after exoSubtitle succeeds, and the guideline and later lookups never run.
    missingId: {
      id = R.id.backdropImage;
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
      UniboxAmazonBold lblMovieTitle = rootView.findViewById(id);
      if (lblMovieTitle == null) {
        break missingId;
      }

      id = R.id.lblRates;
      UniboxAgencyBold lblRates = rootView.findViewById(id);
      if (lblRates == null) {
        break missingId;
      }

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

      // Only reached once every lookup returned a view; the cast relies on the root being a
      // ConstraintLayout.
      return new ActivityNavPopcornPlayersBinding((ConstraintLayout) rootView, backdropImage,
          btnAddToList, btnBack, btnMovieRequest, btnPlayFromStart, btnSendReport, btnWatchTrailer,
          exoSubtitle, frameMask, guideline14, guideline15, guideline16, guideline17, guideline48,
          guideline87, lblCcv2, lblDuration, lblGenre, lblImdb, lblMovieError, lblMoviePlot,
          lblMovieTitle, lblRates, playerView, progressBar);
    }
    // getResourceName converts the numeric id into a readable name such as
    // com.teltenor:id/frameMask for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raising an exception instead of returning null keeps bind and both inflate methods within
    // their @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
