/*
 * Posted by SettingsMenuAdapter when a row is clicked. It carries the clicked menu model and its
 * adapter position, and the constructor's second argument fills position.
 */
package com.teltenor.settings.event;

import com.teltenor.settings.model.SettingsMenuModel;

public class SelectedSettingsMenuEvent {

    public SettingsMenuModel settingsMenuModel;
    public Integer position;

    public SelectedSettingsMenuEvent(SettingsMenuModel settingsMenuModel,Integer isSelected){
        this.settingsMenuModel = settingsMenuModel;
        this.position = isSelected;
    }
}
