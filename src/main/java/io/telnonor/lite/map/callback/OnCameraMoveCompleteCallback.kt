package io.telnonor.lite.map.callback

interface OnCameraMoveCompleteCallback {
    /**
     * 镜头移动完成回调
     * @param isCancel 移动是否被取消
     */
    fun moveCallback(isCancel: Boolean)
}
