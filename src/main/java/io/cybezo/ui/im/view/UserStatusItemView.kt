/*
 * A FrameLayout holding one user-status entry: an icon plus the same message in two text views,
 * with an optional trailing more drawable. showData stores the StatusInfo and renders the icon
 * according to its iconType. startRotateAnimation later reads that stored status to skip the
 * wobble for the two moving statuses. Callers reach the two text views through mText and mTextTwo,
 * and setVer re-centers the content vertically with a left inset.
 */
package io.cybezo.ui.im.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewUserStatusItemBinding
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.core.utils.ext.load
import io.cybezo.ui.im.UserStatusManager
import io.cybezo.utwidget.UTTextView

class UserStatusItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated without a parent, so the root gets FrameLayout.LayoutParams only when init adds it;
     * setVer depends on that for its cast.
     */
    private val mBinding = ViewUserStatusItemBinding.inflate(LayoutInflater.from(context))
    /**
     * Null until showData runs; while it is null, startRotateAnimation always animates.
     */
    var mStatusInfo: UserStatusManager.StatusInfo? = null

    init {
        addView(mBinding.root)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setVer() {
        // Valid only after init has added the root, which happens at construction.
        val layout = mBinding.root.layoutParams as LayoutParams
        layout.gravity = Gravity.CENTER_VERTICAL
        mBinding.root.layoutParams = layout
        mBinding.root.setPadding(12.dp, 0, 0, 0)
    }


    fun mText(): UTTextView = mBinding.tvUserStatusContent

    fun mTextTwo(): UTTextView = mBinding.tvUserStatusContentTwo

    /**
     * Both text views always get the same end drawable, or both lose it.
     */
    fun isShowMore(isShow: Boolean) {
        if (isShow) {
            mBinding.tvUserStatusContent.setCompoundDrawablesWithIntrinsicBounds(
                null, null, context.getDrawable(R.mipmap.iv_im_user_status_more), null
            )
            mBinding.tvUserStatusContentTwo.setCompoundDrawablesWithIntrinsicBounds(
                null, null, context.getDrawable(R.mipmap.iv_im_user_status_more), null
            )
        } else {
            mBinding.tvUserStatusContent.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
            mBinding.tvUserStatusContentTwo.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
        }
    }

    fun showData(statusInfo: UserStatusManager.StatusInfo) {
        mStatusInfo = statusInfo
        // icon type: 0 = local resource id, 1 = remote picture, 2 = lottie animation
        when (statusInfo.iconType) {
            // iconUrl is parsed as a resource id; when it is null the sleep icon is used.
            0 -> {
                mBinding.ivUserStatusIcon.setImageResource(
                    statusInfo.iconUrl?.toInt() ?: R.mipmap.ic_im_user_status_sleep
                )
                // discoloration decides whether the white tint applies; type 2 always turns the
                // tint off.
                statusInfo.discoloration.apply { mBinding.ivUserStatusIcon.whiteTint(this) }
            }
            1 -> {
                statusInfo.discoloration.apply { mBinding.ivUserStatusIcon.whiteTint(this) }
                mBinding.ivUserStatusIcon.load(statusInfo.iconUrl)
            }
            2 -> {
                // iconUrl is passed to setAnimation and played at once; any other iconType leaves
                // the icon unchanged but still updates the text.
                mBinding.ivUserStatusIcon.setAnimation(statusInfo.iconUrl)
                mBinding.ivUserStatusIcon.whiteTint(false)
                mBinding.ivUserStatusIcon.playAnimation()
            }
        }
        mBinding.tvUserStatusContent.text=statusInfo.message
        mBinding.tvUserStatusContentTwo.text=statusInfo.message
    }

    fun startRotateAnimation() {
        // The moving statuses get no wobble; any other status, or none, animates.
        if (mStatusInfo?.userStatus == UserStatusManager.STATUS_MOVING_FAST){
            return
        }
         if (mStatusInfo?.userStatus == UserStatusManager.STATUS_MOVING){
            return
        }
        // A 200 ms bounce: rotation swings -40 to 40 to 0 degrees while both scales dip to 0.8 and
        // return, all three animators running together.
        val set = AnimatorSet()
        val rotate = ObjectAnimator.ofFloat(
            mBinding.ivUserStatusIcon, "rotation", -40f, 40f, 0f
        )
        val yScale = ObjectAnimator.ofFloat(
            mBinding.ivUserStatusIcon, "scaleY", 1f, 0.8f, 1f
        )
        val xScale = ObjectAnimator.ofFloat(
            mBinding.ivUserStatusIcon, "scaleX", 1f, 0.8f, 1f
        )
        set.interpolator = BounceInterpolator()
        set.duration = 200
        set.play(rotate).with(xScale).with(yScale)
        set.start()
    }
}
