/*
 * Event object carrying only a boolean error flag.
 */
package com.teltenor.live.event;

public class ChannelErrorEvent
{
    public boolean error;

    public ChannelErrorEvent(boolean error)
    {
        this.error = error;
    }
}
