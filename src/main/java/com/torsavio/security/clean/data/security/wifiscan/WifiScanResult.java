/*
 * Holds the outcome of a Wi-Fi scan as plain int codes and carries it between components as a
 * Parcelable. The four check states start at -1 so a check that never ran is told apart from a
 * safe one, while the scan state starts at 0. The parcel constructor reads the five ints in
 * exactly the order writeToParcel writes them, so both must change together.
 */
package com.torsavio.security.clean.data.security.wifiscan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Results of the Wi-Fi checks, with the engine's codes: security 0 encrypted, 1 open, 2 WEP;
 * ARP, SSL (man in the middle) and evil twin 0 safe, 1 found; -1 means not checked.
 */
public class WifiScanResult implements Parcelable {
    /**
     * Defaults to 0, unlike the check states below.
     */
    private int scanState;
    private int securityState = -1;
    private int arpState = -1;
    private int sslState = -1;
    private int evilState = -1;

    public WifiScanResult() {
    }

    /**
     * Reads in the same order as writeToParcel; a new field must go at the same position in both.
     */
    protected WifiScanResult(Parcel in) {
        scanState = in.readInt();
        securityState = in.readInt();
        arpState = in.readInt();
        sslState = in.readInt();
        evilState = in.readInt();
    }

    public static final Creator<WifiScanResult> CREATOR = new Creator<WifiScanResult>() {
        @Override
        public WifiScanResult createFromParcel(Parcel in) {
            return new WifiScanResult(in);
        }

        @Override
        public WifiScanResult[] newArray(int size) {
            return new WifiScanResult[size];
        }
    };

    public int getScanState() {
        return scanState;
    }

    public void setScanState(int scanState) {
        this.scanState = scanState;
    }

    public int getSecurityState() {
        return securityState;
    }

    public void setSecurityState(int securityState) {
        this.securityState = securityState;
    }

    public int getArpState() {
        return arpState;
    }

    public void setArpState(int arpState) {
        this.arpState = arpState;
    }

    public int getSslState() {
        return sslState;
    }

    public void setSslState(int sslState) {
        this.sslState = sslState;
    }

    public int getEvilState() {
        return evilState;
    }

    public void setEvilState(int evilState) {
        this.evilState = evilState;
    }

    /** An encrypted network with no look-alike of other security nearby. */
    public boolean isConnectionSafe() {
        // ARP and SSL results play no part here, and an unchecked evil-twin state of -1 still
        // counts as safe while an unchecked security state of -1 does not: security 0 with evil -1
        // gives true, security 0 with evil 1 gives false.
        return securityState == 0 && evilState != 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scanState);
        dest.writeInt(securityState);
        dest.writeInt(arpState);
        dest.writeInt(sslState);
        dest.writeInt(evilState);
    }
}
