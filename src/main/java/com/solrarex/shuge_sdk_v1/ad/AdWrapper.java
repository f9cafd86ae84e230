/*
 * Holds the result of one ad load: either the ad object from the Bytedance or WindMill SDK
 * together with the time it was stored, or an error message. setAdObject and setErrorMsg each
 * clear the other field, so at most one of the two is set at a time. The typed opt methods hand
 * back the object as a given SDK ad class, or null when it is absent or of another type.
 */
package com.solrarex.shuge_sdk_v1.ad;

import android.text.TextUtils;

import com.solrarex.shuge_sdk_v1.ad.base.IAdWrapper;
import com.solrarex.shuge_sdk_v1.ad.utils.AdUtils;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velrilio.sdk.reward.WMRewardAd;

public class AdWrapper implements IAdWrapper {

    private String errorMsg;
    private Object mAdObject;
    private long mAdObjectTime;

    @Override
    public String getErrorMsg() {
        // TextUtils.isEmpty covers both null and "", so the fallback text is returned after
        // setAdObject or before any result has been stored.
        if (!TextUtils.isEmpty(errorMsg)) {
            return errorMsg;
        }
        return "ad error msg is empty!";
    }

    @Override
    public Object getAdObject() {
        return mAdObject;
    }

    @Override
    public long getAdObjectTime() {
        return mAdObjectTime;
    }

    @Override
    public void clean() {
        // Hands the object to AdUtils.adDestroy but keeps the reference, so getAdObject still
        // returns it afterwards.
        if (mAdObject != null) {
            AdUtils.adDestroy(mAdObject);
        }
    }

    @Override
    public TTFullScreenVideoAd optTTInterstitialAd() {
        if (mAdObject == null) {
            return null;
        }
        if (mAdObject instanceof TTFullScreenVideoAd) {
            return (TTFullScreenVideoAd) mAdObject;
        }
        return optAdObject(TTFullScreenVideoAd.class);
    }

    @Override
    public TTRewardVideoAd optTTRewardedAd() {
        if (mAdObject == null) {
            return null;
        }
        if (mAdObject instanceof TTRewardVideoAd) {
            return (TTRewardVideoAd) mAdObject;
        }
        return optAdObject(TTRewardVideoAd.class);
    }

    @Override
    public TTFeedAd optTTFeedAd() {
        if (mAdObject == null) {
            return null;
        }
        if (mAdObject instanceof TTFeedAd) {
            return (TTFeedAd) mAdObject;
        }
        return optAdObject(TTFeedAd.class);
    }

    @Override
    public TTNativeExpressAd optTTNativeAd() {
        if (mAdObject == null) {
            return null;
        }
        if (mAdObject instanceof TTNativeExpressAd) {
            return (TTNativeExpressAd) mAdObject;
        }
        return optAdObject(TTNativeExpressAd.class);
    }

    @Override
    public WMRewardAd optWMRewardAd() {
        if (mAdObject == null) {
            return null;
        }
        if (mAdObject instanceof WMRewardAd) {
            return (WMRewardAd) mAdObject;
        }
        return optAdObject(WMRewardAd.class);
    }

    private <T> T optAdObject(Class<T> clazz) {
        if (mAdObject == null) {
            return null;
        }
        // Exact class match: a subclass of clazz yields null here.
        return mAdObject.getClass() == clazz ? (T) mAdObject : null;
    }

    public void setAdObject(Object adObject) {
        this.mAdObject = adObject;
        this.errorMsg = null;
        // Wall-clock millis; setErrorMsg leaves this at the time of the last successful load, and
        // it stays 0 if none ever happened.
        this.mAdObjectTime = System.currentTimeMillis();
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        this.mAdObject = null;
    }
}
