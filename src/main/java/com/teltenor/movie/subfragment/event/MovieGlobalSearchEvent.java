/*
 * Wraps one character sequence, keeping the reference passed to the constructor.
 */
package com.teltenor.movie.subfragment.event;

public class MovieGlobalSearchEvent {
    public CharSequence charSequence;

    public MovieGlobalSearchEvent(CharSequence charSequence) {
        this.charSequence = charSequence;
    }
}
