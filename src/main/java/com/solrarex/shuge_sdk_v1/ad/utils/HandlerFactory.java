package com.solrarex.shuge_sdk_v1.ad.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One shared Handler on the main looper, for the loaders' timeout tasks.
 */
public class HandlerFactory {

    private static Handler sMainHandler;

    public static synchronized Handler main() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
