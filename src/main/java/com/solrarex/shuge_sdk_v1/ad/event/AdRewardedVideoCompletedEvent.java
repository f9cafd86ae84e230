/*
 * Carries the slot index, ad id, wrapper and revenue for a completed rewarded video. Every field
 * is final, so an instance cannot change after construction.
 */
package com.solrarex.shuge_sdk_v1.ad.event;

import com.solrarex.shuge_sdk_v1.ad.base.IAdWrapper;

public class AdRewardedVideoCompletedEvent {
    private final int adIndex;
    private final double adRevenue;
    private final String adId;
    private final IAdWrapper wrapper;

    public AdRewardedVideoCompletedEvent(int adIndex, String adId, IAdWrapper baseAdWrapper, double adRevenue) {
        this.adIndex = adIndex;
        this.adId = adId;
        this.wrapper = baseAdWrapper;
        this.adRevenue = adRevenue;
    }

    public double getAdRevenue() {
        return adRevenue;
    }

    public String getAdId() {
        return adId;
    }

    /**
     * Named getWrapper rather than getAdWrapper as in the other event classes.
     */
    public IAdWrapper getWrapper() {
        return wrapper;
    }

    public int getAdIndex() {
        return adIndex;
    }
}
