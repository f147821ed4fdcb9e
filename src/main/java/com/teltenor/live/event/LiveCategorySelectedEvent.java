/*
 * Plain event holder pairing a live category model with a position; the position is a boxed
 * Integer, so it can be null.
 */
package com.teltenor.live.event;

import com.teltenor.live.model.LiveCatModel;

public class LiveCategorySelectedEvent
{
    public LiveCatModel liveCatModel;
    public Integer position;

    public LiveCategorySelectedEvent(LiveCatModel liveCatModel,Integer position)
    {
        this.liveCatModel = liveCatModel;
        this.position = position;
    }

}
