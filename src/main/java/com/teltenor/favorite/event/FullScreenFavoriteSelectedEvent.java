/*
 * Posted by FavoriteChannelLiveAdapter when play is pressed. It carries the channel and the row
 * index that row had when it was bound.
 */
package com.teltenor.favorite.event;

import com.teltenor.database.dao.FavoriteChannel;

public class FullScreenFavoriteSelectedEvent {
    public FavoriteChannel favoriteChannel;
    /**
     * This is a boxed Integer, so a null is accepted here.
     */
    public Integer position;
    public FullScreenFavoriteSelectedEvent(FavoriteChannel favoriteChannel, Integer position) {
        this.favoriteChannel = favoriteChannel;
        this.position = position;
    }
}
