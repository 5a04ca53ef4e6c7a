package com.calvetec.saver.with.battery.full.alarm.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveMatchActivityTest {

    @Test
    public void startShowsThreePagesAndTappingTheAnimationMovesToPageOne() {
        LiveMatchActivity activity = Robolectric.setupActivity(LiveMatchActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.getViewPager();
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Click below -> animation", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ivAnim).performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
