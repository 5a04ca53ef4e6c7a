/*
 * Drives AnimFragment as page 2 of LiveMatchActivity under Robolectric. It fakes the battery and
 * one other process through Device. The first test checks the readout, counter and clock the page
 * fills from the sticky broadcast. The second taps optimize and advances the main looper's clock
 * to follow the count to 100%, the ending of the other process, the toast and the single launch of
 * the after-action screen.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnimFragmentTest {

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBatteryReadoutAndTheClock() throws Exception {
        Device.otherProcess();
        // Level 45 on a scale of 50 must show as 90%.
        Device.battery(45, 50, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING,
                BatteryManager.BATTERY_HEALTH_GOOD, 300, 4200);
        View page = Device.page(Robolectric.setupActivity(LiveMatchActivity.class), 2);

        // The readout puts a space before the percent sign, while the counter in tvCounter has
        // none. The strings are matched exactly.
        assertEquals("90 %", text(page, R.id.tv_lelvel));
        assertEquals("AC", text(page, R.id.tv_pluged));
        assertEquals("Charging", text(page, R.id.tv_status));
        assertEquals("Good", text(page, R.id.tv_health));
        assertEquals("300", text(page, R.id.tv_temperature));
        assertEquals("4200", text(page, R.id.tv_voltage));
        assertEquals("90%", text(page, R.id.tvCounter));
        // The clock is time over date, e.g. "14:05:09\n2024-01-31", checked only by shape because
        // the value depends on the moment.
        assertTrue(text(page, R.id.tvClock).matches("\\d\\d:\\d\\d:\\d\\d\n\\d{4}-\\d\\d-\\d\\d"));
    }

    @Test
    public void optimizeCountsToOneHundredThenEndsOtherProcessesAndOpensTheAfterActionScreen() throws Exception {
        // Level 50 of 100, unplugged.
        Device.battery(50, 0);
        LiveMatchActivity activity = Robolectric.setupActivity(LiveMatchActivity.class);
        View page = Device.page(activity, 2);
        int pid = Device.otherProcess();

        ImageView circle = page.findViewById(R.id.ivCircle);
        // Each tap cuts the rotation short and runs the pending main-thread work. After two taps
        // the counter stands at 1%.
        for (int tap = 0; tap < 2; tap++) {
            page.findViewById(R.id.tvOptimize).performClick();
            // The host would run the whole turn, and with it the count, in one idle.
            circle.clearAnimation();
            Device.idle();
        }
        assertEquals("1 %", text(page, R.id.tvCounter));
        assertEquals(View.VISIBLE, circle.getVisibility());
        assertNotNull(circle.getDrawable());
        // Six seconds of looper time let the count finish. By then the other process is killed,
        // its package is recorded as killed in the background, and the ad screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("100 %", text(page, R.id.tvCounter));
        assertTrue(ShadowProcess.wasKilled(pid));
        assertEquals(Device.OTHER_PROCESS, shadowOf(Device.activityManager()).getBackgroundPackage());
        assertEquals("All background process are stopped", ShadowToast.getTextOfLatestToast());
        assertEquals(InterstitialAdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, page.findViewById(R.id.ivAnim1).getVisibility());
        // A further second must start nothing more, so the after-action screen opens exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
