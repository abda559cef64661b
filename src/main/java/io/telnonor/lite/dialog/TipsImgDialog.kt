/*
 * Full-screen dialog with an image, a title, a confirm button and an optional cancel button. Taps
 * on the background, confirm or cancel run the matching callback and dismiss the dialog. Each
 * setter stores its value in a field and also writes it to the view if the view exists, so setters
 * work before or after the dialog is shown. initData replays the stored values once onCreate has
 * found the views. The order in onCreate matters: the layout must be set before initView looks up
 * views, and initView must run before initData applies the settings.
 */
package io.telnonor.lite.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView

class TipsImgDialog(
    context: Context,
    private val confirmCallback: ((View) -> Unit)? = null,
    private val cancelCallback: ((View) -> Unit)? = null,
    private var windowFocusChangeCallback: ((hasFocus: Boolean) -> Unit)? = null
) : Dialog(context, io.cybezo.core.R.style.DialogFullScreen) {

    private var dialogRootView: ConstraintLayout? = null
    private var titleView: UTTextView? = null
    private var mRainbowBKView: View? = null
    private var checkBnt: UTButton? = null
    private var btnCancel: UTTextView? = null
    private var planetIv: AppCompatImageView? = null

    /**
     * These fields record the last values the setters applied, so initData can reapply them after
     * the views exist. The defaults mean cancel hidden, confirm shown, no image (-1 marks none),
     * and titles taken from the layout.
     */
    private var showCancelBtn = false
    private var isCancelable = true
    private var showConfirmBtn = true
    private var imgResId = -1
    private var titleStr: String? = null
    private var btnStr: String? = null
    private var btnCancelStr: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tips_img)
        initWindow()
        initView()
        initData()
    }

    private fun initWindow() {
        window?.apply {
            // The window fills the screen. Together with the transparent status bar, these flags
            // let content draw behind the status bar, and LIGHT_STATUS_BAR requests dark status
            // bar icons.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }

    private fun initView() {
        dialogRootView = findViewById(R.id.dialogRootView)
        titleView = findViewById(R.id.titleView)
        checkBnt = findViewById(R.id.checkBnt)
        btnCancel = findViewById(R.id.btn_cancel)
        planetIv = findViewById(R.id.planetIv)

        // Clicks within 800 ms of the previous one are ignored
        mRainbowBKView = findViewById(R.id.mRainbowBKView)
        mRainbowBKView?.let { view ->
            view.forbidSimulateClick()
            view.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - view.lastClickTime > 800L || view is Checkable) {
                    view.lastClickTime = currentTime
                    // isCancelable mirrors setCancelable, which on the platform Dialog also
                    // controls back-key dismissal, so background taps obey the same setting.
                    if (isCancelable) {
                        // 关闭弹窗
                        cancelCallback?.invoke(it)
                        dismiss()
                    }
                }
            }
        }

        // 确认按钮
        checkBnt?.let { view ->
            view.forbidSimulateClick()
            view.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - view.lastClickTime > 800L || view is Checkable) {
                    view.lastClickTime = currentTime
                    // 关闭弹窗
                    confirmCallback?.invoke(it)
                    dismiss()
                }
            }
        }

        // 取消按钮
        btnCancel?.let { view ->
            view.forbidSimulateClick()
            view.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - view.lastClickTime > 800L || view is Checkable) {
                    view.lastClickTime = currentTime
                    // 关闭弹窗
                    cancelCallback?.invoke(it)
                    // Unlike the background, the cancel button dismisses whatever isCancelable
                    // holds.
                    dismiss()
                }
            }
        }
    }

    private fun initData(){
        if (showCancelBtn) {
            // Default states are skipped, so only values changed before onCreate are reapplied.
            // For example, setImg(id) called before show stores the id while planetIv is still
            // null, and the image is set here.
            showCancelBtn()
        }
        if (!showConfirmBtn) {
            goneConfirmBtn()
        }
        if (imgResId != -1) {
            setImg(imgResId)
        }
        titleStr?.let { setTitleText(it) }
        btnStr?.let { setButtonText(it) }
        btnCancelStr?.let { setCancelBtnText(it) }
    }

    fun showCancelBtn(){
        showCancelBtn = true
        btnCancel?.apply {
            // Visibility is written only when needed; nothing in this class hides the cancel
            // button again.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    fun setImg(img:Int) {
        imgResId = img
        planetIv?.setImageResource(imgResId)
    }

    fun setTitleText(title:String) {
        titleStr = title
        titleView?.text = title
    }

    override fun setCancelable(isCancelable: Boolean) {
        super.setCancelable(isCancelable)
        this.isCancelable = isCancelable
    }

    fun setButtonText(text:String) {
        btnStr = text
        // The text goes to the button's inner textView rather than to the button itself.
        checkBnt?.textView?.text = text
    }

    fun setCancelBtnText(text:String) {
        btnCancelStr = text
        btnCancel?.text = text
    }

    fun goneConfirmBtn() {
        showConfirmBtn = false
        checkBnt?.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The callback runs after the platform's own focus handling.
        windowFocusChangeCallback?.invoke(hasFocus)
    }
}
