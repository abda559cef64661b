/*
 * A camera screen that asks for camera, recording and media permissions, builds a
 * SimpleCameraXManage from its argument bundle, shows preview in the binding's preview view, and
 * hands photos, recorded videos or gallery picks to a BeautyCameraListener. Setup starts in
 * initView, which calls initCamera; its permission callback opens the camera unless the usage type
 * is "take_photos_now". Shutter-view callbacks go from this fragment into cameraXManage, and
 * capture results come back through the CameraChangStateImp methods. The fragment also listens to
 * the activity's back stack: it opens preview when it is the topmost fragment, closes it
 * otherwise, and unregisters in onDestroyView.
 */
package io.cybezo.ui.camera

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Checkable
import androidx.camera.core.ImageCaptureException
import androidx.camera.video.OutputResults
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.UriUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.camera.SimpleCameraXManage
import io.telnonor.camera.core.CameraChangStateImp
import io.telnonor.camera.core.CameraXTouchListener
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentCommonBeautyCameraLayoutBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.view.ViewLoading
import io.cybezo.ui.takePicture.CameraXRotationAnimTools
import io.cybezo.ui.takePicture.HasNoTakePicturePermissionFragment
import io.cybezo.ui.takePicture.widget.IMCameraTakePhotoWithVideoListener

/**
 * Every setting comes from the arguments bundle, so reading any lazy setting throws
 * IllegalStateException if the fragment was created without arguments; getNowCamera builds a
 * complete bundle.
 */
class CommonBeautyCameraFragment :
    BaseTelnonorFragment<FragmentCommonBeautyCameraLayoutBinding>(),
    HasNoTakePicturePermissionFragment.CallBack,
    CameraChangStateImp, IMCameraTakePhotoWithVideoListener,
    FragmentManager.OnBackStackChangedListener {
    /**
     * Read once, on first use in initToolsHeight, and used as the bottom margin so the bottom
     * tools sit above the navigation bar.
     */
    private val navigationBarHeight by lazy {
        ImmersionBar.getNavigationBarHeight(this)
    }


    /**
     * Missing keys fall back to Bundle defaults: 0 for getInt and false for getBoolean. Because
     * each delegate is lazy, its value is read once and later changes to the arguments are not
     * seen.
     */
    private val maxSelectMediaCount by lazy { requireArguments().getInt(MAX_SELECT_MEDIA_COUNT) }


    private val isOpenOrientation by lazy { requireArguments().getBoolean(IS_OPEN_ORIENTATION) }


    private val isSaveToPublic by lazy { requireArguments().getBoolean(IS_SAVE_TO_PUBLIC) }


    private val isSaveImage169 by lazy { requireArguments().getBoolean(IS_SAVE_16_9) }

    private val isShowGif by lazy { requireArguments().getBoolean(IS_SHOW_GIF, false) }


    private val isCompressBitmap by lazy {
        requireArguments().getBoolean(
            IS_COMPRESS_BITMAP
        )
    }


    private val isCanSelectPhoto by lazy {
        requireArguments().getBoolean(
            IS_CAN_SELECT_PHOTO,
        )
    }


    /**
     * Defaults to 15 000 ms when the key is absent. The same value caps gallery video length in
     * selectPhoto and scales recording progress in onVideoRecording.
     */
    private val maxVideoLength by lazy { requireArguments().getLong(MAX_VIDEO_LENGTH, 15 * 1000L) }


    /**
     * Becomes "" when the key is absent. The value "take_photos_now" stops both the permission
     * callback and onBackStackChanged from opening the camera on their own.
     */
    private val usdType by lazy { requireArguments().getString(USD_TYPE, "") }


    private val mHasNoTakePicturePermissionFragment by lazy {
        HasNoTakePicturePermissionFragment()
    }
    /**
     * The lazy block reads mBinding, so it must first run after the binding exists; openCamera and
     * onSetResume start it.
     */
    private val mCameraXRotationAnimTools by lazy {
        return@lazy CameraXRotationAnimTools().apply {
            addAnimView(mBinding.switchCamera)
            addAnimView(mBinding.flashBtn)
            addAnimView(mBinding.beautyBtn)
            addAnimView(mBinding.filterBtn)
            addAnimView(mBinding.mTakePhotoView.pasterBnt)
            addAnimView(mBinding.closeBnt)
        }
    }

    override fun getLayout(): Int = R.layout.fragment_common_beauty_camera_layout


    /**
     * Cleared in onDestroyView, after which every ?. call on it does nothing.
     */
    private var beautyCameraListener: BeautyCameraListener? = null

    fun setBeautyCameraListener(beautyCameraListener: BeautyCameraListener) {
        this.beautyCameraListener = beautyCameraListener
    }

    /**
     * The order matters: initCamera assigns cameraXManage and starts the permission request before
     * initCameraUI wires the shutter view's listener. The elapsed time is logged at the end.
     */
    override fun initView() {
        super.initView()
        val startTime = System.currentTimeMillis()
        mBinding.mbar.initStatusBarHeight()
        mBinding.mUTBeautyCameraPreview.initHeight()
        mBinding.mTakePhotoView.pasterBnt?.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
        initPermission()
        initCamera()
        initCameraUI()
        initToolsHeight()
        logi("UI绘制耗时${System.currentTimeMillis() - startTime}", "CommonBeautyCameraFragment")

    }

    private fun initToolsHeight() {
        mBinding.bottomToolsRootView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = navigationBarHeight
        }

    }

    /**
     * Assigned only in initCamera. closeCamera, the button handlers, onSetResume and onDestroyView
     * read it directly and throw UninitializedPropertyAccessException if it was never assigned.
     */
    private lateinit var cameraXManage: SimpleCameraXManage

    /**
     * Set in openCamera and cleared in closeCamera. It stops repeated openCamera calls, from the
     * permission callback and from back-stack changes, from starting the camera twice.
     */
    private var isOpenCamera = false

    /**
     * If cameraXManage is not assigned yet, the method reposts itself on the main looper every 10
     * ms until it is. isOpenCamera stays false until then, so the delayed call can still go ahead.
     */
    fun openCamera() {
        if (isOpenCamera) {
            return
        }
        if (::cameraXManage.isInitialized) {
            val updateTime = System.currentTimeMillis()
            isOpenCamera = true
            cameraXManage.startCamera(this, mBinding.mUTBeautyCameraPreview) {
                logi(
                    "相机预览开启耗时 " + (System.currentTimeMillis() - updateTime),
                    "CommonBeautyCameraFragment"
                )
            }
            // The rotation animation is started only on the path where the camera actually starts.
            mCameraXRotationAnimTools.start(
                requireContext()
            )
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                openCamera()
            }, 10)
        }

    }

    /**
     * Stops preview and any recording, then restores the toolbar as it is after a recording ends.
     * The photo button is shown only when IS_CAN_SELECT_PHOTO is true.
     */
    fun closeCamera() {
        isOpenCamera = false
        cameraXManage.stopCamera()
        mBinding.mTakePhotoView.stopRecordVideo()
        mBinding.toolsRootViewLeft.visibility = View.VISIBLE
        mBinding.closeBnt.visibility = View.VISIBLE
        mBinding.switchCamera.visibility = View.VISIBLE
        mBinding.mTakePhotoView.photoBnt?.visibility =
            if (isCanSelectPhoto) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        super.initListener()
        // Registered on the activity's fragment manager, so it sees changes from every fragment
        // there; onDestroyView removes it.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
        // A tap on the preview brings back the shutter view and scale switch that showBeauty and
        // showFilter hide. The delayed hasToolsView call's result is ignored here.
        mBinding.mUTBeautyCameraPreview.setCameraXTouchListener(object : CameraXTouchListener {
            override fun click(x: Float, y: Float) {
                mBinding.mTakePhotoView.switchScaleRoot?.visibility = View.VISIBLE
                mBinding.mTakePhotoView.visibility = View.VISIBLE
                mBinding.root.postDelayed(
                    {
                        hasToolsView()
                    },
                    500
                )
            }
        })

        // Clicks within 800 ms of the last accepted one are ignored
        mBinding.closeBnt.forbidSimulateClick()
        // A Checkable view passes the check whatever the timing. onCancel reaches the listener
        // before finish is called.
        mBinding.closeBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                beautyCameraListener?.onCancel()
                finish()
            }
        }
        mBinding.switchCamera.forbidSimulateClick()
        mBinding.switchCamera.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                cameraXManage.switchCamera()
            }
        }
        mBinding.flashBtn.forbidSimulateClick()
        // The icon is not changed here; the manager reports the new state through
        // onSwitchFlashModeChang.
        mBinding.flashBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                cameraXManage.switchFlashMode()
            }
        }


        mBinding.beautyBtn.forbidSimulateClick()
        // Beauty and filter only hide the shutter view; a tap on the preview shows it again.
        mBinding.beautyBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                showBeauty()
            }
        }
        mBinding.filterBtn.forbidSimulateClick()
        mBinding.filterBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                showFilter()
            }
        }

    }

    private fun initCameraUI() {
        mBinding.mTakePhotoView.mIMCameraTakePhotoWithVideoListener = this
        mBinding.mTakePhotoView.setTakePhotoImage(R.drawable.ic_take_photot_btn)
        // The two colours are passed to the shutter view as its recording-progress colours.
        mBinding.mTakePhotoView.setVideoProgress(
            Color.parseColor("#F1201F"),
            Color.parseColor("#FFD600")
        )
        mBinding.mTakePhotoView.setPauseImageRes(R.drawable.ic_take_photo_pause)
        mBinding.mTakePhotoView.photoBnt?.visibility =
            if (isCanSelectPhoto) View.VISIBLE else View.GONE

    }

    private fun initCamera() {
        // The one orientation flag turns on both the orientation listener and orientation-aware
        // photo capture.
        cameraXManage = SimpleCameraXManage(requireActivity()).apply {
            isOpenOrientationEventListener = isOpenOrientation
            isOpenOrientationTakePhoto = isOpenOrientation
            isSaveImage169 = this@CommonBeautyCameraFragment.isSaveImage169
            isSaveToPublic = this@CommonBeautyCameraFragment.isSaveToPublic
        }
        // With this fragment registered, capture results come back in takePhotoComplete,
        // onVideoRecordComplete and the related overrides.
        cameraXManage.setCameraChangStateListener(this)
        cameraXManage.isCompressBitmap = isCompressBitmap

        // On success the listener is told the camera is ready before preview is opened; on refusal
        // the fragment finishes.
        val callBack = object : PermissionCallBack {
            override fun onComplete() {
                beautyCameraListener?.onCameraReady()
                if (usdType != "take_photos_now") {
                    openCamera()
                }

            }

            override fun onFault() {
                super.onFault()
                finish()
            }
        }
        val pers = arrayListOf(
            MediaPermissionManage.PermissionType.CAMERA,
            MediaPermissionManage.PermissionType.RECORD,
            MediaPermissionManage.PermissionType.MEDIA
        )
        // The permission prompt UI is placed inside the view with id permissionReqRootView.
        MediaPermissionManage
            .init(this, R.id.permissionReqRootView, pers, callBack)
            .requestPermission()

    }

    /**
     * This calls startCamera directly rather than through openCamera, so isOpenCamera is left
     * unchanged. The context check skips everything once the fragment is detached.
     */
    override fun onSetResume() {
        if (context != null) {
            mHasNoTakePicturePermissionFragment.hied()
            cameraXManage.startCamera(this, mBinding.mUTBeautyCameraPreview)
            mCameraXRotationAnimTools.start(
                requireContext()
            )
        }

    }

    override fun onSwitchCameraChang() {

    }

    override fun onClickFinish() {
        beautyCameraListener?.onCancel()
        finish()
    }

    /**
     * The icon follows isOpenLight as it is after the manager has switched modes.
     */
    override fun onSwitchFlashModeChang() {
        if (cameraXManage.isOpenLight) {
            mBinding.flashBtn.setImageResource(R.drawable.ic_take_photo_flash_open)
        } else {
            mBinding.flashBtn.setImageResource(R.drawable.ic_take_photo_flash_close)
        }
    }

    override fun onCameraZoomChang(zoom: Float) {
        mBinding.mTakePhotoView.onCameraZoomChang(zoom)
    }

    /**
     * Dismisses the loading view shown by onTakePhoto and wraps the saved path in a LocalMedia. It
     * then calls all four onResult overloads in a fixed order, with false as the flag and the
     * manager attached, and finally turns the flash off.
     */
    override fun takePhotoComplete(saveImagePath: String) {
        ViewLoading.dismiss(requireContext())
        val localMeida = LocalMedia.generateLocalMedia(requireContext(), saveImagePath)
        beautyCameraListener?.onResult(localMeida)
        beautyCameraListener?.onResult(arrayListOf(localMeida))
        beautyCameraListener?.onResult(localMeida, cameraXManage)
        beautyCameraListener?.onResult(localMeida, cameraXManage, false)
        cameraXManage.closeFlash()

    }



    /**
     * Same delivery as the path-based overload.
     */
    override fun takePhotoComplete(saveImagePath: Uri) {
        super.takePhotoComplete(saveImagePath)
        ViewLoading.dismiss(requireContext())
        // The Uri is resolved to its file on disk, so a content Uri gives a real file path.
        val localMeida = LocalMedia.generateLocalMedia(
            requireContext(),
            UriUtils.uri2File(saveImagePath).absolutePath
        )
        beautyCameraListener?.onResult(localMeida)
        beautyCameraListener?.onResult(arrayListOf(localMeida))
        beautyCameraListener?.onResult(localMeida, cameraXManage)
        beautyCameraListener?.onResult(localMeida, cameraXManage, false)
        cameraXManage.closeFlash()
    }

    /**
     * On failure only the loading view is dismissed; the listener is not told.
     */
    override fun takePhotoError(error: ImageCaptureException?) {
        ViewLoading.dismiss(requireContext())
    }

    /**
     * The recording's output Uri is turned into a file path, then delivered like a photo.
     */
    override fun onVideoRecordComplete(results: OutputResults) {
        val uri2File = UriUtils.uri2File(results.outputUri)
        val localMeida = LocalMedia.generateLocalMedia(requireContext(), uri2File.absolutePath)
        beautyCameraListener?.onResult(localMeida)
        beautyCameraListener?.onResult(arrayListOf(localMeida))
        beautyCameraListener?.onResult(localMeida, cameraXManage)
        beautyCameraListener?.onResult(localMeida, cameraXManage, false)
        cameraXManage.closeFlash()
        logi("onVideoRecordComplete", "CameraChangStateImp")

    }

    override fun onVideoRecordError(code: Int) {

    }

    /**
     * The manager is destroyed while the view goes away, and the listener and back-stack
     * registration are released so no late callback reaches this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cameraXManage.destroy()
        beautyCameraListener = null
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(
            this
        )
    }

    /**
     * The beauty pipeline reports a file path string, and it is delivered with the same four
     * onResult calls.
     */
    override fun onBeautyVideoRecordComplete(results: String) {
        super.onBeautyVideoRecordComplete(results)
        val localMeida = LocalMedia.generateLocalMedia(requireContext(), results)
        beautyCameraListener?.onResult(localMeida)
        beautyCameraListener?.onResult(arrayListOf(localMeida))
        beautyCameraListener?.onResult(localMeida, cameraXManage)
        beautyCameraListener?.onResult(localMeida, cameraXManage, false)
        cameraXManage.closeFlash()
        logi("onBeautyVideoRecordComplete", "stopRecording")
    }

    override fun onRecordVideoResume() {

    }

    /**
     * maxProgress uses integer seconds times 10, so time divided by it gives a percentage when
     * time is in milliseconds. With 15 000 ms, maxProgress is 150 and time 7 500 gives 50. With 15
     * 500 ms, integer division still gives 15 seconds. At 100 or above, recording stops and the
     * toolbar is restored. A maxVideoLength under 1 000 makes maxProgress 0, so any positive time
     * gives Infinity and recording stops at once.
     */
    override fun onVideoRecording(time: Long) {
        requireActivity().runOnUiThread {
            val maxProgress = (maxVideoLength / 1000) * 10f
            val progress = (time / maxProgress)
            mBinding.mTakePhotoView.setProgress(progress)
            if (progress >= 100f) {
                cameraXManage.stopVideoRecord(false)
                mBinding.mTakePhotoView.stopRecordVideo()
                mBinding.toolsRootViewLeft.visibility = View.VISIBLE
                mBinding.closeBnt.visibility = View.VISIBLE
                mBinding.switchCamera.visibility = View.VISIBLE
                mBinding.mTakePhotoView.photoBnt?.visibility =
                    if (isCanSelectPhoto) View.VISIBLE else View.GONE
            }
        }
        logi("onVideoRecording time = $time", "onVideoRecording")
    }

    private fun initPermission() {

    }

    /**
     * The loading view shown here is dismissed by takePhotoComplete or takePhotoError. The event
     * records usdType as its source.
     */
    override fun onTakePhoto() {
        ViewLoading.show(requireContext())
        cameraXManage.takePhoto()
        Analyze.event("cb_photos", mapOf("from" to usdType, "button_name" to "photos"))
    }

    /**
     * Starts recording without beauty, restores the shutter view through closeAllFragment, and
     * hides the toolbar, close, switch and photo buttons until recording stops.
     */
    override fun onRecordVideoStart() {
        requireActivity().runOnUiThread {
            cameraXManage.startRecordVideo(false)
            closeAllFragment()
            mBinding.toolsRootViewLeft.visibility = View.GONE
            mBinding.closeBnt.visibility = View.GONE
            mBinding.switchCamera.visibility = View.GONE
            mBinding.mTakePhotoView.photoBnt?.visibility = View.GONE


        }


    }

    /**
     * Restores the same views as closeCamera, without stopping preview.
     */
    override fun onRecordVideoStop() {
        requireActivity().runOnUiThread {
            logi("onRecordVideoStop", "onVideoRecording")
            cameraXManage.stopVideoRecord(false)
            mBinding.toolsRootViewLeft.visibility = View.VISIBLE
            mBinding.closeBnt.visibility = View.VISIBLE
            mBinding.switchCamera.visibility = View.VISIBLE
            mBinding.mTakePhotoView.photoBnt?.visibility =
                if (isCanSelectPhoto) View.VISIBLE else View.GONE

        }
    }

    /**
     * The analytics event is sent only when BeautyResourceManger.config is non-null.
     */
    override fun onPasterClick() {
        super.onPasterClick()

        if (BeautyResourceManger.config == null) {
            return
        }
        Analyze.event("camera_stickers_click")
    }

    override fun switchScale() {
        super.switchScale()
        cameraXManage.switchScale()
    }

    /**
     * Returns early when detached. The picker is limited by maxSelectMediaCount, maxVideoLength
     * and isShowGif.
     */
    override fun selectPhoto() {
        super.selectPhoto()
        if (activity == null) {
            return
        }
        Analyze.clickBtn("now_photo_album", "photos")

        MediaSelectManger.create(requireActivity())
            .setMaxCount(maxSelectMediaCount)
            .setVideoMaxLength(maxVideoLength)
            .isShowGIF(isShowGif)
            .beginSelect(object : MediaSelectListener {
                // result.first() throws NoSuchElementException on an empty list. Gallery results
                // pass true as the flag, and one call passes a null manager.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    beautyCameraListener?.onResult(result.first())
                    beautyCameraListener?.onResult(result.first(), cameraXManage)
                    beautyCameraListener?.onResult(result, true)
                    beautyCameraListener?.onResult(result.first(), null, true)
                    cameraXManage.closeFlash()
                }
            })

    }


    fun showBeauty() {
        mBinding.mTakePhotoView.visibility = View.GONE
    }

    fun showFilter() {
        mBinding.mTakePhotoView.visibility = View.GONE
    }

    private fun showSticker() {

    }

    /**
     * Shows the shutter view and scale switch again after beauty or filter hid them.
     */
    private fun closeAllFragment() {
        mBinding.mTakePhotoView.switchScaleRoot?.visibility = View.VISIBLE
        mBinding.mTakePhotoView.visibility = View.VISIBLE
    }

    /**
     * Returns only whether the binding has been created.
     */
    fun hasToolsView(): Boolean {
        if (isBindingInitialized()) {
            return true
        }
        return false
    }

    /**
     * The top fragment is the last one in the activity's fragment list. It is matched to this
     * fragment by hashCode: preview is opened when they match and closed otherwise. For
     * "take_photos_now" nothing happens. Exceptions, such as requireActivity on a detached
     * fragment, are caught and printed.
     */
    override fun onBackStackChanged() {

        try {
            val fragments = requireActivity().supportFragmentManager.fragments
            if (fragments.isNullOrEmpty()) {
                return
            }
            val topFragment = fragments[fragments.size - 1]
            logi("topFragment = ${topFragment.javaClass.name}", "PostFragment")
            if (usdType == "take_photos_now") {
                return
            }
            if (topFragment.hashCode() == this.hashCode()) {
                openCamera()
            } else {
                closeCamera()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    /**
     * Keys for the arguments bundle read by the lazy settings above.
     */
    companion object {

        const val IS_OPEN_ORIENTATION = "io.cybezo.ui.camera.IS_OPEN_ORIENTATION"
        const val IS_SAVE_TO_PUBLIC = "io.cybezo.ui.camera.IS_SAVE_TO_PUBLIC"
        const val IS_SAVE_16_9 = "io.cybezo.ui.camera.IS_SAVE_16_9"
        const val IS_COMPRESS_BITMAP = "io.cybezo.ui.camera.IS_COMPRESS_BITMAP"
        const val IS_CAN_SELECT_PHOTO = "io.cybezo.ui.camera.IS_CAN_SELECT_PHOTO"
        const val USD_TYPE = "io.cybezo.ui.camera.USD_TYPE"
        const val MAX_VIDEO_LENGTH = "io.cybezo.ui.camera.MAX_VIDEO_LENGTH"
        const val MAX_SELECT_MEDIA_COUNT = "io.cybezo.ui.camera.MAX_SELECT_MEDIA_COUNT"
        const val IS_SHOW_GIF = "io.cybezo.ui.camera.IS_SHOW_GIF"


        /**
         * Preset: every boolean key is true except IS_SHOW_GIF, which is left out and so reads
         * false. The video limit is 15 s and one item may be picked. Because usdType is
         * "take_photos_now", preview starts only when openCamera or onSetResume is called from
         * outside.
         */
        fun getNowCamera(): CommonBeautyCameraFragment {
            val postFragment = CommonBeautyCameraFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_OPEN_ORIENTATION, true)
            bundle.putBoolean(IS_SAVE_TO_PUBLIC, true)
            bundle.putBoolean(IS_SAVE_16_9, true)
            bundle.putBoolean(IS_COMPRESS_BITMAP, true)
            bundle.putBoolean(IS_CAN_SELECT_PHOTO, true)
            bundle.putString(USD_TYPE, "take_photos_now")
            bundle.putLong(MAX_VIDEO_LENGTH, 15 * 1000L)
            bundle.putInt(MAX_SELECT_MEDIA_COUNT, 1)
            postFragment.arguments = bundle
            return postFragment
        }


    }

}
