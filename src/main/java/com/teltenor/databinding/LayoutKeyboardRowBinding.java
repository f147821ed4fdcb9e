/*
 * Binds the layout_keyboard_row layout, whose whole content is one RecyclerView that serves as
 * both the root and the keyboardRow field. bind does no ID lookups, so it never reports a missing
 * view.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;

public final class LayoutKeyboardRowBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView keyboardRow;

  private LayoutKeyboardRowBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView keyboardRow) {
    this.rootView = rootView;
    this.keyboardRow = keyboardRow;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_keyboard_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardRowBinding bind(@NonNull View rootView) {
    // These are the only failure cases. A null root throws a NullPointerException with message
    // rootView, and a root that is not a RecyclerView fails the cast below with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView keyboardRow = (RecyclerView) rootView;

    // rootView and keyboardRow end up referring to the same RecyclerView.
    return new LayoutKeyboardRowBinding((RecyclerView) rootView, keyboardRow);
  }
}
