package io.cybezo.ui.now

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import io.cybezo.core.base.BaseFragment
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Saves a picture now to the album the way it is shown: the back picture ([NowLocationResult.bgImg])
 * with the front picture ([NowLocationResult.selfImg]) inset in its top left corner.
 */
object ImageDownloadLocalTools {

    private const val ALBUM_DIR = "Telnonor"

    /**
     * Asks for the media permission first; a refusal runs [onNoPermission]. While saving a loading
     * view shows, and a toast tells how it went.
     */
    fun saveNow(fragment: BaseFragment, data: NowLocationResult, onNoPermission: () -> Unit) {
        MediaPermissionManage.requestPermission(
            fragment,
            arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
            object : PermissionCallBack {
                override fun onComplete() {
                    val activity = fragment.requireActivity()
                    ViewLoading.show(activity)
                    saveNow(activity, data, {
                        ViewLoading.dismiss(activity)
                        i18n("common_connection_failed_toast").toast()
                    }) {
                        ViewLoading.dismiss(activity)
                        i18n("now_save_tip").toast()
                    }
                }

                override fun onFault() {
                    onNoPermission()
                }
            })
    }

    /** Saves without telling anyone how it went (used after publishing a public now). */
    fun saveNow(activity: FragmentActivity, data: NowLocationResult) {
        saveNow(activity, data, {}) {}
    }

    /**
     * Loads both pictures, draws them into one, saves it to the album and hands it to [onResult]
     * on the main thread; any failure calls [onError] there instead.
     */
    fun saveNow(
        activity: FragmentActivity,
        data: NowLocationResult,
        onError: () -> Unit,
        onResult: (Bitmap) -> Unit
    ) {
        val context = activity.applicationContext
        MainScope().launch(Dispatchers.IO) {
            val bitmap = try {
                val backFuture = Glide.with(context).asBitmap().load(data.bgImg).submit()
                val frontFuture = if (data.selfImg.isBlank()) null
                else Glide.with(context).asBitmap().load(data.selfImg).submit()
                val merged = try {
                    merge(backFuture.get(), frontFuture?.get())
                } finally {
                    Glide.with(context).clear(backFuture)
                    if (frontFuture != null) Glide.with(context).clear(frontFuture)
                }
                ImageUtils.save2Album(merged, ALBUM_DIR, Bitmap.CompressFormat.JPEG) ?: throw IllegalStateException("album save failed")
                merged
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            withContext(Dispatchers.Main) {
                if (bitmap != null) onResult(bitmap) else onError()
            }
        }
    }

    /** The back picture with the front one at a third of its width, inset and rounded, top left. */
    private fun merge(back: Bitmap, front: Bitmap?): Bitmap {
        val result = back.copy(Bitmap.Config.ARGB_8888, true)
        if (front == null) return result
        val canvas = Canvas(result)
        val margin = result.width / 24f
        val width = result.width / 3f
        val height = width * front.height / front.width
        val target = RectF(margin, margin, margin + width, margin + height)
        val radius = width / 10f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val layer = canvas.saveLayer(target, null)
        canvas.drawRoundRect(target, radius, radius, paint)
        paint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(front, null, target, paint)
        canvas.restoreToCount(layer)
        return result
    }
}
