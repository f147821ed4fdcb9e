/*
 * Holds a series model, a boxed movieFocused flag that may be null, and item and row indices, all
 * copied unchanged from the constructor.
 */
package com.teltenor.series.events;

import com.teltenor.series.model.SeriesModel;

public class SeriesLastRowSelectEvent {
    public Boolean movieFocused;
    public SeriesModel seriesModel;
    public int selectedItem;
    public int selectedRow;

    public SeriesLastRowSelectEvent(SeriesModel seriesModel, Boolean movieFocused, int selectedItem, int selectedRow) {
        this.seriesModel = seriesModel;
        this.movieFocused = movieFocused;
        this.selectedItem = selectedItem;
        this.selectedRow = selectedRow;
    }
}
