/*
 * Gives typed access to the views of the favorite_live_channel_adapter layout: three images and a
 * channel label, with the root itself exposed as container. The inflate methods build that tree
 * and pass it to bind. bind casts the root, finds the four children by ID, and either returns one
 * instance or throws naming the first child missing.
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
import com.teltenor.custom.UniboxAmazonLight;

public final class FavoriteLiveChannelAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgChannel;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final UniboxAmazonLight lblChannel;

  private FavoriteLiveChannelAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgChannel,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgPlay,
      @NonNull UniboxAmazonLight lblChannel) {
    this.rootView = rootView;
    this.container = container;
    this.imgChannel = imgChannel;
    this.imgFavorite = imgFavorite;
    this.imgPlay = imgPlay;
    this.lblChannel = lblChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteLiveChannelAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteLiveChannelAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done after inflation, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.favorite_live_channel_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteLiveChannelAdapterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // container is the root itself, not a looked-up child, so it can never be missing, and
      // getRoot returns the same object. The cast comes before any lookup, so a root of another
      // type fails at once with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imgChannel;
      ImageView imgChannel = rootView.findViewById(id);
      if (imgChannel == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      ImageView imgFavorite = rootView.findViewById(id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.lblChannel;
      UniboxAmazonLight lblChannel = rootView.findViewById(id);
      if (lblChannel == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null views.
      return new FavoriteLiveChannelAdapterBinding((ConstraintLayout) rootView, container,
          imgChannel, imgFavorite, imgPlay, lblChannel);
    }
    // If imgFavorite is absent, id equals R.id.imgFavorite at this point, and imgPlay and
    // lblChannel are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
