/*
 * Fluent holder for an Activity and an ad native; each setter returns this so calls chain, and
 * both fields stay null until set.
 */
package com.solrarex.shuge_sdk_v1.ad.build;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;

public class AdRequestWrapper {
    private Activity activity;
    private TTAdNative ttAdNative;

    public Activity getActivity() {
        return activity;
    }

    public TTAdNative getTtAdNative() {
        return ttAdNative;
    }

    public AdRequestWrapper setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AdRequestWrapper setTtAdNative(TTAdNative ttAdNative) {
        this.ttAdNative = ttAdNative;
        return this;
    }
}
