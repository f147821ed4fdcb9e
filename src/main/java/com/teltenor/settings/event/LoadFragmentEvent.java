/*
 * Carries an action word and a position over EventBus. AccountFragment posts "renew" or "cancel"
 * with position 1, and a subscriber loads the matching screen.
 */
package com.teltenor.settings.event;

public class LoadFragmentEvent {

    public String action;
    public Integer position;

    public LoadFragmentEvent(String action, Integer position){
        this.action = action;
        this.position = position;
    }
}
