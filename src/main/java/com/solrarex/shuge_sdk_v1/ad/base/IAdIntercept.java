package com.solrarex.shuge_sdk_v1.ad.base;

/**
 * Inputs read by AdInterceptor. A negative daily limit, interval or start delay turns that check
 * off.
 */
public interface IAdIntercept {
    boolean isOpen(); // 是否开启，操作全局策略

    long limitTimesAday(); // 每日限制

    long showTimesToday(); // 今日展示过的次数

    long lastShowTime(); // 最后一次广告展示时间

    long showTimeSplit(); // 限制时间间隔，两次广告之间是否超过 limit

    long startShowTime(); // 距离 install time 多久后才可以展示广告

    long getInstallTime(); // 安装时间

    boolean extra();       // 额外的拦截校验

    String log();
}
