/*
 * Loads and shows a rewarded video through the vendor reward SDK and turns its callbacks into the
 * base loader's events. onAdLoad uses the caller's Activity when it has one; otherwise it waits
 * for ProxyAdActivity to supply one. requestAd then builds the request and registers this object
 * as the listener. The load callback sets ecpm, and play start sets the show ecpm, network id and
 * load id, which the later click, close and reward callbacks reuse. isRewardValid is decided in
 * onVideoRewarded and passed on when the ad closes.
 */
package com.solrarex.shuge_sdk_v1.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.solrarex.shuge_sdk_v1.ShugeSdk;
import com.solrarex.shuge_sdk_v1.ad.AdManager;
import com.solrarex.shuge_sdk_v1.ad.AdWrapper;
import com.solrarex.shuge_sdk_v1.ad.base.AdParams;
import com.solrarex.shuge_sdk_v1.ad.base.Params;
import com.solrarex.shuge_sdk_v1.ad.utils.AdUtils;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.reward.WMRewardAd;
import com.velrilio.sdk.reward.WMRewardAdListener;
import com.velrilio.sdk.reward.WMRewardAdRequest;
import com.velrilio.sdk.reward.WMRewardInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * sigMoreSdk 激励视频广告加载器
 */
public class SigMoreRewardAdLoader extends BaseRealAdLoader implements WMRewardAdListener {

    private WMRewardAd rewardVideoAd;
    private boolean isRewardValid;
    private Integer networkId;

    private AdWrapper adWrapper;
    private double ecpm;
    private String transId;

    /**
     * The params argument is ignored and the adId field is used. proxyActivity is null after the
     * proxy retries run out, and the load is then reported failed.
     */
    private ProxyAdActivity.IProxyActivityListener proxyActivityListener = (proxyActivity, params) -> {
        if (proxyActivity == null) {
            AdWrapper failed = new AdWrapper();
            failed.setErrorMsg("no proxy activity");
            onAdFailed(failed);
            return;
        }
        requestAd(proxyActivity, adId);
    };
    private boolean hasRequestAd = false;


    public SigMoreRewardAdLoader(Params param, String adId) {
        super(param, adId);
    }

    @Override
    protected void onAdLoad(String adId, Context context) {
        // A non-Activity context, such as an application context, goes through the proxy activity
        // instead.
        if(context instanceof Activity) {
            requestAd((Activity) context, adId);
        }else {
            ProxyAdActivity.getAssistInterstitialProxyActivity(context, proxyActivityListener, new AdParams(getAdType(), adId));
        }
    }

    private void requestAd(Activity activity, String adId) {
        // hasRequestAd is never reset here, so each loader instance sends at most one vendor
        // request, even though repeated loadAd calls still arm the base timeout.
        if(hasRequestAd){
            return;
        }
        // Every later callback reports through this single wrapper, which gets either the ad
        // object or an error message.
        adWrapper = new AdWrapper();

        Map<String, Object> hashMapAd = new HashMap<>();
        // The self app id from the SDK config travels as custom request data.
        hashMapAd.put("self_app", ShugeSdk.INSTANCE.getSdkConfig().getAdInitConfig().getSelfAppId());
        WMRewardAdRequest request = new WMRewardAdRequest(adId, "todo: trust id", hashMapAd);

        rewardVideoAd = new WMRewardAd(activity, request);
        rewardVideoAd.setRewardedAdListener(this);
        rewardVideoAd.loadAd();
        hasRequestAd = true;
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        adWrapper.setAdObject(rewardVideoAd);
        // The load ecpm is derived by AdUtils from the SDK's currently cached valid ads.
        ecpm = AdUtils.getLoadEcpm(rewardVideoAd.checkValidAdCaches());
        dot(rewardVideoAd);
        // The placement id is passed as the request id.
        onAdLoaded(adWrapper,  ecpm, placementId);
    }

    @Override
    public void onVideoAdLoadError(WindMillError error, String placementId) {
        // Only the numeric error code is kept, stored as the error message.
        adWrapper.setErrorMsg(String.valueOf(error.getErrorCode()));
        onAdFailed(adWrapper);
    }

    @Override
    public void onVideoAdPlayStart(AdInfo adInfo) {
        // ecpm is replaced with the show-time value, which the click, completion, close and reward
        // callbacks then report.
        ecpm = AdUtils.getShowEcpm(adInfo);
        String instanceName = "";
        // If adInfo is null, the instance name is empty and transId and networkId keep their
        // earlier values, which are null before any show.
        if (adInfo != null) {
            instanceName = adInfo.getNetworkName();
            transId = adInfo.getLoadId();
            networkId = adInfo.getNetworkId();
        }
        onAdShow(adWrapper, ecpm, networkId, instanceName, transId);
    }

    @Override
    public void onVideoAdPlayError(WindMillError error, String placementId) {
        onAdShowFailed(String.valueOf(error.getErrorCode()));
    }

    @Override
    public void onVideoAdPlayEnd(AdInfo adInfo) {
        onVideoAdCompleted(adWrapper, ecpm);
    }

    @Override
    public void onVideoAdClicked(AdInfo adInfo) {
        onAdClick(adWrapper, ecpm);
    }

    @Override
    public void onVideoAdClosed(AdInfo adInfo) {
        // Closing reports whether a valid reward was granted. This is false if onVideoRewarded
        // never ran.
        onAdDismiss(adWrapper, ecpm, isRewardValid, transId, networkId);
    }

    @Override
    protected int getAdType() {
        return AdManager.TYPE_SIG_REWARD;
    }

    @Override
    public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
        //有效
        isRewardValid = true;

        // Only an errorCode of 10111 or 228 in the custom data marks the reward invalid. Any
        // exception, such as a non-Integer errorCode or a null wmRewardInfo, is caught and leaves
        // the reward valid, so onRewarded still fires.
        try {
            Map<String, Object> customData = wmRewardInfo.getCustomData();
            if (customData != null) {
                Object errorCode = customData.get("errorCode");
                if (errorCode != null &&
                        ((Integer) errorCode == 10111 || (Integer) errorCode == 228)) {
                    //无效
                    isRewardValid = false;
                    Map<String, Object> trackingKeyValue = new HashMap<String, Object>();
                    trackingKeyValue.put("errorMsg", "" + errorCode);
                    // The rejected error code is handed to the SDK's custom map under errorMsg.
                    WindMillAd.sharedAds().initCustomMap(trackingKeyValue);

                    Map<String, Object> customMap = new HashMap<String, Object>();
                    customMap.put("adRevenue", ecpm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isRewardValid) {
            onRewarded(adWrapper, ecpm);
        }
    }

    private static void dot(WMRewardAd rewardVideoAd) {
        // The method returns early when there is no ad or the ad is already ready. Otherwise it
        // puts the client time and the first cached ad's network name and placement id into a
        // local map. An empty cache list throws from get(0), and the catch absorbs that.
        if (rewardVideoAd == null || rewardVideoAd.isReady()) {
            return;
        }
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("clientTime", (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date())));
            List<AdInfo> adInfos = rewardVideoAd.checkValidAdCaches();
            AdInfo adInfo = adInfos.get(0);
            params.put("nt_name", adInfo.getNetworkName());
            params.put("nt_placementId", adInfo.getNetworkPlacementId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
