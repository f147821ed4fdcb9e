/*
 * Carries a movie, a focus flag, and selected item and row indices in public fields that the
 * constructor assigns; PopcornLastRowSelectEvent has the same shape.
 */
package com.teltenor.popcorn.event;

import com.teltenor.popcorn.model.PopcornMovieModel;

public class PopcornLastRowFocusEvent {

    public PopcornMovieModel moviePopcornModel;
    public Boolean movieFocused;
    public int selectedItem, selectedRow;

    public PopcornLastRowFocusEvent(PopcornMovieModel moviePopcornModel, Boolean movieFocused,int selectedItem, int selectedRow) {
        this.moviePopcornModel = moviePopcornModel;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
