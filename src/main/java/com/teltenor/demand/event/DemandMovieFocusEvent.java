/*
 * Reports over the event bus which movie card got focus, with its index inside its row and the
 * index of the selected row.
 */
package com.teltenor.demand.event;

import com.teltenor.popcorn.model.PopcornMovieModel;

public class DemandMovieFocusEvent {
    public PopcornMovieModel popcornMovieModel;
    public Boolean movieFocused;
    public int selectedItem, selectedRow;

    public DemandMovieFocusEvent(PopcornMovieModel popcornMovieModel, Boolean movieFocused, int selectedItem, int selectedRow) {
        this.popcornMovieModel = popcornMovieModel;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
