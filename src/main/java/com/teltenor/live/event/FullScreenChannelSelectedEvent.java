/*
 * Plain event holder pairing a live channel model with a position; the position is a boxed
 * Integer, so it can be null.
 */
package com.teltenor.live.event;

import com.teltenor.live.model.LiveChanModel;

public class FullScreenChannelSelectedEvent
{

    public LiveChanModel liveChannelModel;
    public Integer position;

    public FullScreenChannelSelectedEvent(LiveChanModel liveChannelModel, Integer position)
    {
        this.liveChannelModel = liveChannelModel;
        this.position = position;
    }
}
