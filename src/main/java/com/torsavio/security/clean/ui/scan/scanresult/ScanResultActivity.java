/*
 * Builds one of two lists from the launch intent: Wi-Fi threats, each a pair of string resource
 * ids (threat, tip), or apps from a SecurityScanResult, with risk apps before virus apps. The
 * summary reads whichever adapter is set, so it serves both modes. For apps, Ignore white-lists
 * the package and Uninstall starts the system uninstaller, holding the package in uninstalling
 * until onActivityResult confirms. Both routes end in removeApp, which edits the list and the scan
 * result and saves it through ScanCache.
 */
package com.torsavio.security.clean.ui.scan.scanresult;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.data.db.model.security.AppScanInfo;
import com.torsavio.security.clean.data.security.virusscan.SecurityScanResult;
import com.torsavio.security.clean.data.security.wifiscan.WifiScanResult;
import com.torsavio.security.clean.ui.base.ToolBarActivity;
import com.torsavio.security.clean.ui.scan.scanresult.holders.ScanResultVirusHolder;
import com.torsavio.security.clean.ui.scan.scanresult.holders.ScanResultWifiHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScanCache;

/**
 * Result of a virus scan (mode 0, extra security_scan_result) or of a Wi-Fi scan (mode 2, extra
 * wifi_scan_result). A risky app can be ignored (white list) or uninstalled.
 */
public class ScanResultActivity extends ToolBarActivity {
    /**
     * Matched in onActivityResult to recognise the uninstaller's reply.
     */
    static final int REQUEST_UNINSTALL = 5;
    public SecurityScanResult scanResult;
    public final List<AppScanInfo> apps = new ArrayList<>();
    /**
     * Each entry is {threat string id, tip string id}.
     */
    public final List<int[]> wifiThreats = new ArrayList<>();
    public TextView tvSummary;
    public RecyclerView recyclerView;
    /**
     * Package last sent to the uninstaller; read when its result comes back.
     */
    public String uninstalling;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        tvSummary = findViewById(R.id.tv_scan_result_summary);
        recyclerView = findViewById(R.id.rv_scan_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Any mode other than 2 is treated as a virus scan.
        boolean wifi = getIntent().getIntExtra("security_scan_mode", 0) == 2;
        setupToolbar(findViewById(R.id.toolbar), getString(wifi ? R.string.wifi_scan : R.string.scan_result_title));
        if (wifi) {
            WifiScanResult result = getIntent().getParcelableExtra("wifi_scan_result");
            if (result != null) {
                // The open-network entry is added when the security state is above 0; the other
                // three are added only when their state is exactly 1. Entries appear in this
                // order.
                addWifiThreat(result.getSecurityState() > 0, R.string.scan_result_wifi_open, R.string.scan_result_wifi_open_tip);
                addWifiThreat(result.getSslState() == 1, R.string.scan_result_wifi_ssl, R.string.scan_result_wifi_ssl_tip);
                addWifiThreat(result.getArpState() == 1, R.string.scan_result_wifi_arp, R.string.scan_result_wifi_arp_tip);
                addWifiThreat(result.getEvilState() == 1, R.string.scan_result_wifi_evil, R.string.scan_result_wifi_evil_tip);
            }
            // A missing Wi-Fi result leaves the list empty, and the summary then shows the safe
            // text.
            recyclerView.setAdapter(new WifiAdapter());
        } else {
            scanResult = getIntent().getParcelableExtra("security_scan_result");
            if (scanResult == null) {
                scanResult = ScanCache.getScanResult();
            }
            // apps positions equal adapter positions, which removeApp relies on for
            // notifyItemRemoved.
            apps.addAll(scanResult.riskApps);
            apps.addAll(scanResult.virusApps);
            recyclerView.setAdapter(new VirusAdapter());
        }
        refreshSummary();
    }

    private void addWifiThreat(boolean found, int threat, int tip) {
        if (found) {
            wifiThreats.add(new int[]{threat, tip});
        }
    }

    public final void refreshSummary() {
        int count = recyclerView.getAdapter().getItemCount();
        // Zero shows the safe text; otherwise the plural resource picks its form for the count and
        // formats the count in, e.g. 3.
        tvSummary.setText(count == 0 ? getString(R.string.scan_result_safe)
                : getResources().getQuantityString(R.plurals.scan_result_found, count, count));
    }

    /** Takes an app off the result once it is ignored or uninstalled, and saves the result. */
    public final void removeApp(String packageName) {
        // Only the first app with this package is removed. The same object is taken out of
        // whichever source list holds it, and the adapter is told the exact position.
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getPackageName().equals(packageName)) {
                scanResult.riskApps.remove(apps.get(i));
                scanResult.virusApps.remove(apps.get(i));
                apps.remove(i);
                recyclerView.getAdapter().notifyItemRemoved(i);
                break;
            }
        }
        // Saved even when no app matched.
        ScanCache.saveScanResult(scanResult);
        // Emptying the list also updates the stored security status.
        if (apps.isEmpty()) {
            ScanCache.updateSecurityStatus(this, 1);
        }
        refreshSummary();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed uninstall removes the row; a cancel leaves it listed. A result code
        // arrives because EXTRA_RETURN_RESULT was set when the uninstaller started.
        if (requestCode == REQUEST_UNINSTALL && resultCode == RESULT_OK && uninstalling != null) {
            removeApp(uninstalling);
        }
    }

    class VirusAdapter extends RecyclerView.Adapter<ScanResultVirusHolder> {
        @NonNull
        @Override
        public ScanResultVirusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ScanResultVirusHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_result_virus, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ScanResultVirusHolder holder, int position) {
            AppScanInfo info = apps.get(position);
            try {
                // A package that is no longer installed falls back to the placeholder icon.
                holder.icon.setImageDrawable(getPackageManager().getApplicationIcon(info.getPackageName()));
            } catch (PackageManager.NameNotFoundException e) {
                holder.icon.setImageResource(R.drawable.scan_result_app_placeholder);
            }
            holder.tvAppName.setText(info.getAppName());
            holder.tvPackageName.setText(info.getPackageName());
            String desc = info.getVirusDescBehavior();
            // The behaviour description goes on a second line, and only when there is one.
            holder.tvVirusDes.setText(ScanCache.getVirusDisplayName(info.getVirusName()) + (desc != null ? "\n" + desc : ""));
            holder.tvIgnore.setOnClickListener(v -> {
                // White-listed first, then dropped from this result.
                ScanCache.addToWhiteList(info.getPackageName());
                removeApp(info.getPackageName());
            });
            holder.tvUninstall.setOnClickListener(v -> {
                // Remembered so onActivityResult knows which package to remove; a later tap
                // replaces it.
                uninstalling = info.getPackageName();
                Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + uninstalling));
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                startActivityForResult(intent, REQUEST_UNINSTALL);
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }

    class WifiAdapter extends RecyclerView.Adapter<ScanResultWifiHolder> {
        @NonNull
        @Override
        public ScanResultWifiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ScanResultWifiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_result_wifi, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ScanResultWifiHolder holder, int position) {
            holder.iv_icon.setImageResource(R.drawable.scan_result_wifi_threat);
            // The entries are resource ids, so setText(int) resolves them to strings.
            holder.tv_WifiThreat.setText(wifiThreats.get(position)[0]);
            holder.tv_tip.setText(wifiThreats.get(position)[1]);
        }

        @Override
        public int getItemCount() {
            return wifiThreats.size();
        }
    }
}
