// Stand-in for the com.velrilio ad mediation SDK's render contract for self-rendered native ads:
// the app makes the view for a pattern type and fills it from the ad's data.
package com.velrilio.sdk.natives;

import android.content.Context;
import android.view.View;

public interface WMNativeAdRender<T extends WMNativeAdData> {

    View createView(Context context, int adPatternType);

    void renderAdView(View view, T adData);
}
