/*
 * Shows one app's details in a toolbar activity: it reads the package and name from the launching
 * intent, titles the toolbar, adds an AppDetailFragment that carries the passed extras and wires
 * the floating button to uninstall that package.
 */
package com.torsavio.security.clean.ui.appmanager;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.ToolBarActivity;

import unnamed.UninstallLauncher;

public class AppDetailActivity extends ToolBarActivity {

    public String packageName;
    public String appName;

    @BindView(R.id.main_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.fab)
    public FloatingActionButton fab;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_detail);
        // Extras must be read before initViews, which picks the toolbar title from appName.
        readIntentExtras();
        initViews();
        // This runs only on first creation; after recreation the fragment manager restores the
        // existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putString("app_name", appName);
            arguments.putString("app_package_name", packageName);
            arguments.putString("app_size",getIntent().getStringExtra("app_size"));
            arguments.putString("app_date",getIntent().getStringExtra("app_date"));
            // app_version is copied only when present, so the fragment sees null for a missing
            // version and hides that row.
            if (getIntent().hasExtra("app_version")){
                arguments.putString("app_version",getIntent().getStringExtra("app_version"));
            }
            AppDetailFragment fragment = new AppDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to preview activity (if there is any)
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public final void readIntentExtras() {
        if (getIntent().hasExtra("app_package_name")) {
            packageName = getIntent().getStringExtra("app_package_name");
        }

        if (getIntent().hasExtra("app_name")) {
            appName = getIntent().getStringExtra("app_name");
        }
    }

    /**
     * ButterKnife.bind must run before mToolbar and fab are used; without a name the toolbar falls
     * back to the about title.
     */
    public final void initViews() {
        ButterKnife.bind(this);
        if (null != appName) {
            setupToolbar(mToolbar,appName);
        }
        else {
            setupToolbar(mToolbar,getString(R.string.title_activity_about));
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // packageName stays null when the intent had no app_package_name extra.
                UninstallLauncher.uninstall(AppDetailActivity.this, packageName);
            }
        });
    }

}
