package com.calvetec.saver.with.battery.full.alarm.animation;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

/** Test helper: the battery and the other processes that the host reports, and the launcher's pages. */
final class Device {
    static final String OTHER_PROCESS = "other.process";

    private Device() {
    }

    static void battery(int level, int scale, int plugged, int status, int health, int temperature, int voltage) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, voltage));
        idle();
    }

    static void battery(int level, int plugged) {
        battery(level, 100, plugged, 0, 0, 0, 0);
    }

    /** Reports one other process, with a pid above the machine's pid_max so that no real one is hit. */
    static int otherProcess() throws Exception {
        int pid = Integer.parseInt(new String(Files.readAllBytes(Paths.get("/proc/sys/kernel/pid_max"))).trim()) + 1;
        shadowOf(activityManager()).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(OTHER_PROCESS, pid, null)));
        return pid;
    }

    static ActivityManager activityManager() {
        return (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** Moves the launcher's pager to a page, as a swipe does, and returns that page's view. */
    static View page(LiveMatchActivity activity, int position) {
        activity.getViewPager().setCurrentItem(position);
        idle();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Glide decodes on its own threads: waits for the image to reach the view. */
    static void awaitImage(ImageView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
    }
}
