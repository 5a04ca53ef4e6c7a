/*
 * Robolectric test that the home-screen battery widget shows the current level as a percentage,
 * both when it is first created and when an update broadcast arrives later.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Test
    public void widgetShowsTheBatteryLevelOnEachUpdate() {
        // The level is set before the widget exists, so its very first render must already read
        // 64%.
        Device.battery(64, 0);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // createWidget binds a new id to the provider and runs its update, and getViewFor applies
        // the resulting RemoteViews.
        int id = widgets.createWidget(FullAppWidgetProvider.class, R.layout.widget_battery);
        assertEquals("64%", ((TextView) widgets.getViewFor(id).findViewById(R.id.tvWidgetLevel)).getText().toString());

        Device.battery(65, 0);
        // The update broadcast goes straight to this widget's provider with only its id, so the
        // view must be redrawn to show the new level of 65%.
        widgets.getAppWidgetProviderFor(id).onReceive(RuntimeEnvironment.getApplication(),
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        assertEquals("65%", ((TextView) widgets.getViewFor(id).findViewById(R.id.tvWidgetLevel)).getText().toString());
    }
}
