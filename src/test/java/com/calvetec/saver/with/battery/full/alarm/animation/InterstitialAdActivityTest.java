/*
 * Checks that InterstitialAdActivity is already finishing once setup returns, where no ad loads
 * and the error path runs.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdActivityTest {

    @Test
    public void closesWhenNoAdLoads() {
        InterstitialAdActivity activity = Robolectric.setupActivity(InterstitialAdActivity.class);
        assertTrue(activity.isFinishing());
    }
}
