/*
 * Carries the clicked notification row and its adapter position, posted on EventBus by the
 * adapter's click listener.
 */
package com.teltenor.notification.events;

import com.teltenor.notification.model.NotificationModel;

public class NotificationSelectEvent {
    public NotificationModel notificationModel;
    public int position;

    public NotificationSelectEvent(NotificationModel notificationModel, int position) {
        this.notificationModel = notificationModel;
        this.position = position;
    }
}
