/*
 * Carries the notification row that gained focus and its adapter position, posted on EventBus by
 * the adapter's focus listener.
 */
package com.teltenor.notification.events;

import com.teltenor.notification.model.NotificationModel;

public class NotificationFocusEvent {
    public NotificationModel notificationModel;
    public int position;

    public NotificationFocusEvent(NotificationModel notificationModel, int position) {
        this.notificationModel = notificationModel;
        this.position = position;
    }
}
