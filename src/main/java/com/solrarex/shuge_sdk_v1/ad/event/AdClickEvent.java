/*
 * Carries one ad click's slot index, wrapper, ad id and revenue, all set by the constructor and
 * read back through plain getters.
 */
package com.solrarex.shuge_sdk_v1.ad.event;

import com.solrarex.shuge_sdk_v1.ad.base.IAdWrapper;

public class AdClickEvent {
    private int adIndex;
    private final IAdWrapper adWrapper;
    private String adId;
    /**
     * Package-private, so classes in this package can reach it without the getter.
     */
    double adRevenue;

    public AdClickEvent(int adIndex, IAdWrapper adWrapper, String adId, double adRevenue) {
        this.adIndex = adIndex;
        this.adWrapper = adWrapper;
        this.adId = adId;
        this.adRevenue = adRevenue;
    }

    public double getAdRevenue() {
        return adRevenue;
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
