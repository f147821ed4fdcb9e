/*
 * Holds one menu item string, stored as given in a public field.
 */
package com.teltenor.menu;

public class MenuHomeFocus {

    public String selectedItems;

    public MenuHomeFocus(String selectedItem) {
        this.selectedItems=selectedItem;
    }
}
