/*
 * Schedules and shows the game's local notifications through AlarmManager. pushNotification puts
 * the title and content into a broadcast aimed at this receiver, keys it by request code 1000+id,
 * and arms a one-shot or daily alarm on the elapsed-realtime clock. When the alarm fires,
 * onReceive asks PushShareDataUtil.CanNotifyNowTime and, if allowed, posts a notification that
 * opens the app's launch activity. clearAllNotification walks request codes 1000 to 1049 to cancel
 * the alarms, then removes the app's shown notifications. That request-code range is the rule both
 * sides share.
 */
package com.galrodex.xgame;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

public class LocalNotificationReceiver extends BroadcastReceiver {

    private final static String LogTag = "Unity";

    /**
     * Base request code for alarm broadcasts; ids from pushNotification are offsets from it.
     */
    private static int NOTIFY_START_ID = 1000;
    /**
     * Number of request-code slots clearAllNotification walks, so valid ids are 0 to 49.
     */
    private static int MAX_NOTIFY_CNT = 50;

    public static void pushNotification(Context context, int id, String title, String content, int delaySec, boolean repeat)
    {
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, LocalNotificationReceiver.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        // For example, id 3 becomes 1003, while id 50 becomes 1050, which the check rejects.
        int uid = NOTIFY_START_ID+id;
        if (uid>=(NOTIFY_START_ID+MAX_NOTIFY_CNT)){
            Log.e(LogTag, "inviald notify id");
            return;
        }
        // delaySec 60 gives now plus 60000 ms; the 1000L makes the product long, so large delays
        // don't overflow int.
        long triggerTime = SystemClock.elapsedRealtime() + delaySec*1000L;
        // Extras are not part of PendingIntent identity, so reusing an id updates the earlier
        // title and content and replaces that id's earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, uid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (repeat){
            // After the first trigger the alarm repeats every 24 hours; ELAPSED_REALTIME does not
            // wake a sleeping device.
            am.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerTime, AlarmManager.INTERVAL_DAY, pendingIntent);
        }else{
            am.set(AlarmManager.ELAPSED_REALTIME, triggerTime, pendingIntent);
        }
    }

    public static void clearAllNotification(Context context)
    {
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, LocalNotificationReceiver.class);

        // Each slot's PendingIntent is rebuilt with the same component and request code that
        // pushNotification used, which is what lets cancel match it.
        for(int i=0; i<MAX_NOTIFY_CNT; i++){
            PendingIntent pendIntent = PendingIntent.getBroadcast(context, NOTIFY_START_ID+i, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            if (pendIntent!=null)
            {
                am.cancel(pendIntent);
            }
        }

        // Besides the pending alarms, this also removes notifications the app has already posted.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(LogTag, "Receve local notification");
        // A false result suppresses the notification; the log text ties this to the activity
        // running.
        if (!PushShareDataUtil.CanNotifyNowTime(context)){
            Log.e(LogTag, "activity is running now, no need notify local notification");
            return;
        }

        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle bundle = intent.getExtras();

        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        ApplicationInfo info = null;
        try {
            // The app's icon is taken from this ApplicationInfo; if the lookup fails, nothing is
            // posted.
            info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return ;
        }
        // The value from 1 to 10000 serves as both notification id and request code, so repeated
        // alarms usually add separate entries.
        int notifyId = (int) (Math.random() * 10000) + 1;

        Intent resultIntent = packageManager.getLaunchIntentForPackage(packageName);
        // No push payload is attached here, so an app opened from this notification gets a null
        // PushLib.GetPushMsg.
        PendingIntent resultPending = PendingIntent.getActivity(context, notifyId, resultIntent, 0);

        String title = (String)bundle.get("title");
        String content = (String)bundle.get("content");

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setContentIntent(resultPending);
        builder.setSmallIcon(info.icon);
        builder.setWhen(System.currentTimeMillis());
        Notification notification = builder.build();
        // Unlike PushReceiver, FLAG_AUTO_CANCEL is not set, so tapping does not dismiss this
        // notification.
        notification.defaults = Notification.DEFAULT_ALL;

        nm.notify(notifyId, notification);
    }
}
