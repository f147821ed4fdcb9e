/*
 * Holds a focused category model and its list position, both copied from the constructor arguments
 * into public fields that callers can still reassign.
 */
package com.teltenor.movie.event;

import com.teltenor.live.model.LiveCatModel;

public class MovieCategoryFocusedEvent {
    public LiveCatModel movieCatModel;
    public  Integer position;
    public  MovieCategoryFocusedEvent(LiveCatModel movieCatModel,Integer position){
        this.movieCatModel = movieCatModel;
        this.position = position;
    }
}
