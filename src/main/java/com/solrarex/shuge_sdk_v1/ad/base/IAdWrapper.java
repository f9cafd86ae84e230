/*
 * Wraps one ad object with typed opt accessors, its creation time and an error message;
 * BaseAdLoader null-checks optWMRewardAd and measures cache expiry from getAdObjectTime.
 */
package com.solrarex.shuge_sdk_v1.ad.base;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velrilio.sdk.reward.WMRewardAd;

public interface IAdWrapper {
    TTFullScreenVideoAd optTTInterstitialAd();

    TTRewardVideoAd optTTRewardedAd();

    TTFeedAd optTTFeedAd();

    TTNativeExpressAd optTTNativeAd();

    WMRewardAd optWMRewardAd();

    Object getAdObject();

    long getAdObjectTime();

    void clean();

    String getErrorMsg();
}
