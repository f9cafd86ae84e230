package com.solrarex.shuge_sdk_v1.ad.kt.support

enum class BannerDisplayState {
    Shown, // banner显示
    Close, // banner被用户关闭
    Clicked, // banner被用户点击
    /**
     * AutoRefreshed and FailedToRefreshed come from automatic refresh, not from user actions.
     */
    AutoRefreshed, // 自动刷新成功
    FailedToRefreshed, // 自动刷新失败
}
