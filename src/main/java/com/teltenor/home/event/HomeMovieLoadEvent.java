/*
 * Reports the home movie load result: true with "done", or false with a message for display.
 */
package com.teltenor.home.event;

public class HomeMovieLoadEvent {
    public boolean loaded;
    public String message;

    public HomeMovieLoadEvent(boolean isLoaded, String message) {
        this.loaded = isLoaded;
        this.message = message;
    }
}
