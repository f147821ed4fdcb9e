/*
 * Posted by HomeMovieFragment when a movie card is selected; carries the movie, a true flag, the
 * card's index within its row and the row's header id.
 */
package com.teltenor.home.event;

import com.teltenor.home.model.MovieHomeModel;

public class HomeMovieFocusedEvent {
    public MovieHomeModel movie;
    public Boolean movieFocused;
    public int selectedItem, selectedRow;

    public HomeMovieFocusedEvent(MovieHomeModel movie, Boolean isMovieFocused, int selectedItem, int selectedRow) {
        this.movie = movie;
        this.movieFocused = isMovieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
