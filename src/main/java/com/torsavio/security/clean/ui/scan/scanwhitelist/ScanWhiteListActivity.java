/*
 * Lists the packages on the scan white list and lets the user swipe one away to remove it.
 * onCreate counts the ignored packages and loads the adapter before building views, so the count
 * is ready for the empty-list check. The swipe callback holds the adapter's package-name list and
 * updates the cache, the list and the view in turn.
 */
package com.torsavio.security.clean.ui.scan.scanwhitelist;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.preference.R;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.security.clean.ui.base.BaseActivity;

import java.util.List;

import unnamed.ActivityChecks;
import unnamed.ScanCache;
import unnamed.ScanWhiteListAdapter;

public class ScanWhiteListActivity extends BaseActivity {
    public ActionBar actionBar;
    public ScanWhiteListAdapter adapter;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_white_list_empty)
    public TextView tv_scanWhiteListEmpty;
    /**
     * Count taken from ScanCache in initData, separate from the adapter's list; initView reads it
     * once to handle the empty case.
     */
    public int whiteListSize;
    
    // Swiping an entry removes the package from the scan white list.
    public class SwipeDeleteCallback extends ItemTouchHelper.Callback {
        public ScanWhiteListAdapter adapter;
        public List<String> packageNames;
        
        public SwipeDeleteCallback(ScanWhiteListAdapter scanWhiteListAdapter, List list) {
            this.adapter = scanWhiteListAdapter;
            this.packageNames = list;
        }
        
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // No drag flags are given, so rows can only be swiped, never dragged.
            return ItemTouchHelper.Callback.makeMovementFlags(0, 3 << 4);
        }
        
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
            return false;
        }
        
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            // The position is read once and used for both the cache and the list, so the package
            // name must be fetched before the list entry is removed.
            int adapterPosition = viewHolder.getAdapterPosition();
            ScanCache.removeFromWhiteList(this.packageNames.get(adapterPosition));
            ScanCache.setWhiteListChanged(ScanWhiteListActivity.this, true);
            this.packageNames.remove(adapterPosition);
            this.adapter.notifyItemRemoved(adapterPosition);
            // After the last row is swiped away the empty-list text's visibility is set, matching
            // what initView does when the list starts empty.
            if (this.packageNames.size() == 0) {
                ScanWhiteListActivity.this.tv_scanWhiteListEmpty.setVisibility(0);
            }
        }
    }
    
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation applies to this activity's closing.
        overridePendingTransition(17432576, R.anim.out_to_right);
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initData();
        initView();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the one item id, and only when ActivityChecks.isInvalid is false, closes the
        // screen; every other case falls through to the default handling.
        if (menuItem.getItemId() != 16908332 || ActivityChecks.isInvalid(this)) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
    
    public final void initData() {
        this.whiteListSize = ScanCache.getIgnoredPackages().size();
        this.adapter = new ScanWhiteListAdapter(getBaseContext());
        this.adapter.loadData();
    }
    
    public final void initView() {
        setContentView(R.layout.activity_scan_white_list);
        ButterKnife.bind(this);
        if (this.whiteListSize == 0) {
            this.tv_scanWhiteListEmpty.setVisibility(0);
        }
        setSupportActionBar(this.toolbar);
        this.actionBar = getSupportActionBar();
        ActionBar actionBar = this.actionBar;
        if (actionBar != null) {
            actionBar.setTitle(R.string.scan_white_list_title);
            this.actionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // The callback gets the adapter's package-name list so a swipe can look up and remove the
        // row's package by position.
        new ItemTouchHelper(new SwipeDeleteCallback(this.adapter, this.adapter.getPackageNames())).attachToRecyclerView(this.recyclerView);
    }
}
