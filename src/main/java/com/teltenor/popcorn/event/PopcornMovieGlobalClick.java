/*
 * Carries a clicked movie and its position; NavPopcornSearchScreen uses the movie to build the
 * player bundle and to look up its play time.
 */
package com.teltenor.popcorn.event;

import com.teltenor.popcorn.model.PopcornMovieModel;

public class PopcornMovieGlobalClick {

    public PopcornMovieModel popcornMovieModel;
    public int position;

    public PopcornMovieGlobalClick(PopcornMovieModel popcornMovieModel, int position) {
        this.popcornMovieModel = popcornMovieModel;
        this.position = position;
    }
}
