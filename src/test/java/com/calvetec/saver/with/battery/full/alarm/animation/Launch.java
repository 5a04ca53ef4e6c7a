/*
 * Sends a sticky battery broadcast and resolves the requested name against the manifest's launcher
 * entries. It then starts that activity, pumps the main looper while Glide works, and draws the
 * decor view into a PNG. Finally it walks the visible view tree to print its texts.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * README's start command, not a test: starts the manifest's MAIN/LAUNCHER activity LiveMatchActivity
 * (or the launcher entry named by -Dactivity) under Robolectric with a battery of -Dlevel % and -Dplugged (0 unplugged,
 * 1 AC, 2 USB), renders its screen to target/screen.png and prints the texts and the latest toast shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is sent before the activity exists, so code reading the sticky battery
        // intent in onCreate finds it. Level defaults to 80 and plugged to 0. Status, health,
        // temperature and voltage are left out, so readers fall back to their own defaults.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 80))
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, Integer.getInteger("plugged", 0)));
        // -Dactivity is a simple class name taken relative to the app's package, e.g.
        // "MainActivity1" becomes "<package>.MainActivity1".
        String name = app.getPackageName() + "." + System.getProperty("activity", "LiveMatchActivity");
        Intent intent = null;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Only activities the manifest lists under MAIN and LAUNCHER can match. The started intent
        // copies the launcher intent, so the activity sees that action and category.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            if (info.activityInfo.name.equals(name)) {
                intent = new Intent(launcher).setClassName(app, name);
            }
        }
        if (intent == null) {
            throw new IllegalArgumentException(name + " is no MAIN/LAUNCHER activity of the manifest");
        }
        // asSubclass throws a ClassCastException if the class found is no Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Twenty rounds of 50 ms give background decoding about one second, idling the main looper
        // after each so results reach the views.
        for (int i = 0; i < 20; i++) {
            // Glide decodes the charging GIF on its own threads.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Started " + type.getSimpleName() + " titled " + activity.getTitle());
        View screen = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so this relies on setup having laid
        // out the decor view.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; try-with-resources closes the file even
        // if compressing fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(screen);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("Screen rendered to target/screen.png");
    }

    private static void printTexts(View view) {
        // Returning here prunes the whole subtree: children of a hidden or off-screen group are
        // never visited.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Texts print depth first, a parent before its children, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
