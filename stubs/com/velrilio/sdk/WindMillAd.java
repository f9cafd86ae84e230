// Stand-in for the com.velrilio ad mediation SDK's entry point: keeps the app id, the start-up
// settings and the privacy switches the app sets, and the custom map that reports carry.
package com.velrilio.sdk;

import android.content.Context;
import android.util.Log;

import com.velrilio.sdk.b.d;

import java.util.Map;

public class WindMillAd {

    private static final String TAG = "WindMillAd";
    private static final WindMillAd INSTANCE = new WindMillAd();

    private Context context;
    private String appId;
    private WMAdConfig adConfig;
    private boolean adult;
    private boolean personalizedAdvertisingOn;
    private boolean debugEnable;
    private WindMillUserAgeStatus ageRestrictedStatus;
    private WindMillConsentStatus consentStatus;

    private WindMillAd() {
    }

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.personalizedAdvertisingOn = on;
    }

    public void setDebugEnable(boolean debugEnable) {
        this.debugEnable = debugEnable;
    }

    public void setIsAgeRestrictedUser(WindMillUserAgeStatus status) {
        this.ageRestrictedStatus = status;
    }

    public void setUserGDPRConsentStatus(WindMillConsentStatus status) {
        this.consentStatus = status;
    }

    public boolean startWithAppId(Context context, String appId, WMAdConfig config) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.appId = appId;
        this.adConfig = config;
        if (debugEnable) {
            Log.d(TAG, "started, appId=" + appId + ", adult=" + adult + ", personalized="
                    + personalizedAdvertisingOn + ", age=" + ageRestrictedStatus + ", consent=" + consentStatus);
        }
        return true;
    }

    public WMAdConfig getAdConfig() {
        return adConfig;
    }

    /** The map is kept (as a copy) and goes into the custom info of later reports. */
    public void initCustomMap(Map<String, Object> customMap) {
        d.a().c(customMap);
    }
}
