/*
 * Checks FastChargingActivity for both plug states. Unplugged, it shows the level and a matching
 * icon, and the start button does nothing. On USB, start kills the other process, runs the
 * charging animation and shows a pause toast. Stop then shows a resume toast, halts the animation,
 * opens the ad screen and finishes.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.BatteryManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FastChargingActivityTest {

    @Test
    public void unpluggedShowsTheLevelAndItsImageAndStartDoesNothing() {
        // Level 30 of 100, unplugged.
        Device.battery(30, 0);
        FastChargingActivity activity = Robolectric.setupActivity(FastChargingActivity.class);
        assertEquals("30%", ((TextView) activity.findViewById(R.id.textBatteryLevel)).getText().toString());
        // At 30% the icon background must come from battery_25.
        assertEquals(R.drawable.battery_25, shadowOf(activity.findViewById(R.id.img_Battery_Icon).getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.btn_start).performClick();
        // Unplugged, the start button must neither run the animation nor show any toast.
        assertFalse(activity.animationDrawable.isRunning());
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pluggedStartEndsOtherProcessesAndStopOpensTheAfterActionScreen() throws Exception {
        int pid = Device.otherProcess();
        Device.battery(100, BatteryManager.BATTERY_PLUGGED_USB);
        ActivityController<FastChargingActivity> controller = Robolectric.buildActivity(FastChargingActivity.class).setup();
        FastChargingActivity activity = controller.get();
        // Native graphics mode lets centreColour draw the image Glide decoded and read a real
        // pixel from it.
        assertEquals(0xFFE53935, MainActivity1Test.centreColour(activity.findViewById(R.id.ivAnim)));
        // Forgets kills made while the activity started, so the next check counts only the start
        // button's own kill.
        ShadowProcess.clearKilledProcesses();

        activity.findViewById(R.id.btn_start).performClick();
        assertTrue(ShadowProcess.wasKilled(pid));
        assertTrue(activity.animationDrawable.isRunning());
        // A later broadcast must leave the running animation in place as the icon background.
        Device.battery(100, BatteryManager.BATTERY_PLUGGED_USB);
        assertSame(activity.animationDrawable, activity.findViewById(R.id.img_Battery_Icon).getBackground());
        assertEquals("All background Processess Have Been Pause", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_Battery_stop).performClick();
        // The toasts are matched letter for letter, so their wording must match the activity's
        // strings exactly.
        assertEquals("All background Processess Have Been Resume", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.animationDrawable.isRunning());
        assertEquals(InterstitialAdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Tearing the activity down and then broadcasting again checks that nothing left behind
        // fails on a battery change after destroy.
        controller.pause().stop().destroy();
        Device.battery(100, BatteryManager.BATTERY_PLUGGED_USB);
    }
}
