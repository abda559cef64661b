/*
 * Shows a camera screen for taking a photo or recording a short video, then hands the result to
 * TakeNowPreviewFragment. start() packs the origin string and an optional planet id into the
 * arguments, which the lazy fields read back. initView sets up the timed prompt, the permission
 * child fragment and the shutter widget, whose callbacks (onTakePhoto,
 * onRecordVideoStart/Stop/Resume) drive mCamera. The camera reports back through
 * takePhotoComplete/Error, the video callbacks, onSwitchFlashModeChang and onCameraZoomChang,
 * which update the controls. While a photo is being taken, the close button and shutter stay
 * disabled until a completion or error callback enables them again.
 */
package io.cybezo.ui.now.takeNow

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

import androidx.camera.core.ImageCaptureException
import androidx.camera.video.OutputResults

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.UriUtils
import com.hw.videoprocessor.VideoProcessor
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.GSYVideoManager

import io.telnonor.camera.SimpleCameraXManage
import io.telnonor.camera.core.CameraChangStateImp
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.NowShootingLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.isVideo
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.isUri
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.toUri
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.now.NowMediaSelectListener
import io.cybezo.ui.now.NowSelectMediaPreviewFragment
import io.cybezo.ui.takePicture.CameraXRotationAnimTools
import io.cybezo.ui.takePicture.HasNoTakePicturePermissionFragment
import io.cybezo.ui.takePicture.widget.IMCameraTakePhotoWithVideoListener
import io.cybezo.utwidget.utils.i18n

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NowShootingFragment : BaseTelnonorFragment<NowShootingLayoutBinding>(),
  HasNoTakePicturePermissionFragment.CallBack, CameraChangStateImp,
  IMCameraTakePhotoWithVideoListener
{

  companion object {
    private const val FROM = "NowShootingFragment_FROM"
    private const val SELECT_PLANET_ID = "NowShootingFragment_SELECT_PLANET_ID_TAG"

    /**
     * Opens this fragment from baseFragment, with view passed on to navToFrag. The planet id is
     * only written when it is non-null, so selectPlanetId falls back to -1 when it is omitted.
     */
    fun start(
      baseFragment: BaseFragment, from: String, planetId: Long? = null, view: View? = null
    ) {
      baseFragment.navToFrag(NowShootingFragment(),
        view = view,
        extras = {
          if (planetId != null) {
            putLong(SELECT_PLANET_ID, planetId)
          }
          putString(FROM, from)
        })
    }
  }

  internal val from: String by lazy {
    // Returns an empty string when start() was not used to put FROM into the arguments;
    // requireArguments() throws if there are no arguments at all.
    requireArguments().getString(FROM, "")
  }

  internal val selectPlanetId: Long by lazy {
    requireArguments().getLong(SELECT_PLANET_ID, -1)
  }

  // One instance is kept per fragment, so initView adds and onSetResume hides the same child.
  private val mHasNoTakePicturePermissionFragment by lazy { HasNoTakePicturePermissionFragment() }

  // Built on first access against the host activity, with its options set inside apply before any
  // capture call. Each later access reuses this instance, so flash, scale and camera switches
  // carry over between captures.
  internal val mCamera: SimpleCameraXManage by lazy {
    SimpleCameraXManage(requireActivity()).apply {
      isOpenOrientationEventListener = true
      isSaveToPublic = false
      isOpenOrientationTakePhoto = true
      isSaveImage169 = false
    }
  }

  override fun getLayout(): Int {
    return R.layout.now_shooting_layout
  }

  override fun onSwitchCameraChang() {
  }

  override fun initView() {
    super.initView()
    // The prompt is hidden 3400 ms later by a callback posted on this view's handler, which
    // onDestroy clears.
    mBinding.mTypeTextView.start(i18n("now_post_instruction"))
    mBinding.mTypeTextView.postDelayed({
      mBinding.mTypeTextView.visibility = View.GONE
    }, 3400)
    mHasNoTakePicturePermissionFragment.mCallBack = this
    // This adds the permission fragment as a child into hasNoCameraRootView and gets its
    // onClickFinish callback through mCallBack.
    childFragmentManager.beginTransaction()
      .add(R.id.hasNoCameraRootView, mHasNoTakePicturePermissionFragment).commit()
    mBinding.mTakePhotoView.mIMCameraTakePhotoWithVideoListener = this
    mBinding.mTakePhotoView.setTakePhotoImage(R.drawable.ic_take_photot_btn)
    mBinding.mTakePhotoView.setVideoProgress(
      Color.parseColor("#F1201F"),
      Color.parseColor("#FFD600")
    )
    mBinding.mTakePhotoView.setPauseImageRes(R.drawable.ic_take_photo_pause)
    initCamera()
  }

  override fun onSetResume() {
    context?.let {
      // The hide is skipped when the fragment is no longer attached to a context.
      mHasNoTakePicturePermissionFragment.hied()
    }
  }

  override fun onClickFinish() {
    finish()
  }

  override fun onDestroy() {
    super.onDestroy()
    // This drops the pending 3400 ms prompt hide and anything still posted on the main-looper
    // handler. The first access to mCameraXRotationAnimTools happens here, so its lazy block runs
    // now.
    mBinding.mTypeTextView?.handler?.removeCallbacksAndMessages(null)
    handler.removeCallbacksAndMessages(null)
    mCameraXRotationAnimTools.stop()

  }

  private fun initCamera() {
  }

  override fun initListener() {
    super.initListener()

    // When any sender posts "release_dynamic_start", this screen closes. The observer is tied to
    // the view lifecycle, so it stops with the view.
    LiveEventBus
      .get<Any>("release_dynamic_start")
      .observe(viewLifecycleOwner) {
        finish()
      }

    mBinding.test.forbidSimulateClick()
    // Every button below uses the same gate. A click counts only if more than 800 ms have passed
    // since the last accepted click, or if the view is Checkable. Only accepted clicks move
    // lastClickTime. For example, clicks at 1000 and 1500 ms give 500, which is not over 800, so
    // the second is ignored and the window still runs from 1000.
    mBinding.test.setOnClickListener {
      val currentClickTime = System.currentTimeMillis()
      if (currentClickTime - mBinding.test.lastClickTime > 800 || mBinding.test is Checkable) {
        mBinding.test.lastClickTime = currentClickTime
      }
    }
    mBinding.flashBtn.forbidSimulateClick()
    mBinding.flashBtn.setOnClickListener {
      val currentClickTime = System.currentTimeMillis()
      if (currentClickTime - mBinding.flashBtn.lastClickTime > 800 || mBinding.flashBtn is Checkable) {
        mBinding.flashBtn.lastClickTime = currentClickTime
        mCamera.switchFlashMode()
      }
    }
    mBinding.switchScaleRoot.forbidSimulateClick()
    mBinding.switchScaleRoot.setOnClickListener {
      val currentClickTime = System.currentTimeMillis()
      if (currentClickTime - mBinding.switchScaleRoot.lastClickTime > 800 || mBinding.switchScaleRoot is Checkable) {
        mBinding.switchScaleRoot.lastClickTime = currentClickTime
        mCamera.switchScale()
      }
    }


    mBinding.closeBnt.forbidSimulateClick()
    mBinding.closeBnt.setOnClickListener {
      val currentClickTime = System.currentTimeMillis()
      if (currentClickTime - mBinding.closeBnt.lastClickTime > 800 || mBinding.closeBnt is Checkable) {
        mBinding.closeBnt.lastClickTime = currentClickTime
        // The soft keyboard is hidden before finishing so it does not stay on screen over the
        // previous page.
        KeyboardUtils.hideSoftInput(requireActivity());
        finish()
      }
    }
    mBinding.switchCameraBnt.forbidSimulateClick()
    mBinding.switchCameraBnt.setOnClickListener {
      val currentClickTime = System.currentTimeMillis()
      if (currentClickTime - mBinding.switchCameraBnt.lastClickTime > 800 || mBinding.switchCameraBnt is Checkable) {
        mBinding.switchCameraBnt.lastClickTime = currentClickTime
        mCamera.switchCamera()
      }
    }
    mBinding.nowSelectImage.visibility = View.GONE

  }

  private val handler = Handler(Looper.getMainLooper())

  // The preview gets its own copy of data, and then the caller's list is cleared. Picking in the
  // preview routes the result through gotoEdit.
  private fun gotoMediaPreView(data: ArrayList<LocalMedia>) {
    //去预览确定
    val fragment = NowSelectMediaPreviewFragment()
    fragment.mMediaSelectListener = object : NowMediaSelectListener {
      override fun onResult(result: ArrayList<LocalMedia>) {
        gotoEdit(result)
      }
    }
    fragment.onComplete = {

    }
    val mediaList = ArrayList<LocalMedia>()
    mediaList.addAll(data)
    navToFrag(fragment) {
      putParcelableArrayList("IMSelectMediaPreviewFragment_SELECT_MEDIA", mediaList)
    }
    data.clear()
  }

  // Only the first item of result is used. Videos are transcoded before the preview opens; photos
  // go straight to TakeNowPreviewFragment with mode value 1.
  private fun gotoEdit(result: ArrayList<LocalMedia>) {
    launch {
      val media = result.first() ?: return@launch
      if (media.isVideo) {
        // Any playing GSY videos are released before transcoding starts.
        GSYVideoManager.releaseAllVideos()
        ViewLoading.show(requireContext())
        val cacheDir =
          File(PathUtils.getExternalAppCachePath() + File.separator + "Telnonor")
        if (!cacheDir.exists()) {
          cacheDir.mkdirs()
        }
        val cutPath = cacheDir.path + "/" + System.currentTimeMillis() + ".mp4"
        // The processor takes a file path, so a Uri-form path is first turned into a File through
        // UriUtils.
        val inputPath = if (media.path.isUri()) {
          val uri = media.path.toUri()
          UriUtils.uri2File(uri).absolutePath
        } else {
          media.path
        }
        // Transcoding runs on the IO dispatcher. Anything that touches views goes back through
        // Dispatchers.Main below. Failures are printed and the loading view is dismissed.
        launch(Dispatchers.IO) {
          try {
            // When the source is portrait or square, the output is 1280 wide and 720 high;
            // otherwise it is 720 wide and 1280 high. For example, a 1080x1920 clip gives outW
            // 1280 and outH 720.
            val (outW, outH) = if (media.width <= media.height) {
              1280 to 720
            } else {
              720 to 1280
            }
            VideoProcessor
              .processor(context)
              .input(inputPath)
              .output(cutPath)
              .outWidth(outW) // 720 1280
              .outHeight(outH)
              .progressListener {
                logi("progress== $it", "dasdadsadsad")
              }.process()
            LocalMedia.generateLocalMedia(requireContext(), cutPath)
            withContext(Dispatchers.Main) {
              ViewLoading.dismiss(requireContext())
              // The same hand-off as the photo branch follows, run on Main after processing: the
              // preview opens, the camera stops, and one second later the close button and shutter
              // are enabled.
              TakeNowPreviewFragment.start(this@NowShootingFragment, media, selectPlanetId, from, 1, mCamera.orientationCustom, mCamera.cameraInfo)
              mCamera.stopCamera()
              mBinding.root.postDelayed({
                mBinding.closeBnt.isEnabled = true
                mBinding.mTakePhotoView.isCameraEnabled = true
              }, 1000)
            }
          } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
              // context?.let skips the dismiss if the fragment has detached while transcoding ran.
              context?.let { ViewLoading.dismiss(it) }
            }
          }
        }
      } else {
        TakeNowPreviewFragment.start(this@NowShootingFragment, media, selectPlanetId, from, 1, mCamera.orientationCustom, mCamera.cameraInfo)
        mCamera.stopCamera()
        mBinding.root.postDelayed({
          mBinding.closeBnt.isEnabled = true
          mBinding.mTakePhotoView.isCameraEnabled = true
        }, 1000)
      }
    }
  }


  override fun onSwitchFlashModeChang() {
    // The icon follows mCamera.isOpenLight after each flash switch.
    if (mCamera.isOpenLight) {
      mBinding.flashBtn.setImageResource(R.drawable.ic_take_photo_flash_open)
    } else {
      mBinding.flashBtn.setImageResource(R.drawable.ic_take_photo_flash_close)
    }
  }

  // value is not read. The buttons follow mCamera.scale, and only an exact 1f or 2f changes them:
  // the active zoom button gets the larger 32 dp icon and the other one 24 dp. Any other scale
  // leaves both as they were.
  override fun onCameraZoomChang(value: Float) {
    if (mCamera.scale == 1f) {
      mBinding.bnt1x.setImageResource(R.drawable.ic_now_take_photo_1_2)
      val params1x = (mBinding.bnt1x.layoutParams as FrameLayout.LayoutParams).apply {
        width = 32.getDp()
        height = 32.getDp()
      }
      mBinding.bnt1x.layoutParams = params1x

      mBinding.bnt2x.setImageResource(R.drawable.ic_now_take_photo_2_1)
      val params2x = (mBinding.bnt2x.layoutParams as FrameLayout.LayoutParams).apply {
        width = 24.getDp()
        height = 24.getDp()
      }
      mBinding.bnt2x.layoutParams = params2x
    }
    if (mCamera.scale == 2f) {
      mBinding.bnt1x.setImageResource(R.drawable.ic_now_take_photo_1_1)
      val params1x = (mBinding.bnt1x.layoutParams as FrameLayout.LayoutParams).apply {
        width = 24.getDp()
        height = 24.getDp()
      }
      mBinding.bnt1x.layoutParams = params1x

      mBinding.bnt2x.setImageResource(R.drawable.ic_now_take_photo_2_2)
      val params2x = (mBinding.bnt2x.layoutParams as FrameLayout.LayoutParams).apply {
        width = 32.getDp()
        height = 32.getDp()
      }
      mBinding.bnt2x.layoutParams = params2x
    }

  }

  // Created on first access, it registers the flash, close, switch camera, scale and pause views.
  // videoPause must be non-null by then, or the !! throws.
  private val mCameraXRotationAnimTools by lazy {
    CameraXRotationAnimTools().apply {
      addAnimView(mBinding.flashBtn)
      addAnimView(mBinding.closeBnt)
      addAnimView(mBinding.switchCameraBnt)
      addAnimView(mBinding.switchScaleRoot)
      addAnimView(mBinding.mTakePhotoView.videoPause!!)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  // The captured image is wrapped as LocalMedia and opened in the preview with mode value 0, and
  // then the camera is stopped. The controls that onTakePhoto disabled are enabled after 1000 ms,
  // not right away.
  override fun takePhotoComplete(saveImagePath: String) {
    val media = LocalMedia.generateLocalMedia(requireContext(), saveImagePath)
    TakeNowPreviewFragment.start(this, media, selectPlanetId, from, 0, mCamera.orientationCustom, mCamera.cameraInfo)
    mCamera.stopCamera()
    ViewLoading.dismiss(requireContext())
    mBinding.root.postDelayed({
      mBinding.closeBnt.isEnabled = true
      mBinding.mTakePhotoView.isCameraEnabled = true
    }, 1000)
  }

  // On failure the loading view goes away and the controls are enabled at once, so the user can
  // try again.
  override fun takePhotoError(mImageCaptureException: ImageCaptureException?) {
    ViewLoading.dismiss(requireContext())
    mBinding.closeBnt.isEnabled = true
    mBinding.mTakePhotoView.isCameraEnabled = true
  }

  // Nothing happens unless KVUser.isFirstTakePhotoWithVideo is true. Otherwise the tap is logged,
  // the close button and shutter are locked, and a loading view is shown until takePhotoComplete
  // or takePhotoError.
  override fun onTakePhoto() {
    if (!KVUser.isFirstTakePhotoWithVideo) return
    Analyze.clickBtn("photos", "take_photos_now")
    mBinding.closeBnt.isEnabled = false
    mBinding.mTakePhotoView.isCameraEnabled = false
    ViewLoading.show(requireContext())
    mCamera.takePhoto()
  }

  override fun onRecordVideoResume() {
    mCamera.resumeVideoRecord()
  }

  // Uses the same KVUser guard as onTakePhoto. The flash, close and switch camera buttons are
  // hidden for the recording, and the stop, complete and error callbacks show them again.
  override fun onRecordVideoStart() {
    if (!KVUser.isFirstTakePhotoWithVideo) return
    mCamera.startRecordVideo()
    mBinding.flashBtn.visibility = View.GONE
    mBinding.closeBnt.visibility = View.GONE
    mBinding.switchCameraBnt.visibility = View.GONE

  }

  // The progress ring is reset to 0 as well, so the next recording starts from empty.
  override fun onRecordVideoStop() {
    mCamera.stopVideoRecord()
    mBinding.flashBtn.visibility = View.VISIBLE
    mBinding.closeBnt.visibility = View.VISIBLE
    mBinding.switchCameraBnt.visibility = View.VISIBLE
    mBinding.mTakePhotoView.setProgress(0f)
  }

  override fun onVideoRecordComplete(results: OutputResults) {
    mBinding.mTakePhotoView.setProgress(0f)
    mBinding.flashBtn.visibility = View.VISIBLE
    mBinding.closeBnt.visibility = View.VISIBLE
    mBinding.switchCameraBnt.visibility = View.VISIBLE

    // The recorder's output Uri is turned into a File so LocalMedia can be built from its absolute
    // path.
    val file = com.blankj.utilcode.util.UriUtils.uri2File(results.getOutputUri())

    val media = LocalMedia.generateLocalMedia(requireContext(), file.absolutePath)
    // Unlike the photo path, the camera is not stopped and no controls are re-enabled here.
    TakeNowPreviewFragment.start(this, media, selectPlanetId, from, 0, mCamera.orientationCustom, mCamera.cameraInfo)

  }

  override fun onVideoRecording(duration: Long) {
    // The progress is duration divided by 150. A duration of 7500 gives 50, and 15000 or more
    // gives at least 100, which stops the recording. The value is still passed to setProgress even
    // after that.
    var p = (duration / 150f)
    if (p >= 100) {
      mCamera.stopVideoRecord()
    }
    mBinding.mTakePhotoView.setProgress(p)
  }

  // Restores the same three buttons and empty progress as onRecordVideoStop; errorCode is not
  // read.
  override fun onVideoRecordError(errorCode: Int) {
    mBinding.flashBtn.visibility = View.VISIBLE
    mBinding.closeBnt.visibility = View.VISIBLE
    mBinding.switchCameraBnt.visibility = View.VISIBLE
    mBinding.mTakePhotoView.setProgress(0f)
  }
}
