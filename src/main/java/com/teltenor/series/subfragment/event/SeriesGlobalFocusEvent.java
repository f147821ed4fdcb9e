/*
 * Pairs a series item with an int position in public fields filled by the constructor, the same
 * shape as the click event.
 */
package com.teltenor.series.subfragment.event;

import com.teltenor.series.model.SeriesModel;

public class SeriesGlobalFocusEvent {

    public SeriesModel seriesModel;
    public int position;

    public SeriesGlobalFocusEvent(SeriesModel seriesModel, int position) {
        this.seriesModel = seriesModel;
        this.position = position;
    }
}
