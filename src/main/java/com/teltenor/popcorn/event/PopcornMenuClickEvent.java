/*
 * Carries one string of selected menu items in a public field.
 */
package com.teltenor.popcorn.event;

public class PopcornMenuClickEvent {

    public String selectedItems;

    public PopcornMenuClickEvent(String selectedItems) {

        this.selectedItems = selectedItems;
    }
}
