/*
 * Watches every notification posted on the device and keeps only those from the two chat packages.
 * Each kept notification becomes a Message: the title becomes the sender name, the text the body,
 * and the post time its time stamp. It is handed to the repository, which writes it on its
 * background thread.
 */
package com.alritro.whatshacks.services;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.alritro.whatshacks.BApplication;
import com.alritro.whatshacks.databases.Entities.Message;
import com.alritro.whatshacks.utils.ApplicationUtils;

/**
 * Saves each message that the chat app's notifications show, so that it stays after the sender deletes it.
 */
public class NotificationService extends NotificationListenerService {

    private static final String WA_PACKAGE = "com.whatsapp";
    private static final String BWA_PACKAGE = "com.whatsapp.w4b";

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        Notification notification = sbn.getNotification();
        // Group summaries are skipped because their text totals the thread, such as "2 new
        // messages", instead of carrying one message.
        if (!packageName.equals(WA_PACKAGE) && !packageName.equals(BWA_PACKAGE)
                || (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        // Both the title and the text are needed, for the sender name and the body; without either
        // there is nothing to save.
        if (title == null || text == null) {
            return;
        }
        Message message = new Message(text.toString());
        message.name = title.toString();
        // The post time is stored rather than the time of handling, so rows sort by when the
        // notification was posted.
        message.dateTime = ApplicationUtils.getTimeStamp(sbn.getPostTime());
        BApplication.application.bRepositery.insert(message);
    }
}
