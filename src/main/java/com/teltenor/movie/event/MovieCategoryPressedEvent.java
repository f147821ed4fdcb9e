/*
 * Holds a pressed category model and its list position; position is a boxed Integer, so unlike a
 * primitive it can be null.
 */
package com.teltenor.movie.event;

import com.teltenor.live.model.LiveCatModel;

public class MovieCategoryPressedEvent {
    public LiveCatModel movieCatModel;
    public  Integer position;
    public  MovieCategoryPressedEvent(LiveCatModel movieCatModel,Integer position){
        this.movieCatModel = movieCatModel;
        this.position = position;
    }
}
