package io.telnonor.camera.core

/**
 * 摄像头手势回调
 */
interface CameraXTouchListener {
    /**
     * 放大
     * */
    fun zoom(scale: Float) {}

    /**
     * 缩小
     * */
    fun zoomOut(scale: Float) {}

    /**
     * click
     * */
    fun click(x: Float, y: Float) {}

    /**
     * 双击
     * */
    fun doubleClick(x: Float, y: Float) {}

    /**
     * longClick
     * */
    fun longClick(x: Float, y: Float) {}
}
