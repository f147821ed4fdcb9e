/*
 * Packs a clicked movie model with a focus flag and the selected item and row indexes, copied
 * unchanged from the constructor arguments into public fields.
 */
package com.teltenor.movie.event;

import com.teltenor.movie.model.MovieNativeModel;

public class MovieNewLastRowClickEvent {
    public MovieNativeModel movieNativeModel;
    /**
     * Boxed Boolean, so unlike the two int indexes it can be null.
     */
    public Boolean movieFocused;
    public int selectedItem,selectedRow;
    public MovieNewLastRowClickEvent(MovieNativeModel movieNativeModel,Boolean movieFocused, int selectedItem, int selectedRow){
        this.movieNativeModel = movieNativeModel;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
