/*
 * Checks LiveMatchActivity's pager and the lifecycle of its pages. It covers the page count, the
 * start toast and a tap moving to page 1. It also checks that each visited page registers exactly
 * one receiver, and that destroying the activity unregisters them all and shuts the speech engine
 * down.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveMatchActivityTest {

    @Test
    public void startShowsThreePagesAndTappingTheAnimationMovesToPageOne() {
        LiveMatchActivity activity = Robolectric.setupActivity(LiveMatchActivity.class);
        // Runs posted main-thread work, so the start toast has been shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.getViewPager();
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Click below -> animation", ShadowToast.getTextOfLatestToast());
        // Tapping the animation on page 0 must move the pager to page 1.
        activity.findViewById(R.id.ivAnim).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    /** How many times receivers of the given page are registered with the host. */
    private static int registered(Class<?> page) {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Receivers declared inside a page's class have that page as enclosing class.
            // Top-level receivers have none and are never counted.
            count += wrapper.getBroadcastReceiver().getClass().getEnclosingClass() == page ? 1 : 0;
        }
        return count;
    }

    @Test
    public void pagesHoldOneReceiverEachAndReleaseItAndTheirHintsWhenTheyGo() {
        Device.battery(60, 0);
        ActivityController<LiveMatchActivity> controller = Robolectric.buildActivity(LiveMatchActivity.class).setup();
        // Optimize on page 2 must leave AnimFragment with exactly one receiver registered.
        Device.page(controller.get(), 2).findViewById(R.id.tvOptimize).performClick();
        assertEquals(1, registered(AnimFragment.class));
        Device.page(controller.get(), 0);
        assertEquals(1, registered(MainActivity1Fragment.class));

        // After teardown no page receiver may remain registered, and the last TextToSpeech
        // instance must be shut down.
        controller.pause().stop().destroy();
        assertEquals(0, registered(MainActivity1Fragment.class) + registered(FastChargingFragment.class)
                + registered(AnimFragment.class));
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        // A plugged broadcast followed by twelve days of looper time runs any delayed work the
        // torn-down pages left, which must not fail.
        Device.battery(60, BatteryManager.BATTERY_PLUGGED_AC);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(12));
    }
}
