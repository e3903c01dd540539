// Stand-in for the TaurusX ad mediation SDK: it has no ad to give.
package com.taurusx.ads.dataflyer.sdkapi;

public enum Product {
    App
}
