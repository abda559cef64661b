/*
 * Contract for one ad instance: identity and display flags as fields, readiness and ADState as
 * LiveData, plus showing into an activity, optionally inside a given parent layout.
 */
package io.telnonor.lite.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData

interface ADHolder {
    var adId: String?
    val category: Int
    val adType: ADType
    var adObj: Any?
    var isShow: Boolean
    var isDisplay: Boolean
    var startLoadTime: Long
    val isReady: MutableLiveData<Boolean>
    var state: MutableLiveData<ADState>
    var from: String?
    val adView: View?

    fun setADEventListener(listener: ADEventListener?)

    fun showAd(activity: Activity, parentLayout: ViewGroup? = null)

    fun destroy()
}
