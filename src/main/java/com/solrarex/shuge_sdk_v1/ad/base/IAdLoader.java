/*
 * Contract AppAdManager drives by ad index: start a load, query loaded or loading state, fetch the
 * ad, mark it shown, clean; BaseAdLoader implements all but getAdIndex and defaultAdParams.
 */
package com.solrarex.shuge_sdk_v1.ad.base;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.List;

public interface IAdLoader {
    boolean loadAd(TTAdNative adNative, Context context);

    boolean isAdLoaded();

    IAdWrapper getAd();

    boolean isAdLoading();

    void clean();

    IAdIntercept getIAdIntercept();

    int getAdIndex();

    AdParams defaultAdParams();

    List<AdParams> adParams();

    void adShow();

    double getAdRevenue();

    String getPlacementId();
}
