/*
 * Carries a favorite show, a boxed focus flag and item and row indices. All fields are public and
 * set by the constructor.
 */
package com.teltenor.favorite.event;

import com.teltenor.database.dao.FavoriteShow;

public class FavoriteShowFocusEvent {
    public FavoriteShow favoriteShow;
    /**
     * This is a boxed Boolean that may be null, so check it before unboxing.
     */
    public Boolean movieFocused;
    public int selectedItem;
    public int selectedRow;
    public FavoriteShowFocusEvent(FavoriteShow favoriteShow, Boolean movieFocused, int selectedItem, int selectedRow) {
        this.favoriteShow = favoriteShow;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
