/*
 * Holds a seasons model and the selected position; the constructor's position argument is stored
 * in selectedPosition.
 */
package com.teltenor.series.events;

import com.teltenor.series.model.SeasonsModel;

public class SeasonSelectedEvent {

    public SeasonsModel seasonsModel;
    public Integer selectedPosition;

    public SeasonSelectedEvent(SeasonsModel seasonsModel, Integer position) {
        this.seasonsModel = seasonsModel;
        this.selectedPosition = position;
    }
}
