/*
 * Runs a modal screen that gathers a new group's name, description, entry condition, location,
 * optional avatar and invited friends, then submits them to create the group. The fragment fields
 * hold the shared state: friend IDs and contacts, address and coordinates, and the uploaded avatar
 * ID. Text watchers, focus listeners, the place lookup and the friend picker all update that state
 * and then call checkBtnEnable, which gates the create button. The avatar goes through a
 * permission request, album or camera capture and a square UCrop, and comes back in
 * onActivityResult, which uploads it and stores the returned image ID. createGroup builds the
 * request from all the state, marks rejected fields on error, and on success posts an event and
 * opens the new group chat.
 */
package io.telnonor.lite.im.group

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.modules.im.databinding.FragmentImGroupCreateBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemSendNowShareFriendLayoutBinding
import io.telnonor.lite.utils.ImageTools
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.SoftKeyBoardListener
import io.cybezo.core.utils.ext.toPX
import io.cybezo.core.utils.ext.load
import io.cybezo.data.ActionInfoType
import io.cybezo.data.CreateGroupRequest
import io.cybezo.data.LastNowShareFriendList
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.im.group.MyUCropImageEngine
import io.cybezo.ui.im.selectFriend.FriendSelectListener
import io.cybezo.ui.im.selectFriend.SelectFriendManage
import io.cybezo.ui.takePicture.HasNoTakePicturePermissionFragment
import io.cybezo.utwidget.utils.i18n
import java.io.File
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/group-create"])
class IMGroupCreateFragment : BaseBindModalFragment<FragmentImGroupCreateBinding>() {

    override fun getLayout(): Int = io.telnonor.lite.modules.im.R.layout.fragment_im_group_create
    override val mBaseModalStyle: Int = 4
    override var isShowRainbowView: Boolean = true

    /**
     * When this parameter is supplied, initView uses it as the location and skips the reverse
     * lookup of the current position.
     */
    @Param(name = "place_info")
    private var placeInfo: PlaceInfo? = null

    /**
     * selectedFriendList holds the invited IDs that are sent in the request and counted in
     * analytics, while selectedUserList holds the matching contacts handed to SelectFriendManage
     * after creation; selectFriend clears and refills both together.
     */
    private val selectedFriendList = arrayListOf<Long>()
    private val selectedUserList = arrayListOf<ContactEntity>()
    /**
     * A single instance is reused, and selectPlaceInfo overwrites every one of its fields, so it
     * always reflects the last chosen place.
     */
    private val addressData = AddressData()
    /**
     * A value of 0.0 in either coordinate counts as "no location": checkBtnEnable keeps the button
     * disabled, and createGroup sends null in place of 0.0.
     */
    private var longitude: Double = 0.0
    private var latitude: Double = 0.0
    /**
     * This is set only after an upload returns a non-blank image ID, and it is cleared when the
     * server rejects the picture (code 10017); null means the group is created without a custom
     * avatar.
     */
    private var customAvatarImageId: String? = null
    /**
     * This is the upper bound for the description and entry condition, shown in the counters as,
     * for example, "12/999".
     */
    internal val maxLength = 999

    /**
     * Shows the selected friends' avatars in a horizontal list; selectFriend replaces its whole
     * list each time the picker returns.
     */
    private val selectFriendAdapter: BaseBindAdapter<LastNowShareFriendList, ItemSendNowShareFriendLayoutBinding> by lazy {
        BaseBindAdapter<LastNowShareFriendList, ItemSendNowShareFriendLayoutBinding>(
            R.layout.item_send_now_share_friend_layout,
            arrayListOf()
        ).apply {
            onBind { itemBinding, data ->
                itemBinding.imageView.setData(data.avatar, data.showName, 4f)
            }
        }
    }

    /**
     * Remembers the last album pick so that the crop-failure branch of onActivityResult can fall
     * back to the original image; only takePhotoFromAlbum sets it.
     */
    private var localMedia: LocalMedia? = null

    override fun initView() {
        super.initView()
        // The adapter starts out empty, so this shows the "add friends" title and hides the list;
        // checkBtnEnable then disables the button because every field is still empty.
        changeSelectedUI()
        checkBtnEnable()
        binding.edtName.hint = i18n("common_pleaseEnter_placeholder")
        binding.edtDetails.hint = i18n("gather_set_description_tip")
        binding.editRequire.hint = i18n("group_entry_condition_note")
        // Tapping any selected avatar reopens the friend picker by simulating a click on the root
        // view, which is wired to selectFriend.
        selectFriendAdapter.setOnItemClickListener { _, _, _ ->
            binding.shareFriendRootView.performClick()
        }
        binding.shareFriendList.adapter = selectFriendAdapter
        binding.shareFriendList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.locationText.text = i18n("group_add_location_tip")
        // Without a passed place, the current location is reverse-looked-up; if the manager or its
        // location is null, nothing happens and the coordinates stay 0.0, so the button stays
        // disabled.
        if (placeInfo == null) {
            UserLocationManager.get()?.currentLocation?.run {
                getPlaceName(longitude, latitude)
            }
        } else {
            selectPlaceInfo(placeInfo!!)
            checkBtnEnable()
        }
        // Posting defers showing the keyboard until the field is attached and laid out.
        binding.edtName.post {
            KeyboardUtils.showKeyboard(binding.edtName)
        }
    }

    override fun initListener() {
        super.initListener()
        // The public switch starts on, so joinType in createGroup defaults to 1 unless the user
        // turns it off.
        binding.switchPublicGroup.open()
        binding.imgAvatarPlaceHolder.singleClick {
            showAvatarModifyDialog()
        }
        binding.groupAvatar.singleClick {
            showAvatarModifyDialog()
        }
        binding.btn.singleClick {
            createGroup()
        }
        binding.imgClear.singleClick {
            binding.edtName.text?.clear()
        }
        binding.locatonRootView.singleClick {
            navToFrag(IMSelectPlaceFragment())
        }

        binding.viewRoot.singleClick {
        }

        binding.viewRoot1.singleClick {
        }

        binding.viewRoot2.singleClick {
        }

        // The clear button is shown only while the name field is focused and not empty; comparing
        // before assigning avoids setting visibility that already matches.
        binding.edtName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (binding.imgClear.isVisible != !binding.edtName.text.isNullOrEmpty()) {
                    binding.imgClear.isVisible = !binding.edtName.text.isNullOrEmpty()
                }
            } else if (binding.imgClear.isVisible) {
                binding.imgClear.isVisible = false
            }
        }

        binding.edtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit to the name resets its style and hides an error that a failed
                // createGroup may have shown.
                binding.edtName.setBackgroundResource(R.drawable.bg_active_name)
                if (binding.tvError.isVisible) {
                    binding.tvError.isVisible = false
                }

                val content = binding.edtName.text.toString()
                if (binding.imgClear.isVisible != content.isNotEmpty()) {
                    binding.imgClear.isVisible = content.isNotEmpty()
                }
                checkBtnEnable()
            }
        })

        binding.edtDetails.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter counts raw characters, spaces included, while checkBtnEnable tests
                // emptiness after trimming; ten spaces show "10/999" but still leave the button
                // disabled.
                val length = binding.edtDetails.text.toString().length
                binding.tvDetailNum.text = "$length/${maxLength}"
                checkBtnEnable()
            }
        })

        binding.editRequire.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = binding.editRequire.text.toString().length
                binding.tvRequireNum.text = "$length/${maxLength}"
                checkBtnEnable()
            }
        })

        binding.shareFriendRootView.singleClick {
            selectFriend()
        }

        // Length errors appear only when focus leaves the field, and they are cleared as soon as
        // it regains focus.
        binding.edtDetails.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkEdtDetailsText()
            } else {
                binding.edtDetails.setBackgroundResource(R.drawable.bg_active_name)
                if (binding.tvError2.isVisible) {
                    binding.tvError2.isVisible = false
                }
            }
        }

        binding.editRequire.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkEditRequireText()
            } else {
                // Scrolls the container to the bottom so the entry-condition field stays visible
                // once the keyboard opens.
                binding.viewRoot1.fullScroll(View.FOCUS_DOWN)
                binding.editRequire.setBackgroundResource(R.drawable.bg_active_name)
                if (binding.tvErrorRequire.isVisible) {
                    binding.tvErrorRequire.isVisible = false
                }
            }
        }

        // Hiding the keyboard clears focus from all three fields, which fires their focus-loss
        // listeners and so runs the length validation for the description and entry condition.
        SoftKeyBoardListener.setListener(
            this,
            activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun onKeyBoardHide() {
                    binding.editRequire.clearFocus()
                    binding.edtName.clearFocus()
                    binding.edtDetails.clearFocus()
                }

                override fun onKeyBoardShow(height: Int) {
                }
            }
        )
    }

    /**
     * Sorts the entry-condition length into three cases: under 10 shows the minimum-length error,
     * over maxLength shows a dialog plus an error, and otherwise the normal style returns. For
     * example, 0 characters gives the min-10 error and 1000 gives the dialog.
     */
    private fun checkEditRequireText() {
        val length = binding.editRequire.text.toString().length
        binding.tvRequireNum.text = "$length/${maxLength}"
        if (length < 10) {
            binding.editRequire.setBackgroundResource(R.drawable.bg_active_name_error)
            binding.tvErrorRequire.text = i18n("common_text_min10")
            binding.tvErrorRequire.apply {
                if (!isVisible) {
                    isVisible = true
                }
            }
        } else if (length > maxLength) {
            showOkDialog(i18n("circle_notice_characters"))
            binding.editRequire.setBackgroundResource(R.drawable.bg_active_name_error)
            binding.tvErrorRequire.text = i18n("circle_notice_characters")
            binding.tvErrorRequire.apply {
                if (!isVisible) {
                    isVisible = true
                }
            }
        } else {
            binding.editRequire.setBackgroundResource(R.drawable.bg_active_name)
            binding.tvErrorRequire.apply {
                if (isVisible) {
                    isVisible = false
                }
            }
        }
    }

    /**
     * Applies the same three-way length check as checkEditRequireText to the description, using
     * tvError2 for the message.
     */
    private fun checkEdtDetailsText() {
        val length = binding.edtDetails.text.toString().length
        binding.tvDetailNum.text = "$length/${maxLength}"
        if (length < 10) {
            binding.edtDetails.setBackgroundResource(R.drawable.bg_active_name_error)
            binding.tvError2.text = i18n("common_text_min10")
            binding.tvError2.apply {
                if (!isVisible) {
                    isVisible = true
                }
            }
        } else if (length > maxLength) {
            showOkDialog(i18n("circle_notice_characters"))
            binding.edtDetails.setBackgroundResource(R.drawable.bg_active_name_error)
            binding.tvError2.text = i18n("circle_notice_characters")
            binding.tvError2.apply {
                if (!isVisible) {
                    isVisible = true
                }
            }
        } else {
            binding.edtDetails.setBackgroundResource(R.drawable.bg_active_name)
            binding.tvError2.apply {
                if (isVisible) {
                    isVisible = false
                }
            }
        }
    }

    /**
     * Mutable holder for the address parts that createGroup sends unchanged; selectPlaceInfo
     * leaves every part null when the place has no addressData.
     */
    data class AddressData(
        var country: String? = null,
        var province: String? = null,
        var city: String? = null,
        var district: String? = null,
        var street: String? = null,
        var plusCode: String? = null,
        var placeName: String? = null,
        var formattedAddress: String? = null

    )

    /**
     * A type of 1 asks for camera and storage access, and any other value asks for storage only.
     * The callback detaches itself when the screen resumes, and the finish click closes the dialog
     * fragment.
     */
    private fun showHasNoPermissionUI(type: Int) {
        val dialogFragment = HasNoTakePicturePermissionFragment()
        val permissionType = if (type == 1) {
            HasNoTakePicturePermissionFragment.PermissionType.CAMERA_AND_STORAGE
        } else {
            HasNoTakePicturePermissionFragment.PermissionType.STORAGE
        }
        dialogFragment.permissionType = permissionType
        navToFrag(dialogFragment)
        dialogFragment.show()
        dialogFragment.mCallBack = object : HasNoTakePicturePermissionFragment.CallBack {
            override fun onSetResume() {
                dialogFragment.mCallBack = null
            }

            override fun onClickFinish() {
                dialogFragment.finish()
            }
        }
    }


    private fun selectAvatarByPhotos() {
        // Once media permission is granted, this opens the picker limited to one image and passes
        // the pick to takePhotoFromAlbum; a refused permission only runs the default onFault.
        MediaPermissionManage.requestPermission(this, -1, arrayListOf(
            MediaPermissionManage.PermissionType.MEDIA
        ), object :
            PermissionCallBack {
            override fun onComplete() {
                MediaSelectManger.create(requireActivity())
                    .setMaxCount(1)
                    .setSelectType(SelectMimeType.ofImage())
                    .beginSelect(object : MediaSelectListener {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            takePhotoFromAlbum(result)
                        }
                    })

            }

            override fun onFault() {
                super.onFault()
            }
        })


    }

    /**
     * Expects a non-empty list, since first() throws on an empty one. The crop output goes to a
     * temp file named by the current milliseconds. Up to Android P the media path is treated as a
     * file path; on later versions it is parsed as a URI string, and the destination URI comes
     * from UriUtils.file2Uri. The crop is square, with request code 69, so its result arrives in
     * this fragment's onActivityResult.
     */
    internal fun takePhotoFromAlbum(result: ArrayList<LocalMedia>) {
        val media = result.first()
        localMedia = media
        val tempFile = File.createTempFile(System.currentTimeMillis().toString(), ".jpg")
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            UCrop.of(
                    Uri.fromFile(File(media.path)), Uri.fromFile(tempFile), arrayListOf(media.path)
            )
        } else {
            UCrop.of(
                    Uri.parse(media.path), UriUtils.file2Uri(tempFile), arrayListOf(media.path)
            )
        }.run {
            setImageEngine(MyUCropImageEngine())
            UCrop.Options().apply {
                setHideBottomControls(true)
                // The status bar colour is applied only while the fragment has a context.
                context?.getColor(R.color.light_100)?.run {
                    setStatusBarColor(this)
                }
            }.run {
                withOptions(this)
            }
            withAspectRatio(1f, 1f)
            start(this@IMGroupCreateFragment.requireContext(), this@IMGroupCreateFragment, 69)
        }
    }

    private fun selectAvatarByCamera() {
        // The camera flow asks for camera, record and media permissions together, and it captures
        // only after all of them are granted.
        MediaPermissionManage.requestPermission(
            this,
            -1,
            arrayListOf(
                MediaPermissionManage.PermissionType.CAMERA,
                MediaPermissionManage.PermissionType.RECORD,
                MediaPermissionManage.PermissionType.MEDIA
            ),
            object : PermissionCallBack {
                override fun onComplete() {
                    takePhotoFromCamera()
                }

                override fun onFault() {
                    super.onFault()
                }
            })
    }

    /**
     * The capture goes through a crop engine that starts UCrop with the request code
     * PictureSelector supplies, delivering the result to this fragment. The forResult listeners
     * are empty, so the avatar is handled only in onActivityResult, and only when that code is 69.
     */
    private fun takePhotoFromCamera() {
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine { _, srcUri, destinationUri, dataSource, requestCode ->
                UCrop.of(srcUri, destinationUri, dataSource)
                    .run {
                        setImageEngine(MyUCropImageEngine())
                        UCrop.Options().apply {
                            setHideBottomControls(true)
                            context?.getColor(R.color.light_100)?.run {
                                setStatusBarColor(this)
                            }
                        }.run {
                            withOptions(this)
                        }
                        withAspectRatio(1f, 1f)
                        start(requireContext(), this@IMGroupCreateFragment, requestCode)
                    }
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Offers camera, photos and a separate cancel item; each choice calls finish() before any
     * selection flow starts.
     */
    internal fun showAvatarModifyDialog() {
        UTMenuSelectorDialog.showUTMenuSelectorDialog(
                this,
                arrayListOf(
                        MenuSelectorInfo(
                                ActionInfoType.GROUP_AVATAR_MODIFY_CAMERA,
                                i18n("common_camera_title"),
                        ),
                        MenuSelectorInfo(
                                ActionInfoType.GROUP_AVATAR_MODIFY_PHOTOS,
                                i18n("common_photos_title"),
                        ),
                ),
                MenuSelectorInfo(
                        ActionInfoType.CANCEL,
                        i18n("common_popup_cancel_button"),
                ),
                i18n("circle_set_group_picture")
        ).setOnMenuItemClick(object : UTMenuSelectorDialog.OnMenuItemClick {
            override fun onMenuItemClick(info: MenuSelectorInfo) {
                when (info.type) {
                    ActionInfoType.GROUP_AVATAR_MODIFY_CAMERA -> {
                        finish()
                        selectAvatarByCamera()
                    }

                    ActionInfoType.GROUP_AVATAR_MODIFY_PHOTOS -> {
                        finish()
                        selectAvatarByPhotos()
                    }

                    ActionInfoType.CANCEL -> {
                        finish()
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * Copies the place into addressData and the coordinates, then shows its name. It does not
     * re-check the button, so the callers shown here call checkBtnEnable afterwards.
     */
    internal fun selectPlaceInfo(placeInfo: PlaceInfo) {
        addressData.city = placeInfo.addressData?.city
        addressData.province = placeInfo.addressData?.province
        addressData.country = placeInfo.addressData?.country
        addressData.district = placeInfo.addressData?.district
        addressData.street = placeInfo.addressData?.street
        addressData.plusCode = placeInfo.addressData?.plusCode
        addressData.placeName = placeInfo.placeName
        addressData.formattedAddress = placeInfo.addressData?.formattedAddress
        latitude = placeInfo.latitude
        longitude = placeInfo.longitude
        binding.locationText.text = placeInfo.placeName
    }

    /**
     * Simple single-button notice, used here when a text field goes over maxLength.
     */
    internal fun showOkDialog(content: String) {
        val dialog = TipsPopup(requireContext(), this)
        dialog.setType(1)
        dialog.setTitle(content)
        dialog.hiedContent()
        dialog.isCancelable = true
        dialog.setOk(i18n("common_ok_button"))
        dialog.setOkClick {
            dialog.dismiss()
        }
        dialog.showPopupWindow()
    }

    internal fun createGroup() {
        // The loading view is shown first. The texts are sent untrimmed, and joinType is 1 when
        // the public switch is on and 0 when it is off.
        lifecycleScope.launch {
            ViewLoading.show(requireContext())
            val joinType = if (binding.switchPublicGroup.getCurrentState()) 1 else 0
            val createGroupRequest = CreateGroupRequest(
                    binding.edtName.text.toString(),
                    addressData,
                    longitude,
                    latitude,
                    selectedFriendList,
                    binding.edtDetails.text.toString(),
                    true,
                    joinType,
                    customAvatarImageId,
                    binding.editRequire.text.toString()
            )

            // A zero coordinate means none was chosen, so it is sent as null rather than as 0.0.
            if (createGroupRequest.longitude == 0.0)
                createGroupRequest.longitude = null

            if (createGroupRequest.latitude == 0.0)
                createGroupRequest.latitude = null

            val result = TelnonorRepo.imApi.createGroupByUserList(createGroupRequest)
            // The loading view is dismissed before the result is handled, so every branch below
            // runs without it.
            ViewLoading.dismiss(requireContext())
            when (result) {
                is ApiResult.ApiError -> {
                    when (result.code) {
                        // In this case each field the server lists gets the error style and
                        // violation text; names outside the three handled ones are ignored.
                        10010 -> {
                            // The body lists the names of the fields that failed content review
                            val listData = result.body() as List<String>
                            for (name in listData) {
                                when (name) {
                                    "intro" -> {
                                        binding.edtDetails.setBackgroundResource(R.drawable.bg_active_name_error)
                                        binding.tvError2.isVisible = true
                                        binding.tvError2.text = i18n("rcp_txt_violation_toast")
                                    }
                                    "groupName" -> {
                                        binding.edtName.setBackgroundResource(R.drawable.bg_active_name_error)
                                        binding.tvError.isVisible = true
                                        binding.tvError.text = i18n("rcp_txt_violation_toast")
                                    }
                                    "entryCondition" -> {
                                        binding.editRequire.setBackgroundResource(R.drawable.bg_active_name_error)
                                        binding.tvErrorRequire.isVisible = true
                                        binding.tvErrorRequire.text = i18n("rcp_txt_violation_toast")
                                    }
                                }
                            }
                        }

                        // The server rejected the avatar: after the notice, the placeholder comes
                        // back and the ID is cleared, so a retry submits no custom avatar.
                        10017 -> {
                            showBadImageHint()
                            binding.imgAvatarPlaceHolder.isVisible=true
                            binding.groupAvatar.isVisible=false
                            customAvatarImageId = null
                            binding.groupAvatar.background = null
                        }

                        else -> toast("common_request_toast")
                    }
                }

                is ApiResult.Success -> {
                    // Kept so that both success paths below can open the new group's chat.
                    val imSessionID = result.data.sessionId


                    // Built from the fragment's coordinates, so they may be 0.0 here even though
                    // the request sent null.
                    val groupInfoResult = GroupRet.GroupInfoResult.createGroupInfoResult(
                            longitude,
                            latitude,
                            result.data.groupId,
                            result.data.groupName
                    )
                    // Records how many friends were invited, and adds "from" only when autoFrom is
                    // not null.
                    Analyze.event(
                        "group_create_success",
                        hashMapOf<String, Any>().apply {
                            put("choice", selectedFriendList.size)
                            autoFrom?.run {
                                put("from", this)
                            }
                        }
                    )
                    // Broadcasts the new group to any observer of the "release_group_success" key.
                    LiveEventBus.get<GroupRet.GroupInfoResult>(
                            "release_group_success"
                    ).post(
                            groupInfoResult
                    )
                    // Hands the created group data and the chosen contacts to SelectFriendManage.
                    SelectFriendManage.create(this@IMGroupCreateFragment).createGroup(result.data, selectedUserList)
                    // A public group first shows a notice and closes and opens the chat only after
                    // OK is tapped; a private group closes and opens the chat right away.
                    if (joinType == 1) {
                        val createSuccess = TipsPopup(requireContext(), this@IMGroupCreateFragment)
                        createSuccess.setType(1)
                        createSuccess.setTitle(i18n("group_create_success"))
                        createSuccess.setContent(i18n("group_create_success_note"))
                        createSuccess.isCancelable = true
                        createSuccess.setOk(i18n("common_gotIt_button"))
                        createSuccess.setOkClick {
                            createSuccess.dismiss()
                            this@IMGroupCreateFragment.finish()
                            IMGroupChatFragment.startGroupChatFragment(imSessionID)
                        }
                        createSuccess.showPopupWindow()
                    } else {
                        finish()
                        IMGroupChatFragment.startGroupChatFragment(imSessionID)
                    }
                }

                else -> {
                    toast("common_request_toast")
                }
            }
        }
    }

    private fun showBadImageHint() {
        val tipsPopup = TipsPopup(requireContext(), this)
        tipsPopup.setType(1)
        tipsPopup.setTitle(i18n("common_notification_title"))
        tipsPopup.setContent(i18n("rcp_pic_violation_message"))
        tipsPopup.setOk(i18n("common_ok_button"))
        tipsPopup.setOkClick {
            tipsPopup.dismiss()
        }
        tipsPopup.showPopupWindow()
    }

    /**
     * Reverse-looks-up the coordinates and applies the first place returned; an empty list leaves
     * the location unset. The button is re-checked on every outcome, and the exception branch also
     * dismisses the loading view.
     */
    private fun getPlaceName(lng: Double, lat: Double) {
        lifecycleScope.launch {
            try {
                ViewLoading.show(requireContext())
                val result = TelnonorRepo.api.placeLookup(lng, lat)
                ViewLoading.dismiss(requireContext())
                if (result is ApiResult.Success) {
                    val list = result.data.list
                    if (list.isNotEmpty()) {
                        val first = list.first()
                        selectPlaceInfo(first)
                        checkBtnEnable()
                    }
                } else {
                    checkBtnEnable()
                }
            } catch (e: Exception) {
                checkBtnEnable()
                ViewLoading.dismiss(requireContext())
            }
        }
    }

    /**
     * Enables the button only when the name is non-blank, the description and entry condition are
     * each non-blank with a length from 10 to 999, and both coordinates are non-zero. For example,
     * a 9-character description keeps it disabled, while 10 characters passes.
     */
    internal fun checkBtnEnable() {
        val edtDetailsText = binding.edtDetails.text
        val editRequireText = binding.editRequire.text
        val name = binding.edtName.text?.trim().isNullOrEmpty()
        val detail =
            edtDetailsText?.trim().isNullOrEmpty() || edtDetailsText!!.length > maxLength || edtDetailsText.length < 10
        // Either coordinate at exactly 0.0 counts as a missing location.
        val category = latitude == 0.0 || longitude == 0.0
        val requireStr =
            editRequireText?.trim().isNullOrEmpty() || editRequireText!!.length > maxLength || editRequireText.length < 10
        binding.btn.isEnabled = !name && !detail && !category && !requireStr
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens the picker with the current IDs preselected, up to 49 friends and no groups. The
     * result replaces both selection lists and the avatar strip rather than adding to them.
     */
    internal fun selectFriend() {
        SelectFriendManage
            .create(this)
            .setTitleName(i18n("common_upal_title"))
            .setShowLatelyCount(0)
            .setUnSelectFriend(arrayListOf())
            .setSelectedFriendList(selectedFriendList)
            .isShowFriendStar(true)
            .setMaxSelectFriendCount(49)
            .isNeedShowGroup(false)
            .setIsShowSoftKeyboard(true)
            .setMaxSelectHintString(i18n("circle_unable_create"))
            .startSelect(object : FriendSelectListener {
                override fun onCancel() {
                    super.onCancel()
                }

                override fun onResult(result: ArrayList<Session>) {
                    selectedFriendList.clear()
                    selectedUserList.clear()
                    result.forEach { selectedFriendList.add(it.getId()) }
                    // Expects every returned session to have an owner, because the !! throws
                    // otherwise.
                    val list = result.map {
                        return@map it.owner!!
                    }
                    selectedUserList.addAll(list.toArrayList())
                    // Each item takes the session's ID, name (an empty string when null), avatar
                    // and display name.
                    selectFriendAdapter.setList(result.map {
                        return@map LastNowShareFriendList(
                            it.getId(),
                            it.getName() ?: "",
                            it.getAvatar(),
                            it.getShowName()
                        )
                    })
                    changeSelectedUI()
                }
            })


    }

    /**
     * Shows the avatar strip when friends are selected, and the "add friends" title when none are.
     */
    private fun changeSelectedUI() {
        if (selectFriendAdapter.data.isNotEmpty()) {
            binding.shareFriendListRootView.isVisible = true
            binding.shareFriendTitle.isVisible = false
            binding.shareFriendTitleView.isVisible = false
        } else {
            binding.shareFriendListRootView.isVisible = false
            binding.shareFriendTitle.isVisible = true
            binding.shareFriendTitleView.isVisible = true
        }
    }

    private fun uploadImage(path: String) {
        // Shows progress while uploading. Only a success carrying a non-blank image ID sets the
        // avatar; a blank ID or a failed call shows a network error and leaves the previous avatar
        // ID as it was.
        lifecycleScope.launch {
            binding.uploadPro.isVisible = true
            val result = UploadRepo.uploadImg(path, null)
            if (result is ApiResult.Success) {
                val code = result.data.img?.imgId ?: ""
                if (code.isBlank()) {
                    ToastUtils.showNetWorkError()
                    binding.uploadPro.isVisible = false
                } else {
                    binding.uploadPro.isVisible = false
                    binding.imgAvatarPlaceHolder.isVisible = false
                    binding.groupAvatar.isVisible = true
                    customAvatarImageId = result.data.img?.imgId
                    // The preview loads the local file, not a server URL, cropped to centre with
                    // 8dp rounded corners.
                    binding.groupAvatar.load(path) {
                        transform(
                            CenterCrop(),
                            RoundedCorners(8f.toPX)
                        )
                    }
                }
            } else {
                ToastUtils.showNetWorkError()
                binding.uploadPro.isVisible = false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // finish() runs when the top fragment in the activity is tagged PictureOnlyCameraFragment,
        // before the result code is checked.
        val last = requireActivity().supportFragmentManager.fragments.last()
        if (last.tag == "PictureOnlyCameraFragment") finish()
        // A successful crop gives an output URI, which is converted to a file and uploaded; a
        // missing output ends the method with no upload.
        if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            if (data != null) {
                val output = UCrop.getOutput(data) ?: return
                val absolutePath = UriUtils.uri2File(output).absolutePath
                uploadImage(absolutePath)
            }
        } else if (resultCode == 96 && requestCode == 69) {
            // Cropping failed: a square picture from the album is uploaded as it is
            if (!localMedia?.path.isNullOrEmpty() && localMedia?.width == localMedia?.height && localMedia?.width != 0) {
                ImageTools.useOriginalPic(this, localMedia?.path!!) {
                    uploadImage(it)
                }
                return
            }
            toast(i18n("common_operation_failed_toast"))
            // Reads the crop error from the extras, using the typed getSerializable on Android 13
            // and later and an untyped lookup with a safe cast before that; the error is only
            // printed.
            val throwable = data?.extras?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("com.yalantis.ucrop.Error", Throwable::class.java)
                } else {
                    it["com.yalantis.ucrop.Error"] as? Throwable
                }
            }
            throwable?.printStackTrace()
        }
    }
}
