/*
 * Pairs a movie model with an int position in public fields set directly by the constructor.
 */
package com.teltenor.movie.subfragment.event;

import com.teltenor.movie.model.MovieNativeModel;

public class MovieGlobalClickEvent {
    public MovieNativeModel movieNativeModel;
    public int position;

    public MovieGlobalClickEvent(MovieNativeModel movieNativeModel, int position) {
        this.movieNativeModel = movieNativeModel;
        this.position = position;
    }
}
