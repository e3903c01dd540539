/*
 * Shows the tools list as a separate screen with its own toolbar. onCreate inflates the layout and
 * sets the toolbar title from a string resource. onResume calls hideToolbar on the embedded
 * HomeToolsFragment. findCachedViewById remembers findViewById results in viewCache, which it
 * creates on first use.
 */
package com.torsavio.security.clean.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.ToolBarActivity;
import com.torsavio.security.clean.ui.main.view.HomeToolsFragment;

import java.util.HashMap;

import unnamed.ViewIds;

public final class HotToolActivity extends ToolBarActivity {

    /**
     * Views already looked up, keyed by their id.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_tool);
        setupToolbar((Toolbar) findCachedViewById(ViewIds.toolbar), getString(R.string.main_hot_hot_tool_header));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is looked up by its container id and may be absent, hence the null check.
        HomeToolsFragment fragment = (HomeToolsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (fragment != null) {
            fragment.hideToolbar();
        }
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A missing view is stored as null, so a later call with the same id runs the lookup
        // again.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
