/*
 * Shows a live battery readout. onCreate binds six text views and registers battery_receiver for
 * ACTION_BATTERY_CHANGED, and onDestroy unregisters it. Each broadcast rewrites all six views. The
 * receiver turns level and scale into a whole percentage and hands the plug, status and health
 * codes to MainActivity1's static string helpers.
 */
package com.calvetec.saver.with.battery.full.alarm.animation.Animations;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.calvetec.saver.with.battery.full.alarm.animation.MainActivity1;
import com.calvetec.saver.with.battery.full.alarm.animation.R;

/**
 * Battery information screen: level, plug type, status, health, temperature and voltage from
 * every ACTION_BATTERY_CHANGED broadcast, the sticky one first.
 */
public class Battery_info extends AppCompatActivity {
    TextView tv_Level;
    TextView tv_Plugged;
    TextView tv_Status;
    TextView tv_Health;
    TextView tv_Temperature;
    TextView tv_Voltage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_readout);
        tv_Level = findViewById(R.id.tv_lelvel);
        tv_Plugged = findViewById(R.id.tv_pluged);
        tv_Status = findViewById(R.id.tv_status);
        tv_Health = findViewById(R.id.tv_health);
        tv_Temperature = findViewById(R.id.tv_temperature);
        tv_Voltage = findViewById(R.id.tv_voltage);
        // ACTION_BATTERY_CHANGED is sticky, so registering hands the receiver the last battery
        // intent at once. The views are therefore filled before any new broadcast arrives.
        registerReceiver(battery_receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. Without it the receiver would outlive the
        // activity.
        unregisterReceiver(battery_receiver);
        super.onDestroy();
    }

    private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int level = 0;
            // A missing extra reads as -1, and a zero scale would divide by zero; either case
            // leaves 0%. Example: level 45 of scale 50 gives 4500 / 50 = 90. Integer division
            // truncates, so 1 of 3 gives 33.
            if (rawLevel >= 0 && scale > 0) {
                level = (rawLevel * 100) / scale;
            }
            tv_Level.setText(level + "%");
            tv_Plugged.setText(MainActivity1.getPlugTypeString(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)));
            tv_Status.setText(MainActivity1.getStatusString(intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)));
            tv_Health.setText(MainActivity1.getHealthString(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)));
            // Temperature and voltage are shown as the raw integers, with no unit, and as 0 when
            // the extra is absent.
            tv_Temperature.setText("" + intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
            tv_Voltage.setText("" + intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));
        }
    };
}
