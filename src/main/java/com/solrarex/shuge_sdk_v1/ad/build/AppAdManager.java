/*
 * Process-wide entry point that looks up the loader for an ad index from AdManager and forwards
 * calls to it. When no loader is found, each method returns false, null or nothing. Loading runs
 * the intercept rules, a network check and cache checks before starting a real load, and answers
 * early cases with EventBus events. Showing goes through AdUtils, and showFullAd marks the ad
 * shown on success so the loader's cache is emptied.
 */
package com.solrarex.shuge_sdk_v1.ad.build;

import android.app.Activity;
import android.content.Context;

import com.solrarex.shuge_sdk_v1.ShugeSdk;
import com.solrarex.shuge_sdk_v1.ad.AdManager;
import com.solrarex.shuge_sdk_v1.ad.base.IAdIntercept;
import com.solrarex.shuge_sdk_v1.ad.base.IAdLoader;
import com.solrarex.shuge_sdk_v1.ad.base.IAdWrapper;
import com.solrarex.shuge_sdk_v1.ad.event.AdFailedEvent;
import com.solrarex.shuge_sdk_v1.ad.event.AdSuccessEvent;
import com.solrarex.shuge_sdk_v1.ad.utils.AdUtils;
import com.solrarex.shuge_sdk_v1.ad.utils.NetUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;

import org.greenrobot.eventbus.EventBus;

public class AppAdManager {

    private AppAdManager() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * created lazily and once under the JVM's class-initialization rules.
     */
    private static class SingleHolder {
        private static AppAdManager sAppAdManager = new AppAdManager();
    }

    public static AppAdManager getInstance() {
        return SingleHolder.sAppAdManager;
    }

    /**
     * Loads with the application context instead of an Activity.
     */
    public boolean loadAd(int adIndex, TTAdNative adNative) {
        return loadAd(adIndex, adNative, ShugeSdk.INSTANCE.getApplicationContext());
    }

    /**
     * Passes a null ad native; the Activity serves as the context.
     */
    public boolean loadAd(int adIndex, Activity activity) {
        return loadAd(adIndex, null, activity);
    }

    /**
     * Returns true while a load is running, otherwise the result of starting one. A blocked
     * request returns false silently; no network posts a failed event and an already loaded ad
     * re-posts its success event, both returning false.
     */
    public boolean loadAd(int adIndex, TTAdNative adNative, Context context) {

        IAdLoader adLoader = AdManager.getAdLoaders().get(adIndex);
        if (null == adLoader) {
            return false;
        }

        if (AdInterceptor.intercept(adLoader.getIAdIntercept())) {  //拦截
            return false;
        }

        if (!NetUtils.isNetWorkAvailable(ShugeSdk.INSTANCE.getApplicationContext())) {
            EventBus.getDefault().post(new AdFailedEvent("no network!", adIndex, null, adLoader.defaultAdParams().getAdId(), 0.0F));
            return false;
        }

        if (adLoader.isAdLoaded()) {
            // Listeners waiting for success get the event again for the cached ad, with its stored
            // revenue and placement id.
            EventBus.getDefault().post(new AdSuccessEvent(adIndex, adLoader.defaultAdParams().getAdId(), adLoader.getAd(), adLoader.getAdRevenue(), adLoader.getPlacementId()));
            return false;
        }

        if (adLoader.isAdLoading()) {
            return true;
        }
        return adLoader.loadAd(adNative, context);
    }

    public boolean intercept(int adIndex) {
        IAdLoader adLoader = AdManager.getAdLoaders().get(adIndex);
        if (null == adLoader) {
            return false;
        }

        return AdInterceptor.intercept(adLoader.getIAdIntercept());
    }

    public boolean avoidIntercept(int adIndex) {
        IAdLoader adLoader = AdManager.getAdLoaders().get(adIndex);
        if (null == adLoader) {
            return false;
        }

        // Consults only extra(), skipping the switch, daily limit, interval and install-delay
        // checks. A null intercept never blocks, as in intercept.
        IAdIntercept adIntercept = adLoader.getIAdIntercept();
        return null != adIntercept && adIntercept.extra();
    }

    public IAdWrapper getAd(int adIndex) {
        IAdLoader adLoader = AdManager.getAdLoaders().get(adIndex);
        if (null == adLoader) {
            return null;
        }

        return adLoader.getAd();
    }

    public boolean isAdLoading(int adIndex) {
        IAdLoader adLoader = AdManager.getAdLoaders().get(adIndex);
        if (null == adLoader) {
            return false;
        }

        return adLoader.isAdLoading();
    }

    public boolean isAdLoaded(int adIndex) {
        IAdLoader adLoader = AdManager.getAdLoaders().get(adIndex);
        if (null == adLoader) {
            return false;
        }
        return adLoader.isAdLoaded();
    }

    public void adShown(int adIndex) {
        IAdLoader adLoader = AdManager.getAdLoaders().get(adIndex);
        if (null == adLoader) {
            return;
        }

        adLoader.adShow();
    }

    /**
     * Delegates entirely to AdUtils; unlike showFullAd, adShown is not called here.
     */
    public boolean showRewardAd(int adIndex, Activity activity) {
        return AdUtils.showRewardVideoAd(adIndex, activity);
    }

    /**
     * The loader's cache is dropped only when the show succeeds, so after a failed show the ad
     * stays available for another try.
     */
    public boolean showFullAd(int adIndex, Activity activity) {
        IAdWrapper adWrapper = getAd(adIndex);
        boolean success = showFullAd(adWrapper, activity);
        if (success) {
            adShown(adIndex);
        }

        return success;
    }

    private boolean showFullAd(IAdWrapper adWrapper, Activity activity) {
        return AdUtils.showFullAd(adWrapper, activity);
    }

    public void clean(int adIndex) {
        IAdLoader adLoader = AdManager.getAdLoaders().get(adIndex);
        if (null == adLoader) {
            return;
        }
        adLoader.clean();
    }

    /**
     * Forwards to AdUtils; no loader state changes.
     */
    public void destroy(IAdWrapper wrapper) {
        AdUtils.adDestroy(wrapper);
    }

}
