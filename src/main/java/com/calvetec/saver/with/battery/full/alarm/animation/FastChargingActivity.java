/*
 * Shows a charging screen that follows the battery through the sticky battery-changed broadcast
 * and reacts to whether an AC or USB charger is attached. The broadcast receiver writes the
 * plugged and level fields that the Start and Stop click handlers later read, so before the first
 * broadcast both are 0 and the screen counts as not charging. While AC or USB power is present,
 * the receiver calls killFunction and loads a charging GIF picked by the stored id; otherwise it
 * stops the spin animation and shows a level image. Banner and interstitial ads are created in
 * onCreate and released, with the receiver, in onDestroy.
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
import android.os.Process;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvetec.saver.with.battery.full.alarm.animation.Animations.Battery_info;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

public class FastChargingActivity extends AppCompatActivity {

    TextView Btn_Stop;
    TextView textBatteryLevel;
    TextView btn_Battery;
    TextView btn_Start;
    ImageView img_Battery_Icon;
    AnimationDrawable animationDrawable;
    private AdView adView;

    /**
     * Raw EXTRA_PLUGGED value from the latest broadcast: -1 when the extra is missing, and the int
     * default 0 before any broadcast arrives. Only AC and USB count as charging in this class.
     */
    int plugged;
    /**
     * Charge as a whole percentage, computed in the receiver; it is reset on every broadcast and
     * stays 0 when no battery is present or the level extras are invalid.
     */
    int level;

    private InterstitialAd interstitialAd;

    ImageView ivAnim;


    int id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_fast);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btn_Start = findViewById(R.id.btn_start);
        Btn_Stop = findViewById(R.id.btn_Battery_stop);
        ivAnim = findViewById(R.id.ivAnim);
        img_Battery_Icon = findViewById(R.id.img_Battery_Icon);
        textBatteryLevel = findViewById(R.id.textBatteryLevel);
        btn_Battery = findViewById(R.id.btn_Battery);

        SharedPreferences preferences = getSharedPreferences("sp", MODE_PRIVATE);
        // The stored id selects which charging GIF is shown, and it defaults to 1 when nothing is
        // saved.
        id = preferences.getInt("id", 1);



        // The spin animation is the first background, and its AnimationDrawable is kept in a field
        // because later setBackgroundResource calls replace the background; Start puts this same
        // drawable back before starting it.
        img_Battery_Icon.setBackgroundResource(R.drawable.spin_animation);
        animationDrawable = (AnimationDrawable) img_Battery_Icon.getBackground();


        adView = new AdView(this, getResources().getString(R.string.fb_banner_ad_id), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(adView);

        adView.loadAd();



        // One interstitial is shared by the Battery and Stop buttons; it is loaded here and
        // reloaded after each dismissal so a later click can show it.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_id));

        interstitialAd.loadAd();




        btn_Battery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If an ad is ready it is shown and Battery_info opens only once the ad is
                // dismissed; otherwise Battery_info opens at once.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(FastChargingActivity.this, Battery_info.class));
                }
                // A new listener is set on the shared interstitial on every click, so the action
                // taken on dismissal follows whichever button, Battery or Stop, set its listener
                // last.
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

                        // Reloading here gives later clicks a chance to find a loaded ad again.
                        interstitialAd.loadAd();

                        startActivity(new Intent(FastChargingActivity.this, Battery_info.class));
                    }
                });
            }
        });





        btn_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start acts only while the charger type is AC or USB; with plugged at 0, -1 or
                // any other value, getPlugTypeString returns Unknown and the click does nothing.
                if (!getPlugTypeString(plugged).equalsIgnoreCase("Unknown")) {
                    killFunction();
                    // The receiver may have swapped the background for a level image, so the saved
                    // spin drawable is put back first, or start() would animate a drawable that is
                    // no longer shown.
                    img_Battery_Icon.setBackground(animationDrawable);
                    animationDrawable.start();
                    Toast.makeText(FastChargingActivity.this, "All background Processess Have Been Pause", Toast.LENGTH_LONG).show();
                }
            }
        });

        Btn_Stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When an ad is ready, the stop sequence waits for its dismissal in the listener
                // set below; otherwise it runs here at once.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Toast.makeText(FastChargingActivity.this, "All background Processess Have Been Resume", Toast.LENGTH_LONG).show();
                    animationDrawable.stop();
                    // finish() only asks for the activity to close, so the level image below is
                    // still set during this same callback.
                    startActivity(new Intent(FastChargingActivity.this, InterstitialAdActivity.class));
                    finish();
                    //check battery charge

                    if (level >= 25) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_25); }
                    // The checks run in rising order and each later match overwrites the earlier
                    // one, so the highest threshold reached wins: level 60 sets battery_25 then
                    // battery_50, leaving battery_50; below 25 none match and the background is
                    // left as it was.
                    if (level >= 50) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_50); }
                    if (level >= 75) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_75); }
                    if (level >= 100) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_100); }
                }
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

                        // Same stop sequence as the branch taken when no ad is ready, run here
                        // after the ad closes.
                        Toast.makeText(FastChargingActivity.this, "All background Processess Have Been Resume", Toast.LENGTH_LONG).show();
                        animationDrawable.stop();
                        startActivity(new Intent(FastChargingActivity.this, InterstitialAdActivity.class));
                        finish();
                        //check battery charge

                        if (level >= 25) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_25); }
                        if (level >= 50) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_50); }
                        if (level >= 75) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_75); }
                        if (level >= 100) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_100); }

                    }
                });
            }
        });


        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and fills plugged and level soon after the screen opens.
        registerBatteryLevelReceiver();


    }

    private void registerBatteryLevelReceiver() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        FastChargingActivity.this.registerReceiver(battery_receiver, ifilter);
    }


    private void setBatteryLevelText(String batteryLevel) {
        textBatteryLevel.setText(batteryLevel);
    }


    /**
     * Runs on the main thread for each battery-changed broadcast, so it can update views directly;
     * it is the only code that writes plugged and level.
     */
    private BroadcastReceiver battery_receiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            // Stored in the field rather than a local so the Start button can read the last known
            // charger type.
            plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

            // Reset before each computation so a broadcast with no battery or bad extras shows 0
            // rather than the previous value.
            level = 0;

            Log.i("BatteryLevel", intent.getExtras().toString());
            if (present) {
                if (rawlevel >= 0 && scale > 0) {
                    // Integer percentage of the reported scale, truncated: rawlevel 45 on scale
                    // 100 gives 45, and rawlevel 2999 on scale 4000 gives 299900 / 4000 = 74.
                    level = rawlevel * 100 / scale;
                }
                String batteryInfo = "Battery Level: " + level + "%\n";
                batteryInfo = batteryInfo + "Technology: " + technology + "\n";
                batteryInfo = batteryInfo + "Plugged: " + getPlugTypeString(plugged) + "\n";
                batteryInfo = batteryInfo + "Health: " + getHealthString(health) + "\n";
                batteryInfo = batteryInfo + "Status: " + getStatusString(status) + "\n";
                batteryInfo = batteryInfo + "Voltage: " + voltage + "\n";

                // Not on AC or USB power: show the percentage, stop any running spin, and replace
                // it with the level image.
                if (getPlugTypeString(plugged).equalsIgnoreCase("Unknown")) {

                    setBatteryLevelText(level + "%");
                    animationDrawable.stop();

                    if (level >= 25) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_25); }
                    if (level >= 50) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_50); }
                    if (level >= 75) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_75); }
                    if (level >= 100) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_100); }

                } else {


                    // While Start's spin animation runs, the level image does not replace it.
                    if (!animationDrawable.isRunning()) {
                        if (level >= 25) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_25); }
                        if (level >= 50) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_50); }
                        if (level >= 75) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_75); }
                        if (level >= 100) { img_Battery_Icon.setBackgroundResource(R.drawable.battery_100); }
                    }

                    setBatteryLevelText(level + "%");

                }

                // While on AC or USB power, every broadcast runs killFunction and reloads the GIF
                // again, and such broadcasts arrive whenever the battery state changes.
                if (!getPlugTypeString(plugged).equalsIgnoreCase("Unknown")) {

                    killFunction();
                    // gif1 is loaded first as the fallback; an id from 2 to 10 replaces it with
                    // the matching GIF, and any id outside 1 to 10 leaves gif1 showing.
                    Glide.with(FastChargingActivity.this).load(R.drawable.gif1).into(ivAnim);
                    if (id == 1) {
                        Glide.with(FastChargingActivity.this).load(R.drawable.gif1).into(ivAnim);
                    } else if (id == 2) {
                        Glide.with(FastChargingActivity.this).load(R.drawable.gif2).into(ivAnim);
                    } else if (id == 3) {
                        Glide.with(FastChargingActivity.this).load(R.drawable.gif3).into(ivAnim);
                    } else if (id == 4) {
                        Glide.with(FastChargingActivity.this).load(R.drawable.gif4).into(ivAnim);
                    } else if (id == 5) {
                        Glide.with(FastChargingActivity.this).load(R.drawable.gif5).into(ivAnim);
                    } else if (id == 6) {
                        Glide.with(FastChargingActivity.this).load(R.drawable.gif6).into(ivAnim);
                    } else if (id == 7) {
                        Glide.with(FastChargingActivity.this).load(R.drawable.gif7).into(ivAnim);
                    } else if (id == 8) {
                        Glide.with(FastChargingActivity.this).load(R.drawable.gif8).into(ivAnim);
                    } else if (id == 9) {
                        Glide.with(FastChargingActivity.this).load(R.drawable.gif9).into(ivAnim);
                    } else if (id == 10) {
                        Glide.with(FastChargingActivity.this).load(R.drawable.gif10).into(ivAnim);
                    }


                }
            }

        }

    };


    // Kills every running app process except this one
    public void killFunction() {
        // The process list may be null, which the check below handles by doing nothing.
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pids = mActivityManager.getRunningAppProcesses();
        int myPid = Process.myPid();

        if (pids != null) {
            int pidSize = pids.size();
            for (int i = 0; i < pidSize; i++) {
                // Skipping myPid keeps this app's own process running.
                if (pids.get(i).pid != myPid) {
                    Process.killProcess(pids.get(i).pid);
                    // Each other process is targeted twice: by pid through Process.killProcess and
                    // by its process name through killBackgroundProcesses.
                    mActivityManager.killBackgroundProcesses(pids.get(i).processName);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The banner, the interstitial and the receiver are released before super.onDestroy() so
        // that they are freed while the activity is still valid.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Pairs with the single registration in onCreate, so the receiver is unregistered exactly
        // once here.
        unregisterReceiver(battery_receiver);
        super.onDestroy();
    }


    private String getHealthString(int health) {
        // Starts as Unknown, so health codes not listed below, and the 0 used when the extra is
        // missing, come back unchanged.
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
        String plugType = "Unknown";

        switch (plugged) {
            // Any value but AC and USB, including wireless and the -1 default used when the extra
            // is absent, yields "Unknown", which this class treats as not charging.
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
        // Starts as Unknown, so status codes not listed below, and the 0 used when the extra is
        // missing, come back unchanged.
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
