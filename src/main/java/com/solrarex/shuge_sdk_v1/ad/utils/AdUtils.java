/*
 * Static helpers that destroy, show and price ads loaded through the openadsdk mediation classes
 * and WMRewardAd, plus view helpers for placing native ads. The show helpers check readiness
 * through each ad's mediation manager. The reward path looks up an IAdWrapper in the AppAdManager
 * singleton and reports the outcome back to it. The eCPM helpers read a string from a mediation
 * manager or AdInfo and return it divided by 100, falling back to 0 when nothing is available. No
 * state is held; every method works only on its arguments and the AppAdManager singleton.
 */
package com.solrarex.shuge_sdk_v1.ad.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.solrarex.shuge_sdk_v1.ad.base.IAdWrapper;
import com.solrarex.shuge_sdk_v1.ad.base.INativeCloseListener;
import com.solrarex.shuge_sdk_v1.ad.build.AppAdManager;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.reward.WMRewardAd;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AdUtils {


    /**
     * Releases an ad of any supported type; a null or unrecognised object is ignored. An
     * IAdWrapper is unwrapped by recursing on getAdObject, so nested wrappers are peeled until a
     * concrete ad is reached.
     */
    public static void adDestroy(Object adObj) {
        if (adObj != null) {
            if(adObj instanceof IAdWrapper){
                adDestroy(((IAdWrapper) adObj).getAdObject());
            } else if (adObj instanceof TTFullScreenVideoAd) {
                // Full-screen and reward ads are released through their mediation manager, which
                // may be absent, while feed, express and WMRewardAd objects expose destroy
                // directly.
                MediationFullScreenManager manager = ((TTFullScreenVideoAd) adObj).getMediationManager();
                if(manager!=null){
                    manager.destroy();
                }
            }else if (adObj instanceof TTRewardVideoAd) {
                MediationRewardManager manager = ((TTRewardVideoAd) adObj).getMediationManager();
                if (manager != null) {
                    manager.destroy();
                }
            } else if (adObj instanceof TTFeedAd) {
                ((TTFeedAd) adObj).destroy();
            } else if (adObj instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) adObj).destroy();
            }else if (adObj instanceof WMRewardAd) {
                ((WMRewardAd) adObj).destroy();
            }
        }
    }

    /**
     * Detaches a view so it can be added to another container, since Android refuses addView for a
     * child that still has a parent. Null views and parents that are not ViewGroups are left
     * alone.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view); // 把要删除的View从父窗体中删除
            }
        }
    }

    /**
     * Shows the reward ad stored under id, preferring the WMRewardAd when it is ready and falling
     * back to the TTRewardVideoAd. Returns false when no wrapper exists for id or neither ad is
     * ready.
     */
    public static boolean showRewardVideoAd(int id, Activity activity) {
        IAdWrapper wrapper = AppAdManager.getInstance().getAd(id);
        if (wrapper != null) {
            TTRewardVideoAd ttRewardVideoAd = wrapper.optTTRewardedAd();
            WMRewardAd adReward = wrapper.optWMRewardAd();

            if (adReward != null && adReward.isReady()) {
                boolean show = adReward.show(activity, new HashMap<>());
                // A failed WM show drops the entry via clean, so a later call for the same id
                // finds nothing to show; a successful one is reported through adShown.
                if (show) {
                    AppAdManager.getInstance().adShown(id);
                    return true;
                } else {
                    AppAdManager.getInstance().clean(id);
                    return false;
                }
            } else if (AdUtils.isReady(ttRewardVideoAd)) {
                // This branch returns true without calling adShown or clean.
                ttRewardVideoAd.showRewardVideoAd(activity);
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike showRewardVideoAd, this takes the wrapper directly, only tries the
     * TTFullScreenVideoAd slot, and reports nothing to AppAdManager.
     */
    public static boolean showFullAd(IAdWrapper iAdWrapper, Activity activity) {
        if (iAdWrapper != null) {
            TTFullScreenVideoAd ttInterstitialAd = iAdWrapper.optTTInterstitialAd();
            if (AdUtils.isReady(ttInterstitialAd)) {
                ttInterstitialAd.showFullScreenVideoAd(activity);
                return true;
            }
        }
        return false;
    }

    /**
     * An ad counts as ready only when the ad and its mediation manager both exist and the manager
     * says so; any null yields false.
     */
    public static boolean isReady(TTRewardVideoAd ttRewardVideoAd) {
        if (ttRewardVideoAd != null) {
            MediationRewardManager mediationManager = ttRewardVideoAd.getMediationManager();
            if (mediationManager != null) {
                return mediationManager.isReady();
            }
        }
        return false;

    }

    /**
     * Same null-tolerant check as the reward overload, for full-screen ads.
     */
    public static boolean isReady(TTFullScreenVideoAd ttInterstitialAd) {
        if (ttInterstitialAd != null) {
            MediationFullScreenManager mediationManager = ttInterstitialAd.getMediationManager();
            if (mediationManager != null) {
                return mediationManager.isReady();
            }
        }
        return false;
    }

    /**
     * Returns the eCPM of the shown ad divided by 100; for example an eCPM string of "1250" gives
     * 12.5. A null manager, null info or empty string gives 0, and a non-numeric string makes
     * parseDouble throw.
     */
    public static double getShowEcpm(MediationBaseManager manager) {
        if (manager != null) {
            MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
            if (showEcpm != null) {

                logEcpmInfo(showEcpm);

                String ecpm = showEcpm.getEcpm();
                if (!TextUtils.isEmpty(ecpm)) {
                    return (Double.parseDouble(ecpm) / 100);
                }
            }
        }
        return 0;
    }

    public static void logEcpmInfo(MediationAdEcpmInfo showEcpm) {
    }

    /**
     * Same conversion as getShowEcpm, but reads getBestEcpm from the manager instead of
     * getShowEcpm.
     */
    public static double getLoadEcpm(MediationBaseManager manager) {
        if (manager != null) {
            MediationAdEcpmInfo bestEcpm = manager.getBestEcpm();
            if (bestEcpm != null) {
                logEcpmInfo(bestEcpm);
                String ecpm = bestEcpm.getEcpm();
                if (!TextUtils.isEmpty(ecpm)) {
                    return (Double.parseDouble(ecpm) / 100);
                }
            }
        }
        return 0;
    }

    // 倒叙
    public static double getLoadEcpm(List<AdInfo> adInfos) {
        // Returns the top eCPM among the entries divided by 100, or 0 for a null or empty list.
        if (adInfos != null && adInfos.size() > 0) {
            // Sorts the caller's list in place, highest eCPM first, so index 0 holds the best bid.
            // Entries with an empty eCPM go after every entry that has one.
            Collections.sort(adInfos, (o1, o2) -> {
                if (TextUtils.isEmpty(o1.geteCPM()) || TextUtils.isEmpty(o2.geteCPM())) {
                    // Non-empty sorts first because Boolean.compare orders false before true: o1
                    // empty and o2 "300" gives compare(true, false) = 1, placing o1 later; two
                    // empties compare equal.
                    return Boolean.compare(TextUtils.isEmpty(o1.geteCPM()), TextUtils.isEmpty(o2.geteCPM()));
                }

                // Subtracting o1 from o2 gives descending order: o1 "200" and o2 "500" give v =
                // 300, so 1 is returned and o1 goes after o2.
                double v = Double.parseDouble(o2.geteCPM()) - Double.parseDouble(o1.geteCPM());
                if (v > 0) {
                    return 1;
                } else if (v < 0) {
                    return -1;
                } else {
                    return 0;
                }

            });
            // If the first entry has an empty eCPM, the sort ensures every entry does, so the
            // method returns 0.
            AdInfo adInfo = adInfos.get(0);

            String ecpm = adInfo.geteCPM();
            if (!TextUtils.isEmpty(ecpm)) {
                return (Double.parseDouble(ecpm) / 100);
            }
        }
        return 0;
    }

    /**
     * Converts a single AdInfo's eCPM the same way, with null info or an empty string giving 0.
     */
    public static double getShowEcpm(AdInfo showAdInfo) {
        if (showAdInfo != null) {
            String ecpm = showAdInfo.geteCPM();
            if (!TextUtils.isEmpty(ecpm)) {
                return (Double.parseDouble(ecpm) / 100);
            }
        }

        return 0;
    }


    /**
     * Returns a view for a feed ad, or null when the ad or its mediation manager is missing.
     * Express ads already carry a rendered view from getAdView; others are assembled by
     * FeedAdUtils.
     */
    public static View getNativeAdView(TTFeedAd adCache, Activity activity, INativeCloseListener iAdNativeCloseListener) {
        if (adCache == null) {
            return null;
        }
        MediationNativeManager mediationManager = adCache.getMediationManager();
        if (mediationManager == null) {
            return null;
        }
        if (mediationManager.isExpress()) {
            return adCache.getAdView();
        } else {
            // The interaction listener only logs under the AdSdk tag, and the caller's
            // iAdNativeCloseListener is passed on to FeedAdUtils unchanged.
            View view = FeedAdUtils.getFeedAdFromFeedInfo(adCache, activity, null, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    Log.d("AdSdk", "feed onAdClicked");
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    Log.d("AdSdk", "feed onAdCreativeClick");
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    Log.d("AdSdk", "feed onAdShow");
                }
            }, iAdNativeCloseListener);
            return view;
        }

    }


}
