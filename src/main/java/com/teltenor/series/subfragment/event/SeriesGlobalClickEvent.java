/*
 * Holds a series item and an int position, both set once by the constructor and read directly from
 * public fields.
 */
package com.teltenor.series.subfragment.event;

import com.teltenor.series.model.SeriesModel;

public class SeriesGlobalClickEvent {

    public SeriesModel seriesModel;
    public int position;

    public SeriesGlobalClickEvent(SeriesModel seriesModel, int position) {
        this.seriesModel = seriesModel;
        this.position = position;
    }




}
