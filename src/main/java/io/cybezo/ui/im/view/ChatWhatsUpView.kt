/*
 * Renders a timed "whatsup" chat bubble from a Message and its WhatsUpMessageInfo, into the
 * view_chat_whatsup layout inflated once in init. showData is the entry point: INQUIRE-type
 * messages go to showInquireUI, and all others go to showWhatsupUI, which sets child visibility by
 * side and status. A fresh message plays a Lottie animation if it sits at adapter position 0 and
 * was created less than 5 seconds ago. At frame 9 that animation starts a two-stage scale and
 * alpha reveal, which ends by animating the circular progress. The countdown text and progress are
 * recomputed from expireTime against the current clock on every bind.
 */
package io.cybezo.ui.im.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.im.data.msg.WhatsUpMessageInfo
import io.telnonor.lite.im.data.msg.WhatsUpMessageStatus
import io.telnonor.lite.im.data.msg.WhatsUpMessageType
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.utils.ext.load
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.CircleProgressView
import java.io.File
import jp.wasabeef.glide.transformations.BlurTransformation

class ChatWhatsUpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Each child lookup is lazy and runs on first use, which happens after init has inflated the
     * layout into this FrameLayout.
     */
    private val mIvImage: ShapeableImageView by lazy { findViewById(R.id.iv_whatsup_image) }
    private val mIvImageStatus: ImageView by lazy { findViewById(R.id.iv_whatsup_image_status) }
    private val mProgressView: CircleProgressView by lazy { findViewById(R.id.pv_whatsup_time) }
    private val mFlAvatar: FrameLayout by lazy { findViewById(R.id.fl_whatsup_avatar) }
    private val mIvAvatar: AvatarOnlineImageView by lazy { findViewById(R.id.iv_whatsup_avatar) }
    private val mTvTitle: UTTextView by lazy { findViewById(R.id.tv_whatsup_title) }

    private val mIvTitle: ImageView by lazy { findViewById(R.id.iv_whatsup_title) }
    private val mIvVideo: ImageView by lazy { findViewById(R.id.iv_whatsup_video) }
    private val mTvMessage: UTTextView by lazy { findViewById(R.id.tv_whatsup_message) }
    private val mTvStatus: ImageView by lazy { findViewById(R.id.iv_whatsup_status) }
    private val mIvWhatUpAnimation: LottieAnimationView by lazy { findViewById(R.id.iv_whatsup_animation) }

    /**
     * Set on every showData call, and read later by showImageAnimationTow when a reveal finishes,
     * so the title follows whichever message was bound most recently.
     */
    private var whatsUpMessageInfo: WhatsUpMessageInfo? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_chat_whatsup, this)
    }
    /**
     * Must be called on every bind, because the view is recycled. helper.position feeds the
     * position-0 check that decides whether the open animation plays.
     */
    fun showData(helper: BaseViewHolder, data: Message, whatsUpMessageInfo: WhatsUpMessageInfo, isLeft: Boolean) {
        this.whatsUpMessageInfo = whatsUpMessageInfo
        if (whatsUpMessageInfo.type == WhatsUpMessageType.INQUIRE.type) {
            showInquireUI(helper, data, whatsUpMessageInfo)
        } else {
            showWhatsupUI(helper, data, whatsUpMessageInfo, isLeft)
        }
    }

    private fun showWhatsupUI(helper: BaseViewHolder, data: Message, whatsUpMessageInfo: WhatsUpMessageInfo, isLeft: Boolean) {
        // The received branch first hides every child, so that visibility left over from a
        // previous binding of this recycled view is cleared. Each status case then turns back on
        // only what it needs.
        if (isLeft) {
            mFlAvatar.visibility = View.GONE
            mTvTitle.visibility = View.INVISIBLE
            mTvMessage.visibility = View.GONE
            mTvStatus.visibility = View.GONE
            mIvImage.visibility = View.GONE
            mIvImageStatus.visibility = View.GONE
            mIvTitle.visibility = View.INVISIBLE
            mIvVideo.visibility = View.GONE
            // VIEWED shows the image, progress and countdown. REPLIED adds the status icon.
            // EXPIRED shows the timeout state, and any other status is treated as unopened, with a
            // blurred image.
            when (whatsUpMessageInfo.status) {
                WhatsUpMessageStatus.VIEWED.status -> {
                    if (!whatsUpMessageInfo.videoUrl.isNullOrEmpty()) {
                        mIvVideo.visibility = View.VISIBLE
                    }
                    showDataUI(whatsUpMessageInfo, data)
                }
                WhatsUpMessageStatus.REPLIED.status -> {
                    if (!whatsUpMessageInfo.videoUrl.isNullOrEmpty()) {
                        mIvVideo.visibility = View.VISIBLE
                    }
                    showDataUI(whatsUpMessageInfo, data)
                    mTvStatus.visibility = View.VISIBLE
                }

                WhatsUpMessageStatus.EXPIRED.status -> {
                    showExpired()
                }
                else -> {
                    mIvTitle.visibility = View.GONE
                    // Unopened content is loaded with blur enabled, so the picture stays obscured
                    // until the message is viewed.
                    mIvAvatar.setData(0L, data.user?.avatar ?: "", data.user?.nickname ?: "", false, false, 24f)
                    showImage(data, whatsUpMessageInfo, true)
                    // Only the newest message, received within the last 5 seconds, plays the open animation
                    if (helper.position == 0 && System.currentTimeMillis() - data.message.createAt < 5000) {
                        // On the animated path, the image, title and avatar stay hidden here and
                        // are revealed by the Lottie update listener.
                        showAnimation(whatsUpMessageInfo)
                    } else {
                        // On the non-animated path, the final unopened state is shown directly,
                        // with the "wu_open_title" title and no transition.
                        mIvImage.visibility = View.VISIBLE
                        mTvTitle.visibility = View.VISIBLE
                        mTvTitle.textId = i18n("wu_open_title")
                        mFlAvatar.visibility = View.VISIBLE
                        mIvImageStatus.visibility = View.VISIBLE
                        mIvAvatar.setData(0L, data.user?.avatar ?: "", data.user?.nickname ?: "", false, false, 24f)
                        showImage(data, whatsUpMessageInfo, true)
                        showProgressUI(whatsUpMessageInfo)
                        showTimeMessage(whatsUpMessageInfo.expireTime)
                    }
                }
            }
        } else {
            // The sent branch shows the image, progress and countdown whatever the status is. Only
            // the video icon depends on the media, when mediaData type is 1.
            mIvImageStatus.visibility = View.VISIBLE
            mProgressView.visibility = View.VISIBLE
            mIvImage.visibility = View.VISIBLE
            mTvTitle.visibility = View.INVISIBLE
            mFlAvatar.visibility = View.GONE
            mTvMessage.visibility = View.VISIBLE
            mTvStatus.visibility = View.GONE
            if (data.mediaData?.type == 1) {
                mIvVideo.visibility = View.VISIBLE
                mIvTitle.visibility = View.INVISIBLE
            } else {
                mIvVideo.visibility = View.GONE
                mIvTitle.visibility = View.INVISIBLE
            }

            // The inquire background is set before showImage starts loading the real picture into
            // the same view.
            mIvImage.setImageResource(R.mipmap.bg_ic_chat_whatsup_inquire)
            showTimeMessage(whatsUpMessageInfo.expireTime)
            showImage(data, whatsUpMessageInfo)
            showProgressUI(whatsUpMessageInfo)
        }


    }

    /**
     * Shared by the VIEWED and REPLIED cases. It shows the image without blur, together with the
     * progress ring and the countdown.
     */
    private fun showDataUI(whatsUpMessageInfo: WhatsUpMessageInfo, data: Message) {
        mIvImage.visibility = View.VISIBLE
        mIvImageStatus.visibility = View.VISIBLE
        showProgressUI(whatsUpMessageInfo)
        showImage(data, whatsUpMessageInfo)
        showTimeMessage(whatsUpMessageInfo.expireTime)
    }

    /**
     * A guard that makes the frame-9 reveal run once per playback. Several update callbacks can
     * report the same integer frame, and without the flag the reveal would restart for each of
     * them.
     */
    private var isAnimation = false

    /**
     * Listeners are removed before a new one is added, so a recycled view does not keep running
     * the reveal from an earlier binding. A repeatCount of 0 plays the animation once.
     */
    private fun showAnimation(whatsUpMessageInfo: WhatsUpMessageInfo, isInquire: Boolean = false) {
        mIvWhatUpAnimation.playAnimation()
        mIvWhatUpAnimation.repeatCount = 0
        mIvWhatUpAnimation.removeAllAnimatorListeners()
        mIvWhatUpAnimation.removeAllUpdateListeners()
        isAnimation = true
        mIvWhatUpAnimation.addAnimatorUpdateListener {
            // Reveal the image once the Lottie animation reaches frame 9, only once per run
            if (mIvWhatUpAnimation.frame == 9 && isAnimation) {
                isAnimation = false
                // The progress ring is hidden during the reveal and shown again by the callback at
                // the end of the image animation.
                mProgressView.visibility = View.GONE
                mIvImage.visibility = View.VISIBLE
                // The image overshoots to 1.1 scale, so ancestor clipping is disabled to let the
                // enlarged image draw outside its parent bounds.
                setViewClipChildren(mIvImage)
                mIvImageStatus.visibility = View.VISIBLE
                // The status icon runs the same scale-in without extra UI. The image run passes
                // true, which also animates the title and text, and its callback animates the
                // progress over 350 ms.
                showImageAnimation(false, null, mIvImageStatus) {}
                showImageAnimation(true, whatsUpMessageInfo.expireTime, mIvImage) {
                    mProgressView.visibility = View.VISIBLE
                    showProgressUI(whatsUpMessageInfo, true)
                }
            }
        }
    }

    /**
     * Walks up the parent chain, turning off clipChildren on each ViewGroup. It stops after the
     * first RecyclerView ancestor, or earlier if a parent is null.
     */
    private fun setViewClipChildren(view: View) {
        if (view.parent is RecyclerView) {
            (view.parent as ViewGroup).clipChildren = false
        } else {
            if (view.parent != null) {
                (view.parent as ViewGroup).clipChildren = false
                setViewClipChildren(view.parent as ViewGroup)
            }
        }
    }

    /**
     * Stage one of the reveal grows the view from 0.5 to 1.1 scale and fades it from 0 to 0.8
     * alpha over 250 ms. When it ends, it hands the same arguments to stage two.
     */
    private fun showImageAnimation(isShowOther: Boolean = false, expireTime: Long?, view: View, ret: () -> Unit) {
        view.scaleX = .5f
        view.scaleY = .5f
        view.alpha = .0f
        view.animate().setDuration(250).scaleY(1.1f).scaleX(1.1f).alpha(.8f).apply {
            start()
        }.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                showImageAnimationTow(isShowOther, expireTime, view, ret)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    /**
     * Stage two settles the view to scale 1 and alpha 1 over 170 ms, then calls ret. The title and
     * message slide-ins below start together with this stage, not after it.
     */
    private fun showImageAnimationTow(isShowOther: Boolean = false, expireTime: Long?, view: View, ret: () -> Unit) {
        view.animate().setDuration(170).scaleY(1f).scaleX(1f).alpha(1f).apply {
            start()
        }.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                ret()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        if (isShowOther) {
            mTvTitle.visibility = View.VISIBLE
            // Reads the stored field rather than a parameter, so an inquire message gets the
            // unread title icon and a non-inquire message gets the avatar.
            if (whatsUpMessageInfo?.type == WhatsUpMessageType.INQUIRE.type) {
                mTvTitle.textId = i18n("wu_title")
                showTitleImage(R.mipmap.ic_im_chat_whatsup_unread)
                showAvatarAnimation(mIvTitle)
            } else {
                mTvTitle.textId = i18n("wu_open_title")
                mFlAvatar.visibility = View.VISIBLE
                showAvatarAnimation(mFlAvatar)
            }
            showTextAnimation(mTvTitle)
            showTextAnimation(mTvMessage)
        }
        // The countdown is refreshed whether or not isShowOther is set, so the text matches the
        // clock once the reveal runs.
        showTimeMessage(expireTime)
    }

    /**
     * Moves the view up from 100 px below its resting position while fading it in, with both
     * animators running together for 170 ms.
     */
    private fun showTextAnimation(view: View) {
        view.translationY = 100f
        view.alpha = 0f
        val set = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(view, "translationY", 0f)
        val animator2 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        set.duration = 170
        set.play(animator1).with(animator2)
        set.start()
    }

    /**
     * The mirror of showTextAnimation: the view drops in from 100 px above. It is made visible
     * first, so the fade can be seen.
     */
    private fun showAvatarAnimation(view: View) {
        view.visibility = View.VISIBLE
        view.translationY = -100f
        view.alpha = 0f
        val set = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(view, "translationY", 0f)
        val animator2 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        set.duration = 170
        set.play(animator1).with(animator2).with(animator2)
        set.start()
    }

    /**
     * An inquire message counts as active only when expireTime is in the future and the status is
     * not EXPIRED. A null expireTime is treated as 0, so it falls through to showExpired.
     */
    private fun showInquireUI(helper: BaseViewHolder, data: Message, whatsUpMessageInfo: WhatsUpMessageInfo) {
        mTvStatus.visibility = View.GONE
        mIvVideo.visibility = View.GONE
        if ((whatsUpMessageInfo.expireTime ?: 0L) > System.currentTimeMillis() && whatsUpMessageInfo.status != WhatsUpMessageStatus.EXPIRED.status) {
            mIvImage.setImageResource(R.mipmap.bg_ic_chat_whatsup_inquire)
            mFlAvatar.visibility = View.GONE
            if (helper.position == 0 && System.currentTimeMillis() - data.message.createAt < 5000) {
                // INVISIBLE, unlike GONE, keeps the image's layout space, so the bubble does not
                // change size when the reveal shows it.
                mIvImage.visibility = View.INVISIBLE
                mIvTitle.visibility = View.GONE
                mTvMessage.visibility = View.VISIBLE
                showAnimation(whatsUpMessageInfo, true)
            } else {
                mIvImage.visibility = View.VISIBLE
                mIvTitle.visibility = View.VISIBLE
                showTitleImage(R.mipmap.ic_im_chat_whatsup_unread)
                mIvImageStatus.visibility = View.VISIBLE
                mTvTitle.visibility = View.VISIBLE
                mTvMessage.visibility = View.VISIBLE
                mTvTitle.textId = i18n("wu_title")
                showTimeMessage(whatsUpMessageInfo.expireTime)
                showProgressUI(whatsUpMessageInfo)
            }
        } else {
            showExpired()
        }
    }

    /**
     * The expired state swaps in the timeout background, hides the progress and the image status
     * overlay, and marks the title with the overdue icon.
     */
    private fun showExpired() {
        mIvImage.setImageResource(R.mipmap.bg_ic_chat_whatsup_time_out)
        mIvImageStatus.visibility = View.GONE
        mProgressView.visibility = View.GONE
        mFlAvatar.visibility = View.GONE
        mIvTitle.visibility = View.VISIBLE
        mTvTitle.visibility = View.VISIBLE
        mTvMessage.visibility = View.VISIBLE
        mTvTitle.textId = i18n("wu_title")
        mTvMessage.textId = "common_expired_title"
        showTitleImage(R.mipmap.ic_im_chat_whatsup_overdue)
    }

    private fun showTitleImage(imageId: Int) {
        mIvTitle.setImageResource(imageId)
    }

    /**
     * Two formats are used. At most one hour left gives whole minutes, raised to at least 1: 90 s
     * left gives 1, and 59 min 30 s gives 59. More than an hour gives hours and minutes: 5,400,000
     * ms gives 1 and 30. A null or past expiry gives a zero or negative difference, which shows 1
     * minute.
     */
    private fun showTimeMessage(expireTime: Long?) {
        mTvMessage.visibility = View.VISIBLE
        val timeDiff = (expireTime ?: System.currentTimeMillis()) - System.currentTimeMillis()
        if (timeDiff <= 60 * 60 * 1000) {
            val minute = timeDiff / (60 * 1000)
            mTvMessage.textId = i18nArgs(
                "wu_countdown_note2",
                if (minute <= 0) 1L else minute
            )
        } else {
            val hour = timeDiff / (60 * 60 * 1000)
            val minute = (timeDiff - hour * (60 * 60 * 1000)) / (60 * 1000)
            mTvMessage.textId = i18nArgs("wu_countdown_note1", hour, minute)
        }
    }

    private fun showProgressUI(whatsUpMessageInfo: WhatsUpMessageInfo, isShowAnimation: Boolean = false) {
        mProgressView.visibility = View.VISIBLE
        // Remaining time as a percentage of 24 hours
        val progress = (Math.ceil((((whatsUpMessageInfo.expireTime ?: System.currentTimeMillis()) - System.currentTimeMillis()) / (24 * 60 * 60 * 1000f) * 100.0)).toInt())
        // Negative values from past expiries are clamped to 0. The 350 ms duration is used only
        // after a reveal; every other call sets the progress without animation.
        mProgressView.setProgress(if (progress >= 0) progress else 0, if (isShowAnimation) 350L else 0L)
    }


    /**
     * The source is chosen in order: an existing local file, then an existing compressed file,
     * then the remote URL resized to 250×250. When there is no mediaData, the info's url is used
     * instead.
     */
    private fun showImage(data: Message, whatsUpMessageInfo: WhatsUpMessageInfo, isBlur: Boolean = false) {
        val localPath = if (data.mediaData != null) {
            if (!TextUtils.isEmpty(data.mediaData!!.localPath) && File(data.mediaData!!.localPath!!).exists()) {
                data.mediaData!!.localPath
            } else {
                val thumbContentPath = data.mediaData!!.compressPath

                if (!TextUtils.isEmpty(thumbContentPath) && File(thumbContentPath!!).exists()) {
                    thumbContentPath
                } else {
                    data.mediaData!!.url.getSizeUrl(250, 250)
                }
            }
        } else {
            whatsUpMessageInfo.url.toString()
        }
        mIvImage.load(localPath) {
            if (isBlur) {
                // BlurTransformation takes radius 2 and sampling 8, applied as a bitmap transform
                // on the Glide request.
                apply(RequestOptions.bitmapTransform(BlurTransformation(2, 8)))
            }
        }
    }

}
