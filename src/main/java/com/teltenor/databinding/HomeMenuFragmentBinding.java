/*
 * Gives typed, final references to the views of the home_menu_fragment layout. The inflate
 * overloads inflate that layout and pass its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind finds each required child by ID in a fixed order and builds the
 * instance only when all of them are present. Otherwise it throws a NullPointerException naming
 * the first ID it could not find. Fields are set once in the private constructor, so each
 * reference stays fixed for the life of the binding.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyLight;

/**
 * Exposes one Guideline, eight TextView fields prefixed lbl and eight UniboxAgencyLight fields
 * prefixed txt, which share the names Account, Favorite, LiveTv, Logout, Movie, Notification,
 * Popcorn and Series.
 */
public final class HomeMenuFragmentBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot. bind casts the view it is given to ConstraintLayout, so
   * a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView lblAccount;

  @NonNull
  public final TextView lblFavorite;

  @NonNull
  public final TextView lblLiveTv;

  @NonNull
  public final TextView lblLogout;

  @NonNull
  public final TextView lblMovie;

  @NonNull
  public final TextView lblNotification;

  @NonNull
  public final TextView lblPopcorn;

  @NonNull
  public final TextView lblSeries;

  @NonNull
  public final UniboxAgencyLight txtAccount;

  @NonNull
  public final UniboxAgencyLight txtFavorite;

  @NonNull
  public final UniboxAgencyLight txtLiveTv;

  @NonNull
  public final UniboxAgencyLight txtLogout;

  @NonNull
  public final UniboxAgencyLight txtMovie;

  @NonNull
  public final UniboxAgencyLight txtNotification;

  @NonNull
  public final UniboxAgencyLight txtPopcorn;

  @NonNull
  public final UniboxAgencyLight txtSeries;

  /**
   * Private, so instances come only from bind, which has already null-checked every view before
   * calling here.
   */
  private HomeMenuFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline7,
      @NonNull TextView lblAccount, @NonNull TextView lblFavorite, @NonNull TextView lblLiveTv,
      @NonNull TextView lblLogout, @NonNull TextView lblMovie, @NonNull TextView lblNotification,
      @NonNull TextView lblPopcorn, @NonNull TextView lblSeries, @NonNull UniboxAgencyLight txtAccount,
      @NonNull UniboxAgencyLight txtFavorite, @NonNull UniboxAgencyLight txtLiveTv,
      @NonNull UniboxAgencyLight txtLogout, @NonNull UniboxAgencyLight txtMovie,
      @NonNull UniboxAgencyLight txtNotification, @NonNull UniboxAgencyLight txtPopcorn,
      @NonNull UniboxAgencyLight txtSeries) {
    this.rootView = rootView;
    this.guideline7 = guideline7;
    this.lblAccount = lblAccount;
    this.lblFavorite = lblFavorite;
    this.lblLiveTv = lblLiveTv;
    this.lblLogout = lblLogout;
    this.lblMovie = lblMovie;
    this.lblNotification = lblNotification;
    this.lblPopcorn = lblPopcorn;
    this.lblSeries = lblSeries;
    this.txtAccount = txtAccount;
    this.txtFavorite = txtFavorite;
    this.txtLiveTv = txtLiveTv;
    this.txtLogout = txtLogout;
    this.txtMovie = txtMovie;
    this.txtNotification = txtNotification;
    this.txtPopcorn = txtPopcorn;
    this.txtSeries = txtSeries;
  }

  /**
   * Returns the exact view passed to bind; when inflate was called without attaching, the caller
   * must add this view to its own container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root is left unattached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static HomeMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than the parent; passing parent still lets it build matching layout params for the root.
    View root = inflater.inflate(R.layout.home_menu_fragment, parent, false);
    // Attaching is done by hand after inflating, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this labeled block to the error code after it; the return
    // inside is reached only when every lookup succeeds.
    missingId: {
      id = R.id.guideline7;
      // findViewById searches the root and its descendants. A view with this ID but of another
      // class fails the cast with a ClassCastException instead of the missing-ID error.
      Guideline guideline7 = (Guideline) rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.lblAccount;
      TextView lblAccount = (TextView) rootView.findViewById(id);
      if (lblAccount == null) {
        break missingId;
      }

      id = R.id.lblFavorite;
      TextView lblFavorite = (TextView) rootView.findViewById(id);
      if (lblFavorite == null) {
        break missingId;
      }

      id = R.id.lblLiveTv;
      TextView lblLiveTv = (TextView) rootView.findViewById(id);
      if (lblLiveTv == null) {
        break missingId;
      }

      id = R.id.lblLogout;
      TextView lblLogout = (TextView) rootView.findViewById(id);
      if (lblLogout == null) {
        break missingId;
      }

      id = R.id.lblMovie;
      TextView lblMovie = (TextView) rootView.findViewById(id);
      if (lblMovie == null) {
        break missingId;
      }

      id = R.id.lblNotification;
      TextView lblNotification = (TextView) rootView.findViewById(id);
      if (lblNotification == null) {
        break missingId;
      }

      id = R.id.lblPopcorn;
      TextView lblPopcorn = (TextView) rootView.findViewById(id);
      if (lblPopcorn == null) {
        break missingId;
      }

      id = R.id.lblSeries;
      TextView lblSeries = (TextView) rootView.findViewById(id);
      if (lblSeries == null) {
        break missingId;
      }

      id = R.id.txtAccount;
      UniboxAgencyLight txtAccount = (UniboxAgencyLight) rootView.findViewById(id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txtFavorite;
      UniboxAgencyLight txtFavorite = (UniboxAgencyLight) rootView.findViewById(id);
      if (txtFavorite == null) {
        break missingId;
      }

      id = R.id.txtLiveTv;
      UniboxAgencyLight txtLiveTv = (UniboxAgencyLight) rootView.findViewById(id);
      if (txtLiveTv == null) {
        break missingId;
      }

      id = R.id.txtLogout;
      UniboxAgencyLight txtLogout = (UniboxAgencyLight) rootView.findViewById(id);
      if (txtLogout == null) {
        break missingId;
      }

      id = R.id.txtMovie;
      UniboxAgencyLight txtMovie = (UniboxAgencyLight) rootView.findViewById(id);
      if (txtMovie == null) {
        break missingId;
      }

      id = R.id.txtNotification;
      UniboxAgencyLight txtNotification = (UniboxAgencyLight) rootView.findViewById(id);
      if (txtNotification == null) {
        break missingId;
      }

      id = R.id.txtPopcorn;
      UniboxAgencyLight txtPopcorn = (UniboxAgencyLight) rootView.findViewById(id);
      if (txtPopcorn == null) {
        break missingId;
      }

      id = R.id.txtSeries;
      UniboxAgencyLight txtSeries = (UniboxAgencyLight) rootView.findViewById(id);
      if (txtSeries == null) {
        break missingId;
      }

      return new HomeMenuFragmentBinding((ConstraintLayout) rootView, guideline7, lblAccount,
          lblFavorite, lblLiveTv, lblLogout, lblMovie, lblNotification, lblPopcorn, lblSeries,
          txtAccount, txtFavorite, txtLiveTv, txtLogout, txtMovie, txtNotification, txtPopcorn,
          txtSeries);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, if
    // lblMovie is absent, id still equals R.id.lblMovie and the message ends with id/lblMovie.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
