/*
 * Defines storage key strings that all share one private prefix, keeping them grouped and
 * distinct.
 */
package com.solrarex.shuge_sdk_v1.contants

private const val PREFIX = "SHUGE_SDK_"
const val KEY_OAID = PREFIX + "OAID"
const val KEY_TRUST_ID = PREFIX + "SM_ID"
const val KEY_TA_SET_ID = PREFIX + "TA_SET_ID"
