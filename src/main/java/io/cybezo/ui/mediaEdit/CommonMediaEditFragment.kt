/*
 * Lets the user annotate an image or video with text, crop images and optionally attach a
 * location, then hands the result back through a callback. start() creates the fragment, stores
 * the callback and navigates with the media, address flag and button label as arguments. initView
 * and initListener set up the edit layout and buttons. The next button calls onNext, which either
 * snapshots the edited view into a new image file or burns the overlay views into the video. Both
 * paths report the media plus the shared location, nearby address and chosen place, then finish.
 * When address selection is on, handleData fetches the location and the next button stays disabled
 * until an address or place is known.
 */
package io.cybezo.ui.mediaEdit

import android.graphics.Bitmap
import android.location.Location
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.clearFragmentResultListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.camera.core.CameraXHelper
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.address.Address
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.media.edit.EditImageCallBack
import io.telnonor.lite.media.edit.EditImageManger
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.now.data.SelectPlaceResult
import io.telnonor.lite.now.data.SelectPlaceResultType
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentCommonMediaEditLayoutBinding
import io.telnonor.lite.utils.isImage
import io.telnonor.lite.utils.ex.filePath
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.ex.whiteTint
import io.telnonor.lite.utils.glide.ImageScaleType
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.takePicture.TakePhotoType
import io.cybezo.ui.takePicture.edit.BaseEditGestureView
import io.cybezo.ui.takePicture.edit.EditImageLayout
import io.cybezo.ui.takePicture.video.VideoAddWatermarkListener
import io.cybezo.ui.takePicture.video.VideoWatermarkManger
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers itself with the edit layout as its event callback, so touch events on overlay views
 * arrive in onEvent.
 */
class CommonMediaEditFragment : BaseBindFragment<FragmentCommonMediaEditLayoutBinding>(),
    EditImageLayout.EditImageLayoutEventCallBack {

    /**
     * Replaced by the cropped result in the clipping callback, so onNext and the isImage checks
     * always use the latest file.
     */
    lateinit var localMedia: LocalMedia

    /**
     * Set only by start() before navigation and kept as a plain field, not in the arguments; while
     * it is null every onResult call is skipped.
     */
    private var mMediaEditCallBack: MediaEditCallBack? = null

    override fun getLayout(): Int {
        return R.layout.fragment_common_media_edit_layout
    }


    /**
     * Filled lazily from UserLocationManager by requestLocation or selectLocation; it stays null
     * if the manager or its current location is null, and then place selection is refused.
     */
    private var location: Location? = null
    /**
     * Place picked on the choose-place screen; once it is set, requestLocation shows it instead of
     * searching nearby.
     */
    private var locationInfo: SelectPlaceResult? = null

    /**
     * Address reverse-geocoded from location by loadNearbyLocation and passed to the callback next
     * to the chosen place.
     */
    private var nearBySearch: Address? = null


    /**
     * Lazy, so it is only read after start() has put the arguments; it drives the location row's
     * visibility and the next button's initial state.
     */
    private val isSelectAddress by lazy { requireArguments().getBoolean(IS_SELECT_ADDRESS) }

    private val sendBntTitle by lazy { requireArguments().getString(SEND_BNT_TXT) }

    private fun setMediaEditCallBack(mMediaEditCallBack: MediaEditCallBack) {
        this.mMediaEditCallBack = mMediaEditCallBack
    }


    override fun initView() {
        super.initView()
        // If the bundle has no media, initView returns here before the status bar and initMedia
        // are set up.
        localMedia =
            requireArguments().getParcelable<LocalMedia>(MEDIA_DATA) ?: return
        mBinding.mBar.initStatusBarHeight()
        initMedia()

    }


    private fun initMedia() {
        mBinding.mEditImageLayout.init(this)
        // The crop button is shown only for images, because cropping works on an image file path.
        mBinding.clippingBnt.isVisible = localMedia.isImage
        mBinding.mEditImageLayout.setType(TakePhotoType.NOW)
        mBinding.mEditImageLayout.setMediaData(localMedia)
        mBinding.mEditImageLayout.setCallBack(this)
    }


    override fun initListener() {
        super.initListener()
        mBinding.addTextBnt.singleClick {
            // A new text view enters edit mode at once and again each time it is tapped.
            val editText = mBinding.mEditImageLayout.addText()
            mBinding.mEditImageLayout.startEditTextMode(editText)
            editText.onClick = {
                mBinding.mEditImageLayout.startEditTextMode(editText)
            }
        }
        mBinding.clippingBnt.singleClick {
            // The crop editor opens on the current file path; its result replaces localMedia and
            // reloads the layout.
            val manger = EditImageManger.create(this)
            manger.withImagePath(localMedia.filePath)
                .start(object : EditImageCallBack {
                    override fun onResult(localMedia: LocalMedia) {
                        this@CommonMediaEditFragment.localMedia = localMedia
                        mBinding.mEditImageLayout.setMediaData(this@CommonMediaEditFragment.localMedia)
                    }
                })
        }
        // Tools show only near the base zoom: at scale 1.0 they are visible, while at 2.0 or 0.05
        // they hide; the upper bound of 1.01 accepts values slightly above 1.
        mBinding.mEditImageLayout.onImageScaleChange = {
            if (it in 0.1..1.01) {
                showToolsView()
            } else {
                hiedToolsView()
            }

        }

        mBinding.dynamicLocation.singleClick {
            selectLocation()
        }

        mBinding.backBnt.singleClick {
            finish()
        }

        mBinding.dynamicLocation.isVisible = isSelectAddress
        // With address selection on, the button starts disabled and is enabled later by
        // requestLocation, loadNearbyLocation or a chosen place.
        mBinding.nextBnt.setBtnEnabled(!isSelectAddress)
        mBinding.nextBnt.initEvent()
        mBinding.nextBnt.setOnClick {
            onNext()
            logi("onNext", "CommonMediaEditFragment")
        }
        mBinding.nextBnt.setTest(sendBntTitle ?: "")
    }


    private fun onNext() {
        if (localMedia.isImage) {
            deriveImage()
        } else {
            deriveVideo()
        }
    }


    /**
     * 生成图片
     */
    private fun deriveImage() {
        // With no overlay views, the original media is returned unchanged and nothing is rendered.
        if (mBinding.mEditImageLayout.getEditGestureView().size == 0) {
            mMediaEditCallBack?.onResult(
                localMedia, location, nearBySearch, locationInfo
            )
            finish()
            return
        }
        // Otherwise the snapshot is written with CameraXHelper.saveFile, and a new LocalMedia
        // built from that path is reported.
        launch {
            getImage().let {
                val path = CameraXHelper.saveFile(it, false)
                mMediaEditCallBack?.onResult(
                    LocalMedia.generateLocalMedia(
                        requireContext(),
                        path
                    ),
                    location,
                    nearBySearch,
                    locationInfo
                )
                finish()
            }
        }
    }

    /**
     * Runs on the main thread because it touches views: it saves the edit state, hides the other
     * views, waits 200 ms, renders editRootView to a bitmap and then shows the other views again,
     * so the capture comes after the hide and the pause.
     */
    private suspend fun getImage(): Bitmap {
        return withContext(Dispatchers.Main) {
            mBinding.mEditImageLayout.save()
            mBinding.mEditImageLayout.hideOtherView()
            delay(200L)
            ImageUtils.view2Bitmap(mBinding.mEditImageLayout.editRootView).apply {
                mBinding.mEditImageLayout.showOtherView()
            }
        }
    }

    private fun deriveVideo() {
        val views = mBinding.mEditImageLayout.getEditGestureView()
        if (views.size == 0) {
            mMediaEditCallBack?.onResult(localMedia, location, nearBySearch, locationInfo)
            finish()
            return
        }
        // The watermark manager gets the overlay views and the edit root's current width and
        // height as a pair, and is built on the top activity cast to FragmentActivity.
        VideoWatermarkManger.create(ActivityUtils.getTopActivity() as FragmentActivity)
            .setVideo(localMedia)
            .addWatermark(
                mBinding.mEditImageLayout.getEditGestureView(), Pair(
                    mBinding.mEditImageLayout.editRootView.width,
                    mBinding.mEditImageLayout.editRootView.height
                )
            )
            .startWatermark(object : VideoAddWatermarkListener {
                override fun onCompleted(media: LocalMedia) {
                    mMediaEditCallBack?.onResult(
                        media, location, nearBySearch, locationInfo
                    )
                    finish()
                }

                // On failure the user only sees a toast; the callback is not called and the
                // fragment stays open, so Next can be pressed again.
                override fun onError(
                    id: String,
                    cause: Throwable?,
                    trackTransformationInfos: List<TrackTransformationInfo>?
                ) {
                    i18n("common_operation_failed_toast").toast()
                }
            }, isPublic = false)
    }

    override suspend fun handleData() {
        super.handleData()
        // The location lookup runs only when address selection is enabled.
        if (isSelectAddress) {
            requestLocation()
        }
    }

    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        showToolsView()
    }

    /**
     * The tools hide while the keyboard is shown and return in onKeyBoardHide.
     */
    override fun onKeyBoardShow(height: Int) {
        super.onKeyBoardShow(height)
        hiedToolsView()
    }

    /**
     * The location is fetched only once. If a place was already chosen, it is shown again and Next
     * is enabled; otherwise a nearby address is looked up. Without a location nothing changes, and
     * Next stays disabled.
     */
    private fun requestLocation() {
        if (location == null) location =
            UserLocationManager.get()?.getCurrentLocation()
        val current = location
        if (current != null) {
            val places = locationInfo
            if (places != null) {
                updatePlace(places)
                mBinding.nextBnt.setBtnEnabled(true)
            } else {
                loadNearbyLocation()
            }
        }
    }


    /**
     * Reverse-geocodes the coordinates in a coroutine and shows the address's smallestUnit. Next
     * is enabled only when that text is not blank and an address exists; an address with a blank
     * smallestUnit keeps it disabled.
     */
    private fun loadNearbyLocation() {
        launch {
            val loc = location
            if (loc != null) {
                nearBySearch =
                    UserLocationManager.get()
                        ?.locationAddress(
                            loc.latitude,
                            loc.longitude
                        )?.address
            }
            val busAddress = nearBySearch
            mBinding.locationText.text = busAddress?.smallestUnit
            mBinding.nextBnt.setBtnEnabled(
                !(mBinding.locationText.text.toString()
                    .isBlank() || nearBySearch == null)
            )
        }
    }

    /**
     * Tries again to get a location before opening the picker, because the first attempt in
     * requestLocation may have returned null.
     */
    fun selectLocation() {
        if (location == null) {
            location = UserLocationManager.get()?.getCurrentLocation()
        }
        startSelectPlace()
    }

    private fun startSelectPlace() {
        // Without a location, a toast is shown and the picker is not opened.
        if (location == null) {
            i18n("now_location_unable_toast").toast()
            return
        }

        // Only the NEW, NEARBY and MINE types enable Next; any other type is still stored and
        // passed to updatePlace.
        val onChoosePlace = { it: SelectPlaceResult ->
            when (it.type) {
                SelectPlaceResultType.NEW_PLACE,
                SelectPlaceResultType.NEARBY_PLACE,
                SelectPlaceResultType.MINE_PLACE -> {
                    mBinding.nextBnt.setBtnEnabled(true)
                }

                else -> {}
            }
            locationInfo = it
            updatePlace(it)
        }

        // The listener is registered before navigating and removes itself on its first result, so
        // each selection registers a fresh one. Every result is treated as MINE_PLACE with an
        // empty name, with the place taken from "key_place".
        setFragmentResultListener("result_choose_place") { bundle ->
            clearFragmentResultListener("result_choose_place")
            onChoosePlace(
                SelectPlaceResult(
                    SelectPlaceResultType.MINE_PLACE,
                    "",
                    minePlace = bundle.getParcelable("key_place"),
                    locationSource = bundle.getString("key_source") ?: ""
                )
            )
        }
        // location is non-null here because of the early return above.
        NavService
            .mapNav
            .openChooseNearPlace(
                latLng = LatAndLng(location!!.latitude, location!!.longitude),
                from = "now",
                fromWhere = 1
            )
    }


    /**
     * Sets the icon tint, text and icon for each type; any other type leaves the row unchanged.
     * For MINE_PLACE, placeType 1 uses the language-specific name and anything else uses
     * userPathName.
     */
    private fun updatePlace(it: SelectPlaceResult) {
        when (it.type) {
            SelectPlaceResultType.NEW_PLACE -> {
                mBinding.locationImage.whiteTint(it.newPlace?.discoloration ?: false)
                mBinding.locationText.text = it.placeName
                mBinding.locationImage.url(it.newPlace?.icon, imageScaleType = ImageScaleType.NONE)
            }

            SelectPlaceResultType.MINE_PLACE -> {
                mBinding.locationImage.whiteTint(it.minePlace?.discoloration ?: false)
                if (it.minePlace?.placeType == 1) {
                    mBinding.locationText.text = PlaceUtil.getNameByLanguage(it.minePlace?.name)
                } else {
                    mBinding.locationText.text = it.minePlace?.userPathName
                }
                mBinding.locationImage.url(it.minePlace?.icon, imageScaleType = ImageScaleType.NONE)
            }

            SelectPlaceResultType.NEARBY_PLACE -> {
                mBinding.locationText.text = it.placeName
                mBinding.locationImage.url(R.drawable.ic_locaiton_v110, imageScaleType = ImageScaleType.NONE)
            }
        }
    }


    /**
     * Every branch sets the edit root to the screen width and scales the height by the media's
     * aspect ratio. For example, 4000x3000 on a 1080-wide screen gives ratio 0.27 and a height of
     * 810, and 1080x1920 gives 1920.
     */
    private fun initDrawableView() {
        val mTempParams: ViewGroup.LayoutParams =
            mBinding.mEditImageLayout.editRootView.layoutParams
        val width: Int = localMedia.width
        val height: Int = localMedia.height
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        if (width >= height) {
            if (width > screenWidth) {
                mTempParams.width = screenWidth
                val ratio = screenWidth.toFloat() / width
                mTempParams.height = (height.toFloat() * ratio).toInt()
            } else {
                mTempParams.width = screenWidth
                val ratio = screenWidth.toFloat() / width
                mTempParams.height = (height * ratio).toInt()
            }
        } else if (height > screenHeight) {
            mTempParams.width = screenWidth
            mTempParams.height = (screenWidth.toFloat() / width * height).toInt()
        } else {
            mTempParams.width = screenWidth
            mTempParams.height = (screenWidth.toFloat() / width * height).toInt()
        }
        mBinding.mEditImageLayout.editRootView.layoutParams = mTempParams
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the edit layout release its resources after the fragment is destroyed.
        mBinding.mEditImageLayout.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Video playback follows the fragment lifecycle: it pauses here and resumes in onResume.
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

    override fun onEvent(event: MotionEvent, view: BaseEditGestureView<*>?) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

            }

            MotionEvent.ACTION_UP -> {

            }

            MotionEvent.ACTION_CANCEL -> {

            }
        }
    }

    private fun hiedToolsView() {
        mBinding.nextBnt.isGone = true
        mBinding.toolLeftRootView.isGone = true
        mBinding.dynamicLocation.isGone = true
    }


    private fun showToolsView() {
        mBinding.nextBnt.isVisible = true
        mBinding.toolLeftRootView.isVisible = true
        // The location row comes back only when address selection is enabled; the other tools
        // always return.
        mBinding.dynamicLocation.isVisible = isSelectAddress
    }


    companion object {
        private const val MEDIA_DATA = "io.cybezo.ui.mediaEdit.LocalMedia"
        private const val IS_SELECT_ADDRESS = "io.cybezo.ui.mediaEdit.IS_SELECT_ADDRESS"
        private const val SEND_BNT_TXT = "io.cybezo.ui.mediaEdit.SEND_BNT_TXT"


        /**
         * The callback is attached to the instance before navigation, while the media, address
         * flag and button label travel in the arguments bundle read by initView and the lazy
         * fields.
         */
        fun start(
            baseFragment: BaseFragment,
            localMedia: LocalMedia,
            isSelectAddress: Boolean = false,
            sendBntTitle: String = "",
            mMediaEditCallBack: MediaEditCallBack
        ) {
            CommonMediaEditFragment().apply {
                setMediaEditCallBack(mMediaEditCallBack)
            }.run {
                baseFragment.navToFrag(this) {
                    putParcelable(MEDIA_DATA, localMedia)
                    putBoolean(IS_SELECT_ADDRESS, isSelectAddress)
                    putString(SEND_BNT_TXT, sendBntTitle)
                }
            }
        }
    }

}
