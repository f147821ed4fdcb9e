/*
 * Holds typed references to the twenty-six required views of the
 * activity_nav_favorite_movie_player layout: a player view, a subtitle view, buttons, guidelines,
 * a progress bar and many text labels. The inflate overloads inflate that layout and pass its root
 * to bind; bind can also be called on a root inflated elsewhere. bind resolves each id under the
 * root in a fixed order. It returns a new instance only when all are present; otherwise it throws
 * a NullPointerException naming the first id it could not find.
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

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyBold;
import com.teltenor.custom.UniboxAgencyLight;
import com.teltenor.custom.UniboxAmazonBold;
import com.teltenor.custom.UniboxAmazonLight;

/**
 * Only bind creates instances, through the private constructor, so every field is set exactly
 * once, to a view found under rootView.
 */
public final class ActivityNavFavoriteMoviePlayerBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final Button btnAddToList;

  /**
   * Declared as ImageView despite its name, so the view with this id must be an ImageView or a
   * subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnMovieRequest;

  @NonNull
  public final Button btnPlayFromStart;

  @NonNull
  public final Button btnSendReport;

  /**
   * Typed as the ExoPlayer UI SubtitleView, so subtitle rendering can be reached directly from
   * here as well as through playerView.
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

  /**
   * The labels use four different custom text view classes, and each lookup in bind must find a
   * view of the matching class.
   */
  @NonNull
  public final UniboxAgencyLight lblCast;

  @NonNull
  public final UniboxAgencyBold lblCcv2;

  @NonNull
  public final UniboxAgencyBold lblDuration;

  @NonNull
  public final UniboxAgencyBold lblGenre;

  @NonNull
  public final UniboxAgencyBold lblImdb;

  @NonNull
  public final UniboxAgencyLight lblInfo;

  @NonNull
  public final UniboxAgencyBold lblMovieError;

  @NonNull
  public final UniboxAmazonLight lblMoviePlot;

  @NonNull
  public final UniboxAmazonBold lblMovieTitle;

  @NonNull
  public final UniboxAgencyBold lblRates;

  /**
   * The field is named playerView, but bind finds it with the id player_view, so renaming either
   * one does not rename the other.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Assigns each argument to the field of the same name. bind must pass the arguments in this
   * order; many neighbouring parameters have the same type, so a swap would compile unnoticed.
   */
  private ActivityNavFavoriteMoviePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backdropImage, @NonNull Button btnAddToList, @NonNull ImageView btnBack,
      @NonNull Button btnMovieRequest, @NonNull Button btnPlayFromStart,
      @NonNull Button btnSendReport, @NonNull SubtitleView exoSubtitle,
      @NonNull FrameLayout frameMask, @NonNull Guideline guideline14, @NonNull Guideline guideline15,
      @NonNull Guideline guideline16, @NonNull Guideline guideline17, @NonNull Guideline guideline48,
      @NonNull Guideline guideline87, @NonNull UniboxAgencyLight lblCast,
      @NonNull UniboxAgencyBold lblCcv2, @NonNull UniboxAgencyBold lblDuration,
      @NonNull UniboxAgencyBold lblGenre, @NonNull UniboxAgencyBold lblImdb,
      @NonNull UniboxAgencyLight lblInfo, @NonNull UniboxAgencyBold lblMovieError,
      @NonNull UniboxAmazonLight lblMoviePlot, @NonNull UniboxAmazonBold lblMovieTitle,
      @NonNull UniboxAgencyBold lblRates, @NonNull StyledPlayerView playerView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backdropImage = backdropImage;
    this.btnAddToList = btnAddToList;
    this.btnBack = btnBack;
    this.btnMovieRequest = btnMovieRequest;
    this.btnPlayFromStart = btnPlayFromStart;
    this.btnSendReport = btnSendReport;
    this.exoSubtitle = exoSubtitle;
    this.frameMask = frameMask;
    this.guideline14 = guideline14;
    this.guideline15 = guideline15;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.guideline48 = guideline48;
    this.guideline87 = guideline87;
    this.lblCast = lblCast;
    this.lblCcv2 = lblCcv2;
    this.lblDuration = lblDuration;
    this.lblGenre = lblGenre;
    this.lblImdb = lblImdb;
    this.lblInfo = lblInfo;
    this.lblMovieError = lblMovieError;
    this.lblMoviePlot = lblMoviePlot;
    this.lblMovieTitle = lblMovieTitle;
    this.lblRates = lblRates;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and attachToParent false; the
   * caller attaches the returned root.
   */
  @NonNull
  public static ActivityNavFavoriteMoviePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavFavoriteMoviePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The parent is only used to build layout parameters for
    // the root, so the View returned here is the layout root itself.
    View root = inflater.inflate(R.layout.activity_nav_favorite_movie_player, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after addView, so when a child is missing, the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout whose subtree holds all twenty-six ids; otherwise
   * it throws and returns nothing.
   */
  @NonNull
  public static ActivityNavFavoriteMoviePlayerBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left early it names the view that was not
    // found.
    int id;
    // A break jumps out of this block to the shared error path, so the single throw serves every
    // lookup.
    missingId: {
      // The order of lookups decides which id is reported when more than one is missing, because
      // the first null stops the search.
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

      id = R.id.lblCast;
      UniboxAgencyLight lblCast = rootView.findViewById(id);
      if (lblCast == null) {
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

      id = R.id.lblInfo;
      UniboxAgencyLight lblInfo = rootView.findViewById(id);
      if (lblInfo == null) {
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

      // The id here is player_view, not the field name playerView; if it is missing, the message
      // ends in id/player_view.
      id = R.id.player_view;
      StyledPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The ConstraintLayout cast can still
      // fail if rootView is a different view class.
      return new ActivityNavFavoriteMoviePlayerBinding((ConstraintLayout) rootView, backdropImage,
          btnAddToList, btnBack, btnMovieRequest, btnPlayFromStart, btnSendReport, exoSubtitle,
          frameMask, guideline14, guideline15, guideline16, guideline17, guideline48, guideline87,
          lblCast, lblCcv2, lblDuration, lblGenre, lblImdb, lblInfo, lblMovieError, lblMoviePlot,
          lblMovieTitle, lblRates, playerView, progressBar);
    }
    // Only reached after a break. For example, if backdropImage is missing, id still equals
    // R.id.backdropImage, getResourceName gives a name of the form package:id/backdropImage, and
    // that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
