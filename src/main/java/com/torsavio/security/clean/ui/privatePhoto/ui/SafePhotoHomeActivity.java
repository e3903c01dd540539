/*
 * Hosts two tabs, photos and videos, each backed by a PhotoListFragment, plus a select mode that
 * the menu and the back key switch for both tabs at once. onCreate gives this activity to
 * MediaCacheManager and PrivacyGuard. It then reuses any fragments the FragmentManager already
 * holds under the pager's tags, creates the rest, and passes them to HomePagerAdapter in tab
 * order. setSelectMode pushes the flag to every fragment and relabels the select menu item.
 * refreshFragments calls refresh on each fragment.
 */
package com.torsavio.security.clean.ui.privatePhoto.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torsavio.security.clean.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityChecks;
import unnamed.MediaCacheManager;
import unnamed.PhotoListFragment;
import unnamed.PrivacyGuard;

public class SafePhotoHomeActivity extends AppCompatActivity {
    /**
     * Back leaves select mode first, and only closes the screen when select mode is already off.
     */
    public boolean inSelectMode;
    /**
     * Null until onCreateOptionsMenu runs, which is why setSelectMode checks it before relabeling.
     */
    public Menu optionsMenu;
    /**
     * Photo first, then video, matching the tab order; every element is cast to PhotoListFragment
     * when used.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public ViewPager viewPager;

    @Override
    public void onBackPressed() {
        if (this.inSelectMode) {
            setSelectMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaCacheManager.setContext(this);
        PrivacyGuard.init(this);

        setContentView(R.layout.activity_private_safe_photo_layout);
        Toolbar toolbar = findViewById(R.id.safe_photo_home_toolbar);
        setSupportActionBar(toolbar);

        // Restore or create the photo list fragment
        Fragment photoFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:2131363319:0");
        // After the activity is recreated, the FragmentManager may already hold the page-0
        // fragment under this tag, so it is reused rather than duplicated; a new one is made only
        // when none is found.
        if (photoFragment == null) {
            photoFragment = PhotoListFragment.newInstance("Photo");
        }
        this.fragments.add(photoFragment);

        // Restore or create the video list fragment
        Fragment videoFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:2131363319:1");
        // The same lookup for the page-1 video fragment.
        if (videoFragment == null) {
            videoFragment = PhotoListFragment.newInstance("Video");
        }
        this.fragments.add(videoFragment);

        this.viewPager = findViewById(R.id.safe_photo_home_view_pager);
        // The adapter starts empty; the fragments are inserted at positions 0 and 1 after
        // setAdapter, and notifyDataSetChanged makes the pager pick them up.
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), this);
        this.viewPager.setAdapter(pagerAdapter);
        pagerAdapter.addFragment(0, photoFragment);
        pagerAdapter.addFragment(1, videoFragment);
        pagerAdapter.notifyDataSetChanged();

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Tabs are built from the adapter's page titles, so the adapter must already hold both
        // fragments at this point.
        tabLayout.setupWithViewPager(this.viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_private_photo_home, menu);
        // Kept so setSelectMode can relabel the select item later.
        this.optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.menu_help) {
            startActivity(new Intent(this, SafePhotoHelpActivity.class));
            return true;
        }
        // The select item turns select mode on when it is off, and off when it is on.
        if (id == R.id.menu_select) {
            if (!this.inSelectMode) {
                setSelectMode(true);
            } else {
                setSelectMode(false);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Calls refresh on each fragment in list order; this works only while the list holds
     * PhotoListFragments.
     */
    public void refreshFragments() {
        for (Fragment fragment : this.fragments) {
            ((PhotoListFragment) fragment).refresh();
        }
    }

    public void setSelectMode(boolean enabled) {
        // When ActivityChecks reports the activity invalid, nothing changes, not even the stored
        // flag.
        if (ActivityChecks.isInvalid(this)) {
            return;
        }
        this.inSelectMode = enabled;
        // Every tab gets the same flag, so both lists are always in or out of select mode
        // together.
        for (Fragment fragment : this.fragments) {
            ((PhotoListFragment) fragment).setSelectMode(enabled);
        }
        // While selecting, the item reads "cancel"; otherwise it reads "select".
        if (this.inSelectMode) {
            if (this.optionsMenu != null) {
                this.optionsMenu.findItem(R.id.menu_select).setTitle(R.string.cancel_string);
            }
        } else if (this.optionsMenu != null) {
            this.optionsMenu.findItem(R.id.menu_select).setTitle(R.string.select_string);
        }
    }

    /**
     * Keeps its own list, separate from the activity's, filled through addFragment; getItem
     * returns these stored instances instead of creating new ones.
     */
    public final class HomePagerAdapter extends FragmentPagerAdapter {
        public Context context;
        public List<Fragment> fragments;

        public HomePagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
            this.fragments = new ArrayList<>();
        }

        public void addFragment(int position, Fragment fragment) {
            // ArrayList.add at an index shifts later items and throws if the index is past the
            // current size, so positions must be added in order from 0.
            this.fragments.add(position, fragment);
        }

        @Override
        public String getPageTitle(int position) {
            int resId;
            // Position 0 gets the photo title, and every other position gets the video title.
            if (position == 0) {
                resId = R.string.title_photo;
            } else {
                resId = R.string.title_video;
            }
            return this.context.getString(resId);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }
}
