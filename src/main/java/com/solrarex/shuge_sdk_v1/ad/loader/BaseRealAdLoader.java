/*
 * Drives one ad load for a vendor-specific subclass. loadAd checks that the ad SDK is initialized
 * and that the parameters are present, hands the request to the subclass's onAdLoad, and then arms
 * a timeout on the main thread. The subclass reports vendor events back through the protected on*
 * methods, which forward them to the AbsAdListener tagged with getAdType(). The timeout task, the
 * isTimeOut flag and the load callbacks share state, so the first of success, failure, show
 * failure or timeout cancels or suppresses the others. Call setAdListener before loadAd, because
 * events that arrive with no listener are dropped.
 */
package com.solrarex.shuge_sdk_v1.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.solrarex.shuge_sdk_v1.ShugeSdk;
import com.solrarex.shuge_sdk_v1.ad.AdManager;
import com.solrarex.shuge_sdk_v1.ad.AdWrapper;
import com.solrarex.shuge_sdk_v1.ad.base.AbsAdListener;
import com.solrarex.shuge_sdk_v1.ad.base.AdParams;
import com.solrarex.shuge_sdk_v1.ad.base.IAdWrapper;
import com.solrarex.shuge_sdk_v1.ad.base.Params;
import com.solrarex.shuge_sdk_v1.ad.utils.HandlerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.List;
import java.util.UUID;

/**
 * loader实现类，与具体厂商sdk联动
 */
public abstract class BaseRealAdLoader {

    /**
     * Only the timeout task sets this. Once it is true, onAdLoaded, onAdFailed and onAdShowFailed
     * return without reporting. loadAd clears it for a new attempt.
     */
    protected boolean isTimeOut = false;
    /**
     * 超时任务
     */
    protected Runnable timeOutRunnable = () -> {
        AdWrapper errorWrapper = new AdWrapper();
        errorWrapper.setErrorMsg("ad request timeout!!");
        onAdFailed(errorWrapper);
        // The flag is set after onAdFailed so that the timeout failure itself still passes the
        // isTimeOut check, while any late vendor load or failure callback is then ignored.
        isTimeOut = true;
    };
    private Context mContext;
    private AbsAdListener adListener;

    protected Params mParam;

    /**
     * 广告位id
     */
    protected final String adId;

    /**
     * 广告点击事件
     */
    protected boolean hasClick = false;

    protected TTAdNative adNative;

    private List<AdParams> adRequestParams;

    public BaseRealAdLoader(Params param, String adId) {
        this.mParam = param;
        this.adId = adId;
    }

    /**
     * @param listener 设置事件监听器
     */
    public void setAdListener(AbsAdListener listener) {
        this.adListener = listener;
    }

    /**
     * @param requestParams 设置广告请求参数列表
     */
    public void setAllAdParams(List<AdParams> requestParams) {
        this.adRequestParams = requestParams;
    }

    /**
     * 开始加载广告
     */
    public boolean loadAd(Context context) {
        mContext = context;
        // The flag is cleared before the checks, so a loader that timed out earlier can report
        // again on the next attempt.
        isTimeOut = false;
        AdWrapper errorWrapper = new AdWrapper();
        //广告组件未初始化或初始化失败
        if (!AdManager.isAdInitSuccess()) {
            errorWrapper.setErrorMsg("TTAd has not init yet");
            onAdFailed(errorWrapper);
            return false;
        }

        //参数异常
        if ((mParam == null) || TextUtils.isEmpty(adId)) {
            errorWrapper.setErrorMsg("mParam or adId is null ");
            onAdFailed(errorWrapper);
            return false;
        }

        onAdLoad(adId, context);

        // Any earlier pending timeout is removed first, so calling loadAd again leaves only one
        // timer running for this loader.
        HandlerFactory.main().removeCallbacks(timeOutRunnable);
        //根据广告超时时间控制广告请求时间，以免出现广告卡顿
        // 所以这里用时间的3/4作为单层广告的超时控制
        long timeOut = ShugeSdk.INSTANCE.getSdkConfig().getAdInitConfig().getTimeOut();
        // This request gets three quarters of the configured timeout. For example, a configured
        // 4000 gives 3000, and because of integer division a configured 10 gives 7.
        HandlerFactory.main().postDelayed(timeOutRunnable, timeOut * 3 / 4);
        return true;
    }

    protected abstract void onAdLoad(String adId, Context context);

    /**
     *  广告请求成功，加载完成
     * @param adWrapper     广告包装器
     * @param eCpm          广告ecpm
     * @param requestId     广告请求id
     */
    protected void onAdLoaded(IAdWrapper adWrapper, double eCpm, String requestId) {
        if (isTimeOut)
            return;
        // The pending timeout is cancelled so that it cannot report a failure after this success.
        HandlerFactory.main().removeCallbacks(timeOutRunnable);
        if (adListener != null)
            adListener.onAdLoaded(adWrapper, eCpm, getAdType(), requestId);
    }

    /**
     *  广告加载失败
     * @param adWrapper 广告包装器
     */
    protected void onAdFailed(IAdWrapper adWrapper) {
        if (isTimeOut)
            return;
        // The timeout is cancelled here for the same reason as on success, so the listener sees a
        // single failure.
        HandlerFactory.main().removeCallbacks(timeOutRunnable);
        if (adListener != null)
            adListener.onAdFail(adWrapper, getAdType());
    }

    /**
     *
     * @param errorMsg 广告返回的错误信息
     */
    protected void onAdShowFailed(String errorMsg) {
        if (isTimeOut)
            return;
        HandlerFactory.main().removeCallbacks(timeOutRunnable);
        if (adListener != null)
            adListener.onAdShowFailed(errorMsg, getAdType());
    }

    /**
     *  广告展示
     * @param adWrapper     广告包装器
     * @param eCpm          广告ecpm
     * @param adSdk         广告类型
     * @param instanceName  广告厂商
     * @param requestId     请求id
     */
    protected void onAdShow(IAdWrapper adWrapper, double eCpm, Integer adSdk, String instanceName, String requestId) {
        // Show, click, dismiss, completion and reward events skip the isTimeOut check and are
        // forwarded whenever a listener is set.
        if (adListener != null)
            adListener.onAdShow(adWrapper, eCpm, getAdType(), adSdk, instanceName, requestId);
    }

    /**
     *
     * @param adWrapper     广告包装器
     * @param eCpm          广告ecpm
     */
    protected void onAdClick(IAdWrapper adWrapper, double eCpm) {
        // Only the first click is reported. hasClick is set only after a click is forwarded, so
        // clicks that arrive with no listener are not counted. Nothing in these files resets it.
        if (adListener != null && !hasClick) {
            adListener.onAdClick(adWrapper, eCpm, getAdType());
            hasClick = true;
        }
    }

    /**
     *
     * @param adWrapper 广告包装器
     * @param eCpm      广告ecpm
     * @param requestId 请求广告id
     */
    protected void onAdDismiss(IAdWrapper adWrapper, double eCpm, String requestId) {
        // This overload reports the reward as not valid and passes no network id.
        onAdDismiss(adWrapper, eCpm, false, requestId, null);
    }

    /**
     *
     * @param adWrapper         广告包装器
     * @param eCpm              广告ecpm
     * @param isRewardValid     是否是有效奖励
     * @param requestId         广告请求id
     * @param networkId         广告厂商id
     */
    protected void onAdDismiss(IAdWrapper adWrapper, double eCpm, boolean isRewardValid, String requestId, Integer networkId) {
        if (adListener != null) {
            // A null or empty request id is replaced with a random UUID, so the listener always
            // receives a non-empty id.
            if (TextUtils.isEmpty(requestId)) {
                requestId = UUID.randomUUID().toString();
            }
            adListener.onAdDismiss(adWrapper, eCpm, getAdType(), networkId, isRewardValid, requestId);
        }
    }

    /**
     *
     * @param adWrapper     广告包装器
     * @param eCpm          广告ecpm
     */
    protected void onVideoAdCompleted(IAdWrapper adWrapper, double eCpm) {
        if (adListener != null)
            adListener.onRewardedVideoCompleted(adWrapper, eCpm, getAdType());
    }

    /**
     *  视频播放奖励
     * @param adWrapper     广告包装器
     * @param eCpm          广告ecpm
     */
    protected void onRewarded(IAdWrapper adWrapper, double eCpm) {
        if (adListener != null)
            adListener.onRewarded(adWrapper, eCpm, getAdType());
    }

    public void setAdNative(TTAdNative adNative) {
        this.adNative = adNative;
    }

    /**
     * 广告类型
     */
    protected abstract int getAdType();
}
