/*
 * Checks MainActivity1 under Robolectric. Unplugged, it shows the level, a matching icon and no
 * animation, and it shuts its speech engine down on destroy. On AC it plays the GIF chosen by the
 * stored "id", kills the other process and runs the charging animation. The speak button toggles
 * "keyMute" and asks to save; confirming opens the ad screen and finishes.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {

    /** The colour at the centre of the image that Glide put into the view. */
    static int centreColour(ImageView view) throws InterruptedException {
        Device.awaitImage(view);
        Drawable drawable = view.getDrawable();
        // Draws whatever drawable Glide set into a fixed 96×96 bitmap, so the pixel read at (48,
        // 48) is the image's centre whatever the view's size.
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 96, 96);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(48, 48);
    }

    @Test
    public void unpluggedShowsTheLevelAndItsImageWithoutSpinning() {
        // Level 80 of 100, unplugged; the icon must come from battery_75.
        Device.battery(80, 0);
        ActivityController<MainActivity1> controller = Robolectric.buildActivity(MainActivity1.class).setup();
        MainActivity1 activity = controller.get();
        assertEquals("80%", ((TextView) activity.findViewById(R.id.txtBatteryStatus)).getText().toString());
        assertEquals(R.drawable.battery_75, shadowOf(activity.findViewById(R.id.imgBattery).getBackground()).getCreatedFromResId());
        assertFalse(activity.animationDrawable.isRunning());
        // A full teardown must shut down the TextToSpeech instance the activity made.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAcTheStoredGifPlaysAndOtherProcessesEnd() throws Exception {
        // Stores the GIF choice in the "sp" file before the activity starts. The centre colour
        // checked below follows from this stored choice.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).edit().putInt("id", 3).commit();
        int pid = Device.otherProcess();
        Device.battery(60, BatteryManager.BATTERY_PLUGGED_AC);
        MainActivity1 activity = Robolectric.setupActivity(MainActivity1.class);

        // Native graphics mode is needed for the decoded GIF to yield real pixels.
        assertEquals(0xFFFDD835, centreColour(activity.findViewById(R.id.ivAnim)));
        assertTrue(ShadowProcess.wasKilled(pid));
        // The shadow records the package passed when background processes are killed, which must
        // be the fake process's.
        assertEquals(Device.OTHER_PROCESS, shadowOf(Device.activityManager()).getBackgroundPackage());
        assertTrue(activity.animationDrawable.isRunning());
        // On AC the running animation must be the battery image's background.
        assertSame(activity.animationDrawable, activity.findViewById(R.id.imgBattery).getBackground());
    }

    @Test
    public void speakButtonTogglesKeyMuteAndOkOpensTheAfterActionScreen() {
        Device.battery(80, 0);
        MainActivity1 activity = Robolectric.setupActivity(MainActivity1.class);
        TextView speak = activity.findViewById(R.id.btnSpeak);
        assertEquals("Speak Start", speak.getText().toString());

        // One tap flips the label to "Speak Stop", stores keyMute as true and opens a confirmation
        // dialog.
        speak.performClick();
        assertEquals("Speak Stop", speak.getText().toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("keyMute", false));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to save the setting", shadowOf(dialog).getMessage().toString());

        // The positive button's work runs after an idle: it starts InterstitialAdActivity and
        // finishes this activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertEquals(InterstitialAdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
