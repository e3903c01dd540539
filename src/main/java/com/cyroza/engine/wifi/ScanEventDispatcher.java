/*
 * Fans Wi-Fi scan events out to a list of listeners and records the latest value of each event
 * kind in a map, so that a listener added later through merge can be brought up to date. Each
 * notify method stores its value under a fixed key before calling every listener. Wi-Fi state is
 * packed into one integer: 8 for enabled, 16 for connected, and the low bits for the status, with
 * -1 stored as 4. merge unpacks it the same way.
 */
package com.cyroza.engine.wifi;

import com.cyroza.engine.AVLScanWifiListener;
import com.cyroza.engine.scan.ScanListenerBase;
import com.cyroza.engine.scan.wifi.WifiStateInfo;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ScanEventDispatcher extends ScanListenerBase {
    // 用户提供的扫描过程状态监听器
    public CopyOnWriteArrayList listeners;
    // 已分发的事件
    public ConcurrentMap states;

    /**
     * The null checks always pass on a new object, so the list starts with just the given listener
     * and the map starts empty.
     */
    public ScanEventDispatcher(AVLScanWifiListener listener) {
        if (null == this.listeners) {
            this.listeners = new CopyOnWriteArrayList();
            this.listeners.add(listener);
        }
        if (null == this.states) {
            this.states = new ConcurrentHashMap();
        }
    }

    @Override
    public final void notifyScanStart() {
        if (null != this.listeners) {
            // For start, finish and stop only the presence of the key matters; merge ignores the
            // stored 1.
            this.states.put("start", 1);
            Iterator it = this.listeners.iterator();

            while (it.hasNext()) {
                AVLScanWifiListener listener = (AVLScanWifiListener) it.next();
                listener.onScanStart();
            }

        }
    }

    @Override
    public final void notifyScanFinished() {
        if (null != this.listeners) {
            this.states.put("finish", 1);
            Iterator it = this.listeners.iterator();

            while (it.hasNext()) {
                AVLScanWifiListener listener = (AVLScanWifiListener) it.next();
                listener.onScanFinished();
            }

        }
    }

    @Override
    public final void notifyScanStop() {
        if (null != this.listeners) {
            this.states.put("stop", 1);
            Iterator it = this.listeners.iterator();

            while (it.hasNext()) {
                AVLScanWifiListener listener = (AVLScanWifiListener) it.next();
                listener.onScanStop();
            }

        }
    }

    @Override
    public final void notifyWifiState(WifiStateInfo wifiStateInfo) {
        if (null != this.listeners) {
            int enable;
            int connected;
            // Example: enabled, not connected, status 2 packs to 8 | 2 = 10; enabled and connected
            // with status -1 gives 8 + 16 + 4 = 28.
            enable = 0;
            if (wifiStateInfo.isEnabled()) {
                enable = 0 + 8;
            }

            connected = enable;
            if (wifiStateInfo.isConnected()) {
                connected = enable + 16;
            }

            // The variable is reused here for the status; -1 becomes 4 so that it fits the three
            // low bits read back in merge.
            enable = wifiStateInfo.getStatus();
            if (enable == -1) {
                enable = 4;
            }

            connected |= enable;
            this.states.put("state", connected);
            Iterator it = this.listeners.iterator();

            while (it.hasNext()) {
                AVLScanWifiListener listener = (AVLScanWifiListener) it.next();
                // Listeners get the raw values, not the packed form.
                listener.onWifiStateResult(wifiStateInfo.isEnabled(), wifiStateInfo.isConnected(), wifiStateInfo.getStatus());
            }

        }
    }

    @Override
    public final void notifyArpResult(int arpResult) {
        if (null != this.listeners) {
            // The last result overwrites any earlier one, and merge replays only that value.
            this.states.put("arp", arpResult);
            Iterator it = this.listeners.iterator();

            while (it.hasNext()) {
                AVLScanWifiListener listener = (AVLScanWifiListener) it.next();
                listener.onARPResult(arpResult);
            }

        }
    }

    @Override
    public final void notifyMitmResult(int mitmResult) {
        if (null != this.listeners) {
            this.states.put("mitm", mitmResult);
            Iterator it = this.listeners.iterator();

            while (it.hasNext()) {
                AVLScanWifiListener listener = (AVLScanWifiListener) it.next();
                listener.onMITMAttackpResult(mitmResult);
            }

        }
    }

    @Override
    public final void notifyEvilDeviceResult(int evilResult) {
        if (null != this.listeners) {
            this.states.put("evil", evilResult);
            Iterator it = this.listeners.iterator();

            while (it.hasNext()) {
                AVLScanWifiListener listener = (AVLScanWifiListener) it.next();
                listener.onEvilDeviceResult(evilResult);
            }

        }
    }

    @Override
    public final void merge(ScanListenerBase listener) {
        if (listener instanceof ScanEventDispatcher) {
            List listenerList = ((ScanEventDispatcher) listener).listeners;
            // Expects the other list to hold at least one listener; get(0) throws otherwise.
            AVLScanWifiListener an = (AVLScanWifiListener) listenerList.get(0);
            this.listeners.add(an);
            Integer status = (Integer) this.states.get("start");
            if (status != null) {
                an.onScanStart();
            }

            status = (Integer) this.states.get("state");
            if (status != null) {
                boolean wifiSupport;
                boolean wifiEnable;
                int wifiConnect;
                wifiSupport = false;
                // Unpacks as notifyWifiState packed: 10 gives enabled true, bit 16 clear, and
                // status 10 & 7 = 2.
                wifiEnable = (status.intValue() & 8) != 0;
                if ((status.intValue() & 16) != 0) {
                    wifiSupport = true;
                }

                wifiConnect = status.intValue() & 7;
                // 4 is the stored form of -1.
                if (wifiConnect == 4) {
                    wifiConnect = -1;
                }

                an.onWifiStateResult(wifiEnable, wifiSupport, wifiConnect);
            }

            status = (Integer) this.states.get("arp");
            if (status != null) {
                an.onARPResult(status.intValue());
            }

            status = (Integer) this.states.get("mitm");
            if (status != null) {
                an.onMITMAttackpResult(status.intValue());
            }

            status = (Integer) this.states.get("evil");
            if (status != null) {
                an.onEvilDeviceResult(status.intValue());
            }

            // Finish and stop come after the results, so the new listener sees the results before
            // the end of the scan.
            status = (Integer) this.states.get("finish");
            if (status != null) {
                an.onScanFinished();
            }

            status = (Integer) this.states.get("stop");
            if (status != null) {
                an.onScanStop();
            }

        }
    }
}
