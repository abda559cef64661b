/*
 * Shows a centered popup with a title, an OK button and an hours/minutes/seconds countdown, and
 * observes the host lifecycle from construction until dismissal. The init block inflates the
 * layout, caches the views and wires the root view. A tap on the root view closes the popup only
 * after setCancelable(true) has been called. The setters return the popup so calls can be chained.
 * setNumber starts a coroutine that refreshes the three time fields once a second and runs its
 * callback when the count reaches zero; onDismiss cancels that coroutine and removes the observer.
 */
package io.cybezo.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.utils.TimeUtils
import io.cybezo.utwidget.UTTextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

class CountdownDialog constructor(context: Context, val lifecycleOwner: LifecycleOwner) : BasePopupWindow(context) {
    /**
     * Defaults to false, so root-view taps are ignored unless setCancelable(true) is called.
     */
    private var isCancelable = false

    private lateinit var rootView: View
    private lateinit var dlgView: View
    private lateinit var tvTitle: UTTextView
    private lateinit var tvOk: UTTextView
    private lateinit var tvHour: UTTextView
    private lateinit var tvMin: UTTextView
    private lateinit var tvSec: UTTextView

    init {
        lifecycleOwner.lifecycle.addObserver(this)

        setContentView(R.layout.layout_dialog_countdown)
        setPopupGravity(Gravity.CENTER)
        setBackground(0)

        rootView = findViewById(R.id.rootView)
        dlgView = findViewById(R.id.dlgView)

        tvTitle = findViewById(R.id.tvTitle)
        tvOk = findViewById(R.id.tvOK)

        tvHour = findViewById(R.id.tvHour)
        tvMin = findViewById(R.id.tvMin)
        tvSec = findViewById(R.id.tvSec)


        rootView.apply {
            forbidSimulateClick(this)
            setOnClickListener {
                // 处理防重复点击事件
                val currentTimeMillis = System.currentTimeMillis()
                // A tap within 800 ms of the last time recorded for this view is dropped, unless
                // the view is Checkable. For example, with taps at 1000 ms and 1500 ms, only the
                // first one gets through.
                if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTimeMillis)
                    if (isCancelable) {
                        dismiss()
                    }
                }
            }
        }

        setOverlayNavigationBarMode(805306368)
    }

    override fun onShowing() {
        super.onShowing()
        // Builds a 200 ms rotationY wobble on dlgView that goes 0, 10, 0, -10, 0, 10, 0 degrees.
        val rotationAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            getDisplayAnimateView(), "rotationY", 0f, 10f, 0f, -10f, 0f, 10f, 0f
        ).apply {
            duration = 200
        }
        val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            getDisplayAnimateView(),
            "scaleX", 0f, 1f
        ).apply {
            duration = 100
        }
        val scaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            getDisplayAnimateView(),
            "scaleY", 0f, 1f
        ).apply {
            duration = 100
        }

        AnimatorSet().apply {
            // with() starts the rotation and both 100 ms scale-ups from 0 to 1 together, so the
            // card grows in while it wobbles.
            play(rotationAnimator).with(scaleXAnimator).with(scaleYAnimator)
            start()
        }

        // Hides the soft keyboard 100 ms after showing begins, posted on rootView.
        rootView.postDelayed({
            KeyboardUtils.hideSoftInput(rootView)
        }, 100)
    }

    override fun getDisplayAnimateView(): View {
        // Points the show animation at the inner dlgView rather than at rootView.
        return dlgView
    }

    fun setDialogBackgroundResource(res: Int): CountdownDialog{
        dlgView.setBackgroundResource(res)
        return this
    }

    fun setCancelable(isCancelable: Boolean): CountdownDialog {
        this.isCancelable = isCancelable
        return this
    }

    fun hideTitle(): CountdownDialog {
        tvTitle.visibility = View.GONE
        return this
    }

    fun setTitle(text: String): CountdownDialog {
        tvTitle.text = text
        return this
    }

    private var job : Job ?= null
    /**
     * Any earlier countdown is cancelled first, so only the latest call updates the fields and
     * fires its callback. The count drops by one for each 1000 ms delay. A value of 3 shows 3, 2
     * and 1, and the callback runs after about 3 s. A value of zero or less skips the loop and
     * runs the callback at once.
     */
    fun setNumber(countDownTime: Long, callback: () -> Unit): CountdownDialog {
        this.job?.cancel()
        // MainScope runs on the main dispatcher, so the text views are updated on the UI thread.
        this.job = MainScope().launch {
            var countDownTime = countDownTime
            while (countDownTime > 0){
                // The result is read as three strings, in hour, minute and second order.
                val ss = TimeUtils.personalWorldUnlockTime(countDownTime)
                tvHour.text = ss[0]
                tvMin.text = ss[1]
                tvSec.text = ss[2]
                delay(1000)
                countDownTime --
            }
            callback.invoke()
        }
        return this
    }

    fun setOk(text: String): CountdownDialog {
        tvOk.text = text
        return this
    }

    fun setOkClick(onClick:(CountdownDialog) -> Unit): CountdownDialog {
        tvOk.apply {
            forbidSimulateClick(this)
            // Uses the same 800 ms throttle. The popup is passed to onClick, and this listener
            // does not dismiss it, so onClick must close it if that is wanted.
            setOnClickListener {
                // 处理防重复点击事件
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTimeMillis)
                    onClick.invoke(this@CountdownDialog)
                }
            }
        }
        return this
    }

    // 防止生命周期跟随
    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner): BasePopupWindow {
        // Returns without calling super, so the base class binds no owner. This class instead adds
        // and removes lifecycleOwner's observer itself, in init and in onDismiss.
        return this
    }

    override fun onDismiss() {
        super.onDismiss()
        lifecycleOwner.lifecycle.removeObserver(this) // 记得移除,否则内存泄漏
        // Cancelling the job stops the countdown, so the callback cannot fire after the popup has
        // been dismissed.
        job?.cancel()
    }

}
