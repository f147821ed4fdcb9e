/*
 * Reports whether a load finished, plus a status or error message to show.
 */
package com.teltenor.series.events;

public class SeriesLoadedEvent {

    public boolean loaded;
    public String message;

    public SeriesLoadedEvent(boolean loaded, String message) {

        this.loaded = loaded;
        this.message = message;
    }
}
