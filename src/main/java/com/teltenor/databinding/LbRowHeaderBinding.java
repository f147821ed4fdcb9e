/*
 * Binds the lb_row_header layout, which consists of one leanback RowHeaderView used as both the
 * root and the rowHeader field. bind only null-checks its argument and casts it.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.RowHeaderView;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;

public final class LbRowHeaderBinding implements ViewBinding {
  @NonNull
  private final RowHeaderView rootView;

  @NonNull
  public final RowHeaderView rowHeader;

  private LbRowHeaderBinding(@NonNull RowHeaderView rootView, @NonNull RowHeaderView rowHeader) {
    this.rootView = rootView;
    this.rowHeader = rowHeader;
  }

  @Override
  @NonNull
  public RowHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static LbRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lb_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbRowHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rowHeader and getRoot() refer to the same view. With no child lookups, a wrong root type
    // shows up as a ClassCastException rather than a missing-ID message.
    RowHeaderView rowHeader = (RowHeaderView) rootView;

    return new LbRowHeaderBinding((RowHeaderView) rootView, rowHeader);
  }
}
