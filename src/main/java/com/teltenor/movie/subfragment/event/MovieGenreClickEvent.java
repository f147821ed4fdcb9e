/*
 * Bundles a movie model, a boxed focus flag and an item index and a row index into public fields
 * that the constructor fills as given.
 */
package com.teltenor.movie.subfragment.event;

import com.teltenor.movie.model.MovieNativeModel;

public class MovieGenreClickEvent {
    public MovieNativeModel movieNativeModel;
    /**
     * Boxed Boolean, so unlike the two int fields it can also hold null.
     */
    public Boolean movieFocused;
    public int selectedItem;
    public int selectedRow;

    public MovieGenreClickEvent(MovieNativeModel movieNativeModel, Boolean movieFocused, int selectedItem, int selectedRow) {
        this.movieNativeModel = movieNativeModel;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
