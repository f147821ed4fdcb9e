/*
 * Carries a favorite movie, a boxed focus flag and item and row indices. All fields are public and
 * set by the constructor.
 */
package com.teltenor.favorite.event;

import com.teltenor.database.dao.FavoriteMovies;

public class FavoriteMovieFocusEvent {
    public FavoriteMovies favoriteMovies;
    /**
     * This is a boxed Boolean that may be null, so check it before unboxing.
     */
    public Boolean movieFocused;
    public int selectedItem;
    public int selectedRow;
    public FavoriteMovieFocusEvent(FavoriteMovies favoriteMovies, Boolean movieFocused, int selectedItem, int selectedRow) {
        this.favoriteMovies = favoriteMovies;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
