/*
 * Carries the data for an ad being shown: slot index, ad id, wrapper, revenue, network id and
 * name, and a transaction id, all set by the constructor.
 */
package com.solrarex.shuge_sdk_v1.ad.event;

import com.solrarex.shuge_sdk_v1.ad.base.IAdWrapper;

public class AdShowEvent {
    private int adIndex;
    String adId;
    IAdWrapper adWrapper;
    double adRevenue;
    String networkName;
    String transId;
    /**
     * A primitive int, so unlike the close event's Integer it cannot be null.
     */
    int networkId;

    /**
     * Network id comes before network name in the parameter list.
     */
    public AdShowEvent(int adIndex, String adId, IAdWrapper adWrapper, double adRevenue, int networkId, String networkName, String transId) {
        this.adIndex = adIndex;
        this.adId = adId;
        this.adWrapper = adWrapper;
        this.adRevenue = adRevenue;
        this.networkName = networkName;
        this.transId = transId;
        this.networkId = networkId;
    }

    public String getTransId() {
        return transId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public int getNetworkId() {
        return networkId;
    }

    public IAdWrapper getAdWrapper() {
        return adWrapper;
    }

    public double getAdRevenue() {
        return adRevenue;
    }

    public int getAdIndex() {
        return adIndex;
    }

    public String getAdId() {
        return adId;
    }
}
