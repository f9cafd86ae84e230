/*
 * Holds details of a served ad as plain values, such as network, waterfall, priorities and user,
 * with eCPM kept as text.
 */
package com.solrarex.shuge_sdk_v1.ad.kt.support

/**
 * As a data class, equality and copy cover all nineteen fields.
 */
data class CustomAdInfo(
    val networkId: Int,
    val networkName: String,
    val groupId: String,
    val ruleId: String,
    val abFlag: Int,
    val eCPM: String,
    val isHeaderBidding: Boolean,
    val adType: Int,
    val network_adType: Int,
    val loadPriority: Int,
    val playPriority: Int,
    val userId: String,
    val loadId: String,
    val scene: String,
    val aggreWaterfallId: Int,
    val options: Map<String, Any>,
    val netWorkOptions: String,
    val isNativeAdSource: Int,
    val reward_timing: Int
)
