package com.calvetec.saver.with.battery.full.alarm.animation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's start: a pager of the speak switch page, the fast charging page and the animation
 * page. The pages move the pager to page 1 through getViewPager().
 */
public class LiveMatchActivity extends AppCompatActivity {
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_match);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new MainActivity1Fragment();
                } else if (position == 1) {
                    return new FastChargingFragment();
                }
                return new AnimFragment();
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
