/*
 * Builds a ConnectivityMonitor that listens for the system connectivity broadcast on the
 * application context, between onStart and onStop. onStart first records the current state, so the
 * listener hears only later changes and not the starting one. isConnected supplies both that first
 * reading and the reading taken on each broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** A monitor that tells the listener when the connection comes or goes, between start and stop. */
public class ConnectivityMonitorFactory {
    public ConnectivityMonitor build(Context context, ConnectivityMonitor.ConnectivityListener listener) {
        Context app = context.getApplicationContext();
        return new ConnectivityMonitor() {
            boolean connected;
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // Comparing with the previous state filters out repeated broadcasts, so a
                    // broadcast with no net change makes no callback.
                    boolean was = connected;
                    connected = isConnected(app);
                    if (was != connected) listener.onConnectivityChanged(connected);
                }
            };

            public void onStart() {
                connected = isConnected(app);
                // The receiver goes on the application context, so each onStart needs a matching
                // onStop. Calling onStop with no receiver registered makes unregisterReceiver
                // throw IllegalArgumentException.
                app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }

            public void onStop() {
                app.unregisterReceiver(receiver);
            }

            public void onDestroy() {
            }
        };
    }

    static boolean isConnected(Context context) {
        // With no active network the result is null, which counts as disconnected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
