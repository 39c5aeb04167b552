/*
 * Vibrates the device for 300 ms each time the service is started. On API 26 and later, it creates
 * a notification channel and runs in the foreground with a fixed notification; earlier versions
 * skip that step. Destroying the service cancels any ongoing vibration.
 */
package com.callenia.baselibrary.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 震动
 */
public class VibrateService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns no binder.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 26 on, a notification channel is created first, and the service then calls
        // startForeground with id 1 and that notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel_id";
            String channelName = "channel_name";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle("通知")
                    .setContentText("震动")
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .build();
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Passes the start command to the tracking helper before vibrating.
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // API 26 and later use a one-shot VibrationEffect at default amplitude; older versions use
        // the millisecond overload. Both last 300 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(300);
        }
        // Not sticky: if the process is killed, the system does not recreate the service to repeat
        // the vibration.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Stops any vibration still running from an earlier start command.
        vibrator.cancel();
    }
}
