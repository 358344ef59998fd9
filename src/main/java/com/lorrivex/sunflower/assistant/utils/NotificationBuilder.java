package com.lorrivex.sunflower.assistant.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorrivex.sunflower.assistant.proxy.ProxyCommand;
import com.ixbevan.star.wars.R;

/**
 * The proxy's foreground notification, built by the service for itself. While it runs it offers
 * pause, while paused resume.
 */
public class NotificationBuilder {
    private static final String CHANNEL = "com.ixbevan.star.wars.proxy";

    public static Notification build(Context context, ProxyCommand command, String title, String text) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, text, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        ProxyCommand next = command == ProxyCommand.PAUSE ? ProxyCommand.RESUME : ProxyCommand.PAUSE;
        Intent intent = new Intent(context, context.getClass()).putExtra("COMMAND", next.ordinal());
        return builder.setSmallIcon(R.drawable.ic_app_default)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(command != ProxyCommand.PAUSE)
                .addAction(0, next.name(), PendingIntent.getService(context, next.ordinal(), intent, 0))
                .build();
    }
}
