/*
 * Turns the settings_menu_fragment layout into a typed holder for its root and its one
 * HorizontalGridView. Either inflate overload builds the view tree from the layout resource and
 * hands the root to bind. bind looks the grid up by ID and either wraps it with the root in a new
 * instance or throws, naming the missing ID.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;

public final class SettingsMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalGridView movieGridView;

  private SettingsMenuFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalGridView movieGridView) {
    this.rootView = rootView;
    this.movieGridView = movieGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMenuFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.movieGridView;
      HorizontalGridView movieGridView = rootView.findViewById(id);
      if (movieGridView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException even
      // though the grid was found.
      return new SettingsMenuFragmentBinding((ConstraintLayout) rootView, movieGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
