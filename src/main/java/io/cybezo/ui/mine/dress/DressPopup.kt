/*
 * Builds a centered popup from layout_dress_popup with a title, content text, need and remain
 * counts, an OK button and an optional VIP unlock row. Callers chain the setter methods, each of
 * which returns the popup, and then show it. When the popup shows, onShowing plays a
 * wobble-and-grow animation on dlgView and then hides the soft keyboard. A tap on rootView
 * dismisses the popup only while isCancelable is true. The popup adds itself as an observer of the
 * given lifecycle in init and removes itself in onDestroy.
 */
package io.cybezo.ui.mine.dress

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.utwidget.UTTextView
import razerdp.basepopup.BasePopupWindow

class DressPopup(context: Context, val lifecycleOwner: LifecycleOwner) : BasePopupWindow(context) {

    companion object {
        const val TYPE_OK = 1
        const val TYPE_OPTION = 2
    }

    // 是否能点击外侧消失.
    @JvmField
    var isCancelable: Boolean = false

    private var type: Int

    private var tvLockVip: LinearLayoutCompat
    private var tvTitle: UTTextView
    private var tvContent: UTTextView

    private var dlgView: View

    private var rootView: View

    private var typeOK: View
    private var tvOk: UTTextView

    private var tvNeed: UTTextView
    private var tvRemain: UTTextView

    init {
        type = TYPE_OK
        // The popup joins the caller's lifecycle here, and onDestroy removes it.
        // bindLifecycleOwner is overridden so the base implementation is skipped, which keeps this
        // owner as the one observed.
        lifecycleOwner.lifecycle.addObserver(this)
        setContentView(R.layout.layout_dress_popup)
        setPopupGravity(Gravity.CENTER)
        setBackground(0)
        // Each view is looked up once, after setContentView has inflated the layout. All the
        // setters below write to these cached references.
        tvLockVip = findViewById(R.id.unlockVip)
        tvTitle = findViewById(R.id.tvTitle)
        tvContent = findViewById(R.id.tvContent)
        dlgView = findViewById(R.id.dlgView)

        rootView = findViewById(R.id.rootView)

        typeOK = findViewById(R.id.typeOK)
        tvOk = findViewById(R.id.tvOk)

        tvNeed = findViewById(R.id.tvNeed)
        tvRemain = findViewById(R.id.tvRemain)

        // isCancelable is read at tap time, so a later setCancelable call still takes effect on a
        // popup that is already showing.
        rootView.singleClick {
            if (isCancelable) dismiss()
        }

        // 全面屏手机 底部虚拟按钮键
        setOverlayNavigationBarMode(805306368)
    }

    private fun getScaleAnim(view: View, isBig: Boolean): Animation {
        return if (isBig) {
            val sa = ScaleAnimation(
                0f,
                1f,
                0f,
                1f,
                view.width / 2.toFloat(),
                view.height / 2.toFloat()
            )
            sa.duration = 5000
            sa
        } else {
            val sa = ScaleAnimation(
                1f,
                0f,
                1f,
                0f,
                view.width / 2.toFloat(),
                view.height / 2.toFloat()
            )
            sa.duration = 5000
            sa
        }
    }

    override fun onShowing() {
        super.onShowing()

        // The rotationY keyframes 0, 10, 0, -10, 0, 10, 0 swing the dialog back and forth around
        // its vertical axis over 200 ms. At the same time, both scale animators grow it from 0 to
        // 1 in the first 100 ms.
        val rotationAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(getDisplayAnimateView(), "rotationY", 0f, 10f, 0f, -10f, 0f, 10f, 0f)
        rotationAnimator.duration = 200

        val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", 0f, 1f)
        scaleXAnimator.duration = 100

        val scaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", 0f, 1f)
        scaleYAnimator.duration = 100

        val set = AnimatorSet()
        // Each with() call chains another animator onto the same start point, so all three run
        // together.
        set.play(rotationAnimator).with(scaleXAnimator).with(scaleYAnimator)
        set.start()

        // Hides any open soft keyboard 100 ms after showing starts, which is the moment the scale
        // part of the entrance has finished.
        rootView.postDelayed({
            KeyboardUtils.hideSoftInput(rootView)
        }, 100)
    }

    /**
     * Returning dlgView means the base class's display animation targets the dialog card, the same
     * view that onShowing animates.
     */
    override fun getDisplayAnimateView(): View {
        return dlgView
    }

    /**
     * 设置弹窗背景.
     */
    fun setDialogBackgroundResource(@DrawableRes res: Int): DressPopup {
        dlgView.setBackgroundResource(res)
        return this
    }

    /**
     * This only ever makes the unlock row visible. Passing false leaves its current visibility
     * unchanged.
     */
    fun showVipUnlock(show: Boolean): DressPopup {
        if (show) {
            tvLockVip.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * Sets the same field that the rootView tap handler checks.
     */
    fun setCancelable(isCancelable: Boolean): DressPopup {
        this.isCancelable = isCancelable
        return this
    }

    fun hideTitle(): DressPopup {
        tvTitle.visibility = View.GONE
        return this
    }

    fun setTitle(text: String): DressPopup {
        tvTitle.text = text
        return this
    }

    fun setContent(text: String): DressPopup {
        tvContent.text = text
        return this
    }

    /**
     * Both counts are shown as plain decimal strings. For example, setNumber(30, 12) shows "30"
     * and "12".
     */
    fun setNumber(need: Int, remain: Int): DressPopup {
        tvNeed.text = need.toString()
        tvRemain.text = remain.toString()
        return this
    }

    fun setOk(text: String): DressPopup {
        tvOk.text = text
        return this
    }

    /**
     * The callback receives the popup itself so it can call dismiss. Nothing here dismisses the
     * popup on OK.
     */
    fun setOkClick(onClick: (dlg: DressPopup) -> Unit): DressPopup {
        tvOk.singleClick {
            onClick.invoke(this@DressPopup)
        }
        return this
    }

    fun setVipUnlockClick(onClick: (dlg: DressPopup) -> Unit): DressPopup {
        tvLockVip.singleClick {
            onClick.invoke(this@DressPopup)
        }
        return this
    }

    /**
     * Returns this without calling super, so the passed owner is ignored and the constructor's
     * lifecycleOwner stays the only one observed.
     */
    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner?): BasePopupWindow? {
        return this
    }

    /**
     * After the base cleanup runs, the popup unregisters from the lifecycle it joined in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

}
