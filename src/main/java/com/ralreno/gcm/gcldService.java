/*
 * Keeps a started service running. onStartCommand returns START_STICKY so the system recreates the
 * service after killing it, and onDestroy issues a fresh startService for the same class and then
 * tries to launch an activity. Binding is not offered, since onBind returns null.
 */
package com.ralreno.gcm;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Sticky service that restarts itself when destroyed.
 */
public class gcldService extends Service {
	
	String tag = "robin";
	
    @Override
    public void onCreate() {
        Log.v(tag, "MyService is oncreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Because onDestroy restarts the service, an explicit stopService is followed at once by a
        // new start of the same class.
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, gcldService.class); // 销毁时重新启动Service
        this.startService(serviceIntent);
        System.out.println("onDestroy");

        // If the target activity can't be resolved or started, the exception is caught and only
        // printed, so onDestroy still finishes.
        try {

            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("", "");
            intent.setComponent(cn);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } catch (Exception e) {
            System.out.println("");
        }

    }
  
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
