/*
 * Payment channel contract: initialize against an Activity with a result callback, query products
 * or subscription plans, and name the channel.
 */
package io.telnonor.lite.pay

import android.app.Activity

interface ITelnonorPay {

    fun initPayChannel(context: Activity, callback: (Boolean) -> Unit)

    fun queryProduct(sku: String)

    fun querySubProduct(sku: String, planId: String)

    fun paymentChannel(): String
}
