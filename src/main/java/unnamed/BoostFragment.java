/*
 * newInstance stores the two flags as arguments; onCreateView either starts the boost at once or
 * waits for one of two buttons. runBoost does the work on a background thread, then returns to the
 * main thread through a Handler to start the result screen and finish the host activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.memorymodel.RunningAppInfo;
import com.torsavio.security.clean.ui.cleanresult.CleanResultActivity;

import java.util.List;

/**
 * Stops the apps chosen on the scanning page (AppEventHub.lastApps; without them, every running
 * app), records the boost, and opens the result screen (clean mode 1) with the memory freed.
 * Without usage access it first offers the access settings (request 5) or a boost of the apps it
 * can see.
 */
public class BoostFragment extends Fragment {
    public static BoostFragment newInstance(boolean isShakeBoost, boolean needsUsageAccess) {
        BoostFragment fragment = new BoostFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_shake_boost", isShakeBoost);
        args.putBoolean("needs_usage_access", needsUsageAccess);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_boost, container, false);
        // requireArguments throws if the fragment was made without arguments, so it must come from
        // newInstance.
        if (requireArguments().getBoolean("needs_usage_access")) {
            ((TextView) view.findViewById(R.id.boost_status)).setText(R.string.boost_grant_usage);
            View grant = view.findViewById(R.id.boost_grant);
            grant.setVisibility(View.VISIBLE);
            // The request is started on the activity, so its result goes to the activity's
            // onActivityResult, not this fragment's.
            grant.setOnClickListener(v -> requireActivity().startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 5));
            View boost = view.findViewById(R.id.boost_button);
            boost.setVisibility(View.VISIBLE);
            boost.setOnClickListener(v -> {
                // Both buttons are hidden before running so a second tap cannot start another
                // boost.
                grant.setVisibility(View.GONE);
                boost.setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.boost_status)).setText(R.string.boost_in_progress);
                runBoost();
            });
        } else {
            runBoost();
        }
        return view;
    }

    void runBoost() {
        final FragmentActivity activity = requireActivity();
        final Context app = activity.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        // Listing and stopping apps is done off the main thread; the Handler built on the main
        // looper carries the result back.
        new Thread(() -> {
            List<RunningAppInfo> apps = AppEventHub.instance.lastApps;
            // Clearing the shared list makes a later boost rescan instead of reusing this
            // selection.
            AppEventHub.instance.lastApps = null;
            if (apps == null) apps = AppEventHub.listRunningApps(app);
            // An empty list skips boost and counts as nothing freed.
            final long freed = apps.isEmpty() ? 0 : AppEventHub.boost(app, apps);
            AppSettings.getInstance().setLastBoostTime();
            AppSettings.getInstance().setLastBoostSpace(freed);
            handler.post(() -> {
                // The activity may have been closed while the thread ran; then no result screen is
                // opened.
                if (activity.isFinishing()) return;
                String[] parts = FormatUtils.formatSize(freed);
                Intent intent = new Intent(activity, CleanResultActivity.class);
                intent.putExtra("extra_clean_mode", 1);
                // With memory freed, the text joins the first two parts of FormatUtils.formatSize;
                // at zero a fixed already-done message is used.
                intent.putExtra("extra_junk_clean_info", freed > 0
                        ? activity.getString(R.string.boost_freed, parts[0] + parts[1]) : activity.getString(R.string.boost_already_done));
                activity.startActivity(intent);
                activity.finish();
            });
        }, "Boost").start();
    }
}
