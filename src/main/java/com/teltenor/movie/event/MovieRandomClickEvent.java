/*
 * Holds a clicked movie model and its position; position is a boxed Integer, so it may be null.
 */
package com.teltenor.movie.event;

import com.teltenor.movie.model.MovieNativeModel;

public class MovieRandomClickEvent {
    public MovieNativeModel movieNativeModel;
    public Integer position;
    public MovieRandomClickEvent(MovieNativeModel movieNativeModel,Integer position){
        this.movieNativeModel = movieNativeModel;
        this.position = position;
    }
}
