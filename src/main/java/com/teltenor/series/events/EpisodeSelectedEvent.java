/*
 * Carries an episodes model and the position of the selected episode, both kept in public fields.
 */
package com.teltenor.series.events;

import com.teltenor.series.model.EpisodesModel;

public class EpisodeSelectedEvent {
    public Integer selectedPosition;
    public EpisodesModel episodeModel;

    public EpisodeSelectedEvent(EpisodesModel episodeModel, Integer selectedPosition) {
        this.episodeModel = episodeModel;
        this.selectedPosition = selectedPosition;
    }
}
