/*
 * Holds a seasons model and the position that gained focus, both set by the constructor in public
 * fields.
 */
package com.teltenor.series.events;

import com.teltenor.series.model.SeasonsModel;

public class SeasonFocusEvent {

    public SeasonsModel seasonsModel;
    public Integer selectedPosition;


    public SeasonFocusEvent(SeasonsModel seasonsModel, Integer selectedPosition) {
        this.seasonsModel = seasonsModel;
        this.selectedPosition = selectedPosition;
    }
}
