/*
 * Hosts the edit screen shown after a capture: the media and TakePhotoType come from the arguments
 * and are handed to EditImageLayout, where the user can add text, pick a place, and toggle a
 * permission flag and a public flag before sending. Location state lives in companion fields
 * shared by every instance; handleData fills location and the place label, and a send tap is
 * ignored until both location and nearBySearch are set. For NOW, sending saves a snapshot of the
 * location view and finishes, watermarking a video first. For WHATS_UP, the edited image or
 * watermarked video is wrapped in a TakePhotoResult and passed to callBack. Touch and
 * soft-keyboard callbacks hide and restore the on-screen controls.
 */
package io.cybezo.ui.takePicture

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.clearFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

import io.telnonor.camera.core.CameraInfo
import io.telnonor.camera.core.CameraXHelper
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.address.Address
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.now.data.SelectPlaceResult
import io.telnonor.lite.now.data.SelectPlaceResultType
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentEditImageLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.isImage
import io.telnonor.lite.utils.isVideo
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.startScaleAnim
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.ex.whiteTint
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.view.CommonHintPopup
import io.cybezo.data.TakePhotoResult
import io.cybezo.ui.now.dialog.RiskControlHintDialog
import io.cybezo.ui.takePicture.adapter.SelectPlanetLabelAdapter
import io.cybezo.ui.takePicture.edit.BaseEditGestureView
import io.cybezo.ui.takePicture.edit.EditImageLayout
import io.cybezo.ui.takePicture.popup.DownloadNowHintPopup
import io.cybezo.ui.takePicture.popup.PermissionPopup
import io.cybezo.ui.takePicture.video.VideoAddWatermarkListener
import io.cybezo.ui.takePicture.video.VideoWatermarkManger
import io.cybezo.ui.takePicture.viewModel.EditImageViewModel
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the layout's gesture callback (onEvent) and as a soft-input listener that is registered
 * in initListener and unregistered in onDestroyView.
 */
class EditImageFragment : BaseTelnonorFragment<FragmentEditImageLayoutBinding>(),
    EditImageLayout.EditImageLayoutEventCallBack, KeyboardUtils.OnSoftInputChangedListener {

    companion object {
        /**
         * Argument keys written by getInstance and read back by the lazy mediaData and type
         * properties.
         */
        private const val IMAGE_EDIT_TYPE = "IMAGE_EDIT_TYPE"
        private const val IMAGE_PATH_EDIT = "MEDIA_DATA"

        var cameraInfo: CameraInfo? = null

        /**
         * These companion fields are static, so they keep their values across instances of this
         * fragment. Send, requestLocation and startSelectPlace read them, so a location or place
         * picked earlier is reused by the next instance.
         */
        var nearBySearch: Address? = null
        var location: Location? = null
        var locationInfo: SelectPlaceResult? = null
        /**
         * Passed to requestPlanetLabel for NOW screens; -1 is the default when no planet has been
         * chosen.
         */
        var selectPlanetId: Long? = -1

        /**
         * Forwarded to saveWhatsup when a WHATS_UP post is public.
         */
        var friendName: String? = ""
        var form: String = ""
        var origin: Int = -1

        /**
         * The media is stored as a Parcelable and the type as a Serializable. Both are read only
         * lazily, so the arguments must be set before initView runs.
         */
        fun getInstance(media: LocalMedia, type: TakePhotoType): EditImageFragment {
            val fragment = EditImageFragment()
            val bundle = Bundle()
            bundle.putParcelable(IMAGE_PATH_EDIT, media)
            bundle.putSerializable(IMAGE_EDIT_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface CallBack {
        fun onTakePhotoComplete(takePhotoResult: TakePhotoResult)
        fun onEditImageFragmentBackClick()
    }

    /**
     * A null value makes initView finish the fragment before any view is set up.
     */
    private val mediaData: LocalMedia? by lazy {
        requireArguments().getParcelable(IMAGE_PATH_EDIT)
    }

    /**
     * The cast throws if the argument is missing, so every instance must be created through
     * getInstance.
     */
    private val type: TakePhotoType by lazy {
        requireArguments().getSerializable(IMAGE_EDIT_TYPE) as TakePhotoType
    }

    /**
     * Both ViewModels are scoped to this fragment, not to the activity.
     */
    private val sendNowViewModel: SendNowViewModel by lazy {
        ViewModelProvider(this)[SendNowViewModel::class.java]
    }

    private val viewModel: EditImageViewModel by lazy {
        ViewModelProvider(this)[EditImageViewModel::class.java]
    }

    private val mSelectPlanetLabelAdapter: SelectPlanetLabelAdapter by lazy {
        SelectPlanetLabelAdapter()
    }
    /**
     * Starts from the stored per-type preference in initView and is flipped by downloadBnt. When
     * it is true, a WHATS_UP send also calls saveWhatsup.
     */
    var isPublic = false

    var callBack: CallBack? = null
    /**
     * Flipped by permissionIcon; in this file it only drives that icon's image and the hint popup.
     */
    var dynamicPermissionIsDiscovery: Boolean = false

    /**
     * Makes announcementAction run at most once, on the first keyboard-hidden event of a NOW
     * screen.
     */
    private var isShowAnnouncementAction = false
    /**
     * Keeps onSoftInputChanged from calling sendBnt.initEvent more than once.
     */
    private var isInitSendEvent = false

    override fun getLayout(): Int {
        return R.layout.fragment_edit_image_layout
    }

    override fun initView() {

        GSYVideoType.setShowType(0)
        super.initView()

        // Without media there is nothing to edit, so the fragment finishes and returns before the
        // layout is touched.
        val mediaData = mediaData ?: run {
            finish()
            return
        }

        mBinding.mEditImageLayout.init(this)
        mBinding.mEditImageLayout.setType(type)

        mBinding.mEditImageLayout.setMediaData(mediaData)
        // The permission toggle appears only on NOW screens; onEvent restores it with the same
        // rule.
        mBinding.permissionIcon.isVisible = type == TakePhotoType.NOW

        mBinding.mEditImageLayout.setCallBack(this)

        mBinding.sendBnt.setTest(i18n("common_send_button"))

        // After 500 ms, a NOW screen adds a text item and opens it for editing, so the keyboard
        // comes up right away. The send button's initEvent then waits for onSoftInputChanged. A
        // WHATS_UP screen calls initEvent here instead.
        mBinding.root.postDelayed(Runnable {
            if (type == TakePhotoType.NOW) {
                val editText = mBinding.mEditImageLayout.addText()
                mBinding.mEditImageLayout.startEditTextMode(editText)
                // Tapping the text item again re-enters edit mode for that same item.
                editText.onClick = {
                    mBinding.mEditImageLayout.startEditTextMode(editText)
                }
            }else{
                mBinding.sendBnt.initEvent()
            }
        }, 500L)
        mBinding.planetLabelList.adapter = mSelectPlanetLabelAdapter
        mBinding.planetLabelList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Planet labels are loaded only for NOW screens; WHATS_UP leaves the list adapter empty.
        if (type == TakePhotoType.NOW) {
            viewModel.requestPlanetLabel(mSelectPlanetLabelAdapter, selectPlanetId)
        }
            // Each type keeps its own stored flag. The download icon shows the _1 variant when the
            // flag is public.
            isPublic = if (type == TakePhotoType.NOW) KVUser.isPublicNow else KVUser.isPublicWhtasup
        mBinding.downloadBnt.setImageResource(if (isPublic) R.drawable.ic_dowload_now_1 else R.drawable.ic_dowload_now)

    }

    private fun initDrawableView() {
        val layoutParams = mBinding.mEditImageLayout.editRootView.layoutParams as ViewGroup.LayoutParams
        val mediaData = mediaData!!
        val SCREEN_WEIGHT = ScreenUtils.getScreenWidth()
        val SCREEN_HEIGHT = ScreenUtils.getScreenHeight()
        if (mediaData.width >= mediaData.height) {
            if (mediaData.width > SCREEN_WEIGHT) {
                layoutParams?.let {
                    it.width = SCREEN_WEIGHT
                    val mod = SCREEN_WEIGHT.toFloat() / mediaData.width.toFloat()
                    it.height = (mod * mediaData.height.toFloat()).toInt()
                }
            } else {
                layoutParams.width = SCREEN_WEIGHT
                val mod = SCREEN_WEIGHT.toFloat() / mediaData.width.toFloat()
                layoutParams.height = (mod * mediaData.height.toFloat()).toInt()
            }
        } else {
            if (mediaData.height > SCREEN_HEIGHT) {
                layoutParams?.let {
                    it.width = SCREEN_WEIGHT
                    val mod = SCREEN_WEIGHT.toFloat() / mediaData.width.toFloat()
                    it.height = (mod * mediaData.height.toFloat()).toInt()
                }
            } else {
                layoutParams.width = SCREEN_WEIGHT
                val mod = SCREEN_WEIGHT.toFloat() / mediaData.width.toFloat()
                layoutParams.height = (mod * mediaData.height.toFloat()).toInt()
            }
        }
        mBinding.mEditImageLayout.editRootView.layoutParams = layoutParams
    }

    override fun onDestroy() {
        // The layout is torn down first; the video player is released only when the media is a
        // video, and both happen before super.onDestroy.
        mBinding.mEditImageLayout.onDestroy()
        if (mBinding.mEditImageLayout.isVideo()) mBinding.mEditImageLayout.videoView.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The video is paused and resumed with the fragment lifecycle, so playback stops while the
        // screen is not in the foreground.
        if(mBinding.mEditImageLayout.isVideo()) mBinding.mEditImageLayout.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        if(mBinding.mEditImageLayout.isVideo()) mBinding.mEditImageLayout.videoView.resume()
    }

    override fun initListener() {
        super.initListener()
        mBinding.sendBnt.setOnClick {
            //点击发送
            if (location == null || nearBySearch == null) return@setOnClick

            when (type) {
                TakePhotoType.NOW -> {
                    completeSelectForNow()
                }

                TakePhotoType.WHATS_UP -> {
                    // The WHATS_UP path runs on the UI thread 1000 ms after the tap.
                    ThreadUtils.runOnUiThreadDelayed({ completeSelectForWhatsUp() }, 1000L)
                }
            }

        }
        // The close handler is attached only after 600 ms; until then, no click handler is set on
        // imageClose in this file.
        mBinding.root.postDelayed({
            mBinding.imageClose.singleClick {
                // The keyboard is hidden first, so the discard popup or the back callback is not
                // covered by the soft input.
                KeyboardUtils.hideSoftInput(requireActivity())
                when (type) {
                    TakePhotoType.NOW -> {
                        // NOW asks the user to confirm the discard, while WHATS_UP reports back to
                        // callBack straight away.
                        showHintDialog(
                            requireActivity().supportFragmentManager,
                            requireContext()
                        )
                    }

                    TakePhotoType.WHATS_UP -> {
                        callBack?.onEditImageFragmentBackClick()
                    }
                }

            }
        }, 600L)
        mBinding.addTextBnt.singleClick {
            // Works the same way as the automatic text item in initView, but can be repeated to
            // add more text items.
            val editText = mBinding.mEditImageLayout.addText()
            mBinding.mEditImageLayout.startEditTextMode(editText)
            editText.onClick = {
                mBinding.mEditImageLayout.startEditTextMode(editText)
            }
        }

        mBinding.dynamicLocation.singleClick {
            selectLocation()

        }
        mBinding.permissionIcon.singleClick {
            dynamicPermissionIsDiscovery = !dynamicPermissionIsDiscovery
            updatePermissionIcon()
        }

        mBinding.downloadBnt.singleClick {
            // isPublic toggles on each tap; updateDownload then stores it for the current type.
            isPublic = !isPublic
            // isPublic is flipped before updateDownload, which stores it per type and animates the
            // icon.
            updateDownload()
        }

        mSelectPlanetLabelAdapter.onItemClick = { _, item ->
            viewModel.changSelectPlanetLabelData(mSelectPlanetLabelAdapter, item)
        }
        mSelectPlanetLabelAdapter.onMoreClick = {
        }
        // Registered on the activity window, so it must be unregistered in onDestroyView to avoid
        // outliving the view.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity().window, this)

        LiveEventBus.get<Any>("release_dynamic_succeed").observe(viewLifecycleOwner) {
        }
    }

    private fun completeSelectForNow() {
        val mediaData = mediaData
        // For an image, only the dynamicLocation view is turned into a bitmap and saved, not the
        // edited layout. The fragment then finishes.
        if (mediaData != null && mediaData.isImage) {
            val layoutBit: Bitmap? = ImageUtils.view2Bitmap(mBinding.dynamicLocation)
            CameraXHelper.saveFile(layoutBit!!, false)
            finish()
        } else {
            val isRotate = if (mediaData!!.width > mediaData!!.height) {
                Pair(
                    mBinding.mEditImageLayout.editRootView.height,
                    mBinding.mEditImageLayout.editRootView.width
                )
            } else {
                Pair(
                    mBinding.mEditImageLayout.editRootView.width,
                    mBinding.mEditImageLayout.editRootView.height
                )
            }
            // The edit gesture overlay is burned into the video, scaled against editRootView's
            // current width and height.
            VideoWatermarkManger
                .create(requireActivity())
                .setVideo(mediaData!!)
                .addWatermark(
                    mBinding.mEditImageLayout.getEditGestureView(),
                    Pair(
                        mBinding.mEditImageLayout.editRootView.width,
                        mBinding.mEditImageLayout.editRootView.height
                    )
                )
                .startWatermark(object : VideoAddWatermarkListener {
                    override fun onCompleted(media: LocalMedia) {
                        // After the watermark completes, the same location-view snapshot as in the
                        // image path is saved and the fragment finishes.
                        val layoutBit: Bitmap? = ImageUtils.view2Bitmap(mBinding.dynamicLocation)
                        CameraXHelper.saveFile(layoutBit!!, false)
                        finish()
                    }

                    override fun onError(
                        id: String,
                        cause: Throwable?,
                        trackTransformationInfos: List<TrackTransformationInfo>?
                    ) {
                        i18n("common_operation_failed_toast").toast()
                        // After a failure, the send button is reset so the user can try again.
                        mBinding.sendBnt.resetState()
                    }
                }, false)
        }
    }

    private fun completeSelectForWhatsUp() {

        // All saving waits until the send button's end animation has played.
        mBinding.sendBnt.playLottieEndAnim {

            if (mediaData != null && mediaData!!.isImage) {
                launch {

                    // The layout is saved before its extra views are hidden, so the bitmap below
                    // reflects the final edit state.
                    mBinding.mEditImageLayout.save()

                    mBinding.mEditImageLayout.hideOtherView()
                    // The capture is taken 200 ms after hideOtherView, and showOtherView runs
                    // right after it. This keeps the hidden views out of the snapshot.
                    delay(200L)
                    val layoutBit: Bitmap? = ImageUtils.view2Bitmap(mBinding.mEditImageLayout)

                    //显示其他view
                    mBinding.mEditImageLayout.showOtherView()
                    // saveFile returns the path that generateLocalMedia turns into the result
                    // media.
                    val filePath = CameraXHelper.saveFile(layoutBit!!, false)
                    if(isPublic) {
                        viewModel.saveWhatsup(layoutBit, mBinding.dynamicLocation, friendName)
                    }
                    val mMedia = LocalMedia.generateLocalMedia(requireContext(), filePath)
                    // location and nearBySearch were non-null when the send tap passed its check
                    // in initListener.
                    val takePhotoResult = TakePhotoResult(mMedia!!, location!!, nearBySearch!!, locationInfo)
                    callBack?.onTakePhotoComplete(takePhotoResult)
                }

            }
            if (mediaData != null && mediaData!!.isVideo) {
                // Unlike the NOW path, the watermark here is scaled against the size of the whole
                // mEditImageLayout.
                VideoWatermarkManger
                    .create(requireActivity())
                    .setVideo(mediaData!!)
                    .addWatermark(
                        mBinding.mEditImageLayout.getEditGestureView(),
                        Pair(
                            mBinding.mEditImageLayout.width,
                            mBinding.mEditImageLayout.height
                        )
                    )
                    .startWatermark(object : VideoAddWatermarkListener {
                        override fun onCompleted(media: LocalMedia) {
                            // The result carries the watermarked media from the callback, not the
                            // original mediaData.
                            val takePhotoResult = TakePhotoResult(media, location!!, nearBySearch!!, locationInfo)
                            if(isPublic) {
                                // A public post also passes the fragment to saveWhatsup along with
                                // the watermarked media.
                                viewModel.saveWhatsup(media, mBinding.dynamicLocation, friendName, this@EditImageFragment)
                            }
                            callBack?.onTakePhotoComplete(takePhotoResult)
                        }

                        override fun onError(
                            id: String,
                            cause: Throwable?,
                            trackTransformationInfos: List<TrackTransformationInfo>?
                        ) {
                            // On failure, only a toast is shown.
                            i18n("common_operation_failed_toast").toast()
                        }
                    }, false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initListener.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    private fun showHintDialog(manager: FragmentManager, context: Context) {

        // A discard confirmation: the left button only closes the popup, and the right button
        // notifies callBack and then closes it.
        CommonHintPopup(requireContext(), viewLifecycleOwner)
            .setTitleTxt(i18n("now_discard_title"))
            .setContentTxt(i18n("now_discard_note"))
            .setLeftTxt(i18n("pg_privacy_location_popup_cancel"))
            .setRightTxt(i18n("common_discard_button"))
            .setCancelable(true)
            .setLeftClick {
                it.dismiss()
            }
            .setRightClick {
                callBack?.onEditImageFragmentBackClick()
                it.dismiss()
            }
            .showPopupWindow()
    }

    /**
     * 修改权限icon
     */
    private fun updatePermissionIcon() {
        //动画
        mBinding.permissionIcon.startScaleAnim(false, {
            // The icon shrinks, its image is swapped for the new state at the end of the shrink,
            // and then it grows back.
            mBinding.permissionIcon.setImageResource(
                if (dynamicPermissionIsDiscovery) {
                    R.drawable.ic_permission_open
                } else {
                    R.drawable.ic_permission_close
                }
            )
            mBinding.permissionIcon.startScaleAnim(true, {
                //弹出提示
                if (dynamicPermissionIsDiscovery) {
                    // The hint text matches the new state and is anchored to the icon.
                    PermissionPopup(
                        requireContext(),
                        i18n("pg_now_post_discover_button1")
                    )
                        .showPopupWindow(mBinding.permissionIcon)

                } else {
                    PermissionPopup(
                        requireContext(),
                        i18n("pg_now_post_discover_button2")
                    )
                        .showPopupWindow(mBinding.permissionIcon)
                }
            })
        })

    }

    /**
     * Saves the new flag for the current type first, so the next screen of that type starts from
     * it. Then the icon is animated the same way as the permission icon.
     */
    private fun updateDownload() {
        when (type) {
            TakePhotoType.NOW -> {
                KVUser.isPublicNow = isPublic
            }
            TakePhotoType.WHATS_UP -> {
                KVUser.isPublicWhtasup = isPublic
            }
        }
        mBinding.downloadBnt.startScaleAnim(false, {
            mBinding.downloadBnt.setImageResource(
                if (isPublic) {
                    R.drawable.ic_dowload_now_1
                } else {
                    R.drawable.ic_dowload_now
                }
            )
            mBinding.downloadBnt.startScaleAnim(true, {
                // The hint popup appears only when the flag has just turned public, not when it
                // turns off.
                if (isPublic) {
                    DownloadNowHintPopup(
                        requireContext(),
                        i18n("content_save_post")
                    )
                        .showPopupWindow(mBinding.downloadBnt)
                }
            })
        })
    }

    override fun updateUi() {
        super.updateUi()
        // A value above 0 means the send succeeded: the end animation plays and the fragment
        // finishes. Any other value resets the button. For example, -2 also shows the risk-control
        // dialog before the reset, while 0 or -1 only resets it.
        sendNowViewModel.isSendComplete.observe(viewLifecycleOwner) {
            if (it > 0L) {
                mBinding.sendBnt.playLottieEndAnim {
                    finish()
                }
            } else {
                if (it == -2L) {
                    showHintDialog()
                }
                mBinding.sendBnt.resetState()
            }
        }
    }

    private fun showHintDialog() {

        // Skips the dialog when the fragment is no longer attached.
        if (context == null) return

        RiskControlHintDialog(
            requireContext(),
            viewLifecycleOwner
        )
            .show()
    }

    override suspend fun handleData() {
        super.handleData()
        // The location is loaded after the base class has handled its data.
        requestLocation()
    }

    private fun requestLocation() {
        // The shared companion location is reused when present; otherwise the current location is
        // read from UserLocationManager.
        if (location == null) {
            location = UserLocationManager.get()?.getCurrentLocation()
        }
        if (location != null) {
            // A place chosen on an earlier screen is shown again and enables send at once, without
            // another address lookup.
            if (locationInfo != null) {
                updatePlace(locationInfo!!)
                mBinding.sendBnt.setBtnEnabled(true)
            } else {
                loadNearbyLocation()
            }
        }

    }

    /**
     * Runs as a coroutine. nearBySearch is overwritten with the lookup result, even when that
     * result is null.
     */
    private fun loadNearbyLocation() = launch {
        location?.run {
            nearBySearch =
                UserLocationManager.get()?.locationAddress(latitude, longitude)?.address
        }
        mBinding.locationText.setText(nearBySearch?.smallestUnit)
        //最后赢检测一遍uitextView的状效
        if (mBinding.locationText.getText().toString().isBlank() == false) {
            mBinding.sendBnt.setBtnEnabled(true)
        }
    }

    /**
     * 选择位置
     */
    private fun selectLocation() {
        if (location == null) {
            // Uses the same fallback as requestLocation, so the map can open even before
            // handleData has run.
            location = UserLocationManager.get()?.getCurrentLocation()
        }
        startSelectPlace()
    }

    /**
     * 跳转至地图选点
     */
    private fun startSelectPlace() {
        // The map picker needs coordinates, so without a location only a toast is shown.
        if (location == null) {
            i18n("now_location_unable_toast").toast()
            return
        }
        // Registered before the navigation below. It clears itself on its first result, so each
        // trip to the map delivers at most one place.
        setFragmentResultListener("result_choose_place") { bundle ->
            clearFragmentResultListener("result_choose_place")
            val placeInfo = bundle.getParcelable<PlaceInfo>("key_place")
            val source = bundle.getString("key_source") ?: ""
            // The result is always built as MINE_PLACE with an empty name, so the type check below
            // passes and send is enabled for every returned place.
            val selectPlaceResult = SelectPlaceResult(
                SelectPlaceResultType.MINE_PLACE,
                "",
                minePlace = placeInfo,
                locationSource = source
            )
            if (selectPlaceResult.type == SelectPlaceResultType.NEW_PLACE ||
                selectPlaceResult.type == SelectPlaceResultType.NEARBY_PLACE ||
                selectPlaceResult.type == SelectPlaceResultType.MINE_PLACE
            ) {
                mBinding.sendBnt.setBtnEnabled(true)
            }
            // Stored in the companion so that later screens show this place through
            // requestLocation.
            locationInfo = selectPlaceResult
            updatePlace(selectPlaceResult)
        }
        // The map picker opens at the current coordinates with the "now" source tag.
        NavService.mapNav.openChooseNearPlace(LatAndLng(location!!.latitude, location!!.longitude), "now", fromWhere = 1)
    }

    private fun updatePlace(it: SelectPlaceResult) {
        when (it.type) {
            SelectPlaceResultType.NEW_PLACE -> {
                // The icon tint follows the place's discoloration flag; a null place counts as
                // false.
                mBinding.locationImage.whiteTint(it.newPlace?.discoloration == true)
                mBinding.locationText.setText(it.placeName)
                mBinding.locationImage.url(it.newPlace?.icon, imageScaleType = ImageScaleType.NONE)
            }

            SelectPlaceResultType.MINE_PLACE -> {
                mBinding.locationImage.whiteTint(it.minePlace?.discoloration == true)
                // For placeType 1, the name is chosen for the current language; other types show
                // the user's path name.
                if (it.minePlace?.placeType == 1) {
                    mBinding.locationText.setText(
                        PlaceUtil.getNameByLanguage(
                            it.minePlace?.name
                        )
                    )
                } else {
                    mBinding.locationText.setText(it.minePlace?.userPathName)
                }
                mBinding.locationImage.url(it.minePlace?.icon, imageScaleType = ImageScaleType.NONE)
            }

            SelectPlaceResultType.NEARBY_PLACE -> {
                // Nearby places use a fixed local icon and leave the tint unchanged.
                mBinding.locationText.setText(it.placeName)
                mBinding.locationImage.url(R.drawable.ic_locaiton_v110, imageScaleType = ImageScaleType.NONE)
            }
        }
    }

    override fun onEvent(event: MotionEvent, view: BaseEditGestureView<*>?) {
        // While a finger is on an edit item, all controls are hidden, and they come back on UP or
        // CANCEL. Other actions, such as MOVE, leave visibility unchanged.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mBinding.imageClose.visibility = View.GONE
                mBinding.permissionIcon.isVisible = false
                mBinding.downloadBnt.visibility = View.GONE
                mBinding.sendBnt.visibility = View.GONE
                mBinding.addTextBnt.visibility = View.GONE
                mBinding.dynamicLocation.visibility = View.GONE
                mBinding.toolsRootView.visibility = View.GONE
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                mBinding.imageClose.visibility = View.VISIBLE
                // Restored under the same NOW-only rule as in initView.
                mBinding.permissionIcon.isVisible = type == TakePhotoType.NOW
                mBinding.downloadBnt.isVisible = true
                mBinding.sendBnt.isVisible = true
                mBinding.addTextBnt.visibility = View.VISIBLE
                mBinding.dynamicLocation.visibility = View.VISIBLE
                mBinding.toolsRootView.isVisible = true
            }
        }
    }

    /**
     * 键盘收起时显示关闭按钮，键盘首次弹出后初始化发送按钮事件
     * */
    override fun onSoftInputChanged(height: Int) {
        // The first time the keyboard reports height 0 on a NOW screen, announcementAction runs,
        // and only that once.
        if(height == 0 && !isShowAnnouncementAction && type == TakePhotoType.NOW) {
            isShowAnnouncementAction = true
            logi("show announcementAction","================EditImageFragment")
            announcementAction()
        }
        // The close button is visible only while the keyboard is hidden.
        mBinding.imageClose.isVisible = height == 0
        // The first time the keyboard opens, the send button's initEvent runs 300 ms later. The
        // flag prevents this from repeating on later keyboard changes.
        if (isInitSendEvent == false  && height > 0) {
            isInitSendEvent = true
            mBinding.root.postDelayed({
                mBinding.sendBnt.initEvent()
            }, 300L)
        }

    }
}
