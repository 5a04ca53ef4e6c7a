/*
 * Robolectric tests for the spoken battery alerts and where they are switched on. Opening the
 * launcher must start the battery monitor, and the monitor must ask for a TTS service start
 * carrying the announcement text when a watched level is reached. A setting must be able to
 * silence one level. The TTS service must speak its text and then stop. The helper spoken() pulls
 * the monitor's requests, one per call, from the started-service queue that the application shadow
 * records.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvetec.saver.with.battery.full.alarm.animation.Helper.SpeechManager;
import com.calvetec.saver.with.battery.full.alarm.animation.Services.MonitorBatteryService;
import com.calvetec.saver.with.battery.full.alarm.animation.Services.TTS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SpokenAlertsTest {
    /**
     * Robolectric creates a fresh application for each test, so the queue of started services does
     * not carry over between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The text of the TTS start that the monitor asked for since the last call, or null. */
    private String spoken() {
        // Each call takes the oldest recorded start off the queue. A test can therefore assert
        // silence with null and can never read the same request twice.
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null : started.getStringExtra(TTS.MY_TEXT);
    }

    @Test
    public void monitorSpeaksEachThresholdOnceUntilAnotherIsAnnounced() {
        Robolectric.setupActivity(LiveMatchActivity.class);
        // Besides checking that the launcher starts the monitor, this call takes that start off
        // the queue, so later spoken() calls see only the monitor's requests.
        assertEquals(MonitorBatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Robolectric records service starts but does not run them, so the monitor is created here
        // directly.
        Robolectric.buildService(MonitorBatteryService.class).create();

        // In all these tests the first argument is the level that the assertions expect to see
        // announced or shown.
        Device.battery(50, 0);
        assertEquals("Battery is 50% charged.", spoken());
        // Trace: 50 is spoken, a repeat of 50 is silent, 51 is never spoken, and 80 is spoken.
        // Once 80 has been announced, 50 counts as new again and is spoken.
        Device.battery(50, 0);
        assertNull(spoken());
        Device.battery(51, 0);
        assertNull(spoken());
        Device.battery(80, 0);
        assertEquals("Battery is 80% charged.", spoken());
        Device.battery(50, 0);
        assertEquals("Battery is 50% charged.", spoken());
    }

    @Test
    public void switchingAThresholdOffInTheSettingsSilencesIt() {
        MainActivity1 main = Robolectric.setupActivity(MainActivity1.class);
        // The button must open SettingActivity, and that same intent is used to build the
        // activity.
        main.findViewById(R.id.btn).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();

        RecyclerView list = ((SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).getListView();
        // Only rows that are attached are scanned, so the 50% row must be laid out on screen for
        // the click to happen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(android.R.id.title)).getText().toString().equals("Speak at 50%")) {
                row.performClick();
            }
        }
        // The default here is true, so the assertion only passes if the click actually stored
        // false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("prefOn50", true));

        // Drops any starts recorded by the activities, so spoken() sees only the new monitor's
        // requests.
        shadowOf(app).clearStartedServices();
        Robolectric.buildService(MonitorBatteryService.class).create();
        Device.battery(50, 0);
        assertNull(spoken());
        Device.battery(80, 0);
        assertEquals("Battery is 80% charged.", spoken());
    }

    @Test
    public void launchersFirstPageHoldsTheSettings() {
        LiveMatchActivity activity = Robolectric.setupActivity(LiveMatchActivity.class);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content_frame) instanceof SettingsFragment);
    }

    @Test
    public void ttsSpeaksItsTextInUkEnglishAndStopsWhenDone() {
        // Without this registration the shadow engine would not accept UK English as the language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        ServiceController<TTS> controller = Robolectric.buildService(TTS.class,
                new Intent(app, TTS.class).putExtra(TTS.MY_TEXT, "Battery is 15% charged.")).create().startCommand(0, 1);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine does not call onInit by itself, so the test fires SUCCESS to drive the
        // service into speaking.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        assertEquals("Battery is 15% charged.", engine.getLastSpokenText());
        assertEquals(Locale.UK, engine.getCurrentLanguage());
        // The service is only expected to have called stopSelf after Device.idle().
        Device.idle();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void ttsRestartedBySystemWithoutAnIntentKeepsRunning() {
        // A system restart delivers a null intent. The service must handle it and return
        // START_STICKY.
        assertEquals(Service.START_STICKY, Robolectric.buildService(TTS.class).create().get().onStartCommand(null, 0, 2));
    }

    @Test
    public void speechManagerSpeaksTheText() {
        // No init callback is fired here, yet the text must already be recorded as spoken.
        new SpeechManager(app).speakText("Charger connected");
        assertEquals("Charger connected", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
