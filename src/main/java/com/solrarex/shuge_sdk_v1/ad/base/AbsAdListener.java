/*
 * Base for ad callbacks with an empty body for each one, so a subclass overrides only those it
 * needs. BaseAdLoader overrides all eight, calling super and then posting an EventBus event; its
 * events carry its own getAdIndex rather than the index argument.
 */
package com.solrarex.shuge_sdk_v1.ad.base;

public class AbsAdListener {
    public void onAdShow(IAdWrapper wrapper, double adRevenue, int index, Integer networkId, String networkName, String transId) {
    }

    public void onAdLoaded(IAdWrapper wrapper, double adRevenue, int index, String placementId) {
    }

    public void onRewarded(IAdWrapper wrapper, double adRevenue, int index) {
    }

    public void onRewardedVideoCompleted(IAdWrapper wrapper, double adRevenue, int index) {
    }

    public void onAdFail(IAdWrapper wrapper, int index) {
    }

    public void onAdShowFailed(String msg, int index) {

    }

    public void onAdClick(IAdWrapper wrapper, double adRevenue, int index) {
    }

    public void onAdDismiss(IAdWrapper wrapper, double adRevenue, int index, Integer networkId, boolean isRewardValid, String transId) {
    }
}
