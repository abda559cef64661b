/*
 * Lets a user view a group's avatar and replace it with a square-cropped picture from the album or
 * the camera. The flow runs from the "more" button (owner check, then a camera/photos menu),
 * through a permission request and a picker, to UCrop. UCrop's result comes back through
 * onActivityResult, and an OK result or a square-original fallback leads to uploadImage.
 * uploadImage first uploads the file, then updates the group with the returned image id,
 * broadcasts the change and refreshes the shown avatar. The group passed in and the last album
 * pick (localMedia) are the state these steps share.
 */
package io.telnonor.lite.im.group

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.UriUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.modules.im.databinding.FragmentImGroupAvatarLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ImageTools
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.data.UpdateGroupInfoEvent
import io.cybezo.data.UpdateGroupInfoRequest
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.ui.im.group.MyUCropImageEngine
import io.cybezo.ui.takePicture.HasNoTakePicturePermissionFragment
import io.cybezo.utwidget.utils.i18n
import java.io.File
import kotlinx.coroutines.launch

/**
 * Opened through the router link "im/group_avatar" or through start().
 */
@FragmentProvider(link = ["im/group_avatar"])
class IMGroupAvatarFragment : BaseBindModalFragment<FragmentImGroupAvatarLayoutBinding>() {
    /**
     * Filled by the router from the "group_info" extra, the same key start() uses. uploadImage
     * dereferences it with !!, so it must be set before an upload finishes.
     */
    @Param(name = "group_info")
    @JvmField
    var group: GroupRet.GroupInfoResult? = null
    /**
     * Set only by takePhotoFromAlbum. onActivityResult reads it when cropping fails, to decide
     * whether the uncropped original may be uploaded.
     */
    private var localMedia: LocalMedia? = null

    companion object {
        private const val GROUP_DATA_TAG = "group_info"

        fun start(baseFragment: BaseFragment, group: GroupRet.GroupInfoResult) {
            baseFragment.navToFrag(
                IMGroupAvatarFragment(),
                "IMGroupAvatarFragment",
                extras = {
                    putParcelable(GROUP_DATA_TAG, group)
                })
        }
    }

    override fun getLayout(): Int = io.telnonor.lite.modules.im.R.layout.fragment_im_group_avatar_layout

    override fun initView() {
        super.initView()
        binding.statusBar.initStatusBarHeight()
        // Shows the current custom avatar before any change; a null group passes a null url.
        binding.avatarImage.url(group?.customAvatar, scaleType = ImageScaleType.FitCenter, cornerRadius = 16f)
        // When the group config has ownerChange set and the current user is not the owner, the
        // "more" button is hidden. initListener repeats the same check in case the button is still
        // clicked.
        if (group?.groupConfig?.ownerChange == true && (group == null || KVUser.getUserId() != group!!.ownerId)) {
            binding.moreImage.visibility = View.GONE
        }
    }

    override val mBaseModalStyle: Int
        get() = 5

    override fun initListener() {
        super.initListener()
        val target = binding.moreImage
        target.forbidSimulateClick()
        target.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Ignores taps within 800 ms of the previous accepted one. A Checkable view would skip
            // this throttle.
            if (currentTime - target.lastClickTime > 800L || target is Checkable) {
                target.lastClickTime = currentTime
                // Non-owners of a group with ownerChange set only get the owner hint popup, never
                // the avatar menu.
                if (group?.groupConfig?.ownerChange == true && (group == null || group!!.ownerId != KVUser.getUserId())) {
                    showEditNameHint()
                    return@setOnClickListener
                }

                showAvatarModifyDialog()
            }
        }
    }

    /**
     * Single-button popup with a title and no content. It is also shown when the update call
     * returns error code 15125.
     */
    fun showEditNameHint() {
        val dialog = TipsPopup(requireContext(), this)
        dialog.setType(1)
        dialog.setTitle(i18n("circle_group_owner_set"))
        dialog.hiedContent()
        dialog.setOk(i18n("common_ok_button"))
        dialog.setOkClick {
            dialog.dismiss()
        }
        dialog.showPopupWindow()
    }

    /**
     * Builds a two-entry menu (camera, photos) with a separate cancel entry and a title. Each
     * choice calls finish() before anything else, and the pick continues in the chosen select
     * method.
     */
    fun showAvatarModifyDialog() {
        val idList = arrayListOf(
            MenuSelectorInfo(
                ActionInfoType.GROUP_AVATAR_MODIFY_CAMERA,
                i18n("common_camera_title")
            ),
            MenuSelectorInfo(
                ActionInfoType.GROUP_AVATAR_MODIFY_PHOTOS,
                i18n("common_photos_title")
            ),

            )

        val dialog = UTMenuSelectorDialog.showUTMenuSelectorDialog(
            this,
            idList,
            MenuSelectorInfo(ActionInfoType.CANCEL, i18n("common_popup_cancel_button")),
            i18n("circle_set_group_picture")
        )
        dialog.setOnMenuItemClick(object : UTMenuSelectorDialog.OnMenuItemClick {
            override fun onMenuItemClick(type: MenuSelectorInfo) {
                when (type.type) {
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

                    else -> {

                    }
                }
            }

        })
    }

    /**
     * Asks for MEDIA permission. On success it opens a single-image picker whose result goes to
     * takePhotoFromAlbum; a denial or a cancel does nothing beyond the super calls.
     */
    private fun selectAvatarByPhotos() {
        val callback = object : PermissionCallBack {
            override fun onFault() {
                super.onFault()
            }

            override fun onComplete() {
                val callback = object : MediaSelectListener {
                    override fun onCancel() {
                        super.onCancel()
                    }

                    override fun onClose() {
                        super.onClose()
                    }

                    override fun onResult(result: ArrayList<LocalMedia>) {
                        takePhotoFromAlbum(result)
                    }

                }

                MediaSelectManger.create(requireActivity()).setMaxCount(1)
                    .setSelectType(SelectMimeType.ofImage()).beginSelect(callback)
            }
        }
        MediaPermissionManage.requestPermission(
            this, -1, arrayListOf(MediaPermissionManage.PermissionType.MEDIA), callback
        )
    }

    /**
     * Asks for CAMERA, RECORD and MEDIA permissions together and opens the camera only once they
     * are granted.
     */
    private fun selectAvatarByCamera() {
        val callback = object : PermissionCallBack {
            override fun onFault() {
                super.onFault()
            }

            override fun onComplete() {
                takePhotoFromCamera()
            }

        }
        MediaPermissionManage.requestPermission(
            this,
            -1,
            arrayListOf(
                MediaPermissionManage.PermissionType.CAMERA,
                MediaPermissionManage.PermissionType.RECORD,
                MediaPermissionManage.PermissionType.MEDIA
            ),
            callback
        )
    }

    /**
     * Keeps the first picked item and crops it into a fresh temp .jpg, named from the current
     * millis, in the default temp directory. The crop is locked to 1:1 and started with request
     * code 69, which onActivityResult checks. list.first() throws on an empty list.
     */
    private fun takePhotoFromAlbum(list: ArrayList<LocalMedia>) {
        localMedia = list.first()
        val target = File.createTempFile(System.currentTimeMillis().toString(), ".jpg")
        // Up to API 28 both source and destination are file Uris built from paths. On newer APIs
        // the stored path is parsed as a Uri string and the destination goes through
        // UriUtils.file2Uri.
        val intent: UCrop = if (Build.VERSION.SDK_INT <= 28) {
            UCrop.of(
                Uri.fromFile(File(localMedia!!.path)),
                Uri.fromFile(target),
                arrayListOf(localMedia!!.path)
            )
        } else {
            UCrop.of(
                Uri.parse(localMedia!!.path),
                UriUtils.file2Uri(target),
                arrayListOf(localMedia!!.path)
            )
        }
        intent.setImageEngine(MyUCropImageEngine())
        intent.withOptions(UCrop.Options().apply {
            this.setHideBottomControls(true)
            // The status bar color is set only while the fragment still has a context.
            context?.let {
                this.setStatusBarColor(it.getColor(io.cybezo.core.R.color.light_100))
            }
        })
        intent.withAspectRatio(1f, 1f)
        intent.start(requireContext(), this, 69)
    }

    /**
     * PictureSelector takes the photo and hands cropping to the engine, which starts UCrop with
     * this fragment as target and the selector's own request code. The forResult listener is
     * empty, so any upload depends on onActivityResult, and only when that code equals 69.
     */
    private fun takePhotoFromCamera() {
        this.let { target ->
            PictureSelector.create(target).openCamera(SelectMimeType.ofImage()).setCropEngine { fragment, source, destination, dataSource, requestCode ->
                val uCrop: UCrop = UCrop.of(source, destination, dataSource)
                uCrop.setImageEngine(MyUCropImageEngine())
                val option = UCrop.Options()
                option.setHideBottomControls(true)
                target.context?.let {
                    option.setStatusBarColor(it.getColor(io.cybezo.core.R.color.light_100))
                }

                uCrop.withOptions(option)
                uCrop.withAspectRatio(1f, 1f)
                uCrop.start(target.requireContext(), target, requestCode)
            }.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {}
                override fun onCancel() {}
            })
        }
    }


    /**
     * A type of 1 asks for the camera-and-storage screen; any other value asks for storage only.
     * Both callbacks just close the screen.
     */
    private fun showHasNoPermissionUI(type: Int) {
        val fragment = HasNoTakePicturePermissionFragment()
        fragment.permissionType = (
            if (type == 1) HasNoTakePicturePermissionFragment.PermissionType.CAMERA_AND_STORAGE else
                HasNoTakePicturePermissionFragment.PermissionType.STORAGE
        )
        this.navToFrag(fragment)
        fragment.show()
        fragment.mCallBack = (object : HasNoTakePicturePermissionFragment.CallBack {
            override fun onSetResume() {
                fragment.finish()
            }

            override fun onClickFinish() {
                fragment.finish()
            }

        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the top fragment is the selector's camera screen, it is closed first.
        // fragments.last() throws if the manager has no fragments.
        if (requireActivity().supportFragmentManager.fragments.last().tag == "PictureOnlyCameraFragment") {
            finish()
        }
        // On success UCrop.getOutput gives the cropped file's Uri, which is turned back into a
        // file path for upload. A null output ends here silently.
        if (resultCode == Activity.RESULT_OK && requestCode == 69 && data != null) {
            val mediaPath = UCrop.getOutput(data) ?: return
            val path = UriUtils.uri2File(mediaPath)
            val filePath = path.absolutePath

            uploadImage(filePath)
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == 69) {
            // Cropping failed: only a square original picture can be uploaded as is
            if (localMedia?.path.isNullOrEmpty() || localMedia?.width != localMedia?.height || localMedia?.width == 0) {
                // Shows a failure toast. The UCrop error is then read from the extras: through the
                // typed getSerializable from API 33 (TIRAMISU), and otherwise through an untyped
                // get with a Throwable check.
                i18n("common_operation_failed_toast").toast()
                val throwable = data?.extras?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable(UCrop.EXTRA_ERROR, Throwable::class.java)
                    } else {
                        val value = it.get(UCrop.EXTRA_ERROR)
                        if (value is Throwable) {
                            value
                        } else {
                            null
                        }
                    }
                }
                throwable?.printStackTrace()
                return
            }

            // Example: a 1080x1080 pick with a non-empty path reaches here. ImageTools then gives
            // back a path, and that path is uploaded as the avatar.
            ImageTools.useOriginalPic(this, localMedia?.path!!) {
                uploadImage(it)
            }
        }
    }


    /**
     * Runs in lifecycleScope with a loading view. Every exit path dismisses the loading view
     * before returning.
     */
    private fun uploadImage(filePath: String) {
        lifecycleScope.launch {
            ViewLoading.show(requireContext())
            when (val result = UploadRepo.uploadImg(filePath, null)) {
                is ApiResult.Success -> {
                    // A missing or blank image id is handled like a network error, so the group is
                    // never updated with an empty id.
                    val imgId = result.data?.img?.imgId ?: ""
                    if (imgId.isBlank()) {
                        ToastUtils.showNetWorkError()
                        ViewLoading.dismiss(requireContext())
                        return@launch
                    }
                    val groupId = group!!.groupId
                    val requester =
                        UpdateGroupInfoRequest(groupId, avatarImgId = imgId)
                    val data = IMRepo.api.updateGroupInfo(requester)
                    when (data) {
                        is ApiResult.Success -> {
                            // The HTTP call can succeed while the server still reports failure
                            // through the success flag.
                            if (!data.data.success) {
                                ToastUtils.showNetWorkError()
                                ViewLoading.dismiss(requireContext())
                                return@launch
                            }

                            ViewLoading.dismiss(requireContext())
                            // 发送消息
                            LiveEventBus.get<UpdateGroupInfoEvent>("group_info_update").post(
                                UpdateGroupInfoEvent(
                                    groupId, groupAvatar = data.data.imgUrl
                                )
                            )
                            binding.avatarImage.url(
                                data.data.imgUrl,
                                scaleType = ImageScaleType.FitCenter,
                                cornerRadius = 16f
                            )
                        }
                        is ApiResult.ApiError -> {
                            // 15125 shows the same owner hint as a non-owner tap, 10017 shows the
                            // picture-violation popup, and any other code shows a network error.
                            when (data.code) {
                                15125 -> showEditNameHint()
                                10017 -> {
                                    showBadImageHint()
                                }
                                else -> {
                                    ToastUtils.showNetWorkError()
                                }
                            }
                            ViewLoading.dismiss(requireContext())
                        }
                        else -> {
                            ToastUtils.showNetWorkError()
                            ViewLoading.dismiss(requireContext())
                        }
                    }
                }
                else -> {
                    ToastUtils.showNetWorkError()
                    ViewLoading.dismiss(requireContext())
                }
            }
        }
    }

    /**
     * Single-button notice with violation text, shown for update error code 10017.
     */
    private fun showBadImageHint() {
        val dialog = TipsPopup(requireContext(), this)
        dialog.setType(1)
        dialog.setTitle(i18n("common_notification_title"))
        dialog.setContent(i18n("rcp_pic_violation_message"))
        dialog.setOk(i18n("common_ok_button"))
        dialog.setOkClick {
            dialog.dismiss()
        }
        dialog.showPopupWindow()
    }

}
