/*
 * Shows a photo or a video with draggable text overlays above it, and writes an edited photo to
 * the album. init builds the view tree: a video player at the bottom, then an edit layer holding
 * the zoomable photo and a delete icon. It also attaches the text editor fragment, so init must
 * run before setMediaData, addText or transform. Overlays added by addText are tracked in
 * editListView, and their touch events come back through onEvent, which shows the delete icon and
 * marks an overlay dropped near it. For saving, save sizes the edit layer and the photo to the
 * media's own pixel size, transform snapshots that layer with the overlay controls hidden, and
 * performUndo restores the on-screen sizes.
 */
package io.cybezo.ui.takePicture.edit

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.UriUtils
import com.github.chrisbanes.photoview.PhotoView
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.ext.dp
import io.telnonor.lite.player.view.ListPlayerView
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.downloadImageAsBitmap
import io.telnonor.lite.utils.ex.isUri
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.isImage
import io.telnonor.lite.utils.isVideo
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.videotrans.data.SharedMediaStoragePublisher
import io.cybezo.ui.takePicture.TakePhotoType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements EditTextFragment.CallBack so the editor can report onFinish, and
 * BaseEditGestureCallBack so each overlay reports its touches to onEvent.
 */
class EditImageLayout : FrameLayout, EditTextFragment.CallBack,
    BaseEditGestureView.BaseEditGestureCallBack {

    /**
     * Receives every overlay touch event before this layout handles it; when null, events are
     * handled here alone.
     */
    private var callBack: EditImageLayoutEventCallBack? = null

    var onImageScaleChange: ((scale: Float) -> Unit)? = null

    private var type: TakePhotoType? = null
    fun getCallBack(): EditImageLayoutEventCallBack? {
        return callBack
    }

    fun setCallBack(callBack: EditImageLayoutEventCallBack?) {
        this.callBack = callBack
    }

    fun getType(): TakePhotoType? {
        return type
    }

    /**
     * Also passes the type to the editor fragment; reading editFragment here creates it lazily, so
     * the type can be set before init.
     */
    fun setType(type: TakePhotoType?) {
        this.type = type
        editFragment.type = this.type
    }

    /**
     * Created lazily; init sets it to screen width with wrap-content height, and setMediaData
     * replaces the maximum zoom of 10 with one based on the aspect ratio.
     */
    private val imageView: PhotoView by lazy {
        PhotoView(context).apply {
            setScaleType(ImageView.ScaleType.CENTER_INSIDE)
            setMaximumScale(10f)
        }
    }

    /**
     * Assigned only in init; addText, save, transform and performUndo all read it and throw if
     * init has not run.
     */
    lateinit var editRootView: FrameLayout

    val videoView by lazy {
        ListPlayerView(context)
    }

    private val editFragment: EditTextFragment by lazy {
        EditTextFragment()
    }

    /**
     * Delete target, visible only while an overlay is touched; its screen position is read on
     * ACTION_DOWN.
     */
    private val delImageView: AppCompatImageView by lazy {
        AppCompatImageView(context).apply {
            visibility = GONE
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Overlays currently in editRootView, in the order added; entries leave when dropped on the
     * delete icon or removed during text editing.
     */
    private val editListView = ArrayList<BaseEditGestureView<*>>()

    /**
     * Screen position of delImageView's top-left corner, x then y, refreshed on each ACTION_DOWN
     * and compared in ACTION_MOVE.
     */
    private val delLocation = IntArray(2)

    fun getEditGestureView() = editListView

    fun init(baseFragment: BaseFragment) {
        // Clears earlier children so init can run again; the player is added first, so
        // editRootView and everything in it draw above the video.
        removeAllViews()
        editRootView = FrameLayout(context)
        addView(
            videoView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        addView(
            editRootView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        imageView.visibility = View.GONE
        videoView.visibility = View.GONE
        // A 32 dp icon centered at the bottom, 16 dp above the edge, added after the photo so it
        // draws over it.
        val delParams = FrameLayout.LayoutParams(
            32.dp,
            32.dp
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = 16.dp
        }
        delImageView.setImageResource(R.drawable.ic_edit_image_del_close)
        // The editor container is added to this layout itself, above editRootView, and the
        // fragment commit is asynchronous, so the editor is not ready the moment init returns.
        addEditView(baseFragment)
        editFragment.mCallBack = this
        // Screen-wide and centered, so with CENTER_INSIDE the photo fits the width while
        // wrap-content lets its height follow the image.
        editRootView.addView(imageView, LayoutParams(ScreenUtils.getAppScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        })

        editRootView.addView(delImageView, delParams)
    }

    private var media: LocalMedia? = null

    fun setMediaData(localMedia: LocalMedia) {
        media = localMedia
        if (localMedia.isImage) {
            imageView.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            // Paths already in URI form are parsed; plain file paths are converted from a File.
            val uri = if (localMedia.path.isUri()) {
                Uri.parse(localMedia.path)
            } else {
                UriUtils.file2Uri(File(localMedia.path))
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
            imageView.setImageURI(uri)
            // A 4000x3000 photo gets a maximum zoom of 4000/3000 + 1, about 2.33; a square photo
            // gets 2.
            val lagerSize = Math.max(localMedia.width, localMedia.height)
            val smallSize = Math.min(localMedia.width, localMedia.height)
            val scaleImage = ((lagerSize.toFloat() / smallSize)).toFloat() + 1
            imageView.setMaximumScale(scaleImage)
        } else if(localMedia.isVideo){
            logi("isVideo", "stopRecording")
            videoView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
            videoView.setUp(localMedia.path, false, "")
            videoView.play()
        }else{
            logi("没有获取到类型", "stopRecording")
            videoView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
            videoView.setUp(localMedia.path, false, "")
            videoView.play()
        }
    }


    /**
     * False when no media has been set yet.
     */
    fun isVideo() : Boolean {
        return media?.let { it.isVideo }?:false
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops messages still queued on the player's handler so none run after detachment; the
        // safe call skips this when the player has no handler.
        videoView.handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Runs on the IO dispatcher and returns true just when the file at media's path loads as a
     * bitmap.
     */
    suspend fun save() = withContext(Dispatchers.IO) {
        // Needs media to be set, since initDrawableView reads its width and height.
        withContext(Dispatchers.Main) {
            initDrawableView()
        }
        val bitmap = downloadImageAsBitmap(context, media?.path ?: "")
        bitmap?.let {
            withContext(Dispatchers.Main) {
                // The photo gets the bitmap's exact pixel size instead of the screen-wide preview
                // size, matching the edit layer that initDrawableView resized.
                val params = imageView.layoutParams as LayoutParams
                params.width = it.width
                params.height = it.height
                imageView.layoutParams = params
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                imageView.setImageBitmap(it)
            }
            true
        }?:false
    }

    /**
     * Saves localMedia with this layout's edits to the album: a photo is drawn with its text
     * overlays (controls hidden, as for sending); a video is published as it is. onDone runs on
     * the main thread once the copy is written. The layout keeps the media's original size
     * afterwards, until performUndo.
     */
    fun transform(localMedia: LocalMedia, onDone: () -> Unit) {
        // With no lifecycle owner, for example before the view is attached, nothing is saved and
        // onDone never runs.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        if (localMedia.isImage) {
            scope.launch {
                // When media is already set, save works on that media, and localMedia only decides
                // between the photo and video paths.
                if (media == null) setMediaData(localMedia)
                // If the bitmap cannot be loaded, onDone is not called.
                if (!save()) return@launch
                hideOtherView()
                // Gives the layout 200 ms to redraw without the controls before capture.
                delay(200)
                // Captures just editRootView at the size save gave it, so the video player and the
                // editor container are left out.
                val bitmap = ImageUtils.view2Bitmap(editRootView)
                showOtherView()
                val saved = withContext(Dispatchers.IO) {
                    ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG)
                }
                // save2Album returns null when the write fails; then the layout goes back to
                // screen size and onDone is not called.
                if (saved != null) onDone() else performUndo()
            }
        } else {
            // Prefers realPath over path; onDone is launched in the lifecycle scope so it runs on
            // the main thread, and it does not run if the publisher never reports the file as
            // published.
            SharedMediaStoragePublisher(context).publish(File(localMedia.realPath ?: localMedia.path), true,
                object : SharedMediaStoragePublisher.MediaPublishedListener {
                    override fun onPublished(file: File, contentUri: Uri?) {
                        scope.launch { onDone() }
                    }
                }, true)
        }
    }

    /**
     * Puts the edit area and the photo back to the on-screen size that init gave them, undoing
     * the original-size layout that save (and transform) set for drawing.
     */
    fun performUndo() {
        editRootView.layoutParams = editRootView.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        imageView.layoutParams = (imageView.layoutParams as LayoutParams).apply {
            width = ScreenUtils.getAppScreenWidth()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
    }

    // 将编辑区域的大小设置为媒体的原始尺寸
    private fun initDrawableView() {
        // Reassigns the same params object so the new size triggers a fresh layout pass.
        val layoutParams = editRootView.layoutParams
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        layoutParams.apply {
            width = media!!.width
            height = media!!.height
        }
        editRootView.layoutParams = layoutParams
    }

    /**
     * The new overlay is centered, sends its gestures to onEvent and is tracked in editListView so
     * hiding, showing and counting include it.
     */
    fun addText(): EditText {
        val et = EditText(context)
        et.mBaseEditGestureCallBack = this
        editRootView.addView(et, getLayoutParam())
        editListView.add(et)
        return et
    }

    /**
     * Hides every overlay while the editor is open; onFinish shows the remaining ones again.
     */
    fun startEditTextMode(textView: EditText) {
        hideAllView()
        editFragment.startEdit(textView)
    }

    private fun hideAllView() {
        editListView.forEach {
            it.visibility = View.GONE
        }
    }

    private fun showAllView() {
        editListView.forEach {
            it.visibility = View.VISIBLE
        }
    }

    private fun addEditView(baseFragment: BaseFragment) {
        // Inflated without a parent, so the container gets FrameLayout's default params, which
        // match the parent in both directions.
        addView(
            LayoutInflater.from(context)
                .inflate(R.layout.image_edit_text_root_layout, null)
        )
        val transaction = baseFragment.childFragmentManager.beginTransaction()
        // The fragment goes into the edit_text_fragment container from the layout just added, so
        // the inflate must come first.
        transaction.add(R.id.edit_text_fragment, editFragment)
        transaction.commit()
    }

    private fun getLayoutParam() = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        gravity = Gravity.CENTER
    }

    override fun onFinish() {
        // A text the editor removed from its parent leaves the list too.
        editListView.removeAll { it.parent == null }
        showAllView()
    }

    override fun onEvent(event: MotionEvent, view: BaseEditGestureView<*>?) {
        callBack?.onEvent(event, view)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                delImageView.visibility = View.VISIBLE
                // Position is read once the icon has turned visible and been laid out; until then
                // delLocation keeps its previous values, zero at first.
                delImageView.post {
                    delImageView.getLocationOnScreen(delLocation)
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                delImageView.visibility = View.GONE
                // A view dropped on the icon is removed from its parent next, so it leaves the list too.
                if (view?.isReMove == true) editListView.remove(view)
            }

            MotionEvent.ACTION_MOVE -> {
                // Distance is measured to the icon's top-left corner, and being within 150 px on
                // both axes counts as over it. A finger 100 px right and 40 px below marks the
                // view for removal; 160 px right does not.
                if (Math.abs(event.rawX - delLocation[0]) > 150 || Math.abs(event.rawY - delLocation[1]) > 150) {
                    delImageView.setImageResource(R.drawable.ic_edit_image_del_close)
                    view?.isReMove = false
                } else {
                    delImageView.setImageResource(R.drawable.ic_edit_image_del_open)
                    view?.isReMove = true
                }
            }
        }
    }

    interface EditImageLayoutEventCallBack {
        fun onEvent(event: MotionEvent, view: BaseEditGestureView<*>?)
    }

    fun onDestroy() {

    }

    /**
     * Hides the controls of each overlay, as done before the snapshot in transform; showOtherView
     * restores them.
     */
    fun hideOtherView() {
        ThreadUtils.runOnUiThread {
            editListView.forEach {
                it.hideOtherView()
            }
        }
    }

    fun showOtherView() {
        ThreadUtils.runOnUiThread {
            editListView.forEach {
                it.showOtherView()
            }
        }
    }

    /**
     * Counts overlays whose content is a text view with non-blank text; empty or whitespace-only
     * texts and other content are skipped.
     */
    fun getTextCount(): Int {
        var count = 0
        editListView.forEach {
            val content = it.mContentView
            if (content is AppCompatTextView) {
                if (!content.text.isNullOrBlank()) {
                    count++
                }
            }
        }
        return count
    }
}
