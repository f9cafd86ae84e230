/*
 * Carries the data for an ad closing: slot index, wrapper, id, revenue, whether a reward was
 * earned, a transaction id and a network id. All values come from the constructor, and only the
 * network id can change afterwards, through its setter.
 */
package com.solrarex.shuge_sdk_v1.ad.event;

import com.solrarex.shuge_sdk_v1.ad.base.IAdWrapper;

public class AdCloseEvent {
    private int adIndex;
    private final IAdWrapper adWrapper;
    private String adId;
    double adRevenue;
    private boolean isRewardValid;
    private String transId;
    /**
     * Boxed, so it may be null when none is given, and unboxing a null would throw.
     */
    private Integer networkId;

    public AdCloseEvent(int adIndex, IAdWrapper adWrapper, String adId, double adRevenue, boolean isRewardValid, String transId, Integer networkId) {
        this.adIndex = adIndex;
        this.adWrapper = adWrapper;
        this.adId = adId;
        this.adRevenue = adRevenue;
        this.isRewardValid = isRewardValid;
        this.transId = transId;
        this.networkId = networkId;
    }


    public Integer getNetworkId() {
        return networkId;
    }

    public void setNetworkId(Integer networkId) {
        this.networkId = networkId;
    }

    public String getTransId() {
        return transId;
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

    public boolean isRewardValid() {
        return isRewardValid;
    }
}
