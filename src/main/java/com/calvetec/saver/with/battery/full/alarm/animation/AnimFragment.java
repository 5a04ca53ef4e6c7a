/*
 * Shows live battery details and a clock, and when the optimize text is tapped runs a timed 1 to
 * 100 % count with spinning images. The count ends in an interstitial ad if one has loaded, or
 * otherwise in killFunction and a switch to InterstitialAdActivity. A battery-changed receiver
 * fills the detail views and the shared tvCounter. Whenever the plug type maps to AC or USB, the
 * receiver also calls killFunction and loads a GIF chosen by the stored "id" preference. One
 * Handler drives both a 20-second reminder toast and the 50 ms count, and the two share the
 * mRunnable field, so lifecycle methods cancel whichever one it holds.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class AnimFragment extends Fragment {
    /**
     * ivAnim takes the tap that changes page and the GIF chosen by the receiver, ivAnim1 carries
     * the frame animation, ivCircle gets the rotation, and ivLogo is hidden while a count runs.
     */
    ImageView ivLogo, ivAnim, ivCircle, ivAnim1;
    /**
     * Shared by the optimize count and by setBatteryLevelText, so a battery broadcast during a
     * count replaces the percentage with the battery level.
     */
    TextView tvCounter;
    TextView tvOptimize;

    /**
     * Taken from ivAnim1's background in onCreateView and started by each optimize tap; it is
     * stopped only in the two finishing paths, not in onPause.
     */
    AnimationDrawable animationDrawable;
    TextView tvClock;
    /**
     * Reset to 0 at the start of every broadcast, so it stays 0 when the battery is absent or the
     * level or scale extra is invalid.
     */
    int level;
    /**
     * -1 when the broadcast lacks the plug extra, which getPlugTypeString maps to "Unknown".
     */
    int plugged;
    /**
     * GIF choice from preference "id", defaulting to 13; only 1 to 10 select a GIF, and any other
     * value leaves gif1.
     */
    int id;

    /**
     * Step of the optimize count: each tick adds 1, values 1 to 100 are shown, and 101 ends the
     * run; a new tap and onPause set it back to 0.
     */
    int i = 0;
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    private InterstitialAd interstitialAd;

    /* battery property views:
     * level
     * plugged
     * status
     * health
     * temperature
     * voltage
     */

    TextView tv_Level;
    TextView tv_Plugged;
    TextView tv_Status;
    TextView tv_Health;
    TextView tv_Temperature;
    TextView tv_Voltage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View v = inflater.inflate(R.layout.fragment_anim, container, false);


        ivLogo = v.findViewById(R.id.ivLogo);
        ivAnim = v.findViewById(R.id.ivAnim);
        ivAnim1 = v.findViewById(R.id.ivAnim1);
        ivCircle = v.findViewById(R.id.ivCircle);
        tvCounter = v.findViewById(R.id.tvCounter);
        tvOptimize = v.findViewById(R.id.tvOptimize);
        tvClock = v.findViewById(R.id.tvClock);
        //battery info
        tv_Level = v.findViewById(R.id.tv_lelvel);
        tv_Plugged = v.findViewById(R.id.tv_pluged);
        tv_Status = v.findViewById(R.id.tv_status);
        tv_Health = v.findViewById(R.id.tv_health);
        tv_Temperature = v.findViewById(R.id.tv_temperature);
        tv_Voltage = v.findViewById(R.id.tv_voltage);

        //spin animation
        ivAnim1.setBackgroundResource(R.drawable.spin_animation);
        // The cast holds only if spin_animation is a frame-animation drawable, since getBackground
        // returns what the line above set.
        animationDrawable = (AnimationDrawable) ivAnim1.getBackground();

        //clock
        String time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
        String date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        tvClock.setText(time + "\n" + date);

        SharedPreferences adsPref = getActivity().getSharedPreferences("sp", Context.MODE_PRIVATE);
        id = adsPref.getInt("id", 13);


        // Loading is asynchronous and starts about 5 seconds before a count can end, so isAdLoaded
        // may still be false when the count finishes.
        interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.fb_interstitial_ad_id));
        interstitialAd.loadAd();

        tvOptimize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the hint or an earlier count before the field takes the new count, which
                // starts again from 1 %.
                mHandler.removeCallbacks(mRunnable);
                i = 0;

                animationDrawable.start();

                ivLogo.setVisibility(View.GONE);
                tvCounter.setVisibility(View.VISIBLE);
                ivCircle.setVisibility(View.VISIBLE);
                ivAnim1.setVisibility(View.VISIBLE);

                // Turns from 180 degrees back to 0 about the view's centre, 0.5 of its own width
                // and height on each axis.
                RotateAnimation rotate = new RotateAnimation(180f, 0f,//return rotate
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

                // 6300 ms is longer than the count's 100 ticks of 50 ms (5000 ms), so the circle
                // is still turning when the count ends; the rotation is not repeated.
                rotate.setDuration(6300);
                rotate.setInterpolator(new LinearInterpolator());
                ivCircle.startAnimation(rotate);


                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The runnable reposts itself before the check, so every tick queues the
                        // next one. At i = 101 the removeCallbacks below cancels that queued post;
                        // without it, the finishing branch would run again every 50 ms.
                        mHandler.postDelayed(this, 50);
                        i++;
                        // The first tick makes i 1 and shows "1 %"; the hundredth shows "100 %"
                        // about 5 seconds after the tap.
                        if (i < 101) {
                            tvCounter.setText(i + " %");
                        } else {
                            // The count is done: the finishing steps run once.
                            mHandler.removeCallbacks(this);
                            // When an ad is ready, the finishing steps wait for the dismissal
                            // callback set below instead of running here.
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                ivLogo.setVisibility(View.VISIBLE);
                                ivCircle.setVisibility(View.GONE);
                                ivAnim1.setVisibility(View.GONE);
                                killFunction();
                                Toast.makeText(getActivity(), "All background process are stopped", Toast.LENGTH_SHORT).show();
                                animationDrawable.stop();
                                startActivity(new Intent(getActivity(), InterstitialAdActivity.class));
                            }
                            // The dismissal callback repeats the else branch's steps, so the views
                            // reset and the next activity opens once the user closes the ad.
                            interstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    ivLogo.setVisibility(View.VISIBLE);
                                    ivCircle.setVisibility(View.GONE);
                                    ivAnim1.setVisibility(View.GONE);
                                    killFunction();
                                    Toast.makeText(getActivity(), "All background process are stopped", Toast.LENGTH_SHORT).show();
                                    animationDrawable.stop();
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
                        }
                    }
                };
                // The first tick runs on the next pass of the main looper, with no 50 ms delay.
                mHandler.post(mRunnable);

            }
        });

        // This reuses the mRunnable field, so it holds this reminder until the optimize button
        // removes and replaces it. onPause and onDestroyView act on whichever runnable the field
        // holds at that time.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Reposting first makes the toast repeat every 20000 ms until the runnable is
                // removed; the post below shows the first toast at once.
                mHandler.postDelayed(this, 20000);
                Toast.makeText(getActivity(), "Click below -> animation", Toast.LENGTH_SHORT).show();
            }
        };
        mHandler.post(mRunnable);

        ivAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LiveMatchActivity)getActivity()).getViewPager().setCurrentItem(1);
            }
        });

        // The sticky broadcast delivered on registration fills the battery views soon after the
        // view is built.
        registerBatteryLevelReceiver();

        return v;
    }

    @Override
    public void onPause() {
        // Resets the count and hides the spinning views, so a count cut off by leaving the screen
        // starts from 0 on the next tap.
        i = 0;
        ivCircle.setVisibility(View.GONE);
        ivAnim1.setVisibility(View.GONE);
        mHandler.removeCallbacks(mRunnable);
        // 1,000,000,000 ms is about 11.6 days, so the runnable stays queued without firing for
        // that long; onResume does not post it again, so neither the count nor the reminder
        // resumes.
        mHandler.postDelayed(mRunnable, 1000000000);
        super.onPause();
    }

    // battery
    private void registerBatteryLevelReceiver() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the latest battery
        // state as soon as it is registered. This is called from both onCreateView and onResume;
        // onResume first unregisters it, so it stays registered once until onDestroyView.
        getActivity().registerReceiver(battery_receiver, intentFilter);
    }

    private void setBatteryLevelText(String text) {
        // Writes into the counter view shared with the optimize count, as "level%" without the
        // space the count uses.
        tvCounter.setText(text);

    }

    private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults apply when an extra is missing: present false, plugged and level -1,
            // health, status, voltage and temperature 0.
            boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

            level = 0;
            Bundle bundle = intent.getExtras();

            StringBuilder batteryInfo = new StringBuilder();
            if (present) {
                if (rawlevel >= 0 && scale > 0) {
                    // Integer division rounds down: raw 45 of scale 50 gives 4500 / 50 = 90, and
                    // raw 7 of scale 9 gives 700 / 9 = 77.
                    level = (rawlevel * 100) / scale;
                }
                batteryInfo.append("Battery Level: " + level + "%\n");
                batteryInfo.append("Technology: " + technology + "\n");
                batteryInfo.append("Plugged: " + getPlugTypeString(plugged) + "\n");
                batteryInfo.append("Health: " + getHealthString(health) + "\n");
                batteryInfo.append("Status: " + getStatusString(status) + "\n");
                batteryInfo.append("Voltage: " + voltage + "\n");

                tv_Level.setText(level + " %");
                tv_Plugged.setText(getPlugTypeString(plugged));
                tv_Status.setText(getStatusString(status));
                tv_Health.setText(getHealthString(health));
                // BatteryManager reports temperature in tenths of a degree Celsius and voltage in
                // millivolts; both are shown as the raw integers.
                tv_Temperature.setText(temperature + "");
                tv_Voltage.setText(voltage + "");
                setBatteryLevelText(level+"%");
            }

            // This check runs whether or not a battery is present. Unplugged (0), a missing extra
            // (-1) or any type other than AC and USB maps to "Unknown" and skips the block. While
            // plugged in, every broadcast calls killFunction and loads the GIF again.
            if (!(getPlugTypeString(plugged)).equalsIgnoreCase("Unknown")) {
               killFunction();
                // gif1 is loaded first and replaced when id is 2 to 10; for id 1 it is loaded
                // twice, and for the default 13 it stays.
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

    // Kills every other running process this app can see.
    public void killFunction() {

        final ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // A null list leaves the loop out, and nothing is killed.
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        // The fragment's own pid is skipped so the app's own process keeps running.
        int myPid = android.os.Process.myPid();
        if (procInfos != null) {
            int count = procInfos.size();
            for (int i = 0; i < count; i++) {
                if (procInfos.get(i).pid != myPid) {
                    // Each other entry gets two calls, one by pid and one by process name.
                    android.os.Process.killProcess(procInfos.get(i).pid);
                    activityManager.killBackgroundProcesses(procInfos.get(i).processName);
                }
            }
        }

    }

    @Override
    public void onResume() {
        // Requires the receiver to be registered already, which onCreateView does before any
        // onResume; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        getActivity().unregisterReceiver(battery_receiver);
        registerBatteryLevelReceiver();
        SharedPreferences adsPref = getActivity().getSharedPreferences("sp", Context.MODE_PRIVATE);
        // Re-read so later broadcasts use the GIF choice saved since the view was created.
        id = adsPref.getInt("id", 13);
        String time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
        String date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        tvClock.setText(time + "\n" + date);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(battery_receiver);
        // Removes only the runnable the field holds now, either the reminder or the last optimize
        // count.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            // Releases the ad on every fragment destruction; onCreateView creates a new one each
            // time the view is built.
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Maps battery extras to display strings
     **/

    private String getHealthString(int health) {
        // Health values without a case here, such as BATTERY_HEALTH_COLD or
        // BATTERY_HEALTH_UNKNOWN, give "Unknown".
        String healthString = "Unknown";
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthString = "Dead";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthString = "Good";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthString = "Over Heat";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthString = "Over Voltage";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthString = "Failure";
                break;
        }

        return healthString;
    }

    private String getPlugTypeString(int plugged) {
        // Only AC and USB are named; wireless, 0 and -1 all give "Unknown", and the receiver uses
        // that string as its not-plugged test.
        String plugType = "Unknown";
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                plugType = "AC";
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                plugType = "USB";
                break;
        }
        return plugType;
    }

    private String getStatusString(int status) {
        // Any other status, including BATTERY_STATUS_UNKNOWN and the default 0, gives "Unknown".
        String statusString = "Unknown";
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusString = "Charging";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusString = "Discharging";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                statusString = "Full";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusString = "Not Charging";
                break;
        }

        return statusString;
    }


}
