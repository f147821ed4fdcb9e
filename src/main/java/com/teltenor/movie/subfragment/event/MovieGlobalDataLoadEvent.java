/*
 * Reports a load result as a movie count, a loaded flag and two message strings, all public fields
 * set by the constructor.
 */
package com.teltenor.movie.subfragment.event;

public class MovieGlobalDataLoadEvent {
    public int totalMovie;
    public boolean loaded;
    public String message;
    public String errorMessage;

    public MovieGlobalDataLoadEvent(int totalMovie, boolean loaded, String message, String errorMessage) {
        this.totalMovie = totalMovie;
        this.loaded = loaded;
        this.message = message;
        this.errorMessage = errorMessage;
    }
}
