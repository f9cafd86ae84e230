/*
 * Decides whether an ad request is blocked, true meaning block. Checks run in order and stop at
 * the first that blocks: switch off, daily count reached, too soon since the last show, too soon
 * since install; if none blocks, extra() decides. A null intercept never blocks, and a negative
 * limit, interval or delay turns that check off.
 */
package com.solrarex.shuge_sdk_v1.ad.build;

import com.solrarex.shuge_sdk_v1.ad.base.IAdIntercept;

public class AdInterceptor {

    public static boolean intercept(IAdIntercept adIntercept) {

        if (null == adIntercept) {
            return false;
        }
        adIntercept.log();
        if (!adIntercept.isOpen()) {
            return true;
        }

        long showTimesToday = adIntercept.showTimesToday();
        long limitTimesAday = adIntercept.limitTimesAday();
        // Example: limit 3 with 3 shows today blocks; a limit of 0 blocks every request while the
        // switch is on.
        if (limitTimesAday >= 0 && showTimesToday >= limitTimesAday) {
            return true;
        }

        long sinceLastShow = System.currentTimeMillis() - adIntercept.lastShowTime();
        long showTimeSplit = adIntercept.showTimeSplit();
        // Interval in minutes: 5 with the last show 180000 ms ago gives 3.0 < 5, blocked; at
        // exactly 5.0 it passes.
        if (showTimeSplit >= 0 && (sinceLastShow * 1.0f / (1000 * 60)) < showTimeSplit) {
            return true;
        }

        long installDuration = System.currentTimeMillis() - adIntercept.getInstallTime();
        long startShowTime = adIntercept.startShowTime();
        // Uses <=, so a request exactly at the delay is still blocked: delay 10 with install
        // 600000 ms ago gives 10.0, blocked.
        if (startShowTime >= 0 && (installDuration * 1.0f / (1000 * 60)) <= startShowTime) {
            return true;
        }

        return adIntercept.extra();
    }

    /**
     * Same checks with interval and delay in seconds: interval 5, last show 3000 ms ago, blocked.
     */
    public static boolean interceptBySecond(IAdIntercept adIntercept) {

        if (null == adIntercept) {
            return false;
        }
        adIntercept.log();
        if (!adIntercept.isOpen()) {
            return true;
        }

        long showTimesToday = adIntercept.showTimesToday();
        long limitTimesAday = adIntercept.limitTimesAday();
        if (limitTimesAday >= 0 && showTimesToday >= limitTimesAday) {
            return true;
        }

        long sinceLastShow = System.currentTimeMillis() - adIntercept.lastShowTime();
        long showTimeSplit = adIntercept.showTimeSplit();
        if (showTimeSplit >= 0 && (sinceLastShow * 1.0f / (1000)) < showTimeSplit) {
            return true;
        }

        long installDuration = System.currentTimeMillis() - adIntercept.getInstallTime();
        long startShowTime = adIntercept.startShowTime();
        if (startShowTime >= 0 && (installDuration * 1.0f / (1000)) <= startShowTime) {
            return true;
        }

        return adIntercept.extra();
    }
}
