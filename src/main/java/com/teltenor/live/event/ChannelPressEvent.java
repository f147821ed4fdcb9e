/*
 * ChannelFragment posts it when a channel card is clicked; selectedItem is the card's index within
 * its row and selectedRow the row's index.
 */
package com.teltenor.live.event;

import com.teltenor.live.model.LiveChanModel;

public class ChannelPressEvent
{

    public LiveChanModel liveChanModel;
    public Boolean movieFocused;
    public int selectedItem;
    public int selectedRow;

    public ChannelPressEvent(LiveChanModel liveChanModel,Boolean movieFocused , int selectedItem, int selectedRow)
    {
        this.liveChanModel = liveChanModel;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
