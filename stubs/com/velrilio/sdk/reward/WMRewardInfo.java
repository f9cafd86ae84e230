// Stand-in for the com.velrilio ad mediation SDK's reward details: the network's extra data that
// comes with a reward (the stand-in's rewards carry none).
package com.velrilio.sdk.reward;

import java.util.HashMap;
import java.util.Map;

public class WMRewardInfo {

    private final Map<String, Object> customData;

    public WMRewardInfo(Map<String, Object> customData) {
        this.customData = customData == null ? new HashMap<>() : customData;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}
