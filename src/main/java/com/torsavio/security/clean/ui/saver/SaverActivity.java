/*
 * Runs the battery saver screen from two EventBus events: BatteryEvent fills in the level and
 * charge state, and BatteryStatsUpdatedEvent reloads the app list and the per-package percentages
 * kept in shares, which the adapter's label function reads. onCreate posts one BatteryEvent built
 * from the sticky battery broadcast so the level shows at once, then registers the monitor. save
 * stops the checked apps on a worker thread, records the save time and opens the result screen.
 */
package com.torsavio.security.clean.ui.saver;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.memorymodel.RunningAppInfo;
import com.torsavio.security.clean.ui.base.ToolBarActivity;
import com.torsavio.security.clean.ui.cleanresult.CleanResultActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppEventHub;
import unnamed.AppSettings;
import unnamed.BatteryEvent;
import unnamed.BatteryStatsUpdatedEvent;
import unnamed.BatteryStatusMonitor;
import unnamed.PowerSample;
import unnamed.RunningAppsAdapter;

/**
 * Battery saver: battery level and charge state (BatteryStatusMonitor), the apps draining the
 * battery (its power samples), and Save power, which stops the checked ones and opens the result
 * screen (clean mode 3). Within 3 minutes of the last save it goes straight to the result.
 */
public class SaverActivity extends ToolBarActivity {
    public RunningAppsAdapter adapter;
    public final Map<String, Double> shares = new HashMap<>();
    /**
     * Last charge-state text, kept so showState can redraw it when only the app count changes;
     * empty until the first BatteryEvent.
     */
    public String state = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This early return skips setContentView and EventBus registration, which is why onDestroy
        // checks isRegistered.
        if (!AppSettings.getInstance().isBatterySaverCooldownOver()) {
            showResult(getString(R.string.saver_already));
            return;
        }
        setContentView(R.layout.activity_saver);
        setupToolbar(findViewById(R.id.toolbar), getString(R.string.battery_saver_title));
        RecyclerView list = findViewById(R.id.saver_app_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Labels read shares at bind time; a package with no entry shows "0.0%".
        adapter = new RunningAppsAdapter(app -> {
            Double share = shares.get(app.packageName);
            return String.format(Locale.US, "%.1f%%", share == null ? 0 : share);
        });
        list.setAdapter(adapter);
        findViewById(R.id.saver_button).setOnClickListener(v -> save());

        BatteryStatusMonitor monitor = BatteryStatusMonitor.getInstance();
        // The monitor is initialised only by the first screen that finds its context null.
        if (monitor.context == null) {
            monitor.init(this);
        }
        // Registering before the post below lets onBattery receive the first event; a post from
        // the main thread to a MAIN subscriber is delivered immediately.
        EventBus.getDefault().register(this);
        // A null receiver returns the sticky ACTION_BATTERY_CHANGED intent without registering
        // anything. Missing extras default to level 0, scale 100 and unplugged.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            BatteryEvent event = new BatteryEvent();
            event.level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            event.scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            event.plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            EventBus.getDefault().post(event);
        }
        monitor.register();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBattery(BatteryEvent event) {
        ((TextView) findViewById(R.id.saver_level)).setText(getString(R.string.saver_level, (int) (event.level * 100f / event.scale)));
        // Any non-zero plugged value counts as charging.
        state = getString(event.plugged != 0 ? R.string.saver_charging : R.string.saver_discharging);
        showState();
    }

    void showState() {
        ((TextView) findViewById(R.id.saver_state)).setText(state + "\n" + getString(R.string.saver_apps, adapter.getItemCount()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStats(BatteryStatsUpdatedEvent event) {
        List<PowerSample> samples = BatteryStatusMonitor.getInstance().getPowerSamples();
        // Rebuilt from scratch: the list and shares are both cleared, so a null sample list leaves
        // the list empty. The order is the order the monitor returns.
        adapter.apps.clear();
        shares.clear();
        if (samples != null) {
            for (PowerSample s : samples) {
                shares.put(s.app.packageName, s.percent);
                adapter.apps.add(s.app);
            }
        }
        adapter.notifyDataSetChanged();
        showState();
    }

    void save() {
        // The checked list is taken on the UI thread, before the worker starts.
        final List<RunningAppInfo> apps = adapter.checked();
        findViewById(R.id.saver_button).setEnabled(false);
        new Thread(() -> {
            AppEventHub.boost(getApplicationContext(), apps);
            // Recording the time here is what makes a later onCreate within the cooldown skip to
            // the result.
            AppSettings.getInstance().setLastBatterySaverTime();
            runOnUiThread(() -> showResult(getString(R.string.saver_result, apps.size())));
        }, "Saver").start();
    }

    void showResult(String info) {
        Intent intent = new Intent(this, CleanResultActivity.class);
        intent.putExtra("extra_clean_mode", 3);
        intent.putExtra("extra_junk_clean_info", info);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Registration happens only after the cooldown check passes, so it may be absent here.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
