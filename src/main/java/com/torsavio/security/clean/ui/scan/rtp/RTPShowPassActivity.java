/*
 * Lists the apps that passed a real-time check, taking their package names from the intent extra
 * "extra_app_pass_app", and fills in each app's size in the background. onCreate must call
 * initData, then initView, then loadAppSizes, because the adapter is built on the same passApps
 * and sizes lists. The size queries append to that shared sizes list, and the UI is refreshed once
 * they have all finished. Every onResume also asks StayService to reset its real-time protection
 * data.
 */
package com.torsavio.security.clean.ui.scan.rtp;

import android.app.usage.StorageStats;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.legacy.preference.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsavio.security.clean.service.StayService;
import com.torsavio.security.clean.ui.base.BaseActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ActivityChecks;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import unnamed.Logger;
import unnamed.PackageSizeObserver;
import unnamed.PassAppAdapter;
import unnamed.PermissionUtils;
import unnamed.StorageStatsHelper;

public class RTPShowPassActivity extends BaseActivity {
  public static final String TAG = RTPShowPassActivity.class.getSimpleName();

  @BindView(R.id.toolbar) public Toolbar toolbar;
  @BindView(R.id.recycler_view) public RecyclerView recyclerView;
  @BindView(R.id.tv_rtp_pass_message) public TextView tv_rtpShowPassMsg;

  public ActionBar actionBar;
  public PassAppAdapter adapter;
  public ArrayList<String> passApps;
  public List<String> sizes;


  /**
   * passApps is null when the extra is absent; sizes starts empty and gains one entry per
   * successful size query.
   */
  public final void initData() {
    passApps = getIntent().getStringArrayListExtra("extra_app_pass_app");
    sizes = new LinkedList<>();
  }

  public final void initView() {
    setContentView(R.layout.activity_rtp_show_pass);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(R.string.rtp_pass_title);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    // With no package list, the message keeps whatever text the layout gives it.
    if (passApps != null) {
      String desc =
          getString(R.string.rtp_pass_message, passApps.size());
      tv_rtpShowPassMsg.setText(desc);
    }
    // The adapter receives the same sizes instance that the queries append to, so the sizes show
    // up after the final notifyDataSetChanged without a new adapter.
    adapter = new PassAppAdapter(getBaseContext(), passApps, sizes);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
  }

  /**
   * Sends the "action_reset_rtp_data" action to StayService; onResume calls this on every resume,
   * not only the first.
   */
  public final void resetRtpData() {
    Intent intent = new Intent(getBaseContext(), StayService.class);
    intent.setAction("action_reset_rtp_data");
    ContextCompat.startForegroundService(getBaseContext(), intent);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initData();
    initView();
    loadAppSizes(passApps);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The Up arrow acts as Back only when ActivityChecks.isInvalid returns false; otherwise the
    // item goes to the superclass.
    if (item.getItemId() == android.R.id.home && !ActivityChecks.isInvalid(this)) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onResume() {
    super.onResume();
    resetRtpData();
  }

  /**
   * Builds one observable per package, plus a final one that posts notifyDataSetChanged to the UI
   * thread. Observable.concat subscribes to each observable only after the one before it
   * completes, so sizes are appended in passApps order and the refresh runs after the last size.
   */
  public final void loadAppSizes(ArrayList<String> passApps) {
    if (passApps == null) {
      return;
    }
    // On API 26 and above, sizes come from StorageStatsHelper, which needs usage access; without
    // it no sizes are loaded and the list is never refreshed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      //some permission check on O above.
      if (!PermissionUtils.hasUsageAccess(getBaseContext())) {
        Logger.debug(TAG, "do not have usage permission on Android O above.");
        return;
      }
    }

    List<Observable<Object>> observables = new LinkedList<>();
    for (String packageName : passApps) {
      observables.add(createSizeObservable(packageName));
    }
    observables.add(Observable.create((ObservableEmitter<Object> emitter) -> runOnUiThread(
        () -> adapter.notifyDataSetChanged())));
    // The queries run off the main thread; a failed query (an app removed since) ends the chain.
    Observable.concat(observables).subscribeOn(Schedulers.io()).subscribe(o -> { }, e -> Logger.error(TAG, String.valueOf(e)));
  }

  /**
   * Each observable completes after appending one size string. On API 26+ this happens
   * synchronously. Below that, the emitter goes to PackageSizeObserver, so that observer decides
   * when this step ends and concat waits for it.
   */
  public final Observable<Object> createSizeObservable(String packageName) {
    return Observable.create((ObservableEmitter<Object> emitter) -> {
          Logger.debug(TAG, "start subscribe");
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
              List stats = StorageStatsHelper.queryStats(getBaseContext(), packageName);
              // Only the first stats entry is used; an empty result throws and reaches onError
              // through the catch below.
              StorageStats stat = (StorageStats) stats.get(0);
              long totalBytes = stat.getAppBytes() + stat.getDataBytes();
              // These are decimal megabytes and the division truncates. For example, 1,500,000 +
              // 2,600,000 = 4,100,000 bytes gives "4MB".
              long totalSizeMB = totalBytes / 1000L / 1000L;
              sizes.add(String.valueOf(totalSizeMB) + "MB");
              emitter.onComplete();
            } catch (Exception e) {
              e.printStackTrace();
              Logger.error(TAG, "exception occurred!");
              emitter.onError(e);
            }
          } else {
            try {
              PackageManager pm = getBaseContext().getPackageManager();
              // getPackageSizeInfo is looked up by reflection with a (String,
              // IPackageStatsObserver) signature; if it can't be found or invoked, the exception
              // ends up in onError.
              Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo",
                  String.class, IPackageStatsObserver.class);
              getPackageSizeInfo.invoke(pm, packageName,
                  new PackageSizeObserver(RTPShowPassActivity.this, emitter));
            } catch (Exception e) {
              e.printStackTrace();
              Logger.error(TAG, "exception occurred!");
              emitter.onError(e);
            }
          }
        }
    );
  }
}
