package com.teltenor.settings.model;

/**
 * One entry of the settings menu: the label shown and the action it stands for.
 */
public class SettingsMenuModel {

    private String menuName;

    private String actionName;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
}
