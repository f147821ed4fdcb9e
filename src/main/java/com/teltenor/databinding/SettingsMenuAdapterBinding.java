/*
 * Binds the settings_menu_adapter layout to a holder of its root and one UniboxAmazonLight view.
 * inflate builds the tree and passes the root to bind. bind finds the categoryName view by id and
 * returns the holder, or throws naming that id when the view is absent.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonLight;

public final class SettingsMenuAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UniboxAmazonLight categoryName;

  private SettingsMenuAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull UniboxAmazonLight categoryName) {
    this.rootView = rootView;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMenuAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMenuAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterward keeps the returned view the
    // layout root. A caller that passes true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.settings_menu_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMenuAdapterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.categoryName;
      UniboxAmazonLight categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SettingsMenuAdapterBinding((ConstraintLayout) rootView, categoryName);
    }
    // categoryName is the single lookup, so this path always reports its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
