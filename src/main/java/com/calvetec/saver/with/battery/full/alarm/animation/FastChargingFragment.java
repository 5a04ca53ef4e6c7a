/*
 * Shows live battery details from the ACTION_BATTERY_CHANGED broadcast. While AC or USB charging
 * is reported, it plays a charging GIF chosen by the stored "id" preference. Its start and stop
 * buttons show a Facebook interstitial if one is loaded, or else go straight to
 * InterstitialAdActivity. battery_receiver writes the shared fields level and plugged, and the
 * start button reads plugged to decide whether a charger is attached. A handler runnable repeats a
 * hint toast, and setUserVisibleHint and onResume play a three-second intro animation before the
 * logo comes back.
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
import android.os.Process;
import android.support.v4.app.Fragment;
import android.util.Log;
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

import java.util.List;

public class FastChargingFragment extends Fragment {

    TextView btn_Start, Btn_Stop;
    ImageView ivAnim, ivCircle, ivLogo, ivAnim1;
    AnimationDrawable animationDrawable;
    TextView tv_Level;
    TextView tv_Plugged;
    TextView tv_Status;
    TextView tv_Health;
    TextView tv_Temperature;
    TextView tv_Voltage;

    /**
     * Written by battery_receiver on every broadcast: level holds a 0–100 percentage and plugged
     * the raw EXTRA_PLUGGED code, which stays 0 until the first broadcast arrives.
     */
    int level;
    int plugged;
    private Runnable mRunnable;
    private Handler mHandler = new Handler();

    private InterstitialAd interstitialAd;

    /**
     * Picks the charging GIF, with 1 to 10 choosing gif1 to gif10. It is read from the "sp"
     * preferences in onCreateView with default 1, and again in onResume with default 13.
     */
    int id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_charging_fast, container, false);
        btn_Start = view.findViewById(R.id.btn_start);
        Btn_Stop = view.findViewById(R.id.btn_Battery_stop);
        ivAnim = view.findViewById(R.id.ivAnim);
        ivLogo = view.findViewById(R.id.ivLogo);
        ivAnim1 = view.findViewById(R.id.ivAnim1);
        ivCircle = view.findViewById(R.id.ivCircle);

        tv_Level = view.findViewById(R.id.tv_lelvel);
        tv_Plugged = view.findViewById(R.id.tv_pluged);
        tv_Status = view.findViewById(R.id.tv_status);
        tv_Health = view.findViewById(R.id.tv_health);
        tv_Temperature = view.findViewById(R.id.tv_temperature);
        tv_Voltage = view.findViewById(R.id.tv_voltage);

        SharedPreferences sp = getActivity().getSharedPreferences("sp", Context.MODE_PRIVATE);
        id = sp.getInt("id", 1);

        // The ad is created and preloaded here so a first tap can find isAdLoaded() true; each
        // dismissal reloads it for the next tap.
        interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.fb_interstitial_ad_id));
        interstitialAd.loadAd();

        btn_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getPlugTypeString names only AC and USB, so a missing extra (-1), a wireless
                // charger or a tap before any broadcast (0) all count as no charger.
                if (getPlugTypeString(plugged).equalsIgnoreCase("Unknown")) {
                    Toast.makeText(getActivity(), "Please Connect Charger First", Toast.LENGTH_SHORT).show();
                } else {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        killFunction();
                        Toast.makeText(getActivity(), "All background Processes Have Been Pause", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), InterstitialAdActivity.class));
                    }
                    // Both buttons replace the listener on the same ad object, so whichever button
                    // was tapped last decides what a dismissal does. This one kills processes
                    // before opening InterstitialAdActivity, and the stop button's does not.
                    interstitialAd.setAdListener(new InterstitialAdListener() {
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


                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            interstitialAd.loadAd();
                            killFunction();
                            Toast.makeText(getActivity(), "All background Processes Have Been Pause", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(getActivity(), InterstitialAdActivity.class));
                        }
                    });
                }
            }
        });


        Btn_Stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Toast.makeText(getActivity(), "All background Processes Have Been Resume", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), InterstitialAdActivity.class));
                }
                // Same flow as the start button, minus the charger check and the process killing.
                interstitialAd.setAdListener(new InterstitialAdListener() {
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


                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        interstitialAd.loadAd();
                        Toast.makeText(getActivity(), "All background Processes Have Been Resume", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), InterstitialAdActivity.class));
                    }

                });
            }
        });


        mRunnable = new Runnable() {
            @Override
            public void run() {
                // reposts itself so the hint toast repeats every 20 seconds
                mHandler.postDelayed(this, 20 * 1000);
                Toast.makeText(getActivity(), "Click below -> animation", Toast.LENGTH_SHORT).show();
            }
        };
        // Posted at once, so the first hint shows as soon as the view is built; later posts come
        // from the runnable itself.
        mHandler.post(mRunnable);

        // Casts the host to LiveMatchActivity, so any other host activity throws
        // ClassCastException on tap.
        ivAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((LiveMatchActivity) getActivity()).getViewPager().setCurrentItem(1);

            }
        });

        // Registers the battery receiver when the view is created
        registerBatteryLevelReceiver();

        return view;
    }


    /**
     * ACTION_BATTERY_CHANGED is sticky, so registering delivers the latest battery state at once
     * and the labels fill without waiting for a change. The receiver is unregistered in
     * onDestroyView.
     */
    private void registerBatteryLevelReceiver() {
        IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        getActivity().registerReceiver(battery_receiver, batteryLevelFilter);
    }

    /**
     * Turns each battery broadcast into label text and, while charging by AC or USB, loads the GIF
     * chosen by id. Nothing on screen is updated when EXTRA_PRESENT is false.
     */
    private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

            // Reset first, so an absent battery or a bad level/scale pair leaves 0 rather than the
            // previous reading.
            level = 0;
            Log.i("BatteryLevel", intent.getExtras().toString());
            if (present) {
                if (rawLevel >= 0 && scale > 0) {
                    // Integer percentage that truncates: rawLevel 45 with scale 100 gives 45, and
                    // rawLevel 2 with scale 3 gives 66.
                    level = (rawLevel * 100) / scale;
                }
                String batteryLevel = "Battery Level: " + level + "%\n";
                String batteryTech = batteryLevel + "Technology: " + technology + "\n";
                String batteryPlugged = batteryTech + "Plugged: " + getPlugTypeString(plugged) + "\n";
                String batteryHealth = batteryPlugged + "Health: " + getHealthString(health) + "\n";
                String batteryStatus = batteryHealth + "Status: " + getStatusString(status) + "\n";
                String batteryVoltage = batteryStatus + "Voltage: " + voltage + "\n";


                tv_Level.setText("" + level);
                tv_Plugged.setText(getPlugTypeString(plugged));
                tv_Status.setText(getStatusString(status));
                tv_Health.setText(getHealthString(health));
                // Temperature and voltage are shown as the raw extras, in tenths of a degree
                // Celsius and in millivolts, so 312 means 31.2 °C.
                tv_Temperature.setText("" + temperature);
                tv_Voltage.setText("" + voltage);

                // This runs on every broadcast while AC or USB is reported, so processes are
                // killed again each time level, temperature or voltage changes.
                if (!getPlugTypeString(plugged).equalsIgnoreCase("Unknown")) {
                    killFunction();
                    // gif1 is loaded first so an id outside 1–10 still shows an animation: id 13,
                    // the onResume default, keeps gif1, while id 4 replaces it with gif4.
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
        }
    };

    /**
     * Walks the list of running app processes and, for each one except this app's own, both sends
     * a kill signal to its pid and asks ActivityManager to kill its background processes by name.
     */
    public void killFunction() {
        final ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        int count = procInfos.size();
        if (procInfos != null) {
            for (int i = 0; i < count; i++) {
                // Skipping our own pid keeps the loop from ending the calling process.
                if (procInfos.get(i).pid != Process.myPid()) {
                    Process.killProcess(procInfos.get(i).pid);
                    activityManager.killBackgroundProcesses(procInfos.get(i).processName);
                }
            }
        }
    }


    /**
     * Replays the intro each time the fragment becomes visible: the frame animation spins, the
     * circle turns, and after three seconds the logo returns.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed() guards the view fields, because this hint can arrive before onCreateView has
        // assigned them.
        if (isVisibleToUser && isResumed()) {
            ivLogo.setVisibility(View.GONE);
            ivCircle.setVisibility(View.VISIBLE);
            ivAnim1.setVisibility(View.VISIBLE);

            ivAnim1.setBackgroundResource(R.drawable.spin_animation);
            animationDrawable = (AnimationDrawable) ivAnim1.getBackground();
            animationDrawable.start();

            // Turns the circle from 180° back to 0° around its centre in 2000 ms; the 3000 ms
            // callback below swaps back to the logo after the turn ends.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            ivCircle.startAnimation(rotateAnimation);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivLogo.setVisibility(View.VISIBLE);
                    ivCircle.setVisibility(View.GONE);
                    ivAnim1.setVisibility(View.GONE);
                    animationDrawable.stop();
                }
            }, 3000);
            // Calling onResume directly rereads id. The hint is already true by now, so onResume's
            // own intro branch is skipped and the animation is not started twice.
            onResume();
        }
    }

    /**
     * Rereads the GIF choice each time the fragment resumes, so a choice saved elsewhere takes
     * effect on the next charging broadcast.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sp = getActivity().getSharedPreferences("sp", Context.MODE_PRIVATE);
        // This default differs from onCreateView's 1; with no saved value, id becomes 13, which
        // matches no GIF branch, so gif1 stays.
        id = sp.getInt("id", 13);
        // Plays the same intro only when the fragment is not flagged visible, with a 2200 ms turn
        // instead of 2000.
        if (!getUserVisibleHint()) {
            ivLogo.setVisibility(View.GONE);
            ivCircle.setVisibility(View.VISIBLE);
            ivAnim1.setVisibility(View.VISIBLE);

            ivAnim1.setBackgroundResource(R.drawable.spin_animation);
            animationDrawable = (AnimationDrawable) ivAnim1.getBackground();
            animationDrawable.start();

            RotateAnimation rotateAnimation = new RotateAnimation(
                    180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(2200);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            ivCircle.startAnimation(rotateAnimation);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivLogo.setVisibility(View.VISIBLE);
                    ivCircle.setVisibility(View.GONE);
                    ivAnim1.setVisibility(View.GONE);
                    animationDrawable.stop();
                }
            }, 3000);
        }
    }

    /**
     * 1,000,000,000 ms is about 11.6 days. Nothing in onResume reposts the runnable, so the
     * 20-second hint cycle resumes only after that delay runs out.
     */
    @Override
    public void onPause() {
        // stop the repeating hint toast
        mHandler.removeCallbacks(mRunnable);
        // repost it with a very long delay while the fragment is paused
        mHandler.postDelayed(mRunnable, 1000000000);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Releases what onCreateView registered and posted.
        getActivity().unregisterReceiver(battery_receiver);
        // This clears both the 20-second repost and the long-delayed one from onPause, since they
        // share this runnable.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroyView();
    }


    /**
     * Health codes not listed, such as the 0 used when the extra is absent, stay "Unknown".
     */
    private String getHealthString(int health) {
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


    /**
     * Only AC and USB get a name; every other code returns "Unknown", which the start button and
     * battery_receiver treat as no charger.
     */
    private String getPlugTypeString(int plugged) {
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

    /**
     * Codes not listed, such as the 0 used when the extra is absent, stay "Unknown".
     */
    private String getStatusString(int status) {
        String statusString = "Unknown";

        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusString = "Charging";
                break;

            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusString = "Discharging";
                break;

            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusString = "Not Charging";
                break;

            case BatteryManager.BATTERY_STATUS_FULL:
                statusString = "Full";
                break;
        }
        return statusString;

    }


}
