/*
 * Builds a settings screen with a toolbar whose up arrow closes it, a switch that shows and stores
 * a boolean app setting, and a row that opens the system Wi-Fi settings.
 */
package com.torsavio.security.clean.ui.wifispeed;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.torsavio.security.clean.R;

import unnamed.AppSettings;

/**
 * Wi-Fi settings of the speed-test pop-up: the switch of the check on Wi-Fi connect
 * (AppSettings enable_wifi_scan, read by NetBroadcastReceiver) and the way to the system's Wi-Fi
 * settings.
 */
public class WifiSettingsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title and up arrow below are set on this toolbar only because it is installed as the
        // action bar first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.wifi_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SwitchCompat monitor = findViewById(R.id.wifi_monitor_switch);
        // The switch is set before its listener is attached, so loading the stored value does not
        // write it back.
        monitor.setChecked(AppSettings.getInstance().isWifiScanEnabled());
        monitor.setOnCheckedChangeListener((button, checked) ->
                AppSettings.getInstance().setBoolean("enable_wifi_scan", checked));
        findViewById(R.id.wifi_system_settings).setOnClickListener(v ->
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home, and finishing returns to the previous screen;
        // other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
