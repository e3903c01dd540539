/*
 * Screen that lists captured junk notifications, lets the user clear them, and shows a native ad
 * below the list. A presenter owns the data: onCreate creates and attaches it, onResume asks it to
 * start, and it calls back through showNotifications, setCleanButtonVisible,
 * openNotificationGuide, getItem and removeNotification, which forward to the adapter or the
 * views. Swipes and clean-button presses go the other way, from this activity to the presenter.
 * The toolbar menu either closes the screen or opens the per-app settings screen.
 */
package com.torsavio.security.clean.ui.notificationcleaner.notificationclean;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.legacy.preference.R;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationInfo;
import com.torsavio.security.clean.ui.base.ToolBarActivity;
import com.torsavio.security.clean.ui.notificationcleaner.notificationcleansetting.NotificationCleanSettingActivity;
import com.torsavio.security.clean.ui.permissionguide.NotificationGuideActivity;

import java.util.List;

import unnamed.ActivityChecks;
import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdViewFactory;
import unnamed.ConfigManager;
import unnamed.JunkNotificationAdapter;
import unnamed.NotificationCleanerPresenter;
import unnamed.NotificationCleanerPresenterImpl;
import unnamed.NotificationCleanerView;

public class NotificationCleanerActivity extends ToolBarActivity implements NotificationCleanerView {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.clean_button)
    public Button mCleanBtn;
    @BindView(R.id.native_ad_container)
    public RelativeLayout mAdContainer;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.ad_close)
    public View mAdClose;

    public NotificationCleanerPresenter presenter;
    public JunkNotificationAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made before the views; loadAd runs last because it needs mAdContainer,
        // which exists only after initViews binds the layout.
        initPresenter();
        initViews();
        loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only after onCreate, so the presenter's start logic repeats
        // each time the screen returns to the foreground.
        presenter.onStart();
        super.onResume();
    }

    public final void initPresenter() {
        presenter = new NotificationCleanerPresenterImpl(this);
        presenter.attachView(this);
    }

    public final void initViews() {
        setContentView(R.layout.activity_notification_cleaner);
        // Binding must follow setContentView, since the annotated ids are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        setupToolbar(mToolbar, getString(R.string.notification_cleaner_title));
        initRecyclerView();
    }

    public final void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            // Returning false makes the layout manager skip the extra pre-layout pass used for
            // predictive item animations when rows change.
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        adapter = new JunkNotificationAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // SwipeCallback turns each swipe into a presenter call rather than removing the row from
        // the adapter itself.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeCallback());
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    public final void loadAd() {
        // show ad
        String admobPID = AdConfig.INSTANCE.getNotificationCleanerAdId();
        AdLoader.load(this, mAdContainer,
                admobPID, AdViewFactory.create(this, R.layout.ad_layout_notification_cleaner, admobPID), new AdLoader.AdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The close control appears only after an ad has actually loaded and only
                        // when the config allows it; mAdClose is null-checked before use.
                        if (ConfigManager.isShowCloseOnAds(NotificationCleanerActivity.this) && mAdClose != null) {
                            mAdClose.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    @OnClick({R.id.clean_button, R.id.ad_close})
    public void onCleanBtnClick(View v) {
        // One handler serves both bound controls, so the view id decides between cleaning
        // everything and dismissing the ad.
        if (v.getId() == R.id.clean_button) {
            presenter.cleanAll();
        } else if (v.getId() == R.id.ad_close) {
            try {
                // Dismissing empties the ad container and hides the close control itself; any
                // exception is swallowed so this path cannot crash the screen.
                mAdContainer.removeAllViews();
                v.setVisibility(View.GONE);
            } catch (Exception e) {
                // closing the ad is best effort
            }
        }

    }

    @Override
    public void showNotifications(List<NotificationInfo> notifications) {
        adapter.setNotifications(notifications);
    }

    @Override
    public void setCleanButtonVisible(boolean visible) {
        mCleanBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openNotificationGuide() {
        Intent intent = new Intent(this, NotificationGuideActivity.class);
        startActivity(intent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notification_cleaner, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // When ActivityChecks reports the activity invalid, finishing is skipped and the
                // press goes to the superclass instead.
                if (!ActivityChecks.isInvalid(this)) {
                    finish();
                    return true;
                }
                return super.onOptionsItemSelected(item);
            case R.id.action_settings:
                // If the activity is invalid there is no break here, so control falls into default
                // and the superclass handles the item.
                if (!ActivityChecks.isInvalid(this)) {
                    Intent intent = new Intent(this, NotificationCleanSettingActivity.class);
                    startActivity(intent);
                    return true;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public NotificationInfo getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public void removeNotification(NotificationInfo notificationInfo) {
        adapter.removeItem(notificationInfo);
    }

    public class SwipeCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Zero drag flags with swipe toward both start and end: rows can be swiped away in
            // either direction but never reordered.
            return makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            // Only the position goes to the presenter, which can map it back with getItem and drop
            // the row through removeNotification.
            int pos = viewHolder.getAdapterPosition();
            presenter.removeNotification(pos);
        }
    }
}
