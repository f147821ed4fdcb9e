/*
 * Carries a list of favorite channels with a boxed position.
 */
package com.teltenor.favorite.event;

import com.teltenor.database.dao.FavoriteChannel;

import java.util.List;

public class OnFavoriteChannelNavigations {
    public List<FavoriteChannel> favoriteChannel;
    public Integer position;
    /**
     * The list reference is stored as passed, not copied, so later changes to it are visible
     * through this event.
     */
    public OnFavoriteChannelNavigations(List<FavoriteChannel> favoriteChannel, Integer position) {
        this.favoriteChannel = favoriteChannel;
        this.position = position;
    }
}
