/*
 * Holds one menu command string; the movie submenu posts "new", "search" or "fullMovie" in it.
 */
package com.teltenor.movie.event;

public class MenuMovieCommandEvents {
    public String command;
    public MenuMovieCommandEvents(String command){
        this.command = command;
    }
}
