/*
 * Holds typed references to the 26 children of the demand_request_fragment layout: two buttons,
 * five guidelines, four images, fourteen text labels of three text classes and one progress bar.
 * Either inflate overload creates the view tree and hands its root to bind. bind looks up each
 * child by id in a fixed order, records which id it is on, and on the first miss leaves the block
 * to throw with that id's name. Only when all lookups succeed is the root cast to ConstraintLayout
 * and the binding built. Nothing else is stored, so the binding's lifetime follows the views it
 * refers to.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyBold;
import com.teltenor.custom.UniboxAgencyLight;

/**
 * Every public field is final and non-null once bind returns, so callers need no null checks on
 * these views.
 */
public final class DemandRequestFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRequestMovie;

  @NonNull
  public final Button btnWatchTrailers;

  /**
   * These five guidelines are required too, so removing any of them from the layout makes bind
   * throw rather than leaving the field null.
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

  @NonNull
  public final ImageView imageView11;

  /**
   * Labels use three classes: plain TextView and two custom text views. The declared type must
   * match the XML element or bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final UniboxAgencyLight lblCast2;

  @NonNull
  public final TextView lblDelivered;

  @NonNull
  public final UniboxAgencyLight lblDirectors;

  @NonNull
  public final UniboxAgencyBold lblErrorTrailer;

  @NonNull
  public final UniboxAgencyBold lblGenre;

  @NonNull
  public final UniboxAgencyBold lblImdb;

  @NonNull
  public final UniboxAgencyBold lblMessages;

  @NonNull
  public final UniboxAgencyLight lblMoviePlot;

  @NonNull
  public final UniboxAgencyBold lblMovieTitle;

  @NonNull
  public final TextView lblPending;

  @NonNull
  public final TextView lblRemaining;

  @NonNull
  public final TextView lblRequests;

  @NonNull
  public final UniboxAgencyBold lblStart;

  @NonNull
  public final UniboxAgencyBold lblYear;

  /**
   * posterMovie and posterSmall are separate ImageViews, so setting an image on one leaves the
   * other unchanged.
   */
  @NonNull
  public final ImageView posterMovie;

  @NonNull
  public final ImageView posterSmall;

  @NonNull
  public final ProgressBar progresBarTrailer;

  /**
   * The private constructor only stores references. The parameters are positional and several
   * share a type, so swapping two arguments of the same class in bind would compile but bind the
   * wrong views.
   */
  private DemandRequestFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRequestMovie, @NonNull Button btnWatchTrailers,
      @NonNull Guideline guideline104, @NonNull Guideline guideline105,
      @NonNull Guideline guideline106, @NonNull Guideline guideline107,
      @NonNull Guideline guideline119, @NonNull ImageView imageBorder,
      @NonNull ImageView imageView11, @NonNull UniboxAgencyLight lblCast2,
      @NonNull TextView lblDelivered, @NonNull UniboxAgencyLight lblDirectors,
      @NonNull UniboxAgencyBold lblErrorTrailer, @NonNull UniboxAgencyBold lblGenre,
      @NonNull UniboxAgencyBold lblImdb, @NonNull UniboxAgencyBold lblMessages,
      @NonNull UniboxAgencyLight lblMoviePlot, @NonNull UniboxAgencyBold lblMovieTitle,
      @NonNull TextView lblPending, @NonNull TextView lblRemaining, @NonNull TextView lblRequests,
      @NonNull UniboxAgencyBold lblStart, @NonNull UniboxAgencyBold lblYear,
      @NonNull ImageView posterMovie, @NonNull ImageView posterSmall,
      @NonNull ProgressBar progresBarTrailer) {
    this.rootView = rootView;
    this.btnRequestMovie = btnRequestMovie;
    this.btnWatchTrailers = btnWatchTrailers;
    this.guideline104 = guideline104;
    this.guideline105 = guideline105;
    this.guideline106 = guideline106;
    this.guideline107 = guideline107;
    this.guideline119 = guideline119;
    this.imageBorder = imageBorder;
    this.imageView11 = imageView11;
    this.lblCast2 = lblCast2;
    this.lblDelivered = lblDelivered;
    this.lblDirectors = lblDirectors;
    this.lblErrorTrailer = lblErrorTrailer;
    this.lblGenre = lblGenre;
    this.lblImdb = lblImdb;
    this.lblMessages = lblMessages;
    this.lblMoviePlot = lblMoviePlot;
    this.lblMovieTitle = lblMovieTitle;
    this.lblPending = lblPending;
    this.lblRemaining = lblRemaining;
    this.lblRequests = lblRequests;
    this.lblStart = lblStart;
    this.lblYear = lblYear;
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
  public static DemandRequestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent; the caller must attach the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemandRequestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView matches attaching in one step, but it leaves
    // the root unattached when attachToParent is false.
    View root = inflater.inflate(R.layout.demand_request_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view tree that holds these ids, not only one made by inflate. It throws
   * NullPointerException if any id is absent, and ClassCastException if the root or a child has an
   * unexpected class.
   */
  @NonNull
  public static DemandRequestFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block replaces 26 repeated throw statements: each null lookup breaks out to the
    // shared error code after it.
    missingId: {
      // id is overwritten before each lookup, so at break time it holds exactly the id that came
      // back null.
      id = R.id.btnRequestMovie;
      Button btnRequestMovie = rootView.findViewById(id);
      if (btnRequestMovie == null) {
        break missingId;
      }

      id = R.id.btnWatchTrailers;
      Button btnWatchTrailers = rootView.findViewById(id);
      if (btnWatchTrailers == null) {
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

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants and returns the first match, so a
      // duplicate id in the layout binds whichever view is found first.
      id = R.id.lblCast2;
      UniboxAgencyLight lblCast2 = rootView.findViewById(id);
      if (lblCast2 == null) {
        break missingId;
      }

      id = R.id.lblDelivered;
      TextView lblDelivered = rootView.findViewById(id);
      if (lblDelivered == null) {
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

      id = R.id.lblMessages;
      UniboxAgencyBold lblMessages = rootView.findViewById(id);
      if (lblMessages == null) {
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

      id = R.id.lblPending;
      TextView lblPending = rootView.findViewById(id);
      if (lblPending == null) {
        break missingId;
      }

      id = R.id.lblRemaining;
      TextView lblRemaining = rootView.findViewById(id);
      if (lblRemaining == null) {
        break missingId;
      }

      id = R.id.lblRequests;
      TextView lblRequests = rootView.findViewById(id);
      if (lblRequests == null) {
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

      // The root is cast only here, after every child lookup has passed.
      return new DemandRequestFragmentBinding((ConstraintLayout) rootView, btnRequestMovie,
          btnWatchTrailers, guideline104, guideline105, guideline106, guideline107, guideline119,
          imageBorder, imageView11, lblCast2, lblDelivered, lblDirectors, lblErrorTrailer, lblGenre,
          lblImdb, lblMessages, lblMoviePlot, lblMovieTitle, lblPending, lblRemaining, lblRequests,
          lblStart, lblYear, posterMovie, posterSmall, progresBarTrailer);
    }
    // Example: if the layout lacks lblMessages, lookups up to lblImdb succeed, id is set to
    // R.id.lblMessages, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
