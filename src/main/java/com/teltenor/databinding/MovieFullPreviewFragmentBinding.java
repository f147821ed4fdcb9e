/*
 * Binds the movie_full_preview_fragment layout to typed fields, so callers reach its child views
 * without looking them up again. There are two ways in: one of the two inflate methods, which both
 * end in bind, or a root that was already inflated, passed straight to bind. bind resolves each
 * required view by ID and calls the private constructor only when all of them are found, so an
 * instance never holds a null field. If the layout lacks any listed ID, bind throws instead of
 * returning a partial object.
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
 * Holds the root and the child references, all final and set once by the constructor, so the
 * object does not change after bind returns.
 */
public final class MovieFullPreviewFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdropImage;

  /**
   * Guideline is a ConstraintLayout positioning helper that draws nothing, but it is bound like
   * any other view, so each guideline ID must still exist in the layout.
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

  @NonNull
  public final UniboxAmazonLight lblMoviePlot;

  @NonNull
  public final UniboxAmazonBold lblMovieTitle;

  @NonNull
  public final UniboxAgencyBold lblRates;

  @NonNull
  public final FrameLayout maskImage;

  /**
   * Private, so instances come only from bind, and only after every argument has passed its null
   * check.
   */
  private MovieFullPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backdropImage, @NonNull Guideline guideline10,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12,
      @NonNull Guideline guideline13, @NonNull Guideline guideline9,
      @NonNull UniboxAgencyLight lblCast3, @NonNull UniboxAgencyBold lblCcv2,
      @NonNull UniboxAgencyBold lblDuration, @NonNull UniboxAgencyBold lblGenre,
      @NonNull UniboxAgencyBold lblImdb, @NonNull UniboxAgencyLight lblInfo2,
      @NonNull UniboxAmazonLight lblMoviePlot, @NonNull UniboxAmazonBold lblMovieTitle,
      @NonNull UniboxAgencyBold lblRates, @NonNull FrameLayout maskImage) {
    this.rootView = rootView;
    this.backdropImage = backdropImage;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.guideline9 = guideline9;
    this.lblCast3 = lblCast3;
    this.lblCcv2 = lblCcv2;
    this.lblDuration = lblDuration;
    this.lblGenre = lblGenre;
    this.lblImdb = lblImdb;
    this.lblInfo2 = lblInfo2;
    this.lblMoviePlot = lblMoviePlot;
    this.lblMovieTitle = lblMovieTitle;
    this.lblRates = lblRates;
    this.maskImage = maskImage;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout; the cast that makes this
   * valid happens in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller has to add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static MovieFullPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieFullPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params and the add is done
    // below; for example, inflate(inflater, container, true) inflates with container's params,
    // adds the root to container, then binds.
    View root = inflater.inflate(R.layout.movie_full_preview_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieFullPreviewFragmentBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when the block is left early, id still holds the ID of the view
    // that was not found.
    int id;
    // Labeled block: each break skips the return and falls to the error path below it, so only a
    // run in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.backdropImage;
      // findViewById searches rootView and its descendants; a view found under this ID but of an
      // incompatible class fails with ClassCastException at this assignment, not with the
      // missing-view message.
      ImageView backdropImage = rootView.findViewById(id);
      if (backdropImage == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several IDs are absent, only the first one in the
      // sequence is reported.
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

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even though all children were found.
      return new MovieFullPreviewFragmentBinding((ConstraintLayout) rootView, backdropImage,
          guideline10, guideline11, guideline12, guideline13, guideline9, lblCast3, lblCcv2,
          lblDuration, lblGenre, lblImdb, lblInfo2, lblMoviePlot, lblMovieTitle, lblRates,
          maskImage);
    }
    // getResourceName turns the numeric ID into its package:type/name form; a missing maskImage,
    // for example, yields a message ending in id/maskImage.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no throws clause, and its message names the
    // resource that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
