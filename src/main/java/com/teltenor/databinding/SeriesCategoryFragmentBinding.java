/*
 * Binds the series_category_fragment layout, whose only looked-up view is a leanback
 * VerticalGridView. inflate builds the view tree and hands its root to bind. bind either returns a
 * holder of the root and the grid, or throws naming the grid's id.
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

public final class SeriesCategoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found anywhere under the root by findViewById. It must be a VerticalGridView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerticalGridView movieGridView;

  private SeriesCategoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalGridView movieGridView) {
    this.rootView = rootView;
    this.movieGridView = movieGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind always receives the layout root. Adding the
    // root to parent afterward needs a non-null parent.
    View root = inflater.inflate(R.layout.series_category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesCategoryFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.movieGridView;
      VerticalGridView movieGridView = rootView.findViewById(id);
      if (movieGridView == null) {
        break missingId;
      }

      return new SeriesCategoryFragmentBinding((ConstraintLayout) rootView, movieGridView);
    }
    // Reached only when movieGridView is absent. Since it is the single lookup, the message always
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
