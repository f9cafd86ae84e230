/*
 * Registers ad loader implementations and starts the WindMill mediation SDK with fixed consent and
 * age settings, recording in a static flag that start-up ran. Loaders go into a static SparseArray
 * keyed by each loader's own index, and callers read that array back through getAdLoaders. A
 * private helper can push a new mediation config (WeChat app id, publisher id, HTTPS on) to
 * TTAdSdk through a stored builder, but only when that builder is set.
 */
package com.solrarex.shuge_sdk_v1.ad;

import android.content.Context;
import android.util.SparseArray;

import com.solrarex.shuge_sdk_v1.ShugeSdk;
import com.solrarex.shuge_sdk_v1.ad.base.IAdLoader;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.velrilio.sdk.WMAdConfig;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillConsentStatus;
import com.velrilio.sdk.WindMillUserAgeStatus;

import java.util.List;

public class AdManager {
    public static final int TYPE_REWARDED_VIDEO = 0;
    public static final int TYPE_INTERSTITIAL = 1;
    public static final int TYPE_NATIVE_EXPRESS = 2;
    public static final int TYPE_NATIVE_FEED = 3;
    public static final int TYPE_SIG_REWARD = 4;

    /**
     * Only read by updateAdConfig, which does nothing while this is null.
     */
    private static TTAdConfig.Builder initBuilder;
    //第三方广告初始化是否成功
    private static boolean adInitSuccess;

    //广告加载实现类
    private static SparseArray<IAdLoader> mAdLoaders = new SparseArray<>();

    public static boolean isAdInitSuccess() {
        return adInitSuccess;
    }

    /**
     * Returns the live static array, not a copy, so changes made through it affect every later
     * lookup.
     */
    public static SparseArray<IAdLoader> getAdLoaders() {
        return mAdLoaders;
    }

    private static void updateAdConfig(String wxAppId, String publisherDid) {
        if (initBuilder != null) {
            initBuilder.setMediationConfig(new MediationConfig.Builder()
                    .setWxAppId(wxAppId)
                    .setPublisherDid(publisherDid)
                    .setHttps(true)
                    .build());
            TTAdSdk.updateAdConfig(initBuilder.build());
        }
    }

    /**
     * 集成风车聚合SDK
     *
     * @param context           ApplicationContext
     * @param adAppId           风车聚合广告ID
     * @param isDebug           聚合广告SDK是否打开Debug模式
     * @param isCanUseAppList   是否采集App列表
     * @param adLoaders         广告加载实现类
     */
    public static void initSig(Context context, String adAppId, boolean isDebug,
                               boolean isCanUseAppList, List<IAdLoader> adLoaders) {
        // SparseArray.put replaces on a repeated key, so if two loaders report the same getAdIndex
        // the later one in the list wins; a null list throws here before the SDK is touched.
        for (IAdLoader loader : adLoaders) {
            mAdLoaders.put(loader.getAdIndex(), loader);
        }

        WindMillAd.sharedAds().setAdult(true);
        WindMillAd.sharedAds().setPersonalizedAdvertisingOn(true);
        WindMillAd.sharedAds().setDebugEnable(isDebug);
        WindMillAd.sharedAds().setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO);
        WindMillAd.sharedAds().setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);

        WMCustomController customController = new WMCustomController() {
            @Override
            public String getDevOaid() {
                return ShugeSdk.INSTANCE.getLocalOaId();
            }

            @Override
            public boolean isCanUseAppList() {
                return isCanUseAppList;
            }
        };
        WMAdConfig adConfig = new WMAdConfig.Builder().customController(customController).build();
        WindMillAd.sharedAds().startWithAppId(context, adAppId, adConfig);
        // Set true once startWithAppId returns, without waiting for any SDK callback.
        adInitSuccess = true;
    }
}
