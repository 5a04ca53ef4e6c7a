/*
 * Drives FastChargingFragment as page 1 of LiveMatchActivity. Plugged in, start kills the other
 * process, shows the pause toast and opens the ad screen. Unplugged, start only asks for the
 * charger, while stop still resumes and opens the ad screen. Showing the page also plays a
 * three-second splash.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FastChargingFragmentTest {

    @Test
    public void startWhilePluggedEndsOtherProcessesAndOpensTheAfterActionScreen() throws Exception {
        int pid = Device.otherProcess();
        Device.battery(60, BatteryManager.BATTERY_PLUGGED_USB);
        LiveMatchActivity activity = Robolectric.setupActivity(LiveMatchActivity.class);
        // Device.page swipes to the page and idles. The returned view belongs to the fragment the
        // pager created under its switcher tag.
        View page = Device.page(activity, 1);
        // Clears kills made while the pages were built, so the check after the tap sees only the
        // start button's.
        ShadowProcess.clearKilledProcesses();

        page.findViewById(R.id.btn_start).performClick();
        assertTrue(ShadowProcess.wasKilled(pid));
        // The fragment's toast spells "Processes" and the activity's spells "Processess". Each
        // test pins its own string.
        assertEquals("All background Processes Have Been Pause", ShadowToast.getTextOfLatestToast());
        assertEquals(InterstitialAdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startUnpluggedAsksForTheChargerAndStopResumes() {
        Device.battery(60, 0);
        LiveMatchActivity activity = Robolectric.setupActivity(LiveMatchActivity.class);
        View page = Device.page(activity, 1);

        page.findViewById(R.id.btn_start).performClick();
        assertEquals("Please Connect Charger First", ShadowToast.getTextOfLatestToast());
        // Unplugged, start must not open the after-action screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Stop works without a charger and still ends on the ad screen.
        page.findViewById(R.id.btn_Battery_stop).performClick();
        assertEquals("All background Processes Have Been Resume", ShadowToast.getTextOfLatestToast());
        assertEquals(InterstitialAdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showingThePagePlaysTheSplashForThreeSeconds() {
        Device.battery(60, 0);
        LiveMatchActivity activity = Robolectric.setupActivity(LiveMatchActivity.class);
        // The fragment itself is looked up here, because its animationDrawable is checked and
        // Device.page returns only the view.
        activity.getViewPager().setCurrentItem(1);
        FastChargingFragment fragment = (FastChargingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        View page = fragment.getView();
        assertTrue(fragment.animationDrawable.isRunning());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivAnim1).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ivLogo).getVisibility());

        // Three seconds of looper time end the splash: the animation view hides, the logo shows
        // and the animation stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, page.findViewById(R.id.ivAnim1).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivLogo).getVisibility());
        assertFalse(fragment.animationDrawable.isRunning());
    }
}
