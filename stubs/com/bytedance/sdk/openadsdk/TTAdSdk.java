// Stand-in for the bytedance openadsdk ad SDK (with its mediation layer), which no registry here
// serves. The app loads none of its ads (its loaders only use the com.velrilio SDK), so this only
// carries the types and members the code names.
// TTAdSdk: keeps the latest config the app pushes.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {

    private static volatile TTAdConfig config;

    private TTAdSdk() {
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }
}
