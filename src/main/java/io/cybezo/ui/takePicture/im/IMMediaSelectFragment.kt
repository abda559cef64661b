package io.cybezo.ui.takePicture.im

import android.net.Uri
import android.view.View
import android.widget.Checkable
import androidx.camera.core.ImageCaptureException
import androidx.camera.video.OutputResults
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import io.telnonor.camera.SimpleCameraXManage
import io.telnonor.camera.core.CameraChangStateImp
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.media.select.IMMediaSelectListener
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.modules.common.databinding.ItemImSelectMediaLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.databinding.FragmentImCameraSelectLayoutBinding
import io.telnonor.lite.utils.VideoTimeTools
import io.telnonor.lite.utils.ex.filePath
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.view.ViewLoading
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.takePicture.CameraXRotationAnimTools
import io.cybezo.ui.takePicture.widget.IMCameraTakePhotoWithVideoListener
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *@Description 相册选择
 */
class IMMediaSelectFragment : BaseTelnonorFragment<FragmentImCameraSelectLayoutBinding>(),
    CameraChangStateImp {
    override fun getLayout(): Int {
        return io.telnonor.lite.sinkmodule.R.layout.fragment_im_camera_select_layout
    }

    internal val mCamera by lazy {
        SimpleCameraXManage(requireActivity()).apply {
            isOpenOrientationTakePhoto = true
            isSaveImage169 = false
        }
    }

    private val mCameraXRotationAnimTools by lazy {
        CameraXRotationAnimTools().apply {
            addAnimView(mBinding.flashBtn)
            addAnimView(mBinding.closeBnt)
            addAnimView(mBinding.switchCameraBnt)
            addAnimView(mBinding.pictureBnt)
            // These views are unwrapped with !!, so this lazy block throws if any of them is null
            // when it first runs.
            addAnimView(mBinding.mIMCameraTakePhotoWithVideoView.videoPause!!)
            addAnimView(mBinding.mIMCameraTakePhotoWithVideoView.videoProgress!!)
            addAnimView(mBinding.mIMCameraTakePhotoWithVideoView.videoPauseState!!)
            addAnimView(mBinding.mIMCameraTakePhotoWithVideoView.takePhotoBnt!!)
        }
    }

    var mIMMediaSelectListener: IMMediaSelectListener? = null

    override fun initView() {
        super.initView()
        mCamera.setCameraChangStateListener(this)
        startCamera()
    }

    private val mediaAdapter by lazy {
        BaseBindAdapter<LocalMedia, ItemImSelectMediaLayoutBinding>(
            io.telnonor.lite.modules.common.R.layout.item_im_select_media_layout,
            ArrayList()
        ).apply {
            onBind { itemBinding, data ->
                if (PictureMimeType.getMimeType(data.mimeType) == SelectMimeType.TYPE_VIDEO) {
                    itemBinding.imageView.apply {
                        url(data.filePath, cornerRadius = 8f, scaleType = ImageScaleType.CenterCrop)
                    }
                    itemBinding.videoTimeTv.isVisible = true
                    itemBinding.videoTimeTv.text =
                        VideoTimeTools.formatSeconds(data.duration / 1000L)
                } else {
                    itemBinding.videoTimeTv.isVisible = false
                    itemBinding.imageView.apply {
                        url(data.filePath, cornerRadius = 8f, scaleType = ImageScaleType.CenterCrop)
                    }
                }
                itemBinding.root.apply {
                    forbidSimulateClick()
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val lastClick = System.currentTimeMillis()
                            // All buttons share one lastClickTime, so any tap within 800 ms of
                            // another tap is dropped. Checkable views skip the check.
                            if (lastClick - lastClickTime > 800 || v is Checkable) {
                                lastClickTime = lastClick
                                // A tap on a thumbnail replaces the whole selection with that
                                // single item before opening the preview.
                                this@IMMediaSelectFragment.data.clear()
                                this@IMMediaSelectFragment.data.add(data)
                                gotoMediaPreView(this@IMMediaSelectFragment.data)
                            }
                        }
                    })
                }

            }
            // Advance the page before loading so the next query fetches new items. isPreloading is
            // reset so a later scroll can trigger another page.
            onPreload = {
                page += 1
                this.isPreloading = false
                loadAllMedia()
            }
        }
    }
    internal val data: ArrayList<LocalMedia> = ArrayList()
    private var page = 1
    private fun loadAllMedia() {
        PictureSelector.create(this)
            .dataSource(SelectMimeType.ofAll())
            .isGif(true)
            .buildMediaLoader()
            .loadPageMediaData(-1L, page, 20,
                object : OnQueryDataResultListener<LocalMedia>() {
                    override fun onComplete(result: ArrayList<LocalMedia>?, isHasMore: Boolean) {
                        super.onComplete(result, isHasMore)
                        // A null or empty page adds nothing and leaves the list's visibility as it
                        // was.
                        if (!result.isNullOrEmpty()) {
                            mediaAdapter.addData(result)
                            mBinding.previewList.isVisible = true
                        }
                    }
                }
            )

    }

    private fun initPreviewList() {
        mBinding.previewList.adapter = mediaAdapter
        mBinding.previewList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Restart from page 1 so a fresh load does not skip earlier items.
        page = 1
        loadAllMedia()
    }

    override fun initListener() {
        super.initListener()
        mBinding.closeBnt.apply {
            this.forbidSimulateClick()
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val lastClick = System.currentTimeMillis()
                    if (lastClick - lastClickTime > 800 || v is Checkable) {
                        lastClickTime = lastClick
                        mIMMediaSelectListener?.onCancel()
                        finish()
                    }
                }
            })
        }

        mBinding.flashBtn.apply {
            forbidSimulateClick()
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val lastClick = System.currentTimeMillis()
                    if (lastClick - lastClickTime > 800 || v is Checkable) {
                        lastClickTime = lastClick
                        mCamera.switchFlashMode()
                    }
                }
            })
        }

        mBinding.switchCameraBnt.apply {
            forbidSimulateClick()
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val lastClick = System.currentTimeMillis()
                    if (lastClick - lastClickTime > 800 || v is Checkable) {
                        lastClickTime = lastClick
                        mCamera.switchCamera()
                    }
                }
            })
        }

        mBinding.pictureBnt.apply {
            forbidSimulateClick()
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val lastClick = System.currentTimeMillis()
                    if (lastClick - lastClickTime > 800 || v is Checkable) {
                        lastClickTime = lastClick
                        // The current selection is passed in as preselected. The picker allows at
                        // most 9 items and videos up to 121000.
                        MediaSelectManger.create(requireActivity())
                            .setSelectedMedia(data)
                            .setMaxCount(9)
                            .setVideoMaxLength(121000L)
                            .setSelectType(SelectMimeType.ofAll())
                            .beginSelect(object : MediaSelectListener {
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    data.clear()
                                    data.addAll(result)
                                    gotoMediaPreView(data)
                                }

                                // Cancelling the picker drops any earlier selection.
                                override fun onCancel() {
                                    super.onCancel()
                                    data.clear()
                                }
                            })
                    }
                }
            })
        }


        mBinding.mIMCameraTakePhotoWithVideoView.mIMCameraTakePhotoWithVideoListener =
            object : IMCameraTakePhotoWithVideoListener {
                override fun onTakePhoto() {
                    // Blocks a second capture until takePhotoComplete or takePhotoError clears the
                    // flag. The loading view stays up for the whole capture.
                    if (!isTakePhotoing) {
                        isTakePhotoing = true
                        ViewLoading.show(requireContext())

                        mCamera.takePhoto()
                    }
                    logi("onTakePhoto", "mIMCameraTakePhotoWithVideoView")
                }

                // Hide every control while recording, so the camera cannot be switched and the
                // page cannot be closed mid-recording. The controls come back on stop, on error,
                // or when the clip is too short.
                override fun onRecordVideoStart() {
                    mCamera.startRecordVideo()
                    logi("onRecordVideoStart", "mIMCameraTakePhotoWithVideoView")
                    mBinding.pictureBnt.isVisible = false
                    mBinding.switchCameraBnt.isVisible = false
                    mBinding.previewList.isVisible = false
                    mBinding.flashBtn.isVisible = false
                    mBinding.closeBnt.isVisible = false

                }

                override fun onRecordVideoStop() {
                    mCamera.stopVideoRecord()
                    logi("onRecordVideoStop", "mIMCameraTakePhotoWithVideoView")
                    mBinding.pictureBnt.isVisible = true
                    mBinding.switchCameraBnt.isVisible = true
                    mBinding.previewList.isVisible = true
                    mBinding.flashBtn.isVisible = true
                    mBinding.closeBnt.isVisible = true

                }

                override fun onRecordVideoResume() {
                    mCamera.resumeVideoRecord()
                    logi("onRecordVideoResume", "mIMCameraTakePhotoWithVideoView")
                }

                override fun switchCamera() {
                    mCamera.switchCamera()
                    // Switch the camera first, then run the listener's default handling.
                    super.switchCamera()
                }
            }
    }

    /**
     * Release the camera when the view is destroyed, because it was built for this view's
     * lifetime.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mCamera.destroy()
        mCameraXRotationAnimTools.stop()
    }

    private fun startCamera() {
    }

    override fun onSwitchCameraChang() {
        // The flash button is only visible while the back camera is active.
        mBinding.flashBtn.isVisible = mCamera.isBackCamera()
    }


    override fun onSwitchFlashModeChang() {
        if (mCamera.isOpenLight) {
            mBinding.flashBtn.setImageResource(io.telnonor.lite.sinkmodule.R.drawable.ic_take_photo_flash_open)
        } else {
            mBinding.flashBtn.setImageResource(io.telnonor.lite.sinkmodule.R.drawable.ic_take_photo_flash_close)
        }
    }

    override fun onCameraZoomChang(zoom: Float) {

    }


    private var isTakePhotoing = false
    override fun takePhotoComplete(saveImagePath: String) {
        logi("takePhotoComplete", "im_camera")
        // The saved path is parsed as a Uri and converted to a file before it is wrapped as
        // LocalMedia.
        val file = UriUtils.uri2File(Uri.parse(saveImagePath))
        val media: LocalMedia =
            LocalMedia.generateLocalMedia(requireContext(), file.absolutePath)
        val fragment = IMTakePhotoPreviewFragment()
        fragment.mIMMediaSelectListener = mIMMediaSelectListener
        // Completing the preview also closes this page, so the whole flow ends together.
        fragment.onComplete = {
            finish()
        }
        navToFrag(fragment) {
            this.putParcelable(
                "IMTakePhotoPreviewFragment_tag_data",
                media
            )
        }
        // Keep the loading view briefly so the preview page can appear first
        launch {
            // The flag and the loading view are cleared only after 200 ms, so taps during that
            // window are still ignored.
            delay(200)
            isTakePhotoing = false
            ViewLoading.dismiss(requireContext())
        }

    }

    override fun takePhotoError(error: ImageCaptureException?) {
        logi("takePhotoError", "im_camera")
        // A failed capture clears the guard at once, so the user can try again.
        isTakePhotoing = false
        ViewLoading.dismiss(requireContext())
    }

    override fun onVideoRecordComplete(results: OutputResults) {
        logi("onVideoRecordComplete", "im_camera")
        // Reset progress before the length check, so a refused clip does not leave a filled bar.
        mBinding.mIMCameraTakePhotoWithVideoView.progress = 0F
        val file = UriUtils.uri2File(results.outputUri)
        val media: LocalMedia =
            LocalMedia.generateLocalMedia(requireContext(), file.absolutePath)
        val duration = media.duration
        if (duration < 1000) {
            toast(i18n("im_video_min_toast"))
            mBinding.pictureBnt.isVisible = true
            mBinding.switchCameraBnt.isVisible = true
            mBinding.previewList.isVisible = true
            mBinding.flashBtn.isVisible = true
            mBinding.closeBnt.isVisible = true
            return
        }
        val fragment = IMTakePhotoPreviewFragment()
        fragment.mIMMediaSelectListener = mIMMediaSelectListener
        fragment.onComplete = {
            finish()
        }
        navToFrag(fragment) {
            this.putParcelable(
                "IMTakePhotoPreviewFragment_tag_data",
                media
            )
        }
    }

    override fun onVideoRecording(time: Long) {
        // Progress is a percentage reaching 100 at time 120000; for example, 60000 gives 50. At
        // 100 or more the recording is stopped, and the view still receives the final value.
        val pg = time / 1200f
        if (pg >= 100) {
            mCamera.stopVideoRecord()
        }
        mBinding.mIMCameraTakePhotoWithVideoView.progress = pg
    }

    override fun onVideoRecordError(code: Int) {
        logi("onVideoRecordError", "im_camera")
        mBinding.pictureBnt.isVisible = true
        mBinding.switchCameraBnt.isVisible = true
        mBinding.previewList.isVisible = true
        mBinding.flashBtn.isVisible = true
        mBinding.closeBnt.isVisible = true
    }


    internal fun gotoMediaPreView(data: ArrayList<LocalMedia>) {
        val fragment = IMSelectMediaPreviewFragment()
        fragment.mIMMediaSelectListener = mIMMediaSelectListener
        fragment.onComplete = {
            finish()
        }
        val list = ArrayList<LocalMedia>()
        list.addAll(data)
        navToFrag(fragment) {
            this.putParcelableArrayList(
                "IMSelectMediaPreviewFragment_SELECT_MEDIA",
                list
            )
        }
        // Both callers pass this fragment's own data list, so the selection is always empty once
        // the preview page is opened.
        data.clear()
    }
}
