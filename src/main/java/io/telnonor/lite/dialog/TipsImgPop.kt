/*
 * A popup built on BasePopupWindow that shows an image, a title, a confirm button and a cancel
 * button. The constructor inflates the layout, looks up the views once and wires their click
 * handlers, so the setters below only work after it has run. Confirm and cancel each call their
 * optional callback and then dismiss. A tap on the background view dismisses only while cancelable
 * is set.
 */
package io.telnonor.lite.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import razerdp.basepopup.BasePopupWindow

class TipsImgPop(content: Context, val lifecycleOwner: LifecycleOwner?, confirmCallback: ((View) -> Unit)? = null, cancelCallback: ((View) -> Unit)? = null) : BasePopupWindow(content) {

    private lateinit var dialogRootView: ConstraintLayout
    private lateinit var titleView: UTTextView
    private lateinit var checkBnt: UTButton
    /**
     * Read when the background is clicked, so setCancelable still takes effect after the popup is
     * built.
     */
    private var isCancelable: Boolean = true
    private lateinit var btnCancel: UTTextView
    private lateinit var planetIv: AppCompatImageView
    private lateinit var mRainbowBKView: View

    init {
        // The popup adds itself as a lifecycle observer here, and onDestroy removes the same
        // observer.
        lifecycleOwner?.lifecycle?.addObserver(this)
        setContentView(R.layout.dialog_tips_img)
        setBackground(0)
        // 0x30000000
        setOverlayNavigationBarMode(805306368)
        dialogRootView = findViewById(R.id.dialogRootView)
        titleView = findViewById(R.id.titleView)
        checkBnt = findViewById(R.id.checkBnt)
        btnCancel = findViewById(R.id.btn_cancel)
        planetIv = findViewById(R.id.planetIv)
        mRainbowBKView = findViewById(R.id.mRainbowBKView)
        mRainbowBKView.forbidSimulateClick()
        mRainbowBKView.singleClick {
            if (isCancelable) dismiss()
        }
        checkBnt.forbidSimulateClick()
        checkBnt.singleClick { view ->
            confirmCallback?.invoke(view)
            dismiss()
        }
        btnCancel.forbidSimulateClick()
        btnCancel.singleClick { view ->
            cancelCallback?.invoke(view)
            dismiss()
        }
    }

    // The lifecycle is observed manually in init/onDestroy instead of being bound here.
    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner): BasePopupWindow {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    fun showCancelBtn() {
        // Nothing in this class hides the cancel button again.
        if (btnCancel.visibility != View.VISIBLE) btnCancel.visibility = View.VISIBLE
    }

    override fun getDisplayAnimateView(): View {
        return dialogRootView
    }

    fun setImg(img: Int) {
        planetIv.setImageResource(img)
    }

    fun setTitle(title: String) {
        titleView.setText(title)
    }

    fun setCancelable(isCancelable: Boolean) {
        this.isCancelable = isCancelable
    }

    fun setButtonText(text: String) {
        // The label is set on the button's inner textView, not on checkBnt itself.
        checkBnt.textView.text = text
    }

    fun goneConfirmBtn() {
        // GONE instead of INVISIBLE, so the button stops taking up layout space.
        if (checkBnt.visibility == View.VISIBLE) checkBnt.visibility = View.GONE
    }

}
