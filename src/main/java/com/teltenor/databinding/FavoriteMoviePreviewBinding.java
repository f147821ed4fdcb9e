/*
 * Gives typed access to the views of the favorite_movie_preview layout: a backdrop image, six
 * guidelines, several text labels and a FrameLayout named maskImage. The inflate methods build the
 * tree and pass it to bind. bind looks up fifteen children one by one and breaks to a single error
 * path at the first null. When all fifteen are present, bind passes them with the root to the
 * private constructor, so each field of the returned instance refers to a view that exists in that
 * tree.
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
import com.teltenor.custom.UniboxAmazonLight;

public final class FavoriteMoviePreviewBinding implements ViewBinding {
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

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final UniboxAgencyBold lblCcv2;

  @NonNull
  public final UniboxAgencyBold lblDuration;

  @NonNull
  public final UniboxAgencyBold lblGenre;

  @NonNull
  public final UniboxAgencyBold lblImdb;

  @NonNull
  public final UniboxAmazonLight lblMoviePlot;

  @NonNull
  public final UniboxAgencyBold lblMovieTitle;

  @NonNull
  public final UniboxAgencyBold lblRates;

  /**
   * Bound as a FrameLayout, so the view under ID maskImage must be a FrameLayout or one of its
   * subclasses.
   */
  @NonNull
  public final FrameLayout maskImage;

  /**
   * Parameter order follows the constructor call in bind, which follows field order rather than
   * the order of the lookups.
   */
  private FavoriteMoviePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backdropImage, @NonNull Guideline guideline10,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12,
      @NonNull Guideline guideline13, @NonNull Guideline guideline50,
      @NonNull Guideline guideline9, @NonNull UniboxAgencyBold lblCcv2,
      @NonNull UniboxAgencyBold lblDuration, @NonNull UniboxAgencyBold lblGenre,
      @NonNull UniboxAgencyBold lblImdb, @NonNull UniboxAmazonLight lblMoviePlot,
      @NonNull UniboxAgencyBold lblMovieTitle, @NonNull UniboxAgencyBold lblRates,
      @NonNull FrameLayout maskImage) {
    this.rootView = rootView;
    this.backdropImage = backdropImage;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.guideline50 = guideline50;
    this.guideline9 = guideline9;
    this.lblCcv2 = lblCcv2;
    this.lblDuration = lblDuration;
    this.lblGenre = lblGenre;
    this.lblImdb = lblImdb;
    this.lblMoviePlot = lblMoviePlot;
    this.lblMovieTitle = lblMovieTitle;
    this.lblRates = lblRates;
    this.maskImage = maskImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteMoviePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteMoviePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. addView below does, and only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.favorite_movie_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteMoviePreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is updated before each lookup, so after a break it always names the lookup that failed.
    missingId: {
      id = R.id.backdropImage;
      ImageView backdropImage = rootView.findViewById(id);
      if (backdropImage == null) {
        break missingId;
      }

      // The guidelines are checked in the order written, not by the number in their names.
      // guideline50 is looked up before guideline9.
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

      id = R.id.guideline50;
      Guideline guideline50 = rootView.findViewById(id);
      if (guideline50 == null) {
        break missingId;
      }

      // If both guideline9 and lblCcv2 are missing, the error names guideline9 because it is
      // checked first. Once lblCcv2 is added, the next call reports guideline9 again until that
      // view is also present.
      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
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

      // maskImage is the last lookup, so it is reported only when all fourteen earlier views
      // exist.
      id = R.id.maskImage;
      FrameLayout maskImage = rootView.findViewById(id);
      if (maskImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found. A different
      // root type still fails, with ClassCastException.
      return new FavoriteMoviePreviewBinding((ConstraintLayout) rootView, backdropImage,
          guideline10, guideline11, guideline12, guideline13, guideline50, guideline9, lblCcv2,
          lblDuration, lblGenre, lblImdb, lblMoviePlot, lblMovieTitle, lblRates, maskImage);
    }
    // getResourceName turns the failed ID into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
