/*
 * Widget provider that inherits all behaviour from BatteryInfoAppWidgetProvider unchanged.
 */
package com.calvetec.saver.with.battery.full.alarm.animation;

public class FullAppWidgetProvider extends BatteryInfoAppWidgetProvider {

}
