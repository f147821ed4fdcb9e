/*
 * Event object that carries the menu key string MenuHomeFragment posts when an entry is clicked.
 */
package com.teltenor.menu;

public class MenuHomeEvents {
    public String selectedItems;

    public MenuHomeEvents(String selectedItem) {
        this.selectedItems=selectedItem;
    }
}
