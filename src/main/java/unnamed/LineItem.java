/*
 * Holds an ad unit line item in public fields, with one getter for each field. Four of the fields
 * are returned through the one-letter methods z, q, c and x. Network holds only a numeric network
 * id with its getter.
 */
package unnamed;

import com.taurusx.ads.core.api.model.ILineItem;

/** A TaurusX line item: one network's ad unit inside a mediation ad unit. */
public class LineItem implements ILineItem {
    public AdUnit adUnit;
    public String id;
    public String networkAdUnitId;
    public Network network;
    public int mediation;
    public String networkSdkVersion;
    public String mediationVersion;
    public float ecpm;
    public String callback;

    public AdUnit z() { return adUnit; }
    public String q() { return id; }
    public int c() { return mediation; }
    public String x() { return callback; }
    public String getNetworkAdUnitId() { return networkAdUnitId; }
    public Network getNetwork() { return network; }
    public String getNetworkSdkVersion() { return networkSdkVersion; }
    public String getMediationVersion() { return mediationVersion; }
    public float getEcpm() { return ecpm; }

    public static class Network {
        public int networkId;

        public int getNetworkId() { return networkId; }
    }
}
