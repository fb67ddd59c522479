/*
 * Started service whose only state is the static canceled flag: each start clears it, cancel sets
 * it, and START_STICKY asks the system to restart the service after it is killed.
 */
package com.mitevia.tiantian.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadBookService extends Service {
    public static boolean canceled = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        canceled = false;
        return START_STICKY;
    }

    public static void cancel() {
        canceled = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
