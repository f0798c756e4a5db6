// Stand-in for the GDT ad SDK's AdError (com.qq.e.comm.util; the ad SDK is not served here): the error its listeners
// receive. The stand-in SDK serves no ads, so every load ends with noAd().
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** "No ad to serve" (no fill). */
    public static AdError noAd() {
        return new AdError(5004, "no ad");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
