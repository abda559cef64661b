/*
 * A modal sheet that replaces the user's avatar: the user picks the camera or the photo album,
 * crops the image to a square with uCrop, and the result is uploaded and saved to the profile.
 * Each button goes through a throttled click listener into checkPermissionX, which asks for
 * permissions before opening the camera or the album picker. The album path starts uCrop itself
 * with request code 69 and gets the crop back in onActivityResult. If cropping fails, the picked
 * file, kept in localMedia, is recompressed and uploaded instead. uploadImage uploads the file,
 * writes the returned image id into the user profile, posts an avatar-update event and closes the
 * sheet.
 */
package io.cybezo.ui.mine.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import androidx.core.net.toUri

import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.media.select.MediaSelectListener
import io.telnonor.lite.media.select.MediaSelectManger
import io.telnonor.lite.nav.ex.finishFrom
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.DialogModifyAvatarBinding
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserInfoBean
import io.cybezo.core.utils.FileUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.utwidget.utils.i18n

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AvatarModifyDialog : BaseBindModalFragment<DialogModifyAvatarBinding>() {

    override fun getLayout(): Int = R.layout.dialog_modify_avatar

    override var isScreen: Boolean = true

    /**
     * The album pick, kept so the crop-failure branch of onActivityResult can fall back to the
     * original picture. Only the album path sets it, so on the camera path it stays null.
     */
    private var localMedia: LocalMedia? = null

    override fun initView() {
        super.initView()

        binding.btnCamera.forbidSimulateClick()
        // Each button gets its own listener with an 800 ms minimum gap between accepted clicks.
        binding.btnCamera.setOnClickListener(CameraClickListener(binding.btnCamera, (1 * 800).toLong(), this))

        binding.btnPhotos.forbidSimulateClick()
        binding.btnPhotos.setOnClickListener(PhotosClickListener(binding.btnPhotos, (1 * 800).toLong(), this))

        binding.btnCancel.forbidSimulateClick()
        binding.btnCancel.setOnClickListener(CancelClickListener(binding.btnCancel, (1 * 800).toLong(), this))
    }

    override val mBaseModalStyle: Int
        get() = 1

    override var isShowRainbowView: Boolean
        get() = true
        set(value) {}

    /**
     * Accepts a click only if more than minInterval ms have passed since the last accepted click,
     * which is stored on the view through lastClickTime. Checkable views always pass. For example,
     * with the last click at 1000 and an interval of 800, a click at 1700 (gap 700) is ignored and
     * one at 1801 is accepted. An accepted click asks for the camera flow, type 1.
     */
    class CameraClickListener(
        private val target: View,
        private val minInterval: Long,
        private val dialog: AvatarModifyDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            val lastClick = target.lastClickTime
            if (currentTime - lastClick > minInterval || target is Checkable) {
                target.lastClickTime = currentTime
                dialog.checkPermissionX(1)
            }
        }
    }

    /**
     * Same throttle as CameraClickListener, but an accepted click asks for the album flow, type 2.
     */
    class PhotosClickListener(
        private val target: View,
        private val minInterval: Long,
        private val dialog: AvatarModifyDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            val lastClick = target.lastClickTime
            if (currentTime - lastClick > minInterval || target is Checkable) {
                target.lastClickTime = currentTime
                dialog.checkPermissionX(2)
            }
        }
    }

    /**
     * Same throttle, but an accepted click only closes the sheet without starting any media flow.
     */
    class CancelClickListener(
        private val target: View,
        private val minInterval: Long,
        private val dialog: AvatarModifyDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            val lastClick = target.lastClickTime
            if (currentTime - lastClick > minInterval || target is Checkable) {
                target.lastClickTime = currentTime
                dialog.closeModalFragment()
            }
        }
    }

    /**
     * Type 1 asks for camera, record and media permissions and then opens the camera. Any other
     * value asks for media permission only and then opens the album. Each flow starts only from
     * the callback's onComplete.
     */
    fun checkPermissionX(type: Int) {
        if (type == 1) {
            MediaPermissionManage.requestPermission(
                this,
                arrayListOf(
                    MediaPermissionManage.PermissionType.CAMERA,
                    MediaPermissionManage.PermissionType.RECORD,
                    MediaPermissionManage.PermissionType.MEDIA
                ),
                object : PermissionCallBack {
                    override fun onComplete() {
                        takePhotoFromCamera()
                    }
                }
            )
        } else {
            MediaPermissionManage.requestPermission(
                this,
                -1,
                arrayListOf(
                    MediaPermissionManage.PermissionType.MEDIA
                ),
                object : PermissionCallBack {
                    override fun onComplete() {
                        takePhotoFromAlbum()
                    }
                }
            )
        }
    }

    /**
     * Opens the picker for a single still image, with GIFs hidden, and sends the chosen file
     * straight into a square uCrop screen.
     */
    private fun takePhotoFromAlbum() {
        MediaSelectManger.create(requireActivity())
            .isShowGIF(false)
            .setSelectType(SelectMimeType.ofImage())
            .setMaxCount(1)
            .beginSelect(object : MediaSelectListener {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val selectMedia = result.first() ?: return
                    localMedia = selectMedia
                    // uCrop writes the cropped output into this temp file, named after the current
                    // time in milliseconds.
                    val file = File.createTempFile(System.currentTimeMillis().toString(), ".jpg")
                    // On API 28 and below the picked path is wrapped as a file Uri. On newer
                    // versions the path string is parsed as a Uri, and the output file goes
                    // through UriUtils.file2Uri.
                    val ucrop = if (Build.VERSION.SDK_INT <= 28) {
                        UCrop.of(
                            Uri.fromFile(File(selectMedia.path)),
                            Uri.fromFile(file),
                            arrayListOf(selectMedia.path)
                        )
                    } else {
                        UCrop.of(
                            selectMedia.path.toUri(),
                            UriUtils.file2Uri(file),
                            arrayListOf(selectMedia.path)
                        )
                    }
                    // uCrop draws its images through this engine: the first overload fills an
                    // ImageView from a URL, and the second decodes a Bitmap limited to maxWidth by
                    // maxHeight with Glide.
                    ucrop.setImageEngine(object : UCropImageEngine {
                        override fun loadImage(
                            context: Context,
                            url: String?,
                            imageView: ImageView
                        ) {
                            url?.let {
                                imageView.load(it)
                            }
                        }

                        override fun loadImage(
                            context: Context,
                            url: Uri?,
                            maxWidth: Int,
                            maxHeight: Int,
                            call: UCropImageEngine.OnCallbackListener<Bitmap>?
                        ) {
                            Glide.with(context)
                                .asBitmap()
                                .override(maxWidth, maxHeight)
                                .load(url)
                                .into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        call?.onCall(resource)
                                    }

                                    // A failed or cleared load reports a null bitmap, so uCrop's
                                    // callback is always answered.
                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        call?.onCall(null)
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        call?.onCall(null)
                                    }
                                })
                        }
                    })
                    // The crop screen hides its bottom controls and locks the aspect ratio to 1:1.
                    // It starts with request code 69, the code onActivityResult checks for.
                    val options = UCrop.Options()
                    options.setHideBottomControls(true)
                    context?.let { options.setStatusBarColor(it.getColor(R.color.light_100)) }
                    ucrop.withOptions(options)
                    ucrop.withAspectRatio(1f, 1f)
                    ucrop.start(requireContext(), this@AvatarModifyDialog, 69)
                }
            })
    }

    /**
     * Handles the uCrop screen started from the album path. A successful crop is uploaded. A
     * failed crop (result code 96) falls back to the original picture. Any other result only
     * closes the sheet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            // 结果回调
            data?.let {
                // With no output Uri in the result, nothing is uploaded and the sheet is not
                // closed here.
                val resultUri = UCrop.getOutput(it) ?: return
                // The crop's output Uri is turned back into a File so uploadImage gets a plain
                // filesystem path.
                val compressFile = UriUtils.uri2File(resultUri).absolutePath
                uploadImage(compressFile)
            }
        } else if (resultCode == 96 && requestCode == 69) {
            // cropping failed: fall back to the original picture if it is usable
            if (localMedia?.path.isNullOrEmpty() || (localMedia?.width
                    ?: 0) <= 0 || (localMedia?.height ?: 0) <= 0
            ) {
                // The fallback is not usable when the stored path is empty or the recorded width
                // or height is not positive. In that case the user sees a failure toast, any error
                // uCrop put in the extras is printed, and the sheet closes.
                i18n("common_operation_failed_toast").toast()
                data?.extras?.let {
                    val throwable =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // From API 33 the typed getSerializable is used. Older versions read
                            // the untyped value and safe-cast it, so a missing or wrong-typed
                            // entry becomes null.
                            it.getSerializable(
                                "com.yalantis.ucrop.Error",
                                Throwable::class.java
                            )
                        } else {
                            it.get("com.yalantis.ucrop.Error") as? Throwable
                        }
                    throwable?.printStackTrace()
                }
                finishFrom("AvatarModifyDialog")
                return
            }

            // The check above has already confirmed that the path is non-empty.
            useOriginalPic(localMedia?.path!!)
        } else {
            finishFrom("AvatarModifyDialog")
        }
    }

    /**
     * Strings that FileUtils recognises as content or file URIs are resolved through UriUtils.
     * Anything else is treated as a plain path. The file is re-encoded at quality 80 into the
     * cache directory and uploaded. A null result only shows a failure toast.
     */
    private fun useOriginalPic(path: String) {
        launch {
            val pathFile = if (FileUtils.isContent(path) || FileUtils.isFileUri(path)) {
                UriUtils.uri2File(Uri.parse(path))
            } else {
                File(path)
            }
            val cacheDir = context?.cacheDir
            compressBitmap(requireContext(), pathFile!!, 80, cacheDir!!)?.let {
                uploadImage(it.path)
            } ?: i18n("common_operation_failed_toast").toast()
        }
    }

    /**
     * Decodes the image as RGB_565, which uses 2 bytes per pixel instead of 4 and drops alpha. It
     * then writes it as JPEG at the given quality into targetDir as "compressed_" plus the source
     * name. For example, photo.png becomes compressed_photo.png with JPEG content. A file of the
     * same name is overwritten. Any exception is logged and yields null.
     */
    fun compressBitmap(
        context: Context,
        imageFile: File,
        quality: Int,
        targetDir: File
    ): File? {
        try {
            val options = BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.RGB_565
            }
            // decodeFile returns null for an undecodable file, which gives a null result before
            // any output file is created.
            val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options) ?: return null
            val compressedFile = File(targetDir, "compressed_${imageFile.name}")
            val outputStream: OutputStream = FileOutputStream(compressedFile)
            // quality follows Bitmap.compress's 0 to 100 scale, where higher keeps more detail and
            // makes a larger file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            outputStream.close()
            return compressedFile
        } catch (e: Exception) {
            CTLog.e("ImageCompression", "Error while compressing image: ${e.message}")
            return null
        }
    }

    /**
     * Opens the camera through PictureSelector. Its crop hook starts uCrop with the source and
     * destination Uris and the request code that PictureSelector supplies, using the same square,
     * no-controls options as the album path.
     */
    private fun takePhotoFromCamera() {
        //单独拍照
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine { fragment, sourceUri, destinationUri, dataSource, requestCode ->
                val ucrop = UCrop.of(sourceUri, destinationUri, dataSource)
                // The same image engine as in the album path. Failed or cleared Glide loads answer
                // uCrop with a null bitmap.
                ucrop.setImageEngine(object : UCropImageEngine {
                    override fun loadImage(
                        context: Context,
                        url: String?,
                        imageView: ImageView
                    ) {
                        url?.let {
                            imageView.load(it)
                        }
                    }

                    override fun loadImage(
                        context: Context,
                        url: Uri?,
                        maxWidth: Int,
                        maxHeight: Int,
                        call: UCropImageEngine.OnCallbackListener<Bitmap>?
                    ) {
                        Glide.with(context)
                            .asBitmap()
                            .override(
                                maxWidth,
                                maxHeight
                            )
                            .load(url)
                            .into(object : CustomTarget<Bitmap?>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    call?.onCall(resource)
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    call?.onCall(null)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    call?.onCall(null)
                                }
                            })
                    }

                })


                val options = UCrop.Options()
                options.setHideBottomControls(true)
                context?.let { options.setStatusBarColor(it.getColor(R.color.light_100)) }
                ucrop.withOptions(options)
                ucrop.withAspectRatio(1F, 1F)
                // Inside the lambda, this is still the dialog, so uCrop reports back to this
                // fragment with PictureSelector's request code, not 69.
                ucrop.start(requireContext(), this, requestCode)
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // 结果回调
                    result?.first()
                }

                override fun onCancel() {}
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows a loading view, uploads the file, then hides it. When an image id comes back, a
     * UserInfoBean carrying only avatarImgId is sent as a profile update. On success it posts true
     * on "update_user_avatar" and shows a confirmation toast. Error code 10010 gets the violation
     * toast, and other API errors get the generic failure toast.
     */
    fun uploadImage(path: String) {
        launch {
            ViewLoading.show(context)
            try {
                val resultData = UploadRepo.uploadImg(path, null)
                ViewLoading.dismiss(context)
                if (resultData is ApiResult.Success) {
                    val imgId = resultData.data.img?.imgId
                    if (imgId != null) {
                        val userInfoBean = UserInfoBean()
                        userInfoBean.avatarImgId = imgId
                        // The profile update runs in its own MainScope, which is separate from the
                        // sheet's scope, so it continues after finishFrom closes the sheet below.
                        MainScope().launch {
                            val userRequest = UserCenter.getInstance(BaseApplication.appContext)
                            val requestData = userRequest.updateUserInfo(userInfoBean)
                            if (requestData is ApiResult.Success) {
                                LiveEventBus.get<Boolean>("update_user_avatar").post(true)
                                i18n("user_avatar_upload_toast").toast()
                            } else if (requestData is ApiResult.ApiError) {
                                if (requestData.code == 10010) {
                                    i18n("rcp_txt_violation_toast").toast()
                                } else {
                                    i18n("common_operation_failed_toast").toast()
                                }
                            } else {
                                // Other result types go to normalErrorToast, which needs a
                                // Context. If the fragment is detached, the coroutine returns
                                // without a toast.
                                ToastUtils.normalErrorToast(requestData, context ?: return@launch) {}
                            }
                        }
                    } else {
                        i18n("common_operation_failed_toast").toast()
                    }
                } else if (resultData is ApiResult.ApiError) {
                    if (resultData.code == 10010) {
                        i18n("rcp_txt_violation_toast").toast()
                    } else {
                        i18n("common_operation_failed_toast").toast()
                    }
                } else {
                    i18n("common_operation_failed_toast").toast()
                }
            } catch (e: Exception) {
                CTLog.e(e)
            }
            // Runs after every branch of the upload step, including a caught exception, so the
            // sheet always closes once the upload attempt ends.
            finishFrom("AvatarModifyDialog")
        }
    }
}
