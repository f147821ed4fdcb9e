/*
 * Holds a category model and its clicked position; the constructor's movieCatModel argument lands
 * in seriesCatModel.
 */
package com.teltenor.series.events;

import com.teltenor.live.model.LiveCatModel;

public class SeriesCategoryClickEvent {

    public Integer position;
    public LiveCatModel seriesCatModel;

    public SeriesCategoryClickEvent(LiveCatModel movieCatModel, Integer position) {
        seriesCatModel = movieCatModel;
        this.position = position;
    }
}
