/*
 * Checks the path from FastChargingActivity's battery button to Battery_info. It also checks that
 * the information screen follows each later battery broadcast without being recreated.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.calvetec.saver.with.battery.full.alarm.animation.Animations.Battery_info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Battery_infoTest {

    /**
     * Joins the six readout texts in screen order, each followed by '|', so one string comparison
     * covers every view.
     */
    private static String readout(Activity activity) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.tv_lelvel, R.id.tv_pluged, R.id.tv_status, R.id.tv_health, R.id.tv_temperature, R.id.tv_voltage}) {
            shown.append(((TextView) activity.findViewById(id)).getText()).append('|');
        }
        return shown.toString();
    }

    @Test
    public void batteryButtonOpensTheInformationThatFollowsEachBroadcast() {
        // Level 30 of 100 on USB, discharging and overheated. The expected readout starts at 30%.
        Device.battery(30, 100, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_STATUS_DISCHARGING,
                BatteryManager.BATTERY_HEALTH_OVERHEAT, 310, 3900);
        FastChargingActivity fastCharging = Robolectric.setupActivity(FastChargingActivity.class);
        fastCharging.findViewById(R.id.btn_Battery).performClick();
        Intent opened = shadowOf(fastCharging).getNextStartedActivity();
        assertEquals(Battery_info.class.getName(), opened.getComponent().getClassName());

        // The activity is built from the very intent the button started. setup runs onCreate,
        // whose registration delivers the sticky broadcast at once.
        Battery_info info = Robolectric.buildActivity(Battery_info.class, opened).setup().get();
        assertEquals("30%|USB|Discharging|Over Heat|310|3900|", readout(info));

        // Device.battery idles the main looper, so the already-registered receiver rewrites every
        // view before the next assertion.
        Device.battery(100, 100, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_FULL,
                BatteryManager.BATTERY_HEALTH_GOOD, 290, 4300);
        assertEquals("100%|AC|Full|Good|290|4300|", readout(info));
    }
}
