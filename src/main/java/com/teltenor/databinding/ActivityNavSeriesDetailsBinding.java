/*
 * Binds the views of the activity_nav_series_details layout to final fields of one object; these
 * include two buttons, cover images, a season RecyclerView and an episode VerticalGridView. Both
 * inflate overloads inflate that layout and pass its root to bind, and bind can also be called on
 * a tree inflated elsewhere. bind looks up fifteen ids in a fixed order and stops at the first one
 * that is absent. Only after all fifteen are found does it construct the binding, so every field
 * of a returned instance refers to a view found in that tree.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAmazonBold;
import com.teltenor.custom.UniboxAmazonLight;

public final class ActivityNavSeriesDetailsBinding implements ViewBinding {
  /**
   * This is the layout root and what getRoot returns. Because bind casts the incoming view to
   * ConstraintLayout, the layout's outermost element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFavoritess;

  @NonNull
  public final Button btnTrailers;

  /**
   * Found under the layout id cover_big, not coverBig. When changing either name, search the
   * layout for cover_big rather than the field name.
   */
  @NonNull
  public final ImageView coverBig;

  @NonNull
  public final ImageView coverSmall;

  /**
   * VerticalGridView is the Leanback RecyclerView subclass that lays its items out in a vertical
   * grid. It shows items only once an adapter is attached to it.
   */
  @NonNull
  public final VerticalGridView episodeGrids;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline45;

  @NonNull
  public final Guideline guideline51;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final UniboxAmazonLight lblMovieIds;

  @NonNull
  public final UniboxAmazonLight lblMoviePlot;

  @NonNull
  public final UniboxAmazonBold lblMovieTitle;

  @NonNull
  public final RecyclerView recyclerSeasons;

  /**
   * Private, so an instance exists only after bind has confirmed all fifteen views are present.
   */
  private ActivityNavSeriesDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFavoritess, @NonNull Button btnTrailers, @NonNull ImageView coverBig,
      @NonNull ImageView coverSmall, @NonNull VerticalGridView episodeGrids,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12, @NonNull Guideline guideline45,
      @NonNull Guideline guideline51, @NonNull Guideline guideline9, @NonNull ImageView imageView8,
      @NonNull UniboxAmazonLight lblMovieIds, @NonNull UniboxAmazonLight lblMoviePlot,
      @NonNull UniboxAmazonBold lblMovieTitle, @NonNull RecyclerView recyclerSeasons) {
    this.rootView = rootView;
    this.btnFavoritess = btnFavoritess;
    this.btnTrailers = btnTrailers;
    this.coverBig = coverBig;
    this.coverSmall = coverSmall;
    this.episodeGrids = episodeGrids;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline45 = guideline45;
    this.guideline51 = guideline51;
    this.guideline9 = guideline9;
    this.imageView8 = imageView8;
    this.lblMovieIds = lblMovieIds;
    this.lblMoviePlot = lblMoviePlot;
    this.lblMovieTitle = lblMovieTitle;
    this.recyclerSeasons = recyclerSeasons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment. The root then has no parent-derived
   * layout params until something adds it to a container.
   */
  @NonNull
  public static ActivityNavSeriesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavSeriesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params and keeps the
    // returned view as the layout root instead of the parent. The explicit addView below then
    // attaches it when asked.
    View root = inflater.inflate(R.layout.activity_nav_series_details, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavSeriesDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnFavoritess;
      // The assignment casts findViewById's result to Button. A view with this id but a different
      // class raises ClassCastException here rather than taking the null branch.
      Button btnFavoritess = rootView.findViewById(id);
      if (btnFavoritess == null) {
        break missingId;
      }

      id = R.id.btnTrailers;
      Button btnTrailers = rootView.findViewById(id);
      if (btnTrailers == null) {
        break missingId;
      }

      // This is the only lookup in this method whose resource name is spelled differently from its
      // local variable.
      id = R.id.cover_big;
      ImageView coverBig = rootView.findViewById(id);
      if (coverBig == null) {
        break missingId;
      }

      id = R.id.coverSmall;
      ImageView coverSmall = rootView.findViewById(id);
      if (coverSmall == null) {
        break missingId;
      }

      id = R.id.episodeGrids;
      VerticalGridView episodeGrids = rootView.findViewById(id);
      if (episodeGrids == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = rootView.findViewById(id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline45;
      Guideline guideline45 = rootView.findViewById(id);
      if (guideline45 == null) {
        break missingId;
      }

      id = R.id.guideline51;
      Guideline guideline51 = rootView.findViewById(id);
      if (guideline51 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.lblMovieIds;
      UniboxAmazonLight lblMovieIds = rootView.findViewById(id);
      if (lblMovieIds == null) {
        break missingId;
      }

      id = R.id.lblMoviePlot;
      UniboxAmazonLight lblMoviePlot = rootView.findViewById(id);
      if (lblMoviePlot == null) {
        break missingId;
      }

      id = R.id.lblMovieTitle;
      UniboxAmazonBold lblMovieTitle = rootView.findViewById(id);
      if (lblMovieTitle == null) {
        break missingId;
      }

      id = R.id.recyclerSeasons;
      RecyclerView recyclerSeasons = rootView.findViewById(id);
      if (recyclerSeasons == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The root cast fails with
      // ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityNavSeriesDetailsBinding((ConstraintLayout) rootView, btnFavoritess,
          btnTrailers, coverBig, coverSmall, episodeGrids, guideline11, guideline12, guideline45,
          guideline51, guideline9, imageView8, lblMovieIds, lblMoviePlot, lblMovieTitle,
          recyclerSeasons);
    }
    // id holds the lookup that broke out of the block, so the message names the first absent view
    // in lookup order. For example, if both episodeGrids and recyclerSeasons are absent, only
    // episodeGrids is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
