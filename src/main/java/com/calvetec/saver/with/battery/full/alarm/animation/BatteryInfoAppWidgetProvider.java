package com.calvetec.saver.with.battery.full.alarm.animation;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.widget.RemoteViews;

/**
 * Home-screen widget that shows the battery level in % from the sticky ACTION_BATTERY_CHANGED
 * broadcast on each update.
 */
public class BatteryInfoAppWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A receiver may not register one, so the sticky broadcast is read through the
        // application context.
        Intent battery = context.getApplicationContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = 0;
        if (battery != null) {
            int rawLevel = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (rawLevel >= 0 && scale > 0) {
                level = (rawLevel * 100) / scale;
            }
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_battery);
        views.setTextViewText(R.id.tvWidgetLevel, level + "%");
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
