package com.calvetec.saver.with.battery.full.alarm.animation;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * The spoken alert switches "prefOn15", "prefOn50", "prefOn80" and "prefOn100", kept in the default
 * shared preferences that MonitorBatteryService reads.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
    }
}
