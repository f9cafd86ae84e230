// Part of the stand-in for the com.velrilio ad mediation SDK: its store of custom report info
// (the map given to WindMillAd.initCustomMap, and per-placement maps, which nothing in this app
// sets). a() is the single instance; b() the global map; a(placementId) a placement's map.
package com.velrilio.sdk.b;

import java.util.HashMap;
import java.util.Map;

public class d {

    private static final d INSTANCE = new d();

    private Map<String, Object> customMap;
    private final Map<String, Map<String, Object>> placementMaps = new HashMap<>();

    private d() {
    }

    public static d a() {
        return INSTANCE;
    }

    public synchronized Map<String, Object> b() {
        return customMap;
    }

    public synchronized Map<String, Object> a(String placementId) {
        return placementMaps.get(placementId);
    }

    /** Keeps a copy of the global map; null clears it. */
    public synchronized void c(Map<String, Object> map) {
        customMap = map == null ? null : new HashMap<>(map);
    }
}
