/*
 * Carries a selected favorite movie, a boxed flag and item and row indices. All fields are public
 * and set by the constructor.
 */
package com.teltenor.favorite.event;

import com.teltenor.database.dao.FavoriteMovies;

public class FavoriteMovieSelectEvent {
    public FavoriteMovies favoriteMovies;
    /**
     * This is a boxed Boolean that may be null, so check it before unboxing.
     */
    public Boolean movieFocused;
    public int selectedItem;
    public int selectedRow;
    public FavoriteMovieSelectEvent(FavoriteMovies movie, Boolean movieFocused, int selectedItem, int selectedRow) {
        this.favoriteMovies = movie;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
