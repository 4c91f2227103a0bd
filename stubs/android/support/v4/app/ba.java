/*
 * Stand-in for the support library's notification builder (android.support.v4.app.NotificationCompat.Builder,
 * shrunk to "ba" in the original build), which no registry serves under this name. Only the members
 * that RestTimerView calls, each handing on to the platform's android.app.Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class ba {
    private final Notification.Builder builder;

    public ba(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Auto-cancel. */
    public ba a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** Priority. */
    public ba b(int priority) {
        builder.setPriority(priority);
        return this;
    }

    /** Vibration pattern. */
    public ba a(long[] pattern) {
        builder.setVibrate(pattern);
        return this;
    }

    /** Title. */
    public ba a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** Text. */
    public ba b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Ticker. */
    public ba c(CharSequence ticker) {
        builder.setTicker(ticker);
        return this;
    }

    /** Lights: colour, milliseconds on, milliseconds off. */
    public ba a(int argb, int onMs, int offMs) {
        builder.setLights(argb, onMs, offMs);
        return this;
    }

    /** Small icon. */
    public ba a(int iconId) {
        builder.setSmallIcon(iconId);
        return this;
    }

    /** Content intent. */
    public ba a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        return builder.build();
    }
}
