/*
 * Drives the CPU cooler screen. onCreate either jumps straight to the result or builds the
 * temperature label, the app list and the button, then subscribes to AppEventHub and starts its
 * scan, so running apps arrive one at a time through onAppAdded. coolDown detaches the listener,
 * takes the checked apps and stops them on a worker thread, records the cooling time and then
 * opens the result on the UI thread. Showing the result always finishes this activity.
 */
package com.torsavio.security.clean.ui.cool;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.memorymodel.RunningAppInfo;
import com.torsavio.security.clean.ui.base.ToolBarActivity;
import com.torsavio.security.clean.ui.cleanresult.CleanResultActivity;

import java.util.List;
import java.util.Locale;

import unnamed.AppEventHub;
import unnamed.AppListener;
import unnamed.AppSettings;
import unnamed.CpuTemperatureMonitor;
import unnamed.RunningAppsAdapter;

/**
 * CPU cooler: the CPU temperature, the running apps that heat it, and Cool down, which stops the
 * checked ones and opens the result screen (clean mode 2). Within 3 minutes of the last cooling
 * it goes straight to the result.
 */
public class CoolActivity extends ToolBarActivity implements AppListener {
    public RunningAppsAdapter adapter;
    public TextView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips setContentView, so no view field is set; showResult has already
        // finished the activity.
        if (!AppSettings.getInstance().isCoolerCooldownOver()) {
            showResult(getString(R.string.cool_already));
            return;
        }
        setContentView(R.layout.activity_cool);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.cpu_cooler_title));
        ((TextView) findViewById(R.id.cool_temperature)).setText(temperatureText(
                CpuTemperatureMonitor.getInstance().getTemperature(), AppSettings.getInstance().getTempUnit()));
        statusView = findViewById(R.id.cool_status);
        statusView.setText(getString(R.string.cool_apps, 0));
        RecyclerView list = findViewById(R.id.cool_app_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Rows are labelled by RunningAppsAdapter.memoryOf; SaverActivity builds the same adapter
        // with a percent label instead.
        adapter = new RunningAppsAdapter(RunningAppsAdapter::memoryOf);
        list.setAdapter(adapter);
        findViewById(R.id.cool_button).setOnClickListener(v -> coolDown());
        // Registering before startScan means apps the scan reports straight away still reach
        // onAppAdded.
        AppEventHub.instance.addListener(this);
        AppEventHub.instance.startScan();
    }

    /**
     * Celsius, or Fahrenheit when the unit setting is the Fahrenheit sign.
     */
    public static String temperatureText(float celsius, String unit) {
        // Only the Fahrenheit sign converts: 40.0 becomes 40 * 9 / 5 + 32 = 104.0 and the text
        // "104.0℉". Any other unit prints the Celsius value with that unit appended.
        float value = "\u2109".equals(unit) ? celsius * 9 / 5 + 32 : celsius;
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        return String.format(Locale.US, "%.1f%s", value, unit);
    }

    @Override
    public void onAppAdded(RunningAppInfo app) {
        adapter.add(app);
        statusView.setText(getString(R.string.cool_apps, adapter.getItemCount()));
    }

    void coolDown() {
        // Detached first, so no further scan results are added once cooling has started.
        AppEventHub.instance.removeListener(this);
        final List<RunningAppInfo> apps = adapter.checked();
        // Disabling the button keeps a second tap from starting another worker thread.
        findViewById(R.id.cool_button).setEnabled(false);
        new Thread(() -> {
            AppEventHub.boost(getApplicationContext(), apps);
            // Recording the time here is what makes a later onCreate within the cooldown skip to
            // the result.
            AppSettings.getInstance().setLastCoolerTime();
            runOnUiThread(() -> showResult(getString(R.string.cool_result, apps.size())));
        }, "Cool").start();
    }

    void showResult(String info) {
        Intent intent = new Intent(this, CleanResultActivity.class);
        // Mode 2 marks a cooling result; the text travels under the same info key that
        // JunkCleanActivity and SaverActivity use.
        intent.putExtra("extra_clean_mode", 2);
        intent.putExtra("extra_junk_clean_info", info);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops scan callbacks from reaching a destroyed activity.
        AppEventHub.instance.removeListener(this);
        super.onDestroy();
    }
}
