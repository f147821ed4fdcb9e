/*
 * Pairs a loaded flag with a message string, both public and set by the constructor.
 */
package com.teltenor.favorite.event;

public class FavoriteChannelLoadEvents {
    public boolean loaded;
    public String message;
    public FavoriteChannelLoadEvents(boolean loaded, String message){
        this.loaded = loaded;
        this.message = message;
    }
}
