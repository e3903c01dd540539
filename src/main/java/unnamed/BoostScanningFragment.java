/*
 * onCreateView builds the list, registers as an AppEventHub listener and starts a scan; each
 * onAppAdded adds a row and updates the count, and onAppsLoaded enables Boost. startBoost
 * unregisters, hands the checked apps to AppEventHub.lastApps for the boost step, and announces
 * the start over EventBus.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.memorymodel.RunningAppInfo;

/**
 * Lists the running apps (AppEventHub scan) with check boxes; Boost, or the end of the scan of a
 * shake boost, keeps the list as AppEventHub.lastApps and posts BoostStartEvent.
 */
public class BoostScanningFragment extends Fragment implements AppListener {
    public boolean isShakeBoost;
    public RunningAppsAdapter adapter;
    public TextView countView;
    public View boostButton;

    public static BoostScanningFragment newInstance(boolean isShakeBoost) {
        BoostScanningFragment fragment = new BoostScanningFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_shake_boost", isShakeBoost);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_boost_scanning, container, false);
        // A missing arguments bundle means a normal, not shake, boost.
        isShakeBoost = getArguments() != null && getArguments().getBoolean("is_shake_boost");
        countView = view.findViewById(R.id.boost_scan_count);
        RecyclerView list = view.findViewById(R.id.boost_app_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RunningAppsAdapter(RunningAppsAdapter::memoryOf);
        list.setAdapter(adapter);
        boostButton = view.findViewById(R.id.boost_button);
        // Boost stays disabled until onAppsLoaded, so a partial list is not handed on by a tap.
        boostButton.setEnabled(false);
        boostButton.setOnClickListener(v -> startBoost());
        countView.setText(getString(R.string.boost_running_count, 0));
        // The listener is added before the scan starts so no early onAppAdded is missed.
        AppEventHub.instance.addListener(this);
        AppEventHub.instance.startScan();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here keeps the hub from calling into views that no longer exist.
        AppEventHub.instance.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onAppAdded(RunningAppInfo app) {
        adapter.add(app);
        countView.setText(getString(R.string.boost_running_count, adapter.getItemCount()));
    }

    @Override
    public void onAppsLoaded() {
        boostButton.setEnabled(true);
        // A shake boost goes on as soon as the scan ends, without waiting for a tap.
        if (isShakeBoost) startBoost();
    }

    void startBoost() {
        // Removing the listener first stops later scan callbacks from changing the list after it
        // was handed on.
        AppEventHub.instance.removeListener(this);
        // checked is kept as the selection the boost fragment reads and then clears.
        AppEventHub.instance.lastApps = adapter.checked();
        org.greenrobot.eventbus.EventBus.getDefault().post(new BoostStartEvent());
    }
}
