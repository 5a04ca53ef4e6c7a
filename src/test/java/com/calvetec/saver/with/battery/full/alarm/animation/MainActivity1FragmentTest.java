/*
 * Checks the speak checkbox on page 0 of LiveMatchActivity. It starts from the stored "keyMute"
 * value and writes each change back. Only checking it opens the after-action screen.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1FragmentTest {

    @Test
    public void speakBoxIsRestoredAndSavesKeyMute() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the stored value exists before the page reads it.
        prefs.edit().putBoolean("keyMute", true).commit();
        LiveMatchActivity activity = Robolectric.setupActivity(LiveMatchActivity.class);
        CheckBox checkBox = Device.page(activity, 0).findViewById(R.id.checkBox);
        assertTrue(checkBox.isChecked());

        // Unchecking saves false and must start no activity.
        checkBox.performClick();
        assertFalse(prefs.getBoolean("keyMute", true));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Checking saves true and starts InterstitialAdActivity.
        checkBox.performClick();
        assertTrue(prefs.getBoolean("keyMute", false));
        assertEquals(InterstitialAdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
