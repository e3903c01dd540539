/*
 * Base activity for screens with a toolbar. Subclasses call setupToolbar once their layout holds a
 * Toolbar; it installs that Toolbar as the action bar, sets its title and shows the Up arrow.
 */
package com.torsavio.security.clean.ui.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

public class ToolBarActivity extends BaseActivity {

    public ActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && !isFinishing() && !stopped) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setupToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        // Null when no support action bar could be obtained; in that case the title and Up arrow
        // are skipped.
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

}
