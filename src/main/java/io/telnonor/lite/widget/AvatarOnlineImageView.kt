/*
 * Shows a user avatar inside a RelativeLayout: a rounded image, or the user's name over a
 * background drawable when there is no image, plus small overlay badges (status, star, stop image)
 * and their backing shape. The layout is inflated once in init, and the setData overloads,
 * setResImg variants and setters then change the child views directly. Badge sizes follow the
 * view: each size change clears hasSetSize, and a posted pass sets each badge to a third of the
 * measured size. startAnimate and setShowAnimate share animatorIsRunning and animationShowSet to
 * run a looping star/stop swap, which is stopped on detach and restarted on attach.
 */
package io.telnonor.lite.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.makeramen.roundedimageview.RoundedImageView

import io.cybezo.core.R
import io.cybezo.core.utils.ext.getToPX
import io.cybezo.core.utils.ext.load
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getToPx

class AvatarOnlineImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : RelativeLayout(context, attrs, def) {

    companion object {
        /**
         * Builds a detached avatar at an exact size. measure and layout are called by hand so the
         * view has real dimensions without being attached to a window.
         */
        fun getViewForUser(
            context: Context,
            avatar: String?,
            nickName: String,
            size: Int
        ): AvatarOnlineImageView {
            val img = AvatarOnlineImageView(context)
            // Goes through the four-argument setData, which forwards userid 0, not online and no
            // "now" frame.
            img.setData(avatar, nickName, 12f, false)
            val params = FrameLayout.LayoutParams(size, size)
            img.layoutParams = params
            img.measure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            )
            img.layout(0, 0, size, size)
            return img
        }
    }

    var userAvatar: RoundedImageView
    private var mIvAvatarNow: ImageView
    private var userStatus: ShapeableImageView
    private var userStar: ShapeableImageView
    private var mIvUserBg: ShapeableImageView
    private var mIvUserStops: ShapeableImageView
    var mTvName: UTTextView
    /**
     * Guards setStatusLayoutParams so only one sizing pass is posted per size change.
     */
    private var hasSetSize = false
    private var mSize: Size? = null
    private var viewRightBottom: View
    /**
     * Stays true across detach, so onAttachedToWindow can rebuild the loop that
     * onDetachedFromWindow cancelled.
     */
    private var animatorIsRunning = false
    private var animationShowSet: AnimatorSet? = null
    var paint: Paint? = null

    init {
        // Inflating with a null parent drops the XML root's layout params. That is why
        // MATCH_PARENT (-1) params are assigned by hand on the next two lines.
        val rootView = LayoutInflater.from(context).inflate(R.layout.avatar_online_layout, null)
        layoutParams = LayoutParams(-1, -1)
        rootView.findViewById<FrameLayout>(R.id.fl_root_view).layoutParams = LayoutParams(-1, -1)
        userAvatar = rootView.findViewById(R.id.avatar_image_view)
        mIvAvatarNow = rootView.findViewById(R.id.iv_avatar_now)
        userStatus = rootView.findViewById(R.id.avatar_status)
        mIvUserBg = rootView.findViewById(R.id.avatar_status_bg)
        mIvUserStops = rootView.findViewById(R.id.avatar_stops)
        userStar = rootView.findViewById(R.id.avatar_star)
        mTvName = rootView.findViewById(R.id.avatar_online_tv_name)
        viewRightBottom = rootView.findViewById(R.id.viewRightBottom)
        addView(rootView)
        // A layout's onDraw is skipped by default; this makes the framework call it.
        setWillNotDraw(false)
        paint = Paint().apply {
            isAntiAlias = true
        }
        paint?.style = Paint.Style.FILL
    }

    fun setSize(size: Size) {
        mIvUserBg.updateLayoutParams<ViewGroup.LayoutParams> {
            // With a size width of 90 after getToPx, the background is 30 wide plus
            // 2.0F.getToPX(), so it stays a little larger than the badges. Any later posted
            // setStatusLayoutParams run replaces these sizes with values taken from measuredWidth.
            this.width = 2.0F.getToPX() + size.width.getToPx() / 3
            this.height = 2.0F.getToPX() + size.height.getToPx() / 3
        }
        userStar.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = size.width.getToPx() / 3
            this.height = size.height.getToPx() / 3
        }

        mIvUserStops.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = size.width.getToPx() / 3
            this.height = size.height.getToPx() / 3
        }
    }

    fun setTvNameLayoutParams() {
        val size = 20f.getToPX()
        mTvName.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = size
            this.height = size
        }
    }

    /**
     * Moves the inset from margins to padding: every margin of the avatar is reset to zero.
     */
    fun setAvatarPadding(size: Int) {
        userAvatar.setPadding(size, size, size, size)
        setAvatarMargin(0, 0, 0, 0)
    }

    /**
     * A null argument leaves that margin as it is. The avatar's params must be
     * FrameLayout.LayoutParams, or the cast fails.
     */
    fun setAvatarMargin(
        left: Int? = null, top: Int? = null,
        right: Int? = null, bottom: Int? = null
    ) {
        val lp = userAvatar.layoutParams as FrameLayout.LayoutParams
        left?.let {
            lp.leftMargin = it
        }
        top?.let {
            lp.topMargin = it
        }
        right?.let {
            lp.rightMargin = it
        }
        bottom?.let {
            lp.bottomMargin = it
        }
        // Assigning the params back is what applies the new margins through a layout request.
        userAvatar.layoutParams = lp
    }

    fun setTransparentBackground() {
        userAvatar.background = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs on every measure, but the hasSetSize guard returns at once until onSizeChanged
        // clears it.
        setStatusLayoutParams()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the loop only if startAnimate left it running and the detach handler dropped
        // the set.
        if (animatorIsRunning && animationShowSet == null) setShowAnimate()
    }

    override fun onDetachedFromWindow() {
        // Listeners are removed before cancel because cancel also reports an end, and
        // onAnimationEnd would otherwise start a new cycle.
        animationShowSet?.removeAllListeners()
        animationShowSet?.cancel()
        animationShowSet = null
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Clearing the guard lets the badges be resized for the new w and h.
        hasSetSize = false
        setStatusLayoutParams()
    }

    fun setStatusLayoutParams() {
        if (hasSetSize) return
        hasSetSize = true
        // Posted so measuredWidth and measuredHeight hold the finished measure. For example, a 90
        // px view gives 30 px badges, and a background of 30 plus 2.0F.getToPX(). These children
        // must have ConstraintLayout.LayoutParams for the casts to succeed.
        post {
            userStatus.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.width = measuredWidth / 3
                this.height = measuredHeight / 3
            }
            userStar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.width = measuredWidth / 3
                this.height = measuredHeight / 3
            }
            mIvUserStops.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.width = measuredWidth / 3
                this.height = measuredHeight / 3
            }
            mIvUserBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.width = 2.0F.getToPX() + measuredWidth / 3
                this.height = 2.0F.getToPX() + measuredHeight / 3
            }
        }
    }

    fun setNameStyle(style: UTTextView.UTStyle) {
        mTvName.setStyle(style)
        postInvalidate()
    }

    fun setNameTextSize(size: Float) {
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        postInvalidate()
    }

    fun setNameTextMargin(margin: Int) {
        mTvName.updateLayoutParams<FrameLayout.LayoutParams> {
            // margin is converted with getToPx before it is applied to both start and end. mTvName
            // must have FrameLayout.LayoutParams.
            setMarginEnd(margin.getToPx())
            setMarginStart(margin.getToPx())
        }
    }

    fun setData(
        imgUrl: String?, userName: String? = "", round: Float = 12f,
        isStar: Boolean = false
    ) {
        // Delegates to the full setData with userid 0, isOnline false and isShowNow false.
        setData(0, imgUrl, userName, false, false, round, isStar = isStar)
    }

    fun showStopImage(imgUrl: String?) {
        // The stop badge shows only for a non-empty URL. showBg then runs afterwards so the
        // background tracks that visibility.
        mIvUserStops.visibility = if (!imgUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        mIvUserStops.load(imgUrl)
        showBg(12f)
    }

    fun startAnimate(imgUrl: String?, isStar: Boolean = false) {
        // The loop needs both a non-empty URL and isStar. Otherwise the else branch shows the star
        // and the stop image at full scale and ends any loop.
        if (!imgUrl.isNullOrEmpty() && isStar) {
            // A second call while the loop is running returns early, so the cycle in progress is
            // not reset.
            if (animatorIsRunning) return
            animationShowSet?.removeAllListeners()
            animationShowSet?.cancel()
            animationShowSet = null
            // This is the cycle's starting pose: star hidden, stop image fully shown. The first
            // step of the cycle shrinks the stop image.
            userStar.alpha = 0f
            userStar.scaleY = 0f
            userStar.scaleX = 0f
            mIvUserStops.scaleY = 1f
            mIvUserStops.scaleX = 1f
            mIvUserStops.alpha = 1f
            animatorIsRunning = true
            setShowAnimate()
        } else {
            animatorIsRunning = false
            userStar.alpha = 1f
            userStar.scaleY = 1f
            userStar.scaleX = 1f
            mIvUserStops.scaleY = 1f
            mIvUserStops.scaleX = 1f
            mIvUserStops.alpha = 1f
            animationShowSet?.removeAllListeners()
            animationShowSet?.cancel()
            animationShowSet = null
        }
    }

    // Swaps the stop image and the star back and forth, restarting itself while animatorIsRunning
    private fun setShowAnimate() {
        animationShowSet?.apply {
            removeAllListeners()
            cancel()
        }
        animationShowSet = null
        // Lets startAnimate's else branch end the loop: once the flag is false, no new set is
        // built.
        if (!animatorIsRunning) return
        animationShowSet = AnimatorSet()
        val animatorSet4 = AnimatorSet()
        val animatorScaleX21 = ObjectAnimator.ofFloat(mIvUserStops, "scaleX", 1f, 0f)
        val animatorScaleY21 = ObjectAnimator.ofFloat(mIvUserStops, "scaleY", 1f, 0f)
        val animatorAlpha21 = ObjectAnimator.ofFloat(mIvUserStops, "alpha", 1f, 0f)
        animatorSet4.setDuration(300).play(animatorScaleX21).with(animatorScaleY21)
            .with(animatorAlpha21)

        val animatorSet1 = AnimatorSet()
        val animatorScaleX11 = ObjectAnimator.ofFloat(userStar, "scaleX", 0f, 1f)
        val animatorScaleY11 = ObjectAnimator.ofFloat(userStar, "scaleY", 0f, 1f)
        val animatorAlpha11 = ObjectAnimator.ofFloat(userStar, "alpha", 0f, 1f)
        animatorSet1.setDuration(300).play(animatorScaleX11).with(animatorScaleY11)
            .with(animatorAlpha11)

        val animatorSet2 = AnimatorSet()
        val animatorScaleX12 = ObjectAnimator.ofFloat(userStar, "scaleX", 1f, 0f)
        val animatorScaleY12 = ObjectAnimator.ofFloat(userStar, "scaleY", 1f, 0f)
        val animatorAlpha12 = ObjectAnimator.ofFloat(userStar, "alpha", 1f, 0f)
        animatorSet2.setDuration(300).play(animatorScaleX12).with(animatorScaleY12)
            .with(animatorAlpha12)

        val animatorSet3 = AnimatorSet()
        val animatorScaleX1 = ObjectAnimator.ofFloat(mIvUserStops, "scaleX", 0f, 1f)
        val animatorScaleY1 = ObjectAnimator.ofFloat(mIvUserStops, "scaleY", 0f, 1f)
        val animatorAlpha1 = ObjectAnimator.ofFloat(mIvUserStops, "alpha", 0f, 1f)
        animatorSet3.setDuration(300).play(animatorScaleX1).with(animatorScaleY1)
            .with(animatorAlpha1)

        animationShowSet?.apply {
            // Timeline after the 1500 ms start delay: 0–300 ms stop image out, 300–600 ms star in.
            // The star-out set waits for both the star-in set and the 1500 ms after(1500) delay,
            // so it runs 1500–1800 ms, and the stop image returns at 1800–2100 ms.
            this.startDelay = 1500
            play(animatorSet4).before(animatorSet1)
            play(animatorSet1).before(animatorSet2)
            play(animatorSet2).after(1500)
            play(animatorSet2).before(animatorSet3)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Builds a fresh set for the next cycle, so the loop repeats until
                    // animatorIsRunning is false or the listeners are removed.
                    setShowAnimate()
                }
            })
            start()
        }
    }

    fun setStopWhiteTint(isSpecialPlace: Boolean) {
        // Passing null clears any tint set before.
        mIvUserStops.imageTintList =
            if (isSpecialPlace) ContextCompat.getColorStateList(context, R.color.white) else null
    }

    fun setBorderColor(i: Int) {
        userAvatar.borderColor = i
    }

    fun setBorderWidth(width: Float) {
        userAvatar.borderWidth = width
    }

    fun setData(
        userid: Long, imgUrl: String?, userName: String? = "",
        isOnline: Boolean, isShowNow: Boolean? = false, round: Float = 12f,
        placeholderBgId: Int = R.color.avatar_11,
        textColor: Int = R.color.light_100, isStar: Boolean = false
    ) {
        // setState runs first so the star visibility is settled before showBg decides whether the
        // badge background shows.
        setState(isStar, round)
        // Only an explicit true shows the frame; false and null both hide it.
        mIvAvatarNow.visibility = if (isShowNow == true) View.VISIBLE else View.GONE
        userAvatar.borderWidth =
            if (isShowNow == true) 2.0F.getToPX().toFloat() else 0.0F.getToPX().toFloat()
        userAvatar.cornerRadius = round.getToPX().toFloat()

        // The same value sets the border width and viewRightBottom's inset. With isShowNow true,
        // both are 2.0F.getToPX(); otherwise both are 0.
        val size = if (isShowNow == true) 2.0F.getToPX() else 0
        userAvatar.borderWidth = size.toFloat()
        viewRightBottom.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(size, size, size, size)
        }
        // Clips both the frame and the avatar to a rounded rectangle. The outline is read from the
        // view's size at the time it is asked for, so it follows later resizes.
        mIvAvatarNow.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, round.getToPX().toFloat())
            }
        }
        mIvAvatarNow.clipToOutline = true
        userAvatar.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, round.getToPX().toFloat())
            }
        }
        userAvatar.clipToOutline = true
        // Shows an image or initials, never both: the name text is cleared when an image URL
        // loads, and shown only when the URL is null or empty.
        if (!imgUrl.isNullOrEmpty()) {
            mTvName.text = ""
            // Loads the URL with getSizeUrl's size suffix. The placeholder and the error image are
            // the same resource.
            userAvatar.load(imgUrl.getSizeUrl()) {
                placeholder(placeholderBgId)
                transform(CenterCrop())
                error(placeholderBgId)
            }
        } else {
            mTvName.text = userName
            // Glide takes no radius of 0 (a square avatar, as the friend picker asks): 1 px at least.
            Glide.with(context).load(R.drawable.bg_avatar_bg)
                .transform(CenterCrop(), RoundedCorners(round.getToPX().coerceAtLeast(1))).into(userAvatar)
        }
        // textColor is a color resource id, resolved here, not a color value.
        mTvName.setTextColor(ContextCompat.getColor(context, textColor))
    }

    @Deprecated("")
    fun setData(
        userid: Long, imgUrl: String?, userName: String? = "",
        isOnline: Boolean, rd: RoundedCorners? = RoundedCorners(12f.getToPX()),
        isStar: Boolean = false
    ) {
        // The star and background always get a 12f corner here, whatever rd holds. The image is
        // loaded even when imgUrl is empty.
        setState(isStar, 12f)
        userAvatar.load(imgUrl) {
            placeholder(R.color.avatar_11)
            transform(CenterCrop(), rd)
            error(R.color.avatar_11)
        }
        if (!imgUrl.isNullOrEmpty()) {
            mTvName.text = ""
        } else {
            mTvName.text = userName
        }
    }

    /**
     * Replaces only the image and removes the border. The name, badges and frame keep their
     * earlier state.
     */
    fun setData(imgUrl: String?) {
        userAvatar.borderWidth = 0.0F
        userAvatar.load(imgUrl) {
            placeholder(R.color.avatar_11)
            transform(CenterCrop())
            error(R.color.avatar_11)
        }
    }

    fun clear() {
        // Cancels any pending Glide load into the avatar and clears what it shows.
        Glide.with(context).clear(userAvatar)
    }

    fun setResImgForLocal(resId: Int) {
        userAvatar.borderWidth = 0.0F
        userAvatar.setBackgroundColor(Color.TRANSPARENT)
        viewRightBottom.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(0, 0, 0, 0)
        }
        mIvAvatarNow.clipToOutline = true
        Glide.with(context).load(resId).transform(CenterCrop()).into(userAvatar)

        // These views are hidden, but setState's showBg then re-checks them, so mIvUserBg shows
        // again if the stop badge is still visible.
        userStatus.visibility = View.GONE
        userStar.visibility = View.GONE
        mIvUserBg.visibility = View.GONE
        mTvName.text = ""
        setState(false, 0.0F)
        mIvAvatarNow.visibility = View.GONE
    }

    fun setResImg(resId: Int, round: Float = 12.0F) {
        // round shapes only the image corners. The star and background corners come from
        // setState's fixed 8.0F.
        Glide.with(context).load(resId).apply(
            RequestOptions.bitmapTransform(
                RoundedCorners(
                    round.getToPX()
                )
            )
        ).into(userAvatar)
        userStatus.visibility = View.GONE
        userStar.visibility = View.GONE
        mIvUserBg.visibility = View.GONE
        mTvName.text = ""
        setState(false, 8.0F)
        mIvAvatarNow.visibility = View.GONE
    }

    /**
     * Shows or hides the star and always hides the status badge. Only the bottom-right corner of
     * the star and of the background is rounded, by round.getToPX().
     */
    private fun setState(isStar: Boolean, round: Float) {
        if (isStar) {
            userStar.visibility = View.VISIBLE
        } else {
            userStar.visibility = View.GONE
        }
        userStatus.visibility = View.GONE
        showBg(round)
        val builder =
            ShapeAppearanceModel.builder().setBottomRightCornerSize(round.getToPX().toFloat())
                .build()
        userStar.shapeAppearanceModel = builder
    }

    private fun showBg(round: Float) {
        // The background shows when any of the three badges is visible and is gone when none is.
        if (mIvUserStops.visibility == View.VISIBLE || userStar.visibility == View.VISIBLE || userStatus.visibility == View.VISIBLE) {
            mIvUserBg.visibility = View.VISIBLE
        } else {
            mIvUserBg.visibility = View.GONE
        }
        val builder =
            ShapeAppearanceModel.builder().setBottomRightCornerSize(round.getToPX().toFloat())
                .build()
        mIvUserBg.shapeAppearanceModel = builder
    }

    fun setOnStarClick(callback: (View) -> Unit) {
        userStar.setOnClickListener {
            callback.invoke(it)
        }
    }

    /**
     * A member extension, so it can be called only where this view is the receiver scope. The \$
     * is a literal dollar sign: "a.jpg" with the defaults becomes "a.jpg$h_126,w_126". A null or
     * empty receiver gives "".
     */
    fun String?.getSizeUrl(h: Int = 126, w: Int = 126): String {
        return if (!isNullOrEmpty()) "$this\$h_$h,w_$w" else ""
    }
}
