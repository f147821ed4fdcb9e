/*
 * Binds the icon_header_items layout, whose root is a leanback NonOverlappingLinearLayout holding
 * an ImageView and a TextView. inflate inflates the layout and calls bind. bind looks up both
 * children and throws a NullPointerException naming the first one that is missing.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.NonOverlappingLinearLayout;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;

public final class IconHeaderItemsBinding implements ViewBinding {
  @NonNull
  private final NonOverlappingLinearLayout rootView;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerLabel;

  private IconHeaderItemsBinding(@NonNull NonOverlappingLinearLayout rootView,
      @NonNull ImageView headerIcon, @NonNull TextView headerLabel) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.headerLabel = headerLabel;
  }

  @Override
  @NonNull
  public NonOverlappingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconHeaderItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconHeaderItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the returned root is the layout's own view
    // rather than the parent.
    View root = inflater.inflate(R.layout.icon_header_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconHeaderItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout IDs use underscores (header_icon, header_label) while the fields are camelCase,
      // so renaming an ID in XML means changing the R.id reference here.
      id = R.id.header_icon;
      ImageView headerIcon = (ImageView) rootView.findViewById(id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = (TextView) rootView.findViewById(id);
      if (headerLabel == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type fails with a ClassCastException.
      return new IconHeaderItemsBinding((NonOverlappingLinearLayout) rootView, headerIcon,
          headerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
