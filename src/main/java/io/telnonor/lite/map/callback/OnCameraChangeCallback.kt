/*
 * Listener for map camera movement, with separate calls for a move starting, in progress and
 * finished, each passing a reason code and the camera position.
 */
package io.telnonor.lite.map.callback

import io.telnonor.lite.map.ICameraPosition

interface OnCameraChangeCallback {
    /**
     * 摄像头位置改变回调监听
     * @param reason 摄像头移动的原因
     * */
    fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition)

    /**
     * 摄像头位置移动中回调
     * */
    fun onCameraMove(reason: Int, cameraPosition: ICameraPosition)

    /**
     * 摄像头位置变化完成回调
     * */
    fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition)
}
