/*
 * Reports category loading state: MenuMovieCategory posts false with loading or error text, and
 * true with "done" once the grid is filled.
 */
package com.teltenor.movie.event;

public class MovieCategoryLoadEvent {
    public boolean loaded;
    public String message;
    public MovieCategoryLoadEvent(boolean loaded,String message){
        this.loaded = loaded;
        this.message = message;
    }
}
