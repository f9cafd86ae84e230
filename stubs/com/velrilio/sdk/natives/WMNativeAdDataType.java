// Stand-in for the com.velrilio ad mediation SDK's native-ad pattern types (what kind of creative a
// self-rendered native ad carries).
package com.velrilio.sdk.natives;

public final class WMNativeAdDataType {

    public static final int NATIVE_BIG_IMAGE_AD = 1;
    public static final int NATIVE_SMALL_IMAGE_AD = 2;
    public static final int NATIVE_GROUP_IMAGE_AD = 3;
    public static final int NATIVE_VIDEO_AD = 4;

    private WMNativeAdDataType() {
    }
}
