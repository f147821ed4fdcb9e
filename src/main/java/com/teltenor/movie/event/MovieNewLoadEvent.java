/*
 * Pairs a loaded flag with message text describing the load state.
 */
package com.teltenor.movie.event;

public class MovieNewLoadEvent {
    public boolean loaded;
    public String message;
    public MovieNewLoadEvent(boolean loaded,String message){
        this.loaded = loaded;
        this.message = message;
    }
}
