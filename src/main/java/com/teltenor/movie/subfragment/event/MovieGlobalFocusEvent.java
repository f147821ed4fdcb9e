/*
 * Holds a movie model, a boxed focus flag and item and row positions as public fields assigned
 * unchanged by the constructor.
 */
package com.teltenor.movie.subfragment.event;

import com.teltenor.movie.model.MovieNativeModel;

public class MovieGlobalFocusEvent {
    public MovieNativeModel movieNativeModel;
    /**
     * Boxed Boolean, so it may be null where the int fields always hold a number.
     */
    public Boolean movieFocused;
    public int selectedItem;
    public int selectedRow;

    public MovieGlobalFocusEvent(MovieNativeModel movieNativeModel, Boolean movieFocused, int selectedItem, int selectedRow) {
        this.movieNativeModel = movieNativeModel;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
