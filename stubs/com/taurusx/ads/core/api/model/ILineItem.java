// Stand-in for the TaurusX ad mediation SDK: it has no ad to give.
package com.taurusx.ads.core.api.model;

public interface ILineItem {
}
