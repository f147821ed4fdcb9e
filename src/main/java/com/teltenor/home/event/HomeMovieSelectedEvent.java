/*
 * Posted by HomeMovieFragment when a movie card is clicked, with the same fields as the focus
 * event: movie, true flag, card index and row header id.
 */
package com.teltenor.home.event;

import com.teltenor.home.model.MovieHomeModel;

public class HomeMovieSelectedEvent {
    public MovieHomeModel movie;
    public Boolean movieFocused;
    public int selectedItem, selectedRow;

    public HomeMovieSelectedEvent(MovieHomeModel movie, Boolean isMovieFocused, int selectedItem, int selectedRow) {
        this.movie = movie;
        this.movieFocused = isMovieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
