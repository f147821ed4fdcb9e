/*
 * LiveCategoryFragment posts it as true with "done" on success, otherwise as false with a message
 * to show.
 */
package com.teltenor.live.event;

public class LiveCategoryLoadEvent
{
    public boolean loaded;
    public String message;

    public LiveCategoryLoadEvent(boolean loaded, String message)
    {
        this.loaded = loaded;
        this.message = message;
    }
}
