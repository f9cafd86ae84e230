/*
 * Holds an API key and a sensor option flag; neither can be changed after construction.
 */
package com.solrarex.shuge_sdk_v1.model

data class DUConfig(
    val apiKey:String,
    val sensorOpt:Boolean
){
}
