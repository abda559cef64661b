/*
 * Declares the callbacks a camera component reports to: the video recording lifecycle and elapsed
 * time, photo results and errors, and flash, lens, zoom and screen rotation changes. Implementers
 * must supply every method without a body, while the pause, resume, start, Uri photo, beauty-video
 * and rotation callbacks default to doing nothing.
 */
package io.telnonor.camera.core

import android.net.Uri
import androidx.camera.core.ImageCaptureException
import androidx.camera.video.OutputResults

/**
 * 相机回调
 */
interface CameraChangStateImp {
    /**
     * 视频录制存储完成
     * results: 录像文件保存结果
     * */
    fun onVideoRecordComplete(results: OutputResults)

    /**
     * 在视频录制暂停时调用。
     * */
    fun onVideoRecordPause() {}

    /**
     * 在视频录制恢复时调用。
     * */
    fun onVideoRecordResume() {}

    /**
     * 在视频录制开始时调用。
     * */
    fun onVideoRecordStart() {}

    /**
     * 在视频录制过程中调用，提供已录制的时间。
     * time: 自录制开始以来经过的时间。
     * */
    fun onVideoRecording(time: Long)

    /**
     * 在录制过程中发生错误时调用。
     * */
    fun onVideoRecordError(code: Int)

    /**
     * 切换闪光灯
     * */
    fun onSwitchFlashModeChang()

    /**
     * 拍摄照片
     * */
    fun takePhotoComplete(saveImagePath: String)

    /**
     * This Uri overload of takePhotoComplete defaults to a no-op, so only implementers that need
     * the Uri form override it.
     */
    fun takePhotoComplete(saveImagePath: Uri) {}

    /**
     * 拍摄照片错误
     * */
    fun takePhotoError(error: ImageCaptureException?)


    /**
     * 切换前后置摄像头
     * */
    fun onSwitchCameraChang()

    /**
     * 相机变焦事件
     * */
    fun onCameraZoomChang(zoom: Float)

    /**
     * 视频录制完成
     * */
    @Deprecated("美颜相机已经弃用")
    fun onBeautyVideoRecordComplete(results: String) {}

    /**
     * 监听屏幕旋转角度情况
     * */
    fun onScreenRotationChang(rotation: Int) {}

}
