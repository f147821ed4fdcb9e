/*
 * Maps the notification-screen layout onto typed view references, so callers can reach its
 * buttons, labels, images and message grid without looking up ids themselves. Either inflate
 * overload builds the layout tree and hands its root to bind. bind looks up each required view by
 * id, in field order, and calls the private constructor only when every lookup succeeds. Callers
 * keep the returned object, show getRoot, and reach child views through the public final fields,
 * which never change after construction.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyBold;
import com.teltenor.custom.UniboxAgencyLight;

/**
 * Instances come only from bind, which checks every view first, so no held reference here is null.
 */
public final class ActivityNavNotificationScreenBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout because bind casts the root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdropImage3;

  @NonNull
  public final Button btnNotificationPlay;

  /**
   * Guidelines only position other views, but bind still requires each one, so deleting one from
   * the layout makes bind throw.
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
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guidelineLefts;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lblDelivered2;

  /**
   * bind assigns the found view to this declared type, so if the layout puts a different class
   * under this id, the assignment throws ClassCastException.
   */
  @NonNull
  public final UniboxAgencyBold lblDuration;

  @NonNull
  public final UniboxAgencyBold lblErrors;

  @NonNull
  public final UniboxAgencyBold lblGenre;

  @NonNull
  public final UniboxAgencyLight lblMoviePlot;

  @NonNull
  public final UniboxAgencyBold lblMovieTitle;

  @NonNull
  public final TextView lblPending2;

  @NonNull
  public final TextView lblRequests3;

  @NonNull
  public final UniboxAgencyBold lblYear;

  @NonNull
  public final FrameLayout maskImage;

  /**
   * Only the reference is stored; nothing here sets an adapter or focus on the grid.
   */
  @NonNull
  public final VerticalGridView navMessagesGrid;

  @NonNull
  public final TextView textView7;

  /**
   * Private, so the only caller is bind, which passes views it has already checked for null.
   */
  private ActivityNavNotificationScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backdropImage3, @NonNull Button btnNotificationPlay,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11,
      @NonNull Guideline guideline12, @NonNull Guideline guideline13, @NonNull Guideline guideline3,
      @NonNull Guideline guideline5, @NonNull Guideline guidelineLefts,
      @NonNull ImageView imageView, @NonNull TextView lblDelivered2,
      @NonNull UniboxAgencyBold lblDuration, @NonNull UniboxAgencyBold lblErrors,
      @NonNull UniboxAgencyBold lblGenre, @NonNull UniboxAgencyLight lblMoviePlot,
      @NonNull UniboxAgencyBold lblMovieTitle, @NonNull TextView lblPending2,
      @NonNull TextView lblRequests3, @NonNull UniboxAgencyBold lblYear,
      @NonNull FrameLayout maskImage, @NonNull VerticalGridView navMessagesGrid,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.backdropImage3 = backdropImage3;
    this.btnNotificationPlay = btnNotificationPlay;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.guideline3 = guideline3;
    this.guideline5 = guideline5;
    this.guidelineLefts = guidelineLefts;
    this.imageView = imageView;
    this.lblDelivered2 = lblDelivered2;
    this.lblDuration = lblDuration;
    this.lblErrors = lblErrors;
    this.lblGenre = lblGenre;
    this.lblMoviePlot = lblMoviePlot;
    this.lblMovieTitle = lblMovieTitle;
    this.lblPending2 = lblPending2;
    this.lblRequests3 = lblRequests3;
    this.lblYear = lblYear;
    this.maskImage = maskImage;
    this.navMessagesGrid = navMessagesGrid;
    this.textView7 = textView7;
  }

  /**
   * Returns the same root on every call; this is the view to show as content or to add to a
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params have nothing to resolve against, and the result
   * is left unattached.
   */
  @NonNull
  public static ActivityNavNotificationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavNotificationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking for no attach lets parent supply layout params, yet keeps the
    // return value as the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_nav_notification_screen, parent, false);
    // A true flag with a null parent fails here with NullPointerException, so a parent is required
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root is already in parent when the
    // exception propagates.
    return bind(root);
  }

  /**
   * Works on any root, including one inflated elsewhere, but the root itself must be a
   * ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityNavNotificationScreenBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error below.
    int id;
    // Lookups stop at the first failure: if guideline12 is absent, guideline3 onward is never
    // searched, and the error names guideline12 even when later views are missing too.
    missingId: {
      id = R.id.backdropImage3;
      // findViewById searches rootView and its descendants; if an id is repeated in the tree,
      // whichever match it finds first is bound.
      ImageView backdropImage3 = rootView.findViewById(id);
      if (backdropImage3 == null) {
        break missingId;
      }

      id = R.id.btnNotificationPlay;
      Button btnNotificationPlay = rootView.findViewById(id);
      if (btnNotificationPlay == null) {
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

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guidelineLefts;
      Guideline guidelineLefts = rootView.findViewById(id);
      if (guidelineLefts == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lblDelivered2;
      TextView lblDelivered2 = rootView.findViewById(id);
      if (lblDelivered2 == null) {
        break missingId;
      }

      id = R.id.lblDuration;
      UniboxAgencyBold lblDuration = rootView.findViewById(id);
      if (lblDuration == null) {
        break missingId;
      }

      id = R.id.lblErrors;
      UniboxAgencyBold lblErrors = rootView.findViewById(id);
      if (lblErrors == null) {
        break missingId;
      }

      id = R.id.lblGenre;
      UniboxAgencyBold lblGenre = rootView.findViewById(id);
      if (lblGenre == null) {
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

      id = R.id.lblPending2;
      TextView lblPending2 = rootView.findViewById(id);
      if (lblPending2 == null) {
        break missingId;
      }

      id = R.id.lblRequests3;
      TextView lblRequests3 = rootView.findViewById(id);
      if (lblRequests3 == null) {
        break missingId;
      }

      id = R.id.lblYear;
      UniboxAgencyBold lblYear = rootView.findViewById(id);
      if (lblYear == null) {
        break missingId;
      }

      id = R.id.maskImage;
      FrameLayout maskImage = rootView.findViewById(id);
      if (maskImage == null) {
        break missingId;
      }

      id = R.id.navMessagesGrid;
      VerticalGridView navMessagesGrid = rootView.findViewById(id);
      if (navMessagesGrid == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast fixes the root type that
      // getRoot returns.
      return new ActivityNavNotificationScreenBinding((ConstraintLayout) rootView, backdropImage3,
          btnNotificationPlay, guideline10, guideline11, guideline12, guideline13, guideline3,
          guideline5, guidelineLefts, imageView, lblDelivered2, lblDuration, lblErrors, lblGenre,
          lblMoviePlot, lblMovieTitle, lblPending2, lblRequests3, lblYear, maskImage,
          navMessagesGrid, textView7);
    }
    // Turns the numeric id into its readable resource name so the message points at the layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // When only the last lookup fails, the message ends with the textView7 resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
