/*
 * Immutable pair of an ad type code and an ad id; AdLoaderFactory picks a loader by the type and
 * hands it the id.
 */
package com.solrarex.shuge_sdk_v1.ad.base;

public class AdParams {

    private int adType;
    private String adId;

    public AdParams(int adType, String adId) {
        this.adType = adType;
        this.adId = adId;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdId() {
        return adId;
    }

}
