/*
 * Binds the live_category_fragment layout, a ConstraintLayout root with one leanback
 * VerticalGridView whose ID is categoryGridView. inflate inflates the layout unattached, adds it
 * to the parent when asked, and passes the root to bind. bind looks up the grid and, if it is
 * absent, throws a NullPointerException naming that ID's resource.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;

public final class LiveCategoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalGridView categoryGridView;

  private LiveCategoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalGridView categoryGridView) {
    this.rootView = rootView;
    this.categoryGridView = categoryGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCategoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child. If the lookup returns null, control breaks to the throw
      // after the block with id still set to this value.
      id = R.id.categoryGridView;
      VerticalGridView categoryGridView = (VerticalGridView) rootView.findViewById(id);
      if (categoryGridView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's root element must be a
      // ConstraintLayout.
      return new LiveCategoryFragmentBinding((ConstraintLayout) rootView, categoryGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
