// Stand-in for the com.velrilio ad mediation SDK's privacy controller: the app overrides what the
// SDK may collect; anything not overridden is allowed, and no developer OAID is given.
package com.velrilio.sdk;

public abstract class WMCustomController {

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseAppList() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }
}
