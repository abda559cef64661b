/*
 * Shows a captured or picked photo or video before the next editing step, letting the user crop an
 * image, add text overlays, then continue or discard. A caller enters through one of the two start
 * functions, which pack the media and its context into the arguments bundle; the lazy properties
 * read that bundle back, and initView loads the edit layout from it. initListener wires the
 * buttons, and its Next action passes the possibly cropped mediaData and the same context on to
 * NowEditFragment. The fragment also watches the activity back stack so video pauses while another
 * screen is on top and resumes when this screen or the text editor returns.
 */
package io.cybezo.ui.now.takeNow

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

import io.telnonor.camera.core.CameraInfo
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.media.edit.EditImageCallBack
import io.telnonor.lite.media.edit.EditImageManger
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentTakeNowPrevieweLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.isImage
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.loga
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.dialog.HintDialog
import io.cybezo.ui.now.draft.NowDraft
import io.cybezo.ui.takePicture.TakePhotoType
import io.cybezo.ui.takePicture.edit.EditTextFragment
import io.cybezo.utils.ImageAspectRatioChecker
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also acts as the activity's back stack listener; it registers itself in initView and unregisters
 * in onDestroy.
 */
class TakeNowPreviewFragment : BaseBindFragment<FragmentTakeNowPrevieweLayoutBinding>(),
    FragmentManager.OnBackStackChangedListener {

    /**
     * 当前编辑的媒体
     */
    private var mediaData: LocalMedia? = null

    /**
     * Keys for the arguments bundle. The start functions write them and the lazy properties below
     * read them back, so a key changed in one place must be changed in both.
     */
    companion object {
        private const val IMAGE_PATH_EDIT = "TakeNowPreviewFragment_IMAGE_PATH_EDIT"

        private const val SELECT_PLANET_ID = "TakeNowPreviewFragment_SELECT_PLANET_ID"

        private const val CAMERA_INFO = "TakeNowPreviewFragment_CAMERA_INFO"

        private const val FROM = "TakeNowPreviewFragment_FROM"

        private const val ORIGIN = "TakeNowPreviewFragment_ORIGIN"

        private const val ORIENTAION = "TakeNowPreviewFragment_ORIENTAION"

        private const val IS_FROM_ALBUM = "TakeNowPreviewFragment_isFromAlbum"

        private const val PLACE_INFO = "TakeNowPreviewFragment_placeInfo"

        /**
         * Only the draft-based start writes this key. Its presence makes mNowDraft non-null, which
         * switches the exit dialog to the draft wording.
         */
        private const val NOW_DRAFT = "TakeNowPreviewFragment_NOW_DRAFT"

        /**
         * @param mLocalMedia     路径
         * @param selectPlanetId  行星id
         * @param form            来自哪里
         * @param origin          来源
         * @param cameraInfo      相机信息
         * @param isFromAlbum     是否来自相册
         * @param placeInfo       位置信息
         */
        fun start(
            baseFragment: BaseFragment,
            mLocalMedia: LocalMedia,
            selectPlanetId: Long,
            form: String,
            origin: Int,
            orientation: String,
            cameraInfo: CameraInfo? = null,
            isFromAlbum: Boolean = false,
            placeInfo: PlaceInfo? = null
        ) {
            // cameraInfo and placeInfo may be null; the bundle stores the null, and the matching
            // lazy readers then return null.
            baseFragment.navToFrag(TakeNowPreviewFragment()) {
                putParcelable(IMAGE_PATH_EDIT, mLocalMedia)
                putLong(SELECT_PLANET_ID, selectPlanetId)
                putParcelable(CAMERA_INFO, cameraInfo)
                putString(FROM, form)
                putInt(ORIGIN, origin)
                putString(ORIENTAION, orientation)
                putBoolean(IS_FROM_ALBUM, isFromAlbum)
                putParcelable(PLACE_INFO, placeInfo)
            }
        }

        /**
         * Opens the preview for a saved draft, but only after the server reports that the user has
         * not already published; a failed request just shows a toast and navigates nowhere.
         */
        fun start(
            baseFragment: BaseFragment,
            data: NowDraft,
            form: String,
        ) {
            baseFragment.launch {
                val result = TelnonorRepo.imApi.uPalEmotionEntry()
                if (result !is ApiResult.Success) {
                    toast(i18n("common_connection_failed_toast"))
                } else {
                    // Comparing with true makes a null published flag count as not published, so
                    // the user may continue.
                    val value = result.data.published == true
                    if (value) {
                        // The dialog needs the main thread because it creates and shows UI.
                        withContext(Dispatchers.Main) {
                            HintDialog(
                                i18n("pg_whatsup_im_note3_toast"),
                                baseFragment.requireContext()
                            ).show()
                        }
                    } else {
                        // In review or teen mode the draft loses its planet label and a
                        // visibleType of 1 is reset to 0. This happens before the arguments are
                        // built, so the planet id written below becomes 0.
                        if (PermissionHelper.isReviewModeOrTeen()) {
                            data.currentSelectPlanetLabel = null
                            if (data.visibleType == 1) {
                                data.visibleType = 0
                            }
                        }
                        // The media object is rebuilt from the draft's file rather than stored in
                        // the draft.
                        val media = LocalMedia.generateLocalMedia(baseFragment.requireContext(), data.file)
                        // No CAMERA_INFO or IS_FROM_ALBUM is written here, so this path reads a
                        // null camera info and isFromAlbum false.
                        baseFragment.navToFrag(TakeNowPreviewFragment()) {
                            putParcelable(IMAGE_PATH_EDIT, media)
                            // Writes 0 when there is no label, so the -1 default of selectPlanetId
                            // is not used on this path.
                            putLong(SELECT_PLANET_ID, data.currentSelectPlanetLabel?.plantId ?: 0)
                            putString(FROM, form)
                            putInt(ORIGIN, data.origin)
                            putString(ORIENTAION, data.orientation)
                            putParcelable(NOW_DRAFT, data)
                            putParcelable(PLACE_INFO, data.placeInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * -1 is returned only when the key is absent, and both start functions write it.
     */
    private val selectPlanetId by lazy { requireArguments().getLong(SELECT_PLANET_ID, -1) }

    private val cameraInfo by lazy {
        requireArguments().getParcelable<CameraInfo>(CAMERA_INFO)
    }

    private val form by lazy {
        requireArguments().getString(FROM)
    }

    private val placeInfo by lazy {
        requireArguments().getParcelable<PlaceInfo>(PLACE_INFO)
    }

    private val origin by lazy {
        requireArguments().getInt(ORIGIN)
    }

    private val orientation by lazy {
        // Missing orientation becomes an empty string. NowEditFragment therefore receives a
        // non-null value.
        requireArguments().getString(ORIENTAION, "")
    }

    private val isFromAlbum by lazy {
        requireArguments().getBoolean(IS_FROM_ALBUM, false)
    }

    private val mNowDraft by lazy {
        requireArguments().getParcelable<NowDraft>(NOW_DRAFT)
    }

    override fun getLayout() = R.layout.fragment_take_now_previewe_layout

    override fun initView() {
        super.initView()
        logi("已经启动了", "stopRecording")
        // Sets the video player's global display mode to its default before the edit layout loads
        // the media.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        mBinding.sendBnt.initEvent()
        mBinding.sendBnt.setTest(i18n("common_next_button"))
        // The media must be in the arguments; the !! below throws if it is missing.
        mediaData = requireArguments().getParcelable<LocalMedia>(IMAGE_PATH_EDIT)
        mBinding.mEditImageLayout.init(this)
        mBinding.mEditImageLayout.setType(TakePhotoType.NOW)
        mBinding.mEditImageLayout.setMediaData(mediaData!!)
        mBinding.sendBnt.setBtnEnabled(true)
        // Cropping is offered only for images. The visibility is written only when it differs from
        // the current state.
        val clippingVisible = mediaData!!.isImage
        if (clippingVisible != (mBinding.clippingBnt.visibility == View.VISIBLE)) {
            mBinding.clippingBnt.visibility = if (clippingVisible) View.VISIBLE else View.GONE
        }
        // Registered on the activity's manager, not the child manager, so it sees every fragment
        // pushed over this one.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
        mBinding.buttomRootView.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            // The bottom margin equals the navigation bar height, which keeps the bottom controls
            // above the system bar.
            layoutParams.bottomMargin = ImmersionBar.getNavigationBarHeight(this@TakeNowPreviewFragment)
            this.layoutParams = layoutParams
        }

        //「来自相册」不需要裁剪和文字
        if (isFromAlbum) {
            // The album case runs after the image check above and overrides it, hiding crop and
            // add text even for images.
            if (mBinding.clippingBnt.visibility == View.VISIBLE) {
                mBinding.clippingBnt.visibility = View.GONE
            }
            if (mBinding.addTextBnt.visibility == View.VISIBLE) {
                mBinding.addTextBnt.visibility = View.GONE
            }
        }
    }

    /**
     * 检查图片是否合格
     */
    private fun checkImageSize() {
        // Shows both buttons only for an image that passes ImageAspectRatioChecker. Any other
        // case, including null media, hides both.
        if (mediaData != null && mediaData!!.isImage && ImageAspectRatioChecker.checkAspectRatio(
                mediaData
            )
        ) {
            if (mBinding.clippingBnt.visibility != View.VISIBLE) {
                mBinding.clippingBnt.visibility = View.VISIBLE
            }
            val addTextVisible = mediaData!!.isImage
            if (addTextVisible != (mBinding.addTextBnt.visibility == View.VISIBLE)) {
                mBinding.addTextBnt.visibility = if (addTextVisible) View.VISIBLE else View.GONE
            }
        } else {
            if (mBinding.clippingBnt.visibility == View.VISIBLE) {
                mBinding.clippingBnt.visibility = View.GONE
            }
            if (mBinding.addTextBnt.visibility == View.VISIBLE) {
                mBinding.addTextBnt.visibility = View.GONE
            }
        }
    }


    /**
     * 计算原始图片尺寸，适配编辑的壳
     */
    private fun initDrawableView() {
        val layoutParams = mBinding.mEditImageLayout.editRootView.layoutParams as ViewGroup.LayoutParams
        val imageMedia = mediaData!!
        //屏幕宽
        val screenWidth = ScreenUtils.getScreenWidth()
        //屏幕高
        val screenHeight = ScreenUtils.getScreenHeight()
        //图片宽
        val imageWidth = imageMedia.width
        //图片高
        val imageHeight = imageMedia.height

        // Every branch computes the same thing: full screen width, with height scaled by
        // screenWidth / imageWidth to keep the image ratio. For example, a 1080 wide screen and a
        // 2160x1440 image give a scale of 0.5 and a height of 720, while a 540x960 image gives a
        // scale of 2 and a height of 1920.
        if (imageWidth >= imageHeight) {
            //图片宽大于屏幕宽
            if (imageWidth > screenWidth) {
                layoutParams.width = screenWidth
                val bl = screenWidth.toFloat() / imageWidth.toFloat()
                layoutParams.height = (bl * imageHeight).toInt()
            } else {
                //图片宽不大于屏幕宽
                layoutParams.width = screenWidth
                val bl = screenWidth.toFloat() / imageWidth.toFloat()
                layoutParams.height = (bl * imageHeight).toInt()
            }
        } else {
            //图片高大于屏幕高
            if (imageHeight > screenHeight) {
                layoutParams.width = screenWidth
                val bl = screenWidth.toFloat() / imageWidth.toFloat()
                layoutParams.height = (bl * imageHeight).toInt()
            } else {
                //图片高不大于屏幕高
                layoutParams.width = screenWidth
                val bl = screenWidth.toFloat() / imageWidth.toFloat()
                layoutParams.height = (bl * imageHeight).toInt()
            }
        }
        mBinding.mEditImageLayout.editRootView.layoutParams = layoutParams

    }


    override fun initListener() {
        super.initListener()
        loga(orientation, "sadsadasdsadsada")
        // 下一步-点击事件
        mBinding.sendBnt.setOnClick {
            Analyze.event("now_next")
            // Navigation runs 200 ms after the click. resetState is called only after
            // NowEditFragment.start has been called.
            mBinding.sendBnt.postDelayed({
                // Passes the current mediaData, which may be a crop result, plus the unchanged
                // arguments; a null form becomes "".
                NowEditFragment.start(
                    this,
                    mediaData!!,
                    selectPlanetId,
                    form ?: "",
                    origin,
                    orientation,
                    isFromAlbum,
                    cameraInfo,
                    mNowDraft,
                    placeInfo
                )
                mBinding.sendBnt.resetState()
            }, 200)
        }
        //添加文字按钮
        mBinding.addTextBnt.forbidSimulateClick()
        mBinding.addTextBnt.singleClick {
            // Only an image whose aspect ratio fails the check is blocked. A video skips the check
            // and can always get text.
            if (!ImageAspectRatioChecker.checkAspectRatio(mediaData) && mediaData?.let { media -> media.isImage } == true) {
                toast(i18n("photo_sticker_limit_toast"))
                return@singleClick
            }
            val addText = mBinding.mEditImageLayout.addText()
            mBinding.mEditImageLayout.startEditTextMode(addText)
            // Tapping the overlay later reopens edit mode for that same overlay.
            addText.onClick = {
                mBinding.mEditImageLayout.startEditTextMode(addText)
            }
        }
        //返回按钮
        mBinding.backBnt.forbidSimulateClick()
        mBinding.backBnt.singleClick {
            showHintDialog()
        }
        // 裁剪图片
        mBinding.clippingBnt.forbidSimulateClick()
        mBinding.clippingBnt.singleClick {
            // Unlike add text, this check ignores isImage, so it applies to any media type.
            if (!ImageAspectRatioChecker.checkAspectRatio(mediaData)) {
                toast(i18n("photo_crop_limit_toast"))
                return@singleClick
            }
            // The cropper receives the current path, so a second crop starts from the first crop's
            // result.
            EditImageManger.create(this).withImagePath(mediaData!!.path)
                .start(object : EditImageCallBack {
                    override fun onResult(localMedia: LocalMedia) {
                        // The crop result replaces mediaData, so the Next button sends the cropped
                        // file.
                        mediaData = localMedia
                        mBinding.mEditImageLayout.setMediaData(mediaData!!)
                    }
                })
            // This event is logged when the cropper opens, before any result comes back.
            Analyze.event("now_crop")
        }
        // Another screen posting release_dynamic_start closes this one. The observer is bound to
        // the view lifecycle, so it stops when the view is destroyed.
        LiveEventBus.get<Any>("release_dynamic_start").observe(viewLifecycleOwner) {
            finish()
        }
        // Controls show only while the scale is between 0.1 and 1.01 inclusive. For example, a
        // scale of 1.0 or 1.005 shows them, and 1.5 hides them.
        mBinding.mEditImageLayout.onImageScaleChange = {
            val value = it.toDouble()
            if (0.1 <= value && value <= 1.01) {
                mBinding.backBnt.visibility = View.VISIBLE
                mBinding.bottomRootView.visibility = View.VISIBLE
                mBinding.sendBnt.visibility = View.VISIBLE
            } else {
                mBinding.backBnt.visibility = View.GONE
                mBinding.bottomRootView.visibility = View.GONE
                mBinding.sendBnt.visibility = View.GONE
            }
        }
    }

    /**
     * 键盘收起
     */
    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        // Toggles the same three views as the scale handler. Whichever event fires last decides
        // their visibility.
        mBinding.backBnt.visibility = View.VISIBLE
        mBinding.bottomRootView.visibility = View.VISIBLE
        mBinding.sendBnt.visibility = View.VISIBLE
    }

    /**
     * 键盘弹出
     */
    override fun onKeyBoardShow(height: Int) {
        super.onKeyBoardShow(height)
        mBinding.backBnt.visibility = View.GONE
        mBinding.bottomRootView.visibility = View.GONE
        mBinding.sendBnt.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Only video media has playback to pause; an image leaves the player untouched.
        if (mBinding.mEditImageLayout.isVideo()) {
            mBinding.mEditImageLayout.videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mBinding.mEditImageLayout.isVideo()) {
            mBinding.mEditImageLayout.videoView.resume()
        }

    }

    override fun onDestroy() {
        // The layout is cleaned up and any video released before the listener is removed. All of
        // this happens before super.onDestroy, while requireActivity still returns the host.
        mBinding.mEditImageLayout.onDestroy()
        if (mBinding.mEditImageLayout.isVideo()) {
            mBinding.mEditImageLayout.videoView.release()
        }
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    override fun onBackStackChanged() {
        // Reads the last fragment in the activity's manager. Video resumes only when that fragment
        // is the text editor or any TakeNowPreviewFragment, compared by class name; every other
        // fragment pauses it.
        val fragment = requireActivity().supportFragmentManager.fragments.last()
        if ((fragment::class.java.name != EditTextFragment::class.java.name) && (fragment::class.java.name != TakeNowPreviewFragment::class.java.name)) {
            mBinding.mEditImageLayout.videoView.pause()
        } else {
            mBinding.mEditImageLayout.videoView.resume()
        }
    }

    fun showHintDialog() {
        // A draft gets draft exit wording; new content gets discard wording.
        if (mNowDraft != null) {
            TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(false).setType(2)
                .setTitle(i18n("now_draft_exit_title"))
                .setContent(i18n("now_draft_exit_note"))
                .setLeftText(i18n("common_cancel_title")).setCancelable(true).setLeftClick {
                    Analyze.event("now_draft_edit_confirm", mapOf("action" to "cancel"))
                    it.dismiss()
                }.setRightText(i18n("common_confirm_title")).setRightClick {
                    // Confirm closes the screen. Only this draft branch logs the choice to
                    // analytics.
                    finish()
                    Analyze.event("now_draft_edit_confirm", mapOf("action" to "confirm"))
                    it.dismiss()
                }.showPopupWindow()
        } else {
            TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(false).setType(2)
                .setTitle(i18n("now_discard_title")).setContent(i18n("now_discard_note"))
                .setLeftText(i18n("pg_privacy_location_popup_cancel")).setCancelable(true).setLeftClick {
                    it.dismiss()
                }.setRightText(i18n("now_discard_button")).setRightClick {
                    finish()
                    // Only discarding new content clears the stored text in KVUser; the draft
                    // branch leaves it as it is.
                    KVUser.nowContentText = ""
                    it.dismiss()
                }.showPopupWindow()
        }
    }
}
