/*
 * Records which ad source finished initialising, keeping the given name unchanged.
 */
package com.solrarex.shuge_sdk_v1.ad.event;

public class AdInitSuccessEvent {

    String adSource;
    public AdInitSuccessEvent(String baseAdSource){
        adSource = baseAdSource;
    }

    public String getAdSource() {
        return adSource;
    }

}
