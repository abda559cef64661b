/*
 * Ad subsystem facade with init, start, config refresh and creation of ADHolder instances per
 * category and ADType, plus LiveData init status.
 */
package io.telnonor.lite.ad

import android.content.Context

import androidx.lifecycle.MutableLiveData

interface AdService {

    var isInit: MutableLiveData<Boolean>

    fun init(context: Context)

    fun start(context: Context, cb: () -> Unit)

    fun updateConfig(context: Context)

    fun createAd(
        context: Context,
        category: Int,
        type: ADType,
        width: Int = 0,
        height: Int = 0
    ): ADHolder
}
