/*
 * ChannelFragment posts it as false with a status or error text while loading or failing, and as
 * true with "done" once channels are shown.
 */
package com.teltenor.live.event;

public class ChannelLoadedEvent
{

    public boolean loaded;
    public String message;

    public ChannelLoadedEvent(boolean loaded, String message)
    {
        this.loaded = loaded;
        this.message = message;
    }
}
