/*
 * Builds the real loader for an AdParams type and starts it. Only TYPE_SIG_REWARD maps to a
 * loader; any other type logs and returns false. The BaseAdLoader becomes the real loader's
 * listener, so results return through its callbacks, and the real loader also gets the ad native
 * and the BaseAdLoader's full AdParams list. The result is the real loader's own loadAd result.
 */
package com.solrarex.shuge_sdk_v1.ad.build;

import android.content.Context;
import android.util.Log;

import com.solrarex.shuge_sdk_v1.ad.AdManager;
import com.solrarex.shuge_sdk_v1.ad.base.AdParams;
import com.solrarex.shuge_sdk_v1.ad.base.BaseAdLoader;
import com.solrarex.shuge_sdk_v1.ad.base.Params;
import com.solrarex.shuge_sdk_v1.ad.loader.BaseRealAdLoader;
import com.solrarex.shuge_sdk_v1.ad.loader.SigMoreRewardAdLoader;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class AdLoaderFactory {

    public static boolean loadAd(BaseAdLoader adLoader,
                                 AdParams adParams,
                                 Params params,
                                 TTAdNative adNative,
                                 Context context
    ) {
        int adType = adParams.getAdType();
        String adId = adParams.getAdId();

        BaseRealAdLoader adLoaderReal = null;

        if (adType == AdManager.TYPE_SIG_REWARD) {
            adLoaderReal = new SigMoreRewardAdLoader(params, adId);
        }


        if (null != adLoaderReal) {
            adLoaderReal.setAdListener(adLoader);
            adLoaderReal.setAdNative(adNative);
            adLoaderReal.setAllAdParams(adLoader.adParams());
            return adLoaderReal.loadAd(context);
        } else {
            Log.e("AdSdk", "loadAd failed!! adtype is " + adType);
            return false;
        }
    }

}
