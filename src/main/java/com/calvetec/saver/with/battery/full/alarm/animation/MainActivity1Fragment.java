/*
 * Fragment form of the battery screen: it inflates activity_main1, swaps a SettingsFragment into
 * main_content_frame and, whenever a battery broadcast reports an AC or USB plug, kills other
 * running processes and loads the GIF picked by the saved id into ivAnim. A checkbox stores
 * "keyMute", passing through an interstitial or InterstitialAdActivity when turned on. A Handler
 * repeats a hint toast, and tapping the GIF moves the host's pager to page 1. onCreateView
 * registers the receiver, starts MonitorBatteryService and creates the SpeechManager;
 * onDestroyView releases the receiver, the pending hint and the speech engine.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.calvetec.saver.with.battery.full.alarm.animation.Helper.SpeechManager;
import com.calvetec.saver.with.battery.full.alarm.animation.Services.MonitorBatteryService;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

public class MainActivity1Fragment extends Fragment {

    SpeechManager sm;
    SharedPreferences sp;
    ImageView ivLogo;
    CheckBox checkBox;
    private InterstitialAd interstitialAd;
    boolean speak;
    int plugged, level, id;
    ImageView ivAnim;

    /**
     * A Handler made with no arguments binds to the Looper of the thread that constructs the
     * fragment, and the hint runnable runs on that thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main1, container, false);
        ivAnim = view.findViewById(R.id.ivAnim);
        ivLogo = view.findViewById(R.id.ivLogo);

        // Uses the host's fragment manager and runs on every onCreateView, so each recreation of
        // the view swaps in a fresh SettingsFragment.
        getFragmentManager().beginTransaction()
                .replace(R.id.main_content_frame, new SettingsFragment())
                .commit();
        interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.fb_interstitial_ad_id));
        interstitialAd.loadAd();

        // Read here and again in onResume, so an id changed on another screen is picked up when
        // the fragment resumes.
        id = getActivity().getSharedPreferences("sp", Context.MODE_PRIVATE).getInt("id", 13);
        getActivity().startService(new Intent(getActivity(), MonitorBatteryService.class));
        sm = new SpeechManager(getActivity());
        checkBox = view.findViewById(R.id.checkBox);

        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        speak = sp.getBoolean("keyMute", false);
        // The box is checked before its listener is attached, so restoring the saved value does
        // not trigger the ad path.
        if (speak) {
            checkBox.setChecked(true);
        }

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked with an ad ready, "keyMute" is written only once the ad is
                // dismissed; with no ad ready it is written at once and InterstitialAdActivity
                // opens. Unchecking writes false directly.
                if (isChecked) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        SharedPreferences.Editor ed = sp.edit();
                        ed.putBoolean("keyMute", true);
                        ed.apply();
                        startActivity(new Intent(getActivity(), InterstitialAdActivity.class));
                    }

                    // On dismissal a new ad is requested, "keyMute" is stored as true and
                    // InterstitialAdActivity starts; unlike the activity version, the host is not
                    // finished.
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            interstitialAd.loadAd();
                            SharedPreferences.Editor ed = sp.edit();
                            ed.putBoolean("keyMute", true);
                            ed.apply();
                            startActivity(new Intent(getActivity(), InterstitialAdActivity.class));
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                } else {
                    SharedPreferences.Editor ed = sp.edit();
                    ed.putBoolean("keyMute", false);
                    ed.apply();
                }

            }
        });

        // Posting itself again before the toast keeps the cycle running until removeCallbacks
        // drops it.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Repeat the hint every 20 seconds
                mHandler.postDelayed(this, 20000);
                Toast.makeText(getActivity(), "Click below -> animation", Toast.LENGTH_SHORT).show();

            }
        };
        // A plain post shows the first hint right away; the later ones follow at the delay inside
        // the runnable.
        mHandler.post(mRunnable);

        // The cast requires the host to be LiveMatchActivity; any other host throws
        // ClassCastException on tap.
        ivAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LiveMatchActivity) getActivity()).getViewPager()
                        .setCurrentItem(1);
            }
        });

        registerBatteryLevelReceiver();
        return view;
    }

    private void registerBatteryLevelReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registered on the host activity, so onDestroyView must unregister through the same
        // activity.
        getActivity().registerReceiver(battery_receiver, filter);
    }

    // Broadcast receiver to receive battery level change
    private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {

            boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

            plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // Same derivation as the activity: rawLevel 45, scale 50 gives 90; invalid extras
            // leave 0.
            level = 0;
            Bundle extras = intent.getExtras();

            if (present) {
                if (rawLevel >= 0 && scale > 0) {
                    level = (rawLevel * 100) / scale;
                }
                String msg = "Battery Level: " + level + "%\n";
                msg += "Technology: " + technology + "\n";
                msg += "Plugged: " + getPlugTypeString(plugged) + "\n";
                msg += "Health: " + getHealthString(health) + "\n";
                msg += "Status: " + getStatusString(status) + "\n";
                msg += "Voltage: " + voltage + "\n";
            }
            // Only a charging plug changes the view; nothing is reset on unplug, so the last GIF
            // stays.
            if (!getPlugTypeString(plugged).equalsIgnoreCase("Unknown")) {

                killFunction();
                // gif1 is loaded first, so ids outside 1 to 10, such as the default 13, keep gif1.
                Glide.with(getActivity()).load(R.drawable.gif1).into(ivAnim);
                if (id == 1) {
                    Glide.with(getActivity()).load(R.drawable.gif1).into(ivAnim);
                } else if (id == 2) {
                    Glide.with(getActivity()).load(R.drawable.gif2).into(ivAnim);
                } else if (id == 3) {
                    Glide.with(getActivity()).load(R.drawable.gif3).into(ivAnim);
                } else if (id == 4) {
                    Glide.with(getActivity()).load(R.drawable.gif4).into(ivAnim);
                } else if (id == 5) {
                    Glide.with(getActivity()).load(R.drawable.gif5).into(ivAnim);
                } else if (id == 6) {
                    Glide.with(getActivity()).load(R.drawable.gif6).into(ivAnim);
                } else if (id == 7) {
                    Glide.with(getActivity()).load(R.drawable.gif7).into(ivAnim);
                } else if (id == 8) {
                    Glide.with(getActivity()).load(R.drawable.gif8).into(ivAnim);
                } else if (id == 9) {
                    Glide.with(getActivity()).load(R.drawable.gif9).into(ivAnim);
                } else if (id == 10) {
                    Glide.with(getActivity()).load(R.drawable.gif10).into(ivAnim);
                }
            }
        }
    };

    // Kill every other running process
    public void killFunction() {
        // Same process loop as the activity's, using the host activity to reach ActivityManager.
        ActivityManager mActivityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> RunningTask = mActivityManager.getRunningAppProcesses();
        int killTaskItem = RunningTask.size();

        if (RunningTask != null) {

            // Loop through the task list
            for (int i = 0; i < killTaskItem; i++) {
                // Skip this app's own process
                if (RunningTask.get(i).pid != android.os.Process.myPid()) {
                    android.os.Process.killProcess(RunningTask.get(i).pid);

                    // Clear the task
                    mActivityManager.killBackgroundProcesses(RunningTask.get(i).processName);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the saved id so the next charging broadcast uses the current choice.
        id = getActivity().getSharedPreferences("sp", Context.MODE_PRIVATE).getInt("id", 13);


    }

    @Override
    public void onPause() {
        // Cancels the pending hint and reposts it with a delay of 1000000000 ms; onResume posts
        // nothing, so the 20-second cycle is not restarted there.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 1000000000);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Releases what onCreateView registered, posted and started.
        getActivity().unregisterReceiver(battery_receiver);
        // Removes every pending post of mRunnable, including the long one queued in onPause.
        mHandler.removeCallbacks(mRunnable);
        sm.shutdown();
        super.onDestroyView();
    }

    /**
     * Private copies of the activity's label helpers with the same mappings: unlisted codes and
     * the 0 default give "Unknown".
     */
    private String getHealthString(final int health) {
        String value;
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                value = "Dead";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                value = "Good";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                value = "Over Heat";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                value = "Over Voltage";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                value = "Failure";
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                value = "Unknown";
                break;
            default:
                value = "Unknown";
                break;
        }

        return value;
    }

    private String getStatusString(final int status) {
        String value;
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                value = "Charging";
                break;

            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                value = "Discharging";
                break;

            case BatteryManager.BATTERY_STATUS_FULL:
                value = "Full";
                break;

            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                value = "Not Charging";
                break;

            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                value = "Unknown";
                break;

            default:
                value = "Unknown";
                break;
        }

        return value;
    }

    // Get battery charging method
    private String getPlugTypeString(final int plugged) {
        String value;

        // AC and USB only; wireless and the -1 default map to "Unknown", so the receiver skips the
        // GIF for them.
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                value = "AC";
                break;

            case BatteryManager.BATTERY_PLUGGED_USB:
                value = "USB";
                break;

            default:
                value = "Unknown";
                break;
        }

        return value;
    }

}
