/*
 * Holds ad setup settings along with the list of loaders to use; only the expiration time and
 * timeout can be changed after construction.
 */
package com.solrarex.shuge_sdk_v1.model

import com.solrarex.shuge_sdk_v1.ad.base.IAdLoader

data class AdInitConfig(
    val adAppId: String,
    val selfAppId: String,
    val enableUsingAppList: Boolean,
    val adGroup: String,
    val isTest: Boolean,
    var adExpirationTime: Long,
    var timeOut: Long = 16 * 1000,
    val userId:String,
    val adLoaders: List<IAdLoader>
)
