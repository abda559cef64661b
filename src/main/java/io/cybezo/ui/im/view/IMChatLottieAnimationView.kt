/*
 * Displays two Lottie animations for a chat screen, a looping send animation shown while the user
 * taps to send and a one-shot animation played when such a message arrives. Both compositions swap
 * two image assets for avatar bitmaps, the friend's and the current user's, but only after both
 * compositions have loaded. isPlaying, mSendNum and mBottomMargin are state shared between the
 * click, cancel and resize paths. Cancelling the send animation resets isPlaying and hides its
 * frame, so the next click starts it again. A SoundPlayer is created in initView, recreated on
 * demand and released on detach.
 */
package io.cybezo.ui.im.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.animator.SoundPlayer
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.player.AudioRecodeManager
import io.telnonor.lite.player.im.AutoPlayScheduler
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ImChatLottieViewBinding
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.utils.ext.getToPX

@SuppressLint("CheckResult")
class IMChatLottieAnimationView(context: Context, attrs: AttributeSet?) :
    BaseView(context, attrs, 0) {

    constructor(context: Context) : this(context, null)

    /**
     * Last known height in pixels, starting from getToPX(248f); updateMissLottie uses it as the
     * baseline for the next change.
     */
    private var mH = getToPX(248f)

    private var mBottomMargin: Int = 0
    /**
     * Inflated without a parent and attached in init through addView.
     */
    private val mBinding = ImChatLottieViewBinding.inflate(LayoutInflater.from(context))
    private var initProgression: Int = 0
    private var mSendNum: Int = 0
    private var isPlaying = false
    private var mFriendInfo: FriendInfo? = null
    private var soundPlayer: SoundPlayer? = null

    init {
        addView(mBinding.root)

        initView()
    }

    /**
     * 初始化两个 Lottie 动画，加载完成后替换其中的头像图片
     */
    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    private fun initView() {
        // Created eagerly here, but playingSound recreates it if it was released and nulled after
        // detach.
        soundPlayer = SoundPlayer(context)
        // Lifts the send frame above the navigation bar; updateMissLottie later recomputes this
        // value with the same subtraction.
        mBinding.flImChatSendMiss.translationY = -ImmersionBar.getNavigationBarHeight(context).toFloat()

        // 设置 Lottie 图片资源目录
        mBinding.vImChatSendMissLottie.apply {
            imageAssetsFolder = "image/miss_you_send/"
        }
        mBinding.vImChatLottie.apply {
            imageAssetsFolder = "image/miss_you/"
        }

        mBinding.vImChatSendMissLottie.apply {
            setAnimation("lottie/anim_im_send_click_couple_miss.json")
        }

        mBinding.vImChatLottie.apply {
            setAnimation("lottie/anim_im_couple_miss_message.json")
        }

        mBinding.vImChatSendMissLottie.apply {
            // The send animation loops until cancelAnimation in playCoupleMissMessage stops it.
            repeatCount = ValueAnimator.INFINITE
            addLottieOnCompositionLoadedListener {
                // Each composition bumps the counter once, so setUserAvatar does its work only
                // after the second load, when both targets can take bitmaps.
                initProgression++
                setUserAvatar()
            }
        }

        mBinding.vImChatLottie.apply {
            addLottieOnCompositionLoadedListener {
                initProgression++
                setUserAvatar()
            }
        }

        mBinding.vImChatSendMissLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            // Resetting here lets the next playClickSendCoupleMiss start the animation again
            // instead of only updating the count.
            override fun onAnimationCancel(animation: Animator) {
                isPlaying = false
                mBinding.flImChatSendMiss.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // 首轮播放结束后，从第 11 帧开始循环
        mBinding.vImChatSendMissLottie.addAnimatorUpdateListener { if (it.animatedFraction == 1f) mBinding.vImChatSendMissLottie.setMinFrame(11)  }

        mBinding.vImChatLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The received-message animation is clickable only while it runs and stops
                // accepting clicks when it ends or is cancelled.
                mBinding.vImChatLottie.isClickable = true
            }

            override fun onAnimationEnd(animation: Animator) {
                mBinding.vImChatLottie.isClickable = false
            }

            override fun onAnimationCancel(animation: Animator) {
                mBinding.vImChatLottie.isClickable = false
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * 设置好友信息
     */
    fun showFriendInfo(friendInfo: FriendInfo) {
        mFriendInfo = friendInfo
        // If called before both compositions load, this does nothing, and the later load listener
        // applies the stored friend info instead.
        setUserAvatar()
    }

    /**
     * The friend avatar needs mFriendInfo, but the current user's avatar is applied on every call
     * once both compositions have loaded.
     */
    private fun setUserAvatar(){
        // 两个 Lottie 都加载完成后再替换头像
        if (initProgression == 2) {
            mFriendInfo?.let { friendInfo ->
                // 对方头像展示
                friendAvatar(friendInfo)
            }

            // 自己的头像展示
            mineAvatar()
        }
    }

    /**
     * Builds an off-screen AvatarImageView, renders it to a bitmap and puts the result into both
     * animations.
     */
    private fun friendAvatar(friendInfo: FriendInfo) {
        val avatarImageView = AvatarImageView(context)
        avatarImageView.mIvAvatar.layoutParams = avatarImageView.mIvAvatar.layoutParams.apply {
            width = 144
            height = 144
        }
        avatarImageView.mTvName.layoutParams = avatarImageView.mTvName.layoutParams.apply {
            width = 120
            height = 120
        }
        avatarImageView.setAvatarStrokeColor(context.resources.getColor(R.color.light_100, null))
        avatarImageView.setAvatarStrokeWidth(1f)
        val userName = BusinessUtils.getUserName(friendInfo.nickname ?: "", friendInfo.remark)
        getUserAvatarBitmap(avatarImageView, userName, friendInfo.avatar) {
            // The same bitmap replaces the image asset with id image_2 in both compositions, so
            // each animation shows the same friend avatar.
            mBinding.vImChatSendMissLottie.updateBitmap("image_2", it)
            mBinding.vImChatLottie.updateBitmap("image_2", it)
        }
    }

    private fun mineAvatar() {
        val avatarImageView = AvatarImageView(context)
        avatarImageView.mTvName.layoutParams = avatarImageView.mTvName.layoutParams.apply {
            width = 120
            height = 120
        }
        avatarImageView.mIvAvatar.layoutParams = avatarImageView.mIvAvatar.layoutParams.apply {
            width = 144
            height = 144
        }
        avatarImageView.setAvatarStrokeColor(context.resources.getColor(R.color.light_100, null))
        avatarImageView.setAvatarStrokeWidth(1f)
        // 当前用户的头像
        val currUser = UserCenter.getInstance(context).currUser
        val userProfile = currUser?.profile
        val nickname = currUser?.profile?.nickname ?: ""
        val userName = BusinessUtils.getUserName(nickname, null)
        getUserAvatarBitmap(avatarImageView, userName, userProfile?.imgData?.avatar) {
            // The current user's avatar replaces the image asset with id image_3 in both
            // compositions.
            mBinding.vImChatSendMissLottie.updateBitmap("image_3", it)
            mBinding.vImChatLottie.updateBitmap("image_3", it)
        }
    }

    /**
     * With a non-empty URL, the bitmap is delivered asynchronously after Glide loads it; otherwise
     * showAvatar draws from the name and ret runs synchronously.
     */
    private fun getUserAvatarBitmap(
        avatar: AvatarImageView,
        userName: String,
        avatarUrl: String?,
        ret: (Bitmap) -> Unit
    ) {
        if (avatarUrl?.isNotEmpty() == true) {
            Glide.with(context).asBitmap().load(avatarUrl.getSizeUrl())
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        // The loaded image is set with a 12f corner radius, and then the whole
                        // view is rendered into the bitmap passed to ret.
                        avatar.setBitmap(resource, 12f)
                        var bitmap: Bitmap = ImageUtils.view2Bitmap(avatar)
                        ret.invoke(bitmap)
                    }
                })

        } else {
            avatar.showAvatar(userName, avatarUrl, round = 12f)

            var bitmap: Bitmap = ImageUtils.view2Bitmap(avatar)
            ret.invoke(bitmap)
        }
    }

    /**
     *  播放 点击发送想你
     */
    fun playClickSendCoupleMiss(fromView: View) {
        // The count keeps growing across clicks until resetClickSendCoupleMiss clears it.
        mSendNum += 1

        // 从点击的控件处播放飘出动画
        mBinding.vImChatMissYouAnimation.showAnimation(fromView, mSendNum)

        // Clicks that arrive while the loop is already playing only add a floating item and update
        // the number.
        if (!isPlaying) {
            // 显示发送动画
            isPlaying = true
            mBinding.flImChatSendMiss.visibility = View.VISIBLE
            mBinding.vImChatSendMissLottie.playAnimation()
        }

        // 更新UI数据
        mBinding.tvImChatSendMissNum.text = "$mSendNum"

        playClickSendCoupleMissNum()
    }

    /**
     * 点击发送想你，数字摇摆
     */
    private fun playClickSendCoupleMissNum() {
        // Rotation flips sign with parity, so the number wobbles back and forth: mSendNum 1 gives
        // 12°, 2 gives -12°, each with a random shift of 0 to 20 px over 50 ms.
        val arrays = intArrayOf(
            0, 0
        )
        mBinding.llImChatSendMissNum.getLocationOnScreen(arrays)
        mBinding.llImChatSendMissNum.animate()
            .translationX((0..20).random().toFloat())
            .rotation(if (mSendNum % 2 == 0) -12f else 12f)
            .setDuration(50)
            .start()

    }

    /**
     * 清理count
     */
    fun resetClickSendCoupleMiss() {
        mSendNum = 0
    }

    /**
     * 播放收到想你消息的动画
     */
    fun playCoupleMissMessage() {
        isPlaying = false
        mBinding.flImChatSendMiss.visibility = View.GONE
        // Cancelling also fires the send animation's cancel listener, which performs the same two
        // resets.
        mBinding.vImChatSendMissLottie.cancelAnimation()

        mBinding.vImChatLottie.isClickable = true
        mBinding.vImChatLottie.playAnimation()

        // 播放音效
        playingSound()
    }

    /**
     * 根据高度变化修正位置
     */
    fun updateMissLottie(h: Int) {
        // A zero height is ignored, so mH is not overwritten with 0 and the next real height still
        // gives a correct diff.
        if (h == 0) {
            return
        }

        // Example: mH 600 and h 700 give diff -100, so mBottomMargin goes from 0 to -100 and
        // translationY becomes -50 minus the navigation bar height.
        var diff = -(h - mH)
        mH = h
        mBottomMargin += diff

        mBinding.flImChatSendMiss.translationY = mBottomMargin.toFloat() / 2 - ImmersionBar.getNavigationBarHeight(context)

    }


    private fun playingSound() {
        // The sound plays only when audioStatus is 0 and the auto-play scheduler reports nothing
        // playing.
        if (AudioRecodeManager.audioStatus == 0 &&
            !AutoPlayScheduler.getInstance().isPlaying()
        ) {
            if (soundPlayer == null) {
                // 初始化一个
                soundPlayer = SoundPlayer(context)
            }

            try {
                // Stops any earlier playback of the same sound; if stopping throws, the player is
                // replaced. Either way, the finally block starts playback.
                soundPlayer?.stop(R.raw.sound_im_couple_send_miss_msg)
            } catch (e: Exception) {
                e.printStackTrace()

                soundPlayer?.release()
                soundPlayer = SoundPlayer(context)
            } finally {
                soundPlayer?.play(
                    R.raw.sound_im_couple_send_miss_msg,
                    0
                )
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Released and nulled so that playingSound builds a fresh player if the view is attached
        // again.
        soundPlayer?.release()
        soundPlayer = null
    }
}
