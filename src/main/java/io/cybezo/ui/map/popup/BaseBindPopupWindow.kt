/*
 * Base for popups whose content comes from a data-binding layout and that follow a lifecycle
 * owner. Construction inflates the layout lazily through `layout`, registers the popup as an
 * observer and sets the binding root as content. Each show registers the popup again and, if
 * `animViewRootView` is set, runs an entry animation. The owner's destroy event runs the destroy
 * hook, unregisters the popup and dismisses it, while pause and resume only forward to their
 * hooks.
 */
package io.cybezo.ui.map.popup

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.utils.ex.getDataBinding
import razerdp.basepopup.BasePopupWindow

@Deprecated("死难用")
abstract class BaseBindPopupWindow<VD : ViewDataBinding>(
    private val lifecycleOwner: LifecycleOwner?,
    context: Context
) : BasePopupWindow(context), LifecycleEventObserver {

    /**
     * The binding is created on first access, which is the init block's setContentView call, so
     * `layout` is read while the superclass is still being constructed.
     */
    protected val binding: VD by lazy {
        getDataBinding(
            context,
            layout,
            lifecycleOwner = lifecycleOwner
        )
    }

    init {
        setFullScreen()
        lifecycleOwner?.lifecycle?.addObserver(this)
        setContentView(binding.root)
    }

    protected fun setFullScreen() {
        setOverlayNavigationBarMode(805306368)
    }

    abstract val layout: Int

    open val animViewRootView: View? = null

    /**
     * ON_DESTROY runs the subclass hook before dismiss, so subclasses can still reach their views;
     * after dismissing, onDismiss removes the observer a second time.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            onLifecycleDestroy()
            source.lifecycle.removeObserver(this)
            dismiss()
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            onLifecyclePause()
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            onLifecycleResume()
        }
    }

    open fun onLifecyclePause() {}

    open fun onLifecycleResume() {}

    open fun onLifecycleDestroy() {}

    override fun onDismiss() {
        super.onDismiss()
        // Unregistering on dismiss stops a hidden popup from receiving pause and resume events;
        // onShowing adds it back.
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    override fun onShowing() {
        super.onShowing()
        // Registering again is needed after a dismiss, and LifecycleRegistry ignores an observer
        // that is already registered, so the first show after init adds no duplicate.
        lifecycleOwner?.lifecycle?.addObserver(this)
        // 入场动画
        animViewRootView?.let { view ->
            val ry: ValueAnimator = ObjectAnimator.ofFloat(
                view, "rotationY",
                0f, 10f, 0f, -10f, 0f, 10f, 0f
            )
            // Rotation passes through seven keyframes in 200 ms, about 33 ms per segment, while
            // both scales grow from 0 to 1 in the first 100 ms, so the view reaches full size
            // halfway through the wobble.
            ry.duration = 200
            val sx: ValueAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
            sx.duration = 100
            val sy: ValueAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
            sy.duration = 100
            val set = AnimatorSet()
            // Both builders use ry as the anchor, so all three animators start together.
            set.play(ry).with(sx)
            set.play(ry).with(sy)
            set.start()
        }
    }

}
