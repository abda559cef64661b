/*
 * Shows either a large zoomable photo or a video player from its inflated layout, and dismisses by
 * posting true on the preview_finish event bus channel after a photo tap or a finished drag.
 * Callers build the view, then call initView, which creates the drag-close helper when asked and
 * wires the photo loader callbacks or switches to the player. When the helper exists, each touch
 * reaches it first in dispatchTouchEvent. Its intercept callback compares the photo's live zoom
 * with the baseline in mScale. For photos, the file from a successful load is read for EXIF
 * rotation once the main image is shown.
 */
package io.cybezo.view

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.exifinterface.media.ExifInterface

import com.blankj.utilcode.util.ScreenUtils
import com.davemorrissey.labs.subscaleview.ImageSource
import com.github.piasy.biv.loader.ImageLoader
import com.github.piasy.biv.view.BigImageView
import com.github.piasy.biv.view.ImageShownCallback
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.log.CTLog
import io.cybezo.ui.im.view.DragCloseHelper
import io.cybezo.ui.player.view.TelnonorPlayerView

import java.io.File

class PreviewRootView @JvmOverloads constructor(
    context: Context,
    attrs:AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy lookups into the inflated layout, so they are only safe to touch after the inflate call
     * in init.
     */
    val mPhotoView: BigImageView by lazy {
        findViewById(R.id.photo_view)
    }
    private val clRootView: ConstraintLayout by lazy {
        findViewById(R.id.cl_root_view)
    }
    val mTelnonorPlayerView: TelnonorPlayerView by lazy {
        findViewById(R.id.player)
    }
    /**
     * Stays null unless initView is called with isClose true; every use is a null-safe call, so
     * without it no drag-close happens.
     */
    private var dragCloseHelper: DragCloseHelper? = null
    /**
     * The value intercept returns when no photo view is in play, which is the case for the player.
     */
    var scrolling = false
    /**
     * Baseline zoom recorded after the main image is shown; intercept treats any other scale as
     * zoomed, and a zero here is replaced by the current scale on the next check.
     */
    var mScale = 1.0f
    /**
     * Set only by onSuccess; if loading fails it stays null and the rotation step is skipped.
     */
    private var imageFile: File? = null


    init {
        inflate(context, R.layout.view_preview_root_view, this)
        mPhotoView.forbidSimulateClick()
        mPhotoView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Debounces taps to 800 ms, for example a tap at 1400 after one accepted at 500
            // passes, but one at 1000 does not; Checkable sources always pass, and only accepted
            // taps move the stored time.
            if (currentTimeMillis - mPhotoView.getLastClickTime() > 800 || it is Checkable) {
                mPhotoView.setLastClickTime(currentTimeMillis)
                LiveEventBus.get<Boolean>("preview_finish").post(true)
            }
        }
    }



    /**
     * isClose defaults to false, which leaves drag-to-close off.
     */
    fun initView(isPhoto: Boolean, isClose:Boolean = false){
        initEvent(isPhoto, isClose)
    }

    private fun initEvent(isPhoto: Boolean,isClose:Boolean) {
        if (isClose) {
            dragCloseHelper = DragCloseHelper(context)
            dragCloseHelper?.setShareElementMode(true)
            dragCloseHelper?.minScale  = 0.3f
            dragCloseHelper?.setDebug(true)
        }
        if (isPhoto) {
            dragCloseHelper?.setDragCloseViews(clRootView, mPhotoView)
            mPhotoView.setImageShownCallback(object : ImageShownCallback {
                override fun onThumbnailShown() {

                }
                override fun onMainImageShown() {
                    // Runs 50 ms later on the view's queue; if ssiv is still null then, nothing is
                    // rotated or recorded.
                    mPhotoView.postDelayed(
                        {
                            if (mPhotoView.ssiv != null) {
                                if (imageFile != null) {
                                    val imageUri = Uri.fromFile(imageFile).toString()
                                    val orientation = getExifOrientation(
                                        context,
                                        imageUri
                                    )
                                    if (orientation != 0) {
                                        mPhotoView.ssiv.orientation = orientation
                                        mPhotoView.ssiv.setImage(ImageSource.uri(imageUri))
                                    } else {
                                        mScale = mPhotoView.ssiv.scale
                                    }
                                }
                                // Records the baseline in every case where ssiv exists, after any
                                // rotation has been applied.
                                mScale = mPhotoView.ssiv.scale
                            }
                        },
                        50
                    )
                }
            })

            mPhotoView.setImageLoaderCallback(object : ImageLoader.Callback{
                override fun onCacheHit(imageType: Int, image: File?) {

                }
                override fun onCacheMiss(imageType: Int, image: File?) {}
                override fun onStart() {}

                override fun onProgress(progress: Int) {}
                override fun onFinish() {}

                override fun onSuccess(image: File?) {
                    imageFile = image
                }

                override fun onFail(error: Exception?) {}

            })
        } else {
            // Video mode hides the photo and makes the player the drag target instead.
            mPhotoView.visibility = View.GONE
            mTelnonorPlayerView.visibility = View.VISIBLE
            dragCloseHelper?.setDragCloseViews(clRootView, mTelnonorPlayerView)
        }
        dragCloseHelper?.dragCloseListener = object : DragCloseHelper.DragCloseListener {
            // Keeps the gesture for the photo while it is zoomed or a tall photo is off its start position
            override fun intercept(): Boolean {
                return if (isPhoto && mPhotoView.ssiv != null) {
                    val scale = mPhotoView.ssiv.scale
                    val orientation: Int = mPhotoView.ssiv.orientation
                    if (mScale == 0f) {
                        mScale = scale
                    }
                    // True for a photo taller than both the screen and its own width whose scaled
                    // centre is not mid-screen; with a 2000 px screen, a centre y of 2000 at scale
                    // 0.5 gives 1000, doubled to 2000, so false.
                    val offsetY = (mPhotoView.ssiv.sHeight > ScreenUtils.getScreenHeight() && mPhotoView.ssiv.sHeight > mPhotoView.ssiv.sWidth) &&
                            ((mPhotoView.ssiv.state?.center?.y ?: 0.0f) * scale).toInt() * 2 != ScreenUtils.getScreenHeight()
                    offsetY || mScale != scale
                } else {
                    scrolling
                }
            }

            override fun dragClose(isShareElementMode: Boolean) {
              LiveEventBus.get<Boolean>("preview_finish").post(true)
            }

            override fun dragCancel() {
            }

            override fun dragging(percent: Float) {
            }

            override fun dragStart() {
            }

        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returns true without passing the event to children when the helper consumes it; a null
        // event or a missing helper falls through to normal dispatch.
        return if (!(ev != null && (dragCloseHelper?.handleEvent(ev) == true))) {
            super.dispatchTouchEvent(ev)
        } else {
            true
        }
    }

    /**
     * Returns the rotation in degrees, or 0 when the URI scheme is not handled or the lookup
     * fails.
     */
    private fun getExifOrientation(context: Context, sourceUri: String): Int {
        var degrees = 0
        var cursor: Cursor? = null
        // Content URIs read the MediaStore orientation column from the first row only; failures
        // are logged and leave 0.
        if (sourceUri.startsWith(ContentResolver.SCHEME_CONTENT)) {
            try {
                val columns = arrayOf(MediaStore.Images.Media.ORIENTATION)
                cursor = context.contentResolver.query(Uri.parse(sourceUri), columns, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val orientation = cursor.getInt(0)
                    degrees = orientation
                }
            } catch (e: Exception) {
                CTLog.d("Could not get orientation of image from media store")
            } finally {
                // Closes the cursor on every path, including after an exception.
                cursor?.close()
            }
        } else if (sourceUri.startsWith("file:///") && !sourceUri.startsWith(
                "file:///android_asset/"
            )
        ) {
            try {
                // Keeps the leading '/' of the file path
                val exifInterface = ExifInterface(sourceUri.substring(7))
                // A missing tag defaults to normal; flipped or transposed values land in the else
                // branch and leave degrees at 0.
                when (val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                    ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_UNDEFINED -> {
                    }
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        degrees = 90
                    }
                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        degrees = 180
                    }
                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        degrees = 270
                    }
                    else -> CTLog.d("Unsupported EXIF orientation: $orientation")
                }
            } catch (e: Exception) {
                CTLog.d("Could not get EXIF orientation of image")
            }
        }
        return degrees
    }
}
