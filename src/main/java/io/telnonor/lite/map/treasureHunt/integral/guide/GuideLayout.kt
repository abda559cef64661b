/*
 * A dimmed full-screen FrameLayout that shows guide steps and suspends until the user taps an
 * interactive one. Await init() first: it stores the negated screen y of this layout, and that
 * value shifts every bitmap, view and arrow so screen-coordinate positions line up inside the
 * layout. showGuide clears earlier children and animations and adds each GuideInfo as an ImageView
 * or as its own View. It resumes with true on the first debounced click of a clickable item. Arrow
 * animators are kept in animList and cancelled on the next showGuide or on detach.
 */
package io.telnonor.lite.map.treasureHunt.integral.guide

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import io.telnonor.lite.ext.dp
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.utwidget.utils.getColor
import io.cybezo.utwidget.utils.toPX
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 引导界面
 * 负责引导提示框的展示与提示框添加
 */
class GuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays 0 until init() runs. Example: if the layout's top is at screen y 72, this becomes -72,
     * so an item with position.y 300 is drawn at screen y 300.
     */
    private var translationY: Float = 0F
    private val animList = ArrayList<ObjectAnimator>()

    init {
        //因为点到背景,是需要屏蔽背后的点击事件的
        setBackgroundColor(getColor(R.color.dark_60))
        // The clickable background swallows taps on the dim area so the views behind it don't get
        // them; those taps don't resume showGuide.
        isClickable = true
    }


    /**
     * 获取当前布局在屏幕中的纵向偏移,用于修正提示内容的位置
     */
    suspend fun init(): Boolean = suspendCoroutine {
        // Posting defers the measurement to the view's message queue, so it reads the position
        // after the pending layout pass.
        post {
            val location = IntArray(2)
            getLocationOnScreen(location)
            translationY = -location[1].toFloat()
            it.resume(true)
        }
    }

    /**
     * @param guideInfoList 提示框列表
     * @return 点击可交互的提示框后返回true,协程方式的消息返回
     */
    suspend fun showGuide(guideInfoList: List<GuideInfo>): Boolean =
        suspendCoroutine {
            //清除上一次展示的提示内容
            removeAllViews()
            clearAnim()

            // Guards the continuation against a second resume, which would throw
            // IllegalStateException, when several clickable items are tapped or one is tapped
            // again after the debounce interval.
            var resumed = false
            val simpleLaunch: () -> Unit = {
                if (!resumed) {
                    resumed = true
                    it.resume(true)
                }
            }

            // Items with neither a bitmap nor a view are skipped. If no item is clickable, the
            // coroutine never resumes.
            guideInfoList.forEach {
                when {
                    it.bitmap != null -> {
                        loadGuideImage(it, simpleLaunch)
                    }
                    it.view != null -> {
                        loadGuideView(it, simpleLaunch)
                    }
                    else -> {}
                }
            }
        }

    private fun loadGuideImage(
        guideInfo: GuideInfo,
        clickCallBack: () -> Unit
    ) {
        guideInfo.bitmap?.let {
            val imageView = ImageView(context)
            imageView.setImageBitmap(it)

            // The image keeps its bitmap's pixel size and is placed by margins taken from
            // position.
            val params = LayoutParams(it.width, it.height)
            params.topMargin = guideInfo.position.y
            params.leftMargin = guideInfo.position.x
            addView(imageView, params)
            imageView.translationY = translationY

            //当前是一个可交互的提示框
            if (guideInfo.isClickable) {
                imageView.forbidSimulateClick()
                imageView.setOnClickListener(
                    SingleClickListener(callBack = clickCallBack)
                )

                if (guideInfo.hasClickTips) {
                    // For bitmaps, the arrow is anchored to guideInfo.position as given and to the
                    // bitmap height.
                    addClickTips(guideInfo, it.height)
                }
            }
        }
    }

    private fun loadGuideView(
        guideInfo: GuideInfo,
        clickCallBack: () -> Unit
    ) {
        guideInfo.view?.let {
            it.translationY = translationY
            addView(it)

            //可点击事件
            if (guideInfo.isClickable) {
                it.forbidSimulateClick()
                it.setOnClickListener(
                    SingleClickListener(callBack = clickCallBack)
                )

                //View布局完成后取其屏幕位置,再添加点击提示箭头
                if (guideInfo.hasClickTips) {
                    // Waiting for layout makes the height and screen location real. This
                    // overwrites guideInfo.position with the view's screen coordinates.
                    it.post {
                        val location = IntArray(2)
                        it.getLocationOnScreen(location)
                        guideInfo.position.x = location[0]
                        guideInfo.position.y = location[1]
                        addClickTips(guideInfo, it.height)
                    }
                }
            }
        }
    }

    /**
     * 添加点击提示箭头(水平居中)
     */
    private fun addClickTips(guideInfo: GuideInfo, elementHeight: Int) {
        val tipsImage = ImageView(context).apply {
            setImageResource(R.drawable.map_img_th_guide_click_tips)
        }

        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Only the vertical offset comes from position; the arrow is centered horizontally no
        // matter what position.x is.
        params.gravity = Gravity.CENTER_HORIZONTAL

        val clickDecorationMode = guideInfo.clickTipsDecoration
        val position = guideInfo.position

        //提示箭头与元素之间的间距
        val tipsBottomH = 16f.toPX
        // Example in mode 0: with position.y 500 and element height 100, topMargin = 600 plus 16dp
        // in pixels. In the other mode, topMargin = y minus 16dp minus 80dp, both converted to
        // pixels.
        if (clickDecorationMode == 0) {//位于元素下方,图片旋转180度
            tipsImage.rotation = 180f
            params.topMargin = position.y + elementHeight + tipsBottomH
        } else {//位于元素上方
            params.topMargin = position.y - tipsBottomH - 80f.toPX
        }
        tipsImage.translationY = translationY
        addView(tipsImage, params)
        addTipsAnim(tipsImage, clickDecorationMode)
    }

    /**
     * 添加提示箭头往复移动的动画
     */
    private fun addTipsAnim(tipsImage: ImageView, clickDecorationMode: Int) {
        // The arrow moves from translationY to 40dp beyond it and back, downward in mode 0 and
        // upward otherwise, so it travels away from the element.
        val t = 40f.dp
        val ofFloat = if (clickDecorationMode == 0) {
            ObjectAnimator.ofFloat(
                tipsImage,
                "translationY",
                translationY,
                t + translationY,
                translationY
            )
        } else {
            ObjectAnimator.ofFloat(
                tipsImage,
                "translationY",
                translationY,
                -t + translationY,
                translationY
            )
        }
        // One-second cycles that repeat until clearAnim cancels them.
        ofFloat.duration = 1000
        ofFloat.repeatCount = ValueAnimator.INFINITE
        ofFloat.repeatMode = ValueAnimator.RESTART
        ofFloat.start()
        animList.add(ofFloat)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Infinite animators are stopped once the layout leaves the window.
        clearAnim()
    }

    private fun clearAnim() {
        animList.forEach { it.cancel() }
        animList.clear()
    }

}

/**
 * 防止重复点击的监听,两次点击间隔需超过[interval]毫秒
 */
private class SingleClickListener(
    private val interval: Long = 800L,
    private val callBack: () -> Unit
) : View.OnClickListener {

    /**
     * Starts at 0, so the first click always passes.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // Example with interval 800: clicks at 1000 and 1500 ms call back only once; clicks at
        // 1000 and 1900 ms both call back.
        if (now - lastClickTime > interval) {
            lastClickTime = now
            callBack()
        }
    }
}
