/*
 * Builds a media-editing stack: a GL surface at the bottom, an overlay frame above it holding a
 * delete icon and draggable text items, and an inflated layout that hosts a text-editing fragment.
 * addText adds each item to the overlay and records it in editListView. Touches on items come back
 * through onEvent, which forwards them to callBack and drives the delete icon. The icon marks an
 * item for removal while the finger stays near it. startEditTextMode hides all items and passes
 * one to the fragment, and onFinish drops detached items, shows the rest and notifies callBack.
 * The fragment is attached to the top activity in the constructor and is detached only by
 * onDestroy.
 */
package io.cybezo.ui.takePicture.edit

import io.telnonor.lite.ext.dp
import android.opengl.GLSurfaceView
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.isVideo
import io.cybezo.ui.takePicture.TakePhotoType

class EditMediaLayout : FrameLayout, EditTextFragment.CallBack,
    BaseEditGestureView.BaseEditGestureCallBack {

    var callBack: EditImageLayoutEventCallBack? = null
    private var media: LocalMedia? = null
    var type: TakePhotoType? = null
        set(value) {
            field = value
            // editFragment is lazy, so the first assignment here creates the fragment if the
            // constructor has not already done so.
            editFragment.type = field
        }

    private val glSurfaceView: GLSurfaceView by lazy {
        GLSurfaceView(context)
    }
    /**
     * Assigned in the constructor. It holds the delete icon and every item made by addText, all
     * centered.
     */
    var editRootView: FrameLayout
    private val editFragment: EditTextFragment by lazy {
        EditTextFragment()
    }
    private val delImageView: AppCompatImageView by lazy {
        AppCompatImageView(context).apply {
            visibility = View.GONE
        }
    }
    /**
     * Kept in insertion order. onFinish drops entries that have no parent, and an up or cancel
     * event drops an entry whose isReMove is true.
     */
    private val editListView: ArrayList<BaseEditGestureView<*>> = arrayListOf()
    /**
     * The delete icon's top-left screen position. It reads 0,0 until the read posted on the first
     * ACTION_DOWN has run.
     */
    private val delLocation: IntArray = IntArray(2)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        editRootView = FrameLayout(context)
        // Child order sets the drawing order: the GL surface is at the bottom, the overlay sits
        // above it, and the layout inflated by addEditView is added last, so it draws on top.
        addView(glSurfaceView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(
            editRootView,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            })

        // The delete icon is 32dp square, centered at the bottom of the overlay, 16dp above its
        // bottom edge.
        val delViewParams = LayoutParams(32.dp, 32.dp)
        delViewParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        delViewParams.bottomMargin = 16.dp
        delImageView.setImageResource(R.drawable.ic_edit_image_del_close)

        // The inflated layout must supply the edit_text_fragment container before the fragment
        // transaction can find it.
        addEditView()

        editFragment.mCallBack = this

        // Added before any text item, so every item added later draws above the icon.
        editRootView.addView(
            delImageView,
            delViewParams
        )
    }

    fun getEditGestureView(): ArrayList<BaseEditGestureView<*>> {
        return editListView
    }

    /**
     * Counts only items whose content is a text view with non-blank text. For example, items
     * holding "hi", "  " and "" give 1.
     */
    fun getTextCount(): Int {
        var textNum = 0
        editListView.forEach {
            if (it.mContentView is AppCompatTextView) {
                val text = (it.mContentView as AppCompatTextView).text
                if (!text.isNullOrBlank()) {
                    textNum++
                }
            }
        }
        return textNum
    }

    fun setMediaData(media: LocalMedia) {
        this.media = media
    }

    /**
     * Returns false while no media has been set.
     */
    fun isVideo(): Boolean {
        media?.let {
            return it.isVideo
        } ?: run { return false }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    interface EditImageLayoutEventCallBack {

        fun onEvent(event: MotionEvent, view: BaseEditGestureView<*>?)

        fun onEditMediaFinish() {}
    }

    suspend fun save(): Boolean {
        return false
    }

    //region 编辑视频 文字 ，，图片 逻辑
    fun addText(): EditText {
        // The item reports its gestures to this layout, so its touches reach onEvent.
        val editLayout = EditText(context).apply {
            mBaseEditGestureCallBack = this@EditMediaLayout
        }
        editRootView.addView(
            editLayout,
            getLayoutParam()
        )
        editListView.add(editLayout)
        return editLayout
    }


    fun startEditTextMode(textView: EditText) {
        // Hides every item, including the one being edited. onFinish makes them visible again.
        hideAllView()
        editFragment.startEdit(textView)
    }

    private fun hideAllView() {
        for (v in editListView) {
            v.visibility = View.GONE
        }
    }

    private fun showAllView() {
        for (v in editListView) {
            v.visibility = View.VISIBLE
        }
    }
    //endregion


    private fun addEditView() {
        // Inflated without a parent and added with default layout params.
        addView(LayoutInflater.from(context).inflate(R.layout.image_edit_text_root_layout, null))
        val activity = ActivityUtils.getTopActivity()
        // The fragment is added only when the top activity is a FragmentActivity. Otherwise it is
        // never attached.
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.beginTransaction().apply {
                add(R.id.edit_text_fragment, editFragment)
                commit()
            }
        }
    }

    private fun getLayoutParam(): LayoutParams {
        val lp = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        return lp
    }

    //region callback

    override fun onFinish() {
        // A text the editor removed from its parent leaves the list too.
        editListView.removeAll { it.parent == null }
        showAllView()
        callBack?.onEditMediaFinish()
    }

    override fun onEvent(event: MotionEvent, view: BaseEditGestureView<*>?) {
        callBack?.onEvent(event, view)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                delImageView.visibility = View.VISIBLE
                // The icon has just been made visible, so its screen position is read after the
                // next layout pass.
                delImageView.post {
                    delImageView.getLocationOnScreen(delLocation)
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                delImageView.visibility = View.GONE
                // A view dropped on the icon is removed from its parent next, so it leaves the list too.
                if (view?.isReMove == true) editListView.remove(view)
            }

            MotionEvent.ACTION_MOVE -> {
                // Compares against the icon's top-left corner with 150 px in each axis. Icon at
                // (500,1800) and finger at (560,1700): dx 60 and dy 100 are both within range, so
                // the icon opens and the item is marked.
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

    fun hideOtherView() {
        // Posted to the UI thread because it touches views, so callers may be on any thread.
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
    //endregion

    fun onDestroy() {
        val activity = ActivityUtils.getTopActivity()
        // Mirrors addEditView. The fragment is removed from the current top activity, and nothing
        // happens if that activity is not a FragmentActivity.
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.beginTransaction().apply {
                remove(editFragment)
                commit()
            }
        }
    }
}
