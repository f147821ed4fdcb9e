/*
 * Gives typed access to the views of the favorite_menu_fragment layout: three favorite entries,
 * three TextView labels, a guideline and a bold heading view. The inflate methods create the tree
 * and pass it to bind, which checks for each child in a fixed order. If all are found, bind
 * returns one instance over the ConstraintLayout root. Otherwise it throws with the resource name
 * of the first ID that matched nothing.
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
import com.teltenor.custom.UniboxAgencyBold;
import com.teltenor.custom.UniboxAgencyLight;

public final class FavoriteMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UniboxAgencyLight favLive;

  @NonNull
  public final UniboxAgencyLight favMovie;

  @NonNull
  public final UniboxAgencyLight favSeries;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView lblLiveTv;

  @NonNull
  public final TextView lblMovie;

  @NonNull
  public final TextView lblSeriess;

  /**
   * The view under ID uniboxAgencyLight is bound as UniboxAgencyBold, so the layout must place a
   * view of that class, or a subclass, under that ID.
   */
  @NonNull
  public final UniboxAgencyBold uniboxAgencyLight;

  /**
   * Each parameter maps to the field of the same name. The order must match the call at the end of
   * bind.
   */
  private FavoriteMenuFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull UniboxAgencyLight favLive, @NonNull UniboxAgencyLight favMovie,
      @NonNull UniboxAgencyLight favSeries, @NonNull Guideline guideline7,
      @NonNull TextView lblLiveTv, @NonNull TextView lblMovie, @NonNull TextView lblSeriess,
      @NonNull UniboxAgencyBold uniboxAgencyLight) {
    this.rootView = rootView;
    this.favLive = favLive;
    this.favMovie = favMovie;
    this.favSeries = favSeries;
    this.guideline7 = guideline7;
    this.lblLiveTv = lblLiveTv;
    this.lblMovie = lblMovie;
    this.lblSeriess = lblSeriess;
    this.uniboxAgencyLight = uniboxAgencyLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters, and the root is attached separately below.
    View root = inflater.inflate(R.layout.favorite_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteMenuFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.favLive;
      // The generic findViewById result is cast to the declared type on assignment. A view of
      // another class under an expected ID throws ClassCastException here instead of reaching the
      // missing-view error.
      UniboxAgencyLight favLive = rootView.findViewById(id);
      if (favLive == null) {
        break missingId;
      }

      id = R.id.favMovie;
      UniboxAgencyLight favMovie = rootView.findViewById(id);
      if (favMovie == null) {
        break missingId;
      }

      id = R.id.favSeries;
      UniboxAgencyLight favSeries = rootView.findViewById(id);
      if (favSeries == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.lblLiveTv;
      TextView lblLiveTv = rootView.findViewById(id);
      if (lblLiveTv == null) {
        break missingId;
      }

      id = R.id.lblMovie;
      TextView lblMovie = rootView.findViewById(id);
      if (lblMovie == null) {
        break missingId;
      }

      id = R.id.lblSeriess;
      TextView lblSeriess = rootView.findViewById(id);
      if (lblSeriess == null) {
        break missingId;
      }

      id = R.id.uniboxAgencyLight;
      UniboxAgencyBold uniboxAgencyLight = rootView.findViewById(id);
      if (uniboxAgencyLight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new FavoriteMenuFragmentBinding((ConstraintLayout) rootView, favLive, favMovie,
          favSeries, guideline7, lblLiveTv, lblMovie, lblSeriess, uniboxAgencyLight);
    }
    // For a layout that has favLive and favMovie but no favSeries, id is R.id.favSeries here, and
    // the message ends in id/favSeries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
