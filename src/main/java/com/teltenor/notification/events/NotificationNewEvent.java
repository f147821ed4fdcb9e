/*
 * Wraps one Boolean loaded flag so it can be posted as an event.
 */
package com.teltenor.notification.events;

public class NotificationNewEvent {
    public Boolean loaded;

    public NotificationNewEvent(Boolean loaded) {
        this.loaded = loaded;
    }
}
