/*
 * Carries an ad reward's slot index, ad id, wrapper and revenue, each set by the constructor and
 * read by getters.
 */
package com.solrarex.shuge_sdk_v1.ad.event;

import com.solrarex.shuge_sdk_v1.ad.base.IAdWrapper;

public class AdRewardEvent {
    private int adIndex;
    String adId;
    IAdWrapper adWrapper;
    double adRevenue;

    /**
     * Argument order is index, id, wrapper, revenue, unlike the click event's index, wrapper, id.
     */
    public AdRewardEvent(int adIndex, String adId, IAdWrapper adWrapper, double adRevenue) {
        this.adIndex = adIndex;
        this.adId = adId;
        this.adWrapper = adWrapper;
        this.adRevenue = adRevenue;
    }

    public double getAdRevenue() {
        return adRevenue;
    }

    public IAdWrapper getAdWrapper() {
        return adWrapper;
    }

    public int getAdIndex() {
        return adIndex;
    }

    public String getAdId() {
        return adId;
    }
}
