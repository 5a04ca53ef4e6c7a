/*
 * Background service that listens for battery-level broadcasts and, at exactly 15, 50, 80 or 100
 * percent, starts the TTS service to announce the level. Each of these levels has an on/off
 * preference, on by default, and a stored "notified" flag in the default SharedPreferences.
 * Announcing one level sets its flag and clears the other three, so a level is spoken once until a
 * different level is announced. The receiver is registered in onCreate and unregistered in
 * onDestroy, and binding is not supported.
 */
package com.calvetec.saver.with.battery.full.alarm.animation.Services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;

public class MonitorBatteryService extends Service
{
    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    BroadcastReceiver batteryUpdateReceiver = null;

    public MonitorBatteryService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        batteryUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context p_context, Intent p_intent) {
                // A missing level extra reads as 0, which matches no level, so nothing is spoken.
                int level = p_intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(p_context);
                boolean prefOn15 = preferences.getBoolean("prefOn15", true);
                boolean prefOn50 = preferences.getBoolean("prefOn50", true);
                boolean prefOn80 = preferences.getBoolean("prefOn80", true);
                boolean prefOn100 = preferences.getBoolean("prefOn100", true);

                // Only exact values count: a jump from 49 straight to 51 skips the 50
                // announcement.
                if ( (level==15 && prefOn15) || (level==50 && prefOn50) || (level==80 && prefOn80) || (level==100 && prefOn100) )
               {
                    // Example: at 80 with is80Notified false, the level is spoken and the flag
                    // set, so further broadcasts at 80 stay silent until another level, say 100,
                    // clears is80Notified.
                    if (level == 15 && !preferences.getBoolean("is15Notified", false)) {
                        setNotified("is15Notified", preferences);
                        speakBatteryLevel(p_context, level);
                    }

                    if (level == 50 && !preferences.getBoolean("is50Notified", false)) {
                        setNotified("is50Notified", preferences);
                        speakBatteryLevel(p_context, level);
                    }

                    if (level == 80 && !preferences.getBoolean("is80Notified", false)) {
                        setNotified("is80Notified", preferences);
                        speakBatteryLevel(p_context, level);
                    }

                    if (level == 100 && !preferences.getBoolean("is100Notified", false)) {
                        setNotified("is100Notified", preferences);
                        speakBatteryLevel(p_context, level);
                    }

                }
            }

            private void speakBatteryLevel(Context context, int level) {
                // The message reaches TTS through the MY_TEXT extra, which TTS reads in
                // onStartCommand.
                Intent i = new Intent(context, TTS.class);
                i.putExtra(TTS.MY_TEXT,"Battery is "+level+"% charged.");
                Log.i("BatteryState","Level:"+level);
                context.startService(i);
            }

            private void setNotified(String p_notifiedVar, SharedPreferences p_preferences)
            {
                // All four flags are written through one editor and saved together by apply, which
                // writes asynchronously.
                SharedPreferences.Editor ed = p_preferences.edit();
                ed.putBoolean(p_notifiedVar, true);
                // Clearing the other flags lets each level be announced again once a different
                // level has been spoken.
                if (!p_notifiedVar.equals("is15Notified")) ed.putBoolean("is15Notified", false);
                if (!p_notifiedVar.equals("is50Notified")) ed.putBoolean("is50Notified", false);
                if (!p_notifiedVar.equals("is80Notified")) ed.putBoolean("is80Notified", false);
                if (!p_notifiedVar.equals("is100Notified")) ed.putBoolean("is100Notified", false);
                ed.apply();
            }
        };

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once as well as later changes.
        registerReceiver(batteryUpdateReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryUpdateReceiver);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
