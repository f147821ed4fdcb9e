/*
 * Carries a favorite channel, a boxed focus flag and item and row indices. All fields are public
 * and mutable, and are set once by the constructor.
 */
package com.teltenor.favorite.event;

import com.teltenor.database.dao.FavoriteChannel;

public class FavoriteChannelFocusEvent {
    public FavoriteChannel favoriteChannel;
    /**
     * This is a boxed Boolean, so it may be null, and unboxing a null would throw.
     */
    public Boolean movieFocused;
    public int selectedItem;
    public int selectedRow;
    public FavoriteChannelFocusEvent(FavoriteChannel favoriteChannel, Boolean movieFocused, int selectedItem, int selectedRow) {
        this.favoriteChannel = favoriteChannel;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
