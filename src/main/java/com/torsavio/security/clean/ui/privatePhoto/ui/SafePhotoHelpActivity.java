/*
 * Shows a fixed help layout under its own toolbar, which is set as the action bar with an up
 * arrow. Tapping that arrow (android.R.id.home) finishes the activity; other menu items fall
 * through to the default handling.
 */
package com.torsavio.security.clean.ui.privatePhoto.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.torsavio.security.clean.R;

/** A static page that explains the vault. */
public class SafePhotoHelpActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_photo_help);
        setSupportActionBar(findViewById(R.id.safe_help_toolbar));
        // getSupportActionBar returns the toolbar set on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
