/*
 * Gives typed access to the views of the favorite_epg_fragment layout: a channel logo, a layout
 * guideline, text labels, a progress bar and a text clock. Both inflate methods build the tree and
 * pass it to bind, which can also be used on a tree that already exists. bind finds all twelve
 * children by ID in a fixed order and fails on the first one missing. If all are present, it wraps
 * them with the ConstraintLayout root in one instance whose fields never change.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonBold;

public final class FavoriteEpgFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final Guideline guideline61;

  @NonNull
  public final UniboxAmazonBold lblBottomNext;

  @NonNull
  public final UniboxAmazonBold lblBottomNow;

  @NonNull
  public final UniboxAmazonBold lblChNumbers;

  @NonNull
  public final UniboxAmazonBold lblChannelName;

  @NonNull
  public final UniboxAmazonBold lblEpgNext;

  @NonNull
  public final UniboxAmazonBold lblEpgNow;

  @NonNull
  public final UniboxAmazonBold lblNextHour;

  @NonNull
  public final UniboxAmazonBold lblNowHour;

  @NonNull
  public final ProgressBar progressBar9;

  @NonNull
  public final TextClock textClock;

  /**
   * Reached only from bind, so no argument here can be null.
   */
  private FavoriteEpgFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelLogo, @NonNull Guideline guideline61,
      @NonNull UniboxAmazonBold lblBottomNext, @NonNull UniboxAmazonBold lblBottomNow,
      @NonNull UniboxAmazonBold lblChNumbers, @NonNull UniboxAmazonBold lblChannelName,
      @NonNull UniboxAmazonBold lblEpgNext, @NonNull UniboxAmazonBold lblEpgNow,
      @NonNull UniboxAmazonBold lblNextHour, @NonNull UniboxAmazonBold lblNowHour,
      @NonNull ProgressBar progressBar9, @NonNull TextClock textClock) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.guideline61 = guideline61;
    this.lblBottomNext = lblBottomNext;
    this.lblBottomNow = lblBottomNow;
    this.lblChNumbers = lblChNumbers;
    this.lblChannelName = lblChannelName;
    this.lblEpgNext = lblEpgNext;
    this.lblEpgNow = lblEpgNow;
    this.lblNextHour = lblNextHour;
    this.lblNowHour = lblNowHour;
    this.progressBar9 = progressBar9;
    this.textClock = textClock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteEpgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteEpgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching the root. The parent only shapes its layout
    // parameters, and attaching happens below through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.favorite_epg_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteEpgFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // findViewById also matches the view it is called on. Where an ID occurs more than once in
      // the tree, the first match found is the one bound.
      id = R.id.channelLogo;
      ImageView channelLogo = rootView.findViewById(id);
      if (channelLogo == null) {
        break missingId;
      }

      // A Guideline is a view, so it is looked up like the others. Without it in the layout, bind
      // fails as it would for a missing label.
      id = R.id.guideline61;
      Guideline guideline61 = rootView.findViewById(id);
      if (guideline61 == null) {
        break missingId;
      }

      id = R.id.lblBottomNext;
      UniboxAmazonBold lblBottomNext = rootView.findViewById(id);
      if (lblBottomNext == null) {
        break missingId;
      }

      id = R.id.lblBottomNow;
      UniboxAmazonBold lblBottomNow = rootView.findViewById(id);
      if (lblBottomNow == null) {
        break missingId;
      }

      id = R.id.lblChNumbers;
      UniboxAmazonBold lblChNumbers = rootView.findViewById(id);
      if (lblChNumbers == null) {
        break missingId;
      }

      id = R.id.lblChannelName;
      UniboxAmazonBold lblChannelName = rootView.findViewById(id);
      if (lblChannelName == null) {
        break missingId;
      }

      id = R.id.lblEpgNext;
      UniboxAmazonBold lblEpgNext = rootView.findViewById(id);
      if (lblEpgNext == null) {
        break missingId;
      }

      id = R.id.lblEpgNow;
      UniboxAmazonBold lblEpgNow = rootView.findViewById(id);
      if (lblEpgNow == null) {
        break missingId;
      }

      id = R.id.lblNextHour;
      UniboxAmazonBold lblNextHour = rootView.findViewById(id);
      if (lblNextHour == null) {
        break missingId;
      }

      id = R.id.lblNowHour;
      UniboxAmazonBold lblNowHour = rootView.findViewById(id);
      if (lblNowHour == null) {
        break missingId;
      }

      id = R.id.progressBar9;
      ProgressBar progressBar9 = rootView.findViewById(id);
      if (progressBar9 == null) {
        break missingId;
      }

      id = R.id.textClock;
      TextClock textClock = rootView.findViewById(id);
      if (textClock == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new FavoriteEpgFragmentBinding((ConstraintLayout) rootView, channelLogo, guideline61,
          lblBottomNext, lblBottomNow, lblChNumbers, lblChannelName, lblEpgNext, lblEpgNow,
          lblNextHour, lblNowHour, progressBar9, textClock);
    }
    // id still holds the ID of the lookup that failed. If the lblEpgNow lookup returns null, the
    // message names lblEpgNow, and later IDs such as textClock are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
