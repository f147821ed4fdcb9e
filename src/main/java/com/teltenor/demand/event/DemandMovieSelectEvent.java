/*
 * Reports a click on a movie card over the event bus, with the movie, its index inside its row and
 * the selected row index, in the same fields as the focus event.
 */
package com.teltenor.demand.event;

import com.teltenor.popcorn.model.PopcornMovieModel;

public class DemandMovieSelectEvent {
    public PopcornMovieModel popcornMovieModel;
    public Boolean movieFocused;
    public int selectedItem, selectedRow;

    public DemandMovieSelectEvent(PopcornMovieModel popcornMovieModel, Boolean movieFocused, int selectedItem, int selectedRow) {
        this.popcornMovieModel = popcornMovieModel;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
