/*
 * Saves an image to the device album once media permission is granted, reporting the saved path,
 * or "" on failure, through an optional callback. On grant, work moves to an IO coroutine: an
 * http/https URL is fetched to a file with Glide, and any other string is used as a local path.
 * The MIME type is then read from the file header. JPEG, PNG and WebP are decoded, turned upright
 * with readPictureDegree and rotateImageView, and re-encoded into the album. GIFs are copied
 * unchanged into DCIM and announced through scannerFile. A denied permission opens a dialog that
 * either reports "" or sends the user to the app's system settings.
 */
package io.cybezo.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.widget.UTDialog
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.utwidget.utils.i18n
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageDownloadManage {
    /**
     * Download image and save to album
     * @param imageUrl The image url to download
     * @param onResult The result callback. if the image data is "" the download failed.
     *
     */
    fun downloadImageWithSave(
        context: Context,
        imageUrl: String,
        onResult: ((String) -> Unit)? = null
    ) {
        // The permission request is bound to a fragment, so only a FragmentActivity on top can
        // start it; any other activity reports "" at once.
        val activity = ActivityUtils.getTopActivity()
        if (activity is FragmentActivity) {
            // The permission request needs a BaseFragment as the last fragment; without one the
            // download reports failure at once.
            val lastFragment = activity.supportFragmentManager.fragments.lastOrNull() as? BaseFragment
            if (lastFragment == null) {
                onResult?.invoke("")
                return
            }
            MediaPermissionManage.requestPermission(
                lastFragment,
                arrayListOf(MediaPermissionManage.PermissionType.MEDIA), object : PermissionCallBack {
                    override fun onComplete() {
                        // Glide's submit().get() blocks until the file is ready, so the whole job
                        // runs on Dispatchers.IO, and each result is posted back to Main.
                        MainScope().launch(Dispatchers.IO) {
                            var imageData = ""
                            var imageFile: File? = null
                            // Only these two prefixes count as remote. A value such as
                            // "/sdcard/a.jpg" is wrapped in a File as it stands.
                            if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                                //download image file
                                // A failed download reports "" like any other failure.
                                imageFile = try {
                                    Glide.with(context).asFile().load(imageUrl).submit().get()
                                } catch (e: Exception) {
                                    withContext(Dispatchers.Main) { onResult?.invoke("") }
                                    return@launch
                                }
                            } else {
                                imageFile = File(imageUrl)
                            }
                            val absolutePath = imageFile.absolutePath
                            // With inJustDecodeBounds set, decodeFile reads only the header and
                            // allocates no pixels, yet it still fills outMimeType. For a file it
                            // cannot parse, outMimeType stays null and falls to the else branch.
                            val options = BitmapFactory.Options().apply {
                                inJustDecodeBounds = true
                            }
                            BitmapFactory.decodeFile(absolutePath, options)
                            val mimeType =
                                options.outMimeType //"image/jpeg" or "image/png" or "image/gif" or "image/webp"
                            when (mimeType) {
                                "image/jpeg", "image/png", "image/webp" -> {
                                    // The album copy is re-encoded in the source's own format, so
                                    // a PNG stays PNG and any type not listed becomes JPEG.
                                    val compressFormat = when (mimeType) {
                                        "image/png" -> Bitmap.CompressFormat.PNG
                                        "image/webp" -> Bitmap.CompressFormat.WEBP
                                        else -> Bitmap.CompressFormat.JPEG
                                    }
                                    // This is a second, full decode that loads the pixels, because
                                    // the first pass only filled options.
                                    var bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
                                    // Rotate the bitmap by its EXIF orientation before saving it to the album.
                                    val degree = readPictureDegree(absolutePath)
                                    if (degree != 0) {
                                        // rotateImageView returns a new bitmap, and that rotated
                                        // one is what gets saved. For example, a 4000x3000 photo
                                        // tagged ROTATE_90 is saved as 3000x4000.
                                        bitmap = rotateImageView(degree, bitmap)
                                    }
                                    val saveFile =
                                        ImageUtils.save2Album(bitmap, "Telnonor", compressFormat)
                                    // A null result from save2Album is turned into "", the failure
                                    // value the callback expects.
                                    imageData = saveFile?.absolutePath ?: ""
                                }

                                "image/gif" -> { // Download Gif Image.
                                    // The current time in milliseconds makes each GIF file name
                                    // distinct across calls.
                                    val millis = System.currentTimeMillis()
                                    val parentDir =
                                        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/Telnonor")
                                    if (!parentDir.exists()) {
                                        parentDir.mkdirs()
                                    }
                                    val savePath =
                                        parentDir.absolutePath + "/telnonor_${millis}.gif"
                                    // The GIF is copied byte for byte rather than decoded, because
                                    // a Bitmap holds only one frame and the animation would be
                                    // lost.
                                    FileUtils.copy(imageFile, File(savePath))
                                    // The copied file is not added through the album API, so a
                                    // media scan is requested to make it visible to gallery apps.
                                    scannerFile(context, savePath)
                                    imageData = savePath
                                }

                                else -> {
                                    // Only jpeg/png/webp/gif images are supported.
                                    return@launch
                                }
                            }

                            // This delivers success and the save2Album "" case alike, always on
                            // the main thread.
                            withContext(Dispatchers.Main) {
                                onResult?.invoke(imageData)
                            }
                        }
                    }

                    override fun onFault() {
                        super.onFault()
                        // On denial the dialog decides what happens next, and onResult is handed
                        // over so its cancel button can report "".
                        showNoPermissionDialog(activity, onResult)

                    }
                })
        } else {
            onResult?.invoke("")
        }


    }

    private fun showNoPermissionDialog(
        activity: FragmentActivity,
        onResult: ((String) -> Unit)?,
    ) {
        // Button 1 is cancel, which reports "". Button 2 opens this app's details page in system
        // settings, where the permission can be granted.
        UTDialog(activity.supportFragmentManager)
            .setTitle(i18n("im_image_access_popup_note"))
            .setBtn2Text(i18n("pg_privacy_location_popup_confirm"))
            .setBtn2Color(UTDialog.COLOR_CONFIRM)
            .setBtn1Text(i18n("common_popup_cancel_button"))
            .apply {
                setOnDialogClickListener(object : UTDialog.OnClickListener {
                    override fun onClick(which: Int, view: View, dialog: UTDialog) {
                        when (which) {
                            1 -> {
                                onResult?.invoke("")
                                dialog.dismiss()
                            }

                            2 -> {
                                dialog.dismiss()
                                val intent = Intent()
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri =
                                    Uri.parse("package:" + BaseApplication.appContext.packageName)
                                intent.data = uri
                                // The activity is started from the application context rather than
                                // an activity, and that requires FLAG_ACTIVITY_NEW_TASK.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                BaseApplication.appContext.startActivity(intent)
                            }
                        }
                    }

                })
            }.show()
    }

    private fun scannerFile(context: Context, path: String?) {
        if (Build.VERSION.SDK_INT < 29) {
            FileUtils.notifySystemToScan(path)
        } else {
            MediaScannerConnection.scanFile(
                context, arrayOf(path), arrayOf("image/*")
            ) { _, _ -> }
        }
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. Only ROTATE_90, ROTATE_180 and
     * ROTATE_270 give a non-zero value. A missing tag defaults to NORMAL, and flip or transpose
     * orientations and an IOException from reading the file all give 0.
     */
    fun readPictureDegree(path: String): Int {
        var degree = 0
        try {
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d("readPictureDegree", "degree: $degree")
        return degree
    }


    /**
     * Uses the full-size source rectangle with a rotation matrix and filtering enabled, so the
     * result has the same pixels turned by angle. At 90 or 270 degrees the width and height swap,
     * while the input bitmap itself is left unchanged.
     */
    fun rotateImageView(angle: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        val resizedBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        return resizedBitmap
    }

}
