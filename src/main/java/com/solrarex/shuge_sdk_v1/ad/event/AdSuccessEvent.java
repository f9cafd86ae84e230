/*
 * Carries the result of a successful ad load: slot index, ad id, wrapper, revenue and placement
 * id, set once by the constructor and read back through getters.
 */
package com.solrarex.shuge_sdk_v1.ad.event;

import com.solrarex.shuge_sdk_v1.ad.base.IAdWrapper;

public class AdSuccessEvent {
    private int adIndex;
    String adId;
    IAdWrapper adWrapper;
    /**
     * Private, unlike the package-private revenue fields in the click, close, reward and show
     * events.
     */
    private double adRevenue;
    String placementId;

    public AdSuccessEvent(int adIndex, String adId, IAdWrapper adWrapper, double adRevenue, String placementId) {
        this.adIndex = adIndex;
        this.adId = adId;
        this.adWrapper = adWrapper;
        this.adRevenue = adRevenue;
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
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
