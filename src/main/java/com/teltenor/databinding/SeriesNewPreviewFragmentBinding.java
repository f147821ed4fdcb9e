/*
 * Binds the series__new_preview_fragment layout into a holder of nineteen views: an ImageView, a
 * FrameLayout, six Guidelines and eleven labels of four custom view types. inflate builds the tree
 * and passes its root to bind, which searches for each view in a fixed order and stops at the
 * first miss with a NullPointerException naming that id. bind calls the private constructor only
 * when all nineteen are found, so every public field of a returned binding is non-null and final.
 * The root itself must be a ConstraintLayout.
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

public final class SeriesNewPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain ImageView, so any ImageView subclass in the layout with this id satisfies
   * bind.
   */
  @NonNull
  public final ImageView backdropImage;

  /**
   * The six guidelines are required like every other view. Deleting one from the layout makes bind
   * throw at its lookup.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline38;

  @NonNull
  public final Guideline guideline9;

  /**
   * Each label field has its own type. A layout view with the right id but a different class fails
   * in bind with ClassCastException at that lookup, not with the missing-view error.
   */
  @NonNull
  public final UniboxAgencyLight lblCast3;

  @NonNull
  public final UniboxAgencyBold lblGenre;

  @NonNull
  public final UniboxAgencyBold lblImdb;

  @NonNull
  public final UniboxAgencyLight lblInfo2;

  @NonNull
  public final UniboxAmazonLight lblMovieIds;

  @NonNull
  public final UniboxAmazonLight lblMoviePlot;

  @NonNull
  public final UniboxAmazonBold lblMovieTitle;

  @NonNull
  public final UniboxAgencyBold lblRates;

  @NonNull
  public final UniboxAgencyBold lblSeasons;

  @NonNull
  public final UniboxAgencyBold lblTotalSeason;

  @NonNull
  public final UniboxAgencyBold lblYears;

  /**
   * Looked up last, so it is reported as missing only when every earlier view was found.
   */
  @NonNull
  public final FrameLayout maskImage;

  /**
   * Takes all nineteen views in the same order that bind finds them. Several parameters share a
   * type, so a reordering here must be matched in the call in bind; a swap would still compile.
   */
  private SeriesNewPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backdropImage, @NonNull Guideline guideline10,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12, @NonNull Guideline guideline13,
      @NonNull Guideline guideline38, @NonNull Guideline guideline9,
      @NonNull UniboxAgencyLight lblCast3, @NonNull UniboxAgencyBold lblGenre,
      @NonNull UniboxAgencyBold lblImdb, @NonNull UniboxAgencyLight lblInfo2,
      @NonNull UniboxAmazonLight lblMovieIds, @NonNull UniboxAmazonLight lblMoviePlot,
      @NonNull UniboxAmazonBold lblMovieTitle, @NonNull UniboxAgencyBold lblRates,
      @NonNull UniboxAgencyBold lblSeasons, @NonNull UniboxAgencyBold lblTotalSeason,
      @NonNull UniboxAgencyBold lblYears, @NonNull FrameLayout maskImage) {
    this.rootView = rootView;
    this.backdropImage = backdropImage;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.guideline38 = guideline38;
    this.guideline9 = guideline9;
    this.lblCast3 = lblCast3;
    this.lblGenre = lblGenre;
    this.lblImdb = lblImdb;
    this.lblInfo2 = lblInfo2;
    this.lblMovieIds = lblMovieIds;
    this.lblMoviePlot = lblMoviePlot;
    this.lblMovieTitle = lblMovieTitle;
    this.lblRates = lblRates;
    this.lblSeasons = lblSeasons;
    this.lblTotalSeason = lblTotalSeason;
    this.lblYears = lblYears;
    this.maskImage = maskImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesNewPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesNewPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts. Attaching happens
    // below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.series__new_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesNewPreviewFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    // For example, if guideline38 is missing, the lookups for backdropImage and guideline10
    // through guideline13 succeed. The break leaves id at R.id.guideline38, and guideline9 and
    // everything after it are never searched.
    missingId: {
      id = R.id.backdropImage;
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

      id = R.id.lblSeasons;
      UniboxAgencyBold lblSeasons = rootView.findViewById(id);
      if (lblSeasons == null) {
        break missingId;
      }

      id = R.id.lblTotalSeason;
      UniboxAgencyBold lblTotalSeason = rootView.findViewById(id);
      if (lblTotalSeason == null) {
        break missingId;
      }

      id = R.id.lblYears;
      UniboxAgencyBold lblYears = rootView.findViewById(id);
      if (lblYears == null) {
        break missingId;
      }

      id = R.id.maskImage;
      FrameLayout maskImage = rootView.findViewById(id);
      if (maskImage == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. lblMovieIds and lblMoviePlot
      // share a type, as do the six UniboxAgencyBold labels, so a swap would compile but bind
      // views to the wrong fields.
      return new SeriesNewPreviewFragmentBinding((ConstraintLayout) rootView, backdropImage,
          guideline10, guideline11, guideline12, guideline13, guideline38, guideline9, lblCast3,
          lblGenre, lblImdb, lblInfo2, lblMovieIds, lblMoviePlot, lblMovieTitle, lblRates,
          lblSeasons, lblTotalSeason, lblYears, maskImage);
    }
    // Names the first absent view by its full resource name, such as com.teltenor:id/lblGenre.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported, even when several views are absent. Adding that view to the layout
    // may reveal the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
