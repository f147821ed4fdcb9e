/*
 * Carries a movie, a focus flag, and selected item and row indices in public fields that the
 * constructor assigns.
 */
package com.teltenor.popcorn.event;

import com.teltenor.popcorn.model.PopcornMovieModel;

public class PopcornMovieGlobalFocus {

    public PopcornMovieModel popcornMovieModel;
    public Boolean movieFocused;
    public int selectedItem, selectedRow;

    public PopcornMovieGlobalFocus(PopcornMovieModel popcornMovieModel, Boolean movieFocused,int selectedItem, int selectedRow) {
        this.popcornMovieModel = popcornMovieModel;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
