/*
 * Keeps one ad slot per loader: one load at a time, a cached wrapper kept until it expires or is
 * shown, and every ad callback reposted as an EventBus event. loadAd sets the loading flag and
 * start time, then AdLoaderFactory starts a real loader that reports back through the overridden
 * callbacks, which clear the flag and fill the cache. Subclasses supply getAdIndex and
 * defaultAdParams; expiry and load timeout come from the SDK config and are checked whenever state
 * is queried.
 */
package com.solrarex.shuge_sdk_v1.ad.base;

import android.content.Context;
import android.util.Log;

import com.solrarex.shuge_sdk_v1.ShugeSdk;
import com.solrarex.shuge_sdk_v1.ad.build.AdLoaderFactory;
import com.solrarex.shuge_sdk_v1.ad.event.AdClickEvent;
import com.solrarex.shuge_sdk_v1.ad.event.AdCloseEvent;
import com.solrarex.shuge_sdk_v1.ad.event.AdFailedEvent;
import com.solrarex.shuge_sdk_v1.ad.event.AdRewardEvent;
import com.solrarex.shuge_sdk_v1.ad.event.AdRewardedVideoCompletedEvent;
import com.solrarex.shuge_sdk_v1.ad.event.AdShowEvent;
import com.solrarex.shuge_sdk_v1.ad.event.AdSuccessEvent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.velrilio.sdk.reward.WMRewardAd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAdLoader extends AbsAdListener implements IAdLoader {

    /**
     * Wall-clock start of the current load in ms; -1 until the first loadAd, read by isAdLoading
     * and onAdFail.
     */
    long loadStartTime = -1;

    private volatile boolean mIsLoading;

    private IAdWrapper mCachedAdWrapper;
    private Params mParams;
    private String placementId;
    private double adRevenue;
    private AdParams defaultAdParams;
    /**
     * Starts empty and nothing here adds to it; adParams() returns it, and AdLoaderFactory hands
     * it to the real loader.
     */
    List<AdParams> adParams = new ArrayList<>();

    public BaseAdLoader(Params params) {
        this.mParams = params;
    }

    public Params getParams() {
        return mParams;
    }


    /**
     * When true, onAdLoaded keeps the wrapper so isAdLoaded and getAd can return it; a subclass
     * returning false never caches.
     */
    public boolean isCacheAd() {
        return true;
    }

    /**
     * Refuses when a valid ad is cached or a load is running. The flag is set before delegating,
     * so a repeat call during the load is refused; if the factory returns false the flag stays set
     * until a callback or the timeout clears it.
     */
    @Override
    public boolean loadAd(TTAdNative adNative, Context context) {
        if (isAdLoaded()) {
            Log.e("AdSdk", "ad is loaded");
            return false;
        }

        if (isAdLoading()) {
            Log.e("AdSdk", "ad is loading return!!");
            return false;
        }

        mIsLoading = true;
        loadStartTime = System.currentTimeMillis();
        defaultAdParams = defaultAdParams();
        return AdLoaderFactory.loadAd(this, defaultAdParams, mParams, adNative, context);
    }

    @Override
    public List<AdParams> adParams() {
        return adParams;
    }


    /**
     * A wrapper holding the reward ad defers to that ad's isReady. A loaded ad whose age reaches
     * the expiration time is cleaned and reported as not loaded, so this call can empty the cache;
     * e.g. expiration 3600000 with a wrapper created 3600000 ms ago is expired.
     */
    @Override
    public boolean isAdLoaded() {
        boolean loaded = mCachedAdWrapper != null;

        if (mCachedAdWrapper != null) {
            WMRewardAd cachedRewardAd = mCachedAdWrapper.optWMRewardAd();
            if (null != cachedRewardAd) {
                loaded = cachedRewardAd.isReady();
            }
        }

        if (loaded) {
            //广告存在，判断缓存时间
            long adExpirationTime = ShugeSdk.INSTANCE.getSdkConfig().getAdInitConfig().getAdExpirationTime();
            if ((System.currentTimeMillis() - mCachedAdWrapper.getAdObjectTime()) >= adExpirationTime) {
                //广告过期，清除缓存
                clean();
                return false;
            }
        }
        return loaded;
    }

    @Override
    public IAdWrapper getAd() {
        if (isAdLoaded()) {
            return mCachedAdWrapper;
        }
        return null;
    }

    /**
     * The timeout is applied here on read: with a 30000 ms timeout and a load started 31000 ms ago
     * the flag is cleared and false returned, letting a new load start.
     */
    @Override
    public boolean isAdLoading() {
        if (mIsLoading) {
            long timeOut = ShugeSdk.INSTANCE.getSdkConfig().getAdInitConfig().getTimeOut();
            if ((System.currentTimeMillis() - loadStartTime) > timeOut) {
                mIsLoading = false;
            }
        }
        return mIsLoading;
    }

    @Override
    public void clean() {
        Log.d("AdSdk", "base clean " + mCachedAdWrapper);

        if (mCachedAdWrapper != null) {
            mCachedAdWrapper.clean();
            mCachedAdWrapper = null;
        }
    }

    /**
     * Only drops the reference, without calling the wrapper's clean, so isAdLoaded turns false and
     * the next loadAd can proceed.
     */
    @Override
    public void adShow() {
        mCachedAdWrapper = null;
    }

    @Override
    public IAdIntercept getIAdIntercept() {
        return getParams().getAdIntercept();
    }

    /**
     * Falls back to defaultAdParams when a callback arrives before loadAd has set it.
     */
    private String getAdId() {
        if (defaultAdParams == null) {
            defaultAdParams = defaultAdParams();
        }

        return defaultAdParams.getAdId();
    }


    /**
     * The event is posted before adShow drops the cache, and carries the shown wrapper itself.
     */
    @Override
    public void onAdShow(IAdWrapper wrapper, double adRevenue, int index, Integer networkId, String networkName, String transId) {
        super.onAdShow(wrapper, adRevenue, index, networkId, networkName, transId);
        this.adRevenue = adRevenue;
        EventBus.getDefault().post(new AdShowEvent(getAdIndex(), getAdId(), wrapper, getAdRevenue(adRevenue), networkId, networkName, transId));
        adShow();
    }

    @Override
    public double getAdRevenue() {
        return adRevenue;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /**
     * Caching and clearing the loading flag happen before the success event, so listeners reacting
     * to it already see the ad cached and the load finished.
     */
    @Override
    public void onAdLoaded(IAdWrapper wrapper, double adRevenue, int index, String placementId) {
        this.placementId = placementId;
        super.onAdLoaded(wrapper, adRevenue, index, placementId);
        this.adRevenue = adRevenue;
        if (isCacheAd()) {
            mCachedAdWrapper = wrapper;
        }
        mIsLoading = false;

        EventBus.getDefault().post(new AdSuccessEvent(getAdIndex(), getAdId(), wrapper, getAdRevenue(adRevenue), placementId));
    }

    @Override
    public void onRewarded(IAdWrapper wrapper, double adRevenue, int index) {
        super.onRewarded(wrapper, adRevenue, index);
        EventBus.getDefault().post(new AdRewardEvent(getAdIndex(), getAdId(), wrapper, getAdRevenue(adRevenue)));
    }

    @Override
    public void onRewardedVideoCompleted(IAdWrapper wrapper, double adRevenue, int index) {
        super.onRewardedVideoCompleted(wrapper, adRevenue, index);
        EventBus.getDefault().post(new AdRewardedVideoCompletedEvent(getAdIndex(), getAdId(), wrapper, getAdRevenue(adRevenue)));
    }

    @Override
    public void onAdFail(IAdWrapper wrapper, int index) {
        super.onAdFail(wrapper, index);
        mIsLoading = false;
        // Elapsed load time rounded to whole seconds: 2700 ms gives 2.7 + 0.5 = 3.2, cast to 3;
        // 2400 ms gives 2.9, cast to 2.
        float elapsedSeconds = (System.currentTimeMillis() - loadStartTime) * 1.0f / 1000 + 0.5f;

        // wrapper must be non-null here, because its error message is read.
        EventBus.getDefault().post(new AdFailedEvent(wrapper.getErrorMsg(), getAdIndex(), wrapper, getAdId(), (int) elapsedSeconds));
    }

    @Override
    public void onAdShowFailed(String msg, int index) {
        super.onAdShowFailed(msg, index);
        mIsLoading = false;
        // No wrapper exists here, so the event gets null and an elapsed time of 0.
        EventBus.getDefault().post(new AdFailedEvent(msg, getAdIndex(), null, getAdId(), 0.0F));
    }

    @Override
    public void onAdClick(IAdWrapper wrapper, double adRevenue, int index) {
        super.onAdClick(wrapper, adRevenue, index);
        EventBus.getDefault().post(new AdClickEvent(getAdIndex(), wrapper, getAdId(), getAdRevenue(adRevenue)));
    }

    @Override
    public void onAdDismiss(IAdWrapper wrapper, double adRevenue, int index, Integer networkId, boolean isRewardValid, String transId) {
        super.onAdDismiss(wrapper, adRevenue, index, networkId, isRewardValid, transId);
        EventBus.getDefault().post(new AdCloseEvent(getAdIndex(), wrapper, getAdId(), getAdRevenue(adRevenue), isRewardValid, transId, networkId));
    }

    interface AdListener {
    }

    private double getAdRevenue(double adRevenue) {
        return adRevenue;
    }
}
