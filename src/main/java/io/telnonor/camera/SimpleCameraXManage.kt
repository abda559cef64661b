/*
 * Wraps CameraX so that one camera gives a preview, still photos and video recording for a
 * fragment, and reports each change to an optional CameraChangStateImp listener. Either public
 * startCamera overload builds a Preview for a plain PreviewView or for a beauty renderer. Both
 * hand it to the private startCamera, which waits on the shared provider future and then, on the
 * main thread, builds new capture use cases, binds them to the fragment's view lifecycle, resets
 * zoom and restarts the orientation listener. Photo, flash, zoom and recording calls use the
 * lateinit use cases and mCamera, so they depend on a bind having finished first. Recording events
 * come back through accept, which sets isRecording; activity pause and resume and back-stack
 * changes read that flag to decide whether to rebind.
 */
package io.telnonor.camera

import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.util.Log
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.PendingRecording
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PathUtils
import com.google.common.util.concurrent.ListenableFuture
import io.telnonor.camera.core.CameraChangStateImp
import io.telnonor.camera.core.CameraInfo
import io.telnonor.camera.core.CameraSelectorData
import io.telnonor.camera.core.CameraXHelper
import io.telnonor.camera.preview.UTBeautyCameraPreview
import io.telnonor.camera.preview.UTCameraPreview
import io.telnonor.lite.utils.ex.logi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Registers itself in init as the activity's back-stack listener and lifecycle observer, and
 * destroy removes both registrations. As the VideoRecordEvent Consumer it receives every recording
 * started here.
 */
class SimpleCameraXManage(private val fragmentActivity: FragmentActivity) : Consumer<VideoRecordEvent>,
    FragmentManager.OnBackStackChangedListener, LifecycleEventObserver {

    /**
     * Created on the first startCamera and reused after that. destroy and stopCamera call get() on
     * it, which blocks until the provider is ready, and stopCamera dereferences it with !!, so
     * stopCamera needs a prior startCamera.
     */
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    /**
     * Replaced on every bind, so after a rebind any older reference is stale; reading it before
     * the first bind completes throws because it is lateinit.
     */
    lateinit var videoCapture: VideoCapture<Recorder>
        private set
    lateinit var imageCapture: ImageCapture
        private set
    /**
     * Only compared against the two DEFAULT constants. Assigning it directly takes effect on the
     * next startCamera, while switchCamera toggles it and rebinds at once.
     */
    var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    var mCameraChangStateImp: CameraChangStateImp? = null
    var mCamera: Camera? = null
        private set
    /**
     * Busy flag for takePhoto. It is cleared right away on capture error, but only 1000 ms after a
     * successful save.
     */
    var onTakePhoto = false
    private var mOrientationEventListener: OrientationEventListener? = null
    private var recording: Recording? = null
    private var fragment: Fragment? = null
    /**
     * Set true by the Start event and false by Finalize. accident rebinds only while it is true.
     */
    private var isRecording = false
    private var mUTCameraPreview: UTCameraPreview? = null
    private var utNowCameraPreview: UTBeautyCameraPreview? = null
    private var mPreview: Preview?=null

    // 状态 默认閉屏閃光
    private var flashMode = ImageCapture.FLASH_MODE_OFF
    /**
     * Read after each bind to decide whether the orientation listener is recreated.
     */
    var isOpenOrientationEventListener = true
    /**
     * Holds "null" until the first event, then "Start", "Pause" or "Finalize"; a Resume sets it
     * back to "Start".
     */
    private var videoRecordState = "null"
    /**
     * Passed on to CameraXHelper.saveImageBackFilePath with every saved photo.
     */
    var isSaveImage169 = true
    /**
     * Also chooses where video goes: MediaStore when true, the app's external cache folder when
     * false.
     */
    var isSaveToPublic = true
    /**
     * When false, imageCapture keeps the ROTATION_0 it was built with, and only video rotation
     * follows the device.
     */
    var isOpenOrientationTakePhoto = false
    var isCompressBitmap = true
    /**
     * Set by the orientation listener to "portrait" for the 0 and 180 degree bands and "landscape"
     * for the 90 and 270 bands.
     */
    var orientationCustom = "portrait"
    private val mTelephonyManager by lazy {
        fragmentActivity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
    /**
     * Registering here means the instance follows the activity's lifecycle from construction, even
     * before startCamera.
     */
    init {
        fragmentActivity.supportFragmentManager.addOnBackStackChangedListener(this)
        fragmentActivity.lifecycle.addObserver(this)
    }

    /**
     * Maps sensor degrees to Surface rotations in four bands. Degrees around 90 become
     * ROTATION_270 and degrees around 270 become ROTATION_90. For example, 100 falls in 46..135,
     * so video rotation becomes ROTATION_270 and orientationCustom becomes "landscape". The
     * listener is told only when the video rotation actually changes, so it gets one call per band
     * crossing. ORIENTATION_UNKNOWN (-1, reported when the device lies flat) matches no band and
     * changes nothing.
     */
    private fun initOrientationEventListener() {
        //拍照方向逻辑
        mOrientationEventListener = object : OrientationEventListener(fragmentActivity) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation in 0..45 || orientation in 316..360) {
                    if (videoCapture.targetRotation != Surface.ROTATION_0) {
                        videoCapture.targetRotation = Surface.ROTATION_0
                        mCameraChangStateImp?.onScreenRotationChang(videoCapture.targetRotation)
                    }
                    if (isOpenOrientationTakePhoto && imageCapture.targetRotation != Surface.ROTATION_0) {
                        imageCapture.targetRotation = Surface.ROTATION_0
                    }
                    orientationCustom = "portrait"
                }

                if (orientation in 46..135) {//90
                    if (videoCapture.targetRotation != Surface.ROTATION_270) {
                        videoCapture.targetRotation = Surface.ROTATION_270
                        mCameraChangStateImp?.onScreenRotationChang(videoCapture.targetRotation)
                    }
                    if (isOpenOrientationTakePhoto && imageCapture.targetRotation != Surface.ROTATION_270) {
                        imageCapture.targetRotation = Surface.ROTATION_270
                    }
                    orientationCustom = "landscape"
                }

                if (orientation in 136..225) {//180
                    if (videoCapture.targetRotation != Surface.ROTATION_180) {
                        videoCapture.targetRotation = Surface.ROTATION_180
                        mCameraChangStateImp?.onScreenRotationChang(videoCapture.targetRotation)
                    }
                    if (isOpenOrientationTakePhoto && imageCapture.targetRotation != Surface.ROTATION_180) {
                        imageCapture.targetRotation = Surface.ROTATION_180
                    }
                    orientationCustom = "portrait"
                }

                if (orientation in 226..315) {//270
                    if (videoCapture.targetRotation != Surface.ROTATION_90) {
                        videoCapture.targetRotation = Surface.ROTATION_90
                        mCameraChangStateImp?.onScreenRotationChang(videoCapture.targetRotation)
                    }
                    if (isOpenOrientationTakePhoto && imageCapture.targetRotation != Surface.ROTATION_90) {
                        imageCapture.targetRotation = Surface.ROTATION_90
                    }
                    orientationCustom = "landscape"
                }
            }
        }
        // On devices without a usable sensor, rotations stay at whatever the last bind set.
        if (mOrientationEventListener?.canDetectOrientation() == true) {
            Log.v("onOrientationChanged", "可以检测方向")
            mOrientationEventListener?.enable()
        } else {
            Log.v("onOrientationChanged", "无法检测方向")
            mOrientationEventListener?.disable()
        }
    }


    /**
     * The entry name is whatever string was given to addToBackStack. Only a top entry with exactly
     * that name triggers the rebind, and an empty back stack is ignored.
     */
    override fun onBackStackChanged() {
        val mFragmentManager = fragmentActivity.supportFragmentManager
        if (mFragmentManager.backStackEntryCount > 0) {
            val name =
                mFragmentManager.getBackStackEntryAt(mFragmentManager.backStackEntryCount - 1).name
            if (name == "io.cybezo.ui.im.IMUserRequestFragment") {
                accident()
            }
            logi("name=" + name, "onBackStackChanged")
        }
    }

    /**
     * Rebinds with the stored fragment and Preview and no onEnd callback. It does nothing unless a
     * recording is in progress and both values are still held; destroy clears fragment, so it is a
     * no-op after destroy.
     */
    private fun accident() {
        if (isRecording) {//正在录屏
            val mFragment = fragment
            val mPreview = mPreview
            if (mFragment != null && mPreview != null) {
               startCamera(mFragment, mPreview)
            }
        }
    }

    /**
     * Needs a bound camera and a published zoom state; the !! calls throw otherwise. The front
     * flag is true only when the selector equals DEFAULT_FRONT_CAMERA.
     */
    val cameraInfo: CameraInfo
        get() {
            val zoomState =
                mCamera!!.cameraInfo.zoomState.value
            val zoomRatio = zoomState!!.zoomRatio
            return CameraInfo(
                zoomRatio,
                CameraSelectorData(cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA)
            )
        }

    /**
     * Pause and resume both pass through accident, so an active recording causes a rebind on each.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy()
            source.lifecycle.removeObserver(this)
            logi("ON_DESTROY", "onStateChanged")
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            logi("ON_PAUSE", "onStateChanged")
            accident()
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            logi("ON_RESUME", "onStateChanged")
            accident()
        }

    }

    /**
     * The torch is switched off while mCamera is still bound, before unbindAll. If startCamera
     * never ran, the future is null and unbinding is skipped; if it is still pending, get()
     * blocks. mCamera keeps its last value.
     */
    fun destroy() {
        closeFlash()
        fragmentActivity.supportFragmentManager.removeOnBackStackChangedListener(this)
        fragmentActivity.lifecycle.removeObserver(this)
        closeOrientationEventListener()
        mCameraChangStateImp = null
        cameraProviderFuture?.get()?.unbindAll()
        fragment = null

    }

    /**
     * Disabling before dropping the reference stops sensor callbacks that would otherwise keep
     * arriving.
     */
    private fun closeOrientationEventListener() {
        mOrientationEventListener?.disable()
        mOrientationEventListener = null
    }

    fun setCameraChangStateListener(mCameraChangStateImp: CameraChangStateImp) {
        this.mCameraChangStateImp = mCameraChangStateImp
    }

    /**
     * Remembers the view and points a fresh Preview at its PreviewView, so each call replaces the
     * previous Preview.
     */
    fun startCamera(fragment: Fragment, utNowCameraPreview: UTCameraPreview,onEnd:(()->Unit)?=null) {
        this.mUTCameraPreview = utNowCameraPreview
        val previewView: PreviewView = utNowCameraPreview.previewView
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.getSurfaceProvider())
        startCamera(fragment, preview,onEnd)
    }

    /**
     * This builds a Preview that the beauty view's GL renderer draws, then binds it.
     */
    fun startCamera(fragment: Fragment, utNowCameraPreview: UTBeautyCameraPreview,onEnd:(()->Unit)?=null) {
        // switchCamera hides and reshows this view's previewView around a rebind.
        this.utNowCameraPreview = utNowCameraPreview
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(utNowCameraPreview.renderer)
        startCamera(fragment, preview,onEnd)
    }

    /**
     * Stores the fragment and Preview for later rebinds from accident and switchCamera. The
     * listener runs on the main executor once the provider is ready, or almost at once if it
     * already is. Each run builds new ImageCapture and Recorder objects, so imageCapture's flash
     * mode is back to OFF even when the flashMode field says ON; takePhoto reapplies the field
     * before each capture. The requested bit rate is 5 * 1024 * 1024 = 5,242,880 bits per second.
     */
    private fun startCamera(fragment: Fragment, mPreview: Preview,onEnd:(()->Unit)?=null) {
        this.mPreview = mPreview
        this.fragment = fragment
        if (cameraProviderFuture == null) {
            cameraProviderFuture =
                ProcessCameraProvider.getInstance(fragment.requireContext())
        }
        cameraProviderFuture!!.addListener({
            val cameraProvider = cameraProviderFuture!!.get()
            cameraProvider.unbindAll()
            //拍照
            imageCapture = ImageCapture.Builder().setFlashMode(ImageCapture.FLASH_MODE_OFF)
                .setTargetRotation(Surface.ROTATION_0)
                .setTargetResolution(Size(1080, 1920))
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build()

            //录像
            val recorder =
                Recorder.Builder().setQualitySelector(
                    QualitySelector.from(Quality.HD)
                ).setTargetVideoEncodingBitRate(5 * 1024 * 1024)
                    .build()
            videoCapture = VideoCapture.withOutput(recorder)
            // Without a fragment view, unbindAll has already run, so the camera stays unbound,
            // mCamera keeps its old value and onEnd is not called.
            if (fragment.view == null) return@addListener
            // Binding to the view lifecycle rather than the fragment closes the camera when the
            // fragment's view is destroyed.
            val lifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
            mCamera = cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                imageCapture,
                videoCapture,
                mPreview
            )
            logi("mCamera=${mCamera}", "sdasdasdsadsadsad")
            // Both branches choose 1f, so every bind resets zoom to 1x and notifies the listener.
            if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
                setCameraZoom(1f)
            } else {
                setCameraZoom(1f)
            }
            // The old listener is disabled before a new one is made, so repeated binds never leave
            // two listeners enabled.
            if (isOpenOrientationEventListener) {
                closeOrientationEventListener()
                initOrientationEventListener()
            }
            onEnd?.invoke()
        }, ContextCompat.getMainExecutor(fragment.requireContext()))
    }

    /**
     * The future from setZoomRatio is ignored. The listener is told the requested value even when
     * mCamera is null or the camera clamps the ratio.
     */
    fun setCameraZoom(zoom: Float) {
        mCamera?.cameraControl?.setZoomRatio(zoom)
        mCameraChangStateImp?.onCameraZoomChang(zoom)
    }


    //开启闪光灯状态
    val isOpenLight: Boolean
        get() = ImageCapture.FLASH_MODE_ON == flashMode


    fun isBackCamera(): Boolean {
        return cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA
    }

    /**
     * Calls get() on the future with !!, so a startCamera must have run first.
     */
    fun stopCamera() {
        closeFlash()
        cameraProviderFuture!!.get().unbindAll()
    }

    // 当前缩放比例
    val scale: Float
        get() = mCamera!!.cameraInfo.zoomState.value!!.zoomRatio

    // 在 1 倍和 2 倍缩放之间切换
    fun switchScale() {
        // Compares the ratio with 2f exactly, so any other value, such as 1.5, goes to 2x, and
        // only exactly 2x goes back to 1x.
        val zoomState =
            mCamera!!.cameraInfo.zoomState.value
        if (zoomState!!.zoomRatio == 2f) {
            setCameraZoom(1f)
        } else {
            setCameraZoom(2f)
        }
    }

    //切换前后摄像头
    fun switchCamera() {
        // The selector flips even when nothing is bound yet; then only the next startCamera uses
        // it. The listener is notified before the asynchronous rebind finishes.
        cameraSelector =
            if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA

        // The beauty previewView is hidden during the rebind and shown again 700 ms after binding
        // completes.
        if (fragment != null && mPreview!=null) {
            utNowCameraPreview?.previewView?.visibility = View.GONE
            startCamera(fragment!!, mPreview!!,{
                utNowCameraPreview?.postDelayed({
                    utNowCameraPreview?.previewView?.visibility = View.VISIBLE
                }, 700)
            })
        }
        mCameraChangStateImp?.onSwitchCameraChang()
    }

    //关闭手电筒
    fun closeFlash() {
        // Turns off only the torch; the flashMode field is left as it is.
        mCamera?.cameraControl?.enableTorch(false)
    }

    //切换闪光灯 1 打开，2 关闭
    fun switchFlashMode() {
        // Ignored on the front camera. Otherwise it toggles both the field and the current
        // imageCapture, which requires a finished bind.
        if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) return
        if (ImageCapture.FLASH_MODE_ON == flashMode) {
            imageCapture.flashMode = ImageCapture.FLASH_MODE_OFF //2
            flashMode = ImageCapture.FLASH_MODE_OFF
        } else {
            imageCapture.flashMode = ImageCapture.FLASH_MODE_ON //1
            flashMode = ImageCapture.FLASH_MODE_ON
        }
        mCameraChangStateImp?.onSwitchFlashModeChang()
    }

    //拍照
    fun takePhoto() {
        // A call made while a capture is still busy, including the one second after a save,
        // reports takePhotoError with a null exception instead of capturing.
        if (fragment == null) {
            return
        }
        if (onTakePhoto) {
            mCameraChangStateImp?.takePhotoError(null)
            return
        }
        onTakePhoto = true
        logi("开始拍照", "takePhoto11111")
        // With flash on, the torch lights the scene for the whole capture rather than firing with
        // it.
        if (flashMode == ImageCapture.FLASH_MODE_ON) {
            // The torch is turned off again by closeFlash once the capture succeeds or fails.
            mCamera?.cameraControl?.enableTorch(true)
        }
        val startTimeMillis = System.currentTimeMillis()
        // createTempFile with no directory uses the JVM's default temp directory, and the name
        // prefix is the current time in milliseconds.
        val tempFile =
            File.createTempFile(System.currentTimeMillis().toString(), ".jpg")
        imageCapture.flashMode = flashMode
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(tempFile).build()
        imageCapture.takePicture(
            outputFileOptions, ContextCompat.getMainExecutor(fragment!!.requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                // Clears the busy flag at once, so a retry can follow immediately; the error is
                // delivered on the top activity's UI thread.
                override fun onError(exception: ImageCaptureException) {
                    closeFlash()
                    onTakePhoto = false
                    ActivityUtils.getTopActivity().runOnUiThread {
                        mCameraChangStateImp?.takePhotoError(exception)
                    }
                }

                // The file is decoded here only to log its width and height; saving works from the
                // temp file.
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    closeFlash()
                    logi(
                        "拍照用时 " + (System.currentTimeMillis() - startTimeMillis),
                        "takePhoto"
                    )
                    val bitmap =
                        BitmapFactory.decodeFile(tempFile.absolutePath)
                    logi(
                        "照片 w = " + bitmap.width + " h=" + bitmap.height,
                        "takePhoto"
                    )
                    // Saving runs in a new MainScope coroutine. The result path is delivered on
                    // the top activity's UI thread, and the busy flag clears one second after
                    // that.
                    MainScope().launch {
                        val picPath =
                            CameraXHelper.saveImageBackFilePath(
                                tempFile, cameraSelector, isSaveImage169,
                                isSaveToPublic
                            )
                        ActivityUtils.getTopActivity().runOnUiThread {
                            mCameraChangStateImp?.takePhotoComplete(picPath)
                            logi(
                                "存储用时 " + (System.currentTimeMillis() - startTimeMillis),
                                "takePhoto"
                            )
                        }
                        Handler(Looper.getMainLooper()).postDelayed({
                            onTakePhoto = false
                        }, 1000)
                    }
                }

            })
    }

    /**
     * isStop is reset before the fragment check, so stopVideoRecord will act on the next call even
     * if this one returns early. Both branches enable audio and pass this object as the event
     * consumer on the main executor.
     */
    fun startRecordVideo(isUesGL:Boolean=false) {
        isStop = false
        if (fragment == null) {
            return
        }

        if (isSaveToPublic) {
            // Locale.CHINA keeps the date digits the same whatever the device locale is. The name
            // has millisecond resolution.
            val name =
                "telnonor-takePhoto" + SimpleDateFormat(
                    "yyyyMMdd_HHmmssSSS",
                    Locale.CHINA
                ).format(System.currentTimeMillis()) + ".mp4"
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            // relative path is only supported on Android 10 or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(
                    MediaStore.Video.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + File.separator + "Telnonor"
                )
            }
            // The video goes to the shared external video collection, under DCIM/Telnonor where
            // the relative path is supported.
            val mediaStoreOutput =
                MediaStoreOutputOptions.Builder(
                    fragment!!.requireActivity().contentResolver,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                ).setContentValues(contentValues)
                    .build()
            val pendingRecording: PendingRecording =
                videoCapture.output.prepareRecording(
                    fragment!!.requireContext(),
                    mediaStoreOutput
                ).withAudioEnabled()

            // The returned Recording is kept so that stop, pause and resume can reach it.
            recording = pendingRecording.start(
                ContextCompat.getMainExecutor(fragment!!.requireContext()), this
            )
        } else {
            // Files go to the external app cache under Telnonor as video_<millis>.mp4, and the
            // folder is created on first use.
            val dirRootPath = PathUtils.getExternalAppCachePath() + File.separator + "Telnonor"
            val localFile = File(dirRootPath)
            if (!localFile.exists()) localFile.mkdirs()
            val path = dirRootPath + File.separator + "video_" + System.currentTimeMillis() + ".mp4"
            val targetFile = File(path)
            if (!targetFile.parentFile.exists()) {
                val mTargetFile = targetFile.parentFile
                mTargetFile?.mkdirs()
            }
            // The empty file exists before recording starts, and FileOutputOptions writes into it.
            targetFile.createNewFile()
            val outputOptions = FileOutputOptions.Builder(targetFile).build()
            recording = videoCapture.output.prepareRecording(
                fragment!!.requireContext(),
                outputOptions
            )
                .withAudioEnabled()
                .start(
                    ContextCompat.getMainExecutor(fragment!!.requireContext()), this
                )
        }

    }

    // 退出 停止录屏
    private var isStop = true
    /**
     * isStop starts true, so a stop before any start does nothing, and only the first stop after
     * each start reaches the Recording.
     */
    fun stopVideoRecord(isUesGL:Boolean=false) {
        if (isStop) return
        isStop = true
        recording?.stop()
    }

    /**
     * Does nothing when no recording has been started.
     */
    fun resumeVideoRecord() {
        recording?.resume()
    }

    fun pauseVideoRecord() {
        recording?.pause()
    }

    // 录像状态回调
    override fun accept(event: VideoRecordEvent) {

        // Start marks the recording as active, which lets accident rebind on lifecycle and
        // back-stack events.
        if (event is VideoRecordEvent.Start) {
            videoRecordState = "Start"
            logi("VideoRecordEvent.Start", "VideoRecordEvent")
            mCameraChangStateImp?.onVideoRecordStart()
            isRecording = true
        } else if (event is VideoRecordEvent.Pause) {
            videoRecordState = "Pause"
            logi("VideoRecordEvent.Pause", "VideoRecordEvent")
            mCameraChangStateImp?.onVideoRecordPause()
        } else if (event is VideoRecordEvent.Finalize) {
            // Finalize comes once at the end, with or without an error, and isRecording is cleared
            // either way.
            if (!event.hasError()) {
                mCameraChangStateImp?.onVideoRecordComplete(event.outputResults)
            } else {
                mCameraChangStateImp?.onVideoRecordError(event.error)
            }
            videoRecordState = "Finalize"
            logi("VideoRecordEvent.Finalize  error==" + (event.error), "VideoRecordEvent")
            isRecording = false
        } else if (event is VideoRecordEvent.Resume) {
            mCameraChangStateImp?.onVideoRecordResume()
            videoRecordState = "Start" //视频暂停 后继续
            logi("VideoRecordEvent.Resume", "VideoRecordEvent")
        } else if (event is VideoRecordEvent.Status) {
            // Nanoseconds are divided by 1,000,000 to give milliseconds; for example,
            // 2,500,000,000 ns is reported as 2500.
            mCameraChangStateImp?.onVideoRecording(event.getRecordingStats().getRecordedDurationNanos() / 1000000)  //时间
            logi("VideoRecordEvent.Status", "VideoRecordEvent")
        }
    }
}
