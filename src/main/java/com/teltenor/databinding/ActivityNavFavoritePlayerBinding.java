/*
 * Binds the seven required views of the activity_nav_favorite_player layout: two frame containers,
 * two images, a channel label, a player view and a progress bar. inflate creates the layout and
 * passes its root to bind. bind finds each id in order, and either builds the holder or throws a
 * NullPointerException naming the first id that is absent.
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
import com.teltenor.custom.UniboxAgencyBold;

public final class ActivityNavFavoritePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerEpg;

  @NonNull
  public final FrameLayout containerMenu;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imgInfos;

  @NonNull
  public final UniboxAgencyBold lblChannelInfo;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar4;

  /**
   * Only bind calls this private constructor, passing views in the order of the parameters; each
   * is stored unchanged in a final field.
   */
  private ActivityNavFavoritePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerEpg, @NonNull FrameLayout containerMenu,
      @NonNull ImageView imageView21, @NonNull ImageView imgInfos,
      @NonNull UniboxAgencyBold lblChannelInfo, @NonNull StyledPlayerView playerView,
      @NonNull ProgressBar progressBar4) {
    this.rootView = rootView;
    this.containerEpg = containerEpg;
    this.containerMenu = containerMenu;
    this.imageView21 = imageView21;
    this.imgInfos = imgInfos;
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
  public static ActivityNavFavoritePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavFavoritePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off during inflation; the parent only supplies layout parameters, and
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_nav_favorite_player, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavFavoritePlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the one throw below, and id keeps the
    // failing value.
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

      id = R.id.imageView21;
      ImageView imageView21 = rootView.findViewById(id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imgInfos;
      ImageView imgInfos = rootView.findViewById(id);
      if (imgInfos == null) {
        break missingId;
      }

      id = R.id.lblChannelInfo;
      UniboxAgencyBold lblChannelInfo = rootView.findViewById(id);
      if (lblChannelInfo == null) {
        break missingId;
      }

      // Looked up by the id player_view, which differs from the field name playerView.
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

      // Reached only when all seven views were found; the cast throws if rootView is not a
      // ConstraintLayout.
      return new ActivityNavFavoritePlayerBinding((ConstraintLayout) rootView, containerEpg,
          containerMenu, imageView21, imgInfos, lblChannelInfo, playerView, progressBar4);
    }
    // For example, if containerEpg is found but containerMenu is not, id holds R.id.containerMenu,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
