package com.teltenor.series.fragment;

import com.teltenor.R;
import com.teltenor.trailer.TrailerFragmentPreview;

/**
 * Trailer of a series (NavSeriesDetails): the movie trailer's behaviour on the series layout,
 * which has the same views.
 */
public class TrailerSeriesFragment extends TrailerFragmentPreview {

    @Override
    protected int getLayoutId() {
        return R.layout.trailer_fragment_player_series;
    }
}
