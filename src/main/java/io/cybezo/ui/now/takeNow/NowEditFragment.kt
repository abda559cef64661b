/*
 * Screen where a photo or video from the preview screen is finished and posted: it shows the
 * media, a place, planet labels, a visibility choice, friends to share with, a caption and a
 * save-to-device switch, then builds one upload task for NowUploadManager. The companion start()
 * keeps the launching TakeNowPreviewFragment in a static field and packs all inputs into the
 * arguments bundle, which the lazy properties read back. initView and handleData restore a draft
 * when one is given, or otherwise resolve a place from the passed place or the current location.
 * The send button ends in completeSelectForNow, which needs that static field still set and
 * registers this fragment as the upload callback until onDestroyView.
 */
package io.cybezo.ui.now.takeNow

import io.telnonor.lite.nav.ex.finish
import android.graphics.Color
import android.location.Location
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.clearFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.camera.core.CameraInfo
import io.telnonor.camera.core.CameraXHelper
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.address.Address
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.now.data.SelectPlaceResult
import io.telnonor.lite.now.data.SelectPlaceResultType
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentNowEditLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemSendNowShareFriendLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.isImage
import io.telnonor.lite.utils.ex.loga
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.startScaleAnim
import io.telnonor.lite.utils.ex.whiteTint
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.data.LastNowShareFriendList
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.now.draft.NowDraft
import io.cybezo.ui.now.uoload.NowUploadCallBack
import io.cybezo.ui.now.uoload.NowUploadManager
import io.cybezo.ui.now.uoload.NowUploadState
import io.cybezo.ui.now.uoload.NowUploadTaskModel
import io.cybezo.ui.now.uoload.NowUploadTaskModelType
import io.cybezo.ui.takePicture.adapter.SelectPlanetLabelAdapter
import io.cybezo.ui.takePicture.popup.DownloadNowHintPopup
import io.cybezo.ui.takePicture.popup.PermissionPopup
import io.cybezo.ui.takePicture.video.VideoAddWatermarkListener
import io.cybezo.ui.takePicture.video.VideoWatermarkManger
import io.cybezo.utwidget.utils.toPX
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

class NowEditFragment : BaseBindFragment<FragmentNowEditLayoutBinding>(), NowUploadCallBack {
    companion object {
        /**
         * Shared by every instance of this screen. It is set by start() and cleared by onDestroy.
         * The save button and completeSelectForNow read the launching fragment's edit image layout
         * through it.
         */
        private var mTakeNowPreviewFragment: TakeNowPreviewFragment? = null
        private const val IMAGE_PATH_EDIT = "NowEditFragment_IMAGE_PATH_EDIT"
        private const val SELECT_PLANET_ID = "NowEditFragment_SELECT_PLANET_ID"
        private const val CAMERA_INFO = "NowEditFragment_CAMERA_INFO"
        private const val FROM = "NowEditFragment_FROM"
        private const val ORIGIN = "NowEditFragment_ORIGIN"
        private const val IS_FROM_ALBUM = "NowEditFragment_IS_FROM_ALBUM"
        private const val PLACE_INFO = "NowEditFragment_placeInfo"
        private const val ORIENTATION = "NowEditFragment_ORIENTATION"
        private const val NOW_DRAFT = "NowEditFragment_NOW_DRAFT"
        /**
         * All callers go through this method so that the static preview reference and the argument
         * keys are filled in before the fragment is shown.
         */
        fun start(
            baseFragment: BaseFragment,
            mLocalMedia: LocalMedia,
            selectPlanetId: Long,
            form: String,
            origin: Int,
            orientation: String,
            isFromAlbum: Boolean,
            cameraInfo: CameraInfo?,
            nowDraft: NowDraft?,
            placeInfo: PlaceInfo?
        ) {
            // Launching from any other fragment throws at once, because later code casts nothing
            // and simply reads mEditImageLayout from this stored preview fragment.
            if (baseFragment !is TakeNowPreviewFragment) throw RuntimeException("该页面只能由 TakeNowPreviewFragment 启动")
            mTakeNowPreviewFragment = baseFragment
            // Each key written here is read back by one lazy property below. Camera info, place
            // info and draft are written only when non-null, so their getters return null when
            // they were not supplied.
            baseFragment.navToFrag(NowEditFragment()) {
                putParcelable(IMAGE_PATH_EDIT, mLocalMedia)
                putLong(SELECT_PLANET_ID, selectPlanetId)
                cameraInfo?.apply {
                    putParcelable(CAMERA_INFO, cameraInfo)
                }
                putString(FROM, form)
                putInt(ORIGIN, origin)
                putBoolean(IS_FROM_ALBUM, isFromAlbum)
                placeInfo?.let { putParcelable(PLACE_INFO, placeInfo) }
                putString(ORIENTATION, orientation)
                nowDraft?.apply {
                    putParcelable(NOW_DRAFT, this)
                }
            }
        }
    }

    /**
     * Clearing the static reference here means a later instance works only if it was opened
     * through start() again, since send and save both read it.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTakeNowPreviewFragment = null
    }

    /**
     * Every argument getter is lazy, so the bundle is read on first use; requireArguments throws
     * if the fragment has no arguments at all.
     */
    val mNowDraft by lazy { requireArguments().getParcelable<NowDraft>(NOW_DRAFT) }
    val mediaData: LocalMedia? by lazy { requireArguments().getParcelable(IMAGE_PATH_EDIT) }
    /**
     * Falls back to -1 only when the key is missing. start() always writes it, and the value goes
     * to the label request in handleData.
     */
    private val selectPlanetId by lazy { requireArguments().getLong(SELECT_PLANET_ID, -1L) }
    private val cameraInfo: CameraInfo? by lazy { requireArguments().getParcelable(CAMERA_INFO) }
    val form by lazy { requireArguments().getString(FROM) }
    val orientation by lazy { requireArguments().getString(ORIENTATION, "") }
    val placeInfo by lazy { requireArguments().getParcelable<PlaceInfo>(PLACE_INFO) }
    val origin by lazy { requireArguments().getInt(ORIGIN) }
    val isFromAlbum by lazy { requireArguments().getBoolean(IS_FROM_ALBUM, false) }

    private val mSelectPlanetLabelAdapter: SelectPlanetLabelAdapter by lazy {
        SelectPlanetLabelAdapter()
    }
    /**
     * The ViewModel is scoped to this fragment, so label and friend state survive configuration
     * changes but not leaving the screen.
     */
    val viewModel: EditNowViewModel by lazy {
        ViewModelProvider(this).get(EditNowViewModel::class.java)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_now_edit_layout
    }

    /**
     * Views are set up first. Then friends are requested, the draft is restored, and review mode
     * is applied last, so the draft cannot show the planet row again afterwards.
     */
    override fun initView() {
        super.initView()
        loga(orientation, "sadsadasdsadsada")
        mBinding.mStatusBar.initStatusBarHeight()
        mBinding.dynamicLocationViewSub.let { placeRootView ->
            val placeVisibleOrGone = placeInfo != null
            // Visibility is written only when it differs from the current state. With a passed
            // placeInfo, the place row is shown and the location icon below is hidden; without
            // one, it is the reverse.
            if (placeVisibleOrGone != (placeRootView.visibility == View.VISIBLE)) {
                placeRootView.visibility = if (placeVisibleOrGone) View.VISIBLE else View.GONE
            }
        }
        mBinding.locatonImage.let { placeRootView ->
            val placeInfoVisibleOrGone = placeInfo == null
            if (placeInfoVisibleOrGone != (placeRootView.visibility == View.VISIBLE)) {
                placeRootView.visibility = if (placeInfoVisibleOrGone) View.VISIBLE else View.GONE
            }
        }
        announcementAction()
        // The camera marker shows only for camera captures. For example, isFromAlbum true gives
        // false here, and the view is set to GONE if it was visible.
        mBinding.isFromCamera.let { isFromCamera ->
            val isFromCameraVisibleOrGone = !isFromAlbum
            if (isFromCameraVisibleOrGone != (isFromCamera.visibility == View.VISIBLE)) {
                isFromCamera.visibility =
                    if (isFromCameraVisibleOrGone) View.VISIBLE else View.GONE
            }
        }

        mBinding.sendBnt.setTest(i18n("common_send_button"))
        mBinding.editView.setHint(i18n("now_edit_input"))
        mBinding.editView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        mBinding.editView.typeface =
            mBinding.editView.resources.getFont(io.cybezo.widget.lib.R.font.poppins_regular)

        // The switch in initListener reads isPublic to pick its starting position, so that
        // position matches the stored preference only when this assignment has already run.
        isPublic = KVUser.isPublicNow
        mBinding.downloadBnt.setImageResource(if (isPublic) R.drawable.ic_dowload_now_1 else R.drawable.ic_dowload_now)
        mBinding.imageView.url(
            mediaData?.path ,
            radius = 12f
        )
        //注意，在RecyclerView的最上面添加了一个 View
        val headView = View(context).apply {
            // A fixed-width blank header pads the start of the horizontal planet label list.
            layoutParams = ViewGroup.LayoutParams(36f.toPX, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        mSelectPlanetLabelAdapter.addHeaderView(headView, orientation = LinearLayout.HORIZONTAL)
        mBinding.planetLabelList.adapter = mSelectPlanetLabelAdapter
        mBinding.planetLabelList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Tapping any chosen friend goes through shareFriendRootView, whose handler clicks
        // shareFriendLastList, so every path opens the same friend picker.
        selectFriendAdapter.setOnItemClickListener { _, _, _ ->
            mBinding.shareFriendRootView.performClick()
        }
        mBinding.shareFriendList.adapter = selectFriendAdapter
        mBinding.shareFriendList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        //请求分享给哪些人
        viewModel.initShareFriend(this)
        //初始化草稿
        initNowDraft()
        initExamine()
    }

    /**
     * 审核模式不显示
     */
    private fun initExamine() {
        // In review or teen mode the planet label row is hidden. Nothing shown here shows it
        // again.
        if (PermissionHelper.isReviewModeOrTeen()) {
            if (mBinding.planetRootView.visibility == View.VISIBLE) {
                mBinding.planetRootView.visibility = View.GONE
            }
        }
    }

    /**
     * 初始化草稿内容
     */
    private fun initNowDraft() {
        //当前页面存在草稿 则判断草稿数据
        if (mNowDraft != null) {
            //初始化分享给哪些人
            launch {
                val contactModuleClass = ContactModule::class
                // If the contact module is not registered, the error is logged and an exception is
                // thrown inside the coroutine, and no friends are restored.
                if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                    CTLog.e("GETModule", "no module:$contactModuleClass")
                    throw RuntimeException("no module:$contactModuleClass reg")
                }
                val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
                // Ids are resolved to contact records. A null result leaves the list unchanged,
                // and each record becomes a LastNowShareFriendList with an empty string for a
                // missing nickname or avatar.
                contactModule.getFriendsByIds(mNowDraft!!.shareFriend)
                    ?.apply {
                        for (item in this) {
                            selectFriendAdapter.addData(
                                LastNowShareFriendList(
                                    item.uid,
                                    item.nickname ?: "", item.avatar
                                        ?: "", item.remarkName
                                )
                            )
                        }
                    }
                // Both this coroutine and the synchronous visibility code touch the friend list.
                // This check keeps the rule that visibility 2 has no share friends, whichever of
                // them adds friends last; for example, a draft with visibleType 2 and three friend
                // ids ends with an empty list and a toast.
                if (visibleType == 2 && selectFriendAdapter.data.size > 0) {
                    selectFriendAdapter.setNewInstance(null)
                    i18n("now_edit_share_fail_toast").toast()
                }
                changeSelectedUI()
            }
            // The draft value is copied as is. Values 0, 1 and 2 also set the icon, title and
            // colour; any other value is stored in visibleType but leaves the default UI
            // unchanged.
            val permission = mNowDraft!!.visibleType
            visibleType = permission
            if (permission in 0..2) {
                if (permission == 0) {
                    visibleType = 0
                    mBinding.permissionNewIcon.url(R.drawable.ic_permission_open)
                    mBinding.permissionNewTitle.text = i18n("now_feed_visible_friends")
                    mBinding.permissionNewTitle.setTextColor(Color.WHITE)


                } else if (permission == 1) {
                    visibleType = 1
                    mBinding.permissionNewIcon.url(R.drawable.ic_permission_close)
                    mBinding.permissionNewTitle.text =
                        i18n("now_edit_visible_everyone1")
                    mBinding.permissionNewTitle.setTextColor(Color.WHITE)
                } else if (permission == 2) {
                    visibleType = 2
                    mBinding.permissionNewIcon.url(R.drawable.ic_permission_myself)
                    mBinding.permissionNewTitle.text =
                        i18n("now_feed_visible_me")
                    mBinding.permissionNewTitle.setTextColor(Color.parseColor("#FF434B"))
                    // Choosing the "me" visibility drops any friends already chosen and refreshes
                    // the header, so a post visible only to its author never carries share
                    // targets.
                    if (selectFriendAdapter.data.size > 0) {
                        selectFriendAdapter.setNewInstance(null)
                        changeSelectedUI()
                        i18n("now_edit_share_fail_toast").toast()
                    }
                }
            }
            // A blank or null draft caption keeps the hint instead of putting whitespace into the
            // field.
            if (mNowDraft?.text?.isNotBlank() == true) {
                mBinding.editView.text = mNowDraft?.text
            } else {
                mBinding.editView.setHint(i18n("now_edit_input"))
            }
            if (PermissionHelper.isReviewModeOrTeen()) {

            }
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.dynamicLocationViewSub.let {
            it.forbidSimulateClick()
            it.setOnClickListener(SingleClick(it, 800) {
            })
        }

        // Inside apply, mBinding resolves to the preview fragment's binding. So the edit layout of
        // the preview screen renders the media; after the success toast, its last edit is undone.
        mBinding.nowSaveBnt.let {
            it.forbidSimulateClick()
            it.setOnClickListener(SingleClick(it, 800) {
                mTakeNowPreviewFragment?.apply {
                    mBinding.mEditImageLayout.transform(mediaData!!) {
                        UTCoreToast.showToast(i18n("content_save_success"))
                        mTakeNowPreviewFragment?.mBinding?.mEditImageLayout?.performUndo()
                    }
                }
            })
        }
        // The picker gets the current list and hands back the new choice, which replaces the
        // adapter data with a fresh ArrayList before the header is refreshed.
        mBinding.shareFriendLastList.let {
            it.forbidSimulateClick()
            it.setOnClickListener(SingleClick(it, 800) {

                SelectFriendsForActionSheetFragment.start(
                    this,
                    selectFriendAdapter.data,
                ) {
                    selectFriendAdapter.setNewInstance(ArrayList(it))
                    changeSelectedUI()
                }
            })
        }

        // The starting position comes from isPublic. Each later toggle updates the field and
        // stores it in KVUser at once, so the next post starts from the same choice.
        if (isPublic) {
            mBinding.mUTSwitchView.open()
        } else {
            mBinding.mUTSwitchView.close(false)
        }
        mBinding.mUTSwitchView.addStateCallback { isPublic ->
            this.isPublic = isPublic
            KVUser.isPublicNow = this.isPublic
        }

        mBinding.editView.let {
            it.forbidSimulateClick()
            it.setOnClickListener(NowEditTextClickListener(it, 800, this))
        }


        // The empty handlers still make the overlays clickable, so while the keyboard is shown
        // (see onKeyBoardShow) taps on them are taken by the overlays.
        mBinding.bottomObscurationView.let { it ->
            it.forbidSimulateClick()
            it.setOnClickListener(SingleClick(it, 800) {

            })
        }
        mBinding.topObscurationView.let { it ->
            it.forbidSimulateClick()
            it.setOnClickListener(SingleClick(it, 800) {

            })
        }
        // The download button does not flip isPublic. It only stores the current value and redraws
        // its icon; the switch above is what changes the value.
        mBinding.downloadBnt.let { it ->
            it.forbidSimulateClick()
            it.setOnClickListener(SingleClick(it, 800) {
                updateDownload()
            })
        }
        mBinding.permissionIcon.let { it ->
            it.forbidSimulateClick()
            it.setOnClickListener(SingleClick(it, 800) {
                updatePermissionIcon()
            })
        }
        mBinding.backBnt.let { it ->
            it.forbidSimulateClick()
            it.setOnClickListener(SingleClick(it, 800) {
                finish()
            })
        }

        mBinding.dynamicLocation.let { it ->
            it.forbidSimulateClick()
            it.setOnClickListener(SingleClick(it, 800) {
                selectLocation()
            })
        }

        // Label taps go to the ViewModel, which keeps the current label. completeSelectForNow
        // later reads it as currentSelectPlanetLabel.
        mSelectPlanetLabelAdapter.onItemClick = { view, item ->
            viewModel.changSelectPlanetLabelData(item, this@NowEditFragment)
        }

        mBinding.planetRootViewClick.let {
            it.forbidSimulateClick()
            it.setOnClickListener(NowEditPlanetClickListener(it, 800, this))
        }
        mBinding.planetImage.let {
            it.forbidSimulateClick()
            it.setOnClickListener(SingleClick(it, 800) {
                mBinding.planetRootViewClick.performClick()
            })
        }
        mBinding.sendBnt.initEvent()
        // A running upload blocks a second send. The button is reset 100 ms later by a posted
        // call. Otherwise completeSelectForNow gets resetState as its onEnd, so every path through
        // it that calls onEnd re-arms the button.
        mBinding.sendBnt.setOnClick {
            if (NowUploadManager.getCurrState() == NowUploadState.UPLOAD) {
                i18n("now_uploading_toast").toast()
                mBinding.sendBnt.postDelayed({ mBinding.sendBnt.resetState() }, 100)
                return@setOnClick
            }
            completeSelectForNow { mBinding.sendBnt.resetState() }
        }
        mBinding.shareFriendRootView.let {
            it.forbidSimulateClick()
            it.setOnClickListener(SingleClick(it, 800) {
                mBinding.shareFriendLastList.performClick()
            })
        }
        mBinding.permissionRootView.let { it ->
            it.forbidSimulateClick()
            it.setOnClickListener(SingleClick(it, 800) {
                // The picker starts from the current visibleType and returns the new one. 0 and 1
                // set white titles, and every other value falls into the red "me" branch, which
                // also clears chosen friends.
                SelectPermissionFragment.start(
                    this,
                    mBinding.permissionRootView,
                    permissionIcon = mBinding.permissionIcon,
                    visibleType
                ) { dynamicVisible ->
                    this.visibleType = dynamicVisible
                    if (dynamicVisible == 0) {
                        mBinding.permissionNewIcon.url(
                            R.drawable.ic_permission_open,
                            radius = 0f,
                        ) {
                        }
                        mBinding.permissionNewTitle.text =
                            i18n("now_feed_visible_friends")
                        mBinding.permissionNewTitle.setTextColor(Color.WHITE)
                    } else if (dynamicVisible == 1) {
                        mBinding.permissionNewIcon.url(
                            R.drawable.ic_permission_close,
                            radius = 0f,
                        ) {
                        }
                        mBinding.permissionNewTitle.text =
                            i18n("now_edit_visible_everyone1")
                        mBinding.permissionNewTitle.setTextColor(Color.WHITE)
                    } else {
                        mBinding.permissionNewIcon.url(
                            R.drawable.ic_permission_myself,
                            radius = 0f,
                        ) {
                        }
                        mBinding.permissionNewTitle.text =
                            i18n("now_feed_visible_me")
                        mBinding.permissionNewTitle.setTextColor(Color.parseColor("#FF434B"))
                        if (selectFriendAdapter.data.size > 0) {
                            selectFriendAdapter.setNewInstance(null)
                            changeSelectedUI()
                            i18n("now_edit_share_fail_toast").toast()
                        }
                    }
                }
            })
        }
    }


    /**
     * Address from reverse geocoding, a draft or a passed place. Sending needs either this or
     * placeInfo, and the send button is enabled only when it is non-null.
     */
    var nearBySearch: Address? = null
    /**
     * Place picked by the user or restored from a draft. When it is set, updatePlace shows it
     * instead of the nearBySearch label.
     */
    var locationInfo: SelectPlaceResult? = null
    /**
     * 0, 1 and 2 select the friends, everyone and me titles. The value is sent to the upload as
     * dynamicPermissionIsDiscovery.
     */
    var visibleType: Int = 0
    /**
     * Loaded from KVUser in initView and kept in step with it by the switch callback and
     * updateDownload.
     */
    var isPublic: Boolean = false

    @Deprecated("")
    private var dynamicPermissionIsDiscovery: Boolean = false
    /**
     * Filled from a draft, the current user location or a passed place. Both upload branches
     * dereference it with !!, so it must be set by the time a task is built.
     */
    var location: Location? = null

    /**
     * Taken on first access and then fixed, so repeated sends from one screen without a draft
     * reuse the same upload id.
     */
    val nowDraftId by lazy { System.currentTimeMillis() }

    /**
     * 选中分享列表
     */
    val selectFriendAdapter by lazy {
        BaseBindAdapter<LastNowShareFriendList, ItemSendNowShareFriendLayoutBinding>(
            R.layout.item_send_now_share_friend_layout,
            ArrayList()
        ).apply {
            onBind { binding, data ->
                binding.imageView.setData(
                    data.avatar,
                    data.showName,
                    4f
                )
            }
        }
    }

    /**
     * Switches the share row between the friend list and the empty-state title. Call it after any
     * change to selectFriendAdapter data so the header matches the list.
     */
    fun changeSelectedUI() {
        if (selectFriendAdapter.data.isNotEmpty()) {
            mBinding.shareFriendListRootView.visibility = View.VISIBLE
            mBinding.shareFriendTitle.visibility = View.GONE
           mBinding.shareFriendTitleView.visibility = View.GONE

        } else {
            mBinding.shareFriendListRootView.visibility = View.GONE
            mBinding.shareFriendTitle.visibility = View.VISIBLE
            mBinding.shareFriendTitleView.visibility = View.VISIBLE
        }


    }

    /**
     * A draft restores coordinates, address and chosen place directly; without a draft,
     * requestLocation resolves them. Planet labels and recent share friends are requested in both
     * cases.
     */
    override suspend fun handleData() {
        super.handleData()

        mNowDraft?.let {
            val location = Location("")
            // Only the coordinates are copied into a new Location, which later becomes the
            // upload's location.
            location.longitude = it.location.longitude
            location.latitude = it.location.latitude
            nearBySearch = it.location.nearBySearch
            locationInfo = it.location.locationInfo
            this.location = location
            // A chosen place wins over the plain address label. Without one, the address's
            // smallest unit is shown.
            if (locationInfo == null) {
                mBinding.locationText.text = nearBySearch?.smallestUnit
            } else {
                updatePlace(locationInfo!!)
            }
            // Send is enabled only when the shown text is non-blank and an address exists. For
            // example, a draft with a chosen place but null nearBySearch still leaves the button
            // disabled.
            mBinding.sendBnt.setBtnEnabled(!(mBinding.locationText.text.toString()
                .isBlank() || nearBySearch == null))

        } ?: let { requestLocation() }
        viewModel.requestPlanetLabel(mSelectPlanetLabelAdapter, selectPlanetId, this)
        viewModel.loadShareFriend(this)
    }

    /**
     * 更新下载ICON
     */
    private fun updateDownload() {
        KVUser.isPublicNow = isPublic
        mBinding.downloadBnt.startScaleAnim(false) {
            mBinding.downloadBnt.setImageResource(if (isPublic) R.drawable.ic_dowload_now_1 else R.drawable.ic_dowload_now)
            mBinding.downloadBnt.startScaleAnim(true) {
                if (isPublic) {
                    DownloadNowHintPopup(
                        requireContext(),
                        i18n("content_save_post")
                    ).showPopupWindow(
                        mBinding.downloadBnt
                    )
                }
            }
        }

    }

    /**
     * Moment Permission
     */
    @Deprecated("")
    private fun updatePermissionIcon() {

        mBinding.permissionIcon.startScaleAnim(false) {
            if (dynamicPermissionIsDiscovery) {
                mBinding.permissionIcon.setImageResource(R.drawable.ic_permission_open)
            } else {
                mBinding.permissionIcon.setImageResource(R.drawable.ic_permission_close)
            }
            mBinding.permissionIcon.startScaleAnim(true) {
                if (dynamicPermissionIsDiscovery) {
                    PermissionPopup(
                        requireContext(),
                        i18n("pg_now_post_discover_button1")
                    ).showPopupWindow(
                        mBinding.permissionIcon
                    )
                } else {
                    PermissionPopup(
                        requireContext(),
                        i18n("pg_now_post_discover_button2")
                    ).showPopupWindow(
                        mBinding.permissionIcon
                    )
                }
            }
        }
    }

    /**
     * 获取定位的附近位置
     */
    private fun requestLocation() {
        // A place passed in by the caller takes priority. Its name is shown, send is enabled, and
        // the method returns before any location lookup.
        placeInfo?.apply {
            mBinding.locationText.text = this.placeName
            this.addressData?.apply {
            }
            mBinding.sendBnt.setBtnEnabled(true)
            return
        }
        // A location that is already set is kept, so a draft or an earlier selection is not
        // replaced by the device's current position.
        if (location == null) {
            location = UserLocationManager.get()?.currentLocation
        }
        // With no location nothing happens and send keeps its state. With a location, a chosen
        // place is shown; otherwise the address is looked up.
        location?.also { lastLocation ->
            locationInfo?.apply {
                updatePlace(this)
                mBinding.sendBnt.setBtnEnabled(true)
            } ?: loadNearbyLocation()
        }

    }

    /**
     * Each result type sets the place label and icon its own way. The discoloration flag turns on
     * the white tint for new and own places.
     */
    private fun updatePlace(it: SelectPlaceResult) {
        when (it.type) {
            SelectPlaceResultType.NEW_PLACE -> {
                mBinding.locationImage.whiteTint(it.newPlace?.discoloration == true)
                mBinding.locationText.text = it.placeName
                mBinding.locationImage.url(it.newPlace?.icon, imageScaleType = ImageScaleType.NONE)
            }

            SelectPlaceResultType.MINE_PLACE -> {
                mBinding.locationImage.whiteTint(it.minePlace?.discoloration == true)
                // Own places with placeType 1 show a name localized by PlaceUtil; any other type
                // shows userPathName. For example, placeType 1 with a multi-language name shows
                // the entry for the current language.
                if (it.minePlace?.placeType == 1) {
                    mBinding.locationText.text = PlaceUtil.getNameByLanguage(it.minePlace?.name)
                } else {
                    mBinding.locationText.text = it.minePlace?.userPathName
                }
                mBinding.locationImage.url(it.minePlace?.icon, imageScaleType = ImageScaleType.NONE)
            }

            // Nearby results keep whatever tint was set before and use the fixed location
            // drawable.
            SelectPlaceResultType.NEARBY_PLACE -> {
                mBinding.locationText.text = it.placeName
                mBinding.locationImage.url(R.drawable.ic_locaiton_v110, imageScaleType = ImageScaleType.NONE)
            }
        }

    }

    /**
     * 加载附近的位置信息
     */
    private fun loadNearbyLocation() {
        // Reverse geocoding runs in a coroutine. If location is null, nearBySearch keeps its
        // previous value, and the button state is recomputed from that.
        launch {
            location?.apply {
                nearBySearch = UserLocationManager.get()?.locationAddress(this.latitude, this.longitude)?.address
            }
            mBinding.locationText.text = nearBySearch?.smallestUnit
            mBinding.sendBnt.setBtnEnabled(
                !(mBinding.locationText.text.toString().isBlank()
                        || nearBySearch == null)
            )
        }
    }

    /**
     * Fills location from the current user position only when none is set, then opens the place
     * chooser.
     */
    private fun selectLocation() {
        if (location == null) {
            location = UserLocationManager.get()?.currentLocation
        }
        startSelectPlace()
    }

    private fun startSelectPlace() {
        val location = location
        // The chooser needs coordinates, so without any location it shows a toast and returns
        // without opening.
        if (location == null) {
            i18n("now_location_unable_toast").toast()
            return
        }
        // Every chosen result enables send. It is stored as locationInfo, so a later
        // requestLocation or upload uses it.
        val onPlaceSelected: (SelectPlaceResult) -> Unit = {
            if (it.type == SelectPlaceResultType.NEW_PLACE || it.type == SelectPlaceResultType.NEARBY_PLACE
                || it.type == SelectPlaceResultType.MINE_PLACE
            ) {
                mBinding.sendBnt.setBtnEnabled(true)
            }
            locationInfo = it
            updatePlace(it)
        }
        // The listener removes itself on the first result, so each time the chooser opens exactly
        // one result is handled. Every result is wrapped as MINE_PLACE with the parcel under
        // key_place and the source under key_source.
        setFragmentResultListener("result_choose_place") { bundle ->
            clearFragmentResultListener("result_choose_place")
            onPlaceSelected(
                SelectPlaceResult(
                    SelectPlaceResultType.MINE_PLACE, "", minePlace = bundle.getParcelable(
                        "key_place"
                    ), locationSource = bundle.getString("key_source") ?: ""
                )
            )
        }
        // Opens the map chooser centred on the resolved coordinates, with the fixed arguments
        // shown.
        NavService.mapNav.openChooseNearPlace(
            LatAndLng(location.latitude, location.longitude),
            "now",
            false,
            false,
            1
        )
    }

    /**
     * Checks that an upload is possible, fills in the location from a passed place, then builds an
     * image or video upload task. onEnd is called when the work is handed off or fails, so the
     * send button can be reset.
     */
    private fun completeSelectForNow(onEnd: () -> Unit) {
        // Registers this fragment for upload events before any check, so onStart can dismiss the
        // loading view shown further down.
        NowUploadManager.addCallBack(this)

        // Throws if the screen was not opened through start() or the static reference was already
        // cleared.
        val editImageLayout = mTakeNowPreviewFragment!!.mBinding.mEditImageLayout
        if (NowUploadManager.getCurrState() == NowUploadState.UPLOAD) {
            i18n("now_post_repeat_toast").toast()
            return
        }
        // Without an address or a passed place nothing is uploaded; only onEnd runs.
        if (nearBySearch == null && placeInfo == null) {
            onEnd.invoke()
            return
        }
        // A passed place replaces both the coordinates and the address, so the upload uses the
        // caller's place instead of any geocoded one.
        if (placeInfo != null) {
            val location = Location("")
            location.latitude = placeInfo!!.latitude
            location.longitude = placeInfo!!.longitude
            this.location = location
            this.nearBySearch = placeInfo!!.addressData
        }

        // The loading view stays up until the upload manager calls onStart, or the watermark step
        // reports an error.
        ViewLoading.show(requireContext())
        // Images upload at once. A bitmap of the dynamicLocation view is saved as a file and sent
        // as dynamicLocation, together with the original media path and the preview's edit layout.
        if (mediaData != null && mediaData!!.isImage) {
            val mediaBitmap = ImageUtils.view2Bitmap(mBinding.dynamicLocation)
            val localImagePath = CameraXHelper.saveFile(mediaBitmap!!, false)
            NowUploadManager.uploadNow(
                NowUploadTaskModel(
                    id = mNowDraft?.id ?: nowDraftId,
                    originFile = mediaData?.path ?: "",
                    type = NowUploadTaskModelType.IMAGE,
                    location = location!!,
                    nearBySearch = nearBySearch,
                    locationInfo = locationInfo,
                    dynamicPermissionIsDiscovery = visibleType,
                    isPublic = isPublic,
                    dynamicLocation = localImagePath,
                    currentSelectPlanetLabel = viewModel.currentSelectPlanetLabel,
                    origin = origin,
                    text = mBinding.editView.text.toString(),
                    from = form ?: "",
                    orientation = orientation,
                    shareFriend = selectFriendAdapter.data.map { it.userId }.toArrayList(),
                    mEditImageLayout = editImageLayout,
                    isFromAlbum = isFromAlbum
                )
            )
            // The stored caption in KVUser is cleared only after the task is handed over.
            onEnd.invoke()
            KVUser.nowContentText = ""
        } else {
            // Anything that is not an image is treated as video. The edit gesture view is burned
            // in as a watermark, sized to the edit root view, before the upload is queued.
            VideoWatermarkManger.create(ActivityUtils.getTopActivity() as FragmentActivity)
                .setVideo(mediaData!!)
                .addWatermark(
                    editImageLayout.getEditGestureView(),
                    Pair(editImageLayout.editRootView.width, editImageLayout.editRootView.height)
                )
                .startWatermark(object : VideoAddWatermarkListener {
                    override fun onCompleted(media: LocalMedia) {
                        // The location line and icon are hidden, and the capture is posted 100 ms
                        // later, so it runs after the visibility change and not in the same call.
                        mBinding.locatonLine.visibility = View.GONE
                        mBinding.locatonImage.visibility = View.GONE
                        mBinding.dynamicLocation.postDelayed({
                            val mediaBitmap = ImageUtils.view2Bitmap(mBinding.dynamicLocation)
                            val localImagePath = CameraXHelper.saveFile(mediaBitmap!!, false)
                            NowUploadManager.uploadNow(
                                NowUploadTaskModel(
                                    id = mNowDraft?.id ?: nowDraftId,
                                    originFile = mediaData?.path ?: "",
                                    type = NowUploadTaskModelType.VIDEO,
                                    location = location!!,
                                    nearBySearch = nearBySearch,
                                    locationInfo = locationInfo,
                                    dynamicPermissionIsDiscovery = visibleType,
                                    isPublic = isPublic, 
                                    dynamicLocation = localImagePath,
                                    currentSelectPlanetLabel = viewModel.currentSelectPlanetLabel,
                                    origin = origin,
                                    size = editImageLayout.getTextCount(),
                                    text = mBinding.editView.text.toString(),
                                    from = form ?: "",
                                    orientation = orientation,
                                    shareFriend = selectFriendAdapter.data.map { it.userId }
                                        .toArrayList(),
                                    video = media, 
                                    isFromAlbum = isFromAlbum
                                )
                            )
                            onEnd.invoke()
                            KVUser.nowContentText = ""
                        }, 100)
                    }

                    // A failed watermark dismisses the loading view and resets the button. No
                    // upload task is created.
                    override fun onError(
                        id: String,
                        cause: Throwable?,
                        trackTransformationInfos: List<TrackTransformationInfo>?
                    ) {
                        ViewLoading.dismiss(requireContext())
                        onEnd.invoke()
                    }
                }, false)
        }
    }

    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        mBinding.bottomObscurationView.visibility = View.GONE
        mBinding.topObscurationView.visibility = View.GONE
    }

    /**
     * The two overlays are shown only while the keyboard is up and hidden again when it closes.
     */
    override fun onKeyBoardShow(height: Int) {
        super.onKeyBoardShow(height)
        mBinding.bottomObscurationView.visibility = View.VISIBLE
        mBinding.topObscurationView.visibility = View.VISIBLE
    }

    /**
     * Unregisters the callback added in completeSelectForNow, so the upload manager stops calling
     * into this fragment once its views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        NowUploadManager.removeCallBack(this)
    }

    /**
     * The upload manager reporting that an upload started is what closes the loading view opened
     * in completeSelectForNow.
     */
    override fun onStart(nowData: NowLocationResult) {
        super<NowUploadCallBack>.onStart(nowData)
        ViewLoading.dismiss(requireContext())
    }

    override fun onProgress(progress: Float) {

    }

    override fun onComplete(nowData: NowLocationResult?) {

    }

    override fun onError(e: Exception, msg: Int) {

    }
}
