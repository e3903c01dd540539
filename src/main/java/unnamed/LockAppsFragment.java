/*
 * Shows the given app list in a vertical RecyclerView: newInstance stores the list on a fresh
 * fragment, and onCreateView inflates the list layout, attaches a LockAppAdapter and hands it that
 * list.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.security.clean.ui.applock.databases.bean.CommLockInfo;

import java.util.ArrayList;
import java.util.List;

/** The lock list, one row with a lock checkbox per app. */
public class LockAppsFragment extends Fragment {
    public List<CommLockInfo> apps = new ArrayList<>();

    public static LockAppsFragment newInstance(List<CommLockInfo> apps) {
        LockAppsFragment fragment = new LockAppsFragment();
        // The list is kept in a field, not in the arguments, so a fragment the system re-creates
        // starts with the empty default list.
        fragment.apps = apps;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be the RecyclerView, since it is cast and returned
        // directly.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_lock_apps, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        LockAppAdapter adapter = new LockAppAdapter(getContext());
        adapter.setItems(apps);
        list.setAdapter(adapter);
        return list;
    }
}
