/*
 * Carries the details of a failed ad load: the error message, slot index, ad id, wrapper and load
 * time, all set once by the constructor and exposed through getters.
 */
package com.solrarex.shuge_sdk_v1.ad.event;

import com.solrarex.shuge_sdk_v1.ad.base.IAdWrapper;

public class AdFailedEvent {
    private String errorMsg;
    private int adIndex;
    private String adId;
    private final IAdWrapper adWrapper;
    /**
     * A float taken as given: the constructor neither checks nor converts its unit.
     */
    private float loadTime;

    public AdFailedEvent(String errorMsg, int adIndex, IAdWrapper adWrapper, String adId, float loadTime) {
        this.errorMsg = errorMsg;
        this.adIndex = adIndex;
        this.adId = adId;
        this.adWrapper = adWrapper;
        this.loadTime = loadTime;
    }

    public float getLoadTime() {
        return loadTime;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdIndex() {
        return adIndex;
    }

    public IAdWrapper getAdWrapper() {
        return adWrapper;
    }

}
