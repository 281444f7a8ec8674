/*
 * Keeps battery readings current by building a BroadcastReceiver that, on a battery-changed
 * broadcast, fills the Battery currently held in SystemUtil.batteryInfo from the intent's extras
 * and from BatteryManager properties, then posts that same object back. The receiver is only
 * created here and is not registered by this class. sharedPreferences picks the current unit on
 * every broadcast.
 */
package me.melmera.batterymaster.ui.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import androidx.lifecycle.ViewModel;

import app.battery.Battery;

import app.settings.SystemUtil;

import app.repository.MainRepository;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listens for battery broadcasts and writes the readings into the Battery held by
 * SystemUtil.batteryInfo.
 */
public final class MainViewModel extends ViewModel {
  public SharedPreferences sharedPreferences;
  public final MainRepository repository;
  public final BroadcastReceiver batteryReceiver;
  public final BatteryManager batteryManager;

  public MainViewModel(MainRepository mainRepository, BatteryManager batteryManager) {
    Intrinsics.checkNotNullParameter(mainRepository, "mainRepository");
    Intrinsics.checkNotNullParameter(batteryManager, "batteryManager");
    repository = mainRepository;
    this.batteryManager = batteryManager;

    Calendar cal = Calendar.getInstance();

    batteryReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        try {
          String action = null;
          if(intent != null){
            action = intent.getAction();
          }
          if(action != null) {
            switch (action) {
              case Intent.ACTION_BATTERY_CHANGED:
                // Nothing is written until a Battery has been placed in SystemUtil.batteryInfo;
                // the existing object is changed in place and then posted again.
                Battery battery = SystemUtil.batteryInfo.getValue();
                if(battery != null) {
                  battery.level = ((MainViewModel) ( MainViewModel.this)).batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                  // Missing plugged, health and status extras read as -1, while missing
                  // temperature and voltage extras keep the previous reading.
                  battery.plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                  battery.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, battery.temperature);
                  battery.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, battery.voltage);
                  // The charge counter property is in microampere-hours, so integer division by
                  // 1000 gives whole milliampere-hours, e.g. 2,512,345 becomes 2512.
                  battery.chargeCounter = (
                          (MainViewModel) MainViewModel.this).batteryManager.getIntProperty(
                                  BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER) / 1000;
                  battery.avgCurrent = ((MainViewModel) MainViewModel.this).batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);
                  // The preference is read on every broadcast, so sharedPreferences must be
                  // assigned before the first one arrives; a missing key reads as the empty string
                  // and leaves the value unscaled.
                  if (Intrinsics.areEqual(((MainViewModel) MainViewModel.this).sharedPreferences.getString("KEY_CURRENT_UNIT", ""), "CURRENT_UNIT_MICROAMPE")) {
                    // Devices reporting microamperes are scaled down to milliamperes
                    battery.avgCurrent = battery.avgCurrent / 1000;
                  }
                  battery.health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
                  battery.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                  battery.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                  SystemUtil.batteryInfo.postValue(battery);
                }
            }
          }
        } catch (Exception exception) {
        }
      }
    };
    cal.add(Calendar.DATE,-1);
    cal.getTimeInMillis();
    new ArrayList<>();
  }

}
