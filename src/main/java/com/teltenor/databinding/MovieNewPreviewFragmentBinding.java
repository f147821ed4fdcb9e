/*
 * Binds the movie__new_preview_fragment layout (the resource name is used as it stands) to typed
 * fields for its backdrop, mask, guidelines and text views. Callers either inflate through one of
 * the two inflate methods, which delegate to bind, or hand an inflated root directly to bind. bind
 * looks up every required ID in a fixed order, stops at the first one not found, and only
 * otherwise runs the private constructor. As a result, each public field of a returned binding is
 * non-null and stays fixed. Compared with the full preview binding, it also requires guideline38
 * and lblMovieIds.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyBold;
import com.teltenor.custom.UniboxAgencyLight;
import com.teltenor.custom.UniboxAmazonBold;
import com.teltenor.custom.UniboxAmazonLight;

/**
 * All fields are final and assigned once, so the binding is a fixed snapshot of the view
 * references at bind time.
 */
public final class MovieNewPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline13;

  /**
   * A ConstraintLayout guideline has no visible content, yet bind still treats its absence as a
   * missing required view.
   */
  @NonNull
  public final Guideline guideline38;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final UniboxAgencyLight lblCast3;

  @NonNull
  public final UniboxAgencyBold lblCcv2;

  @NonNull
  public final UniboxAgencyBold lblDuration;

  @NonNull
  public final UniboxAgencyBold lblGenre;

  @NonNull
  public final UniboxAgencyBold lblImdb;

  @NonNull
  public final UniboxAgencyLight lblInfo2;

  /**
   * Typed as UniboxAmazonLight, so the view found under lblMovieIds must be assignable to that
   * class or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final UniboxAmazonLight lblMovieIds;

  @NonNull
  public final UniboxAmazonLight lblMoviePlot;

  @NonNull
  public final UniboxAmazonBold lblMovieTitle;

  @NonNull
  public final UniboxAgencyBold lblRates;

  @NonNull
  public final FrameLayout maskImage;

  /**
   * Private; bind calls it only after each lookup has returned non-null.
   */
  private MovieNewPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backdropImage, @NonNull Guideline guideline10,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12,
      @NonNull Guideline guideline13, @NonNull Guideline guideline38,
      @NonNull Guideline guideline9, @NonNull UniboxAgencyLight lblCast3,
      @NonNull UniboxAgencyBold lblCcv2, @NonNull UniboxAgencyBold lblDuration,
      @NonNull UniboxAgencyBold lblGenre, @NonNull UniboxAgencyBold lblImdb,
      @NonNull UniboxAgencyLight lblInfo2, @NonNull UniboxAmazonLight lblMovieIds,
      @NonNull UniboxAmazonLight lblMoviePlot, @NonNull UniboxAmazonBold lblMovieTitle,
      @NonNull UniboxAgencyBold lblRates, @NonNull FrameLayout maskImage) {
    this.rootView = rootView;
    this.backdropImage = backdropImage;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.guideline38 = guideline38;
    this.guideline9 = guideline9;
    this.lblCast3 = lblCast3;
    this.lblCcv2 = lblCcv2;
    this.lblDuration = lblDuration;
    this.lblGenre = lblGenre;
    this.lblImdb = lblImdb;
    this.lblInfo2 = lblInfo2;
    this.lblMovieIds = lblMovieIds;
    this.lblMoviePlot = lblMoviePlot;
    this.lblMovieTitle = lblMovieTitle;
    this.lblRates = lblRates;
    this.maskImage = maskImage;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower ConstraintLayout return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is neither attached nor given container
   * layout params.
   */
  @NonNull
  public static MovieNewPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieNewPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params, but attaching is always deferred to the explicit addView
    // below; for example, inflate(inflater, container, false) sizes the root for container and
    // leaves the caller to add it.
    View root = inflater.inflate(R.layout.movie__new_preview_fragment, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieNewPreviewFragmentBinding bind(@NonNull View rootView) {
    // Written before each lookup, so on an early exit it holds the ID of the view that was not
    // found.
    int id;
    // Labeled block whose breaks skip the return and land on the error path; only a run in which
    // every lookup succeeds constructs the binding.
    missingId: {
      id = R.id.backdropImage;
      // findViewById checks rootView and all its descendants; a wrong view class under this ID
      // throws ClassCastException here, not the missing-view error.
      ImageView backdropImage = rootView.findViewById(id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = rootView.findViewById(id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = rootView.findViewById(id);
      if (guideline13 == null) {
        break missingId;
      }

      // The order of these lookups decides which ID is reported when more than one is absent: only
      // the first one tried appears in the message.
      id = R.id.guideline38;
      Guideline guideline38 = rootView.findViewById(id);
      if (guideline38 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.lblCast3;
      UniboxAgencyLight lblCast3 = rootView.findViewById(id);
      if (lblCast3 == null) {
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

      id = R.id.lblInfo2;
      UniboxAgencyLight lblInfo2 = rootView.findViewById(id);
      if (lblInfo2 == null) {
        break missingId;
      }

      id = R.id.lblMovieIds;
      UniboxAmazonLight lblMovieIds = rootView.findViewById(id);
      if (lblMovieIds == null) {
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

      id = R.id.maskImage;
      FrameLayout maskImage = rootView.findViewById(id);
      if (maskImage == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a ConstraintLayout; a different root type throws
      // here after every child lookup has succeeded.
      return new MovieNewPreviewFragmentBinding((ConstraintLayout) rootView, backdropImage,
          guideline10, guideline11, guideline12, guideline13, guideline38, guideline9, lblCast3,
          lblCcv2, lblDuration, lblGenre, lblImdb, lblInfo2, lblMovieIds, lblMoviePlot,
          lblMovieTitle, lblRates, maskImage);
    }
    // Converts the numeric ID to its package:type/name form, so a missing lblMovieIds yields a
    // message ending in id/lblMovieIds.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through inflate to the caller without any declaration.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
