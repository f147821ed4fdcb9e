/*
 * Carries a loaded flag and a message string in public fields set by the constructor.
 */
package com.teltenor.popcorn.event;

public class PopcornMovieLoadEvent {

    public boolean loaded;
    public String message;

    public PopcornMovieLoadEvent(boolean loaded, String message) {
        this.loaded = loaded;
        this.message = message;
    }
}
