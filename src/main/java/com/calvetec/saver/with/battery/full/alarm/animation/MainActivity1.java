/*
 * Shows the battery charge and, while a charger is attached, plays a charging animation, kills
 * other running processes and loads one of ten GIFs chosen by a saved id. onCreate wires the views
 * and ads, starts MonitorBatteryService, reads "keyMute" into the static speak flag and registers
 * battery_receiver, which onDestroy unregisters. Each battery broadcast recomputes level and picks
 * a level image, then either stops the spin animation or restarts it and loads the GIF. The speak
 * button flips and stores "keyMute", then offers an interstitial before handing over to
 * InterstitialAdActivity. Three static helpers turn BatteryManager codes into labels.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvetec.saver.with.battery.full.alarm.animation.Helper.SpeechManager;
import com.calvetec.saver.with.battery.full.alarm.animation.Services.MonitorBatteryService;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

public class MainActivity1 extends AppCompatActivity {
    SpeechManager sm;
    SharedPreferences sp;
    /**
     * Static, so the flag is reachable through the class from other code; within this class
     * onCreate and the speak button are its only writers.
     */
    public static boolean speak;
    TextView txtBatteryStatus;
    ImageView imgBattery;
    /**
     * plugged and level are overwritten by every battery broadcast; id is read once in onCreate
     * from the "sp" file with default 13, which matches none of the gif branches 1 to 10.
     */
    int plugged,level,id;
    ImageView ivAnim;
    /**
     * Holds the spin_animation drawable captured in onCreate, so it can be put back after the
     * level images have replaced the background.
     */
    AnimationDrawable animationDrawable;
    TextView btn;
    TextView btnSpeak;
    private InterstitialAd interstitialAd;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ivAnim = findViewById(R.id.ivAnim);
        imgBattery = findViewById(R.id.imgBattery);
        txtBatteryStatus = findViewById(R.id.txtBatteryStatus);
        btn = findViewById(R.id.btn);
        btnSpeak = findViewById(R.id.btnSpeak);

        // The banner is built from the id in resources and added to banner_container before it
        // loads.
        adView = new AdView(this, getResources().getString(R.string.fb_banner_ad_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Loaded here so it can be ready by the time the speak dialog's OK is pressed; its
        // listener is attached only inside that handler.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_id));
        interstitialAd.loadAd();

        id=getSharedPreferences("sp", MODE_PRIVATE).getInt("id", 13);
        startService(new Intent(this, MonitorBatteryService.class));
        sm = new SpeechManager(this);
        sp = PreferenceManager.getDefaultSharedPreferences(this);


        // The cast on the next line only works because spin_animation is set as the background
        // first; getBackground returns that drawable.
        imgBattery.setBackgroundResource(R.drawable.spin_animation);
        animationDrawable = (AnimationDrawable) imgBattery.getBackground();
        speak = sp.getBoolean("keyMute",false);

        // The label names what the next press will do: speak true shows "Speak Stop".
        if(speak){
            btnSpeak.setText("Speak Stop");
        }else {
            btnSpeak.setText("Speak Start");
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity1.this,SettingActivity.class));
            }
        });

        btnSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply writes asynchronously, so the label changes at once without waiting for
                // the disk.
                speak=!speak;
                SharedPreferences.Editor ed = sp.edit();
                ed.putBoolean("keyMute", speak);
                ed.apply();
                if(speak){
                    btnSpeak.setText("Speak Stop");
                }else {
                    btnSpeak.setText("Speak Start");
                }

                new AlertDialog.Builder(MainActivity1.this)
                        .setTitle("Alert!")
                        .setMessage("Do you want to save the setting")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // With no loaded ad the code goes straight to
                                // InterstitialAdActivity and finishes; otherwise it shows the ad
                                // and the listener below does the same handoff on dismissal, so
                                // both paths end in that activity.
                                if(interstitialAd!=null&&interstitialAd.isAdLoaded()){
                                    interstitialAd.show();
                                }else {
                                    startActivity(new Intent(MainActivity1.this, InterstitialAdActivity.class));
                                    finish();
                                }

                                interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {}

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // A new ad is requested before leaving, then
                                        // InterstitialAdActivity starts and this activity
                                        // finishes.
                                        interstitialAd.loadAd();
                                        startActivity(new Intent(MainActivity1.this, InterstitialAdActivity.class));
                                        finish();
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {}

                                    @Override
                                    public void onAdLoaded(Ad ad) {}

                                    @Override
                                    public void onAdClicked(Ad ad) {}

                                    @Override
                                    public void onLoggingImpression(Ad ad) {}
                                });
                            }
                        })
                        .show();
            }
        });
        // Register the broadcast receiver to receive battery level change
        registerBatteryLevelReceiver();
    }

    /**
     * ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at once
     * and onReceive runs before any real change.
     */
    private void registerBatteryLevelReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(battery_receiver, filter);
    }

    // Broadcast receiver to receive battery level change
    private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {

            // present defaults to false, so a broadcast without that extra skips the level display
            // but still reaches the plug check below.
            boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

            plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // Reset on every broadcast; it stays 0 when rawLevel or scale is missing, such as
            // scale defaulting to -1.
            level = 0;
            Bundle extras = intent.getExtras();

            if (present) {
                if (rawLevel >= 0 && scale > 0) {
                    // Integer percentage with truncation: rawLevel 45, scale 50 gives 4500 / 50 =
                    // 90; rawLevel 199, scale 200 gives 99.
                    level = (rawLevel * 100) / scale;
                }
                String msg = "Battery Level: " + level + "%\n";
                msg += "Technology: " + technology + "\n";
                msg += "Plugged: " + getPlugTypeString(plugged) + "\n";
                msg += "Health: " + getHealthString(health) + "\n";
                msg += "Status: " + getStatusString(status) + "\n";
                msg += "Voltage: " + voltage + "\n";

                // "Unknown" means neither AC nor USB, which covers the -1 default and any other
                // plug code; both branches set the same text and image.
                if (getPlugTypeString(plugged).equalsIgnoreCase("Unknown"))
                {
                   txtBatteryStatus.setText(level + "%");

                    // The checks run low to high with no else, so the last match wins: level 80
                    // sets battery_25, then battery_50, then battery_75. Below 25 none runs and
                    // the previous background stays.
                    if(level>=25){
                        imgBattery.setBackgroundResource(R.drawable.battery_25);
                    }
                    if(level>=50){
                        imgBattery.setBackgroundResource(R.drawable.battery_50);
                    }
                    if(level>=75){
                        imgBattery.setBackgroundResource(R.drawable.battery_75);
                    }
                    if(level>=100){
                        imgBattery.setBackgroundResource(R.drawable.battery_100);
                    }
                }
                else {
                    if(level>=25){
                        imgBattery.setBackgroundResource(R.drawable.battery_25);
                    }
                    if(level>=50){
                        imgBattery.setBackgroundResource(R.drawable.battery_50);
                    }
                    if(level>=75){
                        imgBattery.setBackgroundResource(R.drawable.battery_75);
                    }
                    if(level>=100){
                        imgBattery.setBackgroundResource(R.drawable.battery_100);
                    }
                    txtBatteryStatus.setText(level + "%");
                }
            }
            // Runs even when present is false, using the plug value from this broadcast.
            if (getPlugTypeString(plugged).equalsIgnoreCase("Unknown"))
            {
                // When unplugged the animation only stops; the level image set above stays as the
                // background.
                animationDrawable.stop();

            }
            else
            {
                // Charging order: kill other processes, put the spin drawable back, start it, then
                // load the GIF.
                killFunction();
                // The level images above replace the background, so the spin animation is put
                // back before it starts.
                imgBattery.setBackground(animationDrawable);
                animationDrawable.start();
                // This unconditional gif1 load means an id outside 1 to 10, such as the default
                // 13, still shows gif1; a matching branch below loads again into the same view and
                // replaces it.
                Glide.with(MainActivity1.this).load(R.drawable.gif1).into(ivAnim);
                if(id==1){
                    Glide.with(MainActivity1.this).load(R.drawable.gif1).into(ivAnim);
                }else if (id==2)
                {
                    Glide.with(MainActivity1.this).load(R.drawable.gif2).into(ivAnim);
                }
                else if (id==3)
                {
                    Glide.with(MainActivity1.this).load(R.drawable.gif3).into(ivAnim);
                }
                else if (id==4)
                {
                    Glide.with(MainActivity1.this).load(R.drawable.gif4).into(ivAnim);
                }
                else if (id==5)
                {
                    Glide.with(MainActivity1.this).load(R.drawable.gif5).into(ivAnim);
                }
                else if (id==6)
                {
                    Glide.with(MainActivity1.this).load(R.drawable.gif6).into(ivAnim);
                }
                else if (id==7)
                {
                    Glide.with(MainActivity1.this).load(R.drawable.gif7).into(ivAnim);
                }
                else if (id==8)
                {
                    Glide.with(MainActivity1.this).load(R.drawable.gif8).into(ivAnim);
                }else if (id==9)
                {
                    Glide.with(MainActivity1.this).load(R.drawable.gif9).into(ivAnim);
                }
                else if (id==10)
                {
                    Glide.with(MainActivity1.this).load(R.drawable.gif10).into(ivAnim);
                }
            }
        }
    };

    // Kill every other running process
    public void killFunction()
    {
        // Walks the running-process list and, for every entry whose pid is not this app's, calls
        // killProcess and killBackgroundProcesses by name; the platform applies its own permission
        // rules to these calls. It runs on each broadcast that reports AC or USB.
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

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
    protected void onDestroy() {
        // Releases the banner, the interstitial, the receiver and the speech engine before the
        // activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Pairs with the registration made in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(battery_receiver);
        // sm was created in onCreate, so it is always set by the time the activity is destroyed.
        sm.shutdown();
        super.onDestroy();

    }

    /**
     * Maps a BatteryManager health code to a label; BATTERY_HEALTH_UNKNOWN, unlisted codes such as
     * cold, and the receiver's 0 default all give "Unknown".
     */
    public static String getHealthString(final int health) {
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

    /**
     * The receiver's default of 0 matches no listed status and falls to "Unknown".
     */
    public static String getStatusString(final int status) {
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
    public static String getPlugTypeString(final int plugged) {
        String value;

        // Only AC and USB are named; wireless, the -1 default and any other code give "Unknown",
        // which the receiver treats as not charging.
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
