/*
 * ChannelFragment posts it when a channel card gains focus; selectedItem is the card's index
 * within its row and selectedRow the row's index.
 */
package com.teltenor.live.event;

import com.teltenor.live.model.LiveChanModel;

public class ChannelFocusEvent
{

    public LiveChanModel liveChanModel;
    public Boolean movieFocused;
    public int selectedItem;
    public int selectedRow;

    public ChannelFocusEvent(LiveChanModel liveChanModel,Boolean movieFocused , int selectedItem, int selectedRow)
    {
        this.liveChanModel = liveChanModel;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
