/*
 * Carries a total count, a loaded flag and two separate message strings, all set by the
 * constructor and read from public fields.
 */
package com.teltenor.series.subfragment.event;

public class SeriesGlobalDataLoadEvent {

    public int totalMovie;
    public boolean loaded;
    public String message;
    public String errorMessage;

    public SeriesGlobalDataLoadEvent(int totalMovie, boolean loaded, String message, String errorMessage) {
        this.totalMovie = totalMovie;
        this.loaded = loaded;
        this.message = message;
        this.errorMessage = errorMessage;
    }
}
