/*
 * Forwards app-install broadcasts to the real-time protection service, but only while the
 * real-time protection setting is on. On an added package, it starts StayService as a foreground
 * service with the action "action_real_time_protection" and the bare package name in the extra
 * "rtp_package_name".
 */
package com.torsavio.security.clean.ui.scan.rtp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.torsavio.security.clean.service.StayService;

import unnamed.AppSettings;
import unnamed.Logger;

public class RTPReceiver extends BroadcastReceiver {
  public static final String TAG = RTPReceiver.class.getSimpleName();

  /**
   * Turns the broadcast's data string into a plain package name, for example "package:a.b.c"
   * becomes "a.b.c"; every occurrence of "package:" is removed, not just a leading one.
   */
  public final String stripPackagePrefix(String str) {
    return str.replace("package:", "");
  }

  @Override public void onReceive(Context context, Intent intent) {
    if (!AppSettings.getInstance().isRealTimeProtectionEnabled()) {
      Logger.debug(TAG, "rtp not enabled.");
      return;
    }
    String action = intent.getAction();
    Logger.debug(TAG, "action : " + action);
    // Other actions delivered to this receiver are only logged.
    if (action != null && action.equals(Intent.ACTION_PACKAGE_ADDED)) {
      Intent serviceIntent = new Intent(context, StayService.class);
      serviceIntent.putExtra("rtp_package_name", stripPackagePrefix(intent.getDataString()));
      serviceIntent.setAction("action_real_time_protection");
      try {
        // Any failure to start the service is logged and dropped, so the broadcast never throws.
        ContextCompat.startForegroundService(context, serviceIntent);
      } catch (Exception e) {
        Logger.debug(TAG, "failed to start rtp service: " + e);
      }
    }
  }
}
