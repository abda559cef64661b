/*
 * Receives beauty events: an initial list of needed effects, single effect changes, and paired
 * clear and recover calls.
 */
package io.cybezo.ui.camera

import io.cybezo.data.CameraBeauty

interface BeautyChangListener {
    fun onBeautyInit(needBeauty: List<String>)
    fun onBeautyChang(cameraBeauty: CameraBeauty)


    //粗调接口
    fun onClearBeauty()
    fun onRecoverBeauty()

    //精调接口
    fun onClearQuality()
    fun onRecoverQuality()
}
