/*
 * Shows a full-size overlay that plays the "add_friend" frame animation once and, for ADD_FRIEND,
 * slides its content panel in and out. Construction inflates the layout and starts the frame
 * animation. Unless the type is SUBSCRIBE_WAKE_UP, it also runs the slide-up enter animation. When
 * the frames end, the wake-up type only hides the panel, while the other type waits 800 ms, slides
 * the panel down and then calls finishCallback. showFriendView builds no view; it only posts the
 * type on the event bus.
 */
package io.cybezo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentSendAddFriendBinding
import io.cybezo.utwidget.UTFrameAnimView

/**
 * type selects the behaviour: any value other than SUBSCRIBE_WAKE_UP, ADD_FRIEND included, takes
 * the slide-in and slide-out path.
 */
class SendAddFriendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int, private val type: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val ADD_FRIEND = 1
        const val SUBSCRIBE_WAKE_UP = 2

        fun showFriendView(type: Int) {
            LiveEventBus.get<Int>("FRIEND_ADD_ANIMATION").post(type)
        }
    }

    private val mBinding: FragmentSendAddFriendBinding
    /**
     * Read only when the exit slide ends, so setting it right after construction is enough; it is
     * never called for SUBSCRIBE_WAKE_UP.
     */
    var finishCallback: FinishCallback? = null
    private var mEnterAnim: Animation? = null
    private var mExitAnim: Animation? = null

    constructor(context: Context, type: Int) : this(context, null, 0, type)

    constructor(context: Context, attrs: AttributeSet?, type: Int) : this(context, attrs, 0, type)

    /**
     * initView runs before the wake-up styling below, so the frame animation is already started
     * when the title and content are hidden and the root is tinted with dark_50.
     */
    init {
        mBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.fragment_send_add_friend, this, true
        )
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initView()
        if (type == SUBSCRIBE_WAKE_UP) {
            if (mBinding.titleTv.visibility == View.VISIBLE) {
                mBinding.titleTv.visibility = View.GONE
            }
            if (mBinding.contentTv.visibility == View.VISIBLE) {
                mBinding.contentTv.visibility = View.GONE
            }
            mBinding.addRootView.setBackgroundColor(
                ContextCompat.getColor(context, R.color.dark_50)
            )
        }
    }

    private fun initView() {
        startAnim()
        if (type == SUBSCRIBE_WAKE_UP) {
            return
        }
        enterAnimation()
    }

    private fun startAnim() {
        mBinding.mUTFrameAnimView.visibility = View.VISIBLE
        mBinding.mUTFrameAnimView.setFinishCallback {
            if (type == SUBSCRIBE_WAKE_UP) {
                // Hiding is posted so it runs after the finish callback returns; finishCallback is
                // not invoked on this path.
                mBinding.mUTFrameAnimView.post {
                    if (mBinding.addRootView.visibility == View.VISIBLE) {
                        mBinding.addRootView.visibility = View.GONE
                    }
                }
            } else {
                // Keeps the last frame on screen for 800 ms before the panel slides away.
                mBinding.mUTFrameAnimView.postDelayed({
                    exitAnimation()
                }, 800)
            }
        }
        mBinding.mUTFrameAnimView.fps = 15
        mBinding.mUTFrameAnimView.setAnimName("add_friend")
        mBinding.mUTFrameAnimView.play(UTFrameAnimView.PLAY_MODE_ONCE)
    }

    private fun enterAnimation() {
        if (mEnterAnim == null) {
            // Y goes from 1f to 0f of the panel's own height, so it rises from one full height
            // below into place over 200 ms; the animation is built once and reused.
            mEnterAnim = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f).apply {
                duration = 200
            }
        }
        mBinding.addRootView.startAnimation(mEnterAnim)
    }

    private fun exitAnimation() {
        if (mExitAnim == null) {
            // The reverse slide: Y goes from 0f to 1f, moving the panel down by its own height.
            mExitAnim = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
            ).apply {
                duration = 200
            }
            // The listener is attached only when the animation is first built, but it stays on the
            // cached object, so every later exit also ends in finishCallback.
            mExitAnim?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    finishCallback?.onFinishCallback()
                }

                override fun onAnimationRepeat(p0: Animation?) {

                }
            })
        }
        mBinding.addRootView.startAnimation(mExitAnim)
    }

    interface FinishCallback {

        fun onFinishCallback()

    }
}
