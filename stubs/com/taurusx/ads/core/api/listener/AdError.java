// Stand-in for the TaurusX ad mediation SDK: it has no ad to give.
package com.taurusx.ads.core.api.listener;

public class AdError {
    public static final int CODE_NO_FILL = 3;
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdError NO_FILL(String adUnitId) {
        return new AdError(CODE_NO_FILL, "No Fill: " + adUnitId);
    }

    public int getCode() {
        return code;
    }

    public int getLineItemCode() {
        return code;
    }

    public String getLineItemMessage() {
        return message;
    }

    public String getShortMessage() {
        return message;
    }

    public String getInnerMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
