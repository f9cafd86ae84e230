/*
 * Copies an AdInfo's fields into a CustomAdInfo, reading eCPM through geteCPM(). The arguments are
 * positional, so their order must match the CustomAdInfo constructor.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.support

import com.velrilio.sdk.models.AdInfo

fun AdInfo.toCustomAdInfo(): CustomAdInfo {
    return CustomAdInfo(
        networkId,
        networkName,
        groupId,
        ruleId,
        abFlag,
        geteCPM(),
        isHeaderBidding,
        adType,
        network_adType,
        loadPriority,
        playPriority,
        userId,
        loadId,
        scene,
        aggreWaterfallId,
        options,
        netWorkOptions,
        isNativeAdSource,
        reward_timing
    )
}
