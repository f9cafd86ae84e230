/*
 * Callback with one no-argument method, onAdClose, returning nothing.
 */
package com.solrarex.shuge_sdk_v1.ad.base;

public interface INativeCloseListener {
    void onAdClose();
}
