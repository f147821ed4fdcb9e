/*
 * Holds a series model, the movieFocused flag and item and row indices in public fields;
 * movieFocused is a boxed Boolean, so it may be null.
 */
package com.teltenor.series.events;

import com.teltenor.series.model.SeriesModel;

public class SeriesLastRowFocusEvent {

    public Boolean movieFocused;
    public SeriesModel seriesModel;
    public int selectedItem;
    public int selectedRow;

    public SeriesLastRowFocusEvent(SeriesModel seriesModel, Boolean movieFocused, int selectedItem, int selectedRow) {
        this.seriesModel = seriesModel;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
