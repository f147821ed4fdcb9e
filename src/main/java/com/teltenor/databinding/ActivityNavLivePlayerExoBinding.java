/*
 * Binds the views of the activity_nav_live_player_exo layout, which hosts an ExoPlayer
 * StyledPlayerView, into a holder of typed final fields. Inflation goes through inflate, which
 * hands the inflated root to bind; bind may also be called on a root inflated elsewhere. bind
 * looks up six child ids in a fixed order and returns a holder only when all six are present;
 * otherwise it throws, naming the first missing id.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonBold;

public final class ActivityNavLivePlayerExoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerEpg;

  @NonNull
  public final FrameLayout containerMenu;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final UniboxAmazonBold lblChannelInfo;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar4;

  /**
   * Only bind calls this, once each of the six views is known to be non-null.
   */
  private ActivityNavLivePlayerExoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerEpg, @NonNull FrameLayout containerMenu,
      @NonNull ImageView imageView20, @NonNull UniboxAmazonBold lblChannelInfo,
      @NonNull StyledPlayerView playerView, @NonNull ProgressBar progressBar4) {
    this.rootView = rootView;
    this.containerEpg = containerEpg;
    this.containerMenu = containerMenu;
    this.imageView20 = imageView20;
    this.lblChannelInfo = lblChannelInfo;
    this.playerView = playerView;
    this.progressBar4 = progressBar4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavLivePlayerExoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavLivePlayerExoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and attachment happens
    // below when asked for.
    View root = inflater.inflate(R.layout.activity_nav_live_player_exo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavLivePlayerExoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Breaking out of this block leaves id set to the id that was not found, for example
    // R.id.player_view if the player view is absent, and the message below names it.
    missingId: {
      id = R.id.containerEpg;
      FrameLayout containerEpg = rootView.findViewById(id);
      if (containerEpg == null) {
        break missingId;
      }

      id = R.id.containerMenu;
      FrameLayout containerMenu = rootView.findViewById(id);
      if (containerMenu == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = rootView.findViewById(id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.lblChannelInfo;
      UniboxAmazonBold lblChannelInfo = rootView.findViewById(id);
      if (lblChannelInfo == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = rootView.findViewById(id);
      if (progressBar4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of any other type throws
      // ClassCastException.
      return new ActivityNavLivePlayerExoBinding((ConstraintLayout) rootView, containerEpg,
          containerMenu, imageView20, lblChannelInfo, playerView, progressBar4);
    }
    // The int id is turned into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
