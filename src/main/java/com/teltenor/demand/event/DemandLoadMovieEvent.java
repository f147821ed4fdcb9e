/*
 * Carries movie-load progress over the event bus: the movie count, whether loading is under way, a
 * message to show, and an error detail.
 */
package com.teltenor.demand.event;

public class DemandLoadMovieEvent {
    public int totalMovie;
    public boolean loaded;
    public String message;
    public String errorMessage;
    public DemandLoadMovieEvent(int totalMovie, boolean loaded, String message, String errorMessage) {
        this.totalMovie = totalMovie;
        this.loaded = loaded;
        this.message = message;
        this.errorMessage = errorMessage;
    }
}
