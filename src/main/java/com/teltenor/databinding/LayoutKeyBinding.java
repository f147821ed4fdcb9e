/*
 * Binds the layout_key layout, rooted in a RelativeLayout with an ImageView and two
 * UniboxAgencyBold views. inflate inflates it and defers to bind, which finds the three children
 * by ID and throws a NullPointerException naming the first missing one. keyLayout is the root view
 * itself, so it and getRoot() return the same object.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyBold;

public final class LayoutKeyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView keyIcon;

  @NonNull
  public final UniboxAgencyBold keyLabel;

  /**
   * Same object as rootView; bind sets it from the cast root, not from an ID lookup.
   */
  @NonNull
  public final RelativeLayout keyLayout;

  @NonNull
  public final UniboxAgencyBold keySupportLabel;

  private LayoutKeyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView keyIcon,
      @NonNull UniboxAgencyBold keyLabel, @NonNull RelativeLayout keyLayout,
      @NonNull UniboxAgencyBold keySupportLabel) {
    this.rootView = rootView;
    this.keyIcon = keyIcon;
    this.keyLabel = keyLabel;
    this.keyLayout = keyLayout;
    this.keySupportLabel = keySupportLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's RelativeLayout, which bind then
    // casts.
    View root = inflater.inflate(R.layout.layout_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.keyIcon;
      ImageView keyIcon = (ImageView) rootView.findViewById(id);
      if (keyIcon == null) {
        break missingId;
      }

      id = R.id.keyLabel;
      UniboxAgencyBold keyLabel = (UniboxAgencyBold) rootView.findViewById(id);
      if (keyLabel == null) {
        break missingId;
      }

      // No lookup and no change to id here, because the root is the keyLayout view. A later
      // failure on keySupportLabel therefore still reports keySupportLabel's own ID.
      RelativeLayout keyLayout = (RelativeLayout) rootView;

      id = R.id.keySupportLabel;
      UniboxAgencyBold keySupportLabel = (UniboxAgencyBold) rootView.findViewById(id);
      if (keySupportLabel == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as keyLayout.
      return new LayoutKeyBinding((RelativeLayout) rootView, keyIcon, keyLabel, keyLayout,
          keySupportLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
