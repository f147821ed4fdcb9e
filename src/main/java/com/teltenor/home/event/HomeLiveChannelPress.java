/*
 * Event posted by LiveChannelAdapter when a channel card is clicked, carrying the channel and its
 * bound position.
 */
package com.teltenor.home.event;

import com.teltenor.database.dao.FavoriteChannel;

public class HomeLiveChannelPress {
    public FavoriteChannel favoriteChannel;
    public Integer position;

    public HomeLiveChannelPress(FavoriteChannel favoriteChannel, Integer position) {
        this.favoriteChannel = favoriteChannel;
        this.position = position;
    }
}
