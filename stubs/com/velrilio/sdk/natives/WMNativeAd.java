// Stand-in for the com.velrilio ad mediation SDK's native (feed) ad loader: a load answers on the
// main looper with the requested number of stand-in ads (at least one), or an error for a request
// without placement id.
package com.velrilio.sdk.natives;

import android.content.Context;

import com.velrilio.sdk.StandIn;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    private final Context context;
    private final WMNativeAdRequest request;
    private List<WMNativeAdData> nativeADDataList = new ArrayList<>();

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        StandIn.load(request, new StandIn.LoadAnswer() {
            @Override
            public void failed(WindMillError error, String placementId) {
                nativeADDataList = new ArrayList<>();
                if (listener != null) listener.onError(error, placementId);
            }

            @Override
            public void loaded(String placementId) {
                List<WMNativeAdData> list = new ArrayList<>();
                int count = Math.max(1, request.getAdCount());
                for (int i = 0; i < count; i++) {
                    list.add(new WMNativeAdData(context, new AdInfo(request)));
                }
                nativeADDataList = list;
                if (listener != null) listener.onFeedAdLoad(placementId);
            }
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return nativeADDataList;
    }
}
