/*
 * Binds the card_live_channels layout, which needs two child views, channelIcon and
 * lblChannelNames, found by id under a ConstraintLayout root. inflate builds the tree and passes
 * its root to bind. bind returns a binding only if both lookups succeed and otherwise throws
 * NullPointerException naming the missing id.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyLight;

public final class CardLiveChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  /**
   * Holds the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerChannels;

  @NonNull
  public final UniboxAgencyLight lblChannelNames;

  private CardLiveChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelIcon, @NonNull ConstraintLayout containerChannels,
      @NonNull UniboxAgencyLight lblChannelNames) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.containerChannels = containerChannels;
    this.lblChannelNames = lblChannelNames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLiveChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLiveChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_live_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLiveChannelsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report the id that was not found.
    int id;
    missingId: {
      id = R.id.channelIcon;
      ImageView channelIcon = rootView.findViewById(id);
      if (channelIcon == null) {
        break missingId;
      }

      // There is no lookup for this field, because the root itself is cast, so it cannot be
      // missing. A root that is not a ConstraintLayout throws ClassCastException here, after
      // channelIcon is found and before lblChannelNames is checked.
      ConstraintLayout containerChannels = (ConstraintLayout) rootView;

      id = R.id.lblChannelNames;
      UniboxAgencyLight lblChannelNames = rootView.findViewById(id);
      if (lblChannelNames == null) {
        break missingId;
      }

      return new CardLiveChannelsBinding((ConstraintLayout) rootView, channelIcon,
          containerChannels, lblChannelNames);
    }
    // id still holds the id of the failed lookup, channelIcon or lblChannelNames, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
